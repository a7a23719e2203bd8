package com.garmin.android.apps.golf.v3.course.downloaded.data

/** Mode of a downloaded course row; kept by name in saved state. */
enum class EditRowMode {
    VIEW,
    EDIT
}
