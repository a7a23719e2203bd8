/*
 * Builds a 24 by 24 black icon on first access and keeps it in a file-private variable, so later
 * reads return the same ImageVector instance. A single filled path holds six subpaths: a toothed
 * outer ring, then five inner wedge segments around the centre. The outer ring winds
 * counterclockwise on screen and each wedge winds clockwise, so under the NonZero fill rule the
 * wedges cancel the ring's winding and show as holes. Reversing the order of points in any wedge
 * would fill it in solid.
 */
package com.garmin.android.apps.icon.gdsicons.app

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathFillType.Companion.NonZero
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.StrokeCap.Companion.Butt
import androidx.compose.ui.graphics.StrokeJoin.Companion.Miter
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.dp
import com.garmin.android.apps.icon.gdsicons.AppGroup

/**
 * Cache for the built icon; it stays null until the getter below first runs.
 */
private var shifting: ImageVector? = null

public val AppGroup.Shifting: ImageVector
    get() {
        // Once the vector has been built, every later read skips the builder and returns the
        // cached instance.
        if (shifting != null) {
            return shifting!!
        }
        // The viewport matches the default size, so one path unit equals one dp at 24.dp. With
        // autoMirror set, Compose flips the icon horizontally in right-to-left layouts.
        shifting = ImageVector.Builder(
            name = "Shifting",
            defaultWidth = 24.dp,
            defaultHeight = 24.dp,
            viewportWidth = 24f,
            viewportHeight = 24f,
            autoMirror = true,
        ).apply {
            // Stroke is null, so the stroke width, cap, join and miter values draw nothing; only
            // the opaque black fill is visible.
            path(
                fill = SolidColor(Color(0xFF000000)),
                fillAlpha = 1f,
                stroke = null,
                strokeAlpha = 1f,
                strokeLineWidth = 0f,
                strokeLineCap = Butt,
                strokeLineJoin = Miter,
                strokeLineMiter = 4f,
                pathFillType = NonZero,
            ) {
                // Outer gear shape
                moveTo(20.222f, 9.778f)
                // Relative commands add to the current point: starting at (20.222, 9.778), this
                // arc ends at (19.722, 8.5).
                arcToRelative(8.328f, 8.328f, 0f, isMoreThanHalf = false, isPositiveArc = false, -0.5f, -1.278f)
                lineTo(21f, 7.556f)
                // From the absolute point (21, 7.556), this step reaches (20.333, 6.444); teeth
                // alternate absolute and relative coordinates, so changing one absolute point
                // shifts every later relative step that follows it.
                lineToRelative(-0.667f, -1.112f)
                lineToRelative(-1.389f, 0.667f)
                arcToRelative(8.5f, 8.5f, 0f, isMoreThanHalf = false, isPositiveArc = false, -0.888f, -1.055f)
                lineToRelative(0.888f, -1.278f)
                lineToRelative(-1f, -0.834f)
                lineToRelative(-1.11f, 1.112f)
                lineToRelative(-1.167f, -0.723f)
                lineToRelative(0.389f, -1.5f)
                lineToRelative(-1.278f, -0.444f)
                lineToRelative(-0.611f, 1.389f)
                lineToRelative(-1.39f, -0.222f)
                lineTo(12.612f, 2f)
                // The horizontal step moves x from 12.612 to 11.334 at y = 2, which forms the flat
                // top of the upper tooth.
                horizontalLineToRelative(-1.278f)
                lineToRelative(-0.11f, 1.556f)
                lineToRelative(-1.39f, 0.222f)
                lineToRelative(-0.666f, -1.39f)
                lineToRelative(-1.223f, 0.445f)
                lineToRelative(0.39f, 1.5f)
                lineToRelative(-1.167f, 0.723f)
                lineTo(6f, 3.944f)
                lineToRelative(-0.944f, 0.834f)
                lineToRelative(0.888f, 1.278f)
                arcToRelative(8.5f, 8.5f, 0f, isMoreThanHalf = false, isPositiveArc = false, -0.888f, 1.055f)
                lineTo(3.61f, 6.5f)
                lineTo(3f, 7.611f)
                lineToRelative(1.278f, 0.889f)
                arcToRelative(8.333f, 8.333f, 0f, isMoreThanHalf = false, isPositiveArc = false, -0.5f, 1.278f)
                lineToRelative(-1.556f, -0.111f)
                curveToRelative(-0.055f, 0.389f, -0.166f, 0.833f, -0.222f, 1.277f)
                lineToRelative(1.5f, 0.39f)
                curveToRelative(0f, 0.222f, -0.056f, 0.444f, -0.056f, 0.666f)
                curveToRelative(-0.009f, 0.224f, 0.01f, 0.448f, 0.056f, 0.667f)
                lineTo(2f, 13.11f)
                curveToRelative(0.056f, 0.445f, 0.167f, 0.833f, 0.222f, 1.278f)
                lineToRelative(1.556f, -0.167f)
                curveToRelative(0.132f, 0.439f, 0.299f, 0.866f, 0.5f, 1.278f)
                lineTo(3f, 16.444f)
                lineToRelative(0.667f, 1.112f)
                lineToRelative(1.389f, -0.667f)
                curveToRelative(0.267f, 0.375f, 0.564f, 0.728f, 0.888f, 1.055f)
                lineToRelative(-0.888f, 1.334f)
                lineToRelative(1f, 0.833f)
                lineTo(7.166f, 19f)
                lineToRelative(1.223f, 0.667f)
                lineToRelative(-0.389f, 1.5f)
                lineToRelative(1.222f, 0.444f)
                lineToRelative(0.667f, -1.389f)
                lineToRelative(1.333f, 0.222f)
                lineTo(11.39f, 22f)
                horizontalLineToRelative(1.278f)
                lineToRelative(0.11f, -1.556f)
                lineToRelative(1.334f, -0.222f)
                lineToRelative(0.722f, 1.39f)
                lineToRelative(1.223f, -0.445f)
                lineToRelative(-0.39f, -1.5f)
                lineTo(16.89f, 19f)
                lineTo(18f, 20.056f)
                lineToRelative(0.944f, -0.834f)
                lineToRelative(-0.888f, -1.278f)
                arcToRelative(8.52f, 8.52f, 0f, isMoreThanHalf = false, isPositiveArc = false, 0.888f, -1.055f)
                lineToRelative(1.445f, 0.611f)
                lineToRelative(0.611f, -1.111f)
                lineToRelative(-1.278f, -0.889f)
                arcToRelative(8.27f, 8.27f, 0f, isMoreThanHalf = false, isPositiveArc = false, 0.5f, -1.278f)
                lineToRelative(1.556f, 0.111f)
                curveToRelative(0.055f, -0.389f, 0.166f, -0.833f, 0.222f, -1.277f)
                lineToRelative(-1.5f, -0.39f)
                curveToRelative(0f, -0.222f, 0.056f, -0.444f, 0.056f, -0.666f)
                // A radius of 2.715 easily exceeds half the chord, which is about 0.669 for
                // (-0.056, -0.667), so the arc is drawn at the given radius without being scaled
                // up.
                arcToRelative(2.715f, 2.715f, 0f, isMoreThanHalf = false, isPositiveArc = false, -0.056f, -0.667f)
                lineToRelative(1.5f, -0.444f)
                curveToRelative(-0.056f, -0.445f, -0.167f, -0.833f, -0.222f, -1.278f)
                lineToRelative(-1.556f, 0.167f)
                // Closing joins the last tooth back to the starting point (20.222, 9.778).
                close()
                // Outer gear shape end
                // Bottom segment
                moveTo(12.833f, 18.611f)
                verticalLineToRelative(-4f)
                arcToRelative(2.778f, 2.778f, 0f, isMoreThanHalf = false, isPositiveArc = false, 1.445f, -1f)
                lineToRelative(3.778f, 1.222f)
                arcToRelative(6.667f, 6.667f, 0f, isMoreThanHalf = false, isPositiveArc = true, -5.167f, 3.778f)
                horizontalLineToRelative(-0.056f)
                close()
                // Bottom segment end
                // Lower left segment
                moveTo(6f, 14.833f)
                lineToRelative(3.778f, -1.222f)
                curveToRelative(0.36f, 0.48f, 0.867f, 0.832f, 1.444f, 1f)
                verticalLineToRelative(4f)
                arcToRelative(6.666f, 6.666f, 0f, isMoreThanHalf = false, isPositiveArc = true, -5.166f, -3.778f)
                lineTo(6f, 14.833f)
                close()
                // Lower left segment end
                // Upper left segment
                moveTo(7.5f, 7.167f)
                lineTo(9.778f, 10.333f)
                // This arc uses absolute coordinates and ends at (9.222, 12). The next relative
                // line therefore starts from there and reaches (5.444, 13.278).
                arcTo(2.778f, 2.778f, 0f, isMoreThanHalf = false, isPositiveArc = false, 9.222f, 12f)
                lineToRelative(-3.778f, 1.278f)
                arcToRelative(6.722f, 6.722f, 0f, isMoreThanHalf = false, isPositiveArc = true, 2f, -6.111f)
                lineTo(7.5f, 7.167f)
                close()
                // Upper left segment end
                // Top segment
                moveTo(15.222f, 6.167f)
                lineTo(12.89f, 9.389f)
                lineTo(12f, 9.222f)
                lineToRelative(-0.889f, 0.167f)
                lineToRelative(-2.333f, -3.222f)
                // After the steps above the point is (8.778, 6.167), so the +6.444 chord lands
                // exactly on the start (15.222, 6.167).
                arcToRelative(6.667f, 6.667f, 0f, isMoreThanHalf = false, isPositiveArc = true, 6.444f, 0f)
                close()
                // Top segment end
                // Right segment
                moveTo(18.667f, 12f)
                arcToRelative(6.67f, 6.67f, 0f, isMoreThanHalf = false, isPositiveArc = true, -0.111f, 1.278f)
                lineTo(14.778f, 12f)
                curveToRelative(0f, -0.601f, -0.195f, -1.186f, -0.556f, -1.667f)
                lineToRelative(2.334f, -3.222f)
                arcTo(6.669f, 6.669f, 0f, isMoreThanHalf = false, isPositiveArc = true, 18.666f, 12f)
                // Right segment end
            }
        }.build()
        // Non-null by construction, since the assignment above has just stored the built vector.
        return shifting!!
    }
