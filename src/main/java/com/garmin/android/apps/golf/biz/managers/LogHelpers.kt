package com.garmin.android.apps.golf.biz.managers

import com.garmin.android.apps.golf.util.debug

/** Debug logging of a message followed by a value, under the caller's tag. */
object LogHelpers {
    /** Logs [message] followed by [number], e.g. "hole: " and 4 give "hole: 4". */
    @JvmStatic
    fun logWithNumber(number: Int, message: String, tag: String) {
        debug(tag, message + number)
    }

    /** Logs [message] followed by the text of [value] ("null" for null). */
    @JvmStatic
    fun logWithObject(value: Any?, message: String, tag: String) {
        debug(tag, message + value)
    }
}
