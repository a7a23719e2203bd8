/*
 * Exchanges a DI OAuth2 access token for an OAuth1 user token by POSTing the URL-encoded consumer
 * key as a form body to the user exchange endpoint. The class overrides GCCommonHttp hooks: the
 * content type, the request body, the extra request properties and the response handler. For the
 * request properties it blocks on an integrity token request made with the DI access token, then
 * turns the result into validation pairs. A 200 response with a non-blank body is kept for reading
 * through responseBody. Any other outcome throws.
 */
package com.garmin.android.library.mobileauth.http.gc

import androidx.annotation.WorkerThread
import com.garmin.android.library.mobileauth.GoogleIntegrityTokenProvider
import com.garmin.android.library.mobileauth.MobileAuthUtil
import com.garmin.android.library.mobileauth.exception.RateLimitException
import com.garmin.android.library.mobileauth.model.GarminEnvironment
import com.garmin.android.library.mobileauth.model.OAuth1ConnectConsumer
import com.garmin.android.library.mobileauth.model.OAuth2DIData
import com.garmin.android.library.mobileauth.requestIntegrityToken
import com.garmin.android.library.mobileauth.toValidationPairs
import com.garmin.android.library.mobileauth.util.readStreamAsString
import kotlinx.coroutines.rx2.rxMaybe
import java.io.IOException
import java.io.UnsupportedEncodingException
import java.net.HttpURLConnection
import java.net.URL
import java.net.URLEncoder

/**
 * Must run off the main thread, because buildRequestProperties blocks the caller until the
 * integrity token coroutine finishes.
 */
@WorkerThread
class GCOAuth1UsingDIOAuth2Request(
    environment: GarminEnvironment,
    private val oAuth2DIData: OAuth2DIData,
    private val oAuth1ConnectConsumer: OAuth1ConnectConsumer,
    private val integrityTokenProvider: GoogleIntegrityTokenProvider,
) : GCCommonHttp(
    GCCommonHttp.Companion.RequestMethod.POST,
    "/oauth-service/oauth/exchange/user/1.0",
    environment,
    diData = oAuth2DIData
) {

    /**
     * Stays null until onResponse has handled a 200 whose trimmed body is not empty.
     */
    internal val responseBody: String?
        get() = _responseBody // to keep the actual setter private

    private val logger =
        MobileAuthUtil.createLogger("GCOAuth1UsingDIOAuth2Request")

    private var _responseBody: String? = null

    override fun getContentType() = "application/x-www-form-urlencoded"

    @Throws(UnsupportedEncodingException::class)
    override fun buildRequestBody(): String {
        // Percent-encoding keeps reserved characters from splitting the form body; for example "a
        // b&c" becomes "a+b%26c".
        val encodedConsumerKey = URLEncoder.encode(oAuth1ConnectConsumer.key, "UTF-8")
        return "consumer_key=$encodedConsumerKey"
    }

    override fun buildRequestProperties() =
        rxMaybe {
            // If the coroutine returns null, rxMaybe completes empty, blockingGet returns null and
            // the !! throws NullPointerException. Any exception from the coroutine is rethrown on
            // the calling thread.
            requestIntegrityToken(integrityTokenProvider, oAuth2DIData.accessToken)
        }
        .blockingGet()!!
        .toValidationPairs()

    @Throws(RateLimitException::class, IOException::class)
    override fun onResponse(url: URL, responseCode: Int) {
        when (responseCode) {
            HttpURLConnection.HTTP_OK -> {
                logger.debug("POST $responseCode: $url")

                // use closes the stream even if reading fails, and trim makes a body of only
                // whitespace count as empty. A null stream leaves responseBody null.
                val responseBody = getResponseStream()?.use { responseStream ->
                    responseStream.readStreamAsString().trim()
                }
                // A null or empty body fails just as a bad status code would, so _responseBody is
                // set only on real content.
                if (responseBody.isNullOrEmpty()) {
                    val errMsg =
                        "$responseCode for [POST: $url] but empty response body"
                    logger.error(errMsg)
                    throw Exception(errMsg)
                } else {
                    _responseBody = responseBody
                }
            }

            else -> {
                // Every code other than 200, including 401, ends in a plain Exception that carries
                // the code and the URL.
                val errMsg = "POST $responseCode: $url"
                logger.error(errMsg)
                throw Exception(errMsg)
            }
        }
    }
}
