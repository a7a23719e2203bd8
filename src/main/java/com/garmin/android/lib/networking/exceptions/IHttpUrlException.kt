package com.garmin.android.lib.networking.exceptions

/**
 * An exception that knows the url of the request that failed.
 */
interface IHttpUrlException {
    val url: String?
}
