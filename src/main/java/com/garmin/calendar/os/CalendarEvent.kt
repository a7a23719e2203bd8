package com.garmin.calendar.os

/**
 * Class representing a calendar event.
 *
 * @param title The title of the event.
 * @param organizer The organizer of the event.
 * @param description The description of the event.
 * @param location The location of the event.
 * @param startTime The start time of the event.
 * @param endTime The end time of the event.
 * @param allDay Whether the event is an all-day event.
 */
class CalendarEvent(
    val title: String?,
    val organizer: String?,
    val description: String?,
    val location: String?,
    val startTime: Long?,
    val endTime: Long?,
    val allDay: Boolean?
) : Comparable<CalendarEvent> {

    /**
     * Every field starts as null, matching the nullable constructor parameters.
     */
    internal class Builder {
        @JvmField var title: String? = null
        @JvmField var organizer: String? = null
        @JvmField var description: String? = null
        @JvmField var location: String? = null
        @JvmField var startTimeSeconds: Long? = null
        @JvmField var endTimeSeconds: Long? = null
        @JvmField var allDay: Boolean? = null
    }

    /**
     * Compare two CalendarEvents based on their start time.
     */
    override fun compareTo(other: CalendarEvent): Int {
        // Orders by startTime only, so events with equal starts compare as 0 even when equals is
        // false.
        return when {
            startTime == null && other.startTime == null -> 0
            // A null startTime sorts after any set time; two nulls tie.
            startTime == null -> 1
            other.startTime == null -> -1
            else -> when {
                startTime < other.startTime -> -1
                startTime == other.startTime -> 0
                else -> 1
            }
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CalendarEvent) return false
        return title == other.title &&
                organizer == other.organizer &&
                description == other.description &&
                location == other.location &&
                startTime == other.startTime &&
                endTime == other.endTime &&
                allDay == other.allDay
    }

    override fun hashCode(): Int {
        // Kotlin's hashCode on a null value returns 0, so null fields are allowed; it uses the
        // same seven fields as equals.
        var result = title.hashCode()
        result = 31 * result + organizer.hashCode()
        result = 31 * result + description.hashCode()
        result = 31 * result + location.hashCode()
        result = 31 * result + startTime.hashCode()
        result = 31 * result + endTime.hashCode()
        result = 31 * result + allDay.hashCode()
        return result
    }

    override fun toString(): String {
        return "CalendarEvent(title=$title, organizer=$organizer, description=$description, location=$location, start=$startTime, end=$endTime, allDay=$allDay)"
    }
}
