/*
 * Builds a 24 by 24 vector icon from one filled path and returns a single cached copy of it. The
 * ActivityGroup extension getter checks the private file-level field first. Only while that field
 * is still null does it run the ImageVector builder, store the result and return it, so later
 * reads get the same instance without rebuilding.
 */
package com.garmin.android.apps.icon.gdsicons.activity

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathFillType
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.StrokeJoin
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.dp
import com.garmin.android.apps.icon.gdsicons.ActivityGroup

/**
 * Holds the built icon after the first read. It is null until then, and the getter below is the
 * only code here that writes it.
 */
private var stairstepper: ImageVector? = null

public val ActivityGroup.Stairstepper: ImageVector
    get() {
        // Reading the mutable field once into a val lets the null check smart-cast the value,
        // which a var field itself cannot be.
        val current = stairstepper
        if (current != null) return current

        // Viewport and default size are both 24, so one path unit draws as one dp at default size,
        // and at 48.dp each unit becomes 2dp. autoMirror flips the drawing in right-to-left
        // layouts, and the trailing also stores the built vector before it is returned.
        return ImageVector.Builder(
            name = "Stairstepper",
            defaultWidth = 24.dp,
            defaultHeight = 24.dp,
            viewportWidth = 24f,
            viewportHeight = 24f,
            autoMirror = true,
        ).apply {
            // The fill is opaque black and stroke is null, so the stroke cap, join and miter
            // values have no visible effect. The three close() calls split this path into three
            // subpaths that share the NonZero fill rule.
            path(
                fill = SolidColor(Color(0xFF000000)),
                fillAlpha = 1.0f,
                stroke = null,
                strokeAlpha = 1.0f,
                strokeLineCap = StrokeCap.Butt,
                strokeLineJoin = StrokeJoin.Miter,
                strokeLineMiter = 4f,
                pathFillType = PathFillType.NonZero,
            ) {
                // First subpath: four curves that start and end at (10.205, 4.97), enclosing a
                // small loop between about x 9.0 and 12.0 and y 2.0 and 5.0.
                moveTo(x = 10.205f, y = 4.97f)
                curveTo(x1 = 11.265f, y1 = 5.17f, x2 = 12.175f, y2 = 4.26f, x3 = 11.97f, y3 = 3.2f)
                curveTo(x1 = 11.86f, y1 = 2.615f, x2 = 11.375f, y2 = 2.135f, x3 = 10.79f, y3 = 2.025f)
                curveTo(x1 = 9.73f, y1 = 1.825f, x2 = 8.825f, y2 = 2.735f, x3 = 9.025f, y3 = 3.795f)
                curveTo(x1 = 9.14f, y1 = 4.385f, x2 = 9.62f, y2 = 4.86f, x3 = 10.205f, y3 = 4.97f)
                close()
                moveTo(x = 20.055f, y = 5.86f)
                lineTo(x = 18.715f, y = 8.51f)
                lineTo(x = 16.0f, y = 8.505f)
                // verticalLineTo keeps the current x, so from (16.0, 8.505) this step goes
                // straight down to (16.0, 9.495); horizontalLineTo likewise keeps y.
                verticalLineTo(y = 9.495f)
                lineTo(x = 18.5f, y = 9.5f)
                verticalLineTo(y = 13.0f)
                horizontalLineTo(x = 16.53f)
                lineTo(x = 12.625f, y = 15.335f)
                lineTo(x = 13.935f, y = 12.03f)
                lineTo(x = 11.185f, y = 10.18f)
                lineTo(x = 11.495f, y = 8.53f)
                lineTo(x = 12.475f, y = 8.97f)
                horizontalLineTo(x = 15.095f)
                lineTo(x = 15.6f, y = 8.43f)
                lineTo(x = 13.02f, y = 7.955f)
                lineTo(x = 11.46f, y = 6.0f)
                horizontalLineTo(x = 9.38f)
                lineTo(x = 6.78f, y = 7.535f)
                lineTo(x = 5.51f, y = 10.95f)
                lineTo(x = 6.03f, y = 11.47f)
                lineTo(x = 7.83f, y = 8.53f)
                lineTo(x = 8.88f, y = 8.085f)
                // The first control point equals the current point (8.88, 8.085), so the curve
                // leaves toward the second control point.
                curveTo(x1 = 8.88f, y1 = 8.085f, x2 = 8.55f, y2 = 9.425f, x3 = 8.43f, y3 = 10.015f)
                curveTo(x1 = 8.325f, y1 = 10.535f, x2 = 8.305f, y2 = 10.98f, x3 = 8.57f, y3 = 11.2f)
                curveTo(x1 = 8.64f, y1 = 11.255f, x2 = 11.995f, y2 = 12.78f, x3 = 11.995f, y3 = 12.78f)
                lineTo(x = 11.5f, y = 16.01f)
                lineTo(x = 7.8f, y = 18.225f)
                lineTo(x = 9.885f, y = 14.84f)
                lineTo(x = 10.19f, y = 13.04f)
                lineTo(x = 8.35f, y = 12.26f)
                verticalLineTo(y = 14.825f)
                lineTo(x = 6.79f, y = 18.51f)
                lineTo(x = 6.99f, y = 18.705f)
                lineTo(x = 4.5f, y = 20.2f)
                lineTo(x = 4.495f, y = 18.3f)
                lineTo(x = 6.27f, y = 16.95f)
                lineTo(x = 5.665f, y = 16.155f)
                lineTo(x = 3.49f, y = 17.805f)
                lineTo(x = 3.5f, y = 22.0f)
                horizontalLineTo(x = 17.625f)
                curveTo(x1 = 19.01f, y1 = 22.0f, x2 = 19.5f, y2 = 21.495f, x3 = 19.5f, y3 = 20.075f)
                verticalLineTo(y = 9.175f)
                lineTo(x = 20.945f, y = 6.315f)
                // This returns exactly to the subpath's start at (20.055, 5.86), so the following
                // close() adds no extra edge.
                lineTo(x = 20.055f, y = 5.86f)
                close()
                // Third subpath: a region bounded by x 11.635 to 18.5 and y 16.805 to 21.0, with a
                // rounded corner at its lower right.
                moveTo(x = 18.5f, y = 20.075f)
                curveTo(x1 = 18.5f, y1 = 20.95f, x2 = 18.455f, y2 = 21.0f, x3 = 17.625f, y3 = 21.0f)
                horizontalLineTo(x = 11.635f)
                lineTo(x = 18.5f, y = 16.805f)
                verticalLineTo(y = 20.075f)
                close()
            }
        }.build().also { stairstepper = it }
    }
