/*
 * Shows a section heading as a full-width row holding one label, with the given text in upper case
 * and the Gds medium label style in its secondary colour. The row adds top spacing, and the label
 * adds its own horizontal and vertical padding.
 */
package com.garmin.android.apps.golf.v3.ui.common

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import com.garmin.android.apps.ui.theme.Gds
import com.garmin.android.apps.ui.theme.withSecondaryColor
import java.util.Locale

@Composable
internal fun SectionListHeader(text: String) {
    val dimensions = Gds.defaultDimensions
    val spacing = dimensions.spacing

    Row(
        modifier = Modifier
            .padding(top = spacing.large)
            .fillMaxWidth(),
        verticalAlignment = Alignment.Top,
        horizontalArrangement = Arrangement.SpaceBetween,
    ) {
        Text(
            modifier = Modifier.padding(
                horizontal = spacing.large, vertical = spacing.small
            ),
            text = text.uppercase(Locale.ROOT),
            style = Gds.defaultType.labelMedium.withSecondaryColor()
        )
    }
}
