/*
 * Checks how a category page on the main screen lists its memos. It covers row order, the per-row
 * count, the date label, the background color taken from preferences, and the empty-state
 * animation. Each test writes memos to Realm and values to shared preferences before launching,
 * then reads the first page's rows through the page's data binding.
 */
package com.fenrotia.dalvizo

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.View
import androidx.viewpager.widget.ViewPager
import org.junit.Assert.assertEquals
import org.junit.Test

class MemoListTest : AppTest() {
    @Test
    fun aCategoryListsItsMemosNewestUpdateFirstWithCountAndDates() {
        // Only category 0 memos that are not deleted are shown: memo 2 (updated 3000) above memo 1
        // (updated 1000). Memo 3 is deleted and memo 4 is in category 1.
        addMemo(1, 0, "古い", updated = 1000)
        addMemo(2, 0, "新しい", updated = 3000)
        addMemo(3, 0, "削除済み", updated = 5000, deleted = true)
        addMemo(4, 1, "別カテゴリ", updated = 4000)
        prefs.edit().putInt(app.getString(R.string.key_background_color), Color.CYAN).commit()

        val rows = launchMain().page().binding.recyclerView.rows()

        assertEquals(listOf("新しい", "古い"), rows.map { it.text(R.id.memoTextView) })
        // The count is the length of the row's text: "新しい" has three characters.
        assertEquals("3", rows[0].text(R.id.memoCountTextView))
        assertEquals(true, rows[0].text(R.id.updateDateTextView).startsWith("更新日: "))
        // The row background uses the color stored under key_background_color.
        assertEquals(Color.CYAN, (rows[0].background as ColorDrawable).color)
    }

    @Test
    fun manualOrderFollowsSortNumAndHiddenOptionsHideCountAndDates() {
        addMemo(1, 0, "二番", updated = 3000, sortNum = 1)
        addMemo(2, 0, "一番", updated = 1000, sortNum = 0)
        // Turning off key_sort_update orders rows by sortNum. Turning off key_list_count hides the
        // character count, and turning off key_create_update_display hides the dates.
        prefs.edit().putBoolean(app.getString(R.string.key_sort_update), false)
            .putBoolean(app.getString(R.string.key_list_count), false)
            .putBoolean(app.getString(R.string.key_create_update_display), false).commit()

        val rows = launchMain().page().binding.recyclerView.rows()

        // sortNum 0 comes first even though that memo has the older update time.
        assertEquals(listOf("一番", "二番"), rows.map { it.text(R.id.memoTextView) })
        assertEquals(View.GONE, rows[0].findViewById<View>(R.id.memoCountTextView).visibility)
        assertEquals(View.GONE, rows[0].findViewById<View>(R.id.createDateTextView).visibility)
    }

    @Test
    fun anEmptyCategoryShowsTheNoDataAnimation() {
        // The only memo is in category 1, so the first tab is empty and shows the no-data
        // animation.
        addMemo(1, 1, "二番目のタブ")
        val activity = launchMain()
        assertEquals(View.VISIBLE, activity.page().binding.nodataAnimationView.visibility)
        activity.findViewById<ViewPager>(R.id.viewPager).currentItem = 1
        // Runs posted work so the page switch settles. The tab that has a memo hides the animation
        // with INVISIBLE, not GONE.
        idle()
        assertEquals(View.INVISIBLE, activity.page().binding.nodataAnimationView.visibility)
    }
}
