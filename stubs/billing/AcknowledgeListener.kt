// Stand-in for the Play Billing library's AcknowledgePurchaseResponseListener, under the name the files use.
package billing

import com.android.billingclient.api.BillingResult

fun interface AcknowledgeListener {
    fun onAcknowledged(billingResult: BillingResult)
}
