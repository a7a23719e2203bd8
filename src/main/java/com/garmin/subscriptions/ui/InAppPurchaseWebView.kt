/*
 * A WebView for an in-app purchase flow that sorts each navigation request and reports the outcome
 * to a WebViewDelegate. Its client checks rules in order: recognised deep link schemes go to
 * onDeepLink; some Garmin hosts and paths, non-Garmin mailto or tel links, and Adyen payment
 * redirects go to the delegate's loadUrl; and three fixed mpf URIs signal success, failure or
 * exit. Any other URL is loaded by the WebView itself, and page start and finish events are
 * forwarded. webViewDelegate must be set before any load starts, because every callback reads it.
 */
package com.garmin.subscriptions.ui

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import android.util.AttributeSet
import android.webkit.WebResourceRequest
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

@SuppressLint("SetJavaScriptEnabled")
internal class InAppPurchaseWebView(
    context: Context,
    attrs: AttributeSet?
) : WebView(context, attrs, 0, 0) {

    /**
     * Reading this before it is assigned throws UninitializedPropertyAccessException, so assign it
     * before calling configure or loadPurchaseReturnUrl.
     */
    lateinit var webViewDelegate: WebViewDelegate

    init {
        isFocusable = true
        isFocusableInTouchMode = true

        with(getSettings()) {
            javaScriptEnabled = true
            builtInZoomControls = true
            displayZoomControls = false
            cacheMode = WebSettings.LOAD_NO_CACHE
        }

        webViewClient = @Suppress("deprecation")
        object : WebViewClient() {
            override fun onPageFinished(view: WebView?, url: String?) {
                super.onPageFinished(view, url)
                webViewDelegate.onPageFinished()
            }

            override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                super.onPageStarted(view, url, favicon)
                webViewDelegate.onPageStarted()
            }

            override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
                // normalizeScheme lowercases the scheme, so a URI starting "Revolut:" still
                // matches "revolut". A null request or URL returns false, and the WebView loads it
                // normally.
                val uri = request?.url?.normalizeScheme() ?: return false
                val deepLinkType = when (uri.scheme) {
                    "revolut" -> ExternalAppDeepLinkType.Revolut(uri)
                    "bepgenapp" -> ExternalAppDeepLinkType.Payconiq(uri)
                    else -> null
                }

                val isGarminHost = uri.host?.contains("garmin.com") == true

                // The first matching branch wins. The deep link and mpf branches return true
                // themselves, the loadUrl branches fall through to the final return true, and else
                // returns false.
                when {
                    deepLinkType != null -> {
                        webViewDelegate.onDeepLink(deepLinkType)
                        return true
                    }

                    // These hosts go to the delegate whatever their path, and they are checked
                    // before the path rule below.
                    uri.host?.contains("support.garmin.com") == true ||
                            uri.host?.contains("discover.garmin.com") == true ->
                        webViewDelegate.loadUrl(uri)

                    // For example, a Garmin host with the path "/en-US/privacy/" goes to the
                    // delegate, while "/en-US/shop/" falls through.
                    isGarminHost &&
                            (uri.path?.contains("privacy") == true ||
                                    uri.path?.contains("legal") == true ||
                                    uri.path?.contains("account") == true) ->
                        webViewDelegate.loadUrl(uri)

                    // A mailto or tel URI normally has no host, so isGarminHost is false and the
                    // link reaches the delegate.
                    !isGarminHost &&
                            (uri.scheme?.contains("mailto") == true ||
                                    uri.scheme?.contains("tel") == true) ->
                        webViewDelegate.loadUrl(uri)

                    // Adyen redirect urls are handed to the delegate
                    (
                            // Needs to be http/s for Adyen redirect
                            (uri.scheme == "http" || uri.scheme == "https") &&
                                    // Needs to be going through Adyen
                                    listOf(
                                        "checkoutshopper-test.adyen.com",
                                        "checkoutshopper-beta.adyen.com",
                                        "checkoutshopper-live.adyen.com",
                                        "checkoutshopper-live-au.adyen.com",
                                        "checkoutshopper-live-us.adyen.com",
                                        "checkoutshopper-live-apse.adyen.com",
                                        "checkoutshopper-live-in.adyen.com"
                                    ).any {
                                        // Host, path and the redirectData query must all match;
                                        // otherwise the URL goes on to the mpf checks.
                                        uri.host?.contains(
                                            it
                                        ) == true
                                    } &&
                                    // Needs to be to a payment redirect path
                                    uri.path?.contains(
                                        "/checkoutshopper/checkoutPaymentRedirect"
                                    ) == true &&
                                    uri.query?.contains("redirectData=") == true
                            ) ->
                        webViewDelegate.loadUrl(uri)

                    uri.toString() == "mpf://return_success" -> {
                        webViewDelegate.onSuccess()
                        return true
                    }

                    uri.toString() == "mpf://return_failure" -> {
                        webViewDelegate.onFailure()
                        return true
                    }

                    uri.toString() == "mpf://exit_flow" -> {
                        webViewDelegate.onExitFlow()
                        return true
                    }

                    else -> return false
                }

                // Only the loadUrl branches reach this; returning true stops the WebView from
                // loading the URL itself.
                return true
            }
        }
    }

    // Only Garmin urls are loaded
    fun configure(scope: CoroutineScope, uri: Uri) {
        scope.launch {
            val host = uri.host?.lowercase()
            if (host != null &&
                (host.endsWith(".garmin.com") ||
                    host.endsWith(".garmin.cn"))) {
                loadUrl(uri.toString())
            }
        }
    }

    fun loadPurchaseReturnUrl(scope: CoroutineScope, uri: Uri) {
        scope.launch {
            // Unlike configure, this loads the URI with no host check.
            loadUrl(uri.toString())
        }
    }
}
