/*
 * Gson serializes this body, pairing an access token with a client id.
 */
package com.garmin.android.apps.golf.ittokens

import com.google.gson.annotations.SerializedName

data class ITOAuthRequest(
    @SerializedName("connectAccessToken")
    val connectAccessToken: String,
    @SerializedName("itOAuthClientId")
    val itOAuthClientId: String
)
