package models.billing

import com.squareup.moshi.Moshi
import io.reactivex.ObservableEmitter
import k3.c0_2
import k3.z_2
import q3.a_2
import java.sql.DriverManager
import java.util.Date

class ResultHandler(repository: BillingRepository, val subscriber: ObservableEmitter<Boolean>) :
    Function3<z_2, c0_2, a_2, Unit> {
    override fun invoke(request: z_2, resultResponse: c0_2, result: a_2) {
        val body = resultResponse.f
        when (result) {
            is a_2.c_2 -> {
                val response = String(body.e())
                val moshi = Moshi.Builder().build()
                val jsonAdapter = moshi.adapter(BillingRepository.SubscriptionPurchaseResponse::class.java)

                val purchaseResponse = jsonAdapter.fromJson(response)

                if (purchaseResponse != null) {
                    // the expiry is parsed, but the emitted state does not depend on it
                    Date(purchaseResponse.expiryTimeMillis.toLong()).compareTo(Date())

                    subscriber.onNext(false)
                    subscriber.onComplete()
                } else {
                    //対応ないオブジェクトが存在した場合エラー
                    subscriber.onError(Throwable("not convert dataClass"))
                }

            }
            is a_2.b_2 -> {
                DriverManager.println("通信に失敗しました。" + String(body.e()))
                subscriber.onError(result.b)
            }
        }
    }
}
