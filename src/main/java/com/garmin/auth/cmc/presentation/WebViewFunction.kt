/*
 * Builds and configures the portal WebView and relays its JavaScript messages, with kind choosing
 * the role. Kind 0 builds the view from a Context, and kind 1 passes each message string to
 * onMessage.
 */
package com.garmin.auth.cmc.presentation

import android.content.Context
import android.webkit.WebSettings
import android.webkit.WebView

class WebViewFunction(val onMessage: Function1<String, Unit>, val kind: Int) :
    Function1<Any?, Any?> {
    override fun invoke(value: Any?): Any? {
        return when (kind) {
            0 -> {
                try {
                    // Any failure here is swallowed, so the view is still created.
                    WebView.setWebContentsDebuggingEnabled(false)
                } catch (caught: Throwable) {
                }
                val webView = WebView((value as Context))
                webView.setWebViewClient(CMCWebViewClient())
                webView.settings.run {
                    loadWithOverviewMode = true

                    javaScriptEnabled = true

                    useWideViewPort = true

                    domStorageEnabled = true

                    setSupportZoom(true)

                    javaScriptCanOpenWindowsAutomatically = true

                    // Pages are fetched from the network, not served from the cache.
                    cacheMode = WebSettings.LOAD_NO_CACHE
                }
                webView.setBackgroundColor(0)
                // Page scripts reach this handler as GMNEventHandler; it wraps a kind-1 instance
                // with the same onMessage.
                webView.addJavascriptInterface(
                    JavaScriptMessageHandler(WebViewFunction(onMessage, 1)),
                    "GMNEventHandler",
                )
                webView
            }
            else -> {
                onMessage((value as String))
            }
        }
    }
}
