/*
 * Shows one of five fixed pages in a WebView, chosen by the URL_TYPE extra, which indexes both
 * URLS and TITLES. A chrome client drives the progress bar, and the companion handlers step
 * through the WebView history or close the screen.
 */
package com.fenrotia.dalvizo.activity

import android.os.Bundle
import android.view.View
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.appcompat.app.AppCompatActivity
import com.fenrotia.dalvizo.R
import com.fenrotia.dalvizo.databinding.ActivityWebBinding

// Web画面: the page of the URL_TYPE extra.
class WebActivity : AppCompatActivity() {
    private lateinit var binding: ActivityWebBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityWebBinding.inflate(layoutInflater)
        setContentView(binding.root)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        // A missing extra gives 0, the support page; a value outside 0 to 4 has no entry in either
        // array.
        val urlType = intent.getIntExtra("com.fenrotia.dalvizo.URL_TYPE", 0)
        title = TITLES[urlType]
        // With a WebViewClient set, links followed in the page load inside this WebView instead of
        // passing to a browser.
        binding.webView.webViewClient = WebViewClient()
        binding.webView.webChromeClient = object : WebChromeClient() {
            override fun onProgressChanged(view: WebView, newProgress: Int) {
                binding.progressBar.progress = newProgress
                // The bar shows while a page loads and hides at 100, so a reload shows it again.
                binding.progressBar.visibility = if (newProgress < 100) View.VISIBLE else View.GONE
            }
        }
        binding.webView.loadUrl(URLS[urlType])

        binding.previousButton.setOnClickListener(MainWebClickListener(this, 1))
        binding.nextButton.setOnClickListener(InputMainPassWebClickListener(this, 3))
        // A reload keeps the current page and its history.
        binding.refreshButton.setOnClickListener { binding.webView.reload() }
        binding.bottomToolbar.setNavigationOnClickListener(BackupInputMainWebClickListener(this, 3))
    }

    private fun closeActivity() {
        finish()
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right)
    }

    override fun onBackPressed() {
        closeActivity()
    }

    override fun onSupportNavigateUp(): Boolean {
        closeActivity()
        return super.onSupportNavigateUp()
    }

    companion object {
        // By URL_TYPE: 0 support page, 1 request, 2 privacy policy, 3 recommended apps, 4 premium features.
        val URLS = arrayOf(
            "https://backend.example/support.html",
            "https://backend.example/request.html",
            "https://backend.example/privacy.html",
            "https://backend.example/apps.html",
            "https://backend.example/premium.html"
        )
        /**
         * Indexed like URLS, so both arrays must keep the same order and length.
         */
        private val TITLES = arrayOf("サポートページ", "機能のリクエスト", "プライバシーポリシー", "おすすめアプリ", "プレミアム機能の説明")

        @JvmStatic
        fun onBackClick(activity: WebActivity, view: View) {
            // Back and forward do nothing at either end of the history, instead of leaving the
            // screen.
            if (activity.binding.webView.canGoBack()) activity.binding.webView.goBack()
        }

        @JvmStatic
        fun onForwardClick(activity: WebActivity, view: View) {
            if (activity.binding.webView.canGoForward()) activity.binding.webView.goForward()
        }

        @JvmStatic
        fun onCloseClick(activity: WebActivity, view: View) {
            activity.closeActivity()
        }
    }
}
