/*
 * Shows the legend bar that matches the chosen green contour option and passes the expanded state,
 * visibility and expand callback to it unchanged. Any option other than slope or elevation draws
 * nothing.
 */
package com.garmin.android.apps.golf.v3.playcourse

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.garmin.android.apps.golf.v3.activity.enums.MapSettingGreenContourOption
import com.garmin.android.apps.golf.v3.ui.widget.ExpandableElevationLegendBar
import com.garmin.android.apps.golf.v3.ui.widget.ExpandableSlopeLegendBar

@Composable
fun ActivityLegendBars(
    modifier: Modifier = Modifier,
    isExpanded: Boolean,
    isVisible: Boolean,
    option: MapSettingGreenContourOption,
    onChangeIsExpanded: (Boolean) -> Unit
) {
    when (option) {
        MapSettingGreenContourOption.SLOPE -> {
            // isVisible becomes the bar's selected flag, and onChangeIsExpanded is passed by
            // position as the fourth argument of both bars.
            ExpandableSlopeLegendBar(
                modifier = modifier,
                expanded = isExpanded,
                selected = isVisible,
                onChangeIsExpanded
            )
        }

        MapSettingGreenContourOption.ELEVATION -> {
            ExpandableElevationLegendBar(
                modifier = modifier,
                expanded = isExpanded,
                selected = isVisible,
                onChangeIsExpanded
            )
        }

        else -> {}
    }
}
