/*
 * Converts between Joda DateTime values and text, printing full timestamps to the millisecond in a
 * given zone and parsing plain year-month-day strings.
 */
package com.garmin.androiddynamicsettings.app.util

import org.joda.time.DateTime
import org.joda.time.DateTimeZone
import org.joda.time.format.DateTimeFormat
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Locale

class DateUtil {

    companion object {
        private val log = LogUtil("DateUtil", "")

        val isoDateFormat = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
        val displayDateFormat = SimpleDateFormat("MMM dd, yyyy", Locale.getDefault())

        /**
         * Returns null for a null dateTime, or when printing throws IllegalArgumentException,
         * which is logged.
         */
        fun formatIsoDateTime(dateTime: DateTime?,timezone:DateTimeZone?): String? {
            return dateTime?.let {
                try {
                    val format = "yyyy-MM-dd'T'HH:mm:ss.SSS"
                    val formatter = DateTimeFormat.forPattern(format).withZone(timezone)
                    formatter.print(it)
                } catch (e: IllegalArgumentException) {
                    log.logError("Illegal Input [$it] " + e.localizedMessage)
                    null
                }
            }
        }

        fun parseIsoDateTime(dataValueString: String): DateTime? {
            if (dataValueString.length > 0) {
                try {
                    // Only the year-month-day pattern is read, so the result is midnight in the
                    // default time zone; unparseable text gives null, as does an empty string.
                    return DateTime(isoDateFormat.parse(dataValueString))
                } catch (e: ParseException) {
                    return null
                }
            } else {
                return null
            }
        }

    }
}
