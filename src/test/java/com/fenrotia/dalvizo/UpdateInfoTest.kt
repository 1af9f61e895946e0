/*
 * Tests the update notice. It opens from MainActivity only while the stored notice version is
 * absent. Its review button opens the store listing and finishes, and its other two buttons only
 * finish.
 */
package com.fenrotia.dalvizo

import android.content.Intent
import android.view.View
import com.fenrotia.dalvizo.activity.MainActivity
import com.fenrotia.dalvizo.activity.UpdateInfoActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

class UpdateInfoTest : AppTest() {
    @Test
    fun theNoticeShowsOncePerVersionAndItsButtonsOpenTheStoreOrClose() {
        // Removing the stored version makes the notice due on the next MainActivity start.
        prefs.edit().remove("keyUpdateInfoVersion").commit()
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        assertEquals(UpdateInfoActivity::class.java.name, shadowOf(main).nextStartedActivity.component!!.className)
        Robolectric.buildActivity(MainActivity::class.java).setup()
        assertEquals(null, shadowOf(main).nextStartedActivity)

        val notice = Robolectric.buildActivity(UpdateInfoActivity::class.java).setup().get()
        // The review button opens the Play Store listing of this package and closes the notice.
        notice.findViewById<View>(R.id.reviewButton).performClick()
        val store = shadowOf(notice).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, store.action)
        assertEquals("market://details?id=com.fenrotia.dalvizo", store.dataString)
        assertTrue(notice.isFinishing)

        // Each button gets a fresh notice activity, because a click leaves the previous one
        // finishing.
        for (button in listOf(R.id.supportButton, R.id.closeButton)) {
            val another = Robolectric.buildActivity(UpdateInfoActivity::class.java).setup().get()
            another.findViewById<View>(button).performClick()
            assertTrue(another.isFinishing)
        }
    }
}
