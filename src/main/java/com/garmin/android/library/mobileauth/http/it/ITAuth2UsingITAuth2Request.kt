package com.garmin.android.library.mobileauth.http.it

import androidx.annotation.WorkerThread

import com.garmin.android.library.mobileauth.model.GarminEnvironment

import java.net.HttpURLConnection
import java.net.URLEncoder

/**
 * Get an OAuth2 exchange token from IT. An OAuth2 access token can be exchanged for an IT exchange token using this
 * class.
 */
@WorkerThread
internal class ITAuth2UsingITAuth2Request(
    environment: GarminEnvironment,
    /**
     * IT client ID.
     */
    private val thisAppClientID: String,
    /**
     * Need a IT access token to get an exchange token.
     */
    private val otherAppAccessToken: String
) : ITAbstractPostForAuth2(environment, "ITAuth2UsingITAuth2Request", "oauth_exchange") {

    override fun buildPostBody(): ByteArray {
        // The token is form-encoded so characters such as '&', '=' or '+' in it cannot split or
        // alter the form body.
        val encodedAccessToken = URLEncoder.encode(otherAppAccessToken, "UTF-8")
        return "client_id=$thisAppClientID&access_token=$encodedAccessToken".toByteArray(Charsets.UTF_8)
    }

    /**
     * No extra headers or settings beyond what the base class applies.
     */
    override fun configureConnection(httpURLConnection: HttpURLConnection) {
        // no-op
    }
}
