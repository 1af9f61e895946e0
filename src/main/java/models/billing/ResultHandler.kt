/*
 * Handles the HTTP response of a subscription-state request and turns it into one Rx event on the
 * given emitter. A successful body is parsed with Moshi into
 * BillingRepository.SubscriptionPurchaseResponse. The emitter then gets true when expiryTimeMillis
 * lies after the current time, followed by onComplete. A body that Moshi reads as null, and a
 * failed request, both end in onError, which BillingRepository treats as false.
 */
package models.billing

import com.github.kittinunf.fuel.core.FuelError
import com.github.kittinunf.fuel.core.Request
import com.github.kittinunf.fuel.core.Response
import com.github.kittinunf.result.Result
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import io.reactivex.ObservableEmitter
import java.sql.DriverManager
import java.util.Date

class ResultHandler(val repository: BillingRepository, val subscriber: ObservableEmitter<Boolean>) :
    Function3<Request, Response, Result<String, FuelError>, Unit> {
    override fun invoke(request: Request, resultResponse: Response, result: Result<String, FuelError>) {
        val body = resultResponse.body()
        when (result) {
            is Result.Success -> {
                val response = String(body.toByteArray())
                val moshi = Moshi.Builder().add(KotlinJsonAdapterFactory()).build()
                val jsonAdapter = moshi.adapter(BillingRepository.SubscriptionPurchaseResponse::class.java)

                val purchaseResponse = jsonAdapter.fromJson(response)

                if (purchaseResponse != null) {
                    // subscribed while the expiry is still ahead
                    subscriber.onNext(Date(purchaseResponse.expiryTimeMillis.toLong()) > Date())
                    subscriber.onComplete()
                } else {
                    //対応ないオブジェクトが存在した場合エラー
                    subscriber.onError(Throwable("not convert dataClass"))
                }

            }
            is Result.Failure -> {
                DriverManager.println("通信に失敗しました。" + String(body.toByteArray()))
                subscriber.onError(result.error)
            }
        }
    }
}
