/*
 * Supplies a 24 by 24 dp vector icon as an extension property on AppGroup, built once and then
 * served from a file-private cache. The getter returns the cached value when present; otherwise it
 * runs ImageVector.Builder with one black, unstroked path and stores the result before returning
 * it. The path has two subpaths, a toothed outer outline and a circle inside it, and the even-odd
 * fill leaves the circle unpainted.
 */
package com.garmin.android.apps.icon.gdsicons.app

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathFillType
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.StrokeJoin
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.dp
import com.garmin.android.apps.icon.gdsicons.AppGroup

// Built on first access, then reused.
private var settingsIcon: ImageVector? = null

val AppGroup.Settings: ImageVector
    get() {
        // Copying the cache into a local lets the null check smart-cast it, which a mutable
        // top-level property does not allow in place.
        val current = settingsIcon
        if (current != null) {
            return current
        } else {
            // Viewport and default size match, so one path unit is 1 dp at the default size;
            // autoMirror = true makes Compose flip the icon in right-to-left layouts. The trailing
            // also block writes the built vector to the cache.
            return ImageVector.Builder(name = "Settings",
                defaultWidth = 24.0.dp,
                defaultHeight = 24.0.dp,
                viewportWidth = 24.0f,
                viewportHeight = 24.0f,
                autoMirror = true).apply {
                // With stroke = null nothing is stroked, so the cap, join, miter and width values
                // have no visible effect. EvenOdd makes the inner circle a hole: points inside it
                // are enclosed by both subpaths, an even count, whichever way each one winds.
                path(fill = SolidColor(Color(0xFF000000)),
                    stroke = null,
                    strokeLineWidth = 0.0f,
                    strokeLineCap = StrokeCap.Butt,
                    strokeLineJoin = StrokeJoin.Miter,
                    strokeLineMiter = 4.0f,
                    pathFillType = PathFillType.EvenOdd) {
                // The outer outline starts on the right edge at (22, 13.483), steps to (22,
                // 10.528) and then to (19.059, 9.734). Straight runs then alternate with short
                // arcs and curves until the final lineTo returns to the start.
                moveTo(22.0f, 13.483f)
                verticalLineToRelative(-2.955f)
                lineToRelative(-2.941f, -0.794f)
                arcToRelative(7.657f,
                    7.657f,
                    0.0f,
                    false,
                    false,
                    -0.441f,
                    -1.089f)
                lineToRelative(1.553f, -2.672f)
                lineToRelative(-2.089f, -2.09f)
                lineToRelative(-2.676f, 1.554f)
                arcToRelative(7.16f,
                    7.16f,
                    0.0f,
                    isMoreThanHalf = false,
                    isPositiveArc = false,
                    -1.077f,
                    -0.447f)
                lineTo(13.547f, 2.0f)
                horizontalLineToRelative(-2.959f)
                lineToRelative(-0.8f, 3.002f)
                arcToRelative(7.58f,
                    7.58f,
                    0.0f,
                    false,
                    false,
                    -1.059f,
                    0.441f)
                lineTo(6.041f, 3.878f)
                lineTo(3.947f, 5.973f)
                lineTo(5.512f, 8.68f)
                curveToRelative(-0.165f, 0.33f, -0.3f, 0.683f, -0.418f, 1.036f)
                lineTo(2.0f, 10.511f)
                verticalLineToRelative(2.96f)
                lineToRelative(3.1f, 0.813f)
                curveToRelative(0.118f, 0.353f, 0.253f, 0.7f, 0.418f, 1.024f)
                lineToRelative(-1.583f, 2.707f)
                lineToRelative(2.094f, 2.096f)
                lineToRelative(2.712f, -1.572f)
                curveToRelative(0.335f, 0.17f, 0.677f, 0.318f, 1.035f, 0.436f)
                lineTo(10.571f, 22.0f)
                horizontalLineToRelative(2.953f)
                lineToRelative(0.8f, -3.008f)
                arcToRelative(7.58f,
                    7.58f,
                    0.0f,
                    false,
                    false,
                    1.058f,
                    -0.441f)
                lineToRelative(2.689f, 1.566f)
                lineToRelative(2.088f, -2.09f)
                lineToRelative(-1.553f, -2.684f)
                arcToRelative(7.6f,
                    7.6f,
                    0.0f,
                    false,
                    false,
                    0.441f,
                    -1.077f)
                lineTo(22.0f, 13.483f)
                close()
                // Inner circle of radius 5.296, centred near (12, 11.994): from (12, 17.291) the
                // quarter arcs pass (6.706, 11.994), (12, 6.697) and (17.294, 11.994), then return
                // to the start.
                moveTo(12.0f, 17.291f)
                arcToRelative(5.296f,
                    5.296f,
                    0.0f,
                    isMoreThanHalf = false,
                    isPositiveArc = true,
                    -5.294f,
                    -5.297f)
                arcTo(5.296f,
                    5.296f,
                    0.0f,
                    isMoreThanHalf = false,
                    isPositiveArc = true,
                    12.0f,
                    6.697f)
                arcToRelative(5.296f,
                    5.296f,
                    0.0f,
                    false,
                    true,
                    5.294f,
                    5.297f)
                arcTo(5.296f,
                    5.296f,
                    0.0f,
                    false,
                    true,
                    12.0f,
                    17.291f)
                close()
            }
            }.build()
                .also { settingsIcon = it }
        }
    }
