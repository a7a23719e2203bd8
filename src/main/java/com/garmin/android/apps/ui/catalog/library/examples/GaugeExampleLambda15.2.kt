package com.garmin.android.apps.ui.catalog.library.examples

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import com.garmin.android.apps.ui.theme.Gds
import com.garmin.android.apps.ui.theme.withPrimaryColor

/**
 * Center content for the DonutProgressGauge in gaugeExampleLambda16. It matches
 * gaugeExampleLambda13 but is a separate value, so either example can change without affecting the
 * other.
 */
internal val gaugeExampleLambda15: @Composable BoxScope.() -> Unit =
    {
        Column(
            modifier = Modifier.align(Alignment.Center),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            Gds.defaultType.run {
                Text(
                    "60",
                    modifier = Modifier.align(Alignment.CenterHorizontally),
                    style = withPrimaryColor(style = headlineLarge),
                )
            }
        }
    }
