/*
 * Lists memos whose isDelete flag is set, filtered by the search text, and lets the user restore
 * one memo, erase one permanently, or erase every flagged memo. The Realm instance and the
 * category results live in the companion object, so they are shared by every instance of this
 * activity. Each query change rebuilds the list through setupListData, which also records the
 * match count that the erase-all action later uses for its adapter notification. Every row action
 * opens a confirm dialog, changes Realm inside a write transaction, then tells the adapter which
 * row to remove.
 */
package com.fenrotia.dalvizo.activity

import app.list.SearchAdapter
import android.annotation.SuppressLint
import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.widget.SearchView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import com.fenrotia.dalvizo.R
import com.fenrotia.dalvizo.databinding.ActivityDeleteHistoryBinding
import dialog.ConfirmDialog
import org.jetbrains.anko.noButton
import org.jetbrains.anko.yesButton
import io.realm.Realm
import model.CategoryData
import model.MemoData

class DeleteHistoryActivity: AppCompatActivity() {
    companion object {
        const val TAG = "DeleteHistoryActivity"
        /**
         * Opened when the companion is first used and kept for as long as the class is loaded;
         * every query and transaction below goes through it.
         */
        private val realm = Realm.getDefaultInstance()
        /**
         * Size of the most recent search result, e.g. a query matching 3 memos sets it to 3, so
         * erasing all notifies removal of positions 0 to 2.
         */
        var searchItemCount = 0

        /**
         * Every category, queried once and handed to each new adapter.
         */
        private val categoryResults = realm.where(
            CategoryData::class.java
        ).findAll()
    }

    private lateinit var binding: ActivityDeleteHistoryBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityDeleteHistoryBinding.inflate(layoutInflater)
        setContentView(binding.root)

        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        title = "削除履歴"

        // Both submitting and each edit rebuild the list; returning false leaves the SearchView's
        // own handling in place.
        binding.searchView.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            override fun onQueryTextSubmit(query: String): Boolean {
                setupListData(query)
                return false
            }

            override fun onQueryTextChange(newText: String): Boolean {
                setupListData(newText)
                return false
            }
        })

        val layoutManager = LinearLayoutManager(this)
        binding.recyclerView.layoutManager = layoutManager
        val dividerItemDecoration = DividerItemDecoration(binding.recyclerView.context, layoutManager.orientation)
        binding.recyclerView.addItemDecoration(dividerItemDecoration)
        binding.recyclerView.setHasFixedSize(true)

        // Fills the list once before any query is typed.
        setupListData("")
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        val inflater: MenuInflater = menuInflater
        inflater.inflate(R.menu.delete_menu, menu)
        return true
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            R.id.action_delete -> {
                // Queries every flagged memo, whatever the current search text.
                val memoResult = realm.where(
                    MemoData::class.java
                ).equalTo("isDelete", true).findAll()

                // メモが無ければ
                if (memoResult.isEmpty()) {
                    // With nothing flagged the dialog is skipped, but the item still counts as
                    // handled.
                    return true
                }

                ConfirmDialog.alert(
                    this,
                    "削除履歴を全て削除します。\nよろしいですか？",
                    null
                ) {
                    setTitle("全て削除")
                    noButton { }
                    yesButton {
                        realm.beginTransaction()
                        memoResult.deleteAllFromRealm()
                        realm.commitTransaction()

                        // The range comes from the last setupListData call, not from memoResult.
                        binding.recyclerView.adapter?.notifyItemRangeRemoved(0, searchItemCount)
                    }
                }.show()
                true
            }
            else -> {
                super.onOptionsItemSelected(item)
            }
        }
    }

    /**
     * Back and up both go through closeActivity so the same slide animation plays.
     */
    override fun onBackPressed() {
        closeActivity()
    }

    override fun onSupportNavigateUp(): Boolean {
        closeActivity()
        return super.onSupportNavigateUp()
    }

    // アクティビティを閉じる
    private fun closeActivity() {
        finish()
        overridePendingTransition(
            R.anim.slide_in_left,
            R.anim.slide_out_right
        )
    }

    // リストデータ取得
    private fun setupListData(search: String) {
        // Keeps flagged memos whose text contains the search string.
        val memoResult = realm.where(
            MemoData::class.java
        ).equalTo("isDelete", true).contains("text", search).findAll()

        searchItemCount = memoResult.size

        // Setup recyclerView
        val searchAdapter = SearchAdapter(
            search,
            memoResult,
            categoryResults,
            { holder, memoData ->
                ConfirmDialog.alert(
                    this,
                    "このメモを復元します。\nよろしいですか？",
                    null
                ) {
                    setTitle("メモの復元")
                    noButton { }
                    positiveButton("復元") {
                        realm.beginTransaction()

                        // Clearing the flag restores the memo, so it no longer matches this
                        // screen's query.
                        memoData.isDelete = false

                        realm.commitTransaction()

                        // Uses the row's position at the moment the user confirms.
                        binding.recyclerView.adapter?.notifyItemRemoved(holder.adapterPosition)
                    }
                }.show()
            },
            { holder, memoData ->
                ConfirmDialog.alert(
                    this,
                    "このメモを完全に削除します。\nよろしいですか？",
                    null
                ) {
                    setTitle("メモの削除")
                    noButton { }
                    positiveButton("削除") {
                        realm.beginTransaction()

                        // Removes the object from Realm for good, unlike restoring, which only
                        // flips the flag.
                        memoData.deleteFromRealm()

                        realm.commitTransaction()

                        binding.recyclerView.adapter?.notifyItemRemoved(holder.adapterPosition)
                    }
                }.show()
            }
        )
        // Replaces the previous adapter on every call.
        binding.recyclerView.adapter = searchAdapter
    }
}
