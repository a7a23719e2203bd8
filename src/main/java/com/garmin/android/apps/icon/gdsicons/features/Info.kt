/*
 * Builds a 24 by 24 vector image on first access, stores it in a file-private variable, and
 * returns that cached instance on later reads of FeaturesGroup.Info. Three black paths are added
 * in order: two axis-aligned rectangles filled with NonZero, then a ring whose hole comes from the
 * EvenOdd fill rule. No autoMirror argument is passed, so the builder default of no mirroring
 * applies.
 */
package com.garmin.android.apps.icon.gdsicons.features

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathFillType
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.StrokeJoin
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.dp
import com.garmin.android.apps.icon.gdsicons.FeaturesGroup

/**
 * Stays null until the getter first runs; after that it keeps pointing at the same ImageVector.
 */
private var info: ImageVector? = null

public val FeaturesGroup.Info: ImageVector
    get() {
        if (info != null) {
            return info!!
        }
        info = ImageVector.Builder(
            name = "Info",
            defaultWidth = 24.dp,
            defaultHeight = 24.dp,
            viewportWidth = 24f,
            viewportHeight = 24f,
        ).apply {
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
                // A 2.22-unit square spanning x 11 to 13.22 and y 7 to 9.22, drawn with absolute
                // line commands.
                moveTo(11.0f, 7.0f)
                horizontalLineTo(13.22f)
                verticalLineTo(9.22f)
                horizontalLineTo(11.0f)
                verticalLineTo(7.0f)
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
                pathFillType = PathFillType.NonZero,
            ) {
                // A bar of the same 2.22 width from y 10.89 to 17, which leaves a gap of 1.67
                // below the square (10.89 minus 9.22).
                moveTo(11.0f, 10.89f)
                horizontalLineTo(13.22f)
                verticalLineTo(17.0f)
                horizontalLineTo(11.0f)
                verticalLineTo(10.89f)
                close()
            }
            // EvenOdd produces the ring. The outer circle of radius 10 and the inner circle of
            // radius 8.5, both centred on (12, 12), enclose the middle twice, so that area stays
            // unfilled and a band 1.5 units wide remains.
            path(
                fill = SolidColor(Color(0xFF000000)),
                fillAlpha = 1f,
                stroke = null,
                strokeAlpha = 1f,
                strokeLineWidth = 0f,
                strokeLineCap = StrokeCap.Butt,
                strokeLineJoin = StrokeJoin.Miter,
                strokeLineMiter = 4f,
                pathFillType = PathFillType.EvenOdd,
            ) {
                moveTo(12.0f, 2.0f)
                // Ten cubic Bézier segments approximate the outer circle through points such as
                // (12, 2), (2, 12) and (4.9289, 4.9289). The last point is 7.0711 from the centre
                // on each axis, which is 10 along the diagonal.
                curveTo(9.3478f, 2.0f, 6.8043f, 3.0536f, 4.9289f, 4.9289f)
                curveTo(3.0536f, 6.8043f, 2.0f, 9.3478f, 2.0f, 12.0f)
                curveTo(2.0f, 13.9778f, 2.5865f, 15.9112f, 3.6853f, 17.5557f)
                curveTo(4.7841f, 19.2002f, 6.3459f, 20.4819f, 8.1732f, 21.2388f)
                curveTo(10.0004f, 21.9957f, 12.0111f, 22.1937f, 13.9509f, 21.8078f)
                curveTo(15.8907f, 21.422f, 17.6725f, 20.4696f, 19.0711f, 19.0711f)
                curveTo(20.4696f, 17.6725f, 21.422f, 15.8907f, 21.8078f, 13.9509f)
                curveTo(22.1937f, 12.0111f, 21.9957f, 10.0004f, 21.2388f, 8.1732f)
                curveTo(20.4819f, 6.3459f, 19.2002f, 4.7841f, 17.5557f, 3.6853f)
                curveTo(15.9112f, 2.5865f, 13.9778f, 2.0f, 12.0f, 2.0f)
                close()
                // The inner circle starts at (5.9896, 5.9896), which is 6.0104 from (12, 12) on
                // each axis, or 8.5 along the same diagonal.
                moveTo(5.9896f, 5.9896f)
                curveTo(7.5837f, 4.3955f, 9.7457f, 3.5f, 12.0f, 3.5f)
                curveTo(13.6811f, 3.5f, 15.3245f, 3.9985f, 16.7223f, 4.9325f)
                curveTo(18.1202f, 5.8665f, 19.2096f, 7.194f, 19.853f, 8.7472f)
                curveTo(20.4963f, 10.3004f, 20.6646f, 12.0094f, 20.3367f, 13.6583f)
                curveTo(20.0087f, 15.3071f, 19.1991f, 16.8217f, 18.0104f, 18.0104f)
                curveTo(16.8217f, 19.1991f, 15.3071f, 20.0087f, 13.6583f, 20.3367f)
                curveTo(12.0094f, 20.6646f, 10.3004f, 20.4963f, 8.7472f, 19.853f)
                curveTo(7.194f, 19.2096f, 5.8665f, 18.1202f, 4.9325f, 16.7223f)
                curveTo(3.9985f, 15.3245f, 3.5f, 13.6811f, 3.5f, 12.0f)
                curveTo(3.5f, 9.7457f, 4.3955f, 7.5837f, 5.9896f, 5.9896f)
                close()
            }
        }
            .build()
        // The assignment just above has set info, so the non-null assertion holds on this path.
        return info!!
    }
