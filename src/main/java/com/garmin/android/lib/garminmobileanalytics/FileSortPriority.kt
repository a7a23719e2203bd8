package com.garmin.android.lib.garminmobileanalytics

/**
 * The order in which the files of a directory are listed, by last modification time.
 */
enum class FileSortPriority {
    LAST_MODIFIED_NEWEST_TO_OLDEST,
    LAST_MODIFIED_OLDEST_TO_NEWEST
}
