/*
 * Fetches the social profile with a request that has no body, authorised by whichever of the
 * OAuth1 data, the consumer or the DI data is given. onResponse reports each outcome through
 * emitter, so emitter must be assigned before the response is handled. A 200 gives a success that
 * holds the URL and the body, a 401 gives a distinct exception type, and any other code gives a
 * generic error.
 */
package com.garmin.android.library.mobileauth.http.gc

import com.garmin.android.library.mobileauth.MobileAuthUtil
import com.garmin.android.library.mobileauth.exception.Http401ResponseCodeException
import com.garmin.android.library.mobileauth.model.GCUserProfileRetrieverResponse
import com.garmin.android.library.mobileauth.model.GarminEnvironment
import com.garmin.android.library.mobileauth.model.OAuth1ConnectConsumer
import com.garmin.android.library.mobileauth.model.OAuth1ConnectData
import com.garmin.android.library.mobileauth.model.OAuth2DIData
import com.garmin.android.library.mobileauth.util.readStreamAsString
import io.reactivex.SingleEmitter
import org.slf4j.Logger
import java.io.IOException
import java.net.HttpURLConnection
import java.net.URL

internal class GCUserProfileRetriever(
    environment: GarminEnvironment,
    oAuth1Data: OAuth1ConnectData?,
    oAuth1ConnectConsumer: OAuth1ConnectConsumer?,
    oAuth2DIData: OAuth2DIData?
) : GCNoBodyRequest(
    uri = "/userprofile-service/socialProfile",
    environment = environment,
    connectData = oAuth1Data,
    connectConsumer = oAuth1ConnectConsumer,
    diData = oAuth2DIData
) {

    private val logger: Logger by lazy { MobileAuthUtil.createLogger("GCUserProfileRetriever") }

    /**
     * Accessing this lateinit before it is set throws UninitializedPropertyAccessException, so
     * assign it before the request runs.
     */
    internal lateinit var emitter: SingleEmitter<GCUserProfileRetrieverResponse>

    @Throws(IOException::class)
    public override fun onResponse(url: URL, responseCode: Int) {
        when (responseCode) {
            HttpURLConnection.HTTP_OK -> {
                // When there is no response stream, the body falls back to an empty string, so
                // success is still emitted.
                val body = getResponseStream()?.let { stream ->
                    stream.readStreamAsString()
                } ?: ""

                logger.debug("$responseCode $url")
                emitter.onSuccess(GCUserProfileRetrieverResponse(url, body))
            }

            HttpURLConnection.HTTP_UNAUTHORIZED -> {
                logger.warn("$responseCode $url")
                // The dedicated exception type lets subscribers tell an authorisation failure
                // apart from other HTTP errors.
                emitter.onError(Http401ResponseCodeException())
            }

            else -> {
                // Any other status, such as 500, becomes an Exception whose message is the code
                // and the URL.
                val e = Exception("$responseCode $url")
                logger.error("", e)
                emitter.onError(e)
            }
        }
    }
}
