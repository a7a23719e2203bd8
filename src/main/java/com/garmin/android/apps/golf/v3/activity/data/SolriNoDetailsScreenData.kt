/*
 * Gathers, as one immutable value, everything a details screen draws for one activity: layout size
 * class, loading and deletion state, header text, optional card and chart data, the club and shot
 * lists, and CSV export state. Card and chart fields may be null, but clubs and shots are non-null
 * lists.
 */
package com.garmin.android.apps.golf.v3.activity.data

import androidx.compose.material3.windowsizeclass.WindowSizeClass

import com.garmin.android.apps.golf.dto.device.golfsimulator.FullLaunchDataDTO
import com.garmin.android.apps.golf.v3.activity.solrino.viewmodel.PuttingTempoCardData
import com.garmin.android.apps.golf.v3.activity.solrino.viewmodel.SummaryCardData
import com.garmin.android.apps.golf.v3.activity.solrino.viewmodel.TargetCardData
import com.garmin.android.apps.golf.v3.activity.solrino.viewmodel.TempoTargetCardData
import com.garmin.android.apps.golf.v3.activity.enums.ActivityDeletionState
import com.garmin.android.apps.golf.v3.ui.charts.CandlestickChartData

import java.io.File

/**
 * Data class equality compares exportToCsvOnFinished by reference, so a new lambda makes an
 * otherwise equal value unequal.
 */
data class SolriNoDetailsScreenData(
    val windowSizeClass: WindowSizeClass,
    val id: Long,
    val initializing: Boolean,
    val deletionState: ActivityDeletionState,
    val type: String,
    val startTimeText: String,

    val summaryCardData: SummaryCardData?,

    val ballSpeedChartData: CandlestickChartData?,
    val ballSpeedChartSelectedClubData: SolriNoBallSpeedChartAnnotationData?,

    val puttingTempoCardData: List<PuttingTempoCardData>?,
    val targetCardData: List<TargetCardData>?,

    val tempoTargetCardDataList: List<TempoTargetCardData>?,

    val clubs: List<SolriNoClubData>,
    val shots: List<FullLaunchDataDTO>,

    val exportToCsvInProgress: Boolean,
    val exportToCsvShowError: Boolean,
    val exportToCsvFile: File?,
    val exportToCsvOnFinished: () -> Unit,
)
