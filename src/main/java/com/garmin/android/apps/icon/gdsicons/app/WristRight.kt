/*
 * Builds the WristRight icon as a 24 by 24 black vector and caches it in the private wristRight
 * field, returning the cached instance on later reads. Its single subpath mirrors WristLeft about
 * x = 12. For example, its short column spans x 4.857 to 7.142, where WristLeft's spans 16.858 to
 * 19.143. autoMirror true flips it in right-to-left layouts.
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

private var wristRight: ImageVector? = null

public val AppGroup.WristRight: ImageVector
    get() {
        wristRight?.let { return it }

        return ImageVector.Builder(
            name = "WristRight",
            defaultWidth = 24.dp,
            defaultHeight = 24.dp,
            viewportWidth = 24f,
            viewportHeight = 24f,
            autoMirror = true,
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
            pathFillType = PathFillType.EvenOdd,
            ) {
                moveTo(18.108f, 6f)

                arcToRelative(1.028f, 1.028f, 0f, false, false, -1.028f, 1.143f)

                lineToRelative(-0.285f, 4f)
                horizontalLineToRelative(-0.514f)
                verticalLineTo(4.286f)
                arcToRelative(1.143f, 1.143f, 0f, false, false, -1.143f, -1.143f)

                arcToRelative(1.084f, 1.084f, 0f, false, false, -1.142f, 1.143f)

                verticalLineTo(10f)
                horizontalLineToRelative(-0.571f)
                verticalLineTo(3.143f)

                // arcTo takes an absolute end point, so from (13.425,3.143) the arc ends at
                // (12.282,2), the highest column top.
                arcTo(1.143f, 1.143f, 0f, false, false, 12.282f, 2f)

                arcToRelative(1.2f, 1.2f, 0f, false, false, -1.142f, 1.143f)

                verticalLineTo(10f)
                lineToRelative(-0.571f, 0.171f)
                verticalLineTo(4.057f)

                arcToRelative(1.143f, 1.143f, 0f, false, false, -1.085f, -1.2f)

                arcToRelative(1.085f, 1.085f, 0f, false, false, -1.2f, 1.029f)

                verticalLineTo(14f)
                lineToRelative(-1.142f, -0.571f)
                verticalLineTo(10.57f)

                // These two relative curves form the short left column's top, rising from
                // (7.142,10.57) to (6,9.256) and falling to (4.857,10.57).
                curveToRelative(0f, -0.342f, -0.229f, -1.314f, -1.142f, -1.314f)
                curveToRelative(-0.914f, 0f, -1.143f, 0.972f, -1.143f, 1.314f)

                verticalLineToRelative(4.572f)
                lineToRelative(3.998f, 3.428f)
                verticalLineTo(22f)

                horizontalLineToRelative(7.997f)
                verticalLineToRelative(-3.429f)
                lineToRelative(1.428f, -1.885f)

                // After a line there is no earlier control point to reflect, so under SVG path
                // rules the first control point is the current point, (18.28,16.686). The curve
                // ends at (19.137,7.143), and the final arc lands exactly on the start, so the
                // fill needs no close().
                reflectiveCurveToRelative(0.857f, -8.457f, 0.857f, -9.543f)

                arcTo(1.03f, 1.03f, 0f, false, false, 18.108f, 6f)
            }
        }.build().also { wristRight = it }
    }
