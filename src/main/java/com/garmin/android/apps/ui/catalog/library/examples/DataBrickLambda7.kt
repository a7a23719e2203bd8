/*
 * Shows three placeholder data bricks that differ only in their indicator. The first uses a bullet
 * in data-viz colour 1, the second a square in colour 2, and the third has no indicator.
 */
package com.garmin.android.apps.ui.catalog.library.examples

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable

import com.garmin.android.apps.colors.GdsColors
import com.garmin.android.apps.ui.DataMetrics

internal val dataBrickLambda7: @Composable RowScope.() -> Unit = {
    with(DataMetrics) {
        DataBrick(
            metric = "Metric",
            label = "Data Label",
            indicator = DataMetrics.Bullet(GdsColors.dataViz.color1.value)
        )
        DataBrick(
            metric = "Metric",
            label = "Data Label",
            indicator = DataMetrics.Square(GdsColors.dataViz.color2.value)
        )
        // Leaving out indicator gives the brick with no marker, for comparison with the two above.
        DataBrick(
            metric = "Metric",
            label = "Data Label"
        )
    }
}
