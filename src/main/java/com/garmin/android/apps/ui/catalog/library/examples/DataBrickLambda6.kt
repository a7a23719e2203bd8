/*
 * Shows two placeholder data bricks side by side for comparison. The bricks are identical except
 * that the second also gets the dataBrickLambda5 badge as content.
 */
package com.garmin.android.apps.ui.catalog.library.examples

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable

import com.garmin.android.apps.ui.DataMetrics

internal val dataBrickLambda6: @Composable RowScope.() -> Unit = {
    with(DataMetrics) {
        DataBrick(
            metric = "Metric",
            label = "Data Label",
            unit = "Unit"
        )

        DataBrick(
            metric = "Metric",
            label = "Data Label",
            unit = "Unit",
            content = dataBrickLambda5
        )
    }
}
