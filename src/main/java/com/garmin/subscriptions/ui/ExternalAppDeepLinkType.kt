/*
 * Pairs a deep link URI with the package name of the external app meant to open it; each subclass
 * fixes its package and returns its stored URI from getUrl.
 */
package com.garmin.subscriptions.ui

import android.net.Uri

/**
 * Defines deep link types and their respective app packages
 */
internal abstract class ExternalAppDeepLinkType(uri: Uri?, val appPackageName: String) {

    abstract fun getUrl(): Uri

    data class Payconiq(private val url: Uri) : ExternalAppDeepLinkType(url, "mobi.inthepocket.bcmc.bancontact") {

        override fun getUrl(): Uri = url
    }

    data class Revolut(private val url: Uri) : ExternalAppDeepLinkType(url, "com.revolut.revolut") {

        override fun getUrl(): Uri = url
    }
}
