/*
 * Lazily builds and caches a 24 × 24 image from two filled paths painted in order. The first is a
 * radius-4 circle centred at (18, 6). The second holds three bars whose right-hand parts are cut
 * back by arcs to leave a gap around that circle. The getter builds on first read and returns the
 * stored instance afterwards.
 */
package com.garmin.android.apps.icon.gdsicons.app

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathFillType.Companion.EvenOdd
import androidx.compose.ui.graphics.PathFillType.Companion.NonZero
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.StrokeCap.Companion.Butt
import androidx.compose.ui.graphics.StrokeJoin.Companion.Miter
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.dp
import com.garmin.android.apps.icon.gdsicons.AppGroup

private var _FilterOn: ImageVector? = null

public val AppGroup.FilterOn: ImageVector
    get() {
        if (_FilterOn != null) {
            return _FilterOn!!
        }
        _FilterOn = ImageVector.Builder(
            name = "FilterOn",
            defaultWidth = 24.dp,
            defaultHeight = 24.dp,
            viewportWidth = 24f,
            viewportHeight = 24f,
            autoMirror = true
        ).apply {
            path(
                fill = SolidColor(Color(0xFF000000)),
                stroke = null,
                strokeLineWidth = 0f,
                strokeLineCap = Butt,
                strokeLineJoin = Miter,
                strokeLineMiter = 4f,
                pathFillType = NonZero
            ) {
                moveTo(22.0f, 6.0f)
                // Two half-circle arcs of radius 4, from (22, 6) to (14, 6) and back, form the
                // whole circle spanning x 14 to 22 and y 2 to 10.
                arcToRelative(4.0f, 4.0f, 0.0f, true, true, -8.0f, 0.0f)
                arcToRelative(4.0f, 4.0f, 0.0f, false, true, 8.0f, 0.0f)
                close()
            }
            // Contours in this path are wound in mixed directions; EvenOdd fills each of these
            // non-overlapping ones regardless of direction.
            path(
                fill = SolidColor(Color(0xFF000000)),
                stroke = null,
                strokeLineWidth = 0f,
                strokeLineCap = Butt,
                strokeLineJoin = Miter,
                strokeLineMiter = 4f,
                pathFillType = EvenOdd
            ) {
                moveTo(12.544f, 3.5f)
                lineTo(2.0f, 3.5f)
                verticalLineToRelative(3.0f)
                horizontalLineToRelative(10.02f)
                // The top bar's bottom edge stops at x 12.02 and a radius-5.978 arc joins it to
                // (12.544, 3.5), leaving about 2 units to the circle, whose edge is at x ≈ 14.03
                // at y 6.5.
                arcToRelative(5.978f, 5.978f, 0.0f, false, true, 0.524f, -3.0f)
                close()
                // Fills the band y 3.5 to 6.5 from a radius-3.983 arc (x 14.03 at the bottom edge,
                // 14.876 at the top) out to x 22, which lies inside the circle drawn by the first
                // path.
                moveTo(22.0f, 6.0f)
                curveToRelative(0.0f, 0.17f, -0.01f, 0.336f, -0.03f, 0.5f)
                horizontalLineToRelative(-7.94f)
                arcToRelative(3.983f, 3.983f, 0.0f, false, true, 0.846f, -3.0f)
                horizontalLineToRelative(6.247f)
                curveToRelative(0.549f, 0.685f, 0.877f, 1.554f, 0.877f, 2.5f)
                close()
                // The middle bar's bottom edge reaches x 19, while its top edge stops at x 14.031
                // and an arc of radius 5.977 runs down to (18, 12), 2 units below the circle's
                // lowest point at y 10.
                moveTo(18.0f, 12.0f)
                curveToRelative(0.34f, 0.0f, 0.675f, -0.028f, 1.0f, -0.083f)
                lineTo(19.0f, 13.5f)
                lineTo(5.0f, 13.5f)
                verticalLineToRelative(-3.0f)
                horizontalLineToRelative(9.031f)
                arcTo(
                    5.977f,
                    5.977f,
                    0.0f,
                    false,
                    false,
                    18.0f,
                    12.0f
                )
                close()
                moveTo(16.0f, 20.5f)
                verticalLineToRelative(-3.0f)
                lineTo(8.0f, 17.5f)
                verticalLineToRelative(3.0f)
                horizontalLineToRelative(8.0f)
                close()
            }
        }.build()

        return _FilterOn!!
    }
