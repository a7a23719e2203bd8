/*
 * Fetches current conditions for a location in the requested temperature and speed units, and
 * returns one DTO or null. The units go into the query as their enum constant names, next to the
 * semicircle coordinates. A response other than 200 throws FailedHttpRequestException carrying the
 * status and any server text; a 200 body is handed to ConditionsParser.
 */
package com.garmin.net.weather.http

import android.location.Location
import android.text.TextUtils
import com.garmin.net.weather.exception.FailedHttpRequestException
import com.garmin.net.weather.model.SpeedUnit
import com.garmin.net.weather.model.TemperatureUnit
import com.garmin.net.weather.model.WeatherEnvironment
import com.garmin.net.weather.model.XGarminData
import com.garmin.net.weather.model.dto.ConditionsDTO
import com.garmin.net.weather.parser.ConditionsParser
import org.json.JSONException
import org.json.JSONObject
import org.slf4j.LoggerFactory
import java.net.HttpURLConnection
import java.net.URL

internal class ConditionsHttpReq constructor(
    val environment: WeatherEnvironment,
    val tempUnit: TemperatureUnit,
    val speedUnit: SpeedUnit,
    val location: Location,
    xGarminData: XGarminData
) : AbstractHttpRequest<ConditionsDTO?>("WTHR#ConditionsHttpReq", location, xGarminData) {

    override fun buildUrl(): URL {
        val tempUnit = tempUnit.name
        val speedUnit = speedUnit.name
        return URL("${environment.host}/v2/current?lat=$encodedLatitude&lon=$encodedLongitude&tempUnit=$tempUnit&speedUnit=$speedUnit")
    }

    override fun parseResponse(connection: HttpURLConnection) : ConditionsDTO? {
        connection.requestMethod = "GET"
        connection.connect()

        // check response code
        if (connection.responseCode != HttpURLConnection.HTTP_OK) {
            val message = "HTTP Response ${connection.responseCode}, conditions request -> ${readResponseBody(connection)}"
            logger.warn(message)
            // Unlike the null cases below, an HTTP failure reaches the caller as an exception
            // through execute.
            throw FailedHttpRequestException(connection.responseCode, message)
        }

        connection.inputStream.use {
            val stream = readStream(it)
            val parser = ConditionsParser(location, stream)

            var dto: ConditionsDTO? = null
            // Null or empty text from parser.language, or text that is not a valid JSON object,
            // makes the result null instead of throwing, so callers must handle a 200 response
            // that carries no data.
            parser.language?.let { strJson ->
                if (!TextUtils.isEmpty(strJson)) {
                    try {
                        dto = parser.parseConditions(JSONObject(strJson))
                    } catch (e: JSONException) {
                        LoggerFactory.getLogger("WTHR#ConditionsParser").error(null, e)
                    }
                }
            }
            logger.debug("HTTP ${connection.responseCode}")
            return dto
        }
    }
}
