package com.garmin.android.apps.ui.catalog.library.examples

import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import com.garmin.android.apps.ui.charts.DonutProgressGauge
import com.garmin.android.apps.ui.charts.GaugeSection
import kotlinx.collections.immutable.toPersistentList

/**
 * The sections, background, 10.dp and 2f match gaugeExampleLambda14. Only the composable and the
 * last positional argument differ (true here, false there). Unnamed arguments bind by position, so
 * their order must follow DonutProgressGauge's parameters.
 */
internal val gaugeExampleLambda16: @Composable LazyGridItemScope.() -> Unit =
    {
        DonutProgressGauge(
            modifier = Modifier.size(200.dp),
            sections =
                arrayOf(
                    GaugeSection(
                        proportion = .25f,
                        color = Color(0xFF6C6C6C),
                    ),
                    GaugeSection(
                        proportion = .25f,
                        color = Color(0xFF6C6C6C),
                    ),
                    GaugeSection(
                        proportion = .25f,
                        color = Color(0xFF6C6C6C),
                    ),
                    GaugeSection(
                        proportion = .25f,
                        color = Color(0xFF6C6C6C),
                    ),
                ).toPersistentList(),
            color = 0xFF2A88E6,
            strokeWidth = 10.dp,
            maxValue = 2f,
            drawProgressCap = true,
            content = gaugeExampleLambda15,
        )
    }
