package com.garmin.android.apps.golf.v3.activity.scorecard

/** Which corners of a highlighted starting-hole cell are rounded. */
enum class RoundedCorners {
    TOP,
    ALL,
    NONE
}
