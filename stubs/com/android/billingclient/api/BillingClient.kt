// Stand-in for the Play Billing library (com.android.billingclient.api is not served here). A billing
// service is not rebuilt: this client connects and answers unpaid, with subscriptions supported, no
// product details and no purchases; nothing can be bought through it.
package com.android.billingclient.api

import android.content.Context
import android.util.Log
import app.tasks.BillingLogEvents

class BillingResult(val responseCode: Int, val debugMessage: String = "")

interface BillingClientStateListener {
    fun onBillingSetupFinished(billingResult: BillingResult)
    fun onBillingServiceDisconnected()
}

interface PurchasesUpdatedListener {
    fun onPurchasesUpdated(billingResult: BillingResult, purchases: MutableList<Purchase>?)
}

fun interface PurchasesResponseListener {
    fun onQueryPurchasesResponse(billingResult: BillingResult, purchases: MutableList<Purchase>)
}

fun interface ProductDetailsResponseListener {
    fun onProductDetailsResponse(billingResult: BillingResult, productDetailsList: MutableList<ProductDetails>)
}

class Purchase(val products: List<String>, val purchaseToken: String, val purchaseState: Int) {
    object PurchaseState {
        const val PURCHASED = 1
    }
}

class ProductDetails(
    val productId: String,
    val productType: String,
    val title: String,
    val name: String,
    val description: String,
    val subscriptionOfferDetails: List<SubscriptionOfferDetails>?
) {
    class SubscriptionOfferDetails(val pricingPhases: PricingPhases)
    class PricingPhases(val pricingPhaseList: List<PricingPhase>)
    class PricingPhase(val formattedPrice: String, val priceAmountMicros: Long, val billingPeriod: String, val billingCycleCount: Int)
}

class QueryPurchasesParams private constructor(val productType: String) {
    class Builder {
        private var productType = BillingClient.ProductType.SUBS
        fun setProductType(productType: String) = apply { this.productType = productType }
        fun build() = QueryPurchasesParams(productType)
    }

    companion object {
        @JvmStatic
        fun newBuilder() = Builder()
    }
}

class QueryProductDetailsParams private constructor(val productList: List<Product>) {
    class Product private constructor(val productId: String, val productType: String) {
        class Builder {
            private var productId = ""
            private var productType = BillingClient.ProductType.SUBS
            fun setProductId(productId: String) = apply { this.productId = productId }
            fun setProductType(productType: String) = apply { this.productType = productType }
            fun build() = Product(productId, productType)
        }

        companion object {
            @JvmStatic
            fun newBuilder() = Builder()
        }
    }

    class Builder {
        private var productList = emptyList<Product>()
        fun setProductList(productList: List<Product>) = apply { this.productList = productList }
        fun build() = QueryProductDetailsParams(productList)
    }

    companion object {
        @JvmStatic
        fun newBuilder() = Builder()
    }
}

abstract class BillingClient {
    object FeatureType {
        const val SUBSCRIPTIONS = "subscriptions"
    }

    object ProductType {
        const val SUBS = "subs"
    }

    object BillingResponseCode {
        const val SERVICE_TIMEOUT = -3
        const val SERVICE_DISCONNECTED = -1
        const val OK = 0
        const val ITEM_ALREADY_OWNED = 7
    }

    abstract val isReady: Boolean
    abstract fun isFeatureSupported(feature: String): BillingResult
    abstract fun startConnection(listener: BillingClientStateListener)
    abstract fun queryPurchasesAsync(params: QueryPurchasesParams, listener: PurchasesResponseListener)
    abstract fun queryProductDetailsAsync(params: QueryProductDetailsParams, listener: ProductDetailsResponseListener)

    /** Nothing is ever bought, so the purchase listener is never called. */
    class Builder internal constructor(context: Context) {
        fun setListener(listener: PurchasesUpdatedListener) = this
        fun enablePendingPurchases() = this
        fun build(): BillingClient = BillingClientImpl()
    }

    companion object {
        @JvmStatic
        fun newBuilder(context: Context) = Builder(context)
    }
}

/** a is the connection state (0 disconnected, 2 connected) and g the bound service, as g_2 and CallbackTask use them. */
class BillingClientImpl internal constructor() : BillingClient() {
    var a = 0
    var g: Any? = null

    override val isReady: Boolean
        get() = a == 2 && g != null

    /**
     * The feature argument is not checked: any feature is reported OK once connected. The real
     * library asks Google Play whether the feature is supported.
     */
    override fun isFeatureSupported(feature: String) =
        if (isReady) BillingResult(BillingResponseCode.OK)
        else BillingResult(BillingResponseCode.SERVICE_DISCONNECTED, "Billing service is not connected.")

    /**
     * The connection is made, and OK is reported to the listener, synchronously inside this call.
     * The real library binds to the Play service and reports the result later.
     */
    override fun startConnection(listener: BillingClientStateListener) {
        a = 2
        g = this
        g_2(this, listener).a(BillingResult(BillingResponseCode.OK))
    }

    override fun queryPurchasesAsync(params: QueryPurchasesParams, listener: PurchasesResponseListener) =
        listener.onQueryPurchasesResponse(isFeatureSupported(FeatureType.SUBSCRIPTIONS), ArrayList())

    override fun queryProductDetailsAsync(params: QueryProductDetailsParams, listener: ProductDetailsResponseListener) =
        listener.onProductDetailsResponse(isFeatureSupported(FeatureType.SUBSCRIPTIONS), ArrayList())

    /** Logs a billing event. */
    fun r(event: BillingLogEvents.Event) {
        // The event is only written to the log here.
        Log.w("BillingClient", event.toString())
    }
}

/** The client's connection to the billing service: it tells the state listener how setting up ended. */
class g_2(val d: BillingClientImpl, private val listener: BillingClientStateListener) {
    fun a(result: BillingResult) = listener.onBillingSetupFinished(result)
}

/** Results the client hands out. */
object i_2 {
    val k = BillingResult(BillingClient.BillingResponseCode.SERVICE_TIMEOUT, "Timeout communicating with service.")
}
