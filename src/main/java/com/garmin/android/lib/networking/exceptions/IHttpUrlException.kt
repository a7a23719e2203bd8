package com.garmin.android.lib.networking.exceptions

/**
 * An HTTP failure that knows the URL it was for.
 */
interface IHttpUrlException {
    val url: String?
}
