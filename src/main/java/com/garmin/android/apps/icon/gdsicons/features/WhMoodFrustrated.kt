/*
 * Builds the WhMoodFrustrated vector on first read and caches it for later reads. The even-odd
 * path cuts three holes into a solid radius-10 circle: two outlines that each join a disc to a
 * slanted rounded bar, and an upward-bowed band. Coordinates carry two decimals, so some subpaths
 * end with a 0.01 step back to their start.
 */
package com.garmin.android.apps.icon.gdsicons.features

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathFillType
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.dp
import com.garmin.android.apps.icon.gdsicons.FeaturesGroup

public val FeaturesGroup.WhMoodFrustrated: ImageVector
    get() {
        if (_whMoodFrustrated != null) {
            // The assertion is needed because a mutable top-level property cannot be smart-cast
            // after the check.
            return _whMoodFrustrated!!
        }
        _whMoodFrustrated = ImageVector.Builder(
            name = "WhMoodFrustrated",
            defaultWidth = 24.0.dp,
            defaultHeight = 24.0.dp,
            viewportWidth = 24.0f,
            viewportHeight = 24.0f,
            autoMirror = true
        ).apply {
            path(
                fill = SolidColor(Color(0xFF000000)),
                pathFillType = PathFillType.EvenOdd,
            ) {
                // The circle is traced from its top point (12, 2) through left, bottom and right.
                // Even-odd filling does not depend on direction.
                moveTo(12.0f, 2.0f)
                curveTo(6.48f, 2.0f, 2.0f, 6.48f, 2.0f, 12.0f)
                curveTo(2.0f, 17.52f, 6.48f, 22.0f, 12.0f, 22.0f)
                curveTo(17.52f, 22.0f, 22.0f, 17.52f, 22.0f, 12.0f)
                curveTo(22.0f, 6.48f, 17.52f, 2.0f, 12.0f, 2.0f)
                close()
                // One outline wraps a disc near (8.74, 12.6) and a bar from (6.64, 10.0) to
                // (11.53, 12.41). As separate subpaths, their overlap would cancel under even-odd
                // filling.
                moveTo(7.17f, 12.59f)
                curveTo(7.17f, 11.98f, 7.51f, 11.46f, 8.02f, 11.2f)
                lineTo(6.85f, 10.63f)
                curveTo(6.62f, 10.52f, 6.52f, 10.24f, 6.64f, 10.0f)
                curveTo(6.75f, 9.77f, 7.03f, 9.67f, 7.27f, 9.79f)
                lineTo(11.32f, 11.78f)
                curveTo(11.55f, 11.89f, 11.65f, 12.17f, 11.53f, 12.41f)
                curveTo(11.42f, 12.64f, 11.14f, 12.74f, 10.9f, 12.62f)
                lineTo(10.27f, 12.31f)
                curveTo(10.29f, 12.4f, 10.3f, 12.5f, 10.3f, 12.6f)
                curveTo(10.3f, 13.46f, 9.6f, 14.16f, 8.74f, 14.16f)
                curveTo(7.88f, 14.16f, 7.18f, 13.46f, 7.18f, 12.6f)
                // A 0.01 step back to the start point (7.17, 12.59).
                lineTo(7.17f, 12.59f)
                close()
                // Band bowing upward from x 8.19 to 16.31, with its top edge at y 15.44 and its
                // ends near y 17.8.
                moveTo(16.3f, 17.62f)
                curveTo(16.13f, 17.82f, 15.83f, 17.84f, 15.64f, 17.67f)
                curveTo(14.72f, 16.87f, 13.52f, 16.38f, 12.21f, 16.38f)
                curveTo(10.9f, 16.38f, 9.76f, 16.84f, 8.85f, 17.6f)
                curveTo(8.65f, 17.77f, 8.36f, 17.74f, 8.19f, 17.54f)
                curveTo(8.02f, 17.34f, 8.05f, 17.05f, 8.25f, 16.88f)
                curveTo(9.32f, 15.98f, 10.71f, 15.44f, 12.21f, 15.44f)
                curveTo(13.71f, 15.44f, 15.18f, 16.01f, 16.26f, 16.96f)
                curveTo(16.46f, 17.13f, 16.48f, 17.43f, 16.31f, 17.62f)
                horizontalLineTo(16.3f)
                close()
                // Mirrored disc-and-bar outline, with the disc near (15.71, 12.58) and the bar
                // from (17.69, 9.98) to (12.8, 12.39).
                moveTo(17.48f, 10.62f)
                lineTo(16.37f, 11.16f)
                curveTo(16.9f, 11.41f, 17.27f, 11.95f, 17.27f, 12.58f)
                curveTo(17.27f, 13.44f, 16.57f, 14.14f, 15.71f, 14.14f)
                curveTo(14.85f, 14.14f, 14.15f, 13.44f, 14.15f, 12.58f)
                curveTo(14.15f, 12.46f, 14.16f, 12.34f, 14.19f, 12.23f)
                lineTo(13.43f, 12.6f)
                curveTo(13.2f, 12.71f, 12.92f, 12.62f, 12.8f, 12.39f)
                curveTo(12.69f, 12.16f, 12.78f, 11.88f, 13.01f, 11.76f)
                lineTo(17.06f, 9.77f)
                curveTo(17.29f, 9.66f, 17.57f, 9.75f, 17.69f, 9.98f)
                curveTo(17.8f, 10.21f, 17.71f, 10.49f, 17.48f, 10.61f)
                // A 0.01 step from y 10.61 back to the start at 10.62.
                verticalLineTo(10.62f)
                close()
            }
        }.build()
        return _whMoodFrustrated!!
    }

private var _whMoodFrustrated: ImageVector? = null
