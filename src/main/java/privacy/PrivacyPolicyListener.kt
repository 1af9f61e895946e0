/*
 * A settings preference tap starts WebActivity from the host fragment, then slides the new screen
 * in from the right.
 */
package privacy

import android.content.Intent
import androidx.fragment.app.FragmentActivity
import androidx.preference.Preference
import app.category.ui.SettingsFragment
import com.fenrotia.dalvizo.R
import com.fenrotia.dalvizo.activity.WebActivity

/** Opens the privacy policy (URL_TYPE 2) in WebActivity. */
class PrivacyPolicyListener(val activity: FragmentActivity, val host: SettingsFragment) : Preference.OnPreferenceClickListener {
    override fun onPreferenceClick(preference: Preference): Boolean {
        // The fragment starts the screen; the activity serves only as the Intent's context.
        host.startActivity(Intent(activity, WebActivity::class.java).putExtra("com.fenrotia.dalvizo.URL_TYPE", 2))
        activity.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left)
        // Returning true reports the click as handled.
        return true
    }
}
