/*
 * Refresh-token grant request body; grantType has a default, so callers supply only the refresh
 * token and client id.
 */
package com.garmin.android.apps.golf.ittokens

import com.google.gson.annotations.SerializedName

data class ITOAuthRefreshTokenRequest(

    @SerializedName("grant_type")
    val grantType: String = "refresh_token",
    @SerializedName("refresh_token")
    val refreshToken: String,
    @SerializedName("client_id")
    val clientId: String,
)
