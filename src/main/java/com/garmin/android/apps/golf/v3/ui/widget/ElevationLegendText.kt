package com.garmin.android.apps.golf.v3.ui.widget

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.garmin.android.apps.golf.R
import com.garmin.android.apps.golf.v3.ComposeUtils
import com.garmin.android.apps.ui.theme.Gds

/**
 * The elevation legend's labels under its gradient: the low end of the scale at the start, the high
 * end at the end, in the legend's text style. With [wrapLabels] a long label wraps onto more lines.
 */
@Composable
fun ElevationLegendText(wrapLabels: Boolean) {
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.Top,
    ) {
        listOf(R.string.golf_elevation_scale_low, R.string.golf_elevation_scale_high).forEach {
            Text(
                text = stringResource(it),
                color = ComposeUtils.labelTextColor(),
                fontSize = Gds.defaultType.labelSmall.fontSize,
                softWrap = wrapLabels,
            )
        }
    }
}
