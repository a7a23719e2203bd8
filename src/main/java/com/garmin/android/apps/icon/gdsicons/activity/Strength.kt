/*
 * Builds the Strength icon as one filled 24 by 24 vector and caches it in a private field, so only
 * the first read of the ActivityGroup extension runs the builder. The single path holds four
 * closed subpaths, all filled opaque black under the NonZero rule. Its end blocks sit
 * symmetrically about x = 12, spanning 3.5 to 5.5 on the left and 18.5 to 20.5 on the right (24 -
 * 20.5 = 3.5).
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
 * Null until the getter first builds the vector; after that, every read returns this same
 * instance.
 */
private var strength: ImageVector? = null

public val ActivityGroup.Strength: ImageVector
    get() {
        // The field is copied into a val so the null check can smart-cast, which a var field
        // cannot do.
        val current = strength
        if (current != null) return current

        // Default size and viewport are both 24, so path coordinates map one to one onto dp at
        // default size. autoMirror flips the icon in right-to-left layouts, and the trailing also
        // caches the result.
        return ImageVector.Builder(
            name = "Strength",
            defaultWidth = 24.dp,
            defaultHeight = 24.dp,
            viewportWidth = 24f,
            viewportHeight = 24f,
            autoMirror = true,
        ).apply {
            // stroke is null, so only the fill is drawn and the stroke settings have no visible
            // effect.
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
                moveTo(x = 21.5f, y = 13.0f)
                horizontalLineTo(x = 20.5f)
                verticalLineTo(y = 12.0f)
                // Each curve like this one turns a 0.5 by 0.5 corner, here from (20.5, 12.0) to
                // (20.0, 11.5), so the end blocks get rounded rather than square corners.
                curveTo(x1 = 20.5f, y1 = 11.7348f, x2 = 20.2652f, y2 = 11.5f, x3 = 20.0f, y3 = 11.5f)
                horizontalLineTo(x = 19.0f)
                curveTo(x1 = 18.7348f, y1 = 11.5f, x2 = 18.5f, y2 = 11.7348f, x3 = 18.5f, y3 = 12.0f)
                verticalLineTo(y = 13.0f)
                horizontalLineTo(x = 17.285f)
                // The diagonal runs from (17.285, 13.0) up to (13.75, 7.0); the matching left
                // diagonal runs from (10.25, 7.0) down to (6.75, 13.0).
                lineTo(x = 13.75f, y = 7.0f)
                horizontalLineTo(x = 10.25f)
                lineTo(x = 6.75f, y = 13.0f)
                horizontalLineTo(x = 5.5f)
                verticalLineTo(y = 12.0f)
                curveTo(x1 = 5.5f, y1 = 11.7348f, x2 = 5.2652f, y2 = 11.5f, x3 = 5.0f, y3 = 11.5f)
                horizontalLineTo(x = 4.0f)
                curveTo(x1 = 3.7348f, y1 = 11.5f, x2 = 3.5f, y2 = 11.7348f, x3 = 3.5f, y3 = 12.0f)
                verticalLineTo(y = 13.0f)
                horizontalLineTo(x = 2.5f)
                verticalLineTo(y = 14.0f)
                horizontalLineTo(x = 3.5f)
                verticalLineTo(y = 15.0f)
                curveTo(x1 = 3.5f, y1 = 15.2652f, x2 = 3.7348f, y2 = 15.5f, x3 = 4.0f, y3 = 15.5f)
                horizontalLineTo(x = 5.0f)
                curveTo(x1 = 5.2652f, y1 = 15.5f, x2 = 5.5f, y2 = 15.2652f, x3 = 5.5f, y3 = 15.0f)
                verticalLineTo(y = 14.0f)
                horizontalLineTo(x = 9.535f)
                // These three lines go out to (8.5, 21.5), drop to a point at (9.0, 22.0) and come
                // back to (9.5, 21.5), forming a pointed tip 1.0 wide. The steps after x 12.53
                // repeat the same tip at x 15.03.
                lineTo(x = 8.5f, y = 21.5f)
                lineTo(x = 9.0f, y = 22.0f)
                lineTo(x = 9.5f, y = 21.5f)
                lineTo(x = 11.4f, y = 14.0f)
                horizontalLineTo(x = 12.53f)
                lineTo(x = 14.53f, y = 21.5f)
                lineTo(x = 15.03f, y = 22.0f)
                lineTo(x = 15.53f, y = 21.5f)
                lineTo(x = 14.465f, y = 14.0f)
                horizontalLineTo(x = 18.5f)
                verticalLineTo(y = 15.0f)
                curveTo(x1 = 18.5f, y1 = 15.2652f, x2 = 18.7348f, y2 = 15.5f, x3 = 19.0f, y3 = 15.5f)
                horizontalLineTo(x = 20.0f)
                curveTo(x1 = 20.2652f, y1 = 15.5f, x2 = 20.5f, y2 = 15.2652f, x3 = 20.5f, y3 = 15.0f)
                verticalLineTo(y = 14.0f)
                horizontalLineTo(x = 21.5f)
                verticalLineTo(y = 13.0f)
                close()
                // Second subpath: a small closed region whose base lies on y = 13.0 between x 7.83
                // and 9.665, bounded above by two curves that meet at (10.0, 10.03).
                moveTo(x = 9.665f, y = 13.0f)
                horizontalLineTo(x = 7.83f)
                curveTo(x1 = 7.98f, y1 = 12.77f, x2 = 9.735f, y2 = 9.865f, x3 = 10.0f, y3 = 10.03f)
                curveTo(x1 = 10.0f, y1 = 11.0286f, x2 = 9.8046f, y2 = 12.0122f, x3 = 9.665f, y3 = 13.0f)
                close()
                // The third subpath roughly mirrors the second across x = 12, with its base on y =
                // 13.0 between 14.325 and 16.18. Because every subpath shares this path's NonZero
                // rule, whether these areas show as holes depends on their winding relative to the
                // outline.
                moveTo(x = 14.325f, y = 13.0f)
                curveTo(x1 = 14.1996f, y1 = 12.0562f, x2 = 14.0f, y2 = 11.0981f, x3 = 14.0f, y3 = 10.145f)
                curveTo(x1 = 14.0f, y1 = 10.05f, x2 = 14.045f, y2 = 9.985f, x3 = 14.18f, y3 = 10.1f)
                curveTo(x1 = 14.705f, y1 = 10.56f, x2 = 16.075f, y2 = 12.865f, x3 = 16.18f, y3 = 13.0f)
                horizontalLineTo(x = 14.325f)
                close()
                // The last subpath has six curves that start and end at (12.0, 6.0), tracing a
                // closed loop that spans about x 10 to 14 and y 2 to 6.
                moveTo(x = 12.0f, y = 6.0f)
                curveTo(x1 = 12.3956f, y1 = 6.0f, x2 = 12.7822f, y2 = 5.8827f, x3 = 13.1111f, y3 = 5.6629f)
                curveTo(x1 = 13.7689f, y1 = 5.2234f, x2 = 14.1159f, y2 = 4.3857f, x3 = 13.9616f, y3 = 3.6098f)
                curveTo(x1 = 13.8072f, y1 = 2.8339f, x2 = 13.1661f, y2 = 2.1928f, x3 = 12.3902f, y3 = 2.0384f)
                curveTo(x1 = 12.0022f, y1 = 1.9613f, x2 = 11.6001f, y2 = 2.0009f, x3 = 11.2346f, y3 = 2.1522f)
                curveTo(x1 = 10.5037f, y1 = 2.455f, x2 = 10.0f, y2 = 3.2089f, x3 = 10.0f, y3 = 4.0f)
                curveTo(x1 = 10.0f, y1 = 5.0893f, x2 = 10.9107f, y2 = 6.0f, x3 = 12.0f, y3 = 6.0f)
                close()
            }
        }.build().also { strength = it }
    }
