/*
 * Holds a token response whose JSON field names map to these properties through Gson
 * serialized-name annotations.
 */
package com.garmin.android.apps.golf.ittokens

import com.google.gson.annotations.SerializedName

data class CredentialToken(
    @SerializedName("access_token")
    val access_token: String,
    @SerializedName("token_type")
    val token_type: String,
    @SerializedName("expires_in")
    val expires_in: Long,
    @SerializedName("scope")
    val scope: String
)
