/*
 * Builds a 24 by 24 dp vector icon from four black filled paths on the first call and keeps it in
 * a file-private cache, so every later call returns that same ImageVector instance. The extension
 * function checks the cache, otherwise runs ImageVector.Builder, adds the paths in order and
 * stores the built result before returning it. Every path uses even-odd filling, which matters
 * only for the last one, whose inner subpath becomes a hole.
 */
package com.garmin.android.apps.icon.gdsicons.features

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathFillType
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.StrokeJoin
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.PathData
import androidx.compose.ui.unit.Dp
import com.garmin.android.apps.icon.gdsicons.FeaturesGroup

/**
 * Returns the cached icon when one exists; otherwise builds it once, stores it in cachedIcon and
 * returns that. The body never reads the receiver, so every FeaturesGroup gets the same instance.
 */
fun FeaturesGroup.createWhSymptomsAcne(): ImageVector {
    // A non-null cache returns at once without rebuilding the path data; on the first call the
    // field is null and control falls through to the builder.
    cachedIcon?.let {
        return it
    }

    // Viewport and default size are both 24, so one path unit is one dp at default size; drawn at
    // 48 dp, the point (12.0562, 2.0) lands at (24.11, 4.0). autoMirror lets Compose flip the icon
    // horizontally in right-to-left layouts.
    cachedIcon = ImageVector.Builder(
        name = "WhSymptomsAcne",
        defaultWidth = Dp(24.0f),
        defaultHeight = Dp(24.0f),
        viewportWidth = 24.0f,
        viewportHeight = 24.0f,
        autoMirror = true
    ).apply {
        // First path: a slanted capsule whose straight edges run from about (6.12, 4.69) to (9.18,
        // 7.30) and from (8.81, 7.73) back to (5.75, 5.11), with cubic curves rounding both ends.
        addPath(
            pathData = PathData {
                moveTo(x = 5.7193f, y = 4.7159f)
                // Each curveTo is a cubic Bézier from the current point through two control points
                // to (x3, y3); this one rounds the upper-left end from (5.72, 4.72) to (6.12,
                // 4.69).
                curveTo(
                    x1 = 5.8204f, y1 = 4.5982f,
                    x2 = 5.9979f, y2 = 4.5846f,
                    x3 = 6.1158f, y3 = 4.6854f
                )
                lineTo(x = 9.1775f, y = 7.3031f)
                curveTo(
                    x1 = 9.2955f, y1 = 7.4039f,
                    x2 = 9.3091f, y2 = 7.581f,
                    x3 = 9.2081f, y3 = 7.6987f
                )
                curveTo(
                    x1 = 9.107f, y1 = 7.8163f,
                    x2 = 8.9294f, y2 = 7.83f,
                    x3 = 8.8115f, y3 = 7.7291f
                )
                lineTo(x = 5.7498f, y = 5.1115f)
                curveTo(
                    x1 = 5.6318f, y1 = 5.0107f,
                    x2 = 5.6182f, y2 = 4.8335f,
                    x3 = 5.7193f, y3 = 4.7159f
                )
                // The last curve already ends at the start point (5.7193, 4.7159), so close() adds
                // no visible edge.
                close()
            },
            fill = SolidColor(Color(0xFF000000)),
            stroke = null,
            fillAlpha = 1.0f,
            strokeAlpha = 1.0f,
            strokeLineWidth = 0.0f,
            strokeLineCap = StrokeCap.Butt,
            strokeLineJoin = StrokeJoin.Miter,
            strokeLineMiter = 4.0f,
            pathFillType = PathFillType.EvenOdd,
        )
        // Mirrors the first path across x = 12.0562, the centre line of the third path. Each x
        // here is 24.1124 minus the matching x above, for example 5.7193 + 18.3931 = 24.1124, with
        // y unchanged and the point order reversed.
        addPath(
            pathData = PathData {
                moveTo(x = 18.3931f, y = 4.7159f)
                curveTo(
                    x1 = 18.4942f, y1 = 4.8335f,
                    x2 = 18.4805f, y2 = 5.0107f,
                    x3 = 18.3626f, y3 = 5.1115f
                )
                lineTo(x = 15.3009f, y = 7.7291f)
                curveTo(
                    x1 = 15.183f, y1 = 7.83f,
                    x2 = 15.0054f, y2 = 7.8163f,
                    x3 = 14.9043f, y3 = 7.6987f
                )
                curveTo(
                    x1 = 14.8033f, y1 = 7.581f,
                    x2 = 14.8169f, y2 = 7.4039f,
                    x3 = 14.9349f, y3 = 7.3031f
                )
                lineTo(x = 17.9966f, y = 4.6854f)
                curveTo(
                    x1 = 18.1145f, y1 = 4.5846f,
                    x2 = 18.2921f, y2 = 4.5982f,
                    x3 = 18.3931f, y3 = 4.7159f
                )
                close()
            },
            fill = SolidColor(Color(0xFF000000)),
            stroke = null,
            fillAlpha = 1.0f,
            strokeAlpha = 1.0f,
            strokeLineWidth = 0.0f,
            strokeLineCap = StrokeCap.Butt,
            strokeLineJoin = StrokeJoin.Miter,
            strokeLineMiter = 4.0f,
            pathFillType = PathFillType.EvenOdd,
        )
        // Third path: a vertical capsule 0.5625 wide (x 11.775 to 12.3375), centred on x = 12.0562
        // and running from y = 2.0 down to y = 6.7062, with each end rounded by a pair of curves.
        addPath(
            pathData = PathData {
                moveTo(x = 12.0562f, y = 2.0f)
                curveTo(
                    x1 = 12.2115f, y1 = 2.0f,
                    x2 = 12.3375f, y2 = 2.1256f,
                    x3 = 12.3375f, y3 = 2.2806f
                )
                // verticalLineTo keeps x at 12.3375 and draws the straight right side; the left
                // side comes back up further on.
                verticalLineTo(y = 6.4256f)
                curveTo(
                    x1 = 12.3375f, y1 = 6.5805f,
                    x2 = 12.2115f, y2 = 6.7062f,
                    x3 = 12.0562f, y3 = 6.7062f
                )
                curveTo(
                    x1 = 11.9009f, y1 = 6.7062f,
                    x2 = 11.775f, y2 = 6.5805f,
                    x3 = 11.775f, y3 = 6.4256f
                )
                verticalLineTo(y = 2.2806f)
                curveTo(
                    x1 = 11.775f, y1 = 2.1256f,
                    x2 = 11.9009f, y2 = 2.0f,
                    x3 = 12.0562f, y3 = 2.0f
                )
                close()
            },
            fill = SolidColor(Color(0xFF000000)),
            stroke = null,
            fillAlpha = 1.0f,
            strokeAlpha = 1.0f,
            strokeLineWidth = 0.0f,
            strokeLineCap = StrokeCap.Butt,
            strokeLineJoin = StrokeJoin.Miter,
            strokeLineMiter = 4.0f,
            pathFillType = PathFillType.EvenOdd,
        )
        // Outer outline of the fourth path: a straight top edge along y = 11.5558 out to x =
        // 3.1303, a rounded lower outline that reaches y = 22 near x = 12, a climb back to the
        // same line at x = 20.8698, a run in to x = 16.5268, then a dome over the middle peaking
        // at (12.022, 8.2634).
        addPath(
            pathData = PathData {
                moveTo(x = 7.5452f, y = 11.4842f)
                curveTo(
                    x1 = 7.5332f, y1 = 11.5077f,
                    x2 = 7.5227f, y2 = 11.5316f,
                    x3 = 7.5137f, y3 = 11.5558f
                )
                horizontalLineTo(x = 3.1303f)
                curveTo(
                    x1 = 3.0515f, y1 = 12.0339f,
                    x2 = 2.9998f, y2 = 12.5215f,
                    x3 = 2.9998f, y3 = 13.022f
                )
                curveTo(
                    x1 = 2.9998f, y1 = 17.9801f,
                    x2 = 7.0295f, y2 = 22.0f,
                    x3 = 11.9998f, y3 = 22.0f
                )
                curveTo(
                    x1 = 16.9706f, y1 = 22.0f,
                    x2 = 20.9998f, y2 = 17.9801f,
                    x3 = 20.9998f, y3 = 13.022f
                )
                curveTo(
                    x1 = 20.9998f, y1 = 12.5215f,
                    x2 = 20.9486f, y2 = 12.0339f,
                    x3 = 20.8698f, y3 = 11.5558f
                )
                horizontalLineTo(x = 16.5268f)
                curveTo(
                    x1 = 16.5163f, y1 = 11.5246f,
                    x2 = 16.5033f, y2 = 11.4937f,
                    x3 = 16.4878f, y3 = 11.4635f
                )
                curveTo(
                    x1 = 15.6213f, y1 = 9.7754f,
                    x2 = 14.1785f, y2 = 8.2634f,
                    x3 = 12.022f, y3 = 8.2634f
                )
                curveTo(
                    x1 = 9.8566f, y1 = 8.2634f,
                    x2 = 8.4106f, y2 = 9.7868f,
                    x3 = 7.5452f, y3 = 11.4842f
                )
                close()
                // A second subpath lies inside the dome. Under even-odd filling, points inside
                // both outlines stay unfilled, so this region shows as a hole.
                moveTo(x = 12.022f, y = 9.6039f)
                curveTo(
                    x1 = 10.7745f, y1 = 9.6039f,
                    x2 = 9.7856f, y2 = 10.3582f,
                    x3 = 9.044f, y3 = 11.5558f
                )
                horizontalLineTo(x = 9.088f)
                // The control y of 13.2465 lies below the line y = 11.5558, so the hole's lower
                // edge sags between x = 9.088 and x = 14.9762.
                curveTo(
                    x1 = 9.088f, y1 = 11.5558f,
                    x2 = 11.8324f, y2 = 13.2465f,
                    x3 = 14.9762f, y3 = 11.5558f
                )
                lineTo(x = 14.9994f, y = 11.5558f)
                curveTo(
                    x1 = 14.2575f, y1 = 10.3581f,
                    x2 = 13.2691f, y2 = 9.6039f,
                    x3 = 12.022f, y3 = 9.6039f
                )
                close()
            },
            fill = SolidColor(Color(0xFF000000)),
            stroke = null,
            fillAlpha = 1.0f,
            strokeAlpha = 1.0f,
            strokeLineWidth = 0.0f,
            strokeLineCap = StrokeCap.Butt,
            strokeLineJoin = StrokeJoin.Miter,
            strokeLineMiter = 4.0f,
            pathFillType = PathFillType.EvenOdd,
        )
    }.build()

    // The field was just assigned a non-null value, but Kotlin does not smart-cast a mutable
    // top-level property, so the !! is needed.
    return cachedIcon!!
}

/**
 * File-private cache for the built icon. It is null until the first call finishes, and no code in
 * this file clears it.
 */
private var cachedIcon: ImageVector? = null
