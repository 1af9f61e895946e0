/*
 * Handles two settings preferences by kind: 0 opens BillingActivity, and any other value opens
 * WebActivity with URL_TYPE 0. In both cases the activity is started through the host fragment
 * with a slide-in transition, and the click is reported as handled. Events it receives as an
 * observer are passed on to the activity and the host.
 */
package app.category.ui

import android.content.Intent
import androidx.fragment.app.FragmentActivity
import androidx.preference.Preference
import com.fenrotia.dalvizo.R
import com.fenrotia.dalvizo.activity.BillingActivity
import com.fenrotia.dalvizo.activity.WebActivity
import observer.ObserverEvent
import observer.ObserverHub

class SettingsClickListener(val kind: Int, val activity: Any, val host: Any): Preference.OnPreferenceClickListener, ObserverHub.Observer {
    override fun onPreferenceClick(preference: Preference): Boolean {
        when (kind) {
            0 -> {
                // activity and host are typed Any, so they must be a FragmentActivity and a
                // SettingsFragment, or these casts throw ClassCastException.
                val activity = activity as FragmentActivity
                val host = host as SettingsFragment
                val intent = Intent(activity, BillingActivity::class.java)
                host.startActivity(intent)
                activity.overridePendingTransition(
                    R.anim.slide_in_right,
                    R.anim.slide_out_left
                )
            }
            else -> {
                val activity = activity as FragmentActivity
                val host = host as SettingsFragment
                val intent = Intent(
                    activity,
                    WebActivity::class.java
                ).apply {
                    putExtra("com.fenrotia.dalvizo.URL_TYPE", 0)
                }
                host.startActivity(intent)
                activity.overridePendingTransition(
                    R.anim.slide_in_right,
                    R.anim.slide_out_left
                )
            }
        }
        return true
    }

    /**
     * Passes the event to the activity first and then to the host; each must implement
     * ObserverHub.Observer for its cast to succeed.
     */
    override fun onEvent(event: ObserverEvent) {
        (activity as ObserverHub.Observer).onEvent(event)
        (host as ObserverHub.Observer).onEvent(event)
    }
}
