/*
 * Fetches weather alerts for a location and turns them into a list of alert DTOs. buildUrl puts
 * the semicircle coordinates in the query. parseResponse sends a GET and throws
 * FailedHttpRequestException, with the status and the server text, on any code other than 200;
 * otherwise it hands the body to AlertParser.
 */
package com.garmin.net.weather.http

import android.location.Location
import android.text.TextUtils
import com.garmin.net.weather.exception.FailedHttpRequestException
import com.garmin.net.weather.model.WeatherEnvironment
import com.garmin.net.weather.model.XGarminData
import com.garmin.net.weather.model.dto.AlertDTO
import com.garmin.net.weather.parser.AlertParser
import org.json.JSONArray
import org.json.JSONException
import org.slf4j.LoggerFactory
import java.net.HttpURLConnection
import java.net.URL

internal class AlertsHttpReq (
    val environment: WeatherEnvironment,
    val location: Location,
    xGarminData: XGarminData
) : AbstractHttpRequest<ArrayList<AlertDTO>>("WTHR#AlertsHttpReq", location, xGarminData) {

    override fun buildUrl(): URL {
        return URL("${environment.host}/v2/alerts?lat=$encodedLatitude&lon=$encodedLongitude")
    }

    override fun parseResponse(connection: HttpURLConnection): ArrayList<AlertDTO> {
        connection.requestMethod = "GET"
        connection.connect()

        // check response code
        if (connection.responseCode != HttpURLConnection.HTTP_OK) {
            val message = "HTTP Response ${connection.responseCode}, alerts request -> ${readResponseBody(connection)}"
            logger.warn(message)
            // The exception leaves parseResponse, and execute logs it and rethrows it.
            throw FailedHttpRequestException(connection.responseCode, message)
        }

        connection.inputStream.use { inStream ->
            val stream = readStream(inStream)

            val parser = AlertParser(location, stream)

            val output = ArrayList<AlertDTO>()
            // The text from parser.language is read as a JSON array; null or empty text yields an
            // empty list.
            parser.language?.let { strJson ->
                if (TextUtils.isEmpty(strJson))
                    return@let

                // Elements are parsed in order, and one malformed element clears the whole list:
                // with three alerts where the third is bad, the caller gets an empty list rather
                // than two alerts.
                try {
                    val json = JSONArray(strJson)
                    for (i in 0 until json.length()) {
                        val alertJson = json.getJSONObject(i)
                        output.add(i, parser.parseAlert(alertJson))
                    }
                } catch (e: JSONException) {
                    LoggerFactory.getLogger("WTHR#AlertParser").error(null, e)
                    output.clear()
                }
            }
            logger.debug("HTTP Response {}, alert -> {}", connection.responseCode, output)
            return output
        }
    }
}
