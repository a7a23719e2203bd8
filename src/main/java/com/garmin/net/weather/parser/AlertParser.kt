/*
 * Builds an alert record from one alert JSON object, stamped with the parser's location and the
 * elapsed-realtime clock. Every text and time field becomes null when absent, and the enum fields
 * fall back instead of throwing, so reading the fields never raises an exception.
 */
package com.garmin.net.weather.parser

import android.location.Location
import android.os.SystemClock
import com.garmin.net.weather.model.AlertSeverity
import com.garmin.net.weather.model.AlertType
import com.garmin.net.weather.model.dto.AlertDTO
import org.json.JSONObject

class AlertParser(
        location: Location,
        @JvmField val language: String?) : AbstractParser(location) {

    /**
     * Parse an json object that contains "an alert" from the weather service.
     */
    fun parseAlert(json: JSONObject): AlertDTO {
        val age = SystemClock.elapsedRealtime()
        val id = optString("id", json)
        val description = optString("description", json)
        val epochIssuedTime = optInt("epochIssuedTime", json)
        val epochExpireTime = optInt("epochExpireTime", json)
        val source = optString("source", json)
        val text = optString("text", json)
        val severity = try {
            // A missing severity defaults to "UNKNOWN"; any string that is not exactly a constant
            // name is caught below, so severity is never null.
            AlertSeverity.valueOf(json.optString("severity", "UNKNOWN"))
        } catch (_: IllegalArgumentException) {
            AlertSeverity.UNKNOWN
        }
        val alertType = try {
            // Unlike severity, a missing type reads as the empty string, which valueOf rejects, so
            // alertType ends up null.
            AlertType.valueOf(json.optString("type", ""))
        } catch (_: IllegalArgumentException) {
            null
        }
        return AlertDTO(
                age,
                location,
                id,
                description,
                epochIssuedTime,
                epochExpireTime,
                source,
                text,
                severity,
                alertType)
    }
}
