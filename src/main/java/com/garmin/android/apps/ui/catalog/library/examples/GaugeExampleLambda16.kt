/*
 * Defines a box-scoped label, "162" over "bpm", and a 200 dp DonutProgressGauge grid item. The
 * label is used by arcGaugeItem as its ArcGauge content. The progress gauge shows
 * gaugeExampleLambda15's "60" label. The gauge matches gaugeExampleLambda14 argument for argument,
 * except for the gauge type and drawProgressCap.
 */
package com.garmin.android.apps.ui.catalog.library.examples

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import com.garmin.android.apps.ui.theme.default_.DefaultType
import com.garmin.android.apps.ui.theme.withPrimaryColor
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import com.garmin.android.apps.ui.charts.DonutProgressGauge
import com.garmin.android.apps.ui.charts.GaugeSection
import kotlinx.collections.immutable.toPersistentList

/**
 * Both lines use withPrimaryColor, unlike donutGaugePeriodDayContent, whose caption uses the
 * secondary color. The per-child CenterHorizontally modifier overrides the Column's Start
 * alignment for each Text.
 */
internal val arcGaugeHeartRateContent: @Composable BoxScope.() -> Unit = {
    Column(
        modifier = Modifier.align(alignment = Alignment.Center),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
        content = {
            Text(
                modifier = Modifier.align(alignment = Alignment.CenterHorizontally),
                style = DefaultType.headlineLarge.withPrimaryColor(),
                text = "162"
            )
            Text(
                modifier = Modifier.align(alignment = Alignment.CenterHorizontally),
                style = DefaultType.titleMedium.withPrimaryColor(),
                text = "bpm"
            )
        }
    )
}

/**
 * Four equal .25f sections in one color sum to 1.0, and color is a Long literal. drawProgressCap
 * is true here, while the otherwise identical gaugeExampleLambda14 passes false. The size is fixed
 * at 200 dp in both dimensions.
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
