/*
 * Works like the privacy listener, but gets its activity from the fragment at tap time.
 */
package recommend

import android.content.Intent
import androidx.preference.Preference
import app.category.ui.SettingsFragment
import com.fenrotia.dalvizo.R
import com.fenrotia.dalvizo.activity.WebActivity

/** Opens the recommended apps page (URL_TYPE 3) in WebActivity. */
class RecommendedAppsListener(val host: SettingsFragment) : Preference.OnPreferenceClickListener {
    override fun onPreferenceClick(preference: Preference): Boolean {
        // requireActivity throws IllegalStateException if the fragment has no activity when
        // tapped.
        val activity = host.requireActivity()
        host.startActivity(Intent(activity, WebActivity::class.java).putExtra("com.fenrotia.dalvizo.URL_TYPE", 3))
        // Comes after startActivity, so the slide applies to this launch.
        activity.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left)
        return true
    }
}
