/*
 * Provides the gauge catalog samples: two centre-content lambdas, a donut gauge built on one of
 * them, and a two-column grid of linear gauges. The grid makes one item per colour variant, four
 * in all, so it fills two rows. Each item stacks four linear gauges at rising progress, each
 * titled with the variant's name. The donut's two sections, 0.8 and 0.2, add up to 1 and match its
 * centre text of 8 over 10.
 */
package com.garmin.android.apps.ui.catalog.library.examples

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

import com.garmin.android.apps.ui.charts.DonutGauge
import com.garmin.android.apps.ui.charts.GaugeSection
import com.garmin.android.apps.ui.theme.Gds
import com.garmin.android.apps.ui.theme.withPrimaryColor
import com.garmin.android.apps.ui.theme.withSecondaryColor

import kotlinx.collections.immutable.toImmutableList
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid

/**
 * The BoxScope receiver lets Modifier.align centre the column in the gauge's box; each Text's
 * CenterHorizontally overrides the column's Start alignment, giving a large primary number over a
 * smaller secondary one.
 */
@Suppress("ktlint:standard:property-naming")
internal val gaugeExampleLambda1: @Composable BoxScope.() -> Unit = {
    Column(
        modifier = Modifier.align(Alignment.Center),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Text(text = "11,548", modifier = Modifier.align(alignment = Alignment.CenterHorizontally), style = Gds.defaultType.headlineLarge.withPrimaryColor())
        Text(text = "10,000", modifier = Modifier.align(alignment = Alignment.CenterHorizontally), style = Gds.defaultType.titleMedium.withSecondaryColor())
    }
}

/**
 * Same layout as gaugeExampleLambda1 with 8 over 10; it is private and serves as the donut's
 * content below.
 */
@Suppress("ktlint:standard:property-naming")
private val gaugeExampleLambda3: @Composable BoxScope.() -> Unit = {
    Column(
        modifier = Modifier.align(Alignment.Center),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Text(text = "8", modifier = Modifier.align(alignment = Alignment.CenterHorizontally), style = Gds.defaultType.headlineLarge.withPrimaryColor())
        Text(text = "10", modifier = Modifier.align(alignment = Alignment.CenterHorizontally), style = Gds.defaultType.titleMedium.withSecondaryColor())
    }
}

/**
 * Sections 0.8 and 0.2 sum to 1, so the first covers the 8 of 10 shown in the centre; minValue
 * starts the scale at 0, and fillMaxWidth makes the gauge as wide as its grid cell.
 */
@Suppress("ktlint:standard:property-naming")
internal val gaugeExampleLambda4: @Composable LazyGridItemScope.() -> Unit = {
    DonutGauge(
        modifier = Modifier.fillMaxWidth(),
        sections = arrayOf(
            GaugeSection(0.8f, Color(0xFF2A88E6)),
            GaugeSection(0.2f, Color(0xFF6C6C6C)),
        ).toImmutableList(),
        strokeWidth = 10.dp,
        minValue = 0.0f,
        content = gaugeExampleLambda3,
    )
}

@Composable
fun GaugesSamples() {
    LazyVerticalGrid(
        columns = GridCells.Fixed(2),
        contentPadding = PaddingValues(16.dp),
        verticalArrangement = Arrangement.spacedBy(16.dp),
        horizontalArrangement = Arrangement.spacedBy(16.dp),
    ) {
        // A set of four distinct variants gives four grid items; with GridCells.Fixed(2) they form
        // two rows of two, spaced 16 dp both ways.
        setOf(
            GdsGaugeColorVariant.Brand,
            GdsGaugeColorVariant.Success,
            GdsGaugeColorVariant.Warning,
            GdsGaugeColorVariant.Alert,
        ).forEach { variant ->
            item {
                Column(verticalArrangement = Arrangement.spacedBy(16.dp)) {
                    // progressText is a separate string and not computed from progress; here
                    // 70/280 is 0.25, the same as the progress.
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

                    // Last of the four steps 0.25, 0.75, 0.85 and 1, each passed with its own text
                    // and description.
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
