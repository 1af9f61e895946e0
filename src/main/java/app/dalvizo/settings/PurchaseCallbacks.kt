/*
 * Backs four callbacks with one owner and payload pair cast per method. then removes a pending key
 * from a request deduplicator. execute asks the uploader's event store whether a transport context
 * has pending events. A click opens the web screen with a URL type extra. onAcknowledged grants a
 * non-consumable entitlement once the billing acknowledgement succeeds.
 */
package app.dalvizo.settings

import android.content.Intent
import android.util.Log
import androidx.fragment.app.FragmentActivity
import androidx.preference.Preference
import app.category.ui.SettingsFragment
import billing.AcknowledgeListener
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.Purchase
import com.fenrotia.dalvizo.R
import com.fenrotia.dalvizo.activity.WebActivity
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.Task
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import messaging.RequestDeduplicator
import models.billing.BillingRepository
import runtime.TransportContext
import synchronization.SyncGuard

class PurchaseCallbacks(private val owner: Any, private val payload: Any) :
        AcknowledgeListener,
        Preference.OnPreferenceClickListener,
        SyncGuard.CriticalSection<Any?>,
        Continuation<Any?, Any?> {

    override fun then(task: Task<Any?>): Any? {
        val deduplicator = owner as RequestDeduplicator
        // Removal happens while holding the deduplicator's monitor, so it does not interleave with
        // other code that locks the same object; afterwards the same key can be requested again.
        synchronized(deduplicator) { deduplicator.pendingRequests.remove(payload as String) }
        // Returns the incoming task itself, so the next step in the chain sees the original result
        // or failure.
        return task

    }

    override fun execute(): Any? {
        return (owner as Uploader).eventStore.hasPendingEventsFor(payload as TransportContext)
    }

    override fun onPreferenceClick(preference: Preference): Boolean {
        val activity = owner as FragmentActivity
        val fragment = payload as SettingsFragment
        val intent = Intent(activity, WebActivity::class.java)
        intent.putExtra("com.fenrotia.dalvizo.URL_TYPE", 1)
        fragment.startActivity(intent)
        activity.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left)
        return true
    }

    override fun onAcknowledged(billingResult: com.android.billingclient.api.BillingResult) {
        val repo = owner as BillingRepository
        val nonConsumablePurchase = payload as Purchase
        if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
            // Each successful acknowledgement starts a fresh scope with its own Job on the main
            // dispatcher, so the grant is not tied to any caller's lifecycle.
            CoroutineScope(Job() + Dispatchers.Main).launch {
                repo.disburseNonConsumableEntitlement(nonConsumablePurchase)
            }
        } else {
            // For a non-OK code the purchase is only logged, and nothing here retries the
            // acknowledgement.
            Log.d("BillingRepository", "acknowledgeNonConsumablePurchasesAsync response is " + billingResult.debugMessage)
        }
    }

}
