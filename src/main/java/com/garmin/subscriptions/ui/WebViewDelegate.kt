package com.garmin.subscriptions.ui

import android.net.Uri

/**
 * An interface for communication with [InAppPurchaseWebView]
 */
internal interface WebViewDelegate {

    /**
     * Notifies delegate that the user signals success after performing a flow that should be handled
     * by the app
     */
    fun onSuccess()

    /**
     * Notifies delegate that the user signals failure after performing a flow that should be handled
     * by the app
     */
    fun onFailure()

    /**
     * Notifies delegate that the user signals an exit after performing a flow that should be handled
     * by the app
     */
    fun onExitFlow()

    /**
     * Notifies delegate that the user chooses to launch a 3rd party app
     */
    fun onDeepLink(deepLinkType: ExternalAppDeepLinkType)

    /**
     * Passes uri to delegate for loading.
     */
    fun loadUrl(uri: Uri?)

    /**
     * Fires when the webview finishes loading a page
     */
    fun onPageFinished()

    /**
     * Fires when the webview starts loading a page
     */
    fun onPageStarted()
}
