/*
 * Draws a circular badge: a solid background clipped to a circle, with a tinted vector icon
 * centred inside it.
 */
package com.garmin.android.apps.ui.patterns

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Icon as MaterialIcon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.unit.Dp

object Icon {
    @Composable
    @JvmName("CircleIcon")
    fun CircleIcon(
        size: Dp,
        icon: ImageVector,
        iconSize: Dp,
        tint: Color,
        background: Color
    ) {
        // The box is a size-by-size square, so clipping to CircleShape gives a full circle, and an
        // iconSize larger than size is cut off at the circle's edge.
        Box(
            modifier = Modifier
                .size(size)
                .clip(CircleShape)
                .background(background),
            contentAlignment = Alignment.TopStart
        ) {
            // contentDescription is null, so accessibility services skip the icon; aligning to
            // Center here overrides the box's TopStart alignment.
            MaterialIcon(
                imageVector = icon,
                contentDescription = null,
                modifier = Modifier
                    .height(iconSize)
                    .width(iconSize)
                    .align(Alignment.Center),
                tint = tint
            )
        }
    }
}
