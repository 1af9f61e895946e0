/*
 * Opens ConfigActivity, takes its PreferenceFragmentCompat and checks that each settings entry
 * starts the expected activity or intent. open clicks a preference and returns the intent
 * Robolectric recorded as the next started activity, so each call consumes exactly one started
 * intent. SpeechSpeedTest uses the same fragment to check the speech speed row. Its seek bar maps
 * a float range onto integer steps, saves the chosen rate to shared preferences, and speaks a
 * sample at that rate.
 */
package com.fenrotia.dalvizo

import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.ResolveInfo
import android.net.Uri
import androidx.preference.Preference
import androidx.preference.PreferenceFragmentCompat
import com.fenrotia.dalvizo.activity.BackupActivity
import com.fenrotia.dalvizo.activity.BillingActivity
import com.fenrotia.dalvizo.activity.ConfigActivity
import com.fenrotia.dalvizo.activity.DeleteHistoryActivity
import com.fenrotia.dalvizo.activity.EditCategoryActivity
import com.fenrotia.dalvizo.activity.FontSettingActivity
import com.fenrotia.dalvizo.activity.PassLockActivity
import com.fenrotia.dalvizo.activity.WebActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

class SettingsTest : AppTest() {
    @Test
    fun everySettingsEntryOpensItsScreenOrIntent() {
        // a mail app, so that the contact entry has somewhere to go
        shadowOf(app.packageManager).addResolveInfoForIntent(Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:")),
            ResolveInfo().apply { activityInfo = ActivityInfo().apply { packageName = "mail.example"; name = "Compose" } })
        // Lets the fragment transaction commit so findFragmentById finds the preferences.
        val activity = Robolectric.buildActivity(ConfigActivity::class.java).setup().get()
        idle()
        val fragment = activity.supportFragmentManager.findFragmentById(R.id.fragment_container) as PreferenceFragmentCompat
        fun open(key: String): Intent {
            fragment.findPreference<Preference>(key)!!.performClick()
            return shadowOf(activity).nextStartedActivity
        }

        val screens = mapOf(
            "billing" to BillingActivity::class.java, "edit_category" to EditCategoryActivity::class.java,
            "pass_lock" to PassLockActivity::class.java, "backup" to BackupActivity::class.java,
            "delete_history" to DeleteHistoryActivity::class.java, "font_size" to FontSettingActivity::class.java)
        // The key is passed as the assertion message, so a failure names the entry.
        for ((key, screen) in screens) assertEquals(key, screen.name, open(key).component!!.className)
        // These four entries are told apart only by their URL_TYPE extra, 0 to 3; the target class
        // is not checked.
        for ((key, urlType) in mapOf("support_page" to 0, "support_request" to 1, "support_privacy" to 2, "recommended_apps" to 3)) {
            assertEquals(key, urlType, open(key).getIntExtra("com.fenrotia.dalvizo.URL_TYPE", -1))
        }
        val mail = open("support_contact")
        assertEquals(Intent.ACTION_SENDTO, mail.action)
        // The mail intent is addressed to a single recipient.
        assertEquals("support@mail.example", mail.getStringArrayExtra(Intent.EXTRA_EMAIL)!!.single())
        // The review entry opens the store page for this package through a market: URI.
        assertEquals("market://details?id=com.fenrotia.dalvizo", open("review").data.toString())

        val rows = fragment.listView.rows()
        // Exactly one row in the list must show the version text.
        assertEquals(1, rows.count { it.findViewById<android.widget.TextView>(R.id.versionTextView)?.text == "Ver 1.4.8" })
    }
}

class SpeechSpeedTest : AppTest() {
    @Test
    fun theSpeedRowReadsItsRangeFromItsAttributesSavesTheRateAndSpeaksASample() {
        val activity = Robolectric.buildActivity(ConfigActivity::class.java).setup().get()
        idle()
        val fragment = activity.supportFragmentManager.findFragmentById(R.id.fragment_container) as PreferenceFragmentCompat
        // The speech speed preference is looked up by the key stored in its string resource.
        val preference = fragment.findPreference<view.FloatSeekBarPreference>(app.getString(R.string.key_speech_speed))!!
        // single() requires exactly one row with a seek bar.
        val row = fragment.listView.rows().single { it.findViewById<android.view.View>(R.id.seekbar) != null }
        val seekBar = row.findViewById<android.widget.SeekBar>(R.id.seekbar)
        // min 0.5, max 2.0 and step 0.1 give 15 steps, and the stored default 1.0 is step 5
        assertEquals(15, seekBar.max)
        assertEquals(5, seekBar.progress)
        assertEquals("1.0", row.text(R.id.seekbar_value))

        seekBar.progress = 10
        // Setting progress does not run the preference's listener, so the drag callbacks are
        // called by hand. Step 10 is 0.5 + 10 × 0.1 = 1.5.
        preference.onProgressChanged(seekBar, 10, true)
        preference.onStopTrackingTouch(seekBar)

        assertEquals("1.5", row.text(R.id.seekbar_value))
        // After the drag ends, the label, the stored float and the spoken sample all reflect 1.5.
        assertEquals(1.5f, prefs.getFloat(app.getString(R.string.key_speech_speed), 0f), 0.001f)
        assertEquals("この速度で読み上げます",
            shadowOf(org.robolectric.shadows.ShadowTextToSpeech.getLastTextToSpeechInstance()).lastSpokenText)
    }
}
