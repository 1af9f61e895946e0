/*
 * Tests DeleteHistoryActivity, which lists only memos whose isDelete is set. Its search field
 * filters them by text. Tapping a row restores a memo, the row's delete button removes one for
 * good, and the menu clears them all; each action confirms through a dialog first.
 */
package com.fenrotia.dalvizo

import android.content.DialogInterface
import android.widget.SearchView
import androidx.recyclerview.widget.RecyclerView
import com.fenrotia.dalvizo.activity.DeleteHistoryActivity
import model.MemoData
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

class DeleteHistoryTest : AppTest() {
    private fun launch() = Robolectric.buildActivity(DeleteHistoryActivity::class.java).setup().get()
    private fun memos() = realm.where(MemoData::class.java).findAll()

    @Test
    fun theHistoryFiltersAndRestoresOrDeletesOneMemo() {
        addMemo(1, 0, "古い下書き", deleted = true)
        addMemo(2, 1, "新しい下書き", deleted = true)
        addMemo(3, 0, "使っているメモ")
        val activity = launch()
        val list = activity.findViewById<RecyclerView>(R.id.recyclerView)
        // Only the two deleted memos are listed; memo 3 is not.
        assertEquals(2, list.rows().size)
        activity.findViewById<SearchView>(R.id.searchView).setQuery("古い", false)
        assertEquals(listOf("古い下書き"), list.rows().map { it.text(R.id.memoTextView) })

        // Tapping a row opens the restore dialog.
        list.rows()[0].performClick()
        assertEquals("メモの復元", latestDialog().title())
        assertEquals("削除履歴", activity.title)
        latestDialog().click(DialogInterface.BUTTON_POSITIVE)
        assertFalse(memos().single { it.id == 1 }.isDelete)
        // The restored memo drops out of the history, and the filter still in place matches
        // nothing else.
        assertEquals(0, list.rows().size)

        activity.findViewById<SearchView>(R.id.searchView).setQuery("", false)
        // With the filter cleared, only memo 2 is left; its delete button removes the record
        // itself.
        list.rows()[0].findViewById<android.view.View>(R.id.memoDeleteButton).performClick()
        latestDialog().click(DialogInterface.BUTTON_POSITIVE)
        // Memo 1 was restored earlier and memo 3 was never deleted, so these two remain.
        assertEquals(listOf(1, 3), memos().map { it.id }.sorted())
    }

    @Test
    fun deleteAllEmptiesTheHistoryAndLeavesTheOtherMemos() {
        addMemo(1, 0, "一", deleted = true)
        addMemo(2, 0, "二", deleted = true)
        addMemo(3, 0, "三")
        val activity = launch()
        shadowOf(activity).clickMenuItem(R.id.action_delete)
        assertEquals("全て削除", latestDialog().title())
        latestDialog().click(DialogInterface.BUTTON_POSITIVE)

        // Only memos with isDelete set are removed.
        assertEquals(listOf("三"), memos().map { it.text })
        assertEquals(0, activity.findViewById<RecyclerView>(R.id.recyclerView).rows().size)
    }
}
