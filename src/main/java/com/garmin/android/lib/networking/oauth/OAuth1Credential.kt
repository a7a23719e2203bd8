package com.garmin.android.lib.networking.oauth

/**
 * A user's OAuth1 token and secret together with the consumer key and secret they were issued for.
 */
data class OAuth1Credential(
    val userToken: String,
    val userTokenSecret: String,
    val consumerKey: String,
    val consumerSecret: String
)
