/*
 * Reads optional fields from weather-service JSON, mapping an absent key, a JSON null or an
 * unconvertible value to a Kotlin null so subclasses can read any field the same way.
 * parseUnitValue and parseWind build model objects from nested JSON objects and let a
 * JSONException escape when their key holds a non-object; wind records carry the parser's
 * location.
 */
package com.garmin.net.weather.parser

import android.location.Location
import android.os.SystemClock
import com.garmin.net.weather.model.UnitValue
import com.garmin.net.weather.model.dto.WindDTO
import org.json.JSONException
import org.json.JSONObject

abstract class AbstractParser(@JvmField val location: Location) {
    companion object {
        /**
         * isNull is true both for a missing key and for a JSON null, and conversion failures are
         * caught as well, so the three opt helpers never throw.
         */
        @JvmStatic
        fun optInt(key: String, json: JSONObject): Int? {
            return if (!json.isNull(key)) {
                try {
                    json.getInt(key)
                } catch (_: JSONException) {
                    null
                }
            } else {
                null
            }
        }

        @JvmStatic
        fun optDouble(key: String, json: JSONObject): Double? {
            return if (!json.isNull(key)) {
                try {
                    json.getDouble(key)
                } catch (_: JSONException) {
                    null
                }
            } else {
                null
            }
        }

        @JvmStatic
        fun optString(key: String, json: JSONObject): String? {
            return if (!json.isNull(key)) {
                try {
                    json.getString(key)
                } catch (_: JSONException) {
                    null
                }
            } else {
                null
            }
        }

        @JvmStatic
        @Throws(JSONException::class)
        fun parseUnitValue(key: String, json: JSONObject): UnitValue? =
                if (!json.isNull(key)) {
                    // Throws when the key holds a non-object; inside it, "value" and "units" are
                    // read independently, so either may be null in the returned UnitValue.
                    val obj = json.getJSONObject(key)
                    val value = optDouble("value", obj)
                    val unit = optString("units", obj)
                    UnitValue(value, unit)
                } else {
                    null
                }
    }

    @Throws(JSONException::class)
    fun parseWind(epochSeconds: Int?, json: JSONObject): WindDTO? {
        return if (!json.isNull("wind")) {
            val wind = json.getJSONObject("wind")
            // Monotonic milliseconds since boot rather than wall-clock time.
            val timestamp = SystemClock.elapsedRealtime()
            // Negative or out-of-range speeds are reported as zero, keeping the unit.
            val speed = parseUnitValue("speed", wind)?.let {
                // For example -3.0 and 65535.0 both become 0.0 while 65534.9 stays; a null value
                // passes through unchanged.
                if (it.value != null && (it.value < 0 || it.value >= 65535)) UnitValue(0.0, it.unit) else it
            }
            val directionString = optString("directionString", wind)
            val direction = optInt("direction", wind)

            WindDTO(timestamp, location, epochSeconds, speed, directionString, direction)
        } else {
            null
        }
    }
}
