package com.garmin.auth.cmc.presentation

import android.webkit.JavascriptInterface

/**
 * Receives messages sent from JavaScript and forwards them to [onMessageReceived].
 */
internal class JavaScriptMessageHandler(
    private val onMessageReceived: WebViewFunction
) {
    /**
     * The page's JavaScript calls this on a WebView background thread, not the main thread.
     */
    @JavascriptInterface
    fun handleEvent(json: String) {
        onMessageReceived(json)
    }
}
