/*
 * Builds a 24 by 24 dp vector icon the first time ActivityGroup.Drive is read, then returns that
 * same ImageVector on every later read. The getter checks the private drive field; on a miss it
 * runs ImageVector.Builder with one filled path, builds it and stores the result before returning
 * it. The path is an outer circle with five smaller contours inside it, and the NonZero fill rule
 * turns those contours into cut-outs.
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
 * Stays null until the first read of the Drive getter, which is the only code in this file that
 * assigns it.
 */
private var drive: ImageVector? = null

val ActivityGroup.Drive: ImageVector
    get() {
        // Copying the mutable top-level field into a local lets the null check smart-cast it to a
        // non-null ImageVector.
        val cached = drive
        if (cached != null) {
            return cached
        }

        // The 24f viewport matches the 24 dp default size, so one path unit is one dp; autoMirror
        // = true lets Compose flip the drawing in right-to-left layouts.
        return ImageVector.Builder(
            name = "Drive",
            defaultWidth = 24.dp,
            defaultHeight = 24.dp,
            viewportWidth = 24f,
            viewportHeight = 24f,
            autoMirror = true,
        ).apply {
            // Stroke is null, so the line width, cap, join and miter values below have no visible
            // effect; only the black fill is drawn.
            path(
                fill = SolidColor(Color(0xFF000000)),
                fillAlpha = 1f,
                stroke = null,
                strokeAlpha = 1f,
                strokeLineWidth = 0f,
                strokeLineCap = StrokeCap.Butt,
                strokeLineJoin = StrokeJoin.Miter,
                strokeLineMiter = 4f,
                pathFillType = PathFillType.NonZero,
            ) {
                // Outer circle of radius 10 centred at (12, 12), made of four cubic quarter arcs
                // whose control points sit 5.5228 units out, which is 10 × 0.55228, the usual
                // Bézier factor for a quarter circle.
                moveTo(22f, 12f)
                curveTo(22f, 17.5228f, 17.5228f, 22f, 12f, 22f)
                curveTo(6.4771f, 22f, 2f, 17.5228f, 2f, 12f)
                curveTo(2f, 6.4771f, 6.4771f, 2f, 12f, 2f)
                curveTo(17.5228f, 2f, 22f, 6.4771f, 22f, 12f)
                close()
                // With NonZero, an inner contour is a hole only if it winds opposite to the outer
                // circle: this piece's corner points give a negative signed area against the
                // circle's positive one, so reversing its point order would fill it in.
                moveTo(17.794f, 17.8524f)
                lineTo(14.0114f, 15.0074f)
                curveTo(13.3866f, 15.4849f, 12.6057f, 15.7686f, 11.7579f, 15.7686f)
                curveTo(10.89f, 15.7686f, 10.0922f, 15.4713f, 9.4602f, 14.9732f)
                lineTo(6.0382f, 17.6813f)
                curveTo(7.5381f, 19.2548f, 9.6545f, 20.2353f, 12f, 20.2353f)
                curveTo(14.2593f, 20.2353f, 16.306f, 19.3255f, 17.794f, 17.8524f)
                close()
                moveTo(19.0192f, 16.3093f)
                curveTo(20.1679f, 14.4423f, 20.5204f, 12.1402f, 19.9945f, 10.0149f)
                lineTo(15.4715f, 11.9401f)
                curveTo(15.4872f, 12.4645f, 15.3914f, 12.9789f, 15.2054f, 13.4408f)
                lineTo(19.0192f, 16.3093f)
                close()
                moveTo(19.2937f, 8.1725f)
                curveTo(17.9156f, 5.5518f, 15.1665f, 3.7647f, 12f, 3.7647f)
                curveTo(8.8173f, 3.7647f, 6.0562f, 5.5702f, 4.6852f, 8.2129f)
                lineTo(8.6645f, 9.9959f)
                curveTo(9.3307f, 8.9968f, 10.4679f, 8.3381f, 11.7579f, 8.3381f)
                curveTo(13.0705f, 8.3381f, 14.2249f, 9.0201f, 14.8858f, 10.0487f)
                lineTo(19.2937f, 8.1725f)
                close()
                moveTo(3.9941f, 10.0616f)
                curveTo(3.5036f, 12.0948f, 3.8133f, 14.2887f, 4.8582f, 16.1033f)
                lineTo(8.2896f, 13.3878f)
                curveTo(8.1101f, 12.9216f, 8.0223f, 12.4006f, 8.0467f, 11.8775f)
                lineTo(3.9941f, 10.0616f)
                close()
                // Circle of radius about 1.75 around (11.76, 12.05); it winds the same way as the
                // four pieces above, so it is cut out as well.
                moveTo(10.0123f, 12.0533f)
                curveTo(10.0123f, 13.0168f, 10.7931f, 13.7989f, 11.7579f, 13.7989f)
                curveTo(12.7227f, 13.7989f, 13.5035f, 13.0168f, 13.5035f, 12.0533f)
                curveTo(13.5035f, 11.0905f, 12.7208f, 10.3077f, 11.7579f, 10.3077f)
                curveTo(10.795f, 10.3077f, 10.0123f, 11.0905f, 10.0123f, 12.0533f)
                close()
            }
        }.build()
            .also { drive = it }
    }
