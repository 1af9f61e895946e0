/*
 * Grants the premium entitlement for one Purchase, but only when its first product is "premium"
 * and its state is PURCHASED, so a PENDING purchase grants nothing yet. It marks the first
 * matching SkuDetail row purchased when such a row exists, saves the purchase token in default
 * preferences under "keyPurchaseToken", and hides the ad view.
 */
package models.billing

import androidx.preference.PreferenceManager
import com.android.billingclient.api.Purchase
import common.MyApplication
import io.realm.Realm

class DisburseNonConsumable(val purchase: Purchase, val repository: BillingRepository) {
    fun disburse() {
        //Grant entitlement to the user on item purchase
        if (purchase.products.firstOrNull() == "premium" &&
            purchase.purchaseState == Purchase.PurchaseState.PURCHASED
        ) {
            val realm = Realm.getDefaultInstance()
            val skuDetail =
                realm.where(SkuDetail::class.java).equalTo("sku", purchase.products.firstOrNull()).findAll().firstOrNull()
            skuDetail?.let {
                realm.beginTransaction()
                it.purchased = true
                realm.commitTransaction()
            }

            val prefs = PreferenceManager.getDefaultSharedPreferences(repository.application.applicationContext)
            val editor = prefs.edit()
            editor.putString("keyPurchaseToken", purchase.purchaseToken)
            editor.apply()

            MyApplication.AppHelper.hideAdView()

        }
    }


}
