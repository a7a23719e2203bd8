/*
 * Holds one player's counts of birdies, pars, bogeys, double bogeys, eagles, fairways hit, greens
 * in regulation and putts. The hole list and completion flag are passed up to PerformanceStats.
 */
package com.garmin.android.apps.golf.v3.activity.data

import kotlinx.collections.immutable.ImmutableList

class PlayerPerformanceStats(
    holeStrokePars: ImmutableList<HoleStrokePar>,
    val birdieCount: Int?,
    val parCount: Int?,
    val bogeyCount: Int?,
    val doubleBogeyCount: Int,
    val eagleCount: Int?,
    val fairwaysHit: Int,
    val greensInRegulation: Int,
    val totalPutts: Int?,
    isComplete: Boolean
) : PerformanceStats(holeStrokePars, isComplete)
