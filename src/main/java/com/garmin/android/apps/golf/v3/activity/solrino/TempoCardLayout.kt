/*
 * Builds tempo cards for full swings and for putts. The two entry points format a shot-count line
 * and their own data items, then hand everything to TempoCardLayout. TempoCardLayout draws a row
 * with optional text on each side of a square SwingTempoGraph, then the caller's data items, and a
 * chip group when more than one chip is given. The graph and its bars grow with the font scale,
 * clamped between 1 and 2. A chip list of exactly one entry narrows the graph, tightens the row
 * spacing and, for full swings, shows the target values beside the graph.
 */
package com.garmin.android.apps.golf.v3.activity.solrino

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.unit.times
import com.garmin.android.apps.golf.R
import com.garmin.android.apps.golf.biz.managers.ScorecardShotsMapCallbacks
import com.garmin.android.apps.golf.util.adaptTextStyle
import com.garmin.android.apps.golf.v3.activity.solrino.swingtempo.SwingTempoGraph
import com.garmin.android.apps.golf.v3.activity.solrino.swingtempo.SwingTempoGraphStyle
import com.garmin.android.apps.golf.v3.ui.common.GeneralCardLayout
import com.garmin.android.apps.golf.v3.ui.theme.GolfTextStyle
import com.garmin.android.apps.golf.v3.ui.theme.oswaldFontFamily
import com.garmin.android.apps.ui.ChipData
import com.garmin.android.apps.ui.patterns.chipgroup.ChipGroup
import com.garmin.android.apps.ui.theme.Gds
import com.garmin.android.apps.ui.theme.withPrimaryColor
import com.garmin.android.apps.ui.theme.withSecondaryColor
import com.garmin.android.apps.ui.theme.default_.DefaultDimensions
import com.garmin.android.apps.ui.theme.default_.DefaultType
import kotlinx.collections.immutable.toImmutableList

/**
 * Graph size at font scale 1, shared by both width variants. At font scale 2 the graph reaches
 * either defaultTempoWidth or chipTempoWidth.
 */
internal val baseTempoWidth = 190.dp
private val defaultTempoWidth = 285.dp
private val chipTempoWidth = 242.dp
/**
 * Progress bar widths at font scale 1 and 2; the graph style uses a value interpolated between
 * them.
 */
private val tempoSpacingSmall = 9.dp
private val tempoSpacingLarge = 14.dp

@Composable
fun SolriNoTempoCardLayout(
    avgTempo: String,
    avgBackValue: String,
    avgDownValue: String,
    targetBackValue: String,
    targetDownValue: String,
    avgBackTempo: Float,
    avgDownTempo: Float,
    shotCount: Int,
    chipData: List<ChipData>?,
    onChipSelected: ((Int) -> Unit)?,
    headerContent: (@Composable () -> Unit)?
) {
    // True only when chipData holds exactly one entry. A null, empty or longer list gives false,
    // so no target values are shown.
    val lastTabSelected = if (chipData != null && chipData.size == 1) true else false

    val title = stringResource(R.string.golf_target_tempo)
    // Any count of 1 or less, zero included, takes the single-shot string with a fixed argument of
    // 1. Larger counts fill the plural string with the real count.
    val shotsText = if (shotCount > 1) {
        stringResource(R.string.golf_lbl_number_shots, shotCount)
    } else {
        stringResource(R.string.lbl_number_single_shot, 1)
    }
    // Target back-swing text is passed as rightText, which the layout places before the graph, and
    // target down-swing text as leftText, placed after it. avgBackTempo feeds the graph's ratio
    // and avgDownTempo its similarity.
    TempoCardLayout(
        title = title,
        avgTempo = avgTempo,
        secondaryText = shotsText,
        rightText = if (lastTabSelected) targetBackValue else null,
        leftText = if (lastTabSelected) targetDownValue else null,
        avgBackTempo = avgBackTempo.toFloat(),
        avgDownTempo = avgDownTempo.toFloat(),
        chipData = chipData,
        onChipSelected = onChipSelected,
        tempoDataItems = {
            Row(
                modifier = Modifier
                    .height(IntrinsicSize.Min)
                    .padding(
                        horizontal = DefaultDimensions.spacing.large,
                    ),
                horizontalArrangement = Arrangement.spacedBy(DefaultDimensions.spacing.large),
                verticalAlignment =
                    Alignment.Top
            ) {
                // Each item has weight 1f, so the two split the row width equally. fillMaxHeight
                // inside a row of intrinsic minimum height gives both items the taller one's
                // height, so their SpaceBetween layout puts the two values on the same baseline
                // area.
                TempoDataItem(
                    modifier = Modifier
                        .weight(1f)
                        .fillMaxHeight(),
                    title = stringResource(R.string.golf_avg_back_swing),
                    value = avgBackValue
                )
                TempoDataItem(
                    modifier = Modifier
                        .weight(1f)
                        .fillMaxHeight(),
                    title = stringResource(R.string.golf_avg_down_swing),
                    value = avgDownValue
                )
            }
        },
        headerContent = headerContent
    )
}

@Composable
fun PuttingTempoCardLayout(
    avgTempo: String,
    rangeValue: String,
    avgBackValue: Float,
    shotCount: Int,
    chipData: List<ChipData>?,
    onChipSelected: ((Int) -> Unit)?,
    headerContent: (@Composable () -> Unit)?
) {
    val title = stringResource(R.string.golf_lbl_swing_tempo)
    // As for swings, a count of 1 or less uses the single-putt string and larger counts use the
    // plural string with the count.
    val shotsText = if (shotCount > 1) {
        stringResource(R.string.golf_lbl_putts_x, shotCount)
    } else {
        stringResource(R.string.golf_lbl_put_1)
    }

    // Putting passes no ratio and uses its averaged value as the graph's similarity. With both
    // side texts null, the graph is flanked only by spacers, and a single full-width range item
    // sits below.
    TempoCardLayout(
        title = title,
        avgTempo = avgTempo,
        secondaryText = shotsText,
        rightText = null,
        leftText = null,
        avgBackTempo = null,
        avgDownTempo = avgBackValue,
        chipData = chipData,
        onChipSelected = onChipSelected,
        tempoDataItems = {
            TempoDataItem(
                modifier = Modifier.fillMaxWidth(),
                title = stringResource(R.string.golf_lbl_range),
                value = rangeValue
            )
        },
        headerContent = headerContent
    )
}

@Composable
fun TempoCardLayout(
    title: String,
    avgTempo: String,
    secondaryText: String,
    rightText: String?,
    leftText: String?,
    avgBackTempo: Float?,
    avgDownTempo: Float?,
    chipData: List<ChipData>?,
    onChipSelected: ((Int) -> Unit)?,
    tempoDataItems: @Composable ColumnScope.() -> Unit,
    headerContent: (@Composable () -> Unit)?
) {
    // headerContent fills the card's trailing slot next to the title.
    GeneralCardLayout(
        trailing = headerContent,
        title = title,
        content = {
            Column(
                modifier = Modifier.fillMaxWidth(),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                Column(
                    modifier = Modifier.padding(DefaultDimensions.spacing.large),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start,
                ) {
                    // The narrower chip width applies under the same exactly-one-chip rule that
                    // callers use to show the side texts.
                    val tempoWidth = if (chipData != null && chipData.size == 1) {
                        chipTempoWidth
                    } else defaultTempoWidth
                    // Grow the graph and its bars with the font scale, reaching full size at twice the scale
                    val fontScale = LocalDensity.current.fontScale.coerceIn(1f, 2f)
                    // Worked example at font scale 1.5 gives an interpolation of 0.5. The graph is
                    // then 190 + 0.5 × 95 = 237.5dp, or 216dp with one chip, and the bar is 9 +
                    // 0.5 × 5 = 11.5dp. Scales below 1 clamp to 0, so the graph never drops below
                    // 190dp; scales above 2 stop at full size.
                    val interpolation = fontScale - 1f
                    val adjustedTempoWidth =
                        baseTempoWidth + interpolation * (tempoWidth - baseTempoWidth)
                    val progressBarWidth =
                        tempoSpacingSmall + interpolation * (tempoSpacingLarge - tempoSpacingSmall)
                    // The gap shrinks to medium when there is one chip, leaving room for both side
                    // texts around the graph.
                    Row(
                        modifier = Modifier.fillMaxWidth(),
                        horizontalArrangement = Arrangement.spacedBy(
                            if (chipData != null && chipData.size == 1) {
                                DefaultDimensions.spacing.medium
                            } else {
                                DefaultDimensions.spacing.large
                            },
                            Alignment.CenterHorizontally
                        ),
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        // With weight 1f, the two side texts share equally whatever width the
                        // fixed-size graph leaves. The sizeless Spacer in the else branch keeps
                        // three children in the row, so spacedBy still puts a gap on each side of
                        // the graph.
                        if (rightText != null) {
                            Text(
                                modifier = Modifier.weight(1f),
                                text = rightText,
                                textAlign = TextAlign.Right,
                                style = DefaultType.headlineLarge.withSecondaryColor(),
                            )
                        } else {
                            Spacer(modifier = Modifier)
                        }

                        // size with one value makes the graph square, with both sides set to the
                        // scaled width. scalable is set in the style so the graph's contents
                        // follow the same scaling.
                        SwingTempoGraph(
                            modifier = Modifier
                                .size(adjustedTempoWidth),
                            ratio = avgBackTempo,
                            similarity = avgDownTempo,
                            title = stringResource(id = R.string.avg_tempo),
                            value = avgTempo,
                            description = secondaryText,
                            style = SwingTempoGraphStyle(
                                progressBarWidth = progressBarWidth,
                                targetZoneBorderWidth = 3.dp,
                                textSpacing = 9.dp,
                                backgroundColor = ScorecardShotsMapCallbacks.getOutlineColor(Gds.colors),
                                titleTextStyle = adaptTextStyle(DefaultType.bodyLarge)
                                    .withPrimaryColor(),
                                tempoTextStyle = TextStyle(
                                    fontFamily = oswaldFontFamily,
                                    fontWeight = FontWeight.Medium,
                                    fontSize = 60.sp,
                                    lineHeight = 67.sp,
                                ).withPrimaryColor(),
                                secondaryTextStyle = DefaultType.bodyLarge.withSecondaryColor(),
                                scalable = true
                            )
                        )

                        if (leftText != null) {
                            Text(
                                modifier = Modifier.weight(1f),
                                text = leftText,
                                textAlign = TextAlign.Left,
                                style = DefaultType.headlineLarge.withSecondaryColor()
                            )
                        } else {
                            Spacer(modifier = Modifier)
                        }
                    }

                    // The caller's items run inside the padded inner column, below the graph row
                    // and above any chip group.
                    tempoDataItems()
                }

                // Chips are shown only for two or more entries. A single entry draws no chip group
                // and instead changes the widths and spacing above.
                if (chipData != null && chipData.size > 1) {
                    // The listener is remembered with onChipSelected as its key, so it is rebuilt
                    // only when the callback changes. It ignores the chip argument and forwards
                    // just the index; a null callback makes selection do nothing.
                    ChipGroup(
                        chipList = chipData.toImmutableList(),
                        listState = rememberLazyListState(),
                        modifier = Modifier
                            .padding(bottom = DefaultDimensions.spacing.large)
                            .fillMaxWidth(),
                        onSelectionChanged = remember(onChipSelected) {
                            { _, index -> onChipSelected?.invoke(index) }
                        }
                    )
                }
            }
        }
    )
}

/**
 * Shows a centred title over a headline value. Callers pass sizing through modifier, such as
 * weights in a row or full width.
 */
@Composable
fun TempoDataItem(
    modifier: Modifier,
    title: String,
    value: String
) {
    // Merging descendants makes accessibility services read the title and value as one node.
    // SpaceBetween pins the value to the bottom when the item is stretched taller than its
    // content.
    Column(
        modifier = modifier
            .semantics(mergeDescendants = true) {},
        verticalArrangement = Arrangement.SpaceBetween,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Text(
            text = title,
            textAlign = TextAlign.Center,
            style = adaptTextStyle(DefaultType.bodyLarge).withPrimaryColor()
        )
        Text(
            text = value,
            textAlign = TextAlign.Center,
            style = GolfTextStyle.headlineStyle.withPrimaryColor()
        )
    }
}
