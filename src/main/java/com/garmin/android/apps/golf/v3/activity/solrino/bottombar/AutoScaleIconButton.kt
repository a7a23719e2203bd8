/*
 * Shows a clickable icon whose size comes from the theme's icon dimension, run through
 * ComposeUtils.fontScaledSize with the current density. The caller's click handler and modifier go
 * to IconButton, while the icon receives only the scaled modifier.
 */
package com.garmin.android.apps.golf.v3.activity.solrino.bottombar

import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.platform.LocalDensity
import com.garmin.android.apps.golf.v3.ComposeUtils
import com.garmin.android.apps.ui.theme.Gds

@Composable
fun AutoScaleIconButton(
    modifier: Modifier = Modifier,
    imageVector: ImageVector,
    contentDescription: String?,
    tint: Color,
    onClick: () -> Unit
) {
    // The caller's modifier applies to the button alone; the icon starts from a fresh Modifier, so
    // caller sizing or padding never reaches it.
    IconButton(
        modifier = modifier,
        onClick = onClick
    ) {
        // Scale the icon to the theme's icon size, compensating for the current density
        val modifierWithAutoScale = ComposeUtils.fontScaledSize(
            LocalDensity.current,
            Gds.defaultDimensions.icon.size,
            Modifier
        )

        // The explicit tint replaces the content color Icon would otherwise inherit.
        Icon(
            imageVector = imageVector,
            contentDescription = contentDescription,
            modifier = modifierWithAutoScale,
            tint = tint
        )
    }
}
