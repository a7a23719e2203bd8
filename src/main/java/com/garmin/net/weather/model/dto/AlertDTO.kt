/*
 * Holds one weather alert for a place and time as an immutable value, with a required severity and
 * every other alert detail optional.
 */
package com.garmin.net.weather.model.dto

import android.location.Location
import com.garmin.net.weather.model.AlertSeverity
import com.garmin.net.weather.model.AlertType

/**
 * Equality, hashing and copy still cover timestamp and location, even though toString leaves them
 * out.
 */
data class AlertDTO(
     val timestamp: Long,
     val location: Location,
     val id: String?,
     val description: String?,
     val epochIssuedTime: Int?,
     val epochExpireTime: Int?,
     val source: String?,
     val text: String?,
     val severity: AlertSeverity,
     val type: AlertType?
) {
     // timestamp and location are left out of the string form
     override fun toString(): String =
          "AlertDTO(id=$id, description=$description, epochIssuedTime=$epochIssuedTime, " +
               "epochExpireTime=$epochExpireTime, source=$source, text=$text, severity=$severity, type=$type)"
}
