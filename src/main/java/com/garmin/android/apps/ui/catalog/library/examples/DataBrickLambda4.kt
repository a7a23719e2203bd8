/*
 * Fills a row with two data bricks, one for average heart rate and one with a toggle for heart
 * rate variability. Each brick gets a semantics Descriptor whose "merge" entry holds a full spoken
 * sentence for its value, label and unit.
 */
package com.garmin.android.apps.ui.catalog.library.examples

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable

import com.garmin.android.apps.ui.DataMetrics
import com.garmin.android.apps.ui.semantics.Descriptor

internal val dataBrickLambda4: @Composable RowScope.() -> Unit = {
    with(DataMetrics) {
        // Each descriptor must be built before the brick that takes it, and put must come before
        // build.
        val builder = Descriptor.Builder(null)
        builder.put("merge", "Average heart rate, 90 beats per minute")
        val descriptor = builder.build()

        DataBrick(
            dataValue = "90",
            labelText = "Average",
            suffix = "bpm",
            semanticsDescriptor = descriptor
        )

        // A second builder keeps the HRV sentence apart from the heart-rate descriptor.
        val builder2 = Descriptor.Builder(null)
        builder2.put("merge", "Hear rate variability, 37 milliseconds")
        val descriptor2 = builder2.build()

        DataBrickWithToggle(
            dataValue = "37",
            labelText = "HRV (RMSSD)",
            suffix = "ms",
            toggleMonospaceDigits = false,
            semanticsDescriptor = descriptor2
        )
    }
}
