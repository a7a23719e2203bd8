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
 * Centred value for the donut gauge example. The Column defaults to Alignment.Start, so the Text
 * must set CenterHorizontally itself to sit centred under the gauge's centre.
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
