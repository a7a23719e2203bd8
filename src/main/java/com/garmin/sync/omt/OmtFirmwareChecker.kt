package com.garmin.sync.omt

import com.garmin.android.lib.networking.exceptions.NoNetworkException
import com.garmin.net.omtanalytics.OmtAnalytics
import java.io.IOException
import java.net.ConnectException
import java.net.HttpURLConnection
import java.net.URL
import java.net.URLEncoder
import java.net.UnknownHostException
import org.json.JSONArray
import org.slf4j.Logger
import org.slf4j.LoggerFactory
import standin.net.ServerSetting

open class OmtFirmwareChecker(private val requestLogger: Logger) {
    companion object {
        /**
         * The logger name is a fixed string and does not come from the class name.
         */
        private val logger: Logger = LoggerFactory.getLogger("OmtFirmwareRequest")

        /**
         * Path of the firmware check on the OMT server. Placeholder: no file states the service's
         * path, nor the query parameter names (clientId, enableDeltas) and body type (XML) that
         * checkForUpdates sends.
         */
        private const val CHECK_PATH = "/FirmwareUpdateService/check"

        /** A checker that logs its requests to [logger]. */
        @JvmStatic
        fun create(logger: Logger): OmtFirmwareChecker = OmtFirmwareChecker(logger)
    }

    /**
     * Posts the device XML to the OMT server of the app's environment (the OMT analytics
     * delegate's, pointed at the stand-in back end when the golf.server setting is given) and
     * returns the JSON array of available updates that [FirmwareUpdate.fromJson] reads. A host
     * that can't be reached is reported as [NoNetworkException]; any other failure, including a
     * response code other than 200, as an IOException.
     */
    @Throws(IOException::class)
    open fun checkForUpdates(request: FirmwareUpdateRequest): JSONArray {
        val delegate = OmtAnalytics.delegate ?: throw IOException("No OMT environment configured")
        val url = ServerSetting.rewrite(
            URL(
                delegate.environment.baseUrl + CHECK_PATH +
                    "?clientId=" + URLEncoder.encode(delegate.clientInfo.clientName, "UTF-8") +
                    "&enableDeltas=" + request.enableDeltas
            )
        )
        requestLogger.debug("checkForUpdates: $url")
        val connection = url.openConnection() as HttpURLConnection
        try {
            connection.connectTimeout = 10000
            connection.readTimeout = 15000
            connection.requestMethod = "POST"
            connection.doOutput = true
            connection.setRequestProperty("Content-Type", "application/xml; charset=utf-8")
            try {
                connection.outputStream.use { it.write(request.garminDeviceXml) }
            } catch (e: UnknownHostException) {
                throw NoNetworkException(e.message ?: "No network connection")
            } catch (e: ConnectException) {
                throw NoNetworkException(e.message ?: "No network connection")
            }
            val code = connection.responseCode
            if (code != HttpURLConnection.HTTP_OK) {
                logger.error("checkForUpdates: status code $code")
                throw IOException("Unexpected firmware check response ($code)")
            }
            val body = connection.inputStream.use { String(it.readBytes(), Charsets.UTF_8) }
            return if (body.isBlank()) JSONArray() else JSONArray(body)
        } finally {
            connection.disconnect()
        }
    }
}
