/*
 * Draws a one-line header for the theme settings: a palette icon followed by the label
 * Customisation, both in the secondary color so the header reads as a muted section title rather
 * than content. It takes no parameters and holds no state, so it renders the same on every call.
 */
package com.garmin.android.apps.ui.catalog.theme

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp

import com.garmin.android.apps.golf.R
import com.garmin.android.apps.golf.v3.ComposeUtils
import com.garmin.android.apps.ui.theme.Gds
import com.garmin.android.apps.ui.theme.withSecondaryColor
import com.garmin.android.apps.ui.theme.default_.DefaultType

@Composable
fun ThemePickerHeader() {
    Row(
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start,
    ) {
        // Fixed at 18 by 18 dp regardless of the drawable's own size, and the Row centres it
        // vertically against the label.
        Icon(
            painterResource(R.drawable.ic_palette_24dp),
            contentDescription = "",
            modifier = Modifier.height(18.dp).width(18.dp),
            tint = ComposeUtils.secondaryColor(),
        )
        Text(
            "Customisation",
            modifier = Modifier.padding(start = 8.dp),
            style = DefaultType.labelLarge.withSecondaryColor(),
        )
    }
}
