package models.billing

import io.realm.RealmObject
import io.realm.annotations.PrimaryKey

/** What the store says of a subscription product, and whether it is bought. */
open class SkuDetail : RealmObject() {
    @PrimaryKey
    var sku: String = ""
    var purchased: Boolean = false
    var description: String = ""
    var freeTrialPeriod: String = ""
    var introductoryPrice: String = ""
    var introductoryPriceMicros: Long = 0
    var introductoryPriceCycles: Int = 0
}
