/*
 * Builds one player's scorecard row in Compose. Each hole becomes a cell, and each half of the
 * round gets a summary cell. Every cell carries a single spoken description assembled from
 * localized strings. StrokeRow lays out the front-half StrokeCells and, when back-nine data is
 * present, a back-half StrokeCells and a totals StrokeSum. StrokeCells walks the hole list and
 * branches on the hole data subtype and on the scoring type, reading match and skin holes from
 * composition locals. The two description helpers build the text for the summary cells and the
 * stroke phrase used in every cell.
 */
package com.garmin.android.apps.golf.v3.activity.scorecard.components

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.Row
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import com.garmin.android.apps.golf.R
import com.garmin.android.apps.golf.v3.activity.GolfStrokeBrick
import com.garmin.android.apps.golf.v3.activity.data.AbstractHoleScoringData
import com.garmin.android.apps.golf.v3.activity.data.BeginnerHoleScoringData
import com.garmin.android.apps.golf.v3.activity.data.HoleScoringData
import com.garmin.android.apps.golf.v3.activity.data.PlayerRoundScoringData
import com.garmin.android.apps.golf.v3.activity.scorecard.LocalMatchHoles
import com.garmin.android.apps.golf.v3.activity.scorecard.LocalSkinHoles
import com.garmin.android.apps.golf.v3.activity.scorecard.LocalTableSize
import com.garmin.android.apps.golf.v3.activity.scorecard.SkinType
import com.garmin.android.apps.golf.v3.activity.scorecard.highlightStartingHole
import com.garmin.android.apps.golf.v3.activity.scorecard.shouldShowStartingHoleIndicator
import com.garmin.fit.GolfScoringType

/**
 * Emits one clickable TableCell per entry of holeScoringList, in list order, then one StrokeSum
 * for this half. The highlighted flag only sets the sum's divider, while showTotal controls the
 * sum's text and placeholder and the brick's symbol.
 */
@Composable
fun RowScope.StrokeCells(
    highlighted: Boolean,
    roundData: PlayerRoundScoringData,
    playerName: String,
    showBonuses: Boolean,
    scoringType: GolfScoringType,
    scorecardKey: String,
    title: String,
    showTotal: Boolean,
    onClick: () -> Unit
) {
    // Read once outside the loop so every cell in the half uses the same width and height.
    val tableSize = LocalTableSize.current
    roundData.holeScoringList.forEach { holeData ->
        var typeDescription: String? = null
        var personalParDescription: String? = null
        var handicapDescription: String? = null
        var netDescription: String? = null

        when (holeData) {
            is BeginnerHoleScoringData -> {
                // Personal par is an offset added to the hole's par, with a null par counting as
                // 0. For example, par 4 with personalPar 2 is announced as 6, the same figure
                // passed as strokeMax below.
                val personalPar = holeData.personalPar + (holeData.holeStrokePar.par ?: 0)
                personalParDescription = stringResource(R.string.personal_par_placeholder, personalPar)
            }

            is HoleScoringData -> {
                // A null handicap rank leaves the handicap phrase out.
                handicapDescription = holeData.handicapRank?.let {
                    stringResource(R.string.golf_accessibility_lbl_handicap_value, it)
                }
                // Net is announced only when strokes are recorded and the handicap is non-zero.
                // For example, 5 strokes with handicap 1 gives the net label followed by 4.
                netDescription = holeData.holeStrokePar.stroke?.let { strokes ->
                    holeData.handicap.takeIf { it != 0 }?.let { handicap ->
                        // The above `takeIf` means handicap cannot be 0 at this point
                        val net = strokes - handicap
                        val netString = stringResource(R.string.golf_lbl_net)
                        "$netString $net"
                    }
                }
            }
        }

        val holeNumber = holeData.holeStrokePar.holeNumber
        // This is non-null only when the hole should show the starting-hole indicator; the same
        // check drives the highlight modifier on the cell.
        val startingHole =
            holeNumber
                .takeIf { shouldShowStartingHoleIndicator(holeNumber) }
                ?.let { stringResource(R.string.golf_lbl_starting_hole) }

        val holeNumStr = "${stringResource(R.string.golf_hole_title)} ${holeData.holeStrokePar.holeNumber}"

        val parStr = "${stringResource(R.string.golf_lbl_par)} ${holeData.holeStrokePar.par}"

        // Null or zero strokes give no stroke phrase.
        val strokesStr: String? = getStrokesContentDescription(holeData.holeStrokePar.stroke)

        // This order is the spoken order; the scoring-type suffix is appended last when
        // scoreCellDescription is built.
        val scoresStr = listOfNotNull(
            playerName,
            startingHole,
            holeNumStr,
            parStr,
            personalParDescription,
            handicapDescription,
            strokesStr,
            netDescription,
        )

        // Only HoleScoringData gets a type-specific suffix; beginner holes keep typeDescription
        // null.
        when (holeData) {
            is BeginnerHoleScoringData -> {
                // No extra info for beginner mode
            }

            is HoleScoringData -> {
                when (scoringType) {
                    GolfScoringType.STROKE_PLAY -> {
                    }

                    GolfScoringType.STABLEFORD -> {
                        typeDescription = getStablefordContentDescription(holeData.typeScore)
                    }

                    GolfScoringType.MATCH_PLAY -> {
                        // Finds this hole in the match list by hole number and invokes its
                        // description lambda; a missing hole or description leaves the suffix out.
                        typeDescription = LocalMatchHoles.current
                            .find { it.holeNumber == holeData.holeStrokePar.holeNumber }
                            ?.contentDescription?.invoke()
                    }

                    GolfScoringType.SKINS_GAME -> {
                        // Skin holes are looked up by scorecardKey first, then matched by hole
                        // number.
                        LocalSkinHoles.current[scorecardKey]
                            ?.find { it.holeNumber == holeData.holeStrokePar.holeNumber }
                            ?.skinType
                            ?.let { skin ->
                                typeDescription = when (skin) {
                                    // START and IN holes carry no count here, so they reach the
                                    // zero-skins fallback below.
                                    SkinType.START -> null
                                    SkinType.IN -> null
                                    is SkinType.ONLY -> {
                                        val skinsString = stringResource(R.string.golf_lbl_skin)
                                        "${skin.value} $skinsString"
                                    }

                                    is SkinType.END -> {
                                        val skinsString = stringResource(R.string.golf_lbl_skins)
                                        "${skin.score} $skinsString"
                                    }
                                }
                            }
                        // Any skins hole without an ONLY or END entry, including one absent from
                        // the list, is announced as 0 with the plural label. Every skins cell
                        // therefore states a count.
                        if (typeDescription == null) {
                            val skinsString = stringResource(R.string.golf_lbl_skins)
                            typeDescription = "0 $skinsString"
                        }
                    }

                    else -> {
                    }
                }
            }
        }

        // The parts are joined with joinToString's default ", " separator, so a cell reads as the
        // player name, then the hole, the par, the strokes and the type suffix, separated by
        // commas.
        val scoreCellDescription = scoresStr.plus(typeDescription).filterNotNull().joinToString(transform = { it })

        TableCell(
            modifier = Modifier
                .weight(1f)
                .width(tableSize.tableCellWidth)
                .height(tableSize.strokeCellHeight)
                .highlightStartingHole(shouldShowStartingHoleIndicator(holeData.holeStrokePar.holeNumber))
                .clearAndSetSemantics {
                    contentDescription = scoreCellDescription
                }
                .clickable(
                    interactionSource = remember { MutableInteractionSource() },
                    indication = null,
                    onClick = { onClick() },
                ),
        ) {
            GolfStrokeBrick(
                strokeValue = holeData.holeStrokePar.stroke
                    ?.takeIf { showBonuses && it > 0 },
                strokeMax = holeData.holeStrokePar.par?.let { par ->
                    val adjustment =
                        when (holeData) {
                            is BeginnerHoleScoringData -> holeData.personalPar
                            is HoleScoringData -> 0
                            else -> 0
                        }
                    par + adjustment
                },
                handicap = when (holeData) {
                    is BeginnerHoleScoringData -> null
                    is HoleScoringData -> holeData.handicap
                    else -> null
                },
                withSymbol = showTotal,
            )
        }
    }
    // The half's sums come from roundData. The par figure is taken from totalStrokes with the
    // beginner flag set to true and is passed as par to the summary.
    val strokes = roundData.sumStrokes()
    val bonuses = roundData.sumBonuses()
    val par = roundData.totalStrokes(isBeginnerScoreCalculationEnabled = true)
    val content = getSummaryContentDescription(
        scoringType = scoringType,
        points = bonuses,
        par = par,
        playerName = playerName,
        title = title,
        strokes = strokes
    )

    StrokeSum(
        modifier = Modifier
            .weight(1f)
            .clearAndSetSemantics {
                contentDescription = content
            },
        showDivider = highlighted,
        text = strokes?.takeIf { showTotal }?.toString(),
        placeholder = showTotal,
    )
}

/**
 * Returns null for null or zero, the singular label for exactly 1, and the plural label otherwise.
 * For example, 1 gives "1" plus the singular label, and 4 gives "4" plus the plural label.
 */
@Composable
fun getStrokesContentDescription(strokes: Int?): String? {
    val strokesStr = strokes?.takeIf { it != 0 }?.let {
        if (it == 1) {
            val strokeString = stringResource(R.string.golfsim_label_stroke)
            "$strokes $strokeString"
        } else {
            val strokesString = stringResource(R.string.golf_detail_scorecard_strokes)
            "$strokes $strokesString"
        }
    }
    return strokesStr
}

/**
 * Joins the player name, title, par, stroke phrase and points phrase with ", ", dropping nulls.
 * The par phrase is always present, even when par is 0.
 */
@Composable
fun getSummaryContentDescription(
    scoringType: GolfScoringType,
    points: Int?,
    par: Int,
    playerName: String,
    title: String,
    strokes: Int?,
): String {
    val pointsStr =
        when (scoringType) {
            GolfScoringType.STROKE_PLAY -> null
            GolfScoringType.STABLEFORD -> getStablefordContentDescription(points)
            // Skins uses the singular label only for exactly 1. A null point count is announced as
            // 0 with the plural label, matching the per-hole fallback.
            GolfScoringType.SKINS_GAME -> {
                points
                    ?.let {
                        val skinsString = if (it == 1) {
                            stringResource(R.string.golf_lbl_skin)
                        } else {
                            stringResource(R.string.golf_lbl_skins)
                        }
                        "$it $skinsString"
                    } ?: run {
                    val skinsString = stringResource(R.string.golf_lbl_skins)
                    "0 $skinsString"
                }
            }

            GolfScoringType.MATCH_PLAY -> null
            else -> null
        }

    // The list may hold nulls for the stroke and points phrases; filterNotNull below removes them
    // before joining.
    val stats = buildList {
        val parStr = "${stringResource(R.string.golf_lbl_par)} $par"
        val strokesStr: String? = getStrokesContentDescription(strokes)
        add(parStr)
        add(strokesStr)
        add(pointsStr)
    }
    val scoreDescription = listOf(
        playerName,
        title,
    ).plus(stats).filterNotNull().joinToString(transform = { it })

    return scoreDescription
}

/**
 * Full-width row for one player. Its grand-total cell uses the totals passed in by the caller
 * rather than summing the two halves.
 */
@Composable
fun StrokeRow(
    firstHalfData: PlayerRoundScoringData,
    backNineData: PlayerRoundScoringData?,
    playerName: String,
    totalStrokes: Int?,
    totalBonus: Int?,
    totalPar: Int,
    showBonuses: Boolean,
    scoringType: GolfScoringType,
    scorecardKey: String,
    showTotal: Boolean,
    onClick: () -> Unit,
) {
    Row(
        modifier = Modifier
            .fillMaxWidth(),
        verticalAlignment = Alignment.Top,
        horizontalArrangement = Arrangement.Start,
    ) {
        // The front-half sum gets a divider only when a back nine follows it.
        StrokeCells(
            highlighted = backNineData != null,
            roundData = firstHalfData,
            title = stringResource(R.string.golf_scorecards_front_9),
            playerName = playerName,
            showBonuses = showBonuses,
            scorecardKey = scorecardKey,
            scoringType = scoringType,
            onClick = onClick,
            showTotal = showTotal,
        )
        // Without back-nine data the row holds only the front half and its sum, with no totals
        // cell.
        backNineData?.let {
            StrokeCells(
                highlighted = false,
                roundData = backNineData,
                title = stringResource(R.string.golf_scorecards_back_9),
                playerName = playerName,
                showBonuses = showBonuses,
                scorecardKey = scorecardKey,
                scoringType = scoringType,
                onClick = onClick,
                showTotal = showTotal,
            )

            val scoreTitle = stringResource(R.string.golf_detail_scorecard_totals)
            val scoreDescription =
                getSummaryContentDescription(
                    scoringType = scoringType,
                    points = totalBonus,
                    par = totalPar,
                    playerName = playerName,
                    title = scoreTitle,
                    strokes = totalStrokes
                )

            // No showDivider argument is passed here, so this cell uses StrokeSum's default.
            StrokeSum(
                modifier = Modifier
                    .weight(1f)
                    .clearAndSetSemantics {
                        contentDescription = scoreDescription
                    },
                text = totalStrokes?.takeIf { showTotal }?.toString(),
                placeholder = showTotal,
            )
        }
    }
}
