package com.garmin.android.apps.golf.v3.playcourse

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.garmin.android.apps.golf.v3.activity.enums.MapSettingGreenContourOption
import com.garmin.android.apps.golf.v3.ui.widget.expandableElevationLegendBar
import com.garmin.android.apps.golf.v3.ui.widget.expandableSlopeLegendBar

/**
 * Shows the slope or the elevation legend bar for the chosen green contour option. Any other
 * option shows no legend bar.
 */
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
            expandableSlopeLegendBar(
                modifier = modifier,
                isVisible = isVisible,
                isExpanded = isExpanded,
                onChangeIsExpanded
            )
        }

        MapSettingGreenContourOption.ELEVATION -> {
            expandableElevationLegendBar(
                modifier = modifier,
                isVisible = isVisible,
                isExpanded = isExpanded,
                onChangeIsExpanded
            )
        }

        else -> {}
    }
}
