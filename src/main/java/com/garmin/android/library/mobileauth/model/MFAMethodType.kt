package com.garmin.android.library.mobileauth.model

/**
 * An MFA method as the IT server names it in [serverJSONValue]. No file of the app names a method,
 * so none is listed: [fromServerJsonValue] finds none.
 */
enum class MFAMethodType(val serverJSONValue: String)
