/*
 * Converts one hour's forecast JSON object into an hour-forecast record for the parser's location,
 * including an embedded wind record. Missing scalars become nulls, and a unit-valued key holding a
 * non-object throws JSONException and abandons the whole entry.
 */
package com.garmin.net.weather.parser

import android.location.Location
import android.os.SystemClock
import com.garmin.net.weather.model.dto.HourForecastDTO
import org.json.JSONException
import org.json.JSONObject

class HourlyForecastParser(
        location: Location,
        @JvmField val language: String?) : AbstractParser(location) {
    /**
     * Parse an json object that contains "an hourly forecast" from the weather service.
     */
    @Throws(JSONException::class)
    fun parseHourForecast(json: JSONObject): HourForecastDTO {
        // Read before parseWind so the wind record is tied to the same forecast hour.
        val epochSeconds = optInt("epochSeconds", json)
        val timestamp = SystemClock.elapsedRealtime()
        val description = optString("description", json)
        val icon = optInt("icon", json)
        val temp = parseUnitValue("temp", json)
        val precipProb = optInt("precipProb", json)
        val wind = parseWind(epochSeconds, json)
        // The key here is "dewPoint" while temperature comes from "temp"; JSON keys must match the
        // service's spelling exactly.
        val dewpoint = parseUnitValue("dewPoint", json)
        val airQuality = optInt("airQuality", json)
        val uvIndex = optDouble("uvIndex", json)
        val relativeHumidity = optDouble("relativeHumidity", json)

        return HourForecastDTO(
                timestamp,
                location,
                epochSeconds,
                description,
                icon,
                temp,
                precipProb,
                wind,
                dewpoint,
                airQuality,
                uvIndex,
                relativeHumidity)
    }
}
