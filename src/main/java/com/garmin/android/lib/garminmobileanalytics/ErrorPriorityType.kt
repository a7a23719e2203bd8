package com.garmin.android.lib.garminmobileanalytics

/**
 * Priority of an error reported to analytics; its name goes into the error info.
 */
enum class ErrorPriorityType {
    NORMAL,
    HIGH
}
