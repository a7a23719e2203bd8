/*
 * Takes a Calendar and copies its time into the calendar given at construction, returning Unit.
 */
package com.garmin.android.apps.golf.v3.profile.settings.developer

import java.util.Calendar
import java.util.Date

class CalendarTimeSetter(calendar: Calendar, id: Int) : Function1<Any?, Any?> {
    val id: Int
    val calendar: Calendar

    init {
        this.id = id
        this.calendar = calendar
    }

    // Copies the picked time into the calendar this setter was created with
    override fun invoke(obj: Any?): Any? {
        // The argument must be a Calendar; any other value, including null, makes the cast throw
        // before the target is changed.
        val calendarValue = obj as Calendar
        when (id) {
            0 -> {
                val time: Date = calendarValue.time
                // Only the instant is copied, through Date; the target keeps its own time zone and
                // other settings.
                calendar.time = time
                return Unit
            }
            else -> {
                val time: Date = calendarValue.time
                calendar.time = time
                return Unit
            }
        }
    }
}
