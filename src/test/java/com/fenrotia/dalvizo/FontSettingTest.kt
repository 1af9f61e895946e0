/*
 * Tests FontSettingActivity. button2 shows the bundled fonts, where a lock icon marks the premium
 * one, and button1 returns to the list that starts with System Default. Saving writes the font
 * file, kind and size to the default preferences and closes the screen. A locked font instead gets
 * a dialog that leads to BillingActivity.
 */
package com.fenrotia.dalvizo

import android.content.DialogInterface
import android.view.View
import android.widget.SeekBar
import androidx.recyclerview.widget.RecyclerView
import com.fenrotia.dalvizo.activity.BillingActivity
import com.fenrotia.dalvizo.activity.FontSettingActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

class FontSettingTest : AppTest() {
    private fun launch() = Robolectric.buildActivity(FontSettingActivity::class.java).setup().get()

    @Test
    fun aBundledFontAndSizeAreSaved() {
        val activity = launch()
        val list = activity.findViewById<RecyclerView>(R.id.recyclerView)
        assertEquals("System Default", list.rows()[0].text(R.id.nameTextView))
        // Switches to the bundled fonts.
        activity.findViewById<View>(R.id.button2).performClick()
        val rows = list.rows()
        assertEquals(listOf("DejaVuSansMono", "DejaVuSerif"), rows.map { it.text(R.id.nameTextView) })
        // The first font is free (lock GONE) and the second is locked.
        assertEquals(listOf(View.GONE, View.VISIBLE), rows.map { it.findViewById<View>(R.id.lockImage).visibility })
        rows[0].performClick()
        // Progress 8 is saved as size 18 below.
        activity.findViewById<SeekBar>(R.id.seekBar).progress = 8
        activity.findViewById<View>(R.id.saveButton).performClick()

        // The saved type is the font's file name, including its extension.
        assertEquals("DejaVuSansMono.ttf", prefs.getString(app.getString(R.string.key_font_type), null))
        assertEquals(1, prefs.getInt(app.getString(R.string.key_font_kind), -1))
        assertEquals(18, prefs.getInt(app.getString(R.string.key_font_size), -1))
        assertTrue(activity.isFinishing)
    }

    /**
     * A locked font must neither save nor close the screen; the dialog offers billing instead.
     */
    @Test
    fun aPremiumFontIsNotSavedUnpaidAndTheDialogLeadsToBilling() {
        val activity = launch()
        activity.findViewById<View>(R.id.button2).performClick()
        activity.findViewById<RecyclerView>(R.id.recyclerView).rows()[1].performClick()
        activity.findViewById<View>(R.id.saveButton).performClick()

        assertEquals("プレミアム機能限定", latestDialog().title())
        // Nothing is written while the dialog is up.
        assertEquals(null, prefs.getString(app.getString(R.string.key_font_type), null))
        latestDialog().click(DialogInterface.BUTTON_POSITIVE)
        assertEquals(BillingActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)

        // button1 brings back the first list.
        activity.findViewById<View>(R.id.button1).performClick()
        assertEquals("System Default", activity.findViewById<RecyclerView>(R.id.recyclerView).rows()[0].text(R.id.nameTextView))
    }
}
