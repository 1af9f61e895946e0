/*
 * Tests EditCategoryActivity on the three categories present on a cold start, ids 0 to 2. Adding,
 * editing, deleting and dragging a row each write to CategoryData. Lowering a limit cuts that
 * category's longer memos once a second dialog confirms it. The categoriesChanged flag is set only
 * when a change is committed.
 */
package com.fenrotia.dalvizo

import android.content.DialogInterface
import android.widget.EditText
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import com.fenrotia.dalvizo.activity.EditCategoryActivity
import common.MyApplication
import io.realm.Sort
import model.CategoryData
import model.MemoData
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.util.ReflectionHelpers

class EditCategoryTest : AppTest() {
    private fun launch() = Robolectric.buildActivity(EditCategoryActivity::class.java).setup().get()
    /**
     * Sorted by sortNum, so the order matches the screen rather than the ids.
     */
    private fun categories() = realm.where(CategoryData::class.java).findAll().sort("sortNum", Sort.ASCENDING)
    /**
     * The dialog's EditTexts in layout order: [0] is the title and [1] the character limit.
     */
    private fun dialogFields() = latestDialog().window!!.decorView.all(EditText::class.java)

    @Test
    fun addCreatesACategoryAfterTheOthersWithItsLimit() {
        val activity = launch()
        // coldStart leaves this flag true, so it is cleared here to show that the add sets it.
        MyApplication.categoriesChanged = false
        activity.findViewById<android.view.View>(R.id.addCategoryFab).performClick()
        dialogFields()[0].setText("読書")
        dialogFields()[1].setText("140")
        latestDialog().click(DialogInterface.BUTTON_POSITIVE)

        val added = categories().last()
        assertEquals("読書", added.title)
        assertEquals(140, added.maxCount)
        // The new id follows the highest existing one, 2.
        assertEquals(3, added.id)
        assertEquals(4, activity.findViewById<RecyclerView>(R.id.recyclerView).rows().size)
        assertTrue(MyApplication.categoriesChanged)
    }

    @Test
    fun aLowerLimitCutsTheCategorysLongerMemosOnConfirmation() {
        // Two memos in category 0 and one in category 1, which the new limit must leave alone.
        addMemo(1, 0, "1234567890")
        addMemo(2, 0, "123")
        addMemo(3, 1, "1234567890")
        val activity = launch()
        activity.findViewById<RecyclerView>(R.id.recyclerView).rows()[0].performClick()
        dialogFields()[0].setText("短文")
        dialogFields()[1].setText("5")
        // The first click saves the edit dialog; the second accepts the truncation.
        latestDialog().click(DialogInterface.BUTTON_POSITIVE)
        latestDialog().click(DialogInterface.BUTTON_POSITIVE)

        // With a limit of 5, "1234567890" becomes "12345", "123" already fits, and memo 3 belongs
        // to another category.
        assertEquals(listOf("12345", "123", "1234567890"),
            realm.where(MemoData::class.java).findAll().sort("id", Sort.ASCENDING).map { it.text })
        assertEquals("短文", categories()[0].title)
        assertEquals(5, categories()[0].maxCount)
    }

    @Test
    fun theListAndTheChangedFlagFollowTheTruncationConfirmation() {
        val activity = launch()
        val list = activity.findViewById<RecyclerView>(R.id.recyclerView)
        MyApplication.categoriesChanged = false
        list.rows()[0].performClick()
        dialogFields()[1].setText("5")
        latestDialog().click(DialogInterface.BUTTON_POSITIVE)
        // Declining the truncation leaves the flag unset.
        latestDialog().click(DialogInterface.BUTTON_NEGATIVE)
        assertFalse(MyApplication.categoriesChanged)

        list.rows()[0].performClick()
        dialogFields()[0].setText("短文")
        dialogFields()[1].setText("5")
        latestDialog().click(DialogInterface.BUTTON_POSITIVE)
        latestDialog().click(DialogInterface.BUTTON_POSITIVE)
        assertTrue(MyApplication.categoriesChanged)
        // Once confirmed, the row shows the new title.
        assertEquals("短文", list.rows()[0].text(R.id.categoryTextView))
    }

    @Test
    fun deleteRemovesTheCategoryWithItsMemos() {
        addMemo(1, 1, "仕事のメモ")
        addMemo(2, 0, "残るメモ")
        val activity = launch()
        // Row 1 is category id 1, the one that holds memo 1.
        activity.findViewById<RecyclerView>(R.id.recyclerView).rows()[1].performClick()
        // The row dialog's negative button, then a positive confirmation, deletes the category.
        latestDialog().click(DialogInterface.BUTTON_NEGATIVE)
        latestDialog().click(DialogInterface.BUTTON_POSITIVE)

        assertEquals(listOf("メモ", "アイデア"), categories().map { it.title })
        // The category's memos go with it, and memos of other categories stay.
        assertEquals(listOf("残るメモ"), realm.where(MemoData::class.java).findAll().map { it.text })
    }

    @Test
    fun dragStoresTheNewOrderInSortNumbersAndKeepsTheIds() {
        val list = launch().findViewById<RecyclerView>(R.id.recyclerView)
        val rows = list.rows()
        // The drag is simulated by calling onMoved on the ItemTouchHelper's callback, read from
        // its mCallback field.
        val helper = (0 until list.itemDecorationCount).map { list.getItemDecorationAt(it) }.filterIsInstance<ItemTouchHelper>().single()
        val callback: ItemTouchHelper.Callback = ReflectionHelpers.getField(helper, "mCallback")
        // Moves the row at position 2 to position 0.
        callback.onMoved(list, list.getChildViewHolder(rows[2]), 2, list.getChildViewHolder(rows[0]), 0, 0, 0)

        assertEquals(listOf("アイデア", "メモ", "仕事"), categories().map { it.title })
        // Only sortNum changes: id 2 now comes first, and every category keeps its id.
        assertEquals(listOf(2, 0, 1), categories().map { it.id })
    }
}
