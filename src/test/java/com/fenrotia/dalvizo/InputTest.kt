/*
 * Tests InputActivity from both sides. From MainActivity, the add button and a row tap build the
 * Intent, and the test checks its extras. Relaunching with that Intent then exercises saving,
 * cancelling, the length limit, symbol insertion, changing category and deleting. Results are read
 * from Realm after each action.
 */
package com.fenrotia.dalvizo

import android.content.Intent
import android.widget.EditText
import android.widget.LinearLayout
import androidx.appcompat.app.AlertDialog
import com.fenrotia.dalvizo.activity.InputActivity
import com.google.android.material.button.MaterialButton
import model.CategoryData
import model.MemoData
import model.SymbolData
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

class InputTest : AppTest() {
    private fun launchInput(intent: Intent): InputActivity =
        Robolectric.buildActivity(InputActivity::class.java, intent).setup().get()

    private fun memos() = realm.where(MemoData::class.java).findAll()

    @Test
    fun theAddButtonOpensANewMemoOfTheCurrentCategoryThatSaveStores() {
        // Category 0 gets a limit of 30 so the value can be traced into the Intent's extra.
        realm.executeTransaction { realm.where(CategoryData::class.java).equalTo("id", 0).findAll()[0].maxCount = 30 }
        val main = launchMain()
        main.findViewById<android.view.View>(R.id.addFab).performClick()
        val intent = shadowOf(main).nextStartedActivity
        assertEquals(InputActivity.SaveType.NEW.rawValue, intent.getIntExtra("com.fenrotia.dalvizo.EXTRA_SAVE_TYPE", -1))
        assertEquals(30, intent.getIntExtra("com.fenrotia.dalvizo.EXTRA_MAX_WORD_COUNT", -1))

        // Launches the editor with the Intent MainActivity built.
        val input = launchInput(intent)
        input.findViewById<EditText>(R.id.editText).setText("新しいメモ")
        input.findViewById<android.view.View>(R.id.saveButton).performClick()

        val memo = memos().single()
        assertEquals("新しいメモ", memo.text)
        // The memo belongs to the category open in MainActivity, which is 0.
        assertEquals(0, memo.categoryId)
        assertTrue(input.isFinishing)
    }

    @Test
    fun tappingAMemoEditsItAndSaveUpdatesTheSameMemo() {
        // addMemo stamps id 7 with updatedDate 7000 ms.
        addMemo(7, 0, "元の文")
        val main = launchMain()
        main.page().binding.recyclerView.rows()[0].performClick()
        val intent = shadowOf(main).nextStartedActivity
        // A row tap passes the memo's id rather than its text.
        assertEquals(7, intent.getIntExtra("com.fenrotia.dalvizo.MEMO_ID", -1))

        val input = launchInput(intent)
        val editText = input.findViewById<EditText>(R.id.editText)
        assertEquals("元の文", editText.text.toString())
        editText.setText("直した文")
        input.findViewById<android.view.View>(R.id.saveButton).performClick()

        // Saving updates memo 7 in place; no second memo is created.
        assertEquals(listOf("直した文"), memos().map { it.text })
        // A save restamps updatedDate past the seeded 7000.
        assertTrue(memos()[0].updatedDate.time > 7000)
    }

    @Test
    fun cancelLeavesWithoutSavingAndTheLimitCutsLongInput() {
        val input = launchInput(newMemo(maxWordCount = 5))
        input.findViewById<EditText>(R.id.editText).setText("1234567890")
        // The limit of 5 applies while text is entered, so only the first five characters stay.
        assertEquals("12345", input.findViewById<EditText>(R.id.editText).text.toString())
        input.findViewById<android.view.View>(R.id.backButton).performClick()
        assertTrue(input.isFinishing)
        // Leaving through the back button writes nothing.
        assertEquals(0, memos().size)
    }

    @Test
    fun aSymbolButtonInsertsItsTextAndPutsTheCursorAtItsPosition() {
        // Sets symbol 4's cursor position to 1 so the jump can be checked.
        realm.executeTransaction { realm.where(SymbolData::class.java).equalTo("id", 4).findAll()[0].position = 1 }
        val input = launchInput(newMemo())
        val editText = input.findViewById<EditText>(R.id.editText)
        editText.setText("台詞")
        editText.setSelection(2)
        val toolbar = input.findViewById<LinearLayout>(R.id.inputNovelToolbar)
        // Seven symbol buttons, built from the stored SymbolData.
        assertEquals(7, toolbar.childCount)
        toolbar.getChildAt(4).performClick()
        assertEquals("台詞「」", editText.text.toString())
        // The symbol's text goes in at cursor 2, and the cursor ends at 2 + 1 = 3.
        assertEquals(3, editText.selectionStart)
    }

    @Test
    fun theCategoryButtonMovesTheMemoToTheChosenCategory() {
        val input = launchInput(newMemo())
        input.findViewById<EditText>(R.id.editText).setText("仕事のメモ")
        input.findViewById<android.view.View>(R.id.titleButton).performClick()
        val list = latestDialog().listView
        // Picks the second entry of the category dialog's list, category 1.
        list.performItemClick(list.adapter.getView(1, null, list), 1, 1)
        // The toolbar title follows the chosen category before anything is saved.
        assertEquals("仕事", input.text(R.id.toolbarTitle))
        input.findViewById<android.view.View>(R.id.saveButton).performClick()
        assertEquals(1, memos().single().categoryId)
    }

    @Test
    fun deleteMovesTheEditedMemoToTheDeletionHistory() {
        addMemo(3, 0, "消すメモ")
        // putExtra replaces newMemo's NEW save type, turning this into an edit of memo 3.
        val input = launchInput(newMemo().putExtra("com.fenrotia.dalvizo.EXTRA_SAVE_TYPE", InputActivity.SaveType.EDIT.rawValue)
            .putExtra("com.fenrotia.dalvizo.MEMO_ID", 3))
        val toolbar = input.findViewById<LinearLayout>(R.id.inputContentsToolbar)
        (toolbar.getChildAt(toolbar.childCount - 1) as MaterialButton).performClick()
        // The memo still exists, now flagged for the deletion history.
        assertTrue(memos().single().isDelete)
        assertTrue(input.isFinishing)
    }

    private fun newMemo(maxWordCount: Int = 0) = Intent(app, InputActivity::class.java)
        .putExtra("com.fenrotia.dalvizo.EXTRA_CATEGORY_ID", 0)
        .putExtra("com.fenrotia.dalvizo.EXTRA_MAX_WORD_COUNT", maxWordCount)
        .putExtra("com.fenrotia.dalvizo.EXTRA_SAVE_TYPE", InputActivity.SaveType.NEW.rawValue)

    /**
     * The Activity counterpart of AppTest's View.text.
     */
    private fun android.app.Activity.text(id: Int) = findViewById<android.widget.TextView>(id).text.toString()
}
