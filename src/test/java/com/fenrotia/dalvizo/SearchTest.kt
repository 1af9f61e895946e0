/*
 * Types a word into SearchActivity's search field and checks the results across all categories.
 * The tests cover result order, category labels, opening a memo in InputActivity, and deleting a
 * memo from the results. Setting the query with submit false is enough to fill the list, and
 * deleting updates the list without a new query.
 */
package com.fenrotia.dalvizo

import android.widget.SearchView
import androidx.recyclerview.widget.RecyclerView
import com.fenrotia.dalvizo.activity.InputActivity
import com.fenrotia.dalvizo.activity.SearchActivity
import model.MemoData
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

class SearchTest : AppTest() {
    @Test
    fun searchListsTheMemosHoldingTheWordAndOpensOrDeletesThem() {
        addMemo(1, 0, "りんごを買う", updated = 1000)
        addMemo(2, 1, "みかん", updated = 2000)
        // Memos 1 and 3 contain the word, in categories 0 and 2. They are listed newest first, so
        // memo 3 (updated 3000) comes before memo 1 (1000). Memo 4 is deleted and memo 2 does not
        // match.
        addMemo(3, 2, "りんごジュース", updated = 3000)
        addMemo(4, 0, "りんご（削除済み）", deleted = true)
        val activity = Robolectric.buildActivity(SearchActivity::class.java).setup().get()
        activity.findViewById<SearchView>(R.id.searchView).setQuery("りんご", false)
        val list = activity.findViewById<RecyclerView>(R.id.recyclerView)

        val rows = list.rows()
        assertEquals(listOf("りんごジュース", "りんごを買う"), rows.map { it.text(R.id.memoTextView) })
        // Each row shows its category's name: category 2 and category 0 here.
        assertEquals(listOf("アイデア", "メモ"), rows.map { it.text(R.id.categoryTextView) })

        // Row 1 is memo 1, so the InputActivity intent carries MEMO_ID 1.
        rows[1].performClick()
        val intent = shadowOf(activity).nextStartedActivity
        assertEquals(InputActivity::class.java.name, intent.component!!.className)
        assertEquals(1, intent.getIntExtra("com.fenrotia.dalvizo.MEMO_ID", -1))

        // Row 0 is memo 3. Its delete button sets isDelete and removes the row from the list.
        rows[0].findViewById<android.view.View>(R.id.memoDeleteButton).performClick()
        assertTrue(realm.where(MemoData::class.java).equalTo("id", 3).findAll()[0].isDelete)
        assertEquals(listOf("りんごを買う"), list.rows().map { it.text(R.id.memoTextView) })
    }
}
