/*
 * Defines three composable lambdas held as top-level internal values rather than functions, so
 * they can be passed directly as slot content. The first is an info icon, the second a row with
 * low and high elevation-scale labels, and the third a slope title text. The labels and title read
 * their text color from ScorecardShotsMapCallbacks.getSurfaceVariantColor() each time they
 * compose, and all text uses DefaultType.labelSmall.
 */
package com.garmin.android.apps.golf.v3.ui.widget

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import com.garmin.android.apps.icon.gdsicons.features.info
import com.garmin.android.apps.ui.theme.default_.DefaultType

/**
 * The content description comes from the lbl_info string, so accessibility services announce the
 * icon instead of skipping it.
 */
internal val infoIconLambda: @Composable () -> Unit = @androidx.compose.runtime.Composable {
    androidx.compose.material3.Icon(
        imageVector = com.garmin.android.apps.icon.GdsIcons.info,
        contentDescription = androidx.compose.ui.res.stringResource(com.garmin.android.apps.golf.R.string.lbl_info),
    )
}

/**
 * The row fills the column's width, and SpaceBetween pins the first label to the start edge and
 * the second to the end edge, however short the texts are. Top alignment keeps the two labels
 * level when one wraps to more lines.
 */
internal val elevationScaleLambda: @Composable ColumnScope.(Boolean) -> Unit = @androidx.compose.runtime.Composable {
    androidx.compose.foundation.layout.Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.Top,
    ) {
        // The low label is the first child, so it sits at the start edge, which is the left side
        // in a left-to-right layout.
        androidx.compose.material3.Text(
            text = androidx.compose.ui.res.stringResource(
                com.garmin.android.apps.golf.R.string.golf_elevation_scale_low,
            ),
            color = com.garmin.android.apps.golf.biz.managers.ScorecardShotsMapCallbacks.getSurfaceVariantColor(),
            textAlign = TextAlign.Center,
            style = DefaultType.labelSmall,
        )
        // The high label is the last child, so SpaceBetween places it at the end edge.
        androidx.compose.material3.Text(
            text = androidx.compose.ui.res.stringResource(
                com.garmin.android.apps.golf.R.string.golf_elevation_scale_high,
            ),
            color = com.garmin.android.apps.golf.biz.managers.ScorecardShotsMapCallbacks.getSurfaceVariantColor(),
            textAlign = TextAlign.Center,
            style = DefaultType.labelSmall,
        )
    }
}

/**
 * The bottom padding of medium spacing sits inside this text's own bounds and adds space under the
 * title.
 */
internal val slopeTitleLambda: @Composable RowScope.() -> Unit = @androidx.compose.runtime.Composable {
    androidx.compose.material3.Text(
        text = androidx.compose.ui.res.stringResource(
            com.garmin.android.apps.golf.R.string.golf_slope_percentage_ada_title,
        ),
        modifier = androidx.compose.ui.Modifier.padding(
            bottom = com.garmin.android.apps.ui.theme.default_.DefaultDimensions.spacing.medium,
        ),
        color = com.garmin.android.apps.golf.biz.managers.ScorecardShotsMapCallbacks.getSurfaceVariantColor(),
        style = DefaultType.labelSmall,
    )
}
