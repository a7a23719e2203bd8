/*
 * Builds the upload-settings URL for one unit and fetches its settings with up to three attempts,
 * returning the UTF-8 response body or null. The URL comes from the callback's server URL when one
 * is set, otherwise from the base URL of the mapped environment, and always ends with the unit id
 * and a clientId query. Every failed attempt stores an UploadConfigurationException in unitErrors
 * under the unit id, and a successful read removes that entry, so after a null return the map
 * holds the cause from the last attempt that set one.
 */
package com.garmin.sync

import com.garmin.android.lib.networking.environment.omtEnvironment
import com.garmin.android.lib.networking.util.getWithTimeouts
import com.garmin.android.library.mobileauth.model.GarminEnvironment
import com.garmin.connectenvironment.ConnectEnvironment
import java.net.HttpURLConnection
import java.net.URL
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.delay
import standin.net.ServerSetting

/**
 * Returns null without touching the network when unitId is negative, because the URL is only built
 * for ids of zero or more.
 */
@Throws(Exception::class)
internal suspend fun UploadConfigurationLoader.fetchFromServer(unitId: Long): String? {
    var baseurl: String? = null
    // The check is unitId > -1, so unitId 0 still gets a URL.
    if (unitId > -1) {
        // First, are we running with a special service baseurl? If so, use it.
        baseurl = callback.getServerUrl().takeUnless { it.isNullOrEmpty() } ?: run {
            // If not, then we'll use the service baseurl for the currently configured environment.
            val env = when (callback.getEnvironment()) {
                // Each listed ConnectEnvironment maps to the GarminEnvironment of the same name,
                // and any other value falls through to TEST.
                ConnectEnvironment.PROD -> GarminEnvironment.PROD
                ConnectEnvironment.CHINA -> GarminEnvironment.CHINA
                ConnectEnvironment.CHINA_TEST -> GarminEnvironment.CHINA_TEST
                ConnectEnvironment.TEST -> GarminEnvironment.TEST
                ConnectEnvironment.TEST_SSO_CHINA -> GarminEnvironment.TEST_SSO_CHINA
                ConnectEnvironment.STAGE -> GarminEnvironment.STAGE
                else -> GarminEnvironment.TEST
            }
            // Either branch yields a non-null string, so a URL is always built for a non-negative
            // unitId.
            omtEnvironment(env).baseUrl + "/UploadConfigurationService/UnitUploadSettings/"
        }

        // If we have a baseurl, let's make the complete URL.
        if (baseurl != null) {
            // For example, a base of ".../UnitUploadSettings/" and unitId 42 gives
            // ".../UnitUploadSettings/42?clientId=" followed by the client name. A callback URL
            // without a trailing slash gets one added before the id.
            val sb = StringBuilder(baseurl)
            if (!baseurl.endsWith('/')) sb.append('/')
            sb.append(unitId)
            sb.append("?clientId=")
            sb.append(callback.getClientName())
            baseurl = sb.toString()
        }
    }

    if (baseurl != null) {
        var attempt = 0
        // Attempts are numbered 0, 1 and 2. Only a 200 with a non-empty body returns early, and
        // only a 500 leaves the loop early. Every other outcome waits one second and tries again.
        while (attempt < 3) {
            try {
                logger.debug("attempt $attempt: $baseurl")
                // The URL passes through ServerSetting.rewrite before the request is made, so the
                // host actually contacted can differ from the logged baseurl.
                val connection = ServerSetting.rewrite(URL(baseurl)).getWithTimeouts(
                    requestHeaders(),
                    10000,
                    15000
                )
                val responseCode = connection.responseCode

                if (responseCode == HttpURLConnection.HTTP_OK) {
                    val body = connection.body

                    // A 200 with a null or empty body counts as a failure. It records
                    // EMPTY_SERVER_RESPONSE and is retried.
                    if (body != null && body.isNotEmpty()) {
                        unitErrors.remove(unitId)
                        return String(body, Charsets.UTF_8)
                    } else {
                        unitErrors[unitId] = UploadConfigurationLoader.UploadConfigurationException(
                            UploadConfigurationLoader.UploadConfigurationException.Type.EMPTY_SERVER_RESPONSE,
                            null,
                            responseCode,
                        )
                    }
                } else if (responseCode in 201..299) {
                    // Other 2xx codes are only logged. No error is recorded and any entry left by
                    // an earlier attempt stays in place.
                    logger.debug("status code: $responseCode")
                } else if (responseCode in 400..499)
                {
                    // Client errors are recorded as INVALID_SERVER_ENDPOINT but are still retried.
                    logger.error("status code: $responseCode")
                    unitErrors[unitId] = UploadConfigurationLoader.UploadConfigurationException(
                        UploadConfigurationLoader.UploadConfigurationException.Type.INVALID_SERVER_ENDPOINT,
                        null,
                        responseCode
                    )
                } else if (responseCode == HttpURLConnection.HTTP_INTERNAL_ERROR)
                {
                    logger.error("status code: $responseCode")
                    unitErrors[unitId] = UploadConfigurationLoader.UploadConfigurationException(
                        UploadConfigurationLoader.UploadConfigurationException.Type.UNEXPECTED_SERVER_RESPONSE,
                        "Unexpected server response ($responseCode)",
                        responseCode
                    )
                    // A 500 ends the retries at once and skips the delay, leaving
                    // UNEXPECTED_SERVER_RESPONSE as the unit's error.
                    break
                } else if (responseCode in 501..599) {
                    logger.error("status code: $responseCode")
                    unitErrors[unitId] = UploadConfigurationLoader.UploadConfigurationException(
                        UploadConfigurationLoader.UploadConfigurationException.Type.UNEXPECTED_SERVER_RESPONSE,
                        "Unexpected server response ($responseCode)",
                        responseCode
                    )
                } else {
                    // Covers every remaining code, such as 1xx and 3xx.
                    logger.error("status code: $responseCode")
                    unitErrors[unitId] = UploadConfigurationLoader.UploadConfigurationException(
                        UploadConfigurationLoader.UploadConfigurationException.Type.UNEXPECTED_SERVER_RESPONSE,
                        "Unexpected server response ($responseCode)",
                        responseCode
                    )
                }
            } catch (ex: Exception) {
                // Any exception from building the URL, connecting or reading replaces the unit's
                // error with NO_RESPONSE_ON_UPLOAD_CONFIG, and the loop goes on to the next
                // attempt.
                logger.error("Exception from server in getting UploadConfig from server!", ex)
                unitErrors[unitId] = UploadConfigurationLoader.UploadConfigurationException(
                    UploadConfigurationLoader.UploadConfigurationException.Type.NO_RESPONSE_ON_UPLOAD_CONFIG
                )
            }
            try {
                // The pause also runs after the third attempt, before null is returned.
                // Cancellation is rethrown so that a cancelled coroutine stops the loop, while any
                // other exception from the delay is ignored.
                delay(1000)
            } catch (e: CancellationException) {
                throw e
            } catch (ignore: Exception) {
            }
            attempt++
        }
    }
    // Reached for a negative unitId, after a 500, or after three attempts without a usable body.
    return null
}
