package com.garmin.android.consent

/**
 * The authentication data to be passed in from the app
 */
data class GCAuthData(
    val consumerKey: String,
    val consumerSecret: String,
    val userToken: String,
    val userSecret: String,
    val oauth2AccessToken: String,
)
