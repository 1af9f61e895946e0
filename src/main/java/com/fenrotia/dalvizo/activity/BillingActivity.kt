/*
 * Shows the premium screen. It fetches the current RevenueCat offering, stores that offering's
 * first package on the view model's billing manager, and lets the buy button purchase that
 * package. Restoring writes whether any entitlement is active into the manager's restoreResult,
 * and an observer on the view model's restoreResult turns later notifications into a dialog. The
 * price label follows currentPackage, and every way back closes the screen with a slide animation.
 */
package com.fenrotia.dalvizo.activity

import android.content.Intent
import android.net.Uri
import android.os.Bundle

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import app.dalvizo.settings.SettingsActionHandler

import com.fenrotia.dalvizo.R
import com.fenrotia.dalvizo.databinding.ActivityBillingBinding
import com.revenuecat.purchases.Package
import com.revenuecat.purchases.PurchaseParams
import com.revenuecat.purchases.Purchases
import com.revenuecat.purchases.getOfferingsWith
import com.revenuecat.purchases.purchaseWith
import com.revenuecat.purchases.restorePurchasesWith

import util.setOnClick
import util.showAlertDialog

import viewmodel.BillingViewModel

class BillingActivity : AppCompatActivity() {
    private val logTag = "BillingActivity"
    private lateinit var binding: ActivityBillingBinding
    // 初回のLiveData通知を無視するためのフラグ
    private var initFlg = true

    private lateinit var billingViewModel: BillingViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityBillingBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // ActionBarに戻るボタン追加
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        title = "プレミアム機能"

        billingViewModel = ViewModelProvider(this).get(BillingViewModel::class.java)
        // Only a non-null package updates the label, so the price text keeps its layout default
        // until currentPackage holds one.
        val priceObserver = AnalyticsRegistrationListener({ packages: Package? ->
            if (packages != null) {
                // 価格表示
                binding.priceTextView.text = packages.product.price.formatted + " / 月"
            }
        })
        billingViewModel.currentPackage.observe(this, priceObserver)

        // プロダクト情報の取得
        val billingManager = billingViewModel.billingManager
        // Runs asynchronously: an empty current offering stores null and an error leaves the field
        // unchanged, and the buy button shows an error dialog whenever the field is null.
        Purchases.sharedInstance.getOfferingsWith({
            // An error occurred
            println(logTag + " : 商品情報取得エラー")
        }, { offerings ->
            // No error
            billingManager.purchasePackage = offerings.current?.availablePackages?.firstOrNull()
        })

        binding.explainButton.setOnClick {
            val intent = Intent(Intent.ACTION_VIEW, Uri.parse("https://support.google.com/googleplay/answer/7018481?co=GENIE.Platform%3DAndroid&hl=ja"))
            startActivity(intent)
        }

        // The integer extra tells the web screen which page to load.
        binding.premiumExplainButton.setOnClick {
            // WebViewにて特定URLを開く
            val mIntent = Intent(this, WebActivity::class.java)
            // URLタイプ判定のためextraをセットする
            mIntent.putExtra("com.fenrotia.dalvizo.URL_TYPE", 4)
            startActivity(mIntent)
            // 右から出てくるアニメーションで呼び出し
            overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left)
        }

        //商品の購入処理
        binding.buyButton.setOnClick {
            // 購入用商品情報
            val packages = billingViewModel.billingManager.purchasePackage
            if (packages == null) {
                showAlertDialog(this, resources.getString(R.string.error), resources.getString(R.string.purchase_error))
            } else {
                // Success and failure are only logged; this screen shows nothing after a purchase.
                Purchases.sharedInstance.purchaseWith(
                    PurchaseParams.Builder(this, packages).build(),
                    onError = { error, _ -> println("BillingActivity: ERROR 購入処理失敗: ${error}") },
                    onSuccess = { _, _ -> println("BillingActivity : 購入処理が完了しました") }
                )
            }
        }

        // 購入状況の監視
        val restoreObserver = SettingsActionHandler { restoreFlg: Boolean ->
            if (initFlg) {
                // A notification delivered when the observer first becomes active is dropped
                // without a dialog.
                initFlg = false
            } else {
                val messageStr: String = if (restoreFlg) "復元しました" else "購入履歴がありませんでした"
                AlertDialog.Builder(this)
                    .setMessage(messageStr)
                    .setPositiveButton("OK", null)
                    .show()
            }
        }
        billingViewModel.restoreResult.observe(this, restoreObserver)

        // 購入状態の復元
        binding.restoreButton.setOnClick {
            // Clearing the flag here means this tap's result produces a dialog even if no earlier
            // notification arrived.
            initFlg = false
            val manager = billingViewModel.billingManager
            // The result is true only when at least one entitlement is active after restoring, and
            // false on error, so an error and an empty history show the same message.
            Purchases.sharedInstance.restorePurchasesWith(
                onError = { error ->
                    println("BillingActivity: ERROR 購入状態復元失敗: ${error}")
                    manager.restoreResult.value = false
                },
                onSuccess = { info ->
                    manager.restoreResult.value = info.entitlements.active.isNotEmpty()
                }
            )
        }
    }

    companion object {
        @JvmStatic
        fun notifyObserver(value: Any?, observer: (Any?) -> Unit) {
            observer(value)
        }
    }

    /**
     * 本Activityを閉じるための共通処理
     */
    private fun closeActivity() {
        // Finishes first, then applies the left-to-right slide pair, the reverse of the pair used
        // when opening the web screen.
        finish()
        // 画面切替時のアニメーション
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right)
    }

    /**
     * OSの戻るボタンがタップされた時呼び出されるメソッド
     * @see AppCompatActivity.onBackPressed
     */
    override fun onBackPressed() {
        closeActivity()
    }

    /**
     * ActionBarにある戻るボタンがタップされた時呼び出されるメソッド
     * @see AppCompatActivity.onSupportNavigateUp()
     */
    override fun onSupportNavigateUp(): Boolean {
        closeActivity()
        return super.onSupportNavigateUp()
    }

}
