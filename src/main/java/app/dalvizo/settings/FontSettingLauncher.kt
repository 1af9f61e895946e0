/*
 * On a preference click, opens the font settings screen from the settings fragment with a slide
 * transition. As a critical section, it reports dropped-event counts for each log source to the
 * uploader's metrics store.
 */
package app.dalvizo.settings

import android.content.Intent
import androidx.fragment.app.FragmentActivity
import androidx.preference.Preference
import app.category.ui.SettingsFragment
import com.fenrotia.dalvizo.R
import com.fenrotia.dalvizo.activity.FontSettingActivity
import metrics.LogEventDropped
import synchronization.SyncGuard

class FontSettingLauncher(private val owner: Any, private val payload: Any) :
        Preference.OnPreferenceClickListener,
        SyncGuard.CriticalSection<Any?> {
    override fun onPreferenceClick(preference: Preference): Boolean {
        val activity = owner as FragmentActivity
        val fragment = payload as SettingsFragment
        fragment.startActivity(Intent(activity, FontSettingActivity::class.java))
        activity.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left)
        return true
    }

    // Records each log source's count as dropped for an invalid payload.
    override fun execute(): Any? {
        val repo = owner as Uploader
        val map = payload as Map<String, Int>
        // Each map entry makes one call, with the key as the log source and the count widened to
        // Long; an entry of "a" mapped to 3 records 3 drops for "a".
        for (entry in map) repo.metricsStore.recordDroppedEvents(entry.value.toLong(), LogEventDropped.Reason.INVALID_PAYLOD, entry.key)
        return null
    }
}
