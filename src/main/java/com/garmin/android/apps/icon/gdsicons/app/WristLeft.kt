/*
 * Builds the WristLeft icon as a 24 by 24 black vector and caches it in the private wristLeft
 * field, returning the cached instance on later reads. One unclosed subpath traces five upright
 * columns with rounded tops above a base whose bottom edge lies on y = 22. autoMirror true flips
 * it in right-to-left layouts.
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

private var wristLeft: ImageVector? = null

public val AppGroup.WristLeft: ImageVector
    get() {
        wristLeft?.let { return it }

        return ImageVector.Builder(
            name = "WristLeft",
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
                moveTo(18f, 9.257f)
                curveToRelative(-0.913f, 0f, -1.142f, 0.972f, -1.142f, 1.314f)
                verticalLineToRelative(2.858f)

                lineTo(15.716f, 14f)

                verticalLineTo(3.886f)
                arcToRelative(1.085f, 1.085f, 0f, false, false, -1.2f, -1.029f)
                arcToRelative(1.142f, 1.142f, 0f, false, false, -1.085f, 1.2f)
                verticalLineToRelative(6.114f)
                lineToRelative(-0.57f, -0.114f)
                verticalLineTo(3.143f)

                // With radius 1.143 and a chord of 2.285, this arc is almost a half circle from
                // (12.861,3.143) to (10.576,3.143). A sweep flag of false makes it bulge upward
                // when going right to left.
                arcToRelative(1.143f, 1.143f, 0f, false, false, -2.285f, 0f)

                verticalLineTo(10f)
                horizontalLineToRelative(-0.572f)
                verticalLineTo(4.286f)

                // The chord of 2.284 is just under twice the radius of 1.143, so both candidate
                // arcs are near half circles. The large-arc flag picks the one over 180 degrees,
                // from (10.004,4.286) to (7.72,4.286).
                arcToRelative(1.143f, 1.143f, 0f, true, false, -2.284f, 0f)

                verticalLineToRelative(6.857f)
                lineToRelative(-0.8f, -0.286f)
                verticalLineToRelative(-4f)

                arcToRelative(1.03f, 1.03f, 0f, false, false, -1.028f, -1.086f)
                arcToRelative(0.97f, 0.97f, 0f, false, false, -1.028f, 1.086f)

                // The control points hold x at 4.864 for the first 1.086 units, then the edge
                // slants 0.857 right while dropping 9.543, reaching (5.721,16.4).
                curveToRelative(0f, 1.086f, 0.857f, 9.543f, 0.857f, 9.543f)

                // The base runs diagonally to (7.149,18.285), straight down to y = 22, across
                // 7.996 to (15.145,22), then up and diagonally out to (19.143,15.143).
                lineToRelative(1.428f, 1.885f)
                verticalLineTo(22f)
                horizontalLineToRelative(7.996f)

                verticalLineToRelative(-3.429f)
                lineToRelative(3.998f, -3.428f)
                verticalLineTo(10.57f)
                // Ends at (18.001, 9.199), just short of the start (18, 9.257). With no close(),
                // filling joins the two with a straight edge.
                curveToRelative(0f, -0.342f, -0.286f, -1.371f, -1.142f, -1.371f)
            }
        }.build().also { wristLeft = it }
    }
