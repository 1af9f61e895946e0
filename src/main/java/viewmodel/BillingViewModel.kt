/*
 * Passes BillingPurchaseManager.instance's package and restore results to screens as LiveData and
 * keeps no state of its own.
 */
package viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import billing.BillingPurchaseManager
import com.revenuecat.purchases.Package

class BillingViewModel : ViewModel() {
    val billingManager = BillingPurchaseManager.instance
    val currentPackage: LiveData<Package?> = billingManager.currentPackage
    val restoreResult: LiveData<Boolean> = billingManager.restoreResult
}
