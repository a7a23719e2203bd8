package com.garmin.android.library.mobileauth.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/** The OAuth1 Connect user token and secret (gc1). */
@Parcelize
data class OAuth1ConnectData(
    val userToken: String,
    val userSecret: String
) : Parcelable
