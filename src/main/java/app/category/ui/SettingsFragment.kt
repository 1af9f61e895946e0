package app.category.ui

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
import preferencexml.PreferenceXmlInflater
import privacy.PrivacyPolicyListener
import recommend.RecommendedAppsListener
import view.NovelCustomPreference

class SettingsFragment : PreferenceFragmentCompat() {

    companion object {
        const val DEFAULT_CODE = 0
    }

    /**
     * Reloads the pass-lock checkbox from storage, false when unset, and shows the lock image only
     * while ads are not hidden.
     */
    override fun G() {
        super.G()
        val sharePref = PreferenceManager.getDefaultSharedPreferences(activity)
        findPreference<CheckBoxPreference>(getString(R.string.key_pass_lock))?.apply {
            J(sharePref.getBoolean(
                getString(R.string.key_pass_lock),
                false
            ))
        }
        findPreference<NovelCustomPreference>(getString(R.string.key_novel_custom))?.apply {
            if (MyApplication.adHidden) {
                lockImage?.visibility = View.GONE
            } else {
                lockImage?.visibility = View.VISIBLE
            }
        }
    }

    override fun V(rootKey: String?) {
        val manager = f0 ?: throw RuntimeException("This should be called after super.onCreate.")
        val context = this.context

        // Inflate from xml resource.
        manager.e = true
        val inflater = PreferenceXmlInflater(context, manager)
        val xml = context!!.resources.getXml(R.xml.pref_general)
        // Closed in finally so the parser is released even if inflation throws.
        val group = try {
            inflater.inflate(xml)
        } finally {
            xml.close()
        }
        // The XML root must be a PreferenceScreen, or this cast throws.
        val root = group as PreferenceScreen
        var screen: Preference? = root
        root.s(manager)
        val editor = manager.d
        if (editor != null) {
            editor.apply()
        }
        manager.e = false

        // With a rootKey, that key's preference is shown instead. It must itself be a
        // PreferenceScreen, or IllegalArgumentException is thrown.
        if (rootKey != null) {
            screen = root.findPreference(rootKey)
            if (screen !is PreferenceScreen) {
                throw IllegalArgumentException("Preference object with key $rootKey is not a PreferenceScreen")
            }
        }
        applyPreferenceScreen(screen as PreferenceScreen)

        // Click handlers are attached only while an activity is present. Keys missing from the XML
        // are skipped silently.
        activity?.let { activity ->
                findPreference<Preference>("billing")?.also {
                    // billing and support_page share SettingsClickListener and are distinguished
                    // by kind 0 and 1.
                    it.e = SettingsClickListener(0,activity,this)
            }
                findPreference<Preference>("edit_category")?.also {
                    it.e = EditCategoryLauncher(activity,this)
            }
            findPreference<Preference>("pass_lock")?.also {
                it.e = PassLockClickListener(activity,this)
            }
            findPreference<Preference>("backup")?.also {
                    it.e = BackupLauncher(activity,this)
            }
            findPreference<Preference>("delete_history")?.also {
                    it.e = DeleteHistoryClickListener(activity,this)
            }
            findPreference<Preference>("font_size")?.also {
                    it.e = FontSettingLauncher(activity,this)
            }
            findPreference<Preference>("support_page")?.also {
                    it.e = SettingsClickListener(1,activity,this)
            }
            findPreference<Preference>("support_privacy")?.also {
                    it.e = PrivacyPolicyListener(activity,this)
            }
            findPreference<Preference>("support_request")?.also {
                    it.e = PurchaseCallbacks(activity,this)
            }
            findPreference<Preference>("support_contact")?.also {
                    it.e = SettingsActionHandler(this)
            }
            findPreference<Preference>("review")?.also {
                    it.e = DelegateCallback(activity)
            }
            findPreference<Preference>("recommended_apps")?.also {
                    it.e = RecommendedAppsListener(this)
            }
        }
    }

    fun applyPreferenceScreen(newPreferenceScreen: PreferenceScreen?) {
        val manager = f0
        val oldPref = manager.g
        // Identity check: setting the same screen again skips detaching the old one and posting
        // message 1, but the refresh loop below still runs.
        val result = oldPref !== newPreferenceScreen
        if (result) {
            oldPref?.v()
            manager.g = newPreferenceScreen
        }
        if (result && newPreferenceScreen != null) {
            h0 = true
            // Message 1 is posted only if none is already queued, so repeated calls do not stack.
            if (i0 && !k0.hasMessages(1)) {
                k0.obtainMessage(1).sendToTarget()
            }
        }
        // Clear the flag and refresh every preference, including those inside categories.
        if (newPreferenceScreen != null) {
            val count = newPreferenceScreen.L()
            for (i in 0 until count) {
                val group = newPreferenceScreen.getPreference(i)
                // Categories are walked one level deep, and groups nested further are not visited.
                // A category itself is also cleared by the check after the when.
                when(group) {
                    is PreferenceCategory -> {
                        val size = group.L()
                        (0 until size)
                            .map { group.getPreference(it)}
                            .filter { it.J }
                            .forEach {
                                it.J = false
                                it.o()
                            }
                    }
                }
                group.takeIf { p-> p.J }?.apply {
                    J = false
                    o()
                }
            }
        }
    }
}
