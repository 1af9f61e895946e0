/*
 * Builds the settings screen from R.xml.pref_general and attaches a click listener to each
 * preference it finds by key. On every resume it syncs the pass-lock checkbox with the stored
 * value. It also shows or hides the lock image on the custom preference, depending on
 * MyApplication.adHidden. Whenever a screen is set, the reserved icon space is removed from its
 * preferences so that titles are not indented.
 */
package app.category.ui

import android.os.Bundle
import android.view.View
import androidx.preference.CheckBoxPreference
import androidx.preference.Preference
import androidx.preference.PreferenceCategory
import androidx.preference.PreferenceFragmentCompat
import androidx.preference.PreferenceManager
import androidx.preference.PreferenceScreen
import app.dalvizo.settings.BackupLauncher
import app.dalvizo.settings.DelegateCallback
import app.dalvizo.settings.EditCategoryLauncher
import app.dalvizo.settings.FontSettingLauncher
import app.dalvizo.settings.PurchaseCallbacks
import app.dalvizo.settings.SettingsActionHandler
import common.MyApplication
import com.fenrotia.dalvizo.R
import privacy.PrivacyPolicyListener
import recommend.RecommendedAppsListener
import view.NovelCustomPreference

class SettingsFragment : PreferenceFragmentCompat() {

    companion object {
        const val DEFAULT_CODE = 0
    }

    override fun onResume() {
        super.onResume()
        val sharePref = PreferenceManager.getDefaultSharedPreferences(requireActivity())
        findPreference<CheckBoxPreference>(getString(R.string.key_pass_lock))?.apply {
            // Reads with a default of false, so the box stays unchecked until a value is stored.
            // It is refreshed on every resume so that it shows the stored value after returning
            // from another screen.
            isChecked = sharePref.getBoolean(
                getString(R.string.key_pass_lock),
                false
            )
        }
        findPreference<NovelCustomPreference>(getString(R.string.key_novel_custom))?.apply {
            // The lock image is hidden when ads are hidden and shown otherwise.
            if (MyApplication.adHidden) {
                lockImage?.visibility = View.GONE
            } else {
                lockImage?.visibility = View.VISIBLE
            }
        }
    }

    override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) {
        // Loading the XML goes through setPreferenceScreen below, which removes the icon space.
        setPreferencesFromResource(R.xml.pref_general, rootKey)

        // No listener is attached while there is no activity. A lookup is skipped when its key is
        // not in the XML. The same SettingsClickListener class serves both billing, as kind 0, and
        // support_page, as kind 1.
        activity?.let { activity ->
                findPreference<Preference>("billing")?.also {
                    it.onPreferenceClickListener = SettingsClickListener(0,activity,this)
            }
                findPreference<Preference>("edit_category")?.also {
                    it.onPreferenceClickListener = EditCategoryLauncher(activity,this)
            }
            findPreference<Preference>("pass_lock")?.also {
                it.onPreferenceClickListener = PassLockClickListener(activity,this)
            }
            findPreference<Preference>("backup")?.also {
                    it.onPreferenceClickListener = BackupLauncher(activity,this)
            }
            findPreference<Preference>("delete_history")?.also {
                    it.onPreferenceClickListener = DeleteHistoryClickListener(activity,this)
            }
            findPreference<Preference>("font_size")?.also {
                    it.onPreferenceClickListener = FontSettingLauncher(activity,this)
            }
            findPreference<Preference>("support_page")?.also {
                    it.onPreferenceClickListener = SettingsClickListener(1,activity,this)
            }
            findPreference<Preference>("support_privacy")?.also {
                    it.onPreferenceClickListener = PrivacyPolicyListener(activity,this)
            }
            findPreference<Preference>("support_request")?.also {
                    it.onPreferenceClickListener = PurchaseCallbacks(activity,this)
            }
            findPreference<Preference>("support_contact")?.also {
                    it.onPreferenceClickListener = SettingsActionHandler(this)
            }
            findPreference<Preference>("review")?.also {
                    it.onPreferenceClickListener = DelegateCallback(activity)
            }
            findPreference<Preference>("recommended_apps")?.also {
                    it.onPreferenceClickListener = RecommendedAppsListener(this)
            }
        }
    }

    override fun setPreferenceScreen(newPreferenceScreen: PreferenceScreen?) {
        super.setPreferenceScreen(newPreferenceScreen)
        // Clear the icon space of every preference, including those inside categories.
        if (newPreferenceScreen != null) {
            // Only the top level and the direct children of each PreferenceCategory are visited;
            // preferences nested below those keep their setting.
            val count = newPreferenceScreen.preferenceCount
            for (i in 0 until count) {
                val group = newPreferenceScreen.getPreference(i)
                when(group) {
                    is PreferenceCategory -> {
                        val size = group.preferenceCount
                        (0 until size)
                            .map { group.getPreference(it)}
                            .filter { it.isIconSpaceReserved }
                            .forEach {
                                it.isIconSpaceReserved = false
                            }
                    }
                }
                // Also applies to the top-level item, so a category clears its own icon space
                // after its children. For a screen with one category holding three preferences,
                // all four end with isIconSpaceReserved false.
                group.takeIf { p-> p.isIconSpaceReserved }?.apply {
                    isIconSpaceReserved = false
                }
            }
        }
    }
}
