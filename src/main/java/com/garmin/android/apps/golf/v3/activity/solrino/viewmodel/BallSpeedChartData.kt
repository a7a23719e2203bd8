package com.garmin.android.apps.golf.v3.activity.solrino.viewmodel

import com.garmin.android.apps.golf.v3.ui.charts.ChartGridLinePair
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.toImmutableList

/**
 * Entries descend by first value; the last uses Int.MIN_VALUE, so it sits below every possible Int
 * value. The ball speed chart's grid line steps, under the name the session view model gives them.
 */
val BallSpeedThresholdBands: ImmutableList<ChartGridLinePair> = listOf(
    ChartGridLinePair(350, 100),
    ChartGridLinePair(200, 50),
    ChartGridLinePair(175, 35),
    ChartGridLinePair(135, 30),
    ChartGridLinePair(60, 20),
    ChartGridLinePair(Int.MIN_VALUE, 10)
).toImmutableList()
