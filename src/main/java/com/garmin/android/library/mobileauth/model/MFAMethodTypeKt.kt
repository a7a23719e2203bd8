package com.garmin.android.library.mobileauth.model

/**
 * Returns the [MFAMethodType] whose [MFAMethodType.serverJSONValue] is [serverJSONValue], or `null`
 * if there is none.
 */
fun fromServerJsonValue(serverJSONValue: String): MFAMethodType? =
    MFAMethodType.values().find { it.serverJSONValue == serverJSONValue }
