package com.garmin.android.apps.golf.v3.activity.scorecard.components

import androidx.compose.runtime.Composable
import com.garmin.android.apps.golf.v3.activity.data.PlayerRoundScoringData
import com.garmin.fit.GolfScoringType

/**
 * A player's stroke row of the scorecard table: the shown half first, then the other half and the
 * round's totals, drawn by [StrokeRow]. Totals and score symbols show once the round has strokes
 * ([isRoundCompleted]); the par read out with the totals is the sum of both halves' hole pars.
 * Tapping the row toggles its scoring details ([onCollapsedClick]). [handicapStrokes] and
 * [isPaidUser] are taken as the table passes them; the stroke row draws neither.
 */
@Composable
fun userScorecard(
    shownHoles: PlayerRoundScoringData,
    otherHoles: PlayerRoundScoringData?,
    playerName: String,
    handicapStrokes: Int?,
    typeScore: Int?,
    strokesPlayed: Int,
    isRoundCompleted: Boolean,
    scoringType: GolfScoringType,
    expansionStateId: String,
    isPaidUser: Boolean,
    onCollapsedClick: () -> Unit,
) {
    val totalPar = (shownHoles.holeScoringList + otherHoles?.holeScoringList.orEmpty())
        .sumOf { it.holeStrokePar.par ?: 0 }
    StrokeRow(
        firstHalfData = shownHoles,
        backNineData = otherHoles,
        playerName = playerName,
        totalStrokes = strokesPlayed,
        totalBonus = typeScore,
        totalPar = totalPar,
        showBonuses = true,
        scoringType = scoringType,
        scorecardKey = expansionStateId,
        showTotal = isRoundCompleted,
        onClick = onCollapsedClick,
    )
}
