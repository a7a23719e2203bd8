/*
 * Builds the round statistics card: a score-distribution chart and performance bricks drawn from
 * one PerformanceStats, then a footer chosen from the round type and flags. Simulator rounds,
 * scramble rounds and beginner stats get an explanatory excluded-from-statistics card, and every
 * other round gets the performance tracking buttons.
 */
package com.garmin.android.apps.golf.v3.activity.statistics

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource

import com.garmin.android.apps.golf.R
import com.garmin.android.apps.golf.v3.activity.data.BeginnerPerformanceStats
import com.garmin.android.apps.golf.v3.activity.data.PerformanceStats
import com.garmin.android.apps.golf.v3.activity.enums.ActivityRoundType
import com.garmin.android.apps.golf.v3.ui.common.SecondaryCard
import com.garmin.android.apps.golf.v3.ui.common.GeneralCardLayout
import com.garmin.android.apps.icon.GdsIcons
import com.garmin.android.apps.icon.gdsicons.features.GolfGroup
import com.garmin.android.apps.icon.gdsicons.features.golf.getGolfStats
import com.garmin.android.apps.ui.theme.default_.DefaultDimensions

/**
 * The footer branches are checked in order, so a scramble or simulator round shows the exclusion
 * card even when its stats are BeginnerPerformanceStats.
 */
@Composable
fun StatisticsCard(roundType: ActivityRoundType, disabled: Boolean, performanceStats: PerformanceStats, isScramble: Boolean, onClick: (() -> Unit)?) {
    GeneralCardLayout(
        title = stringResource(R.string.golf_lbl_statistics)
    ) {
        // Inside apply, holeStrokePars resolves to the performanceStats property, and this@apply
        // is that same performanceStats object.
        performanceStats.apply {
            StatisticsChart(holeStrokePars = holeStrokePars)
            renderPerformanceBricks(performanceStats = this@apply)
            // Simulator and scramble rounds are excluded from statistics
            if (roundType == ActivityRoundType.GOLF_SIM_TOURNAMENT || roundType == ActivityRoundType.GOLF_SIM_ROUND || isScramble) {
                // A round that is both a scramble and a simulator round gets the scramble text.
                ExcludedRoundCard(description = if (isScramble) stringResource(R.string.golf_round_excluded_from_stats_scramble_info) else stringResource(R.string.golf_round_excluded_from_stats_golf_sim_info))
            } else if (performanceStats is BeginnerPerformanceStats) {
                ExcludedRoundCard(description = stringResource(id = R.string.rounds_that_track_beginner))
            } else {
                // disabled only hides the tracking buttons, while onClick is passed on as it is,
                // including null.
                PerformanceTrackingButtons(modifier = Modifier, onViewCourseStats = onClick, showTrackingButtons = !disabled)
            }
        }
    }
}

@Composable
fun ExcludedRoundCard(description: String) {
    SecondaryCard(
        modifier = Modifier.padding(DefaultDimensions.spacing.large),
        iconImage = GolfGroup.getGolfStats(),
        primaryText = stringResource(R.string.golf_round_excluded_from_stats_title),
        secondaryText = description
        )
}
