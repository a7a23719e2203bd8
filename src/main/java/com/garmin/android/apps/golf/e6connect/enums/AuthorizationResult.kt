package com.garmin.android.apps.golf.e6connect.enums

import com.google.gson.annotations.SerializedName

/**
 * Authorization outcome, mapped by Gson from the names "true" and "false".
 */
enum class AuthorizationResult {
    @SerializedName("false")
    FAILURE,

    @SerializedName("true")
    SUCCESS
}
