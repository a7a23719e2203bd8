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

/**
 * The four sections carry equal values of .25f, which add up to 1.0f. The "95%" label in
 * gaugeExampleLambda11 is fixed text and does not follow progress = .9f. The unnamed arguments
 * bind by position, so their order must match ArcGauge's parameters.
 */
internal val gaugeExampleLambda12: @Composable LazyGridItemScope.() -> Unit =
    {
        ArcGauge(
            modifier = Modifier.fillMaxWidth(),
            sections =
                arrayOf(
                    GaugeSection(
                        proportion = .25f,
                        color = Color(0xFFCF4A06),
                    ),
                    GaugeSection(
                        proportion = .25f,
                        color = Color(0xFFF27716),
                    ),
                    GaugeSection(
                        proportion = .25f,
                        color = Color(0xFFFACA48),
                    ),
                    GaugeSection(
                        proportion = .25f,
                        color = Color(0xFF16A544),
                    ),
                ).toPersistentList(),
            value = .9f,
            null,
            10.dp,
            2f,
            false,
            false,
            content = gaugeExampleLambda11,
        )
    }
