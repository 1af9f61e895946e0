/*
 * On a preference click, opens the category editor from the settings fragment with a slide
 * transition. As a critical section, it loads one batch of events for a transport context from the
 * uploader's event store.
 */
package app.dalvizo.settings

import android.content.Intent
import androidx.fragment.app.FragmentActivity
import androidx.preference.Preference
import app.category.ui.SettingsFragment
import com.fenrotia.dalvizo.R
import com.fenrotia.dalvizo.activity.EditCategoryActivity
import runtime.TransportContext
import synchronization.SyncGuard

/**
 * The click casts owner and payload to FragmentActivity and SettingsFragment; execute casts
 * them to Uploader and TransportContext.
 */
class EditCategoryLauncher(private val owner: Any, private val payload: Any) :
        Preference.OnPreferenceClickListener,
        SyncGuard.CriticalSection<Any?> {
    override fun onPreferenceClick(preference: Preference): Boolean {
        val fragment = payload as SettingsFragment
        val activity = owner as FragmentActivity
        fragment.startActivity(Intent(activity, EditCategoryActivity::class.java))
        // Applied right after startActivity so this launch uses the slide animation.
        activity.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left)
        return true
    }

    override fun execute(): Any? {
        // The loaded batch is returned as the section's result for the caller of the guard.
        return (owner as Uploader).eventStore.loadBatch(payload as TransportContext)
    }
}
