/*
 * Builds a 24 by 24 black camera icon from a single path and caches it in a file-level variable,
 * so that only the first read, or the first read after a reset, builds it.
 */
package com.garmin.android.apps.icon.gdsicons.app

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.PathBuilder
import androidx.compose.ui.unit.dp
import com.garmin.android.apps.icon.gdsicons.AppGroup

/**
 * Holds the built camera vector; the getter fills it and every later read returns it unchanged.
 */
var picture: ImageVector? = null

public val AppGroup.Picture: ImageVector
    get() {
        picture?.let { return it }
        // The body spans x 4 to 20 and y 7 to 18.5, with 0.9-unit corner curves and a raised bump
        // between x 8.45 and 15.55. The lens circles are centred at (12, 12.5) with radii 4 and 3.
        // Because the body and the radius-3 circle wind in one direction and the radius-4 circle
        // in the other, the default non-zero fill leaves the band between the two radii empty and
        // fills the centre again.
        return ImageVector.Builder(
            name = "Picture",
            defaultWidth = 24f.dp,
            defaultHeight = 24f.dp,
            viewportWidth = 24f,
            viewportHeight = 24f,
            autoMirror = true,
        ).apply {
            // Camera body with a ring-shaped lens
            addPath(
                pathData = PathBuilder().moveTo(19.1f, 7f).horizontalLineToRelative(-3.55f)
                    .lineToRelative(-1.5f, -2f).lineTo(10f, 5f)
                    .lineTo(8.45f, 7f).lineTo(4.9f, 7f)
                    .curveToRelative(-0.65f, 0f, -0.9f, 0.25f, -0.9f, 0.9f)
                    .verticalLineToRelative(9.7f)
                    .curveToRelative(0f, 0.7f, 0.2f, 0.9f, 0.9f, 0.9f).horizontalLineToRelative(14.2f)
                    .curveToRelative(0.7f, 0f, 0.9f, -0.2f, 0.9f, -0.9f)
                    .lineTo(20f, 7.9f)
                    .curveToRelative(0f, -0.65f, -0.25f, -0.9f, -0.9f, -0.9f).close()
                    .moveTo(12f, 16.5f).arcToRelative(4f, 4f, 0f, true, true, 0f, -8f)
                    .arcToRelative(4f, 4f, 0f, false, true, 0f, 8f).close()
                    .moveTo(12f, 9.5f).arcToRelative(3f, 3f, 0f, true, false, 0f, 6f)
                    .arcToRelative(3f, 3f, 0f, false, false, 0f, -6f).close().nodes,
                fill = SolidColor(Color(0xFF000000)),
            )

        }.build().also { picture = it }
    }
