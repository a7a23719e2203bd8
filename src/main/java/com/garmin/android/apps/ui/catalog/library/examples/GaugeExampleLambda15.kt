/*
 * Builds a full-width DonutGauge grid item with four unequal sections and also defines a centered
 * "60" label. The donut shows donutGaugePeriodDayContent in its center. gaugeExampleLambda15 is
 * the content for gaugeExampleLambda16's DonutProgressGauge.
 */
package com.garmin.android.apps.ui.catalog.library.examples

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import com.garmin.android.apps.ui.charts.DonutGauge
import com.garmin.android.apps.ui.charts.GaugeSection
import kotlinx.collections.immutable.toPersistentList
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.material3.Text
import androidx.compose.ui.Alignment
import com.garmin.android.apps.ui.theme.Gds
import com.garmin.android.apps.ui.theme.withPrimaryColor

/**
 * The proportions 0.2 + 0.1 + 0.3 + 0.4 sum to 1.0. The second and fourth sections pass the same
 * color value, so two non-adjacent segments share a color. value is 0.1f here, whereas
 * donutGaugeItem passes null.
 */
internal val donutGaugeWithGapItem: @Composable LazyGridItemScope.() -> Unit = {
    DonutGauge(
        modifier = Modifier.fillMaxWidth(),
        sections = arrayOf(
            GaugeSection(proportion = 0.2f, color = Color(4292095938L)),
            GaugeSection(proportion = 0.1f, color = Color(4285295724L)),
            GaugeSection(proportion = 0.3f, color = Color(4280857678L)),
            GaugeSection(proportion = 0.4f, color = Color(4285295724L))
        ).toPersistentList(),
        value = 0.1f,
        strokeWidth = 10.dp,
        minValue = 2f,
        content = donutGaugePeriodDayContent
    )
}

/**
 * Same structure as gaugeExampleLambda13: a top-arranged Column centered in the box, holding one
 * headline Text centered horizontally by its own modifier.
 */
internal val gaugeExampleLambda15: @Composable BoxScope.() -> Unit =
    {
        Column(
            modifier = Modifier.align(Alignment.Center),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // run sets Gds.defaultType as the receiver, so headlineLarge resolves from it inside
            // the block.
            Gds.defaultType.run {
                // The "60" is a fixed literal and does not follow the gauge's value or maxValue.
                Text(
                    "60",
                    modifier = Modifier.align(Alignment.CenterHorizontally),
                    style = withPrimaryColor(style = headlineLarge),
                )
            }
        }
    }
