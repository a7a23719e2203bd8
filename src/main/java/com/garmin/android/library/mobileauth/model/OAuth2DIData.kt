package com.garmin.android.library.mobileauth.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/** The OAuth2 DI tokens (di2), their scopes and the UTC epoch millis at which each token expires. */
@Parcelize
data class OAuth2DIData(
    val scopes: Set<String>?,
    val accessToken: String,
    val refreshToken: String,
    val accessTokenExpireDateUTC: Long,
    val refreshTokenExpireDateUTC: Long
) : Parcelable
