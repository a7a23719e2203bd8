package com.garmin.android.apps.golf.v3.activity.data

/**
 * Pairs a hole's stroke par with its strokes over (or under) the handicap score. Unlike the other hole classes, it is not
 * Parcelable.
 */
data class HoleScoreData(
    val holeStrokePar: HoleStrokePar,
    val overUnderValue: Int,
)
