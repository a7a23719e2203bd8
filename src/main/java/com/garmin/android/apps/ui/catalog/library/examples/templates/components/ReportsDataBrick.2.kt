package com.garmin.android.apps.ui.catalog.library.examples.templates.components

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import com.garmin.android.apps.ui.DataMetrics

/**
 * This pairs one metric with a Placeholder in the row; dataBrickLambda4 has the same content.
 */
val dataBrickLambda1: @Composable RowScope.() -> Unit = {
            with(DataMetrics) {
                DataBrick("Metric", "Data Label", unit = "Unit")
                EmptyDataBrick()
            }
        }

/**
 * Content matches dataBrickLambda3, 6 and 7, but each is its own value, so editing one leaves the
 * others unchanged.
 */
val dataBrickLambda2: @Composable RowScope.() -> Unit = {
            with(DataMetrics) {
                DataBrick("Metric", "Data Label", unit = "Unit")
                DataBrick("Metric", "Data Label", unit = "Unit")
            }
        }

val dataBrickLambda3: @Composable RowScope.() -> Unit = {
            with(DataMetrics) {
                DataBrick("Metric", "Data Label", unit = "Unit")
                DataBrick("Metric", "Data Label", unit = "Unit")
            }
        }

val dataBrickLambda4: @Composable RowScope.() -> Unit = {
            with(DataMetrics) {
                DataBrick("Metric", "Data Label", unit = "Unit")
                EmptyDataBrick()
            }
        }

/**
 * ValueMetric takes the value and unit positionally and the label by name, unlike Metric.
 */
val dataBrickLambda5: @Composable RowScope.() -> Unit = {
            with(DataMetrics) {
                DataBrick("00", "Data Label", unit = "Unit")
                EmptyDataBrick()
            }
        }

val dataBrickLambda6: @Composable RowScope.() -> Unit = {
            with(DataMetrics) {
                DataBrick("Metric", "Data Label", unit = "Unit")
                DataBrick("Metric", "Data Label", unit = "Unit")
            }
        }

val dataBrickLambda7: @Composable RowScope.() -> Unit = {
            with(DataMetrics) {
                DataBrick("Metric", "Data Label", unit = "Unit")
                DataBrick("Metric", "Data Label", unit = "Unit")
            }
        }
