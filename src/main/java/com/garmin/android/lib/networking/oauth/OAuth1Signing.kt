package com.garmin.android.lib.networking.oauth

import java.net.HttpURLConnection
import oauth.signpost.OAuth
import oauth.signpost.basic.DefaultOAuthConsumer

/**
 * Adds the OAuth1 Authorization header (HMAC-SHA1) to a connection that is not connected yet. The
 * parameters of a form-encoded body, when given, are signed with the request.
 */
fun signWithOAuth1(
    connection: HttpURLConnection,
    userToken: String,
    userTokenSecret: String,
    consumerKey: String,
    consumerSecret: String,
    formBody: String? = null
) {
    val consumer = DefaultOAuthConsumer(consumerKey, consumerSecret)
    consumer.setTokenWithSecret(userToken, userTokenSecret)
    if (!formBody.isNullOrEmpty()) {
        consumer.setAdditionalParameters(OAuth.decodeForm(formBody))
    }
    consumer.sign(connection)
}

/** Signs this connection with [credential]; see [signWithOAuth1]. */
fun HttpURLConnection.sign(credential: OAuth1Credential) = signWithOAuth1(
    this,
    credential.userToken,
    credential.userTokenSecret,
    credential.consumerKey,
    credential.consumerSecret
)
