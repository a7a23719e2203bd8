/*
 * Turns a current-conditions JSON object into one conditions record for the parser's location.
 * Scalar fields read as null when missing, while each measurement with a unit comes from a nested
 * object through parseUnitValue, which throws if its key holds a non-object and so aborts the
 * whole parse. The observation's epochSeconds is read first because parseWind needs it to time the
 * embedded wind record.
 */
package com.garmin.net.weather.parser

import android.location.Location
import android.os.SystemClock
import com.garmin.net.weather.model.dto.ConditionsDTO
import org.json.JSONException
import org.json.JSONObject

class ConditionsParser(
        location: Location,
        @JvmField val language: String?) : AbstractParser(location) {
    /**
     * Parse an json object that contains "the conditions" from the weather service.
     */
    @Throws(JSONException::class)
    fun parseConditions(json: JSONObject): ConditionsDTO {
        val epochSeconds = optInt("epochSeconds", json)
        val timestamp = SystemClock.elapsedRealtime()
        val temperature = parseUnitValue("temperature", json)
        val description = optString("description", json)
        val forecastIcon = optInt("icon", json)
        val feelsLikeTemperature = parseUnitValue("feelsLikeTemperature", json)
        val dewPoint = parseUnitValue("dewPoint", json)
        val windChill = parseUnitValue("windChill", json)
        val relativeHumidity = optDouble("relativeHumidity", json)
        // The wind record takes its own elapsed-realtime stamp, which can differ slightly from
        // timestamp above.
        val wind = parseWind(epochSeconds, json)
        val locationName = optString("locationName", json)
        val realFeel = parseUnitValue("realFeel", json)
        val realFeelShade = parseUnitValue("realFeelShade", json)

        return ConditionsDTO(
                timestamp,
                location,
                epochSeconds,
                temperature,
                description,
                forecastIcon,
                feelsLikeTemperature,
                dewPoint,
                windChill,
                relativeHumidity,
                wind,
                locationName,
                realFeel,
                realFeelShade)
    }
}
