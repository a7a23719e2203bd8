/*
 * Builds a full-width DonutGauge grid item from four unequal sections and also defines a
 * box-scoped label showing "60". The donut shows donutGaugeDurationContent in its center. The "60"
 * label, gaugeExampleLambda13, is passed as content to gaugeExampleLambda14's ArcProgressGauge.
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
 * The proportions 0.55 + 0.3 + 0.1 + 0.05 add up to 1.0, so the four sections together span the
 * whole donut. value is passed explicitly as null rather than left out. The colors are given as
 * Long literals, not hex literals.
 */
internal val donutGaugeItem: @Composable LazyGridItemScope.() -> Unit = {
    DonutGauge(
        modifier = Modifier.fillMaxWidth(),
        sections = arrayOf(
            GaugeSection(proportion = 0.55f, color = Color(4278209440L)),
            GaugeSection(proportion = 0.3f, color = Color(4279858898L)),
            GaugeSection(proportion = 0.1f, color = Color(4289463996L)),
            GaugeSection(proportion = 0.05f, color = Color(4293753301L))
        ).toPersistentList(),
        value = null,
        strokeWidth = 10.dp,
        minValue = 2f,
        content = donutGaugeDurationContent
    )
}

/**
 * The Column is centered in the box and arranged from the top. Its Start alignment is overridden
 * for the single Text by that Text's CenterHorizontally modifier.
 */
internal val gaugeExampleLambda13: @Composable BoxScope.() -> Unit =
    {
        Column(
            modifier = Modifier.align(Alignment.Center),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // run makes Gds.defaultType the receiver, so headlineLarge below is read from it
            // without qualification.
            Gds.defaultType.run {
                // The label text is a fixed literal passed positionally; it is not derived from
                // any gauge value.
                Text(
                    "60",
                    modifier = Modifier.align(Alignment.CenterHorizontally),
                    style = withPrimaryColor(style = headlineLarge),
                )
            }
        }
    }
