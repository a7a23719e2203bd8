package com.garmin.android.apps.ui.catalog.library.examples

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp

@Composable
fun GaugesSamples() {
    // With two fixed columns, the four variants fill two rows: Brand and Success first, then
    // Warning and Alert.
    LazyVerticalGrid(
        columns = GridCells.Fixed(2),
        contentPadding = PaddingValues(16.dp),
        verticalArrangement = Arrangement.spacedBy(16.dp),
        horizontalArrangement = Arrangement.spacedBy(16.dp),
    ) {
        // setOf keeps insertion order when iterated, so the cells follow the listed order.
        setOf(
            GdsGaugeColorVariant.Brand,
            GdsGaugeColorVariant.Success,
            GdsGaugeColorVariant.Warning,
            GdsGaugeColorVariant.Alert,
        ).forEach { variant ->
            item {
                // Each variant takes one grid cell holding four gauges, and variant.name is shown
                // as the title.
                Column(verticalArrangement = Arrangement.spacedBy(16.dp)) {
                    // progress is passed separately from progressText. Here 70 / 280 = 0.25, so
                    // the two agree.
                    GdsLinearGauge(
                        title = variant.name,
                        progress = 0.25F,
                        progressText = "70/280cal",
                        description = "= 1.3 hr of jogging",
                        colorVariant = variant,
                    )

                    GdsLinearGauge(
                        title = variant.name,
                        progress = 0.75F,
                        progressText = "8/15",
                        description = "Central Time",
                        colorVariant = variant,
                    )

                    GdsLinearGauge(
                        title = variant.name,
                        progress = 0.85F,
                        progressText = "/",
                        description = "Clear skies and chirping birds",
                        colorVariant = variant,
                    )

                    // A progress of 1F draws the gauge completely filled.
                    GdsLinearGauge(
                        title = variant.name,
                        progress = 1F,
                        progressText = "100%",
                        description = "Achieved",
                        colorVariant = variant,
                    )
                }
            }

        }
    }
}
