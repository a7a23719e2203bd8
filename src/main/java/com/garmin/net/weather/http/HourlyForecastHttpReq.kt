package com.garmin.net.weather.http

import android.location.Location
import com.garmin.net.weather.exception.FailedHttpRequestException
import com.garmin.net.weather.model.SpeedUnit
import com.garmin.net.weather.model.TemperatureUnit
import com.garmin.net.weather.model.WeatherEnvironment
import com.garmin.net.weather.model.XGarminData
import com.garmin.net.weather.model.dto.HourForecastDTO
import com.garmin.net.weather.parser.HourlyForecastParser
import java.net.HttpURLConnection
import java.net.URL
import org.json.JSONArray
import org.json.JSONException
import org.slf4j.LoggerFactory

/**
 * This class sends hourly forecast requests and parses the response.
 *
 * @param environment The environment to target for this request. [WeatherEnvironment] used to determine the host.
 * @param tempUnit The temperature unit in which the response should be.
 * @param speedUnit The speed unit in which the response should be.
 * @param duration The number of hours of hourly forecast to return in the response.
 * @param location The location of the device.
 * @param xGarminData The [XGarminData] that will be used in the request.
 *
 */
internal class HourlyForecastHttpReq(
        private val environment: WeatherEnvironment,
        private val tempUnit: TemperatureUnit,
        private val speedUnit: SpeedUnit,
        private val duration: Int,
        private val location: Location,
        xGarminData: XGarminData
) : AbstractHttpRequest<List<HourForecastDTO>>("WTHR#HourlyForecastHttpReq", location, xGarminData) {

    override fun parseResponse(con: HttpURLConnection): List<HourForecastDTO> {

        // The method must be set before connect(), because HttpURLConnection rejects a method
        // change once connected.
        con.requestMethod = "GET"

        con.connect()

        // When this code is executed remember that the request headers etc have already been written.
        if (con.responseCode == HttpURLConnection.HTTP_OK) {

            val inputStream = con.inputStream

            val responseBody = readStream(inputStream)

            val forecastParser = HourlyForecastParser(location, responseBody)

            val language = forecastParser.language

            // A null or empty value gives an empty list rather than an error, so an empty result
            // may mean either no hours or no data.
            val data = if (language.isNullOrEmpty()) {
                emptyList()
            } else {
                // A malformed element, or one that is not a JSON object, empties the whole result;
                // no partial list is returned.
                try {

                    val jsonArray = JSONArray(language)

                    val hours = List(jsonArray.length()) {
                        val jsonObj = jsonArray.getJSONObject(it)
                        forecastParser.parseHourForecast(jsonObj)
                    }

                    hours

                } catch (ex: JSONException) {
                    // Errors are logged under the parser's tag, not this request's tag.
                    LoggerFactory.getLogger("WTHR#HourlyForecastParser").error(null, ex)

                    emptyList()
                }
            }

            logger.debug("HTTP ${con.responseCode}")

            return data
        }

        // For any status other than 200, the error body is read into the message and the status
        // code is carried in the thrown exception.
        val responseBody = readResponseBody(con)

        val failureMessage = "HTTP Response ${con.responseCode}, hourly forecast request -> $responseBody"

        logger.warn(failureMessage)

        throw FailedHttpRequestException(con.responseCode, failureMessage)
    }

    override fun buildUrl(): URL {
        // Units are sent as enum names, so duration 12 with FAHRENHEIT and KNOTS appends
        // "&duration=12&tempUnit=FAHRENHEIT&speedUnit=KNOTS".
        val url = StringBuilder()
                .append(environment.host)
                .append("/v2/forecast/hour?lat=")
                .append(encodedLatitude)
                .append("&lon=")
                .append(encodedLongitude)
                .append("&duration=")
                .append(duration)
                .append("&tempUnit=")
                .append(tempUnit.name)
                .append("&speedUnit=")
                .append(speedUnit.name)
                .toString()

        return URL(url)
    }
}
