/*
 * Holds a parsed token reply plus two optional expiry instants in epoch milliseconds, which Gson
 * fills only when the JSON carries them and which callers may set later, since both are var. Each
 * public expiry check delegates to one shared helper, so a token whose expiry is unset always
 * reads as expired.
 */
package com.garmin.android.apps.golf.ittokens

import com.google.gson.annotations.SerializedName
import org.joda.time.DateTime
import org.joda.time.DateTimeZone

data class ITOAuthResponse(
    @SerializedName("accessToken")
    val accessToken: String,
    @SerializedName("tokenType")
    val tokenType: String,
    @SerializedName("refreshToken")
    val refreshToken: String,
    @SerializedName("expiresIn")
    val expiresIn: Long,
    @SerializedName("scope")
    val scope: String,
    @SerializedName("refreshTokenExpiresIn")
    val refreshTokenExpiresIn: String,
    @SerializedName("customerId")
    val customerId: String,
    @SerializedName("accessTokenExpirationDateUTC")
    var accessTokenExpirationDateUTC: Long? = null,
    @SerializedName("refreshTokenExpirationDateUTC")
    var refreshTokenExpirationDateUTC: Long? = null,
) {
    /**
     * A null expiry yields true; otherwise the result depends only on the instant, so the zone
     * switch does not change it, and an expiry one millisecond before now returns true.
     */
    private fun isExpired(expDateMillis: Long?): Boolean {
        return expDateMillis?.let { DateTime(it, DateTimeZone.UTC).withZone(
            DateTimeZone.getDefault()).isBeforeNow } ?: true
    }

    fun isAccessTokenExpired(): Boolean {
        return isExpired(accessTokenExpirationDateUTC)
    }

    fun isRefreshTokenExpired(): Boolean {
        return isExpired(refreshTokenExpirationDateUTC)
    }
}
