/*
 * Sends a form-encoded POST to the OAuth token endpoint, with the grant type in the query string.
 * Subclasses supply the body and any extra headers. sendRequest writes the body and routes the
 * status code to one of three handlers. A 200 is parsed as JSON into OAuth2 token data plus
 * optional MFA token data. A 4xx code becomes a successful result that carries the error body, and
 * every other code becomes an error.
 */
package com.garmin.android.library.mobileauth.http.it

import com.garmin.android.library.mobileauth.MobileAuthUtil
import com.garmin.android.library.mobileauth.biz.MFAManager
import com.garmin.android.library.mobileauth.exception.RateLimitException
import com.garmin.android.library.mobileauth.model.GarminEnvironment
import com.garmin.android.library.mobileauth.model.ITAuth2Response
import com.garmin.android.library.mobileauth.model.MFATokenData
import com.garmin.android.library.mobileauth.model.OAuth2ITData
import com.garmin.android.library.mobileauth.util.handleResponseCode
import com.garmin.android.library.mobileauth.util.readStreamAsString
import io.reactivex.SingleObserver
import org.json.JSONException
import org.json.JSONObject
import java.io.IOException
import java.io.UnsupportedEncodingException
import java.net.HttpURLConnection
import java.net.MalformedURLException
import java.net.URL
import java.util.Calendar

/**
 * For grantType "connect_exchange" the URL is
 * {baseUrl}/api/oauth/token?grant_type=connect_exchange. A malformed base URL throws when the
 * object is built.
 */
internal abstract class ITAbstractPostForAuth2 @Throws(MalformedURLException::class) constructor(
    environment: GarminEnvironment,
    logTag: String,
    grantType: String
) : ITAbstractHttpRequest(
    logger = MobileAuthUtil.createLogger(logTag),
    theRequestMethod = "POST",
    url = URL("${environment.baseUrl}/api/oauth/token?grant_type=${grantType}")
) {

    @Throws(UnsupportedEncodingException::class)
    abstract fun buildPostBody(): ByteArray
    abstract fun configureConnection(httpURLConnection: HttpURLConnection)

    @Throws(RateLimitException::class, IOException::class, JSONException::class)
    override fun sendRequest(observer: SingleObserver<in Any>) {
        // The body is built first so that its byte count can fill Content-Length.
        val postBody = buildPostBody()

        connection?.apply {
            setRequestProperty("Content-Type", "application/x-www-form-urlencoded")
            setRequestProperty("Accept-Encoding", "en_US")
            setRequestProperty("Accept-Charset", "UTF-8")
            setRequestProperty("Content-Length", postBody.size.toString())

            // Subclass headers are applied after the defaults and before the body is written.
            // HttpURLConnection rejects header changes once the connection is open.
            configureConnection(this)

            outputStream.write(postBody)

            // Codes from 400 to 499 get the 4xx handler. Every other code that is not 200, such as
            // 201, 302 or 503, goes to handleResponseAllOthers.
            when (val responseCode = handleResponseCode()) {
                HttpURLConnection.HTTP_OK -> handleResponse200(this, responseCode, observer)
                in 400..499 -> handleResponse400sNot429(this, responseCode, observer)
                else -> handleResponseAllOthers(this, responseCode, observer)
            }
        }
    }

    private fun handleResponse200(
        connection: HttpURLConnection,
        responseCode: Int,
        observer: SingleObserver<in Any>
    ) {
        val responseBody = connection.inputStream.use { responseStream ->
            responseStream.readStreamAsString()
        }

        // A body that is not a JSON object throws JSONException, and subscribeActual turns that
        // into onError.
        val json = JSONObject(responseBody)

        // --- OAuth2 handling ---
        val expiresInSeconds = json.getInt("expires_in")
        // The expiry is the current UTC time plus expires_in; for example, 3600 gives a time one
        // hour from now. It is stored as epoch milliseconds through timeInMillis.
        val expiration = MobileAuthUtil.getUtcCalendar()

        expiration.add(Calendar.SECOND, expiresInSeconds)

        // getString throws if access_token or refresh_token is missing, while a missing customerId
        // becomes "".
        val oAuth2Response = OAuth2ITData(
            accessToken = json.getString("access_token"),
            accessTokenExpireDateUTCMins = expiration.timeInMillis,
            refreshToken = json.getString("refresh_token"),
            customerId = json.optString("customerId", "")
        )

        // --- MFA handling ---
        val mfaTokenString = json.optString("mfaToken", "")
        val mfaExpirationTimestampString =
            json.optString("mfaExpirationTimestamp", "")

        // MFA data is built only when both fields are non-blank. A timestamp that fails to parse
        // is logged and dropped, so the token result still succeeds without MFA data.
        val mfaTokenData: MFATokenData? =
            if (mfaTokenString.isNotBlank() && mfaExpirationTimestampString.isNotBlank()) {
                try {
                    val parsedExpiration = MFAManager.parseTimestamp(mfaExpirationTimestampString)
                    MFATokenData(
                        tokenVal = mfaTokenString,
                        tokenExpiryUTC = parsedExpiration
                    )
                } catch (ex: Exception) {
                    logger.error("handleResponse200: MFATokenData", ex)
                    null
                }
            } else {
                null
            }

        logger.debug("$responseCode $url")

        val response = ITAuth2Response(responseCode, oAuth2Response, mfaTokenData, null)

        observer.onSuccess(response)
    }

    private fun handleResponse400sNot429(
        connection: HttpURLConnection,
        responseCode: Int,
        observer: SingleObserver<in Any>
    ) {
        // The error stream is read first, falling back to the input stream. Any read failure is
        // kept as a value rather than thrown, so a result is still produced.
        val responseBody = try {
            (connection.errorStream ?: connection.inputStream).use { responseStream ->
                responseStream.readStreamAsString()
            }
        } catch (t: Throwable) {
            t
        }

        // A 4xx code is delivered through onSuccess, so callers must check responseCode and the
        // error body in ITAuth2Response.
        if (responseBody is String) {
            logger.warn("$responseCode $url -> $responseBody")
            observer.onSuccess(ITAuth2Response(responseCode, null, null, responseBody))
        } else {
            // The finally block makes sure the observer gets a result with an empty body even if
            // logging throws.
            try {
                val t = responseBody as? Throwable
                logger.error("handleResponse400sNot429($responseCode)", t)
            } finally {
                logger.warn("$responseCode $url -> ")
                observer.onSuccess(ITAuth2Response(responseCode, null, null, ""))
            }
        }
    }

    private fun handleResponseAllOthers(
        connection: HttpURLConnection,
        responseCode: Int,
        observer: SingleObserver<in Any>
    ) {
        val responseBody = try {
            (connection.errorStream ?: connection.inputStream).use { responseStream ->
                responseStream.readStreamAsString()
            }
        } catch (t: Throwable) {
            t
        }

        // Unlike the 4xx case, these codes end in onError with a message made of the code, the URL
        // and the body.
        if (responseBody is String) {
            val errorMsg = "$responseCode $url -> $responseBody"
            logger.warn(errorMsg)
            observer.onError(Exception(errorMsg))
        } else {
            val errorMsg = "$responseCode $url -> "
            try {
                val t = responseBody as? Throwable
                logger.error("handleResponseAllOthers($responseCode)", t)
            } finally {
                logger.warn(errorMsg)
                observer.onError(Exception(errorMsg))
            }
        }
    }
}
