/*
 * Turns per-hole strokes and pars into bar chart data, one bar for each score type that occurs at
 * least once, and draws it in a full-width box whose height follows the font scale.
 */
package com.garmin.android.apps.golf.v3.activity.statistics

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import com.garmin.android.apps.golf.v3.activity.data.HoleScoreType
import com.garmin.android.apps.golf.v3.activity.data.HoleStrokePar
import com.garmin.android.apps.golf.v3.ui.charts.BarChart
import com.garmin.android.apps.golf.v3.ui.charts.BarChartData
import com.garmin.android.apps.ui.theme.default_.DefaultDimensions

import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.toImmutableList

@Composable
fun StatisticsChart(holeStrokePars: ImmutableList<HoleStrokePar>) {
    // The list is rebuilt from scratch on every recomposition, so no bars carry over between
    // calls.
    val chartItems = mutableListOf<BarChartData>()

    // Bars follow HoleScoreType declaration order, and the hole list is scanned once per score
    // type; for example, holes falling into two types with counts 12 and 6 give exactly two bars.
    HoleScoreType.values().forEach { scoreType ->
        holeStrokePars
            .count { it.getScoreType() == scoreType }
            .let {
                // Score types with no holes are skipped, so an empty hole list gives an empty
                // chart.
                if (it > 0) {
                    chartItems.add(
                        BarChartData(
                            color = scoreType.color,
                            label = stringResource(scoreType.label),
                            value = it
                        )
                    )
                }
            }
    }

    // Chart height grows with the user's font scale
    val chartHeight = with(LocalDensity.current) {
        val fontScaleFactor = this.fontScale
        // At a font scale of 1.3, the height is 148 × 1.3 = 192.4 dp.
        148.dp * fontScaleFactor
    }

    Box(
        modifier = Modifier
            .fillMaxWidth()
            .height(chartHeight)
            .padding(
                start = DefaultDimensions.spacing.large,
                end = DefaultDimensions.spacing.large,
                top = DefaultDimensions.spacing.medium
            ),
        contentAlignment = Alignment.TopStart
    ) {
        BarChart(chartData = chartItems.toImmutableList())
    }
}
