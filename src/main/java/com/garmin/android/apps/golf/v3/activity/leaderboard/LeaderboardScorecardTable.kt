/*
 * Draws a golf scorecard as a table: a fixed label column on the left, then a horizontally
 * scrolling row of hole columns, each half followed by its own sum column. The table uses the back
 * half's presence to choose the layout: with it, the front sum is labelled OUT and gets a closing
 * divider, the back sum is labelled IN, and a grand TOTAL column follows. Without it, the front
 * sum alone is labelled TOTAL. Every cell multiplies its size by the font scale and uses the same
 * paddings, so the rows line up across the label, hole and sum columns.
 */
package com.garmin.android.apps.golf.v3.activity.leaderboard

import androidx.compose.foundation.background
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.material3.VerticalDivider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.garmin.android.apps.golf.R
import com.garmin.android.apps.golf.v3.activity.GolfStrokeBrick
import com.garmin.android.apps.golf.v3.activity.data.HoleScoreData
import com.garmin.android.apps.golf.v3.activity.data.LeaderboardScorecard
import com.garmin.android.apps.golf.v3.activity.enums.ParSumType
import com.garmin.android.apps.ui.theme.Gds

// Default height of a table row.
@get:JvmName("getDefaultCellHeight")
internal val defaultCellHeight = 32.dp
// Height of the score row.
private val scoreRowHeight = 35.dp
// Width of the hole columns.
private val cellWidth = 32.dp
// Width of the sum and total columns.
private val sumCellWidth = 54.dp
// Width of the row header column.
private val headerWidth = 79.dp
// Start padding of the row header column.
private val horizontalPadding = Gds.defaultDimensions.spacing.large
// Padding above the first row and below the last row.
private val verticalPadding = 12.dp
// Padding below the hole row.
private val holeRowBottomPadding = Gds.defaultDimensions.spacing.extraSmall
// Padding on both sides of the divider.
private val dividerPadding = Gds.defaultDimensions.spacing.small
// Border thickness.
internal val dividerThickness = 0.5.dp

/**
 * Builds the table for one scorecard. The totals skip holes with no stroke and count a missing par
 * as 0, so pars of 4, null and 3 sum to 7. Each total is cached with remember and recomputed only
 * when its list changes.
 */
@Composable
fun LeaderboardScorecardTable(
    scorecard: LeaderboardScorecard
) {
    val front9HoleScoreList = scorecard.frontHalf
    val back9HoleScoreList = scorecard.secondHalf

    val front9TotalPar =
        remember(front9HoleScoreList) {
            front9HoleScoreList.sumOf { it.holeStrokePar.par ?: 0 }
        }
    val back9TotalPar = remember(back9HoleScoreList) {
        back9HoleScoreList?.sumOf { it.holeStrokePar.par ?: 0 } ?: 0
    }
    val front9TotalScore =
        remember(front9HoleScoreList) {
            front9HoleScoreList.filterNot { it.holeStrokePar.stroke == null }
                .sumOf { it.holeStrokePar.stroke!! }
        }
    val back9TotalScore = remember(back9HoleScoreList) {
        back9HoleScoreList?.filterNot { it.holeStrokePar.stroke == null }
            ?.sumOf { it.holeStrokePar.stroke!! } ?: 0
    }

    // A null second half means a single-half round, so only the front columns and their TOTAL
    // column are drawn.
    val is18Hole = back9HoleScoreList != null

    Row(
        modifier = Modifier.background(Gds.colors.backgrounds.raised),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        // Header column (Hole, Par, Score) which stays put when scrolling.
        HeaderColumn(modifier = Modifier.clearAndSetSemantics { })
        // Scrollable columns.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .horizontalScroll(rememberScrollState())
                .width(IntrinsicSize.Min)
        ) {
            Row(modifier = Modifier.fillMaxWidth()) {
                // In an 18-hole round the front half's sum is OUT and draws a trailing divider
                // that separates it from the back half.
                HoleParScoreColumns(
                    scope = this@Row,
                    is18Hole,
                    sumType = if (is18Hole) ParSumType.OUT else ParSumType.TOTAL,
                    holeParScoreList = front9HoleScoreList
                )
                back9HoleScoreList?.let {
                    // The back half passes false so that its IN column has no trailing divider;
                    // the TOTAL column comes right after it.
                    HoleParScoreColumns(
                        scope = this@Row,
                        is18Hole = false,
                        sumType = ParSumType.IN,
                        holeParScoreList = it
                    )
                    // The grand total adds the two halves' sums from above, so front pars of 36
                    // and back pars of 35 show as 71.
                    ParScoreSummaryColumn(
                        scope = this@Row,
                        sumType = ParSumType.TOTAL,
                        sumPar = front9TotalPar + back9TotalPar,
                        sumScore = front9TotalScore + back9TotalScore
                    )
                }
            }
        }
    }
}

/**
 * Card column header showing labels: Hole, Par, Score
 */
@Composable
fun HeaderColumn(
    modifier: Modifier
) {
    // The paddings below repeat those used for hole and sum cells, so that each label sits level
    // with its row of values.
    val context = LocalContext.current
    Column(
        modifier = modifier
            .width(IntrinsicSize.Min),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.Start
    ) {
        HeaderCell(
            modifier = Modifier.padding(
                start = horizontalPadding,
                top = verticalPadding,
                bottom = holeRowBottomPadding
            )
        ) {
            SecondaryText(context.getString(R.string.golf_hole_title))
        }
        HeaderCell(
            modifier = Modifier.padding(
                start = horizontalPadding,
                bottom = dividerPadding
            )
        ) {
            SecondaryText(context.getString(R.string.golf_course_hole_par_label))
        }
        // This divider separates the par row from the score row, as in every other column.
        HorizontalDivider(
            modifier = Modifier.fillMaxWidth(),
            thickness = dividerThickness,
            color = Gds.colors.stroke.base
        )
        // The score row uses the taller score height, matching the score cells.
        HeaderCell(
            modifier = Modifier.padding(
                start = horizontalPadding,
                top = dividerPadding,
                bottom = verticalPadding
            ),
            cellHeight = scoreRowHeight
        ) {
            PrimaryText(context.getString(R.string.lbl_score))
        }
    }
}

/**
 * Draws one column per hole in the given list, then that list's sum column. All of them go into
 * the caller's RowScope, so the weights share the width of one row. The sums here follow the same
 * rules as the table's totals: a null par counts as 0 and a null stroke is skipped.
 */
@Composable
fun HoleParScoreColumns(
    scope: RowScope,
    is18Hole: Boolean,
    sumType: ParSumType,
    holeParScoreList: List<HoleScoreData>
) {
    val context = LocalContext.current
    val sumPar =
        remember(holeParScoreList) {
            holeParScoreList.sumOf { it.holeStrokePar.par ?: 0 }
        }
    val sumScore = remember(holeParScoreList) {
        holeParScoreList.filterNot { it.holeStrokePar.stroke == null }
            .sumOf { it.holeStrokePar.stroke!! }
    }

    // Each hole column gets weight 1. mergeDescendants lets a screen reader announce the hole
    // number, par and score together.
    holeParScoreList.forEach { holeScoreData ->
        val data = holeScoreData.holeStrokePar
        Column(
            modifier = with(scope) { Modifier.weight(1f) }.semantics(mergeDescendants = true) { },
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            TableCell(
                modifier = Modifier.padding(
                    top = verticalPadding,
                    bottom = holeRowBottomPadding
                )
            ) { SecondaryText(data.holeNumber.toString(), modifier = Modifier.semantics { }) }
            TableCell(
                modifier = Modifier.padding(bottom = dividerPadding)
            ) { SecondaryText(data.par?.toString() ?: "", modifier = Modifier.semantics { }) }
            HorizontalDivider(
                modifier = Modifier.fillMaxWidth(),
                thickness = dividerThickness,
                color = Gds.colors.stroke.base
            )
            TableCell(
                modifier = Modifier.padding(
                    top = dividerPadding,
                    bottom = verticalPadding
                ),
                cellHeight = scoreRowHeight
            ) {
                // The score cell passes the stroke, par and over/under value on to
                // GolfStrokeBrick.
                GolfStrokeBrick(
                    Modifier.semantics { },
                    data.stroke,
                    data.par,
                    holeScoreData.overUnderValue
                )
            }
        }
    }

    // The sum column is drawn after the last hole, so it appears at the right end of this half.
    ParScoreSummaryColumn(scope, is18Hole, sumType, sumPar, sumScore)
}

/**
 * Generates Sum and Total columns.
 */
@Composable
fun ParScoreSummaryColumn(
    scope: RowScope,
    is18Hole: Boolean = false,
    sumType: ParSumType,
    sumPar: Int,
    sumScore: Int
) {
    // Weight 1.7 is close to the ratio of the sum width to the hole width: 54 / 32 = 1.69. The
    // minimum intrinsic height lets the fillMaxHeight dividers stretch to the column's full
    // height.
    val context = LocalContext.current
    Box(
        modifier = with(scope) { Modifier.height(IntrinsicSize.Min).weight(1.7f) }
            .semantics(mergeDescendants = true) { },
        contentAlignment = Alignment.TopStart
    ) {
        // This leading divider is always drawn, so it separates every sum column from the columns
        // before it.
        VerticalDivider(
            modifier = Modifier.fillMaxHeight().width(dividerThickness),
            thickness = dividerThickness,
            color = Gds.colors.stroke.base
        )
        Column(modifier = Modifier.align(Alignment.Center)) {
            SumCell(
                modifier = Modifier.padding(top = verticalPadding, bottom = holeRowBottomPadding)
            ) {
                // The label text (OUT, IN or TOTAL) comes from the sum type's string resource.
                SecondaryText(LocalContext.current.getString(sumType.labelRes))
            }
            SumCell(
                modifier = Modifier.padding(bottom = dividerPadding)
            ) {
                SecondaryText(sumPar.toString(), modifier = Modifier.semantics { })
            }
            HorizontalDivider(
                modifier = Modifier.fillMaxWidth(),
                thickness = dividerThickness,
                color = Gds.colors.stroke.base
            )
            SumCell(
                modifier = Modifier.padding(top = dividerPadding, bottom = verticalPadding),
                cellHeight = scoreRowHeight
            ) {
                PrimaryText(sumScore.toString(), modifier = Modifier.semantics { })
            }
        }
        // Only the front half's sum column in an 18-hole round gets this closing divider on its
        // right edge.
        if (is18Hole) {
            VerticalDivider(
                modifier = Modifier.fillMaxHeight().width(dividerThickness).align(Alignment.CenterEnd),
                thickness = dividerThickness,
                color = Gds.colors.stroke.base
            )
        }
    }
}

@Composable
fun PrimaryText(string: String, modifier: Modifier = Modifier) {
    // Shows emphasised values such as the score label and score sums; it differs from
    // SecondaryText only in text colour.
    Text(
        text = string,
        modifier = modifier,
        style = Gds.defaultType.titleSmall.copy(color = Gds.colors.text.base)
    )
}

@Composable
fun SecondaryText(string: String, modifier: Modifier = Modifier) {
    // Shows the hole number, par and label text, in the hover text colour.
    Text(
        text = string,
        modifier = modifier,
        style = Gds.defaultType.titleSmall.copy(color = Gds.colors.text.hover)
    )
}

@Composable
fun TableCell(
    modifier: Modifier,
    cellHeight: Dp = defaultCellHeight,
    content: @Composable () -> Unit
) {
    // Both dimensions are multiplied by the font scale so larger text still fits. At a scale of
    // 1.3, a 32dp hole cell becomes 41.6dp wide and tall.
    val fontScale = LocalDensity.current.fontScale
    Box(
        modifier = modifier
            .height(cellHeight * fontScale)
            .width(cellWidth * fontScale),
        contentAlignment = Alignment.Center
    ) { content() }
}

@Composable
fun HeaderCell(
    modifier: Modifier,
    cellHeight: Dp = defaultCellHeight,
    content: @Composable () -> Unit
) {
    // The padding given by the caller sits outside the fixed size, as in the other cell types, so
    // row heights match across columns.
    val fontScale = LocalDensity.current.fontScale
    // Labels are start-aligned, unlike the centred hole and sum cells.
    Box(
        modifier = modifier.then(
            Modifier
                .height(cellHeight * fontScale)
                .width(headerWidth * fontScale)
        ),
        contentAlignment = Alignment.CenterStart
    ) { content() }
}

@Composable
fun SumCell(
    modifier: Modifier,
    cellHeight: Dp = defaultCellHeight,
    content: @Composable () -> Unit
) {
    // Same as a hole cell but 54dp wide before scaling, which leaves room for three-digit sums and
    // labels.
    val fontScale = LocalDensity.current.fontScale
    Box(
        modifier = modifier
            .height(cellHeight * fontScale)
            .width(sumCellWidth * fontScale),
        contentAlignment = Alignment.Center
    ) { content() }
}
