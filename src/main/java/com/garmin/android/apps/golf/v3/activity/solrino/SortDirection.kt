package com.garmin.android.apps.golf.v3.activity.solrino

/** Sort order of a table column. */
enum class SortDirection {
    NONE,
    ASCENDING,
    DESCENDING
}
