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

/**
 * Heart-rate centre for arcGaugeItem. Unlike donutGaugePeriodDayContent, both lines use the
 * primary colour. Each Text centres itself, since the Column's own alignment is Start.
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
