package com.garmin.android.apps.ui.catalog.library.examples

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import com.garmin.android.apps.ui.charts.DonutGauge
import com.garmin.android.apps.ui.charts.GaugeSection
import kotlinx.collections.immutable.a

/**
 * Section weights sum to 1.0 (0.2 + 0.1 + 0.3 + 0.4), and gapWeight 0.1f is passed on top of them.
 * The second and fourth sections share one colour.
 */
internal val donutGaugeWithGapItem: @Composable LazyGridItemScope.() -> Unit = {
    DonutGauge(
        modifier = Modifier.fillMaxWidth(),
        gaugeSections = arrayOf(
            GaugeSection(weight = 0.2f, color = Color(4292095938L)),
            GaugeSection(weight = 0.1f, color = Color(4285295724L)),
            GaugeSection(weight = 0.3f, color = Color(4280857678L)),
            GaugeSection(weight = 0.4f, color = Color(4285295724L))
        ).a(),
        gapWeight = 0.1f,
        gapWidth = 10.dp,
        sectionGapAngle = 2f,
        centerContent = donutGaugePeriodDayContent
    )
}
