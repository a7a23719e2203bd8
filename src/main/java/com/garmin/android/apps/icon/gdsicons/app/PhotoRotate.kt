/*
 * Builds a 24 by 24 black icon of a picture frame with a curved rotation arrow in its open
 * top-right corner, and caches it. Reads return the cached vector when there is one; otherwise
 * three filled paths are built and stored before being returned.
 */
package com.garmin.android.apps.icon.gdsicons.app

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.PathBuilder
import androidx.compose.ui.unit.dp
import com.garmin.android.apps.icon.gdsicons.AppGroup

/**
 * Cache for this icon, separate from the other icons' caches and shared across all AppGroup
 * receivers.
 */
var photoRotate: ImageVector? = null

public val AppGroup.PhotoRotate: ImageVector
    get() {
        photoRotate?.let { return it }
        // Both arrow edges are quarter circles about (15, 11), with radii 5.25 and 6.75. Each is
        // one cubic whose control points lie about 0.5523 of the radius from its ends, for example
        // 15 + 5.25 × 0.5523 ≈ 17.8995. The frame's top edge stops at x 9.8 and its right edge
        // starts at y 13.07 to leave room for the arrow.
        return ImageVector.Builder(
            name = "PhotoRotate",
            defaultWidth = 24f.dp,
            defaultHeight = 24f.dp,
            viewportWidth = 24f,
            viewportHeight = 24f,
            autoMirror = true,
        ).apply {
            // Picture frame, open at the top right
            addPath(
                pathData = PathBuilder().moveTo(18f, 18.9736f)
                    .horizontalLineTo(5f).verticalLineTo(5.9965f).horizontalLineTo(9.8f)
                    .verticalLineTo(4f).horizontalLineTo(3f).verticalLineTo(21f).horizontalLineTo(20f)
                    .verticalLineTo(13.0667f).horizontalLineTo(18f).verticalLineTo(18.9736f)
                    .close().nodes,
                fill = SolidColor(Color(0xFF000000)),
            )

            // Mountains
            addPath(
                pathData = PathBuilder().moveTo(7f, 13.4832f).lineTo(9.5f, 9.9894f)
                    .lineTo(12.5f, 13.9824f).lineTo(14f, 12.485f)
                    .lineTo(16f, 14.9804f).verticalLineTo(16.977f).horizontalLineTo(7f)
                    .verticalLineTo(13.4832f).close().nodes,
                fill = SolidColor(Color(0xFF000000)),
            )

            // Rotation arrow
            addPath(
                pathData = PathBuilder().moveTo(15f, 3f).lineTo(12f, 5f)
                    .lineTo(15f, 7f).verticalLineTo(5.75f).curveTo(17.8995f, 5.75f, 20.25f, 8.1005f, 20.25f, 11f)
                    .horizontalLineTo(21.75f)
                    .curveTo(21.75f, 7.2721f, 18.7279f, 4.25f, 15f, 4.25f)
                    .verticalLineTo(3f).close().nodes,
                fill = SolidColor(Color(0xFF000000)),
            )

        }.build().also { photoRotate = it }
    }
