/*
 * Draws a ball speed card in Compose: one chip per club, a candlestick chart of the clubs whose
 * chips are selected, and a select-all or deselect-all button. BallSpeedCard keeps the selected
 * chip keys in one remembered state list. The chip group, the button and the chart all read that
 * list, and the chip group and the button also change it. BallSpeedChart filters the candles down
 * to the clubs it is given, and BallSpeedChartAnnotation shows the selected club's average,
 * minimum and maximum, with one BallSpeedChartAnnotationDataBrick for each value.
 */
package com.garmin.android.apps.golf.v3.activity.solrino

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.requiredHeight
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import com.garmin.android.apps.golf.R
import com.garmin.android.apps.golf.enums.GolfClubType
import com.garmin.android.apps.golf.v3.activity.data.SolriNoBallSpeedChartAnnotationData
import com.garmin.android.apps.golf.v3.activity.data.SolriNoClubData
import com.garmin.android.apps.golf.v3.ui.charts.CandlestickChartData
import com.garmin.android.apps.golf.v3.ui.charts.CandlestickChart
import com.garmin.android.apps.golf.v3.ui.common.GeneralCardLayout
import com.garmin.android.apps.golf.v3.ui.common.nonScaledSp
import com.garmin.android.apps.golf.v3.ui.widget.GolfLoadingIndicator
import com.garmin.android.apps.ui.Button
import com.garmin.android.apps.ui.ChipData
import com.garmin.android.apps.ui.patterns.emptyState
import com.garmin.android.apps.ui.patterns.chipgroup.ChipGroup
import com.garmin.android.apps.ui.patterns.chipgroup.selection.RegularChipSelectionStrategy
import com.garmin.android.apps.ui.theme.Gds
import com.garmin.android.apps.ui.theme.withMediumWeight
import com.garmin.android.apps.ui.theme.withPrimaryColor
import com.garmin.android.apps.ui.theme.withSecondaryColor
import kotlinx.collections.immutable.toImmutableList

/**
 * Ball speed card with a chart and chips to select the clubs shown in it.
 */
@Composable
fun BallSpeedCard(
    showLoading: Boolean,
    clubs: List<SolriNoClubData>,
    chartData: CandlestickChartData?,
    annotationData: SolriNoBallSpeedChartAnnotationData?,
    onSelectBallSpeedChartClub: (seriesId: Long) -> Unit
) = GeneralCardLayout(
    title = stringResource(R.string.golf_lbl_ball_speed),
    content = {
        val clubChips = clubs.map { club ->
            GolfClubType.fromId(club.typeId)?.let { type ->
                club to ClubChip(
                    club.id.toString(),
                    club.displayName,
                    androidx.compose.foundation.text.contextmenu.internal.p.n(
                        stringResource(type.nameResId),
                        club.nameUniqueSuffix
                    )
                )
            } ?: (club to ClubChip(
                club.id.toString(),
                club.displayName,
                androidx.compose.foundation.text.contextmenu.internal.p.n(
                    stringResource(R.string.club_type_unknown),
                    club.nameUniqueSuffix
                )
            ))
        }
        val chips = clubChips.map { it.second }
        val idSelection = remember(chips) {
            // Every chip key starts selected. Because remember is keyed on chips, a chips list
            // that compares unequal to the previous one resets the selection to all clubs.
            mutableStateListOf(*chips.map { it.key }.toTypedArray())
        }

        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // The chart gets only clubs whose id string is in idSelection, in their original
            // order. For example, with clubs 3 and 7 and chip "7" turned off, only club 3 is
            // passed.
            BallSpeedChart(
                showLoading = showLoading,
                clubs = clubChips.filter { idSelection.contains(it.second.key) }.map { it.first },
                chartData = chartData,
                annotationData = annotationData,
                onSelectClub = onSelectBallSpeedChartClub
            )

            // Club data chips
            val selectionStrategy = RegularChipSelectionStrategy()
            // The list state is remembered, so the chip row keeps its scroll position across
            // recompositions.
            val scrollState = rememberLazyListState()
            // onSelectionChanged indexes both newChips and chips with the same index. This depends
            // on chipList being built from chips in the same order.
            ChipGroup(
                chipList = chips.map { chip ->
                    ChipData(
                        text = chip.text,
                        contentDescription = chip.contentDescription,
                        selected = idSelection.contains(chip.key)
                    )
                }.toImmutableList(),
                strategy = selectionStrategy,
                listState = scrollState,
                onSelectionChanged = { newChips, index ->
                    val isSelected = newChips[index].selected
                    val key = chips[index].key
                    if (isSelected) {
                        // This adds the key of a chip that has just been switched on, so the chart
                        // and the button pick it up on the next recomposition.
                        idSelection.add(key)
                    } else {
                        // This removes the key of a chip that has just been switched off. Its club
                        // then drops out of the chart's clubs list.
                        idSelection.remove(key)
                    }
                }
            )

            // containsAll on an empty key list returns true. With no clubs, the button therefore
            // reads as deselect all.
            val isAllSelected = idSelection.containsAll(chips.map { it.key })
            Button.Tertiary(
                text = if (isAllSelected) {
                    // This label is shown when every chip key is already in idSelection.
                    stringResource(R.string.lbl_deselect_all)
                } else {
                    // This label is shown when at least one chip is not selected.
                    stringResource(R.string.lbl_select_all)
                },
                modifier = Modifier.align(Alignment.CenterHorizontally),
                onClick = {
                    if (isAllSelected) {
                        // Clearing every key leaves the chart with an empty clubs list, so it
                        // shows the no-clubs empty state.
                        idSelection.clear()
                    } else {
                        // The list is cleared before addAll so keys already selected are not added
                        // twice. A duplicate would survive a later single remove and keep that
                        // chip shown as selected.
                        idSelection.clear()
                        idSelection.addAll(chips.map { it.key })
                    }
                }
            )
        }
    }
)

/**
 * Candlestick chart of the ball speeds of the given clubs.
 */
@Composable
fun BallSpeedChart(
    showLoading: Boolean,
    clubs: List<SolriNoClubData>,
    chartData: CandlestickChartData?,
    annotationData: SolriNoBallSpeedChartAnnotationData?,
    onSelectClub: (seriesId: Long) -> Unit
) {
    // Ball speed chart
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .requiredHeight(250.dp),
        contentAlignment = Alignment.Center
    ) {
        // The checks run in priority order. Loading wins even when data is present. Null chartData
        // leaves the fixed 250dp box blank. An empty selection shows the empty state even when
        // chartData exists.
        if (showLoading) {
            GolfLoadingIndicator()
        } else if (chartData == null) {
            // Nothing to show
        } else if (clubs.isEmpty()) {
            // This branch is reached when chart data exists but no club chip is selected.
            emptyState(
                {},
                stringResource(R.string.golf_lbl_no_clubs_selected),
                stringResource(R.string.golf_lbl_club_eval_empty_state)
            )
        } else {
            // This builds a copy of chartData that keeps only candles whose seriesId matches a
            // selected club's id, and passes the grid and annotation settings through unchanged.
            // For example, candles 3, 7 and 9 with clubs 3 and 9 leave two candles.
            val filteredChartData = CandlestickChartData(
                candles = chartData.candles
                    .filter { candle -> clubs.any { club -> club.id == candle.seriesId } }
                    .toImmutableList(),
                yGridLineRangeIncrements = chartData.yGridLineRangeIncrements,
                yAxisMinGridLineLabelValue = chartData.yAxisMinGridLineLabelValue,
                selectedCandleAnnotationWidth = chartData.selectedCandleAnnotationWidth,
                selectedCandleAnnotationYOffsetTop = chartData.selectedCandleAnnotationYOffsetTop
            )
            // The plural description, with the count as text, is used only for two or more
            // candles. For example, three candles give the x-clubs string with "3".
            val accessibilityDescription = if (filteredChartData.candles.size > 1) {
                stringResource(
                    R.string.golf_ada_ball_speed_chart_x_clubs,
                    filteredChartData.candles.size.toString()
                )
            } else {
                // This is used for exactly one candle, and also for zero when no candle matches a
                // selected club.
                stringResource(R.string.golf_ada_ball_speed_chart_single_club)
            }
            // A tap on an annotated candle passes its seriesId to onSelectClub. The annotation is
            // drawn only when annotationData is not null, and its clubId marks the selected
            // candle.
            CandlestickChart(
                data = filteredChartData,
                modifier = Modifier
                    .padding(
                        start = Gds.defaultDimensions.spacing.medium,
                        top = Gds.defaultDimensions.spacing.large,
                        end = Gds.defaultDimensions.spacing.large,
                        bottom = Gds.defaultDimensions.spacing.large,
                    )
                    .semantics {
                        // The candle-count description becomes the chart's accessibility content
                        // description.
                        contentDescription = accessibilityDescription
                    },
                onSelectCandlestick = { seriesId -> seriesId?.let(onSelectClub) },
                selectedCandle = annotationData?.clubId,
            ) { modifier ->
                annotationData?.let { BallSpeedChartAnnotation(modifier, it) }
            }
        }
    }
}

/**
 * Draws an annotation for the ball speed chart
 */
@Composable
fun BallSpeedChartAnnotation(
    modifier: Modifier,
    data: SolriNoBallSpeedChartAnnotationData
) {
    // This raised background colour fills the annotation's rounded shape.
    val borderColor = Gds.colors.backgrounds.raised
    // Modifiers apply in order. The two shadows come first, then the rounded background, and the
    // padding comes last so the content sits inset within the filled shape.
    Column(
        verticalArrangement = Arrangement.SpaceEvenly,
        horizontalAlignment = Alignment.Start,
        modifier = modifier
            .shadow(6.dp, ambientColor = Color(0x26000000), spotColor = Color(0x26000000))
            .shadow(2.dp, ambientColor = Color(0x4D000000), spotColor = Color(0x4D000000))
            .background(color = borderColor, shape = RoundedCornerShape(Gds.defaultDimensions.radius.medium))
            .padding(Gds.defaultDimensions.spacing.small),
    ) {
        // Row to show club color, club name, and nickname
        Row(
            modifier = Modifier
                .fillMaxWidth()
        ) {
            // Club color indicator
            Box(
                modifier = Modifier
                    .size(Gds.defaultDimensions.icon.small)
                    .clip(CircleShape)
                    .background(data.color)
            )
            // This puts a small gap between the colour dot and the club name text.
            Spacer(modifier = Modifier.width(Gds.defaultDimensions.spacing.small))
            // Club name and nickname
            val density = LocalDensity.current
            // The font scale is used below to cancel scaling of the line height.
            val fontScale = LocalDensity.current.fontScale
            // The label style supplies the base size and line height for the name text.
            val labelStyle = Gds.defaultType.labelMedium
            // The nickname adds " - nickname" when present and an empty string when null. For the
            // line height, with 16sp and fontScale 1.5, toDp gives 24dp, dividing gives 16dp, and
            // toSp gives about 10.67sp, which renders at 16dp whatever the scale.
            Text(
                text = androidx.compose.material3.d.b(
                    data.clubName,
                    data.nameUniqueSuffix,
                    data.nickname?.let { " - $it" } ?: ""
                ),
                style = labelStyle
                    .withSecondaryColor()
                    .withMediumWeight()
                    .copy(
                        fontSize = labelStyle.fontSize.value.nonScaledSp,
                        // Line height that does not grow with the font scale
                        lineHeight = with(density) { (labelStyle.lineHeight.toDp() / fontScale).toSp() }
                    )
            )
        }

        // This puts an extra-small gap between the name row and the row of speed values.
        Spacer(modifier = Modifier.height(Gds.defaultDimensions.spacing.extraSmall))

        // Row showing speed data for average, min, max
        Row(
            modifier = Modifier
                .fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Column showing average speed and unit
            BallSpeedChartAnnotationDataBrick(
                data.speedAverageText,
                data.speedUnitLabel,
                stringResource(R.string.chart_average_title)
            )
            // Column showing min speed and unit
            BallSpeedChartAnnotationDataBrick(
                data.speedMinText,
                data.speedUnitLabel,
                stringResource(R.string.golf_lbl_min_abberviated)
            )
            // Column showing max speed and unit
            BallSpeedChartAnnotationDataBrick(
                data.speedMaxText,
                data.speedUnitLabel,
                stringResource(R.string.Max)
            )
        }
    }
}

/**
 * Column showing specific type of annotation data with a value, unit, and header
 */
@Composable
fun BallSpeedChartAnnotationDataBrick(value: String, unit: String, header: String) {
    // Each brick stacks a value with its unit on one line and a header line below it.
    Column(
        horizontalAlignment = Alignment.Start,
    ) {
        // The base size of the unit and header text comes from labelMedium.
        val labelStyle = Gds.defaultType.labelMedium
        // The unit and the header share this style, so they match in colour and size.
        val smallTextStyle = labelStyle
            .withPrimaryColor()
            .copy(fontSize = labelStyle.fontSize.value.nonScaledSp)
        // Row alignment is Top, but both children use alignByBaseline. The large value and the
        // smaller unit therefore share one text baseline.
        Row(
            verticalAlignment = Alignment.Top,
        ) {
            // The value uses the larger title style, so it stands out from its unit and header.
            val valueStyle = Gds.defaultType.titleSmall
            // The value text takes its font size from titleSmall, passed through nonScaledSp.
            Text(
                text = value,
                modifier = Modifier.alignByBaseline(),
                style = valueStyle
                    .withPrimaryColor()
                    .copy(fontSize = valueStyle.fontSize.value.nonScaledSp)
            )
            // This puts an extra-small gap between the value and its unit.
            Spacer(modifier = Modifier.width(Gds.defaultDimensions.spacing.extraSmall))
            // The unit uses the shared small style and lines up with the value's baseline.
            Text(
                text = unit,
                modifier = Modifier.alignByBaseline(),
                style = smallTextStyle,
            )
        }
        // The header sits under the value and unit row, left-aligned with them.
        Text(
            text = header,
            style = smallTextStyle
        )
    }
}
