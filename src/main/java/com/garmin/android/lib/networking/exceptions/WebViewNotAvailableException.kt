/*
 * Exception signalling that a WebView is unavailable, with an optional message.
 */
package com.garmin.android.lib.networking.exceptions

class WebViewNotAvailableException(message: String?) : Exception(message)
