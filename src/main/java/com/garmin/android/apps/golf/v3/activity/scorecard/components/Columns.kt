/*
 * Lays out the scorecard's per-hole Compose columns. One block shows hole number, par and handicap
 * (or adjusted par), the other shows per-hole scoring details, and each block ends with a summary
 * column of totals. The two RowScope builders give every hole column and the trailing summary
 * weight(1f), so they split the row width equally. They read LocalStartingHole and LocalTableSize,
 * so they must be composed under providers of those locals. The hole's data subtype picks which
 * cells appear, and each cell replaces its children's semantics with one description, falling back
 * to the no-data string when the value is null.
 */
package com.garmin.android.apps.golf.v3.activity.scorecard.components

import android.content.Context
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.VerticalDivider
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import com.garmin.android.apps.golf.R
import com.garmin.android.apps.golf.v3.activity.data.BeginnerHoleScoringData
import com.garmin.android.apps.golf.v3.activity.data.HoleScoringData
import com.garmin.android.apps.golf.v3.activity.data.PlayerRoundScoringData
import com.garmin.android.apps.golf.v3.activity.data.fairwayIcon
import com.garmin.android.apps.golf.v3.activity.data.girIcon
import com.garmin.android.apps.golf.v3.activity.enums.ParSumType
import com.garmin.android.apps.golf.v3.activity.scorecard.LocalStartingHole
import com.garmin.android.apps.golf.v3.activity.scorecard.LocalTableSize
import com.garmin.android.apps.golf.v3.activity.scorecard.RoundedCorners
import com.garmin.android.apps.golf.v3.activity.scorecard.highlightStartingHole
import com.garmin.android.apps.golf.v3.activity.scorecard.isNotStartingHole
import com.garmin.android.apps.golf.v3.activity.scorecard.shouldShowStartingHoleIndicator
import com.garmin.android.apps.icon.GdsIcons
import com.garmin.android.apps.icon.gdsicons.app.ArrowRight
import com.garmin.android.apps.ui.theme.Gds
import com.garmin.fit.GolfFairwayType

/**
 * Emits one weighted column per hole, then a summary column, all inside the caller's Row. Each
 * hole column stacks an optional indicator cell, the hole number, the par, and either the adjusted
 * par (beginner data) or the handicap rank.
 */
@Composable
internal fun RowScope.HoleDetailsColumn(
    showDivider: Boolean,
    parSumType: ParSumType,
    roundScoringData: PlayerRoundScoringData,
) {
    // Read once per composition and shared by every hole column and by the summary padding below,
    // so all columns agree on whether the indicator row exists.
    val startingHole = LocalStartingHole.current.value
    // When this is true, every hole column gets an extra top cell, not only the starting hole, so
    // the columns keep equal heights and the rows stay aligned.
    val isStartAtHole = isNotStartingHole(startingHole)
    val tableSize = LocalTableSize.current

    roundScoringData.holeScoringList.forEach { holeScoringData ->
        val holeNumberString = holeScoringData.holeStrokePar.holeNumber.toString()
        val parValue = holeScoringData.holeStrokePar.par
        val parString = parValue?.toString() ?: "-"
        val widthModifier = Modifier.weight(1f)
        // Decides both the arrow cell and the highlight, so the highlighted column is the one that
        // carries the arrow.
        val isStartingHole = shouldShowStartingHoleIndicator(holeScoringData.holeStrokePar.holeNumber)
        // The highlight gets top-rounded corners here because this block sits above the scoring
        // details. clearAndSetSemantics with an empty block hides the number and par cells from
        // accessibility services for this whole column.
        val highlightedModifier = widthModifier.highlightStartingHole(
            isStartingHole = isStartingHole,
            roundedCorners = RoundedCorners.TOP,
        ).clearAndSetSemantics { }

        Column(
            modifier = highlightedModifier,
            horizontalAlignment = Alignment.CenterHorizontally,
            verticalArrangement = Arrangement.Center,
        ) {
            // Start hole indicator row, with an arrow on the starting hole only
            if (isStartAtHole) {
                // Non-starting holes get an empty cell instead of the arrow, which keeps the hole
                // number on the same row in every column.
                if (isStartingHole) {
                    SecondaryContentCell(GdsIcons.ArrowRight, null)
                } else {
                    SecondaryContentCell()
                }
            }
            SecondaryContentCell(
                text = holeNumberString,
            )
            SecondaryContentCell(
                text = parString,
            )

            // The beginner branch is tested first, and a when takes the first matching branch, so
            // beginner data gets the adjusted-par cell even if it also matched HoleScoringData.
            when (holeScoringData) {
                is BeginnerHoleScoringData -> {
                    val personalPar = holeScoringData.personalPar
                    // A missing par counts as 0, so par null with personalPar 1 shows "1", while
                    // par 4 with personalPar 1 shows "5".
                    val holePar = holeScoringData.strokePar.par ?: 0
                    SecondaryContentCell(
                        text = "${holePar + personalPar}",
                    )
                }

                is HoleScoringData -> {
                    // A null handicap rank shows "-", so the cell is still drawn and the column
                    // height stays the same.
                    val handicapStringEmLineDash = holeScoringData.handicapRank?.toString() ?: "-"
                    SecondaryContentCell(
                        text = handicapStringEmLineDash,
                    )
                }
            }
        }
    }
    // When the indicator row exists, the summary is pushed down by one secondary cell height, so
    // its title lines up with the hole-number row. Without the indicator row the offset is 0.dp.
    val topPadding = remember(isStartAtHole) { if (isStartAtHole) tableSize.secondaryCellHeight else 0.dp }
    // Both totals here are non-null strings, so the empty-cell fallback for a missing second value
    // is never used on this path.
    SecondarySummaryColumn(
        modifier = Modifier
            .weight(1f)
            .padding(top = topPadding),
        isUpperSecondaryColumn = showDivider,
        sumType = parSumType,
        parValue = roundScoringData.totalStrokes(false).toString(),
        afterNineValue = roundScoringData.totalStrokes(true).toString(),
    )
}

/**
 * Emits one weighted detail column per hole, then one summary column. Beginner holes show putts
 * and pace of play. Other holes show fairway, green in regulation, putts and penalties.
 */
@Composable
internal fun RowScope.ScoringDetailColumns(
    showDivider: Boolean,
    roundScoringData: PlayerRoundScoringData,
) {
    // The Context is read once here and passed into each cell, which uses it for the no-data
    // fallback string.
    val context = LocalContext.current
    val holeScoringDataList = roundScoringData.holeScoringList

    holeScoringDataList.forEach { holeScoringData ->
        val widthModifier = Modifier.weight(1f)
        val isStartingHole = shouldShowStartingHoleIndicator(holeScoringData.holeStrokePar.holeNumber)
        // Unlike the details block, no corner shape is passed here, so the highlight uses
        // highlightStartingHole's default corners.
        val highlightedModifier = widthModifier.highlightStartingHole(
            isStartingHole = isStartingHole,
        )

        Column(
            modifier = highlightedModifier,
            horizontalAlignment = Alignment.CenterHorizontally,
            verticalArrangement = Arrangement.Center,
        ) {
            // Putts are only shown for holes with recorded strokes
            when (holeScoringData) {
                is BeginnerHoleScoringData -> {
                    holeScoringData.run {
                        // Putts show only when the stroke count is above zero, and a null stroke
                        // counts as 0. For example, stroke null with putts 2 displays "-" and is
                        // read as no data.
                        Putts(putts = putts.takeIf { (strokePar.stroke ?: 0) > 0 }, context = context)
                        PaceOfPlay(onPace = paceGoalMet, context = context)
                    }
                }

                is HoleScoringData -> {
                    holeScoringData.run {
                        Fairway(fairwayType = fairwayType, context = context)
                        GreenInRegulation(gir = gir, context = context)
                        // Same rule as the beginner branch, but the stroke comes from
                        // holeStrokePar.
                        Putts(
                            putts = putts.takeIf { (holeStrokePar.stroke ?: 0) > 0 },
                            context = context,
                        )
                        Penalties(penalties = penalties, context = context)
                    }
                }
            }
        }
    }
    // The summary variant follows the round-level flag, not the subtype of each hole, so a round's
    // summary is chosen once. holeCount is the list size in both branches and serves as the
    // fraction denominator.
    if (roundScoringData.isBeginnerScoring) {
        BeginnerScoringDetailSummaryColumn(
            modifier = Modifier.weight(1f),
            isUpperSecondaryColumn = showDivider,
            handicapTotal = roundScoringData.sumHandicapScores(),
            paceFlags = roundScoringData.countBeginnerFlags(),
            holeCount = holeScoringDataList.size,
        )
    } else {
        ScoringDetailSummaryColumn(
            modifier = Modifier.weight(1f),
            isUpperSecondaryColumn = showDivider,
            fairwaysHit = roundScoringData.countFairwaysHit(),
            fairwaysTracked = roundScoringData.countFairwayTracked(),
            flaggedCount = roundScoringData.countFlaggedHoles(),
            holeCount = holeScoringDataList.size,
            handicapTotal = roundScoringData.sumHandicapScores(),
            totalScore = roundScoringData.sumScores(),
        )
    }
}

/**
 * Draws a bordered summary column with a title, a first value and an optional second value. The
 * title cell is chosen from sumType.
 */
@Composable
internal fun SecondarySummaryColumn(
    modifier: Modifier,
    isUpperSecondaryColumn: Boolean = false,
    sumType: ParSumType,
    parValue: String,
    afterNineValue: String?,
) {
    val context = LocalContext.current
    // TOTAL is mapped to the golf_lbl_tot string. Every other sum type uses its own labelRes.
    val backTotalTitle = when (sumType) {
        ParSumType.TOTAL -> R.string.golf_lbl_tot
        else -> sumType.labelRes
    }.let { context.getString(it) }
    val tableSize = LocalTableSize.current

    // IntrinsicSize.Min gives the Row the height of its tallest child, so the fillMaxHeight
    // dividers span the column exactly. The caller's modifier is applied after this height via
    // then.
    Row(
        modifier = Modifier
            .height(IntrinsicSize.Min)
            .then(modifier),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top,
    ) {
        VerticalDivider(
            modifier = Modifier
                .fillMaxHeight()
                .width(1.dp),
            color = Gds.colors.stroke.base,
        )
        // The title and values are hidden from accessibility services here, as in the hole detail
        // columns.
        Column(
            modifier = Modifier.clearAndSetSemantics { },
            horizontalAlignment = Alignment.CenterHorizontally,
            verticalArrangement = Arrangement.Center,
        ) {
            SecondaryContentCell(text = backTotalTitle)
            SecondaryContentCell(text = parValue)
            // Without a second value an empty cell keeps the column aligned
            afterNineValue?.let {
                SecondaryContentCell(text = it)
            } ?: TableCell(
                modifier = Modifier
                    .height(tableSize.secondaryCellHeight)
                    .width(tableSize.tableCellWidth),
            )
        }
        // Only the upper column gets the trailing divider; the leading divider is always drawn.
        if (isUpperSecondaryColumn) {
            VerticalDivider(
                modifier = Modifier
                    .fillMaxHeight()
                    .width(1.dp),
                color = Gds.colors.stroke.base,
            )
        }
    }
}

/**
 * Summary for standard scoring, with four stacked primary cells: fairways hit as a fraction,
 * flagged holes as a fraction of holeCount, the handicap total, and the total score. Each cell
 * sets its own spoken description.
 */
@Composable
internal fun ScoringDetailSummaryColumn(
    modifier: Modifier,
    isUpperSecondaryColumn: Boolean = false,
    fairwaysHit: Int,
    fairwaysTracked: Int,
    flaggedCount: Int?,
    holeCount: Int,
    handicapTotal: Int?,
    totalScore: Int?,
) {

    val context = LocalContext.current

    Row(
        modifier = Modifier
            .height(IntrinsicSize.Min)
            .then(modifier),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top,
    ) {
        VerticalDivider(
            modifier = Modifier
                .fillMaxHeight()
                .width(1.dp),
            color = Gds.colors.stroke.base,
        )
        Column(
            horizontalAlignment = Alignment.CenterHorizontally,
            verticalArrangement = Arrangement.Center,
        ) {
            PrimaryContentCell {
                // The spoken text formats the two counts through the fraction readout string and
                // appends the fairways-hit label, while the visible text stays the bare fraction.
                val fairwaysHitSemantics = "${
                    stringResource(
                        R.string.lbl_fraction_readout,
                        fairwaysHit,
                        fairwaysTracked,
                    )
                } ${stringResource(R.string.golf_lbl_fairways_hit)}"
                // For example, 5 hits out of 7 tracked fairways displays "5/7".
                val fairwaysHitContent = fairwaysHit.toFraction(fairwaysTracked)

                PrimaryCellText(
                    modifier = Modifier.semantics {
                        contentDescription = fairwaysHitSemantics
                    },
                    text = fairwaysHitContent,
                )
            }
            PrimaryContentCell {
                // let is called without a safe call, so the block runs for null as well and
                // handles both cases inside.
                flaggedCount.let { flagCount ->
                    val girSemantics = if (flagCount == null) {
                        "${stringResource(R.string.golf_lbl_gir_readout)} ${
                            stringResource(
                                R.string.golf_lbl_no_data,
                            )
                        }"
                    } else {
                        val girFraction = stringResource(
                            R.string.lbl_fraction_readout,
                            flagCount,
                            holeCount,
                        )
                        "$girFraction ${stringResource(R.string.golf_lbl_gir_readout)}"
                    }

                    // With no count, the cell shows "-/-"; for example, 9 flagged holes out of 18
                    // shows "9/18".
                    val girContent = if (flagCount == null) {
                        "-".toFraction("-")
                    } else {
                        flagCount.toFraction(holeCount)
                    }
                    PrimaryCellText(
                        modifier = Modifier.semantics {
                            contentDescription = girSemantics
                        },
                        text = girContent,
                    )
                }
            }
            PrimaryContentCell {
                // A null total shows "-" on screen, while the description reads the no-data string
                // instead of the dash.
                val handicapTotalString = handicapTotal?.toString() ?: "-"
                PrimaryCellText(
                    modifier = Modifier.semantics {
                        contentDescription = handicapTotal?.toString()
                            ?: context.getString(R.string.golf_lbl_no_data)
                    },
                    text = handicapTotalString,
                )
            }
            PrimaryContentCell {
                val totalScoreString = totalScore?.toString() ?: "-"
                PrimaryCellText(
                    modifier = Modifier.semantics {
                        contentDescription = totalScore?.toString()
                            ?: context.getString(R.string.golf_lbl_no_data)
                    },
                    text = totalScoreString,
                )
            }
        }
        if (isUpperSecondaryColumn) {
            VerticalDivider(
                modifier = Modifier
                    .fillMaxHeight()
                    .width(1.dp),
                color = Gds.colors.stroke.base,
            )
        }
    }
}

/**
 * Summary for beginner scoring: a handicap total cell and a pace-of-play cell, which shows the
 * flag count over holeCount.
 */
@Composable
internal fun BeginnerScoringDetailSummaryColumn(
    modifier: Modifier,
    isUpperSecondaryColumn: Boolean = false,
    handicapTotal: Int?,
    paceFlags: Int?,
    holeCount: Int,
) {
    val context = LocalContext.current

    Row(
        modifier = Modifier
            .height(IntrinsicSize.Min)
            .then(modifier),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top,
    ) {
        VerticalDivider(
            modifier = Modifier
                .fillMaxHeight()
                .width(1.dp),
            color = Gds.colors.stroke.base,
        )
        Column(
            horizontalAlignment = Alignment.CenterHorizontally,
            verticalArrangement = Arrangement.Center,
        ) {
            PrimaryContentCell {
                val string = handicapTotal?.toString() ?: "-"
                PrimaryCellText(
                    modifier = Modifier.semantics {
                        contentDescription = handicapTotal?.toString()
                            ?: context.getString(R.string.golf_lbl_no_data)
                    },
                    text = string,
                )
            }
            PrimaryContentCell {
                // As in the standard summary, both null and non-null counts are handled inside the
                // block.
                paceFlags.let { flaggedHoles ->
                    val paceSemantics = if (flaggedHoles == null) {
                        "${stringResource(R.string.pace_of_play)} ${
                            stringResource(
                                R.string.golf_lbl_no_data,
                            )
                        }"
                    } else {
                        // The whole spoken text comes from the pace_of_play_goal string, formatted
                        // with the flag count and the hole count, with no label appended.
                        val holesPaceFraction = stringResource(
                            R.string.pace_of_play_goal,
                            flaggedHoles,
                            holeCount,
                        )
                        holesPaceFraction
                    }

                    // A null count shows "-/-"; for example, 6 flagged out of 9 holes shows "6/9".
                    val paceContent = if (flaggedHoles == null) {
                        "-".toFraction("-")
                    } else {
                        flaggedHoles.toFraction(holeCount)
                    }
                    PrimaryCellText(
                        modifier = Modifier.semantics {
                            contentDescription = paceSemantics
                        },
                        text = paceContent,
                    )
                }
            }
        }
        if (isUpperSecondaryColumn) {
            VerticalDivider(
                modifier = Modifier
                    .fillMaxHeight()
                    .width(1.dp),
                color = Gds.colors.stroke.base,
            )
        }
    }
}

/**
 * The spoken text is the enum constant's name, or the no-data string when the type is null. The
 * icon itself has no description, because the parent's cleared semantics replace it.
 */
@Composable
internal fun Fairway(fairwayType: GolfFairwayType?, context: Context) {
    PrimaryContentCell(
        modifier = Modifier.clearAndSetSemantics {
            contentDescription = fairwayType?.name ?: context.getString(R.string.golf_lbl_no_data)
        },
    ) {
        // No icon is drawn when fairwayIcon yields null, leaving an empty cell. The icon size is
        // multiplied by fontScale, so it grows with the user's text size.
        fairwayType.fairwayIcon?.let { icon ->
            Icon(
                painter = painterResource(icon),
                contentDescription = null,
                modifier = Modifier.size(Gds.defaultDimensions.icon.small * LocalDensity.current.fontScale),
                tint = Gds.colors.icon.base,
            )
        }
    }
}

/**
 * The spoken text is the Boolean's toString, "true" or "false", or the no-data string when the
 * value is null.
 */
@Composable
internal fun GreenInRegulation(gir: Boolean?, context: Context) {
    PrimaryContentCell(
        modifier = Modifier.clearAndSetSemantics {
            contentDescription = gir?.toString() ?: context.getString(R.string.golf_lbl_no_data)
        },
    ) {
        gir.girIcon?.let { icon ->
            Icon(
                painter = painterResource(icon),
                contentDescription = null,
                modifier = Modifier.size(Gds.defaultDimensions.icon.small * LocalDensity.current.fontScale),
                tint = Gds.colors.icon.base,
            )
        }
    }
}

/**
 * Reuses the girIcon mapping for the pace flag, so on-pace and off-pace holes get the same icons
 * as green-in-regulation hits and misses.
 */
@Composable
internal fun PaceOfPlay(onPace: Boolean?, context: Context) {
    PrimaryContentCell(
        modifier = Modifier.clearAndSetSemantics {
            contentDescription = onPace?.toString() ?: context.getString(R.string.golf_lbl_no_data)
        },
    ) {
        onPace.girIcon?.let { icon ->
            Icon(
                painter = painterResource(icon),
                contentDescription = null,
                modifier = Modifier.size(Gds.defaultDimensions.icon.small * LocalDensity.current.fontScale),
                tint = Gds.colors.icon.base,
            )
        }
    }
}

/**
 * Null penalties show "-" on screen and are read as the no-data string.
 */
@Composable
internal fun Penalties(penalties: Int?, context: Context) {
    PrimaryContentCell(
        modifier = Modifier.clearAndSetSemantics {
            contentDescription = penalties?.toString() ?: context.getString(R.string.golf_lbl_no_data)
        },
    ) {
        PrimaryCellText(text = penalties?.toString() ?: "-")
    }
}

/**
 * Callers pass null when no strokes were recorded, which gives the dash and the no-data readout.
 */
@Composable
internal fun Putts(putts: Int?, context: Context) {
    PrimaryContentCell(
        modifier = Modifier.clearAndSetSemantics {
            contentDescription = putts?.toString() ?: context.getString(R.string.golf_lbl_no_data)
        },
    ) {
        PrimaryCellText(text = putts?.toString() ?: "-")
    }
}

// Formats the two values as "numerator/denominator"
fun Any?.toFraction(denominator: Any?): String = "$this/$denominator"
