package com.garmin.android.apps.golf.v3.activity.enums

/** Which par sum a scorecard column shows: front nine, back nine or the whole round. */
enum class ParSumType {
    OUT,
    IN,
    TOTAL
}
