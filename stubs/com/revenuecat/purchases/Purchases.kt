// Stand-in for RevenueCat (com.revenuecat.purchases 8.10.0 is served, but it needs the unserved billing
// client and RevenueCat's own server). A billing service is not rebuilt: the offering has one monthly
// package whose price comes from the system property revenuecat.price, a purchase never completes and
// a restore finds no active entitlement.
package com.revenuecat.purchases

import android.app.Activity
import android.content.Context

enum class LogLevel { VERBOSE, DEBUG, INFO, WARN, ERROR }

class PurchasesConfiguration private constructor(val context: Context, val apiKey: String) {
    class Builder(private val context: Context, private val apiKey: String) {
        fun build() = PurchasesConfiguration(context, apiKey)
    }
}

class Price(val formatted: String)

class StoreProduct(val id: String, val price: Price)

class Package(val identifier: String, val product: StoreProduct)

class Offering(val identifier: String, val availablePackages: List<Package>)

class Offerings(val current: Offering?)

class EntitlementInfo(val identifier: String)

class EntitlementInfos(val active: Map<String, EntitlementInfo>)

class CustomerInfo(val entitlements: EntitlementInfos)

class StoreTransaction

class PurchasesError(val message: String) {
    override fun toString() = "PurchasesError(message=$message)"
}

class PurchaseParams private constructor(val activity: Activity, val packageToPurchase: Package) {
    class Builder(private val activity: Activity, private val packageToPurchase: Package) {
        fun build() = PurchaseParams(activity, packageToPurchase)
    }
}

class Purchases private constructor(val configuration: PurchasesConfiguration) {
    internal val offerings: Offerings
        get() {
            val price = Price(System.getProperty("revenuecat.price") ?: "¥300")
            return Offerings(Offering("default", listOf(Package("\$rc_monthly", StoreProduct("premium", price)))))
        }

    companion object {
        /**
         * Only stored here; nothing in this stub reads it, whereas RevenueCat uses it to filter
         * its own log output.
         */
        var logLevel = LogLevel.INFO

        @JvmStatic
        lateinit var sharedInstance: Purchases
            private set

        @JvmStatic
        fun configure(configuration: PurchasesConfiguration): Purchases =
            Purchases(configuration).also { sharedInstance = it }
    }
}

/**
 * onError is never called, and onSuccess runs before this call returns; RevenueCat can report a
 * failed fetch through onError.
 */
fun Purchases.getOfferingsWith(onError: (PurchasesError) -> Unit, onSuccess: (Offerings) -> Unit) =
    onSuccess(offerings)

fun Purchases.purchaseWith(
    purchaseParams: PurchaseParams,
    onError: (error: PurchasesError, userCancelled: Boolean) -> Unit,
    onSuccess: (storeTransaction: StoreTransaction?, customerInfo: CustomerInfo) -> Unit
) = onError(PurchasesError("Purchases are not available in this build."), false)

fun Purchases.restorePurchasesWith(onError: (PurchasesError) -> Unit, onSuccess: (CustomerInfo) -> Unit) =
    onSuccess(CustomerInfo(EntitlementInfos(emptyMap())))
