/*
 * Defines a two-line box-scoped label, "1" over "Period Day", and a fixed-size ArcProgressGauge
 * grid item. The label lambda is used as center content by donutGaugeWithGapItem. The progress
 * gauge takes gaugeExampleLambda13's "60" label as its content. Its four identical sections come
 * with a separate color argument, a maxValue of 2f and the progress cap turned off.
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
import com.garmin.android.apps.ui.theme.withSecondaryColor
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import com.garmin.android.apps.ui.charts.ArcProgressGauge
import com.garmin.android.apps.ui.charts.GaugeSection
import kotlinx.collections.immutable.toPersistentList

/**
 * The number uses the primary color and the caption the secondary color, so the two lines differ
 * in emphasis. Each Text centers itself with its own align modifier, which overrides the Column's
 * Start alignment.
 */
internal val donutGaugePeriodDayContent: @Composable BoxScope.() -> Unit = {
    Column(
        modifier = Modifier.align(alignment = Alignment.Center),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
        content = {
            Text(
                modifier = Modifier.align(alignment = Alignment.CenterHorizontally),
                style = DefaultType.headlineLarge.withPrimaryColor(),
                text = "1"
            )
            Text(
                modifier = Modifier.align(alignment = Alignment.CenterHorizontally),
                style = DefaultType.titleMedium.withSecondaryColor(),
                text = "Period Day"
            )
        }
    )
}

/**
 * Modifier.size(200.dp) fixes both width and height, unlike the donut and arc items that fill the
 * cell width. All four sections share one color at .25f each, summing to 1.0. color is a Long
 * literal, not a Color. drawProgressCap is false here; gaugeExampleLambda16 repeats this setup on
 * a DonutProgressGauge with it set to true.
 */
internal val gaugeExampleLambda14: @Composable LazyGridItemScope.() -> Unit =
    {
        ArcProgressGauge(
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
            drawProgressCap = false,
            content = gaugeExampleLambda13,
        )
    }
