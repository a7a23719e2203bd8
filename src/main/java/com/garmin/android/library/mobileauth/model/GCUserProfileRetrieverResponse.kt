package com.garmin.android.library.mobileauth.model

import com.garmin.android.library.mobileauth.biz.GCUserProfileRetrieverParser
import java.net.URL
import org.json.JSONObject

/**
 * Holds the response body as an unparsed JSON string alongside its URL.
 */
data class GCUserProfileRetrieverResponse(
    val url: URL,
    val jsonStr: String
) {
    /** The connect data the profile holds. */
    fun toConnectData(): ConnectData = GCUserProfileRetrieverParser(JSONObject(jsonStr)).parse()

    /** The profile's full name, "" when it has none. */
    val customerName: String
        get() = JSONObject(jsonStr).optString("userProfileFullName", "")

    /** The profile's photo URL, null when it has none. */
    val customerImageURL: String?
        get() = JSONObject(jsonStr).optString("profileImageUrlMedium", "").takeUnless { it.isEmpty() || it == "null" }
}
