package com.garmin.android.apps.ui.catalog.library.examples

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import com.garmin.android.apps.ui.charts.DonutGauge
import com.garmin.android.apps.ui.charts.GaugeSection
import kotlinx.collections.immutable.persistentListOf

/**
 * Draws a single section filling 0.1 of the gauge from angle 0 with a 10 dp stroke, animated by
 * the spec held in gaugeExampleLambda1.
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
