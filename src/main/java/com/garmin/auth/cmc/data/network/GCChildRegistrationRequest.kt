/*
 * Sends one authenticated POST for a single child GUID to the environment's user-profile
 * child-registration endpoint and wraps the reply in a Result. perform opens the connection and
 * stores it in the shared connection field. It then hands the status code to parseResponse, which
 * reads the body from that same field, so parseResponse must run before perform's finally block
 * disconnects it. Any Exception raised while building, connecting or parsing comes back as
 * Result.Error instead of being thrown.
 */
package com.garmin.auth.cmc.data.network

import androidx.annotation.WorkerThread
import com.garmin.android.library.mobileauth.AuthenticationHelper
import com.garmin.android.library.mobileauth.model.GarminEnvironment
import com.garmin.android.library.mobileauth.util.handleResponseCode
import com.garmin.auth.cmc.data.dto.GCChildRegistrationResponse
import com.garmin.auth.cmc.util.CMCPortalLogger
import com.garmin.util.common.AndroidLogger
import java.net.HttpURLConnection
import java.net.URL
import kotlinx.coroutines.runBlocking
import standin.net.ServerSetting

/**
 * Makes the GC child registration call for a single child and parses the result.
 */
class GCChildRegistrationRequest(
    private val environment: GarminEnvironment,
    private val childGuid: String,
    private val di2AccessToken: String
) {
    /**
     * Tagged logger, which parseResponse reaches through the request instance.
     */
    private val logger: AndroidLogger = CMCPortalLogger.createLogger("GCChildRegistrationRequest")
    /**
     * Public and mutable so the companion's parseResponse can read the response body; it holds the
     * last connection opened by perform.
     */
    var connection: HttpURLConnection? = null

    /**
     * Synchronously posts the child registration request.
     */
    @WorkerThread
    fun perform(): Result<GCChildRegistrationResponse> {
        // runBlocking blocks the calling thread until the request finishes, which is why perform
        // is marked for a worker thread.
        return runBlocking {
            try {
                val httpUrl =
                    URL("${environment.baseUrl}/userprofile-service/userprofile/child-registration/$childGuid")

                // The URL goes through ServerSetting.rewrite before opening. The result is cast to
                // HttpURLConnection, so a non-HTTP URL throws a ClassCastException, which the
                // catch below turns into an Error.
                connection = ServerSetting.rewrite(httpUrl).openConnection() as HttpURLConnection
                connection?.let {
                    it.setRequestProperty("User-Agent", AuthenticationHelper.userAgent)
                    it.setRequestProperty("X-Garmin-User-Agent", AuthenticationHelper.garminUserAgent())
                    // Connecting and reading each give up after 10000 ms, that is 10 seconds.
                    it.connectTimeout = 10000
                    it.readTimeout = 10000
                    it.doInput = true
                    it.useCaches = false
                    it.requestMethod = "POST"
                    it.setRequestProperty("Authorization", "Bearer $di2AccessToken")
                    it.connect()
                    // Returns from runBlocking with the parsed result while the connection is
                    // still open.
                    return@runBlocking parseResponse(this@GCChildRegistrationRequest, httpUrl, it.handleResponseCode())
                } ?: Result.Error(Exception("http connection error"))
            } catch (e: Exception) {
                Result.Error(e)
            } finally {
                // Runs after parseResponse has read the body and releases the connection on
                // success and on failure alike.
                connection?.disconnect()
            }
        }
    }

    companion object {
        /**
         * Turns a request's response into a result and logs errors.
         */
        @JvmStatic
        fun parseResponse(
            request: GCChildRegistrationRequest,
            httpUrl: URL,
            responseCode: Int,
        ): Result<GCChildRegistrationResponse> {
            val logger = request.logger

            if (HttpURLConnection.HTTP_OK == responseCode) {
                // Reads the whole body as text, and use closes the reader; a null connection or
                // stream yields an empty string.
                val responseJson = request.connection?.inputStream?.bufferedReader().use { it?.readText() } ?: ""
                logger.debug("$responseCode $httpUrl")

                val resultData = GCChildRegistrationResponse(
                    url = httpUrl.toString(),
                    jsonStr = responseJson
                )

                return Result.Success(resultData)
            } else {
                // Any code other than 200, including other 2xx codes, becomes an Error whose
                // message is the code followed by the URL, for example 404 and then the request
                // URL. Nothing is read from the error stream.
                return Result.Error(Exception("$responseCode $httpUrl").also { exception ->
                    logger.error("", exception)
                })
            }
        }
    }
}
