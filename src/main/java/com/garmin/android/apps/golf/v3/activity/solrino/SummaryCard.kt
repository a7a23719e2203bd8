/*
 * Renders a session summary card with an optional shot scatter chart, three count stats (shots,
 * clubs, rated) and action rows for opening the session summary or the session. SummaryCard reads
 * the counts from SummaryCardData, picks singular or plural label resources by count and by
 * whether the type is putting, and builds one spoken description for the card. The window width
 * class picks the layout: medium and wider put the chart beside a column of labels, stats and
 * actions, while narrower widths stack them. SummaryStats splits a row evenly among three
 * SummaryStat columns, and SummaryListActions always shows the summary action but shows the
 * session action only when given a callback. A remembered color state repaints the card background
 * when it gains or loses focus.
 */
package com.garmin.android.apps.golf.v3.activity.solrino

import androidx.annotation.StringRes
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.focusable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.ListItem
import androidx.compose.material3.Text
import androidx.compose.material3.windowsizeclass.WindowSizeClass
import androidx.compose.material3.windowsizeclass.WindowWidthSizeClass
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.hideFromAccessibility
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

import com.garmin.android.apps.golf.R
import com.garmin.android.apps.golf.biz.managers.ScorecardShotsMapCallbacks
import com.garmin.android.apps.golf.v3.ComposeUtils
import com.garmin.android.apps.golf.v3.actionTextColor
import com.garmin.android.apps.golf.v3.activity.solrino.viewmodel.SummaryCardData
import com.garmin.android.apps.golf.v3.ui.common.GeneralCardLayout
import com.garmin.android.apps.ui.theme.Gds
import com.garmin.android.apps.ui.theme.default_.DefaultDimensions
import com.garmin.android.apps.ui.theme.default_.DefaultType
import com.garmin.android.apps.ui.theme.withPrimaryColor
import com.garmin.android.apps.ui.theme.withSecondaryColor

@Composable
fun SummaryCard(windowSizeClass: WindowSizeClass, cardData: SummaryCardData, chartPrimaryEnabled: Boolean, onViewSessionSummaryClick: () -> Unit, onViewSessionClick: () -> Unit) {
    val chartData = cardData.scatterPlotData
    val shots = cardData.shotsCnt
    val clubsCnt = cardData.clubCnt
    val rated = cardData.ratedCnt
    GeneralCardLayout(
        title = stringResource(id = R.string.golf_stats_summary_header)
    ) {
        @StringRes val labelShotsRes: Int
        @StringRes val labelClubsRes: Int
        // Null when the chart is disabled and there is no chart data. Only the narrow layout
        // passes this value, so only there does the view-session row disappear; the wide layout
        // passes onViewSessionClick directly.
        val actionViewSession = if (chartPrimaryEnabled || chartData != null) onViewSessionClick else null
        // Has a trailing space so it joins the counts cleanly, and is empty when there is no chart
        // data, so the spoken text then starts with the shot count.
        val contentDescription = if (chartData != null) stringResource(id = R.string.driving_range_summary_content_description) + ' ' else ""
        // Exact, case-sensitive string match; any other type value, including null or a different
        // casing, gets the shot and club labels.
        if (cardData.type == "PUTTING") {
            // Only counts above one pick the plural label, so 0 and 1 both use the singular, for
            // example 0 putts uses the single-putt label.
            labelShotsRes = if (shots > 1) R.string.golf_lbl_putts else R.string.golf_putt
            labelClubsRes = if (clubsCnt > 1) R.string.putters else R.string.club_type_putter
        } else {
            labelShotsRes = if (shots > 1) R.string.golf_lbl_shots_column_header else R.string.golf_lbl_shot_column_header
            labelClubsRes = if (clubsCnt > 1) R.string.golf_lbl_clubs else R.string.golf_lbl_club
        }
        // A null rated count is spoken as 0. The leading space separates it from the clubs label,
        // for example 12 shots, 3 clubs and null rated read as "12 <shots> 3 <clubs> 0 <rated>".
        val secondaryStat = " ${rated ?: 0} " + stringResource(id = R.string.golf_lbl_rated)
        val labelShots = stringResource(id = labelShotsRes)
        val labelClubs = stringResource(id = labelClubsRes)
        // Single description read out for the whole card
        val summaryText = "$contentDescription$shots $labelShots $clubsCnt $labelClubs$secondaryStat"

        // Remembered so the focus highlight survives recomposition; it starts transparent until
        // focus arrives.
        val focusedColor = remember { mutableStateOf(Color.Transparent) }
        // Captured during composition so the focus callback only assigns a plain value.
        val focusedColorInt = Gds.colors.fill.focused
        // Wide screens place the chart beside the stats, narrow ones stack them
        if (windowSizeClass.widthSizeClass >= WindowWidthSizeClass.Medium) {
            Row(
                modifier = Modifier
                    .background(focusedColor.value)
                    .onFocusChanged { focusedColor.value = if (it.isFocused) focusedColorInt else Color.Transparent }
                    .focusable(),
                verticalAlignment = Alignment.Top,
                horizontalArrangement = Arrangement.Start
            ) {
                // Gets a fixed 250.dp size and carries the merged summary description, so in this
                // layout the chart node is what accessibility reads for the card. It is drawn even
                // when chartData is null.
                SolriNoShotScatterPlot(
                    chartData,
                    chartPrimaryEnabled,
                    250.dp,
                    Modifier
                        .padding(DefaultDimensions.spacing.large)
                        .semantics(true) {
                            this.contentDescription = summaryText
                        }
                )
                Column(
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    // Series is null when there is no chart data.
                    SolriNoShotScatterPlotLabels(chartData?.series, chartPrimaryEnabled)
                    SummaryStats(shots, labelShotsRes, clubsCnt, labelClubsRes, rated)
                    // Both actions are always shown in the wide layout.
                    SummaryListActions(onViewSessionSummaryClick, onViewSessionClick)
                }
            }
        } else {
            // Merging descendants here makes the whole stacked block one accessibility node that
            // reads summaryText. The stat texts inside are hidden, so their numbers are not read
            // twice.
            Column(
                modifier = Modifier
                    .background(focusedColor.value)
                    .onFocusChanged { focusedColor.value = if (it.isFocused) focusedColorInt else Color.Transparent }
                    .focusable()
                    .semantics(true) {
                        this.contentDescription = summaryText
                    },
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // The chart and its labels are skipped entirely when the chart is disabled and
                // there is no data.
                if (chartPrimaryEnabled || chartData != null) {
                    Column(
                        modifier = Modifier.padding(DefaultDimensions.spacing.large),
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.Start
                    ) {
                        // Dp.Infinity is passed in place of the fixed 250.dp used in the wide
                        // layout.
                        SolriNoShotScatterPlot(
                            chartData,
                            chartPrimaryEnabled,
                            Dp.Infinity
                        )
                        SolriNoShotScatterPlotLabels(chartData?.series, chartPrimaryEnabled)
                    }
                }
                SummaryStats(shots, labelShotsRes, clubsCnt, labelClubsRes, rated)
            }
            // Placed outside the focusable, merged column, so the action rows stay separate
            // accessibility and click targets.
            SummaryListActions(onViewSessionSummaryClick, actionViewSession)
        }
    }
}
@Composable
fun SummaryListAction(@StringRes resId: Int, onClick: () -> Unit) {
    // The whole list item is clickable, not just the text.
    ListItem(
        headlineContent = {
            Text(
                text = stringResource(id = resId),
                style = DefaultType.titleSmall.copy(color = actionTextColor())
            )
        },
        modifier = Modifier.clickable {
            onClick()
        }
    )
}

@Composable
fun SummaryListActions(onSummaryClick: () -> Unit, onSessionClick: (() -> Unit)?) {
    SummaryListAction(resId = R.string.golf_lbl_view_session_summary, onClick = { onSummaryClick() })
    // The session row is composed only when a callback exists.
    onSessionClick?.let {
        SummaryListAction(resId = R.string.golf_lbl_view_session, onClick = { it() })
    }
}

@Composable
fun SummaryStat(value: Int, modifier: Modifier, @StringRes label: Int) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The divider's accent color comes from ScorecardShotsMapCallbacks, given the current
        // composer and theme colors.
        val primaryAccentColor = ScorecardShotsMapCallbacks.getPrimaryAccentColor(currentComposer, Gds.colors)
        HorizontalDivider(thickness = 1.dp, color = primaryAccentColor)
        Spacer(modifier = Modifier.height(7.dp))
        // Hidden from accessibility because the card reads the counts through its own merged
        // description.
        Text(
            text = value.toString(),
            modifier = Modifier.semantics { hideFromAccessibility() },
            style = DefaultType.titleLarge.withPrimaryColor()
        )
        Text(
            text = stringResource(id = label),
            modifier = Modifier.semantics { hideFromAccessibility() },
            style = DefaultType.labelLarge.withSecondaryColor()
        )
    }
}

@Composable
fun SummaryStats(shots: Int, @StringRes labelShotsRes: Int, clubsCnt: Int, @StringRes labelClubsRes: Int, rated: Int?) {
    Row(
        modifier = Modifier.padding(DefaultDimensions.spacing.large),
        verticalAlignment = Alignment.Top,
        horizontalArrangement = Arrangement.spacedBy(DefaultDimensions.spacing.large)
    ) {
        // Each of the three stats gets weight 1, so they share the width left after spacing in
        // equal thirds.
        SummaryStat(shots, Modifier.weight(1f), labelShotsRes)
        SummaryStat(clubsCnt, Modifier.weight(1f), labelClubsRes)
        // A null rated count shows 0, matching the value spoken in the card description.
        SummaryStat(rated ?: 0, Modifier.weight(1f), R.string.golf_lbl_rated)
    }
}
