/*
 * Checks an MFA token with the SSO service on behalf of a given customer and returns its data only
 * when the token belongs to that customer. validateMfaToken opens its own connection, posts the
 * token and customer GUID as JSON, and maps the status code: 200 is parsed by parseTokenResponse,
 * 404 gives null, and any other code is thrown. Exceptions are logged and rethrown, and the
 * connection is disconnected in the finally block. parseTokenResponse compares the GUID in the
 * response with the constructor's GUID before reading the expiry, so a token owned by another
 * customer never yields MFATokenData.
 */
package com.garmin.android.library.mobileauth.http.it

import com.garmin.android.library.mobileauth.MobileAuthUtil
import com.garmin.android.library.mobileauth.biz.MFAManager
import com.garmin.android.library.mobileauth.exception.MFATokenNotOwnedBySignedInUserException
import com.garmin.android.library.mobileauth.exception.RateLimitException
import com.garmin.android.library.mobileauth.model.GarminEnvironment
import com.garmin.android.library.mobileauth.model.MFATokenData
import com.garmin.android.library.mobileauth.util.configureConnection
import com.garmin.android.library.mobileauth.util.handleResponseCode
import com.garmin.android.library.mobileauth.util.readStreamAsString
import org.json.JSONObject
import java.net.HttpURLConnection
import java.net.URL
import kotlin.text.Charsets

/**
 * Calls the ITValidateMFATokenRequest api
 */
internal class ITValidateMFATokenRequest(private val environment: GarminEnvironment, private val mfaToken: String, private val customerGuid: String) {
    /**
     * Validates the MFA token with the SSO service; returns null when the token is not found (404).
     */
    fun validateMfaToken(): MFATokenData? {
        // Stays null unless the 200 branch parses a response, which is how a 404 becomes a null
        // result.
        var mfaTokenData: MFATokenData? = null
        val logger = MobileAuthUtil.createLogger("MFA#ITValidateMFATokenRequest")
        // Declared outside the try so the finally block can disconnect it even if setup fails
        // partway through.
        var connection: HttpURLConnection? = null

        try {
            val jsonPayload = JSONObject()
            jsonPayload.put("mfaToken", mfaToken)
            jsonPayload.put("customerGUID", customerGuid)
            val payloadBytes = jsonPayload.toString().toByteArray(Charsets.UTF_8)

            connection = URL("${environment.url}/sso/mfaValidate/")
                .openConnection() as HttpURLConnection
            logger.debug("${connection.url}")
            connection.configureConnection("POST")
            connection.setRequestProperty("Content-Type", "application/json")
            connection.setRequestProperty("Content-Length", payloadBytes.size.toString())
            connection.outputStream.write(payloadBytes)

            val responseCode = connection.handleResponseCode()
            val responseMsg = "${connection.responseCode} ${connection.url}"
            // Only 200 and 404 return normally. A 500, for example, throws an Exception whose
            // message is the code and URL, and the generic catch logs it and rethrows it.
            when (responseCode) {
                200 -> {
                    logger.debug(responseMsg)
                    mfaTokenData = parseTokenResponse(connection)
                }
                404 -> logger.warn(responseMsg)
                else -> throw Exception(responseMsg)
            }
        } catch (e: RateLimitException) {
            logger.warn(e.message.toString())
            throw e
        } catch (e: Exception) {
            logger.error("", e)
            throw e
        } finally {
            connection?.disconnect()
        }
        return mfaTokenData
    }

    /**
     * Parses the MFA token response.
     *
     * @param connection The HttpURLConnection from which the response will be read.
     * @return An instance of MFATokenData containing the MFA token and its expiration date.
     * @throws MFATokenNotOwnedBySignedInUserException if the token belongs to another customer.
     */
    fun parseTokenResponse(connection: HttpURLConnection): MFATokenData {
        val responseString = connection.inputStream.use { inputStream -> inputStream.readStreamAsString() }
        val jsonResponse = JSONObject(responseString)

        // The owner GUID is read with optString, so a missing field reaches the ownership check
        // instead of failing during JSON reading.
        val customerGuid = jsonResponse.optString("customerGUID", "")

        throwExceptionIfUserNotOwnerOfMFAToken(customerGuid)

        // The ownership check runs first, so the timestamp is parsed only for tokens owned by the
        // current customer. getString throws if the field is missing.
        val utcDateTime = MFAManager.parseTimestamp(jsonResponse.getString("mfaExpirationTimestamp"))

        return MFATokenData(jsonResponse.getString("mfaToken"), utcDateTime)
    }

    private fun throwExceptionIfUserNotOwnerOfMFAToken(customerGuid: String) {
        val mfaTokenOwnerGuid = customerGuid
        val currentUserCustomerGuid = this.customerGuid

        // This is exact, case-sensitive string equality, and any difference at all rejects the
        // token.
        if (currentUserCustomerGuid != mfaTokenOwnerGuid) {
            throw MFATokenNotOwnedBySignedInUserException()
        }
    }
}
