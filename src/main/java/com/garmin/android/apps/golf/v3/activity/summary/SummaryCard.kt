package com.garmin.android.apps.golf.v3.activity.summary

import androidx.compose.foundation.layout.Column
import androidx.compose.material3.ListItem
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.garmin.android.apps.golf.R
import com.garmin.android.apps.golf.v3.activity.ActivityScoreComponent
import com.garmin.android.apps.golf.v3.activity.data.PlayerSummaryScoringData
import com.garmin.android.apps.golf.v3.ui.common.GeneralCardLayout
import com.garmin.android.apps.ui.theme.default_.DefaultType
import com.garmin.android.apps.ui.theme.withPrimaryColor
import com.garmin.android.apps.ui.theme.withSecondaryColor
import com.garmin.fit.GolfScoringType

/**
 * The round's players in one card: each player's name and tee box, and the score as the
 * scorecard card shows it (strokes with the score to par, or the holes played while the round is
 * live, [isLiveRound]). Skins and Stableford rounds show the player's points instead, as the
 * winner banner does. [startingHole] is the hole the round began on, as the details screen passes it.
 */
@Composable
fun SummaryCard(
    summaryList: List<PlayerSummaryScoringData>,
    scoringType: GolfScoringType?,
    isLiveRound: Boolean,
    startingHole: Int,
) {
    GeneralCardLayout(title = stringResource(R.string.golf_stats_summary_header)) {
        Column {
            summaryList.forEach { player ->
                ListItem(
                    headlineContent = {
                        Text(text = player.playerName, style = DefaultType.titleSmall.withPrimaryColor())
                    },
                    supportingContent = {
                        Text(text = player.teeBox, style = DefaultType.bodyMedium.withSecondaryColor())
                    },
                    trailingContent = {
                        when (scoringType) {
                            GolfScoringType.SKINS_GAME, GolfScoringType.STABLEFORD -> Text(
                                text = player.typeScore.toString(),
                                style = DefaultType.titleMedium.withPrimaryColor(),
                            )

                            else -> ActivityScoreComponent.StrokePlayScore(
                                isLiveRound,
                                player.stroke,
                                player.netScore,
                                player.thruScore.toIntOrNull(),
                                DefaultType.titleMedium.withPrimaryColor(),
                                DefaultType.titleSmall.withSecondaryColor()
                            )
                        }
                    },
                )
            }
        }
    }
}
