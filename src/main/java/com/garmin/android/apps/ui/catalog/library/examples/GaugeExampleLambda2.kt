/*
 * Defines two gauge grid items: a six-section ArcGauge with a gradient and a single-section
 * DonutGauge. The arc shows arcGaugeHeartRateContent in its center, and the donut uses
 * gaugeExampleLambda1.
 */
package com.garmin.android.apps.ui.catalog.library.examples

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import com.garmin.android.apps.ui.charts.ArcGauge
import com.garmin.android.apps.ui.charts.GaugeSection
import kotlinx.collections.immutable.toPersistentList
import com.garmin.android.apps.ui.charts.DonutGauge
import kotlinx.collections.immutable.persistentListOf

/**
 * Three sections of 0.083333336f (the float nearest 1/12) together make one quarter, so with the
 * three 0.25f sections the total is 1.0. Both startValue 0.3f and value 0.9f are given. minValue
 * is 0f here, where the other examples use 2f. useGradient is on and drawSectionCaps is off.
 */
internal val arcGaugeItem: @Composable LazyGridItemScope.() -> Unit = {
    ArcGauge(
        modifier = Modifier.fillMaxWidth(),
        sections = arrayOf(
            GaugeSection(proportion = 0.25f, color = Color(4285433236L)),
            GaugeSection(proportion = 0.25f, color = Color(4280977638L)),
            GaugeSection(proportion = 0.083333336f, color = Color(4283738622L)),
            GaugeSection(proportion = 0.083333336f, color = Color(4284535413L)),
            GaugeSection(proportion = 0.083333336f, color = Color(4294810937L)),
            GaugeSection(proportion = 0.25f, color = Color(4293803582L))
        ).toPersistentList(),
        value = 0.9f,
        startValue = 0.3f,
        strokeWidth = 10.dp,
        minValue = 0f,
        useGradient = true,
        drawSectionCaps = false,
        content = arcGaugeHeartRateContent
    )
}

/**
 * The Modifier and the section list are passed positionally as the first two arguments. The single
 * section covers only 0.1 of the ring. value and the unnamed settings fall back to DonutGauge's
 * defaults. persistentListOf builds the list directly instead of converting an array.
 */
internal val gaugeExampleLambda2: @Composable LazyGridItemScope.() -> Unit = {
    DonutGauge(
        Modifier.fillMaxWidth(),
        persistentListOf(
            GaugeSection(
                proportion = 0.1f,
                color = Color(0xFF0B963F)
            )
        ),
        strokeWidth = 10.dp,
        minValue = 0f,
        content = gaugeExampleLambda1
    )
}
