/*
 * Keeps stored SkuDetail ownership in Realm in step with Google Play Billing.
 * startDataSourceConnections builds the client and connects. onBillingSetupFinished then saves the
 * "premium" product details and calls querySubscriptions. querySubscriptions passes owned
 * purchases to updateSubscriptions, which clears stale ownership and sends each purchase to
 * DisburseNonConsumable. Purchases that arrive through onPurchasesUpdated take the same
 * updateSubscriptions path. querySubscriptions also asks PurchaseSetting for the subscription
 * state through ResultHandler and posts the answer to subscriptionState.
 */
package models.billing

import android.app.Application
import android.util.Log
import androidx.lifecycle.MutableLiveData
import androidx.preference.PreferenceManager
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.QueryProductDetailsParams
import com.android.billingclient.api.QueryPurchasesParams
import com.fenrotia.dalvizo.R
import fonts.FontLists
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.realm.Realm
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import me.PurchaseSetting

class BillingRepository(val application: Application) : PurchasesUpdatedListener, BillingClientStateListener {
    /**
     * Set only by startDataSourceConnections; querySubscriptions, connectToPlayBilling and
     * onBillingSetupFinished throw UninitializedPropertyAccessException if reached before it.
     */
    private lateinit var playStoreBillingClient: BillingClient
    /**
     * The feature check picks the path: OK queries owned subscriptions, while SERVICE_DISCONNECTED
     * (which reconnects) and any other code (only logged) continue with an empty set, so every
     * stored SkuDetail is then marked not purchased.
     */
    fun querySubscriptions() {
        val updatedSkuList = HashSet<Purchase>()
        val isFeatureSupported = playStoreBillingClient.isFeatureSupported(BillingClient.FeatureType.SUBSCRIPTIONS)
        var isSubscriptionSupported = false
        if (isFeatureSupported.responseCode == BillingClient.BillingResponseCode.SERVICE_DISCONNECTED) {
            connectToPlayBilling()
        } else if (isFeatureSupported.responseCode == BillingClient.BillingResponseCode.OK) {
            isSubscriptionSupported = true
        } else {
            Log.w("BillingRepository", "isSubscriptionSupported() error: " + isFeatureSupported.debugMessage)
        }

        if (isSubscriptionSupported) {
            val params = QueryPurchasesParams.newBuilder().setProductType(BillingClient.ProductType.SUBS).build()
            // The billing result code is ignored here; the callback's list alone decides
            // ownership.
            playStoreBillingClient.queryPurchasesAsync(params) { _, purchasesList ->
                updatedSkuList.addAll(purchasesList)
                onPurchasesLoaded(updatedSkuList)
            }
        } else {
            onPurchasesLoaded(updatedSkuList)
        }
        // Independent of the purchase query: ResultHandler emits whether the reported expiry is
        // still ahead, and any error posts false, so a failed request reads as not subscribed.
        val disposable = Observable.create<Boolean> { emitter ->
            settings.requestSubscriptionState(ResultHandler(this, emitter))
        }.subscribe({
            subscriptionState.postValue(it)
        }, {
            subscriptionState.postValue(false)
        })
        compositeDisposable.add(disposable)
    }

    /** Marks what is no longer bought and, when nothing is, takes back a premium font. */
    private fun onPurchasesLoaded(updatedSkuList: Set<Purchase>) {
        updateSubscriptions(updatedSkuList)
        if (updatedSkuList.isEmpty()) {
            val app = application.applicationContext
            val prefs = PreferenceManager.getDefaultSharedPreferences(app)
            val s = prefs.getString(
                app.getString(R.string.key_font_type), "System Default"
            )
            // The fallback "System Default" used for a missing preference is reset only if that
            // list contains it; a reset writes kind 0 and label "System Default" together.
            if (s in FontLists.labelListLargeNoPurchase) {
                val pref = PreferenceManager.getDefaultSharedPreferences(app)
                val editor = pref.edit()
                editor.putInt(app.getString(R.string.key_font_kind), 0)
                editor.putString(app.getString(R.string.key_font_type), "System Default")
                editor.apply()
            }
        }
    }

    /**
     * Matches stored rows to purchases by each Purchase's first product id: a "premium" row is
     * left alone when some purchase lists "premium" first, and is set to purchased = false
     * otherwise, for example for an empty set. Ownership is only cleared here and is granted again
     * afterwards by DisburseNonConsumable.
     */
    fun updateSubscriptions(updatedSkuList: Set<Purchase>) {
        CoroutineScope(Job() + Dispatchers.Main).launch {
            //sku情報の整備
            val realm = Realm.getDefaultInstance()
            val skuInfoList = realm.where(SkuDetail::class.java).findAll()
            realm.executeTransaction {
                skuInfoList.forEach {
                    if (!updatedSkuList.any { x ->
                            it.sku == x.products.firstOrNull()
                        }) {
                        it.purchased = false
                    }
                }
                realm.setAutoRefresh(true)
                //sku削除
                skuInfoList.forEach {
                    if (!it.isValid) {
                        it.deleteFromRealm()
                    }
                }
            }
            // Runs after the transaction has committed; DisburseNonConsumable begins its own Realm
            // transaction on this thread, which would fail if nested inside executeTransaction.
            updatedSkuList.forEach {
                DisburseNonConsumable(it, this@BillingRepository).disburse()
            }
        }
    }

    companion object {
        @Volatile
        var INSTANCE: BillingRepository? = null
    }

    private val compositeDisposable = CompositeDisposable()
    private val settings = PurchaseSetting.getInstance(application)

    //Repository側でもcompositeDisposable管理
    private val subscriptionState = MutableLiveData<Boolean>()
    /**
     * OK with a list updates stored ownership, and OK with a null list does nothing;
     * ITEM_ALREADY_OWNED re-reads owned subscriptions so stored state catches up; other codes,
     * such as a user cancel, are only logged.
     */
    override fun onPurchasesUpdated(billingResult: BillingResult, purchases: MutableList<Purchase>?) {
        when (billingResult.responseCode) {
            BillingClient.BillingResponseCode.SERVICE_DISCONNECTED -> {
                connectToPlayBilling()
            }
            BillingClient.BillingResponseCode.OK -> {
                purchases?.let {
                    updateSubscriptions(it.toSet())
                }
            }
            BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED -> {
                Log.d("BillingRepository", billingResult.debugMessage)
                querySubscriptions()
            }
            else -> {
                Log.i("BillingRepository", billingResult.debugMessage)
            }
        }
    }

    fun startDataSourceConnections() {
        playStoreBillingClient = BillingClient.newBuilder(application.applicationContext)
            .enablePendingPurchases()
            .setListener(this)
            .build()
        // enablePendingPurchases lets PENDING purchases be reported; DisburseNonConsumable grants
        // nothing until their state is PURCHASED.
        connectToPlayBilling()
    }

    fun disburseNonConsumableEntitlement(purchase: Purchase) {
        DisburseNonConsumable(purchase, this).disburse()
    }

    fun connectToPlayBilling() {
        Log.d("BillingRepository", "connectToPlayBillingService")

        // Skips startConnection while the client is already ready, so repeated disconnect handling
        // leaves a live connection alone.
        if (!playStoreBillingClient.isReady) {
            playStoreBillingClient.startConnection(this)
        }
    }

    override fun onBillingServiceDisconnected() {
        Log.d("BillingRepository", "onBillingServiceDisconnected")
        connectToPlayBilling()
    }


    /**
     * A failed setup is only logged, so nothing is queried until a later connection succeeds; on
     * success the product-details query and querySubscriptions run without waiting for each other.
     */
    override fun onBillingSetupFinished(billingResult: BillingResult) {
        if (billingResult.responseCode != BillingClient.BillingResponseCode.OK) {
            Log.d("BillingRepository", billingResult.debugMessage)
        } else {
            Log.d("BillingRepository", "onBillingSetupFinished successfully")
            val productList = listOf(
                QueryProductDetailsParams.Product.newBuilder()
                    .setProductId("premium")
                    .setProductType(BillingClient.ProductType.SUBS)
                    .build()
            )
            val params = QueryProductDetailsParams.newBuilder().setProductList(productList).build()
            playStoreBillingClient.queryProductDetailsAsync(params) { _, productDetailsList ->
                productDetailsList.forEach {
                    SkuDetailsSaver(it).save()
                }
            }
            querySubscriptions()
        }
    }

    /**
     * Value type for the subscription state JSON that ResultHandler parses; expiryTimeMillis is
     * text holding epoch milliseconds, and equals and hashCode compare all three fields.
     */
    class SubscriptionPurchaseResponse(
        val expiryTimeMillis: String,
        val autoRenewing: Boolean,
        val paymentState: Int
    ) {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is SubscriptionPurchaseResponse) return false
            if (expiryTimeMillis != other.expiryTimeMillis) return false
            if (autoRenewing != other.autoRenewing) return false
            if (paymentState != other.paymentState) return false

            return true
        }

        override fun hashCode(): Int {
            var result = expiryTimeMillis.hashCode()
            result = 31 * result + autoRenewing.hashCode()
            result = 31 * result + paymentState
            return result
        }

        override fun toString(): String {
            return "SubscriptionPurchaseResponse(expiryTimeMillis=$expiryTimeMillis, autoRenewing=$autoRenewing, paymentState=$paymentState)"
        }
    }

    object PurchaseTypes {
        //subscriptionのみ
        val premiumSkus = listOf("premium")
        val noneSkus = listOf("none")

    }
}
