package com.garmin.android.apps.golf.v3.activity.solrino

/** Summary rows under a shot table. */
enum class SummaryRowType {
    AVERAGE,
    CONSISTENCY
}
