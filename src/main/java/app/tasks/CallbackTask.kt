/*
 * Runs one deferred action, chosen by kind, and casts target to the type that branch expects, so a
 * target that does not match its kind throws ClassCastException only when run is called. The
 * branches clear state and log an event, invoke a lambda, resume an ad view's manager, report a
 * service disconnect, or send storage consent to a service.
 */
package app.tasks

import android.os.RemoteException
import ads.AdViewHost
import com.android.billingclient.api.g_2
import com.android.billingclient.api.i_2
import com.google.android.gms.internal.ads.zzbwj
import connection.ServiceConnectionListener
import logging.AdLog
import measurement.ConsentManager

/**
 * Runs one of several deferred callbacks; [kind] selects which one and how [target] is used.
 */
class CallbackTask(
    val target: Any,
    val kind: Int,
) : Runnable {

    override fun run() {
        when (kind) {
            0 -> {
                val m = target as g_2
                m.d.a = 0
                m.d.g = null
                val r = i_2.k
                m.d.r(BillingLogEvents.create(24, 6, r))
                m.a(r)
            }

            // Kind 1 wraps a plain Kotlin lambda with no arguments.
            1 -> (target as () -> Unit).invoke()

            2 -> {
                val adView = target as AdViewHost
                // A RemoteException from the remote call is only logged, while an
                // IllegalStateException anywhere in this block is reported with the view's
                // context.
                try {
                    val client = adView.client
                    try {
                        client.manager?.zzB()
                    } catch (e: RemoteException) {
                        AdLog.logError("#007 Could not call remote method.", e)
                    }
                } catch (e: IllegalStateException) {
                    zzbwj.zza(adView.context).zzh(e, "BaseAdView.resume")
                }
            }

            3 -> (target as ServiceConnectionListener).reportError(2, "Service disconnected")

            else -> {
                val consentManager = target as ConsentManager
                val service = consentManager.service
                if (service == null) {
                    consentManager.zzj().error.report("Failed to send storage consent settings to service")
                } else {
                    try {
                        service.sendStorageConsent(consentManager.createRequest(false))
                        // This runs only if sendStorageConsent returned without throwing.
                        consentManager.afterServiceCall()
                    } catch (e: RemoteException) {
                        consentManager.zzj().error.reportWithValue("Failed to send storage consent settings to the service", e)
                    }
                }
            }
        }
    }
}
