package com.garmin.android.apps.golf.v3.course.downloaded.data

/** Download state of a course row; kept by name in saved state. */
enum class DownloadRowStatus {
    DOWNLOAD,
    DOWNLOADING,
    UPDATE_NEEDED,
    VIEW
}
