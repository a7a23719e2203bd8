/*
 * Exchanges a DI OAuth2 access token for IT OAuth2 tokens using the connect2_exchange grant. The
 * form body carries the client id and the access token, and no extra headers are added.
 */
package com.garmin.android.library.mobileauth.http.it

import androidx.annotation.WorkerThread
import com.garmin.android.library.mobileauth.model.GarminEnvironment
import java.io.UnsupportedEncodingException
import java.net.HttpURLConnection
import java.net.MalformedURLException
import java.net.URLEncoder

@WorkerThread
internal class ITAuth2UsingDIAuth2Request @Throws(MalformedURLException::class) constructor(
    environment: GarminEnvironment,
    private val clientID: String,
    private val oAuth2DIAccessToken: String
) : ITAbstractPostForAuth2(environment, "ITAuth2UsingDIAuth2Request", "connect2_exchange") {

    override fun configureConnection(httpURLConnection: HttpURLConnection) {
        // No extra request properties for this exchange
    }

    @Throws(UnsupportedEncodingException::class)
    override fun buildPostBody(): ByteArray {
        val encodedOAuth2DIAccessToken = URLEncoder.encode(oAuth2DIAccessToken, "UTF-8")

        // The token is percent-encoded, while clientID is inserted as given; for example, the body
        // reads client_id=abc&connect_access_token=t%2F1.
        return ("client_id=$clientID" +
                "&connect_access_token=$encodedOAuth2DIAccessToken")
        .toByteArray(Charsets.UTF_8)
    }
}
