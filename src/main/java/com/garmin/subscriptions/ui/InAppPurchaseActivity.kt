package com.garmin.subscriptions.ui

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import com.garmin.subscriptions.SubscriptionPurchaseHelper

/**
 * The purchase flow that [SubscriptionPurchaseHelper.createPurchaseIntent] starts: a web view whose pages tell,
 * through [WebViewDelegate], how the purchase ended. The store's pages are the maker's billing service and are not
 * rebuilt here: the view loads only the URLs it is handed, and a flow that ends any way but [onSuccess] reports
 * RESULT_CANCELED (not paid). Leaving the flow ends the purchase in progress.
 */
internal class InAppPurchaseActivity : AppCompatActivity(), WebViewDelegate {
    private lateinit var webView: InAppPurchaseWebView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        webView = InAppPurchaseWebView(this, null)
        webView.webViewDelegate = this
        setContentView(webView)
        loadUrl(intent.data)
    }

    override fun onSuccess() = finishFlow(RESULT_OK)

    override fun onFailure() = finishFlow(RESULT_CANCELED)

    override fun onExitFlow() = finishFlow(RESULT_CANCELED)

    override fun onDeepLink(deepLinkType: ExternalAppDeepLinkType) {
        startActivity(Intent(Intent.ACTION_VIEW, deepLinkType.getUrl()).setPackage(deepLinkType.appPackageName))
    }

    override fun loadUrl(uri: Uri?) {
        uri?.let { webView.configure(lifecycleScope, it) }
    }

    override fun onPageFinished() {
    }

    override fun onPageStarted() {
    }

    override fun onDestroy() {
        if (isFinishing) SubscriptionPurchaseHelper.purchaseInProgress.set(false)
        super.onDestroy()
    }

    private fun finishFlow(resultCode: Int) {
        setResult(resultCode)
        finish()
    }
}
