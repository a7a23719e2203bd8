package com.garmin.android.apps.ui.catalog.library.examples.templates.components

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import com.garmin.android.apps.ui.DataMetrics

/**
 * This pairs one metric with a Placeholder in the row; dataBrickLambda4 has the same content.
 */
val dataBrickLambda1: @Composable RowScope.() -> Unit = {
            with(DataMetrics) {
                Metric("Metric", "Data Label", unit = "Unit")
                Placeholder()
            }
        }

/**
 * Content matches dataBrickLambda3, 6 and 7, but each is its own value, so editing one leaves the
 * others unchanged.
 */
val dataBrickLambda2: @Composable RowScope.() -> Unit = {
            with(DataMetrics) {
                Metric("Metric", "Data Label", unit = "Unit")
                Metric("Metric", "Data Label", unit = "Unit")
            }
        }

val dataBrickLambda3: @Composable RowScope.() -> Unit = {
            with(DataMetrics) {
                Metric("Metric", "Data Label", unit = "Unit")
                Metric("Metric", "Data Label", unit = "Unit")
            }
        }

val dataBrickLambda4: @Composable RowScope.() -> Unit = {
            with(DataMetrics) {
                Metric("Metric", "Data Label", unit = "Unit")
                Placeholder()
            }
        }

/**
 * ValueMetric takes the value and unit positionally and the label by name, unlike Metric.
 */
val dataBrickLambda5: @Composable RowScope.() -> Unit = {
            with(DataMetrics) {
                ValueMetric("00", "Unit", label = "Data Label")
                Placeholder()
            }
        }

val dataBrickLambda6: @Composable RowScope.() -> Unit = {
            with(DataMetrics) {
                Metric("Metric", "Data Label", unit = "Unit")
                Metric("Metric", "Data Label", unit = "Unit")
            }
        }

val dataBrickLambda7: @Composable RowScope.() -> Unit = {
            with(DataMetrics) {
                Metric("Metric", "Data Label", unit = "Unit")
                Metric("Metric", "Data Label", unit = "Unit")
            }
        }
