/*
 * Splits a scorecard's hole scores into a front half and an optional second half.
 */
package com.garmin.android.apps.golf.v3.activity.data

data class LeaderboardScorecard(
    val frontHalf: ArrayList<HoleScoreData>,
    val secondHalf: ArrayList<HoleScoreData>?
)
