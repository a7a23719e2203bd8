/*
 * Converts one day's forecast JSON object into a day-forecast record for the parser's location,
 * stamped with elapsed realtime. Missing fields become nulls; a high or low key that holds a
 * non-object throws JSONException.
 */
package com.garmin.net.weather.parser

import android.location.Location
import android.os.SystemClock
import com.garmin.net.weather.model.dto.DayForecastDTO
import org.json.JSONException
import org.json.JSONObject

class DailyForecastParser(
        location: Location,
        @JvmField val language: String?) : AbstractParser(location) {
    /**
     * Parse an json object that contains "a daily forecast" from the weather service.
     */
    @Throws(JSONException::class)
    fun parseDayForecast(json: JSONObject): DayForecastDTO {
        val age = SystemClock.elapsedRealtime()
        val dayOfWeek = optInt("dayOfWeek", json)
        val description = optString("description", json)
        val summary = optString("summary", json)
        val precipProb = optInt("precipProb", json)
        val icon = optInt("icon", json)
        val high = parseUnitValue("high", json)
        val low = parseUnitValue("low", json)

        // Arguments are positional and ordered differently from the reads above, so reordering
        // either side silently swaps same-typed fields such as icon and precipProb.
        val dayForecast = DayForecastDTO(
                age,
                location,
                dayOfWeek,
                icon,
                high,
                low,
                precipProb,
                description,
                summary)
        return dayForecast
    }
}
