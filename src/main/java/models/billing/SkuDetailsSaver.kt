package models.billing

import com.android.billingclient.api.e_2
import io.realm.Realm

class SkuDetailsSaver(val skuDetail: e_2) {

    fun save() {
        val realm = Realm.getDefaultInstance()
        realm.beginTransaction()
        val skuModel = SkuDetail()
        skuModel.sku = skuDetail.c
        skuModel.description = skuDetail.d
        skuModel.freeTrialPeriod = skuDetail.a()?.a ?: ""
        skuModel.introductoryPrice = skuDetail.e
        skuModel.introductoryPriceMicros = skuDetail.g
        skuModel.introductoryPriceCycles = skuDetail.b()

        realm.copyToRealmOrUpdate(skuModel)
        realm.commitTransaction()

    }
}
