/*
 * Backs several settings and library callbacks with one target cast per method. A click composes a
 * support email. receive forwards a bundle to an analytics receiver, and execute resets the
 * uploader's metrics. raise unregisters a storage task and reports it as complete. onChanged
 * passes billing data to an observer function. checkPremiumSubscription posts the saved purchase
 * token to a server, and handle stores a crash-reporting native component once its provider
 * becomes available.
 */
package app.dalvizo.settings

import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.util.Log
import androidx.lifecycle.Observer
import androidx.preference.Preference
import androidx.preference.PreferenceManager
import analytics.AnalyticsForwarder
import app.category.ui.SettingsFragment
import breadcrumbs.BundleReceiver
import com.fenrotia.dalvizo.activity.BillingActivity
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.firebase.storage.StorageTask
import com.google.firebase.storage.StorageTaskManager
import com.google.firebase.storage.TaskListenerImpl
import crashlytics.NativeComponent
import crashlytics.NativeComponentDeferred
import com.github.kittinunf.fuel.core.Encoding
import com.github.kittinunf.fuel.core.FuelManager
import com.github.kittinunf.fuel.core.Method
import com.google.firebase.inject.Deferred
import com.google.firebase.inject.Provider
import models.billing.BillingRepository
import models.billing.ResultHandler
import premium.PremiumChecker
import synchronization.SyncGuard

class SettingsActionHandler(private val target: Any) :
        Preference.OnPreferenceClickListener,
        BundleReceiver,
        TaskListenerImpl.OnRaise<Any, StorageTask.SnapshotBase>,
        Deferred.DeferredHandler<Any?>,
        Observer<Any?>,
        SyncGuard.CriticalSection<Any?> {
    override fun onPreferenceClick(preference: Preference): Boolean {
        val fragment = target as SettingsFragment
        val intent = Intent(Intent.ACTION_SENDTO)
                .apply {
            // A mailto: URI with ACTION_SENDTO limits the choice of handlers to email apps.
            data = Uri.parse("mailto:")
            putExtra(Intent.EXTRA_EMAIL, arrayOf("support@mail.example"))
            putExtra(Intent.EXTRA_SUBJECT,
                    "\u30ab\u30c6\u30b4\u30ea\u30e1\u30e2\u5e33\u306e\u304a\u554f\u3044\u5408\u308f\u305b")
            // The three placeholders are filled in order with the app version, the device model
            // and the Android release.
            val body: String = "\u304a\u554f\u3044\u5408\u308f\u305b\n\n\n\n\n\n\n\n\nApp Ver:%s\nDevise:%s\nAndroid OS Ver:%s"
                    .format("1.4.8", Build.MODEL, Build.VERSION.RELEASE)
            putExtra(Intent.EXTRA_TEXT, body)
        }
        // Starting only when some activity resolves avoids an ActivityNotFoundException on devices
        // without a mail app; the click still counts as handled either way.
        if (intent.resolveActivity(fragment.requireActivity().packageManager) != null) fragment.startActivity(intent)
        return true
    }

    override fun receive(bundle: Bundle) {
        (target as AnalyticsForwarder).receiver.receive(bundle)
    }

    override fun execute(): Any? {
        (target as Uploader).metricsStore.resetMetrics()
        return null
    }

    /**
     * Unlike DelegateCallback.raise, this hands the storage task itself to a completion listener
     * rather than passing the snapshot.
     */
    override fun raise(listener: Any, snapshot: StorageTask.SnapshotBase) {
        val storageTask = target as StorageTask<*>
        // The task is unregistered before the listener is told it has completed.
        StorageTaskManager.INSTANCE.unRegister(storageTask)
        (listener as OnCompleteListener<Any?>).onComplete(storageTask as Task<Any?>)
    }

    override fun onChanged(inApp: Any?) {
        // target must be a function of one argument, which BillingActivity.notifyObserver receives
        // along with the changed value.
        BillingActivity.notifyObserver(inApp, target as (Any?) -> Unit)
    }

    fun checkPremiumSubscription(result: PremiumChecker.Callback) {
        with (target as BillingRepository) {
            val sp = PreferenceManager.getDefaultSharedPreferences(application.applicationContext)
            // A missing key and a null value both become an empty string, and an empty token means
            // no request is sent and the callback is never invoked.
            val token = sp.getString("keyPurchaseToken", "") ?: ""
            if (token.isNotEmpty()) {
                val params = listOf(
                        Pair("package_name", application.applicationContext.packageName),
                        Pair("product_id", "premium"),
                        Pair("token", token))
                val manager = FuelManager.instance
                // The request combines the package name, product id and token with any base
                // parameters configured on the shared manager.
                val billingRequest = Encoding(
                        Method.POST,
                        "https://backend.example/api/android_subscriptions_detail.php",
                        null,
                        params + manager.baseParams).request
                // The response arrives asynchronously as a string, and ResultHandler receives both
                // the repository and the caller's callback.
                manager.request(billingRequest)
                        .responseString(ResultHandler(this, result))
            }
        }
    }

    override fun handle(provider: Provider<Any?>) {
        val deferred = target as NativeComponentDeferred
        // Checking isLoggable first skips the debug message unless debug logging is enabled for
        // this tag.
        if (Log.isLoggable("FirebaseCrashlytics", Log.DEBUG)) {
            Log.d("FirebaseCrashlytics", "Crashlytics native component now available.", null)
        }
        val component = provider.get() as NativeComponent
        // Stores the resolved component on the deferred holder so that later reads of
        // availableComponent see it instead of the earlier empty state.
        deferred.availableComponent.set(component)
    }
}
