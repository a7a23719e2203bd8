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

/**
 * Value over a label, both centred per Text because the Column aligns to Start. The label uses
 * titleMedium with the secondary colour so it reads below the primary headline value.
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
