package me

import android.app.Application
import app.dalvizo.settings.SettingsActionHandler
import models.billing.ResultHandler
import premium.PremiumChecker

class PurchaseSetting private constructor(val application: Application) {
    /**
     * Asks the backend for the stored subscription's state and hands the answer to the handler; nothing
     * is sent while no purchase token is stored.
     */
    fun requestSubscriptionState(handler: ResultHandler) {
        SettingsActionHandler(handler.repository).checkPremiumSubscription(PremiumChecker.Callback(handler.subscriber))
    }

    companion object {
        fun getInstance(application: Application) = PurchaseSetting(application)
    }
}
