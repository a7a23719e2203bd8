/*
 * Draws the skins-game row of a golf scorecard as Compose cells. SkinsScoringCells lays out one
 * full-width row and calls SkinsCells for the first half, then, when a second half exists, for
 * that half too, followed by a grand-total cell. Each SkinsCells call looks up the skin entries
 * for its scorecardKey from the LocalSkinHoles composition local. For each hole it draws one
 * segment of a bar, shaped by that hole's SkinType, and it ends with a summary cell holding the
 * half's bonus sum.
 */
package com.garmin.android.apps.golf.v3.activity.scorecard.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.times
import androidx.compose.ui.zIndex
import com.garmin.android.apps.golf.R
import com.garmin.android.apps.golf.v3.activity.data.PlayerRoundScoringData
import com.garmin.android.apps.golf.v3.activity.scorecard.LocalSkinHoles
import com.garmin.android.apps.golf.v3.activity.scorecard.SkinType
import com.garmin.android.apps.golf.v3.activity.scorecard.highlightStartingHole
import com.garmin.android.apps.golf.v3.activity.scorecard.shouldShowStartingHoleIndicator
import com.garmin.android.apps.ui.theme.default_.DefaultDimensions
import com.garmin.android.apps.ui.theme.default_.DefaultType
import com.garmin.fit.GolfScoringType

@Composable
fun RowScope.SkinsCells(
    hasSecondHalf: Boolean,
    scorecardKey: String,
    playerData: PlayerRoundScoringData,
) {
    // Indexed by scorecardKey; each value is a collection of entries that are searched by hole
    // number below.
    val skinHoles = LocalSkinHoles.current

    // Every hole cell and the summary cell use weight 1f, so all cells in the shared Row split its
    // width equally.
    playerData.holeScoringList.forEach { holeScoring ->
        val holeNumber = holeScoring.holeStrokePar.holeNumber
        // clearAndSetSemantics with an empty block removes the children's accessibility content,
        // so the bar segments and numbers are not read out.
        PrimaryContentCell(
            modifier = Modifier
                .weight(1f)
                .highlightStartingHole(shouldShowStartingHoleIndicator(holeNumber))
                .clearAndSetSemantics { }
        ) {
            // Takes the first entry matching this hole. If the key has no entries or no entry
            // matches, the cell is left empty.
            val skinHole = skinHoles[scorecardKey]?.find { it.holeNumber == holeNumber }

            if (skinHole != null) {
                // Neighbouring cells join into one continuous bar. START rounds only the left
                // corners and is inset from the start, IN fills the cell with square ends, and END
                // rounds the right corners and shows the score. A skin over holes 3 to 5 would
                // draw START at 3, IN at 4 and END at 5.
                when (val skinType = skinHole.skinType) {
                    is SkinType.ONLY -> {
                        // The skin count is drawn above the bar
                        Text(
                            text = SkinType.ONLY.value.toString(),
                            modifier = Modifier.zIndex(1f),
                            style = DefaultType.labelMedium.copy(color = colorResource(R.color.surface_background_hero))
                        )
                        // ONLY is a single-cell pill, rounded on both ends with small padding on
                        // each side. Its height is scaled by fontScale, so at 1.3 the bar is 1.3
                        // times icon.small tall.
                        Box(
                            modifier = Modifier.padding(horizontal = DefaultDimensions.spacing.small)
                                .height(LocalDensity.current.fontScale * DefaultDimensions.icon.small)
                                .fillMaxWidth()
                                .clip(RoundedCornerShape(16.dp))
                                .background(colorResource(R.color.surface_background_hero_inverted))
                        )
                    }

                    // The inset is only on the start side, so the bar stays flush with the next
                    // cell.
                    SkinType.START -> {
                        Box(
                            modifier = Modifier.padding(start = DefaultDimensions.spacing.large)
                                .height(LocalDensity.current.fontScale * DefaultDimensions.icon.small)
                                .fillMaxWidth()
                                .clip(
                                    RoundedCornerShape(
                                        topStart = 16.dp,
                                        bottomStart = 16.dp
                                    )
                                )
                                .background(colorResource(R.color.surface_background_hero_inverted))
                        )
                    }

                    // No padding or clipping, so the segment meets both neighbours edge to edge.
                    SkinType.IN -> {
                        Box(
                            modifier = Modifier.fillMaxWidth()
                                .height(LocalDensity.current.fontScale * DefaultDimensions.icon.small)
                                .background(colorResource(R.color.surface_background_hero_inverted))
                        )
                    }

                    is SkinType.END -> {
                        // Unlike ONLY, which shows SkinType.ONLY.value, END shows the score
                        // carried by this hole's own skin type, reached through the smart cast
                        // from the when subject.
                        Text(
                            text = skinType.score.toString(),
                            modifier = Modifier.zIndex(1f),
                            style = DefaultType.labelMedium.copy(color = colorResource(R.color.surface_background_hero))
                        )
                        Box(
                            modifier = Modifier.padding(end = DefaultDimensions.spacing.small)
                                .height(LocalDensity.current.fontScale * DefaultDimensions.icon.small)
                                .fillMaxWidth()
                                .clip(
                                    RoundedCornerShape(
                                        topEnd = 16.dp,
                                        bottomEnd = 16.dp
                                    )
                                )
                                .background(colorResource(R.color.surface_background_hero_inverted))
                        )
                    }
                    // A null skin type draws nothing, just like a hole with no entry.
                    null -> {}
                }
            }
        }
    }
    // The divider appears only when another half follows. The score is this half's sumBonuses
    // result.
    ScoringTypeSummaryCell(
        modifier = Modifier.weight(1f).clearAndSetSemantics { contentDescription = "" },
        showDivider = hasSecondHalf,
        type = GolfScoringType.SKINS_GAME,
        score = playerData.sumBonuses()
    )
}

@Composable
fun SkinsScoringCells(
    firstHalfData: PlayerRoundScoringData,
    secondHalfData: PlayerRoundScoringData?,
    skinsTotal: Int?,
    scorecardKey: String
) {
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        // The first half's summary gets a divider only when a second half is shown after it.
        SkinsCells(hasSecondHalf = secondHalfData != null, scorecardKey, firstHalfData)
        if (secondHalfData != null) {
            SkinsCells(hasSecondHalf = false, scorecardKey, secondHalfData)
            // The grand total appears only with two halves and shows skinsTotal exactly as passed,
            // including null. With one half, the row ends at that half's summary.
            ScoringTypeSummaryCell(
                modifier = Modifier.weight(1f),
                type = GolfScoringType.SKINS_GAME,
                score = skinsTotal
            )
        }
    }
}
