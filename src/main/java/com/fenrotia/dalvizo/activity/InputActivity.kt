/*
 * Edits one memo stored in Realm. onCreate reads the category, the length limit and the save mode
 * from the intent extras, loads the memo when editing, and adds one toolbar button per novel
 * symbol. The @JvmStatic companion handlers take the activity as a parameter, which lets them use
 * its private fields and methods. saveMemo must run inside a write transaction and copies the
 * text, category and update time onto the memo, creating the memo on the first save. The memo
 * field links the load, every save and a delete on this screen.
 */
package com.fenrotia.dalvizo.activity

import android.graphics.Typeface
import android.os.Bundle
import android.text.InputFilter
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.preference.PreferenceManager
import com.fenrotia.dalvizo.R
import com.fenrotia.dalvizo.databinding.ActivityInputBinding
import com.google.android.material.button.MaterialButton
import io.realm.Realm
import io.realm.Sort
import model.CategoryData
import model.MemoData
import model.SymbolData
import java.util.Date

// メモ入力画面
class InputActivity : AppCompatActivity() {

    /**
     * rawValue is the number carried in the save-type extra, and any value other than EDIT's 1
     * opens the screen for a new memo.
     */
    enum class SaveType(val rawValue: Int) {
        NEW(0),
        EDIT(1),
    }

    private lateinit var binding: ActivityInputBinding
    private val realm: Realm = Realm.getDefaultInstance()
    /**
     * Stays null for a new memo until the first save creates one, and is also null when an edit's
     * id matched no memo.
     */
    private var memo: MemoData? = null
    /**
     * categoryId and maxWordCount start from the extras and change when another category is
     * picked; a maxWordCount of 0 means no length limit.
     */
    private var categoryId = 0
    private var maxWordCount = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityInputBinding.inflate(layoutInflater)
        setContentView(binding.root)

        categoryId = intent.getIntExtra("com.fenrotia.dalvizo.EXTRA_CATEGORY_ID", 0)
        maxWordCount = intent.getIntExtra("com.fenrotia.dalvizo.EXTRA_MAX_WORD_COUNT", 0)
        // A missing save-type extra defaults to NEW, so only an explicit EDIT loads a memo and
        // adds the delete button.
        if (intent.getIntExtra("com.fenrotia.dalvizo.EXTRA_SAVE_TYPE", SaveType.NEW.rawValue) == SaveType.EDIT.rawValue) {
            val memoId = intent.getIntExtra("com.fenrotia.dalvizo.MEMO_ID", 0)
            // firstOrNull leaves memo null when no memo has the id, so the text starts empty and
            // saving creates a new memo.
            memo = realm.where(MemoData::class.java).equalTo("id", memoId).findAll().firstOrNull()
            binding.editText.setText(memo?.text)
            // 削除ボタン（編集時のみ）
            binding.inputContentsToolbar.addView(MaterialButton(this).apply {
                text = "削除"
                setOnClickListener(BackupFontInputMainUpdateClickListener(this@InputActivity, 2))
            })
        }
        // applyCategory needs the categoryId and maxWordCount read from the extras above, so it
        // must run after them.
        applyCategory()
        applyFont()

        binding.saveButton.setOnClickListener(BackupInputMainWebClickListener(this, 1))
        binding.backButton.setOnClickListener(BackupInputMainClickListener(this, 1))
        binding.titleButton.setOnClickListener(FontInputMainWebClickListener(this, 1))

        // 小説用記号ボタン
        for (symbol in realm.where(SymbolData::class.java).findAll().sort("id", Sort.ASCENDING)) {
            // Buttons follow ascending symbol id, the same order the symbol settings list uses,
            // and each tag carries the SymbolData that onSymbolClick reads back.
            binding.inputNovelToolbar.addView(MaterialButton(this).apply {
                // A symbol with an empty label shows its inserted text instead; for example, label
                // "" and body "……" show "……".
                text = symbol.symbol.ifEmpty { symbol.body }
                tag = symbol
                setOnClickListener(InputMainPassWebClickListener(this@InputActivity, 0))
            })
        }
    }

    // The category's title in the toolbar and its length limit on the text.
    private fun applyCategory() {
        val category = realm.where(CategoryData::class.java).equalTo("id", categoryId).findAll().firstOrNull()
        binding.toolbarTitle.text = category?.title.orEmpty()
        // For example, maxWordCount 200 caps typing at 200 characters, while 0 sets no filter. A
        // new filter does not shorten text that is already longer than the limit.
        binding.editText.filters = if (maxWordCount > 0) arrayOf(InputFilter.LengthFilter(maxWordCount)) else arrayOf()
    }

    // The size, kind (0 system, 1 bundled) and font that the font setting saved.
    private fun applyFont() {
        val pref = PreferenceManager.getDefaultSharedPreferences(this)
        // The size defaults to 14 when the setting was never saved; the Kotlin textSize setter
        // takes scaled pixels.
        binding.editText.textSize = pref.getInt(getString(R.string.key_font_size), 14).toFloat()
        val fontType = pref.getString(getString(R.string.key_font_type), "System Default") ?: "System Default"
        // "System Default" keeps the EditText's own typeface. Kind 0 builds a path from the name,
        // so "SomeFont" reads /system/fonts/SomeFont.ttf; any other kind reads assets/font/<name>,
        // so that name must include its extension.
        if (fontType != "System Default") {
            binding.editText.typeface = if (pref.getInt(getString(R.string.key_font_kind), 0) == 0)
                Typeface.createFromFile("/system/fonts/$fontType.ttf")
            else
                Typeface.createFromAsset(assets, "font/$fontType")
        }
    }

    private fun closeActivity() {
        finish()
        // Called after finish so that the closing transition uses this pair instead of the default
        // one.
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right)
    }

    override fun onBackPressed() {
        closeActivity()
    }

    companion object {
        // 保存
        @JvmStatic
        fun onSaveClick(activity: InputActivity, view: View) {
            // executeTransaction is synchronous, so the write has committed before the screen
            // closes.
            activity.realm.executeTransaction(AnalyticsRegistrationListener(activity))
            activity.closeActivity()
        }

        // A new memo goes after the others of its category in the manual order.
        @JvmStatic
        fun saveMemo(activity: InputActivity, realm: Realm) {
            // One Date serves as both createdDate and updatedDate, so a new memo starts with equal
            // times. For a new memo, a category whose memos have sortNum 0 to 4 gives nextSortNum
            // 5, and an empty category gives 0. The id is counted over all memos: a largest id of
            // 7 gives 8, and an empty table gives 1. An edited memo keeps its id, createdDate and
            // sortNum. This must run inside a write transaction on realm, because it creates and
            // changes managed objects.
            val now = Date()
            val memo = activity.memo ?: run {
                val nextSortNum = realm.where(MemoData::class.java).equalTo("categoryId", activity.categoryId)
                    .max("sortNum")?.toInt()?.plus(1) ?: 0
                val nextId = realm.where(MemoData::class.java).max("id")?.toInt()?.plus(1) ?: 1
                realm.createObject(MemoData::class.java, nextId).apply {
                    createdDate = now
                    sortNum = nextSortNum
                }
            }
            memo.text = activity.binding.editText.text.toString()
            memo.categoryId = activity.categoryId
            memo.updatedDate = now
            // Keeping the created memo makes a later save or delete on this screen act on it
            // instead of creating another memo.
            activity.memo = memo
        }

        @JvmStatic
        fun onCancelClick(activity: InputActivity, view: View) {
            activity.closeActivity()
        }

        // 削除履歴へ移動
        @JvmStatic
        fun onDeleteClick(activity: InputActivity, view: View) {
            // Deleting only sets the isDelete flag; with no memo yet, nothing is written and the
            // screen just closes.
            activity.memo?.let { memo -> activity.realm.executeTransaction { memo.isDelete = true } }
            activity.closeActivity()
        }

        // カテゴリ選択
        @JvmStatic
        fun onCategoryClick(activity: InputActivity, view: View) {
            // The dialog lists categories by sortNum, the tab order, so which indexes these same
            // sorted results.
            val categories = activity.realm.where(CategoryData::class.java).findAll().sort("sortNum", Sort.ASCENDING)
            AlertDialog.Builder(activity)
                .setTitle("カテゴリ選択")
                .setItems(categories.map { it.title }.toTypedArray()) { _, which ->
                    activity.categoryId = categories[which].id
                    activity.maxWordCount = categories[which].maxCount
                    // Re-applies the title and the filter; the memo's own category changes only at
                    // the next save.
                    activity.applyCategory()
                }
                .show()
        }

        // Inserts the symbol's text at the cursor and puts the cursor at the symbol's position in it.
        @JvmStatic
        fun onSymbolClick(activity: InputActivity, view: View) {
            val symbol = view.tag as SymbolData
            val editText = activity.binding.editText
            // selectionStart and selectionEnd can come in either order, or be -1 when there is no
            // cursor, so they are ordered and clamped. For example, a selection from 5 to 2
            // becomes 2 to 5, that range is replaced by body, and a position of 1 puts the cursor
            // at 3.
            val start = minOf(editText.selectionStart, editText.selectionEnd).coerceAtLeast(0)
            val end = maxOf(editText.selectionStart, editText.selectionEnd).coerceAtLeast(0)
            editText.text?.replace(start, end, symbol.body)
            // minOf keeps a position longer than the text from pointing past its end, which
            // setSelection would reject.
            editText.setSelection(minOf(start + symbol.position, editText.length()))
        }
    }
}
