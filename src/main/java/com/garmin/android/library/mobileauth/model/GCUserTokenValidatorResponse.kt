/*
 * Pairs an integer response code with a nullable body string.
 */
package com.garmin.android.library.mobileauth.model

data class GCUserTokenValidatorResponse(
    val responseCode: Int,
    val jsonStr: String?
)
