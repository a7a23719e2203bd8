/*
 * Exchanges an OAuth1 access token for IT OAuth2 tokens using the connect_exchange grant. The MFA
 * token is added to the body only when present. A connect-api-host header carrying the
 * environment's clientKey is sent only for environments outside the six that are listed.
 */
package com.garmin.android.library.mobileauth.http.it

import androidx.annotation.WorkerThread
import com.garmin.android.library.mobileauth.model.GarminEnvironment
import java.io.UnsupportedEncodingException
import java.net.HttpURLConnection
import java.net.MalformedURLException

@WorkerThread
internal class ITAuth2UsingGCAuth1Request @Throws(MalformedURLException::class) constructor(
    private val environment: GarminEnvironment,
    private val clientID: String,
    private val oAuth1GCAccessToken: String,
    private val mfaToken: String?
) : ITAbstractPostForAuth2(environment, "ITAuth2UsingGCAuth1Request", "connect_exchange") {

    override fun configureConnection(httpURLConnection: HttpURLConnection) {
        // PROD, STAGE, TEST, CHINA, CHINA_TEST and TEST_SSO_CHINA send no extra header; any other
        // environment value gets it.
        if (environment != GarminEnvironment.PROD
            && environment != GarminEnvironment.CHINA
            && environment != GarminEnvironment.CHINA_TEST
            && environment != GarminEnvironment.TEST
            && environment != GarminEnvironment.TEST_SSO_CHINA
            && environment != GarminEnvironment.STAGE
        ) {
            httpURLConnection.setRequestProperty("connect-api-host", environment.clientKey)
        }
    }

    @Throws(UnsupportedEncodingException::class)
    override fun buildPostBody(): ByteArray {
        val encodedClientId = urlEncode(clientID)
        val encodedOAuth1GCAccessToken = urlEncode(oAuth1GCAccessToken)

        // Append the MFA token body param only if present
        val mfaTokenStringBodyParam =
            if (!mfaToken.isNullOrBlank())
                "&sso_mfa_token=${urlEncode(mfaToken)}"
            else
                ""

        // For example, clientID "abc", token "t/1" and mfaToken "m" give
        // client_id=abc&connect_access_token=t%2F1&sso_mfa_token=m.
        return "client_id=${encodedClientId}&connect_access_token=${encodedOAuth1GCAccessToken}${mfaTokenStringBodyParam}"
            .toByteArray(Charsets.UTF_8)
    }

}
