/*
 * Holds a beginner round's birdie, par and bogey counts on top of the shared performance stats.
 */
package com.garmin.android.apps.golf.v3.activity.data

import kotlinx.collections.immutable.ImmutableList

/**
 * Hole results and completion flag go unchanged to PerformanceStats; the three counts are stored
 * only here.
 */
class BeginnerPerformanceStats(
        holeStrokePars: ImmutableList<HoleStrokePar>,
        val birdieCount: Int,
        val parCount: Int,
        val bogeyCount: Int,
        isComplete: Boolean,
) : PerformanceStats(holeStrokePars, isComplete)
