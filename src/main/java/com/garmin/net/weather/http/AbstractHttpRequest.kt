/*
 * Base class for weather HTTP requests; each subclass chooses the result type. The constructor
 * encodes the location into semicircle coordinates once. execute then asks the subclass for a URL,
 * lets ServerSetting rewrite it, opens a connection with timeouts and request headers, and hands
 * it to parseResponse, which sets the method, connects and reads. The connection is kept in a
 * field so it is disconnected after parsing whether parsing succeeded or threw, and errors are
 * logged and rethrown unchanged.
 */
package com.garmin.net.weather.http

import android.content.pm.PackageManager
import android.location.Location
import android.os.Build
import com.garmin.net.weather.WeatherService
import com.garmin.net.weather.model.XGarminData
import org.slf4j.Logger
import org.slf4j.LoggerFactory
import java.io.BufferedReader
import java.io.IOException
import java.io.InputStream
import java.io.InputStreamReader
import java.net.HttpURLConnection
import java.net.URL
import standin.net.ServerSetting

internal abstract class AbstractHttpRequest<T> (
    logCategory: String,
    location: Location,
    private val xGarminData: XGarminData
) {

    companion object {
        @Throws(IOException::class)
        fun readStream(inputStream: InputStream) : String {
            // Reads every line and joins them with no separators, so line breaks in the body are
            // lost; use closes the reader and the stream it wraps.
            BufferedReader(InputStreamReader(inputStream)).use { inReader ->
                val sb = StringBuilder()
                do {
                    val line = inReader.readLine()
                    if(line != null) {
                        sb.append(line)
                    }
                }while(line != null)
                return sb.toString()
            }
        }

        /**
         * Collects whatever the server sent, for diagnostics: the normal body followed by a
         * newline, then the error body. A read that fails is skipped, so the result can be empty.
         */
        fun readResponseBody(c: HttpURLConnection) : String {
            var result = ""
            try {
                c.inputStream?.let { result = readStream(it) + "\n" }
            } catch (t: Throwable) {
            }
            try {
                c.errorStream?.let { result += readStream(it) }
            } catch (t: Throwable) {
            }
            return result
        }
    }

    var connection: HttpURLConnection? = null

    protected val logger: Logger = LoggerFactory.getLogger(logCategory)

    protected val encodedLatitude = WeatherService.degreesToSemicircles(location.latitude)
    protected val encodedLongitude = WeatherService.degreesToSemicircles(location.longitude)

    protected abstract fun parseResponse(connection: HttpURLConnection): T

    fun execute(): T {
        val url = ServerSetting.rewrite(buildUrl())
        try {
            val connection = url.openConnection() as HttpURLConnection
            logger.debug("$url")
            connection.apply {
                connectTimeout = 10 * 1000
                readTimeout = 10 * 1000
                doInput = true
            }
            applyHeaders(connection)
            // Stored before parsing so the finally block can disconnect it even when parseResponse
            // throws.
            this.connection = connection
            return parseResponse(connection)
        } catch (t: Throwable) {
            logger.error(null, t)
            throw t
        } finally {
            connection?.disconnect()
        }
    }

    protected abstract fun buildUrl(): URL

    protected fun applyHeaders(connection: HttpURLConnection) {

        connection.setRequestProperty("Authorization", "Bearer ${xGarminData.oAuth2ITAccessToken}")

        connection.setRequestProperty("Connection", "Keep-Alive")
        connection.setRequestProperty("Cache-Control", "no-cache")

        xGarminData.language?.let {
            connection.setRequestProperty("Accept-Language", it)
        }

        val appContext = xGarminData.appContext
        val packageName = appContext.packageName
        // Both branches ask for package info with no flags; only the overload differs by API
        // level.
        val packageInfo = if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                appContext.packageManager.getPackageInfo(packageName, PackageManager.PackageInfoFlags.of(0))
            } else {
                @Suppress("DEPRECATION")
                appContext.packageManager.getPackageInfo(packageName, 0)
            }

        // For example, version 1.2 of a package named pkg yields "pkg:1.2,weather-lib:8.0.0".
        val appVersion = "$packageName:${packageInfo.versionName},weather-lib:8.0.0"
        connection.setRequestProperty("X-Garmin-Paired-App-Version", appVersion)

        // The device-specific headers are sent only when their values are non-null.
        xGarminData.deviceFirmwareVersion?.let {
            connection.setRequestProperty("X-Garmin-Firmware-Version", it)
        }
        xGarminData.deviceSoftwarePartNumber?.let {
            connection.setRequestProperty("X-Garmin-SW-Part-Number", it)
        }
        xGarminData.deviceUnitID?.let {
            connection.setRequestProperty("X-Garmin-Unit-ID", it)
        }
    }
}
