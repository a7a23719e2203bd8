/*
 * Supplies a 24 by 24 vector icon as an ActivityGroup extension property, built on first read and
 * cached in a file-private variable. The builder gets four separately filled NonZero paths, none
 * of them stroked: a rounded shape near the top, a large angular outline with two triangles inside
 * it, and two zigzag bands below. Paths are painted in order, so a later one draws over an earlier
 * one wherever they meet.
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
 * The cache is checked first, so the path data below runs only while the cached value is null.
 */
val ActivityGroup.kayak: ImageVector get() {
    return _kayak ?: ImageVector.Builder(
        name = "Kayak",
        defaultWidth = 24.0.dp,
        defaultHeight = 24.0.dp,
        viewportWidth = 24f,
        viewportHeight = 24f,
        autoMirror = true
    ).apply {
        // Because stroke is null, the stroke alpha, width, cap, join and miter settings here and
        // in the later paths have no visible effect. Only the opaque black fill and the NonZero
        // rule shape the result.
        path(
            fill = SolidColor(Color(0xFF000000)),
            fillAlpha = 1f,
            stroke = null,
            strokeAlpha = 1f,
            strokeLineWidth = 0f,
            strokeLineCap = StrokeCap.Butt,
            strokeLineJoin = StrokeJoin.Miter,
            strokeLineMiter = 4f,
            pathFillType = PathFillType.NonZero
        ) {
            // Six cubic curves close back at (12.9045, 7.9673). The enclosed shape stays within x
            // 11.34 to 15.16 and y 4.32 to 8.08, the bounds of its points and control points.
            moveTo(x = 12.9045f, y = 7.9673f)
            curveTo(x1 = 12.5191f, y1 = 7.8929f, x2 = 12.1696f, y2 = 7.6918f, x3 = 11.9117f, y3 = 7.3959f)
            curveTo(x1 = 11.3873f, y1 = 6.7942f, x2 = 11.3388f, y2 = 5.8871f, x3 = 11.796f, y3 = 5.2329f)
            curveTo(x1 = 12.0208f, y1 = 4.9111f, x2 = 12.3468f, y2 = 4.6738f, x3 = 12.7221f, y3 = 4.5588f)
            curveTo(x1 = 13.4852f, y1 = 4.3248f, x2 = 14.3334f, y2 = 4.6499f, x3 = 14.7448f, y3 = 5.3338f)
            curveTo(x1 = 15.1562f, y1 = 6.0178f, x2 = 15.0457f, y2 = 6.9194f, x3 = 14.4814f, y3 = 7.4839f)
            curveTo(x1 = 14.0748f, y1 = 7.8906f, x2 = 13.4692f, y2 = 8.0762f, x3 = 12.9045f, y3 = 7.9673f)
            close()
        }
        path(
            fill = SolidColor(Color(0xFF000000)),
            fillAlpha = 1f,
            stroke = null,
            strokeAlpha = 1f,
            strokeLineWidth = 0f,
            strokeLineCap = StrokeCap.Butt,
            strokeLineJoin = StrokeJoin.Miter,
            strokeLineMiter = 4f,
            pathFillType = PathFillType.NonZero
        ) {
            // The outline starts at the upper right, zigzags to the far left edge at x = 2 and
            // returns, closing at its start point.
            moveTo(x = 21.3467f, y = 5.8567f)
            lineTo(x = 18.6332f, y = 6.711f)
            lineTo(x = 18.2919f, y = 7.4788f)
            lineTo(x = 13.0864f, y = 9.2121f)
            lineTo(x = 11.4472f, y = 8.52f)
            lineTo(x = 8.3316f, y = 8.0175f)
            lineTo(x = 6.2211f, y = 11.1834f)
            lineTo(x = 6.4572f, y = 11.4195f)
            lineTo(x = 5.2108f, y = 11.8345f)
            lineTo(x = 4.7136f, y = 11.6356f)
            lineTo(x = 2f, y = 12.5402f)
            lineTo(x = 2.6533f, y = 14.3492f)
            lineTo(x = 5.3166f, y = 13.4949f)
            lineTo(x = 5.6813f, y = 12.7374f)
            lineTo(x = 9.8588f, y = 11.3464f)
            lineTo(x = 8.7336f, y = 13.6959f)
            lineTo(x = 12f, y = 14.6507f)
            lineTo(x = 13.5075f, y = 11.6356f)
            lineTo(x = 15.6181f, y = 12.7412f)
            lineTo(x = 18.2814f, y = 8.5703f)
            lineTo(x = 18.791f, y = 8.3721f)
            lineTo(x = 19.2864f, y = 8.5703f)
            lineTo(x = 22f, y = 7.6658f)
            lineTo(x = 21.3467f, y = 5.8567f)
            close()
            // Under NonZero, a triangle lying inside the outer outline becomes a hole only if it
            // winds opposite to that outline. Reversing its point order would fill it instead.
            moveTo(x = 16.742f, y = 9.0544f)
            lineTo(x = 15.1156f, y = 10.6808f)
            lineTo(x = 14.204f, y = 9.8995f)
            lineTo(x = 16.742f, y = 9.0544f)
            close()
            moveTo(x = 10.3938f, y = 10.1087f)
            lineTo(x = 7.3852f, y = 11.1105f)
            lineTo(x = 8.9346f, y = 9.5251f)
            lineTo(x = 10.3938f, y = 10.1087f)
            close()
        }
        path(
            fill = SolidColor(Color(0xFF000000)),
            fillAlpha = 1f,
            stroke = null,
            strokeAlpha = 1f,
            strokeLineWidth = 0f,
            strokeLineCap = StrokeCap.Butt,
            strokeLineJoin = StrokeJoin.Miter,
            strokeLineMiter = 4f,
            pathFillType = PathFillType.NonZero
        ) {
            // The upper and lower edges of this band are the same zigzag shifted down by 1.0553 at
            // the shared x positions. For example, (7.0252, 16.912) pairs with (7.0252, 17.9673),
            // and (12.0503, 17.9673) pairs with (12.0503, 19.0226).
            moveTo(x = 17.578f, y = 16.912f)
            lineTo(x = 12.0503f, y = 17.9673f)
            lineTo(x = 7.0252f, y = 16.912f)
            lineTo(x = 2.9046f, y = 17.8166f)
            lineTo(x = 3.1558f, y = 18.8216f)
            lineTo(x = 7.0252f, y = 17.9673f)
            lineTo(x = 12.0503f, y = 19.0226f)
            lineTo(x = 17.578f, y = 17.9673f)
            lineTo(x = 20.8945f, y = 18.8216f)
            lineTo(x = 21.0955f, y = 17.8166f)
            lineTo(x = 17.578f, y = 16.912f)
            close()
        }
        path(
            fill = SolidColor(Color(0xFF000000)),
            fillAlpha = 1f,
            stroke = null,
            strokeAlpha = 1f,
            strokeLineWidth = 0f,
            strokeLineCap = StrokeCap.Butt,
            strokeLineJoin = StrokeJoin.Miter,
            strokeLineMiter = 4f,
            pathFillType = PathFillType.NonZero
        ) {
            // Same construction one band higher. At x 7.0251, 12.0502 and 17.5779 the two edges
            // again differ by 1.0553, and the subpath starts and ends at (12.0502, 15.706).
            moveTo(x = 12.0502f, y = 15.706f)
            lineTo(x = 17.5779f, y = 14.6507f)
            lineTo(x = 21.5477f, y = 15.6557f)
            lineTo(x = 21.3467f, y = 16.6608f)
            lineTo(x = 17.5779f, y = 15.706f)
            lineTo(x = 12.0502f, y = 16.7613f)
            lineTo(x = 7.0251f, y = 15.706f)
            lineTo(x = 2.7035f, y = 16.6608f)
            lineTo(x = 2.4522f, y = 15.6557f)
            lineTo(x = 7.0251f, y = 14.6507f)
            lineTo(x = 12.0502f, y = 15.706f)
            close()
        }
    }.build().also { _kayak = it }
}

/**
 * File-private, so each icon file keeps its own cache under its own name, set once by the getter's
 * also block.
 */
private var _kayak : ImageVector? = null
