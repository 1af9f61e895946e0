// Stand-in for the Play Billing library's log events, which the minifier moved into this package.
package app.tasks

import com.android.billingclient.api.BillingResult

object BillingLogEvents {
    class Event(val failureReason: Int, val operationType: Int, val responseCode: Int, val debugMessage: String) {
        override fun toString() =
            "failure $failureReason in operation $operationType: $responseCode $debugMessage"
    }

    fun create(failureReason: Int, operationType: Int, result: BillingResult) =
        Event(failureReason, operationType, result.responseCode, result.debugMessage)
}
