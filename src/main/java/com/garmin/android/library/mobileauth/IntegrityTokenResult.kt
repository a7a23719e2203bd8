/*
 * Pairs a nullable token string with a nullable error string, both set at construction.
 */
package com.garmin.android.library.mobileauth

data class IntegrityTokenResult(
    val token: String?,
    val error: String?
)
