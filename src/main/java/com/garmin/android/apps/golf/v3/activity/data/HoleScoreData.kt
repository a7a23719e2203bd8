package com.garmin.android.apps.golf.v3.activity.data

/**
 * Pairs a hole's stroke par with its handicap. Unlike the other hole classes, it is not
 * Parcelable.
 */
data class HoleScoreData(
    val holeStrokePar: HoleStrokePar,
    val handicap: Int,
)
