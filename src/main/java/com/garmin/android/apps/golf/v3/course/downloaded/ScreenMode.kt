package com.garmin.android.apps.golf.v3.course.downloaded

/** Mode of the downloaded courses edit screen. */
enum class ScreenMode {
    PREPARING,
    EMPTY,
    VIEW,
    EDIT
}
