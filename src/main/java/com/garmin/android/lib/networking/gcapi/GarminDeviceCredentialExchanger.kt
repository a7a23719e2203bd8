/*
 * Exchanges a signed-in customer's credential for an OAuth1 credential scoped to one device unit
 * ID. The constructor checks that a bearer token or an OAuth1 credential is supplied, and that an
 * OAuth1 credential comes with an application key. exchangeCredential either POSTs the device ID
 * with the bearer token, or sends a request signed with the OAuth1 credential to a path built from
 * the application key. Both responses are parsed as a JSON array and passed to
 * findDeviceCredential, which picks the entry whose consumer type is DEVICE. Each call opens its
 * own connection and keeps no state between calls.
 */
package com.garmin.android.lib.networking.gcapi

import com.garmin.android.lib.networking.exceptions.UnexpectedResponseCodeException
import com.garmin.android.lib.networking.oauth.OAuth1Credential
import com.garmin.android.lib.networking.oauth.sign
import com.garmin.connectenvironment.ConnectEnvironment
import org.json.JSONArray
import java.net.HttpURLConnection
import java.net.URL
import java.net.URLEncoder
import java.security.InvalidParameterException

class GarminDeviceCredentialExchanger(
    private val deviceUnitId: Long,
    private val connectEnvironment: ConnectEnvironment,
    private val signedInCustomerOAuth2DIBearerToken: String? = null,
    private val signedInCustomerOAuth1GCCredential: OAuth1Credential? = null,
    private val applicationKey: String? = null
) {

    /**
     * Fixed to DEVICE; it is the only type findDeviceCredential matches.
     */
    private val deviceConsumerType: GarminDeviceConsumerType = GarminDeviceConsumerType.DEVICE

    init {
        // A blank bearer token counts as absent here, so construction fails unless an OAuth1
        // credential is given.
        if (signedInCustomerOAuth2DIBearerToken.isNullOrBlank()
            && signedInCustomerOAuth1GCCredential == null
        ) {
            throw InvalidParameterException("must provide either 'signedInCustomerOAuth2DIBearerToken' or 'signedInCustomerOAuth1GCCredential'")
        }

        if (signedInCustomerOAuth1GCCredential != null
            && applicationKey.isNullOrBlank()
        ) {
            throw InvalidParameterException("must provide 'applicationKey' with 'signedInCustomerOAuth1GCCredential'")
        }
    }

    fun exchangeCredential(): OAuth1Credential {
        val deviceUnitIDLocal = deviceUnitId
        val connectEnvironmentLocal = connectEnvironment

        // exchange using the DI bearer token if present
        signedInCustomerOAuth2DIBearerToken?.let { diBearerToken ->
            val url =
                "https://${connectEnvironmentLocal.hostName}/oauth-service/oauth/exchange/device/1.0"
            // For device unit ID 12345 this yields the form body "device_id=12345".
            val params = "${URLEncoder.encode("device_id", "UTF-8")}=${URLEncoder.encode(
                deviceUnitIDLocal.toString(),
                "UTF-8"
            )}"
            val paramsBytes = params.toByteArray()

            var conn: HttpURLConnection? = null

            try {
                conn = URL(url).openConnection() as HttpURLConnection
                conn.requestMethod = "POST"
                conn.useCaches = false
                conn.doOutput = true
                conn.setRequestProperty("Authorization", "Bearer $diBearerToken")
                conn.setRequestProperty(
                    "Content-Type",
                    "application/x-www-form-urlencoded; charset=UTF-8"
                )
                // The length is the body's byte count, which matches exactly what is written
                // below.
                conn.setFixedLengthStreamingMode(paramsBytes.size)
                conn.connect()
                conn.outputStream.use { it.write(paramsBytes) }

                // Reading responseCode completes the request; any status other than 200, including
                // other 2xx codes, is treated as a failure.
                if (conn.responseCode != 200) {
                    throw UnexpectedResponseCodeException(
                        url,
                        "$url -> ${conn.responseCode}, deviceUnitID:$deviceUnitIDLocal"
                    )
                }

                val response = conn.inputStream.readBytes().toString(Charsets.UTF_8)

                val jsonArray = JSONArray(response)

                return findDeviceCredential(url, jsonArray)
            } finally {
                // Disconnect errors are swallowed so they cannot replace the returned credential
                // or the original exception.
                try {
                    conn?.disconnect()
                } catch (e: Exception) {
                    // ignored
                }
            }
        }

        // otherwise use the OAuth1 credential
        val url =
            "https://${connectEnvironmentLocal.hostName}/oauth-service/oauth/tokens/device/$applicationKey"

        var conn: HttpURLConnection? = null

        try {
            conn = URL(url).openConnection() as HttpURLConnection
            conn.useCaches = false

            // sign request with the signed-in customer's OAuth1 credential
            conn.sign(signedInCustomerOAuth1GCCredential!!)

            if (conn.responseCode != 200) {
                throw UnexpectedResponseCodeException(
                    url,
                    "$url -> ${conn.responseCode}, deviceUnitID:$deviceUnitIDLocal, applicationKey:$applicationKey"
                )
            }

            val response = conn.inputStream.readBytes().toString(Charsets.UTF_8)

            val jsonArray = JSONArray(response)

            return findDeviceCredential(url, jsonArray)
        } finally {
            try {
                conn?.disconnect()
            } catch (e: Exception) {
                // ignored
            }
        }
    }

    private fun findDeviceCredential(url: String, jsonArray: JSONArray): OAuth1Credential {
        val len = jsonArray.length()

        val deviceConsumerTypeToSearchFor = deviceConsumerType

        // Returns the first matching entry; getString and getJSONObject throw JSONException if an
        // entry lacks those keys.
        for (i in 0 until len) {
            val obj = jsonArray.getJSONObject(i)

            if (obj.getString("deviceConsumerType") == deviceConsumerTypeToSearchFor.name) {
                val deviceConsumerTokenDto = obj.getJSONObject("deviceConsumerTokenDto")
                val userTokenDto = obj.getJSONObject("userTokenDto")

                // optString turns missing token or secret fields into empty strings rather than
                // failing.
                val token = userTokenDto.optString("token", "")
                val tokenSecret = userTokenDto.optString("secret", "")
                val consumerKey = deviceConsumerTokenDto.optString("token", "")
                val consumerSecret = deviceConsumerTokenDto.optString("secret", "")

                return OAuth1Credential(
                    userToken = token,
                    userTokenSecret = tokenSecret,
                    consumerKey = consumerKey,
                    consumerSecret = consumerSecret
                )
            }
        }

        // Reached for an empty array or when no entry has the DEVICE type.
        throw Exception("[$url]'s response JSON did not contain deviceConsumerType '${deviceConsumerTypeToSearchFor.name}' for deviceUnitID $deviceUnitId")
    }

    companion object {
        /**
         * Constant names are compared directly with the deviceConsumerType strings in the
         * response.
         */
        enum class GarminDeviceConsumerType {
            DEVICE
        }
    }
}
