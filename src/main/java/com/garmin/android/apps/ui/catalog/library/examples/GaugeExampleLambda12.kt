/*
 * Defines two composable lambdas for the gauge catalog. The first is a box-scoped, centered
 * headline reading "7h 2m". The second is a full-width ArcGauge grid item built from four equal
 * sections. The headline lambda is used as center content by donutGaugeItem, while the arc item
 * takes gaugeExampleLambda11 as its content.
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
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import com.garmin.android.apps.ui.charts.ArcGauge
import com.garmin.android.apps.ui.charts.GaugeSection
import kotlinx.collections.immutable.toPersistentList

/**
 * The receiver is BoxScope, so this lambda can only run inside a box-scoped content slot, where
 * Modifier.align centers the Column. The Text's own CenterHorizontally modifier overrides the
 * Column's Start horizontal alignment for that child.
 */
internal val donutGaugeDurationContent: @Composable BoxScope.() -> Unit = {
    Column(
        modifier = Modifier.align(alignment = Alignment.Center),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
        content = {
            Text(
                modifier = Modifier.align(alignment = Alignment.CenterHorizontally),
                style = DefaultType.headlineLarge.withPrimaryColor(),
                text = "7h 2m"
            )
        }
    )
}

/**
 * Four sections of .25f each sum to 1.0, which splits the arc into equal quarters. The five
 * arguments after value are positional, so what each one sets depends on ArcGauge's parameter
 * order. Reordering or inserting a parameter there would silently shift which setting each value
 * fills.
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
