package com.garmin.sync.gc.server

import com.garmin.connectenvironment.ConnectEnvironment
import java.net.HttpURLConnection
import java.net.URL
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.math.max
import org.json.JSONException
import org.json.JSONObject
import org.slf4j.Logger
import org.slf4j.LoggerFactory

/**
 * Utility class to handle GC download response
 */

object GcResponseUtil {
    private val logger: Logger = LoggerFactory.getLogger("GcResponseUtil")
    /**
     * Starts true. Each status check sets it false when the check throws and back to true when the
     * check completes.
     */
    @JvmField
    internal val syncStatusAvailable = AtomicBoolean(true)

    /**
     * Determines if sync-server is enabled or disabled.
     */
    fun isSyncServiceEnabled(environment: ConnectEnvironment): Boolean {
        logger.info("Checking Sync service Status")
        var syncServiceEnabled = false
        try {
            val environmentURL = String.format("https://%s/status/sync", environment.hostName)
            val url = URL(environmentURL)
            val urlConnection = url.openConnection() as HttpURLConnection
            // Reading a header opens the connection. Only the "enabled" header is read; the body
            // never is.
            val enabled: String? = urlConnection.getHeaderField("enabled")
            urlConnection.disconnect()
            // Only the exact value "1" means enabled. A missing header or any other value, such as
            // "true", means disabled.
            syncServiceEnabled = (enabled != null && enabled == "1")
            syncStatusAvailable.set(true)
        } catch (e: Exception) {
            // Any failure, including a malformed URL or a network error, reports disabled and
            // marks the status as unavailable.
            syncStatusAvailable.set(false)
            logger.error("Exception in checking SyncServiceStatus ", e)
        }
        logger.info("Sync service is enabled :$syncServiceEnabled")
        return syncServiceEnabled
    }

    /**
     * Looks for a message with code 408 among the failures of the detailed import result.
     * Example format:
     * "failures": [{
     * "messages": [{
     * "content": "Failed to join the import processor Future.",
     * "code": 408,
     * "type": "ERROR"
     * }]
     * }]
     *
     * @param responseBody response
     * @return the content of the timeout message (or its code if it has no content), or null
     */
    fun findTimeoutMessage(responseBody: String): String? {
        // An empty body is never parsed and gives null.
        if (responseBody.isNotEmpty()) {
            try {
                // A missing key or wrong type anywhere throws JSONException, which ends the search
                // with null.
                val responseJson = JSONObject(responseBody)
                val detailedImportResult = responseJson.getJSONObject("detailedImportResult")
                val failures = detailedImportResult.getJSONArray("failures")
                val failureCount = failures.length()
                for (i in 0 until failureCount) {
                    val messages = failures.getJSONObject(i).getJSONArray("messages")
                    val count = messages.length()
                    for (j in 0 until count) {
                        val message = messages.getJSONObject(j)
                        // optInt gives 0 for a missing or non-numeric code, so such messages never
                        // match.
                        val errorCode = message.optInt("code")
                        if (errorCode == 408) {
                            // The first 408 message found wins. Without content, the result is
                            // "408".
                            return message.optString("content", errorCode.toString())
                        }
                    }
                }
            } catch (e: JSONException) {
                // Early return, no timeout here.
            }
        }
        return null
    }

    /**
     * Extract the retry delay from the response.
     *
     * @param response response for which to extract the retry delay
     * @return at least one second, as specified in the response (or a default of one second)
     */
    fun getRetryDelayMillis(response: GcSyncResponse): Long {
        var millisToWait: Long = 1000 // Default of one second...
        val waitTime = response.getHeader("location-in-milliseconds")
        if (null != waitTime) {
            try {
                // With a floor of one second, a header of "250" gives 1000 and "5000" gives 5000.
                // A non-numeric value keeps the default.
                millisToWait = max(waitTime.toLong(), 1000L)
            } catch (numberFormatException: NumberFormatException) {
                // Ignore this waitTime header if malformatted.
            }
        }
        return millisToWait
    }

    /**
     * Order is Sync-Type (always), then lastFile (only when true), then Accept (always).
     */
    fun buildSyncHeaders(isBackground: Boolean, isLastFile: Boolean): ArrayList<Pair<String, String>> {
        val headers = ArrayList<Pair<String, String>>()
        if (isBackground)
            headers.add(Pair("Sync-Type", "background"))
        else
            headers.add(Pair("Sync-Type", "foreground"))
        if (isLastFile)
            headers.add(Pair("lastFile", "true"))
        headers.add(Pair("Accept", "application/json"))
        return headers
    }
}
