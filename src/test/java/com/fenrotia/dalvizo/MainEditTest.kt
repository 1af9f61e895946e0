/*
 * Drives MainActivity's memo edit mode with real clicks and checks the results both in the Realm
 * database and on screen. Each test first seeds memos through addMemo, optionally sets shared
 * preferences, and only then launches the activity, so the first screen already reflects that
 * data. Stored results are read back sorted by id or sortNum, so the assertions do not depend on
 * the order rows are shown in. The tests cover moving and deleting selected memos, drag reordering
 * in manual order, long-press speech, and the toolbar counts.
 */
package com.fenrotia.dalvizo

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.category.ui.MemoMoveCallback
import com.fenrotia.dalvizo.activity.MainActivity
import model.MemoData
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.robolectric.shadows.ShadowTextToSpeech
import org.robolectric.Shadows.shadowOf

class MainEditTest : AppTest() {
    /**
     * Clicks the view with the given id in the activity's own hierarchy.
     */
    private fun MainActivity.click(id: Int) = findViewById<View>(id).performClick()

    @Test
    fun editModeMovesTheSelectedMemosToTheCategoryChosenInTheSheet() {
        addMemo(1, 0, "一")
        addMemo(2, 0, "二")
        addMemo(3, 0, "三")
        val activity = launchMain()
        activity.click(R.id.editDataButton)
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.editLayout).visibility)
        val rows = activity.page().binding.recyclerView.rows()
        // Rows 0 and 2 are the two outer memos, ids 1 and 3 in some order. Memo 2 stays
        // unselected, so after the move only ids 1 and 3 carry the new category.
        rows[0].performClick()
        rows[2].performClick()
        activity.click(R.id.memoMoveButton)
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.bottomSheet).visibility)
        // The third entry in the sheet's category list is the one the assertion reads back as
        // categoryId 2.
        activity.findViewById<RecyclerView>(R.id.categoryList).rows()[2].performClick()

        assertEquals(listOf(2, 0, 2), realm.where(MemoData::class.java).findAll().sort("id", io.realm.Sort.ASCENDING).map { it.categoryId })
        // Completing the move also closes edit mode.
        assertEquals(View.GONE, activity.findViewById<View>(R.id.editLayout).visibility)
    }

    @Test
    fun editModeDeletesTheSelectedMemosAndATapTwiceUnselects() {
        addMemo(1, 0, "一")
        addMemo(2, 0, "二")
        val activity = launchMain()
        activity.click(R.id.editDataButton)
        val rows = activity.page().binding.recyclerView.rows()
        // The assertion below shows row 0 is memo 2, which gets deleted. Row 1 is memo 1; it is
        // clicked twice, so it ends up unselected and survives.
        rows[0].performClick()
        rows[1].performClick()
        rows[1].performClick()
        activity.click(R.id.memoDeleteButton)

        // Both records are still in the store. Deleting sets isDelete to true rather than removing
        // the record.
        assertEquals(listOf(false, true), realm.where(MemoData::class.java).findAll().sort("id", io.realm.Sort.ASCENDING).map { it.isDelete })
    }

    @Test
    fun inManualOrderEditModeAttachesTheDragThatRewritesSortNumbers() {
        // Setting key_sort_update to false switches the list to manual order by sortNum. Only in
        // that order does edit mode attach the drag helper and show the handle checked below.
        prefs.edit().putBoolean(app.getString(R.string.key_sort_update), false).commit()
        addMemo(1, 0, "A", sortNum = 0)
        addMemo(2, 0, "B", sortNum = 1)
        addMemo(3, 0, "C", sortNum = 2)
        val activity = launchMain()
        activity.click(R.id.editDataButton)
        val page = activity.page()
        assertNotNull(page.itemTouchHelper)
        val list = page.binding.recyclerView
        val rows = list.rows()
        assertEquals(View.VISIBLE, rows[0].findViewById<View>(R.id.moveImageView).visibility)

        // Calls the drag callback's onMoved directly instead of simulating a touch. Moving
        // position 0 to position 2 turns A(0), B(1), C(2) into B, C, A once sortNum is rewritten.
        MemoMoveCallback(page).onMoved(list, list.getChildViewHolder(rows[0]), 0, list.getChildViewHolder(rows[2]), 2, 0, 0)

        val order = realm.where(MemoData::class.java).findAll().sort("sortNum", io.realm.Sort.ASCENDING).map { it.text }
        assertEquals(listOf("B", "C", "A"), order)
    }

    @Test
    fun aLongPressSpeaksTheMemoAndTooLongAMemoGetsTheOverLimitDialog() {
        addMemo(1, 0, "読み上げる")
        // At 5000 characters this memo is over the limit, so a long press opens the dialog instead
        // of speaking. updated = 0 places it below memo 1 in the newest-first list, which makes it
        // row 1.
        addMemo(2, 0, "長".repeat(5000), updated = 0)
        val rows = launchMain().page().binding.recyclerView.rows()
        rows[0].performLongClick()
        // Robolectric's TextToSpeech shadow records the last text passed to speak.
        assertEquals("読み上げる", shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance()).lastSpokenText)
        rows[1].performLongClick()
        assertEquals("文字数オーバー", latestDialog().title())
    }

    @Test
    fun theToolbarShowsMemoAndCharacterCountsThroughTheDataBinding() {
        addMemo(1, 0, "abc")
        addMemo(2, 1, "defg")
        // The deleted memo is left out of both counts. That leaves 2 memos across categories 0 and
        // 1, and 3 + 4 = 7 characters.
        addMemo(3, 1, "消した", deleted = true)
        val activity = launchMain()
        assertEquals("メモ数 2\n文字数 7", activity.findViewById<TextView>(R.id.toolbarTitle).text.toString())
    }
}
