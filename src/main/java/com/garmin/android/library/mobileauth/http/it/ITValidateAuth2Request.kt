/*
 * Validates an IT OAuth2 access token by posting it as a form field to the token-info-detail
 * endpoint and reporting the outcome to an RxJava SingleObserver. sendRequest writes the body on
 * the connection inherited from ITAbstractHttpRequest, then routes on the status code to one of
 * three handlers. A 200 is parsed into OAuth2ITTokenInfo, and a 4xx body is passed on as an error
 * message; both are delivered through onSuccess wrapped in ITAuth2TokenInfoResponse. Every other
 * status code ends in onError with an exception that carries the code, the URL and whatever body
 * could be read.
 */
package com.garmin.android.library.mobileauth.http.it

import com.garmin.android.library.mobileauth.MobileAuthUtil
import com.garmin.android.library.mobileauth.model.GarminEnvironment
import com.garmin.android.library.mobileauth.model.ITAuth2TokenInfoResponse
import com.garmin.android.library.mobileauth.model.OAuth2ITTokenInfo
import com.garmin.android.library.mobileauth.util.handleResponseCode
import com.garmin.android.library.mobileauth.util.readStreamAsString
import io.reactivex.SingleObserver
import org.json.JSONObject
import java.net.HttpURLConnection
import java.net.URL
import java.util.Calendar
import kotlin.text.Charsets

/**
 * Encapsulation of Auth2 validation for IT user auth.
 */
internal class ITValidateAuth2Request(environment: GarminEnvironment, private val accessToken: String) : ITAbstractHttpRequest(
    MobileAuthUtil.createLogger("ITValidateAuth2Request"),
    "POST",
    URL("${environment.itBaseUrl}/api/oauth/tokeninfodetail")
) {

    override fun sendRequest(subscriber: SingleObserver<in Any>) {
        // The token is sent as the form body and encoded to UTF-8 bytes first, so that
        // Content-Length counts bytes rather than characters.
        val payload = "access_token=$accessToken".toByteArray(Charsets.UTF_8)
        // If the inherited connection is null, nothing is written and this method gives the
        // subscriber no callback at all.
        connection?.let { conn ->
            conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded")
            conn.setRequestProperty("Content-Length", payload.size.toString())
            conn.outputStream.write(payload)

            val responseCode = conn.handleResponseCode()
            when {
                responseCode == 200 -> handleResponse200(subscriber, responseCode, conn)
                // Client errors are not treated as failures: the caller receives a response object
                // that carries the server's error text instead of a token.
                responseCode in 400..499 -> handle400s(subscriber, responseCode, conn)
                else -> handleResponseAllOthers(subscriber, responseCode, conn)
            }
        }
    }

    private fun handleResponse200(subscriber: SingleObserver<in Any>, responseCode: Int, conn: HttpURLConnection) {
        val responseString = conn.inputStream.use { inputStream -> inputStream.readStreamAsString(); }
        val jsonResponse = JSONObject(responseString)
        // expires_in is a lifetime in seconds. Adding it to the current UTC time gives an absolute
        // expiry, so 3600 yields now plus one hour, stored as epoch milliseconds. getInt throws if
        // the field is absent.
        val lifetime = jsonResponse.getInt("expires_in")
        val expirationCalendar = MobileAuthUtil.getUtcCalendar()
        expirationCalendar.add(Calendar.SECOND, lifetime)
        // A missing scope array yields an empty set, and repeated scope strings collapse into a
        // single entry.
        val scopes = jsonResponse.optJSONArray("scope")?.let { scopesArray ->
            (0 until scopesArray.length()).map { index -> scopesArray.getString(index) }.toSet()
        } ?: emptySet()
        val hasMFAClaim = if (jsonResponse.has("mfa_check_passed")) {
            jsonResponse.getBoolean("mfa_check_passed")
        } else {
            logger.error("handleResponse200: 'mfa_check_passed' missing in response JSON, setting 'OAuth2ITTokenInfo.hasMFAClaim' to FALSE")
            false
        }
        // This field is optional and falls back to a default, unlike audience and user_id, which
        // getString requires.
        val customerManagedStatus: String = jsonResponse.optString("customer_managed_status", "")
        val token = OAuth2ITTokenInfo(
            jsonResponse.getString("audience"),
            jsonResponse.getString("user_id"),
            scopes,
            expirationCalendar.timeInMillis,
            hasMFAClaim,
            customerManagedStatus
        )
        logger.debug("$responseCode $url")
        subscriber.onSuccess(ITAuth2TokenInfoResponse(responseCode, token, null))
    }

    private fun handle400s(subscriber: SingleObserver<in Any>, responseCode: Int, conn: HttpURLConnection) {
        val errorMessage = try {
            // If reading the error stream fails, the message falls back to an empty string, so the
            // observer still gets onSuccess.
            val errorString = conn.errorStream.use { inputStream -> inputStream.readStreamAsString() }
            logger.warn("$responseCode $url -> $errorString")
            errorString
        } catch (error: Throwable) {
            logger.error("handle400s($responseCode)", error)
            val errorString = ""
            logger.warn("$responseCode $url -> $errorString")
            errorString
        }
        subscriber.onSuccess(ITAuth2TokenInfoResponse(responseCode, null, errorMessage))
    }

    private fun handleResponseAllOthers(subscriber: SingleObserver<in Any>, responseCode: Int, conn: HttpURLConnection) {
        val exception = try {
            // errorStream can be null, in which case the body is read from inputStream instead. A
            // read failure still produces an exception that holds the status code and URL.
            val errorString = (conn.errorStream ?: conn.inputStream).use { inputStream -> inputStream.readStreamAsString() }
            val message = "$responseCode $url -> $errorString"
            logger.warn(message)
            Exception(message)
        } catch (error: Throwable) {
            logger.error("handleResponseAllOthers($responseCode)", error)
            val message = "$responseCode $url -> "
            logger.warn(message)
            Exception(message)
        }
        subscriber.onError(exception)
    }
}
