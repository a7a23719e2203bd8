package com.garmin.android.apps.golf.v3.activity.scorecard.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.clearAndSetSemantics
import com.garmin.android.apps.golf.R
import com.garmin.android.apps.golf.v3.activity.data.BeginnerHoleScoringData
import com.garmin.android.apps.golf.v3.activity.data.HoleScoringData
import com.garmin.android.apps.golf.v3.activity.data.PlayerRoundScoringData
import com.garmin.android.apps.golf.v3.activity.scorecard.highlightStartingHole
import com.garmin.android.apps.golf.v3.activity.scorecard.shouldShowStartingHoleIndicator
import com.garmin.fit.GolfScoringType

/**
 * Stableford scoring cells that comprise half of the table scoring section
 *
 * @param scope RowScope that is needed to apply row weight modifiers
 * @param highlighted true if the summary cell should be highlighted/colored
 * @param data Player scoring data for half of the holes (front or back)
 */
@Composable
internal fun StablefordCells(
    scope: RowScope,
    highlighted: Boolean,
    data: PlayerRoundScoringData
) = with(scope) {

    // One cell for each hole's stableford scoring
    data.holeScoringList.forEach { hole ->
        when (hole) {
            is BeginnerHoleScoringData -> {}
            is HoleScoringData -> {
                // Width is weighted to take up available space
                Modifier
                    .weight(1f)
                    .highlightStartingHole(
                        isStartingHole = shouldShowStartingHoleIndicator(hole.holeStrokePar.holeNumber)
                    )
                    // Clear the semantics of the cell content
                    .clearAndSetSemantics {}.let { modifier ->
                        PrimaryContentCell(modifier) {
                            // A hole with no type score shows "-" so the cell still fills its
                            // weighted slot.
                            val score = hole.typeScore?.toString() ?: "-"

                            // Points scored in hole
                            PrimaryCellText(text = score)
                        }
                    }
            }
        }
    }

    // Summary cell for the stableford scoring
    Modifier
        .weight(1f)
        .clearAndSetSemantics {}
        .let { modifier ->
            ScoringTypeSummaryCell(
                modifier = modifier,
                showDivider = highlighted,
                type = GolfScoringType.STABLEFORD,
                score = data.sumBonuses()
            )
        }
}

/**
 * Primary scoring cells for scorecard
 *
 * @param firstHalfData First nine holes of player data
 * @param secondHalfData Second nine holes of player data
 */
@Composable
fun StablefordScoringCells(
    firstHalfData: PlayerRoundScoringData,
    secondHalfData: PlayerRoundScoringData?,
    overallScore: Int?
) = Row(
    modifier = Modifier.fillMaxWidth(),
    horizontalArrangement = Arrangement.Start,
    verticalAlignment = Alignment.Top
) {

    // First half
    StablefordCells(
        scope = this@Row,
        highlighted = secondHalfData != null, // Player data has second half, so highlight
        data = firstHalfData
    )

    // Without a second half, only the first half and its own summary are drawn, with no overall
    // cell. With one, the first-half summary is highlighted and the overall cell shows
    // overallScore.
    if (secondHalfData != null) {
        StablefordCells(
            scope = this@Row,
            highlighted = false,
            data = secondHalfData
        )

        // Summary cell for the stableford scoring
        Modifier
            .weight(1f)
            .let { modifier ->
                ScoringTypeSummaryCell(
                    modifier = modifier,
                    type = GolfScoringType.STABLEFORD,
                    score = overallScore
                )
            }
    }
}

/**
 * Returns null when points is null. Because it calls stringResource, it must run inside a
 * composition.
 */
@Composable
fun getStablefordContentDescription(points: Int?): String? = points?.let {
    val description = buildString {

        // Number of points
        append(points.toString())

        // Singular or plural points label
        append(" ")
        // Only exactly 1 takes the singular label. Zero and negative values use the plural, so 0
        // gives "0 " plus lbl_points.
        if (points == 1) {
            append(stringResource(R.string.lbl_point))
        } else {
            append(stringResource(R.string.lbl_points))
        }
    }
    description
}
