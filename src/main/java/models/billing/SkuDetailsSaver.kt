/*
 * Stores one subscription's product details as a SkuDetail row in Realm, using only the pricing
 * phases of its first offer.
 */
package models.billing

import com.android.billingclient.api.ProductDetails
import io.realm.Realm

class SkuDetailsSaver(val skuDetail: ProductDetails) {

    fun save() {
        val realm = Realm.getDefaultInstance()
        realm.beginTransaction()
        val skuModel = SkuDetail()
        // A free phase is the trial; a paid phase before the last, recurring one is the introductory price.
        val phases = skuDetail.subscriptionOfferDetails?.firstOrNull()?.pricingPhases?.pricingPhaseList.orEmpty()
        // Example: phases [free P7D, 990000 micros for 3 cycles, 4990000 micros recurring] give
        // trial "P7D" and an introductory price of 990000 micros over 3 cycles. A single recurring
        // phase leaves dropLast empty, so the introductory fields become "" and 0.
        val introductory = phases.dropLast(1).firstOrNull { it.priceAmountMicros > 0 }
        skuModel.sku = skuDetail.productId
        skuModel.description = skuDetail.description
        skuModel.freeTrialPeriod = phases.firstOrNull { it.priceAmountMicros == 0L }?.billingPeriod ?: ""
        skuModel.introductoryPrice = introductory?.formattedPrice ?: ""
        skuModel.introductoryPriceMicros = introductory?.priceAmountMicros ?: 0
        skuModel.introductoryPriceCycles = introductory?.billingCycleCount ?: 0

        realm.copyToRealmOrUpdate(skuModel)
        realm.commitTransaction()

    }
}
