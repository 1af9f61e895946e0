/*
 * Starts app-wide services and holds state shared by the activities. onCreate configures Realm,
 * converts a legacy font preference, seeds default categories and symbols into empty tables,
 * creates the speech holder and sets its rate, then sets up billing and purchases. The lifecycle
 * callbacks count started activities to detect the app coming to the foreground. When a pass lock
 * is enabled and a code is stored, they open PassLockActivity in check mode. The companion holds
 * mutable globals that other code reads and writes directly.
 */
package common

import android.annotation.SuppressLint
import android.app.Activity
import android.app.Application
import android.content.Intent
import android.os.Bundle
import android.view.View
import ads.AdBannerView
import android.preference.PreferenceManager
import billing.BillingPurchaseManager
import com.fenrotia.dalvizo.R
import com.fenrotia.dalvizo.activity.PassLockActivity
import com.revenuecat.purchases.LogLevel
import com.revenuecat.purchases.Purchases
import com.revenuecat.purchases.PurchasesConfiguration
import defaults.CategoryInitializer
import defaults.SymbolInitializer
import fonts.FontLists
import io.realm.Realm
import io.realm.RealmConfiguration
import migration.AppRealmMigration
import model.CategoryData
import model.SymbolData
import speech.AppStateHolder
import java.util.ArrayList

class MyApplication : Application(), Application.ActivityLifecycleCallbacks {
    /**
     * Incremented in onActivityStarted and decremented in onActivityStopped, so it is 0 exactly
     * when no activity is started.
     */
    private var startedActivityCount = 0
    /**
     * Example: rotating an activity stops it (count 1 to 0, flag true), then starts the new
     * instance (0 to 1). The flag keeps that restart from prompting the lock.
     */
    private var changingConfigurations = false
    override fun onActivityCreated(activity: Activity, bundle: Bundle?) {}
    override fun onActivityStarted(activity: Activity) {
        startedActivityCount++
        if (startedActivityCount == 1 && !changingConfigurations && !passLockShown) { //foreground
            val pref =
                getSharedPreferences(PreferenceManager.getDefaultSharedPreferencesName(this), MODE_PRIVATE)
            val isPassLock = pref.getBoolean(getString(R.string.key_pass_lock), false)
            val passCode = pref.getString(getString(R.string.key_pass_code), "") ?: ""
            if (isPassLock && passCode.isNotEmpty()) {
                val intent = Intent(activity, PassLockActivity::class.java)
                intent.putExtra(
                    "com.fenrotia.dalvizo.EXTRA_VIEW_TYPE",
                    PassLockActivity.ViewType.CHECK.rawValue
                )
                activity.startActivity(intent)
                // Blocks further lock prompts until PassLockActivity closes.
                passLockShown = true
            } else if (passCode.isEmpty()) {
                val editor = pref.edit()
                editor.putBoolean(getString(R.string.key_pass_lock), false)
                editor.apply()
            }
        }
    }

    override fun onActivityResumed(activity: Activity) {}
    override fun onActivityPaused(activity: Activity) {}
    override fun onActivityStopped(activity: Activity) {
        changingConfigurations = activity.isChangingConfigurations
        startedActivityCount--
    }

    override fun onActivitySaveInstanceState(activity: Activity, bundle: Bundle) {}
    override fun onActivityDestroyed(activity: Activity) {}
    override fun onCreate() {
        super.onCreate()
        registerActivityLifecycleCallbacks(this)
        Realm.init(this)
        val config = RealmConfiguration.Builder()
            .deleteRealmIfMigrationNeeded()
            .schemaVersion(3)
            .migration(AppRealmMigration())
            .build()
        // Must be set before getDefaultInstance below, which opens the store with this
        // configuration.
        Realm.setDefaultConfiguration(config)
        val pref =
            getSharedPreferences(PreferenceManager.getDefaultSharedPreferencesName(this), MODE_PRIVATE)
        val fontType = pref.getString(getString(R.string.key_font_type), "System Default")
        // A stored legacy font name gets ".ttf" appended and kind 1, so a value X becomes X.ttf.
        // "System Default" is used when nothing is stored.
        if (FontLists.legacyNames.contains(fontType)) {
            val font = "$fontType.ttf"
            getSharedPreferences(
                PreferenceManager.getDefaultSharedPreferencesName(this),
                MODE_PRIVATE
            ).edit()
                .putInt(getString(R.string.key_font_kind), 1)
                .putString(getString(R.string.key_font_type), font)
                .apply()
        }
        val realm = Realm.getDefaultInstance()
        if (realm.where<CategoryData>(CategoryData::class.java).findAll().isEmpty()) {
            // Seeds categories with one transaction per index from 0 to 2, only when the table is
            // empty, so restarts don't duplicate them.
            for (i in 0..2) {
                realm.executeTransaction(CategoryInitializer(realm, i))
            }
        }
        if (realm.where<SymbolData>(SymbolData::class.java).findAll().isEmpty()) {
            val symbols = arrayOf("＿", "", "", "", "", "…", "―")
            val altSymbols = arrayOf("\u3000", "。", "!", "？", "「」", "……", "――")
            // The range 0..6 matches the seven entries in each array, so both arrays must keep
            // that length.
            for (i in 0..6) {
                realm.executeTransaction(SymbolInitializer(realm, i, symbols, altSymbols))
            }
        }
        // Must be assigned before getSpeakManager on the next lines, since reading an unset
        // lateinit throws.
        speakManager = AppStateHolder(this)
        val speed = pref.getFloat(getString(R.string.key_speech_speed), 1f)
        val tts = AppHelper.getSpeakManager().tts
        // Any ongoing speech is stopped before the saved rate (default 1.0) is applied.
        if (tts.isSpeaking) tts.stop()
        tts.setSpeechRate(speed)
        BillingPurchaseManager.instance.initialize(this)
        Purchases.logLevel = LogLevel.DEBUG
        Purchases.configure(PurchasesConfiguration.Builder(this, "goog_YOUR_REVENUECAT_API_KEY").build())
    }

    object AppHelper {
        fun hideAdView() {
            // adView is lateinit, so this throws unless other code has assigned it first.
            adView.visibility = View.GONE
            adHidden = true
        }

        fun getSpeakManager(): AppStateHolder {
            return speakManager
        }
    }

    companion object {
        @SuppressLint("StaticFieldLeak")
        lateinit var speakManager: AppStateHolder
        var isEditMode = false
        var currentPage = 0
        var isPassLockChecked = false
        var passLockShown = false
        @SuppressLint("StaticFieldLeak")
        lateinit var adView: AdBannerView
        var adHidden = false
        /**
         * Elements are typed as Any, so readers must cast them.
         */
        val selectedMemos = ArrayList<Any>()
        var categoriesChanged = true
    }
}
