/*
 * Gson reads the login token from the "logintoken" JSON key.
 */
package com.garmin.android.apps.golf.ittokens

import com.google.gson.annotations.SerializedName

data class LoginTokenResponse (
    @SerializedName("logintoken")
    val token: String,
)
