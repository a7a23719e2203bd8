package com.garmin.android.apps.golf.v3.activity.solrino.viewmodel

import com.garmin.android.apps.golf.v3.activity.solrino.ChartLegend
import com.garmin.android.apps.golf.v3.activity.solrino.IndicationBarChartData
import com.garmin.android.apps.ui.ChipData

/**
 * Container class for all relevant data associated with an individual Driving Range Target condition card
 */
data class TargetCardData(
    val type: String,
    val allTargetDisplay: Boolean,
    val unitText: String,
    val totalShot: Int,
    val averageDistance: String,
    val avgRange: String,
    val chartData: IndicationBarChartData,
    val chartLegends: List<ChartLegend>,
    val chip: ChipData,
    val containsOnlyTotalTargetDistances: Boolean,
    val readoutForChart: String?
)
