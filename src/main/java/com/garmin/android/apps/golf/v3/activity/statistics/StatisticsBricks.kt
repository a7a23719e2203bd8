/*
 * Renders a golf activity's performance statistics as "bricks", each a StatisticsBrickUnit showing
 * a value, an optional total and a StatisticsItem label. renderPerformanceBricks picks the layout
 * from the stats' runtime type: beginners get a single row of two bricks, players get a column of
 * three rows. Each brick gets a screen-reader description built beforehand from string resources.
 * When a field is missing, that description falls back to the item's label followed by the "no
 * data available" text. clearAndSetSemantics then replaces each brick's own semantics with that
 * one phrase.
 */
package com.garmin.android.apps.golf.v3.activity.statistics

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import com.garmin.android.apps.golf.R
import com.garmin.android.apps.golf.v3.activity.data.BeginnerPerformanceStats
import com.garmin.android.apps.golf.v3.activity.data.PerformanceStats
import com.garmin.android.apps.golf.v3.activity.data.PlayerPerformanceStats
import com.garmin.android.apps.golf.v3.activity.enums.StatisticsItem
import com.garmin.android.apps.ui.theme.Gds

/**
 * Dispatches on the runtime type of the stats. A value that is neither BeginnerPerformanceStats
 * nor PlayerPerformanceStats matches no branch and renders nothing.
 */
@Composable
fun renderPerformanceBricks(performanceStats: PerformanceStats) {
        when (performanceStats) {
            is BeginnerPerformanceStats -> {
                renderBeginnerBricks(performanceStats)
            }
            is PlayerPerformanceStats -> {
                renderPlayerBricks(performanceStats)
            }
        }
    }

/**
 * Lays out one padded row with a putts brick (value birdieCount) and a pace-of-play brick
 * (parCount out of bogeyCount), separated by a large spacer.
 */
@Composable
fun renderBeginnerBricks(stats: BeginnerPerformanceStats) {
    Row(modifier = Modifier.padding(Gds.defaultDimensions.spacing.large), horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.Top) {
        // Descriptions are resolved here, in composable scope, because stringResource cannot be
        // called inside the clearAndSetSemantics lambda.
        val puttsContentDesc: String = stringResource(R.string.golf_accessibility_lbl_total_putts, stats.birdieCount)
        val paceOfPlayContentDesc: String =
            stringResource(R.string.pace_of_play_goal, stats.parCount, stats.bogeyCount)
        // weight(0.5f) on both bricks splits the width left after the spacer equally between them.
        StatisticsBrickUnit(
            modifier = Modifier
                .weight(0.5f)
                .clearAndSetSemantics {
                    contentDescription = puttsContentDesc
                },
            value = stats.birdieCount,
            item = StatisticsItem.Putts
        )
        Spacer(modifier = Modifier.width(Gds.defaultDimensions.spacing.large))
        StatisticsBrickUnit(
            modifier = Modifier
                .weight(0.5f)
                .clearAndSetSemantics {
                    contentDescription = paceOfPlayContentDesc
                },
            value = stats.parCount,
            total = stats.bogeyCount,
            item = StatisticsItem.PaceOfPlay
        )
    }
}

/**
 * Stacks three padded rows: fairways and GIR, then putts and up-and-downs, then penalties alone.
 */
@Composable
fun renderPlayerBricks(stats: PlayerPerformanceStats) {
    Column(verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
        Row(
            modifier = Modifier.padding(Gds.defaultDimensions.spacing.large),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            // Falls back to the no-data phrasing when birdieCount or parCount is null, or parCount
            // is 0. For example, parCount 0 gives the fairways label plus the no-data text, while
            // 7 and 14 are passed as format arguments.
            val fairwaysContentDesc: String = if (stats.birdieCount == null || stats.parCount == null || stats.parCount == 0) {
                stringResource(R.string.golf_detail_scorecard_fairways) + " " + stringResource(
                    R.string.golf_lbl_no_data_available
                )
            } else {
                stringResource(R.string.golf_accessibility_lbl_total_fairways_hit, stats.birdieCount, stats.parCount)
            }
            // The no-data branch is taken when bogeyCount is null or doubleBogeyCount is exactly
            // 0. Otherwise both values are format arguments of the GIR description.
            val girContentDesc: String = if (stats.bogeyCount == null || stats.doubleBogeyCount == 0) {
                stringResource(R.string.golf_lbl_gir_readout) + " " + stringResource(R.string.golf_lbl_no_data_available)
            } else {
                stringResource(R.string.golf_accessibility_lbl_total_greens_in_regulation, stats.bogeyCount, stats.doubleBogeyCount)
            }
            // Clearing semantics makes a screen reader announce only fairwaysContentDesc for this
            // brick, not the text drawn inside it.
            StatisticsBrickUnit(
                modifier = Modifier
                    .weight(0.5f)
                    .clearAndSetSemantics {
                        contentDescription = fairwaysContentDesc
                    },
                value = stats.birdieCount,
                total = stats.parCount,
                item = StatisticsItem.Fairways
            )
            Spacer(modifier = Modifier.width(Gds.defaultDimensions.spacing.large))
            StatisticsBrickUnit(
                modifier = Modifier
                    .weight(0.5f)
                    .clearAndSetSemantics {
                        contentDescription = girContentDesc
                    },
                value = stats.bogeyCount,
                total = stats.doubleBogeyCount,
                item = StatisticsItem.GIRs
            )
        }
        Row(
            modifier = Modifier.padding(Gds.defaultDimensions.spacing.large),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            // A null eagleCount is replaced by the no-data string as the format argument, so the
            // putts phrasing is kept either way.
            val puttsContentDesc: String = stringResource(
                R.string.golf_accessibility_lbl_total_putts,
                stats.eagleCount ?: stringResource(R.string.golf_lbl_no_data_available),
            )
            val upAndDownsContentDesc: String
            // Only a greensInRegulation of exactly 0 produces the up-and-downs label followed by
            // the no-data text.
            if (stats.greensInRegulation == 0) {
                val label = stringResource(R.string.golf_lbl_up_and_downs)
                val noData = stringResource(R.string.golf_lbl_no_data_available)
                upAndDownsContentDesc = label + " " + noData
            } else {
                upAndDownsContentDesc = ""
            }
            StatisticsBrickUnit(
                modifier = Modifier
                    .weight(0.5f)
                    .clearAndSetSemantics {
                        contentDescription = puttsContentDesc
                    },
                value = stats.eagleCount,
                item = StatisticsItem.Putts
            )
            Spacer(modifier = Modifier.width(Gds.defaultDimensions.spacing.large))
            // The up-and-downs brick shows fairwaysHit out of greensInRegulation, and its
            // description comes from the branch above.
            StatisticsBrickUnit(
                modifier = Modifier
                    .weight(0.5f)
                    .clearAndSetSemantics {
                        contentDescription = upAndDownsContentDesc
                    },
                value = stats.fairwaysHit,
                total = stats.greensInRegulation,
                item = StatisticsItem.UpAndDowns
            )
        }

        // fillMaxWidth(0.5f) limits this row to half the available width, so the lone penalties
        // brick does not stretch across the full row.
        Row(modifier = Modifier
            .padding(Gds.defaultDimensions.spacing.large)
            .fillMaxWidth(0.5f),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top) {
            // With a totalPutts value the description is that number followed by the penalties
            // label. When it is null, the label is followed by the no-data text.
            val penaltiesContentDesc: String = stats.totalPutts?.let {
                "$it ${stringResource(R.string.golf_lbl_penalties)}"
            } ?: (stringResource(R.string.golf_lbl_penalties) + " " + stringResource(R.string.golf_lbl_no_data_available))
            // This brick has no weight because it is the only child of its half-width row.
            StatisticsBrickUnit(
                modifier = Modifier.clearAndSetSemantics {
                    contentDescription = penaltiesContentDesc
                },
                value = stats.totalPutts,
                item = StatisticsItem.Penalties
            )
        }
    }
}
