/*
 * Holds row-scoped content that shows one data brick, "90" bpm labelled Average, followed by a
 * divider.
 */
package com.garmin.android.apps.ui.catalog.library.examples

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable

import com.garmin.android.apps.ui.DataMetrics

val dataBrickLambda1: @Composable RowScope.() -> Unit = @Composable {
    // with brings DataMetrics into scope so both calls resolve unqualified.
    with(DataMetrics) {
        DataBrick(
            metric = "90",
            label = "Average",
            unit = "bpm",
        )
        DataBrickDivider()
    }
}
