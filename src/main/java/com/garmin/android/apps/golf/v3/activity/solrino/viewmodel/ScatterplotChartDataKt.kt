package com.garmin.android.apps.golf.v3.activity.solrino.viewmodel

import com.garmin.android.apps.golf.v3.ui.charts.ChartGridLinePair
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.toImmutableList

/**
 * Minor intervals run from coarsest to finest: 50, 25, then 5.
 */
private val gridLinePairs: ImmutableList<ChartGridLinePair> =
    listOf(
        ChartGridLinePair(majorLineInterval = 125, minorLineInterval = 50),
        ChartGridLinePair(majorLineInterval = 25, minorLineInterval = 25),
        ChartGridLinePair(majorLineInterval = Int.MIN_VALUE, minorLineInterval = 5),
    ).toImmutableList()
