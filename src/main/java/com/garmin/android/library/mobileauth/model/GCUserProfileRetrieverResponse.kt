package com.garmin.android.library.mobileauth.model

import java.net.URL

/**
 * Holds the response body as an unparsed JSON string alongside its URL.
 */
data class GCUserProfileRetrieverResponse(
    val url: URL,
    val jsonStr: String
)
