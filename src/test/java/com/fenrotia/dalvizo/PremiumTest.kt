/*
 * Tests the premium subscription flow and its effects across the app. State is shared through
 * Realm SkuDetail records keyed by sku, the purchase token and font keys in shared preferences,
 * and the static MyApplication.adHidden flag, which decides whether banners show. The
 * BillingRepository singleton is read through INSTANCE after the main screen launches. The tests
 * then drive it directly: they swap its private billing client for a fake, feed it purchase
 * updates and acknowledgement results, and pass server answers to its ResultHandler. The last test
 * goes through subscribed, which feeds a hand-built HTTP response to ResultHandler and collects
 * what it emits.
 */
package com.fenrotia.dalvizo

import android.view.View
import android.widget.TextView
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.ProductDetailsResponseListener
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesResponseListener
import com.android.billingclient.api.QueryProductDetailsParams
import com.android.billingclient.api.QueryPurchasesParams
import com.fenrotia.dalvizo.activity.BillingActivity
import com.github.kittinunf.fuel.Fuel
import com.github.kittinunf.fuel.core.FuelError
import com.github.kittinunf.fuel.core.Headers
import com.github.kittinunf.fuel.core.Response
import com.github.kittinunf.fuel.core.requests.DefaultBody
import com.github.kittinunf.result.Result
import common.MyApplication
import io.reactivex.Observable
import app.dalvizo.settings.PurchaseCallbacks
import models.billing.BillingRepository
import models.billing.ResultHandler
import models.billing.SkuDetail
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Test
import org.robolectric.Robolectric
import java.net.URL

class PremiumTest : AppTest() {
    @Test
    fun thePurchaseScreenShowsThePriceBuysNothingAndRestoresNothing() {
        val activity = Robolectric.buildActivity(BillingActivity::class.java).setup().get()
        // The price label shows the monthly price.
        assertEquals("¥300 / 月", activity.findViewById<TextView>(R.id.priceTextView).text)
        activity.findViewById<View>(R.id.buyButton).performClick()
        // With nothing bought, pressing buy leaves adHidden false.
        assertFalse(MyApplication.adHidden)
        activity.findViewById<View>(R.id.restoreButton).performClick()
        // Lets the restore query finish before the dialog is read. With no purchases, its message
        // says there is no purchase history.
        idle()
        assertEquals("購入履歴がありませんでした", latestDialog().findViewById<TextView>(android.R.id.message)!!.text)
    }

    @Test
    fun aPremiumFontIsResetToTheSystemFontWhileNothingIsBought() {
        prefs.edit().putString(app.getString(R.string.key_font_type), "DejaVuSerif.ttf")
            .putInt(app.getString(R.string.key_font_kind), 1).commit()
        // Runs the application start-up again. With no purchase, the premium font is replaced by
        // "System Default" and the font kind goes back to 0.
        app.onCreate()
        assertEquals("System Default", prefs.getString(app.getString(R.string.key_font_type), null))
        assertEquals(0, prefs.getInt(app.getString(R.string.key_font_kind), -1))
    }

    @Test
    fun theUnpaidResetAlsoRunsWhenSubscriptionsCannotBeQueried() {
        // The local record claims premium is bought, so the test can show that a failed
        // subscription check resets it to false.
        realm.executeTransaction { it.copyToRealmOrUpdate(SkuDetail().apply { sku = "premium"; purchased = true }) }
        launchMain()
        prefs.edit().putString(app.getString(R.string.key_font_type), "DejaVuSerif.ttf").commit()
        val repository = BillingRepository.INSTANCE!!
        // a billing service that cannot tell which subscriptions there are
        BillingRepository::class.java.getDeclaredField("playStoreBillingClient").apply { isAccessible = true }
            .set(repository, object : BillingClient() {
                override val isReady = true
                override fun isFeatureSupported(feature: String) = BillingResult(BillingClient.BillingResponseCode.SERVICE_TIMEOUT)
                override fun startConnection(listener: BillingClientStateListener) = Unit
                override fun queryPurchasesAsync(params: QueryPurchasesParams, listener: PurchasesResponseListener) = fail()
                override fun queryProductDetailsAsync(params: QueryProductDetailsParams, listener: ProductDetailsResponseListener) = fail()
            })
        repository.querySubscriptions()
        // Runs the queued work. The unpaid reset must then have restored the system font and
        // cleared purchased.
        idle()
        assertEquals("System Default", prefs.getString(app.getString(R.string.key_font_type), null))
        assertFalse(realm.where(SkuDetail::class.java).findAll().single().purchased)
    }

    @Test
    fun aPurchasedSubscriptionGrantsTheEntitlement() {
        // Starts with the premium record stored as not bought.
        realm.executeTransaction { it.copyToRealmOrUpdate(SkuDetail().apply { sku = "premium" }) }
        val main = launchMain()
        // the billing library reports a purchase made in the store
        BillingRepository.INSTANCE!!.onPurchasesUpdated(BillingResult(BillingClient.BillingResponseCode.OK),
            mutableListOf(Purchase(listOf("premium"), "token-1", Purchase.PurchaseState.PURCHASED)))
        idle()

        assertTrue(realm.where(SkuDetail::class.java).findAll().single().purchased)
        assertEquals("token-1", prefs.getString("keyPurchaseToken", null))
        assertTrue(MyApplication.adHidden)
        // single() also requires the container to hold exactly one banner.
        assertEquals(View.GONE, main.findViewById<View>(R.id.ad_view_container).all(ads.AdBannerView::class.java).single().visibility)
    }

    @Test
    fun onlyAnAcknowledgedPurchaseIsDisbursed() {
        launchMain()
        val repository = BillingRepository.INSTANCE!!
        val purchase = Purchase(listOf("premium"), "token-2", Purchase.PurchaseState.PURCHASED)
        // A failed acknowledgement grants nothing and adHidden stays false. Only an OK result
        // saves the token and hides ads.
        PurchaseCallbacks(repository, purchase).onAcknowledged(BillingResult(BillingClient.BillingResponseCode.SERVICE_TIMEOUT))
        idle()
        assertFalse(MyApplication.adHidden)
        PurchaseCallbacks(repository, purchase).onAcknowledged(BillingResult(BillingClient.BillingResponseCode.OK))
        idle()
        assertEquals("token-2", prefs.getString("keyPurchaseToken", null))
        assertTrue(MyApplication.adHidden)
    }

    /**
     * Wraps body in a status-200 response and gives ResultHandler both that response and the
     * parsed result. The handler's emissions are collected in a TestObserver, and the method
     * returns the values followed by any errors. Fuel.post only builds a request object here;
     * nothing sends it.
     */
    private fun subscribed(result: Result<String, FuelError>, body: String): List<Any> {
        val response = Response(URL("https://backend.example/api/android_subscriptions_detail.php"), 200, "OK", Headers(),
            body.length.toLong(), DefaultBody.from({ body.byteInputStream() }, { body.length.toLong() }))
        val repository = BillingRepository.INSTANCE!!
        val observer = Observable.create<Boolean> { ResultHandler(repository, it).invoke(Fuel.post(response.url.toString()), response, result) }.test()
        return observer.values() + observer.errors()
    }

    @Test
    fun theServersAnswerIsActiveOnlyBeforeItsExpiry() {
        // 86_400_000 ms is 24 hours, so one expiry lies a day in the future and the other a day in
        // the past. Only the future one yields true.
        val later = """{"expiryTimeMillis":"${System.currentTimeMillis() + 86_400_000}","autoRenewing":true,"paymentState":1}"""
        val earlier = """{"expiryTimeMillis":"${System.currentTimeMillis() - 86_400_000}","autoRenewing":false,"paymentState":1}"""
        assertEquals(listOf(true), subscribed(Result.success(later), later))
        assertEquals(listOf(false), subscribed(Result.success(earlier), earlier))
        // A JSON null cannot be turned into the response data class, so the handler emits an error
        // and no value.
        val unreadable = subscribed(Result.success("null"), "null").single()
        assertEquals("not convert dataClass", (unreadable as Throwable).message)
        val failure = FuelError.wrap(java.io.IOException("offline"))
        // A failed result is passed on unchanged as the observer's error.
        assertEquals(listOf(failure), subscribed(Result.error(failure), ""))
    }
}
