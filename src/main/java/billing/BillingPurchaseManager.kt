package billing

import android.app.Application
import androidx.lifecycle.MutableLiveData
import com.revenuecat.purchases.Package
import models.billing.BillingRepository

/** Starts the billing connection and keeps the purchase screen's package and restore result. */
class BillingPurchaseManager private constructor() {
    val currentPackage = MutableLiveData<Package?>()
    val restoreResult = MutableLiveData<Boolean>()

    /** The package the buy button purchases; currentPackage follows it. */
    var purchasePackage: Package? = null
        set(value) {
            field = value
            currentPackage.value = value
        }

    fun initialize(application: Application) {
        BillingRepository(application).also {
            BillingRepository.INSTANCE = it
            it.startDataSourceConnections()
        }
    }

    companion object {
        val instance = BillingPurchaseManager()
    }
}
