/*
 * Fills a row with one emphasized data brick and then a divider. The brick shows an average of 90
 * bpm with a colour-1 bullet indicator and dataBrickLambda2 as its extra content.
 */
package com.garmin.android.apps.ui.catalog.library.examples

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable

import com.garmin.android.apps.colors.GdsColors
import com.garmin.android.apps.ui.DataMetrics

internal val dataBrickLambda3: @Composable RowScope.() -> Unit = {
    with(DataMetrics) {
        // The bullet takes the raw value of the data-viz colour rather than the colour wrapper.
        val drawableMode = DataMetrics.Bullet(GdsColors.dataViz.color1.value)

        EmphasizeDataBrick(
            metric = "90",
            label = "Average",
            indicator = drawableMode,
            unit = "bpm",
            content = dataBrickLambda2
        )

        DataBrickDivider()
    }
}
