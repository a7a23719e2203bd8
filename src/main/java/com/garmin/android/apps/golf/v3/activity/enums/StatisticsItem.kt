package com.garmin.android.apps.golf.v3.activity.enums

/** Rows of the round statistics. */
enum class StatisticsItem {
    Putts,
    Fairways,
    GIRs,
    UpAndDowns,
    Penalties,
    PaceOfPlay
}
