/*
 * Lets the user reorder, add, rename, limit and delete memo categories stored in Realm, shown in a
 * draggable RecyclerView. onCreate loads CategoryData sorted by sortNum and passes it to
 * setRecyclerViewAdapter, which builds the CategoryAdapter and its tap-to-edit dialog;
 * onAddCategoryClick inserts a row and then rebuilds the adapter the same way. One Realm instance,
 * owned by the activity, is shared by the drag handler and every dialog and is closed in
 * onDestroy. Each change also sets the shared MyApplication.categoriesChanged flag.
 */
package com.fenrotia.dalvizo.activity

import android.os.Bundle
import android.text.InputType
import android.view.View
import android.widget.EditText
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.fenrotia.dalvizo.R
import com.fenrotia.dalvizo.databinding.ActivityEditCategoryBinding
import common.MyApplication
import io.realm.Realm
import io.realm.RealmQuery
import io.realm.RealmResults
import app.list.CategoryAdapter
import model.CategoryData
import model.MemoData
import org.jetbrains.anko.alert
import org.jetbrains.anko.cancelButton
import org.jetbrains.anko.customView
import org.jetbrains.anko.dimen
import org.jetbrains.anko.editText
import org.jetbrains.anko.linearLayout
import org.jetbrains.anko.matchParent
import org.jetbrains.anko.okButton
import org.jetbrains.anko.padding
import org.jetbrains.anko.verticalLayout

// カテゴリーリスト編集画面
class EditCategoryActivity : AppCompatActivity()
{
    /**
     * Created in onCreate; every view access below goes through it, so nothing may touch it before
     * onCreate runs.
     */
    private lateinit var binding: ActivityEditCategoryBinding

    /**
     * Opened when the activity object is constructed, shared by the drag handler and all dialogs,
     * and closed in onDestroy, as Realm requires for each instance obtained this way.
     */
    val realm: Realm = Realm.getDefaultInstance()

    /**
     * Replaced whenever setRecyclerViewAdapter runs; the drag handler, saveCategoryOrder and the
     * dialogs all read its categories list, which holds the in-memory display order.
     */
    private lateinit var adapter: CategoryAdapter

    // 画面生成
    override fun onCreate(savedInstanceState: Bundle?)
    {
        super.onCreate(savedInstanceState)
        binding = ActivityEditCategoryBinding.inflate(layoutInflater)
        setContentView(binding.root)

        supportActionBar?.setDisplayHomeAsUpEnabled(true)   // actionBarに戻るボタンを表示
        title = "カテゴリ編集"

        // リスト追加ボタン
        binding.addCategoryFab.setOnClickListener(EditUpdateClickListener(this, 0))

        // Tells the RecyclerView that adapter changes do not alter its own size, so it can skip
        // full relayouts when rows change.
        binding.recyclerView.setHasFixedSize(true)

        // まずデータベースからカテゴリマスタを取得する
        val query: RealmQuery<CategoryData> = realm.where(CategoryData::class.java)
        query.sort("sortNum")
        val categories: RealmResults<CategoryData> = query.findAll()
        // Categories arrive ascending by sortNum, so the list starts in the stored display order.
        setRecyclerViewAdapter(categories)

        // レイアウトマネージャを生成（縦方向）
        val layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        binding.recyclerView.layoutManager = layoutManager

        // 区切り線をいれる
        binding.recyclerView.addItemDecoration(DividerItemDecoration(binding.recyclerView.context, layoutManager.orientation))

        // ドラッグ＆ドロップ
        val itemTouchHelper = ItemTouchHelper( object: ItemTouchHelper.SimpleCallback(ItemTouchHelper.DOWN + ItemTouchHelper.UP, ItemTouchHelper.DOWN)
        {
            // Runs after onMove has accepted a drop target. It removes the entry and re-inserts it
            // at the target index: dragging A from 0 to 2 in [A, B, C] gives [B, C] and then [B,
            // C, A]. The list is changed before notifyItemMoved so the adapter already holds the
            // new order when the view animates.
            override fun onMoved( recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder, fromPos: Int, target: RecyclerView.ViewHolder, toPos: Int, x: Int, y: Int )
            {
                super.onMoved( recyclerView, viewHolder, fromPos, target, toPos, x, y )

                // The sort numbers are rewritten below to match list positions, so a category's
                // sortNum carries its display order.
                val from = viewHolder.adapterPosition
                val to = target.adapterPosition
                val category: CategoryData = adapter.categories[from]
                adapter.categories.removeAt(from)
                adapter.categories.add( to, category)

                // 並び順をデータベースに保存
                realm.executeTransaction(ActivityResultListener(this@EditCategoryActivity))

                adapter.notifyItemMoved( from, to )
                MyApplication.categoriesChanged = true
            }

            // Accepts every target, so any row can be dropped on any other; the reordering itself
            // happens in onMoved.
            override fun onMove( recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder, target: RecyclerView.ViewHolder ): Boolean
            {
                return true
            }

            // Swipes have no effect here; no row is removed.
            override fun onSwiped( viewHolder: RecyclerView.ViewHolder, direction: Int ){}

            // Returns the swipe direction given to the constructor, DOWN.
            override fun getSwipeDirs(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder): Int {
                return super.getSwipeDirs(recyclerView, viewHolder)
            }
        })
        // リサイクラーにドラッグ＆ドロップ機能を追加
        itemTouchHelper.attachToRecyclerView(binding.recyclerView)
    }

    companion object {
        /**
         * Static so it can be called without a receiver; with(activity) makes alert, realm and
         * setRecyclerViewAdapter resolve against the given activity. It asks for a name and an
         * optional character limit and, on 追加, inserts the category and rebuilds the list.
         */
        @JvmStatic
        fun onAddCategoryClick(activity: EditCategoryActivity, view: View) { with(activity) {
            alert("カテゴリ新規作成", null)
            {
                // 入力フィールドのビューを準備
                var categoryNameInput: EditText? = null
                // Both fields stay null until customView builds the layout; the button handler
                // reads them through ?.let.
                var maxCountInput: EditText? = null

                // カテゴリ名と文字数制限を入力するダイアログを表示
                customView {
                    verticalLayout {
                        padding = dimen(R.dimen.activity_horizontal_margin)
                        linearLayout {
                            categoryNameInput = editText { hint = "カテゴリ名" }.lparams(width = matchParent)
                        }
                        linearLayout {
                            maxCountInput = editText { hint = "最大文字数"; inputType = InputType.TYPE_CLASS_NUMBER }.lparams(width = matchParent)
                        }
                    }
                }
                // Closing the dialog without 追加 writes nothing.
                onCancelled { } // キャンセルされた時の動作

                // 「追加」ボタンが押された時の動作を設定
                positiveButton ( "追加" ) {
                    realm.executeTransaction {
                        var newCategory = CategoryData()
                        // The primary key is the current largest id plus one: with ids 1, 2 and 5
                        // the new id is 6, and with no rows max returns null, so the id becomes 1.
                        val maxId:Int? = realm.where(CategoryData::class.java).max("id")?.toInt()
                        val nextId:Int = maxId?.plus(1) ?: 1
                        newCategory = realm.createObject(CategoryData::class.java, nextId).apply {
                            // Places the new row after the highest existing sort number: with sort
                            // numbers 0 to 3 it gets 4.
                            sortNum = realm.where(CategoryData::class.java).max("sortNum")!!.toInt() + 1
                            categoryNameInput?.let { this.title = it.text.toString() }
                            // An empty field is stored as 0, which the edit dialog treats as
                            // having no character limit; a number past the Int range is stored
                            // as Int.MAX_VALUE.
                            maxCountInput?.let { this.maxCount = if (it.text.isEmpty()) 0 else it.text.toString().toIntOrNull() ?: Int.MAX_VALUE }
                        }
                        realm.insertOrUpdate(newCategory)
                        MyApplication.categoriesChanged = true

                        // カテゴリー再取得＆表示
                        val query: RealmQuery<CategoryData> = realm.where(CategoryData::class.java)
                        query.sort("sortNum")
                        val mCategories: RealmResults<CategoryData> = query.findAll()
                        // The adapter is rebuilt from a fresh query rather than appended to, so
                        // the new row appears where its sortNum puts it.
                        setRecyclerViewAdapter(mCategories)
                    }
                }
            }.show()
        } }

        /**
         * Gives each category its list index as sortNum, so [B, C, A] after a drag becomes B=0,
         * C=1, A=2. The elements are Realm objects, so this has to run inside a write transaction.
         */
        @JvmStatic
        fun saveCategoryOrder(activity: EditCategoryActivity, realm: Realm) {
            // After a drag the sort numbers run 0 to size-1, in list order.
            for (i in 0 until activity.adapter.categories.size)
                activity.adapter.categories[i].sortNum = i
        }
    }

    // 画面クローズ
    private fun closeActivity()
    {
        // overridePendingTransition follows finish directly so the closing screen uses the slide
        // animations instead of the default one.
        finish()
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right)
    }

    // リストビュータップを検知
    fun setRecyclerViewAdapter(mCategories: RealmResults<CategoryData>)
    {
        // The live RealmResults are copied into a mutable list so the adapter can reorder and
        // remove entries in memory; the elements are still Realm objects, so changes to them go
        // through transactions.
        val categories: MutableList<CategoryData> = mCategories.toMutableList()

        // アダプタ生成
        adapter = CategoryAdapter(
            { // リストがタップされた
                // Tapping a row opens an edit dialog in which the cancel button deletes the
                // category and 更新 saves the name and limit.
                category: CategoryData ->
                alert("カテゴリー編集", null)
                {
                    var categoryNameInput: EditText? = null
                    var maxCountInput: EditText? = null

                    customView {
                        verticalLayout {
                            padding = dimen(R.dimen.activity_horizontal_margin)

                            // カテゴリ名、文字数セット
                            linearLayout {
                                // Prefills the current name and puts the cursor after its last
                                // character.
                                categoryNameInput = editText { hint = "カテゴリ名"; setText(category.title) ; setSelection(category.title.length) }.lparams(width = matchParent)
                            }
                            linearLayout {
                                // A limit of 0 leaves the field blank, matching how a blank field
                                // is saved as 0.
                                maxCountInput = editText { hint = "最大文字数"; if( category.maxCount > 0 ) { setText(category.maxCount.toString()) }; inputType = InputType.TYPE_CLASS_NUMBER }.lparams(width = matchParent)
                            }
                        }
                    }
                    // キャンセルボタンでカテゴリ削除の確認を出す
                    cancelButton {
                        // Deletion needs a second confirmation, because every memo whose
                        // categoryId matches is removed too.
                        this@EditCategoryActivity.alert("カテゴリのメモも全て削除されます。よろしいですか？", "カテゴリ削除")
                        {
                            onCancelled { } // キャンセルされた時の動作
                            okButton { // 「OK」ボタンが押された時の動作
                                // Within one transaction the memos are found, the row index is
                                // taken before the list entry is removed (indexOf would return -1
                                // afterwards), and then memos and category are deleted; if any
                                // step throws, executeTransaction cancels all of the database
                                // writes.
                                realm.executeTransaction {

                                    // カテゴリのメモを全部削除する
                                    val memos: RealmResults<MemoData> = it.where(MemoData::class.java).equalTo("categoryId", category.id).findAll()
                                    // 表示更新のため削除位置を記憶
                                    val deletedIndex: Int = adapter.categories.indexOf(category)

                                    // カテゴリとメモをマスタから削除
                                    adapter.categories.remove(category)
                                    memos.deleteAllFromRealm() // メモを一括削除
                                    category.deleteFromRealm() // カテゴリを削除
                                    MyApplication.categoriesChanged = true

                                    // Uses the index saved before removal so the adapter animates
                                    // the right row away.
                                    binding.recyclerView.adapter?.notifyItemRemoved(deletedIndex) // カテゴリ表示更新
                                }
                            }
                        }.show()
                    }

                    // 「更新」ボタンを定義
                    positiveButton("更新") {
                        if (maxCountInput != null) {
                            // Parsed the same way as in onAddCategoryClick: a blank field gives 0,
                            // and digits that do not fit an Int give Int.MAX_VALUE.
                            val maxCount: Int = if (maxCountInput!!.text.isEmpty()) 0 else maxCountInput!!.text.toString().toIntOrNull() ?: Int.MAX_VALUE
                            // 文字数制限有りにし、既存のメモ文字数が制限を超えた場合は切り取り実行
                            if ( maxCount > 0 && (category.maxCount == 0 || category.maxCount > maxCount) )
                                // Asks first only when the new limit is positive and tighter than
                                // before: old 0 (none) with new 10, or old 20 with new 10, asks;
                                // old 10 with new 20, or any new 0, goes to the else branch.
                                // Declining saves nothing, not even a changed name.
                                this@EditCategoryActivity.alert("既存のメモで最大文字数より大きいものは切り取ります。よろしいですか？", null)
                                {
                                    title = "確認"
                                    onCancelled { } // キャンセルされた時の動作
                                    okButton { // 「OK」ボタンが押された時の動作
                                        val memos: RealmResults<MemoData> = realm.where(MemoData::class.java).equalTo("categoryId", category.id).findAll()
                                        // The memo truncation and the category update share one
                                        // manually opened transaction, committed after both.
                                        realm.beginTransaction()
                                        for (memo: MemoData in memos)
                                            if (memo.text.length > maxCount)
                                                // Keeps the first maxCount characters: with a limit
                                                // of 10, a 15-character memo keeps characters 0 to
                                                // 9.
                                                memo.text = memo.text.substring(0, maxCount)
                                        if (categoryNameInput != null)
                                            category.title = categoryNameInput!!.text.toString()
                                        if (maxCountInput != null)
                                            // Re-parses the field, which gives the same value as
                                            // maxCount above.
                                            category.maxCount = if (maxCountInput!!.text.isEmpty()) 0 else maxCountInput!!.text.toString().toIntOrNull() ?: Int.MAX_VALUE
                                        realm.commitTransaction()
                                        MyApplication.categoriesChanged = true
                                        binding.recyclerView.adapter?.notifyItemChanged(adapter.categories.indexOf(category))
                                    }
                                }.show()
                            else {
                                // Here the limit is 0, unchanged or looser, so memos are left as
                                // they are and only the category fields are written.
                                realm.executeTransaction {
                                    if( categoryNameInput != null ) category.title = categoryNameInput!!.text.toString()
                                    category.maxCount = maxCount
                                }
                                MyApplication.categoriesChanged = true

                                val updatedIndex: Int = adapter.categories.indexOf(category)
                                binding.recyclerView.adapter?.notifyItemChanged(updatedIndex)
                            }
                        }
                    }
                }.show()
            },
            categories)

        // Setting a new adapter replaces the old one, so the view redraws from this list.
        binding.recyclerView.adapter = adapter // アダプターセット
    }

    // 画面破棄
    override fun onDestroy()
    {
        super.onDestroy()
        // Closes the instance opened at construction, after super.onDestroy has run.
        realm.close()
    }

    // 戻るキーを押した
    override fun onBackPressed()
    {
        // Goes through closeActivity so Back uses the same slide-out animation as the up button.
        closeActivity()
    }

    // actionBarの戻るボタン
    override fun onSupportNavigateUp(): Boolean
    {
        // Finishes with the custom animation before the default up navigation runs.
        closeActivity()
        return super.onSupportNavigateUp()
    }
}
