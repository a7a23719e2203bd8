package com.garmin.android.apps.golf.v3.activity.data

import org.joda.time.DateTime

/**
 * Base class for different activity data types. Includes common info about activities (id and
 * start time).
 */
abstract class ActivityData(
    open val id: Long,
    open val startTime: DateTime
) {
    /** Returns either id or clientKey as a string, depending on subclass type */
    val displayId: String
        get() = if (this is ActivityDataPractice) clientKey else id.toString()
}
