/*
 * Opens DeleteHistoryActivity when its preference is clicked, starting it through the host
 * fragment and sliding it in from the right. Returning true marks the click as handled.
 */
package app.category.ui

import android.content.Intent
import androidx.fragment.app.FragmentActivity
import androidx.preference.Preference
import com.fenrotia.dalvizo.R
import com.fenrotia.dalvizo.activity.DeleteHistoryActivity

class DeleteHistoryClickListener(val activity: FragmentActivity, val host: SettingsFragment): Preference.OnPreferenceClickListener {
    override fun onPreferenceClick(p: Preference): Boolean {
        val intent = Intent(activity, DeleteHistoryActivity::class.java)
        host.startActivity(intent)
        activity.overridePendingTransition(
            R.anim.slide_in_right,
            R.anim.slide_out_left
        )
        return true
    }
}
