/*
 * Gson maps the snake_case keys of a refresh-token reply onto these properties; expires_in parses
 * as a Long, while refresh_token_expires_in stays a String.
 */
package com.garmin.android.apps.golf.ittokens

import com.google.gson.annotations.SerializedName

data class ITOAuthRefreshTokenResponse (
    @SerializedName("access_token")
    val accessToken: String,
    @SerializedName("token_type")
    val tokenType: String,
    @SerializedName("expires_in")
    val expiresIn: Long,
    @SerializedName("refresh_token")
    val refreshToken: String,
    @SerializedName("scope")
    val scope: String,
    @SerializedName("refresh_token_expires_in")
    val refreshTokenExpiresIn: String,
    @SerializedName("customerId")
    val customerId: String
)
