/*
 * Draws a small badge with its text uppercased in the primary label-small style, padded 8dp
 * horizontally and 4dp vertically, on a sunken-background surface with 4dp rounded corners.
 */
package com.garmin.android.apps.ui

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.garmin.android.apps.ui.theme.Gds
import com.garmin.android.apps.ui.theme.default_.DefaultType
import com.garmin.android.apps.ui.theme.withPrimaryColor

@Composable
fun Tag(text: String, modifier: Modifier = Modifier) {

    // The caller's modifier goes on the Surface, so size and placement apply to the whole badge
    // including its background, while the inner padding stays fixed.
    Surface(modifier = modifier,
        shape = RoundedCornerShape(4.dp),
        color = Gds.colors.backgrounds.sunken
    )
    {
        // Uppercasing happens at draw time, so "new" is shown as NEW.
        Text(
            modifier = Modifier
                .padding(horizontal = 8.dp, vertical = 4.dp),
            text = text.uppercase(),
            style = DefaultType.labelSmall.withPrimaryColor()
        )
    }

}
