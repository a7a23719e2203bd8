package com.garmin.android.library.mobileauth.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * The OAuth2 IT tokens (it2) of a customer.
 *
 * @property accessTokenExpireDateUTCMins when the access token expires, as stored with the account
 */
@Parcelize
data class OAuth2ITData(
    val accessToken: String,
    val refreshToken: String,
    val accessTokenExpireDateUTCMins: Long,
    val customerId: String
) : Parcelable
