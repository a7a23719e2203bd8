/*
 * Draws one statistic as a small block: an accent-colored divider on top, a row with the value and
 * an optional total, and the item's label underneath. The value row picks one of three layouts
 * from value and total, substituting the no_value string for missing or undefined figures. Every
 * text uses the primary color, with the value larger than the total.
 */
package com.garmin.android.apps.golf.v3.activity.statistics

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.garmin.android.apps.golf.R
import com.garmin.android.apps.golf.biz.managers.ScorecardShotsMapCallbacks
import com.garmin.android.apps.golf.v3.activity.enums.StatisticsItem
import com.garmin.android.apps.ui.theme.Gds
import com.garmin.android.apps.ui.theme.withPrimaryColor
import com.garmin.android.apps.ui.theme.default_.DefaultDimensions
import com.garmin.android.apps.ui.theme.default_.DefaultType

@Suppress("FunctionName")
@Composable
fun StatisticsBrickUnit(modifier: Modifier, value: Int?, total: Int? = null, item: StatisticsItem) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The bottom padding separates the divider from the value row below it.
        HorizontalDivider(
            modifier = Modifier.padding(bottom = DefaultDimensions.spacing.itemGap),
            color = ScorecardShotsMapCallbacks.getPrimaryAccentColor(currentComposer, Gds.colors)
        )
        // Bottom alignment lines up the lower edges of the large value and the smaller total text.
        Row(
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Bottom
        ) {
            // A null value becomes the no_value string, which is then shown in both the no-total
            // case and the nonzero-total case.
            val valueString = value?.toString() ?: stringResource(R.string.no_value)
            // Example: value 7 with total null shows just 7 in large type.
            if (total == null) {
                Text(text = valueString, style = DefaultType.titleLarge.withPrimaryColor())
            } else {
                // A zero total shows only no_value and hides the value even when it is non-null,
                // so value 0 with total 0 renders no_value rather than 0 / 0.
                if (total == 0) {
                    Text(
                        text = stringResource(R.string.no_value),
                        style = DefaultType.titleLarge.withPrimaryColor()
                    )
                } else {
                    // Example: value 9 with total 14 shows 9 in large type followed by " / 14" in
                    // small type, while value null with total 14 shows no_value / 14.
                    Text(text = valueString, style = DefaultType.titleLarge.withPrimaryColor())
                    Text(
                        text = " / $total",
                        style = DefaultType.titleSmall.withPrimaryColor()
                    )
                }
            }
        }
        // The caption comes from the item's labelRes string resource, so each StatisticsItem
        // decides its own label.
        Text(text = stringResource(item.labelRes), style = DefaultType.labelLarge.withPrimaryColor())
    }
}
