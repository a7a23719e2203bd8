/*
 * Draws an icon inside a filled circle, taking either a Painter or an ImageVector. Both variants
 * go through IconCircleContainer, which sizes, clips and fills the circle. Both give the icon the
 * same font-scaled size and on-surface tint, so they differ only in the image type.
 */
package com.garmin.android.apps.golf.v3.ui.widget

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.dp
import com.garmin.android.apps.golf.biz.managers.getOnSurfaceColor
import com.garmin.android.apps.golf.v3.ComposeUtils
import com.garmin.android.apps.ui.theme.default_.DefaultDimensions

@Composable
fun IconCircleContainer(content: @Composable () -> Unit) {
    // The circle size comes from 48.dp passed with the current density to
    // ComposeUtils.fontScaledSize. clip comes before background, so the fill is painted inside the
    // circle rather than as a square.
    Box(
        modifier = ComposeUtils.fontScaledSize(LocalDensity.current, 48.dp, Modifier).clip(CircleShape)
            .background(ComposeUtils.backgroundColor()),
        contentAlignment = Alignment.Center,
    ) {
        content()
    }
}

@Composable
fun IconCirclePainter(painter: Painter) {
    IconCircleContainer {
        // ColorFilter.tint draws the icon in the on-surface color, replacing its own colors but
        // keeping its alpha.
        Image(
            painter = painter,
            contentDescription = null,
            modifier = ComposeUtils.fontScaledSize(LocalDensity.current, DefaultDimensions.icon.size, Modifier),
            colorFilter = ColorFilter.tint(getOnSurfaceColor())
        )
    }
}

/**
 * This is the vector-icon variant. Its size, tint and container are the same as in
 * IconCirclePainter.
 */
@Composable
fun IconCircleImageVector(imageVector: ImageVector) {
    IconCircleContainer {
        Image(
            imageVector = imageVector,
            contentDescription = null,
            modifier = ComposeUtils.fontScaledSize(LocalDensity.current, DefaultDimensions.icon.size, Modifier),
            colorFilter = ColorFilter.tint(getOnSurfaceColor())
        )
    }
}
