/*
 * Robolectric tests of the novel-symbols setting. Without premium, its row shows a lock and opens
 * a dialog. With premium, the path runs from the config screen to the symbol list and then the
 * symbol editor, and pressing back saves the edit to Realm.
 */
package com.fenrotia.dalvizo

import android.content.Intent
import android.widget.EditText
import androidx.preference.PreferenceFragmentCompat
import androidx.recyclerview.widget.RecyclerView
import com.fenrotia.dalvizo.activity.ConfigActivity
import com.fenrotia.dalvizo.activity.InputSymbolActivity
import com.fenrotia.dalvizo.activity.SymbolSettingActivity
import common.MyApplication
import model.SymbolData
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

class SymbolSettingTest : AppTest() {
    /**
     * Finds the preference row that holds novelLockImage. single() fails the test if no row, or
     * more than one row, has that image.
     */
    private fun novelRow(): Pair<ConfigActivity, android.view.View> {
        val activity = Robolectric.buildActivity(ConfigActivity::class.java).setup().get()
        idle()
        val fragment = activity.supportFragmentManager.findFragmentById(R.id.fragment_container) as PreferenceFragmentCompat
        return activity to fragment.listView.rows().single { it.findViewById<android.view.View>(R.id.novelLockImage) != null }
    }

    @Test
    fun theNovelSymbolsRowIsAPremiumFeature() {
        val (activity, row) = novelRow()
        assertEquals(android.view.View.VISIBLE, row.findViewById<android.view.View>(R.id.novelLockImage).visibility)
        row.performClick()
        assertEquals("プレミアム機能限定", latestDialog().title())
        // Tapping the locked row shows only the dialog and starts no activity.
        assertEquals(null, shadowOf(activity).nextStartedActivity)
    }

    @Test
    fun aPremiumUserListsTheSymbolsAndEditsOne() {
        // Setting adHidden to true is what lets the row open the symbol list in this test.
        MyApplication.adHidden = true
        val (config, row) = novelRow()
        row.performClick()
        assertEquals(SymbolSettingActivity::class.java.name, shadowOf(config).nextStartedActivity.component!!.className)

        // Robolectric does not launch started intents itself, so the next screen is built by hand.
        val list = Robolectric.buildActivity(SymbolSettingActivity::class.java).setup().get()
        val rows = list.findViewById<RecyclerView>(R.id.recyclerView).rows()
        assertEquals(7, rows.size)
        // Row index 4 is the fifth seeded symbol, 「」, whose id is 4. The check on the next
        // intent's extra confirms that mapping.
        rows[4].performClick()
        val edit = shadowOf(list).nextStartedActivity
        assertEquals(4, edit.getIntExtra(InputSymbolActivity.EXTRA_SYMBOL_ID, -1))

        // Building the editor with the captured intent hands it EXTRA_SYMBOL_ID 4.
        val controller = Robolectric.buildActivity(InputSymbolActivity::class.java, edit).setup()
        val input = controller.get()
        assertEquals("「」", input.findViewById<EditText>(R.id.displayEditText).text.toString())
        input.findViewById<EditText>(R.id.inputEditText).setText("括弧")
        input.findViewById<EditText>(R.id.selectCountEditText).setText("1")
        // Pressing back is what stores the edit; the record is read straight after it.
        input.onBackPressed()

        val symbol = realm.where(SymbolData::class.java).equalTo("id", 4).findAll().single()
        // The input text goes into symbol, the display text 「」 stays in body, and the select count
        // 1 becomes position.
        assertEquals(listOf("括弧", "「」", "1"), listOf(symbol.symbol, symbol.body, symbol.position.toString()))
    }
}
