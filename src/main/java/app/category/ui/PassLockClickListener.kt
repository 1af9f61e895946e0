/*
 * Opens PassLockActivity from the settings screen and chooses its view type from the stored
 * pass-lock preference. START is sent when the preference is on or has never been stored;
 * otherwise END is sent. The activity is started through the host fragment and slides in from the
 * right.
 */
package app.category.ui

import android.content.Intent
import androidx.fragment.app.FragmentActivity
import androidx.preference.Preference
import androidx.preference.PreferenceManager
import com.fenrotia.dalvizo.R
import com.fenrotia.dalvizo.activity.PassLockActivity

class PassLockClickListener(val activity: FragmentActivity, val host: SettingsFragment): Preference.OnPreferenceClickListener {
    override fun onPreferenceClick(p: Preference): Boolean {
        val intent = Intent(activity, PassLockActivity::class.java).apply {
            val enable = PreferenceManager.getDefaultSharedPreferences(activity).getBoolean(
                host.getString(R.string.key_pass_lock),
                true
            )
            putExtra(
                "com.fenrotia.dalvizo.EXTRA_VIEW_TYPE",
                if (enable) PassLockActivity.ViewType.START.rawValue else PassLockActivity.ViewType.END.rawValue
            )
        }
        host.startActivity(intent)
        activity.overridePendingTransition(
            R.anim.slide_in_right,
            R.anim.slide_out_left
        )
        return true
    }
}
