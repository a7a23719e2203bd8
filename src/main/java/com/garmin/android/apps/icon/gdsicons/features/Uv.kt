/*
 * Builds the Uv image lazily: the first read of the FeaturesGroup.Uv extension property assembles
 * three solid black filled paths in a 24-unit viewport and stores the result in a private variable
 * that later reads return. The middle path uses even-odd filling to cut two shapes out of a disk,
 * while the other two paths draw short bars around the disk. This builder leaves autoMirror at its
 * default of false, so unlike the other getters here the image keeps its orientation under
 * right-to-left layout.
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
 * Null until the first read of the property; afterwards it holds the built image, which this file
 * never clears.
 */
private var uvIcon: ImageVector? = null

public val FeaturesGroup.Uv: ImageVector
    get() {
        if (uvIcon != null) {
            return uvIcon!!
        }
        uvIcon = ImageVector.Builder(
            name = "Uv",
            defaultWidth = 24.0.dp,
            defaultHeight = 24.0.dp,
            viewportWidth = 24.0f,
            viewportHeight = 24.0f
        ).apply {
            // Draws a 1.052 by 3.158 rectangle spanning x 11.474 to 12.526 and y 2 to 5.158,
            // centered on x = 12.
            path(fill = SolidColor(Color(0xFF000000)),
                stroke=null,
                strokeLineWidth = 0.0f, strokeLineCap =StrokeCap.Butt,strokeLineJoin = StrokeJoin.Miter, strokeLineMiter = 4.0f,
                pathFillType = PathFillType.NonZero) {
                moveTo(12.526f, 2.0f)
                horizontalLineToRelative(-1.052f)
                verticalLineToRelative(3.158f)
                horizontalLineToRelative(1.052f)
                // verticalLineTo is absolute and returns the pen to y = 2, so close() adds no
                // extra edge.
                verticalLineTo(2.0f)
                close()
            }
            path(fill = SolidColor(Color(0xFF000000)),
                stroke=null,
                strokeLineWidth = 0.0f, strokeLineCap =StrokeCap.Butt, strokeLineJoin = StrokeJoin.Miter, strokeLineMiter = 4.0f,
                pathFillType = PathFillType.EvenOdd) {
                // Two arcs of radius 4.737 join (12, 16.736) and (12, 7.262), which are a full
                // 9.474 diameter apart, so together they draw a disk centered at (12, 12).
                moveTo(12.0f, 16.736f)
                arcToRelative(4.737f, 4.737f, 0f, isMoreThanHalf = true, isPositiveArc = false, 0f, -9.474f)
                arcToRelative(4.737f, 4.737f, 0f, isMoreThanHalf = false, isPositiveArc = false, 0f, 9.474f)
                close()
                // Under EvenOdd, each subpath lying fully inside the disk turns the fill back off,
                // so this shape and the next appear as holes. For instance, the corner (8.308,
                // 10.234) is about 4.09 from the center, and the next shape's far corner (15.966,
                // 10.234) is about 4.34 away, both within the 4.737 radius.
                moveTo(11.668f, 13.026f)
                verticalLineToRelative(-2.792f)
                lineTo(10.64f, 10.234f)
                verticalLineToRelative(2.787f)
                curveToRelative(0f, 0.263f, -0.055f, 0.454f, -0.164f, 0.57f)
                curveToRelative(-0.11f, 0.118f, -0.27f, 0.177f, -0.484f, 0.177f)
                curveToRelative(-0.422f, 0f, -0.638f, -0.234f, -0.65f, -0.7f)
                verticalLineToRelative(-2.834f)
                lineTo(8.308f, 10.234f)
                verticalLineToRelative(2.813f)
                curveToRelative(0.005f, 0.469f, 0.158f, 0.838f, 0.457f, 1.107f)
                curveToRelative(0.298f, 0.27f, 0.708f, 0.405f, 1.227f, 0.405f)
                curveToRelative(0.344f, 0f, 0.642f, -0.061f, 0.894f, -0.182f)
                // reflectiveCurveToRelative takes its first control point as the mirror of the
                // previous curve's second control point, so only the second control point and the
                // end point are given.
                reflectiveCurveToRelative(0.445f, -0.297f, 0.58f, -0.527f)
                curveToRelative(0.135f, -0.233f, 0.202f, -0.507f, 0.202f, -0.824f)
                close()
                // Traced, this outline drops to (13.968, 13.34), rises to (13.121, 10.234), steps
                // left to (11.981, 10.234), drops to (13.405, 14.5), crosses to (14.53, 14.5) and
                // climbs to (15.966, 10.234) before closing at (14.817, 10.234).
                moveTo(14.818f, 10.234f)
                lineTo(13.968f, 13.34f)
                lineTo(13.121f, 10.234f)
                horizontalLineToRelative(-1.14f)
                lineToRelative(1.424f, 4.266f)
                horizontalLineToRelative(1.125f)
                lineToRelative(1.436f, -4.266f)
                horizontalLineToRelative(-1.149f)
                close()
            }
            path(fill = SolidColor(Color(0xFF000000)),
                stroke=null,
                strokeLineWidth = 0.0f, strokeLineCap =StrokeCap.Butt, strokeLineJoin = StrokeJoin.Miter, strokeLineMiter = 4.0f,
                pathFillType = PathFillType.NonZero) {
                // Each of the next three subpaths is a 1.052-wide bar: bottom from y 18.842 to 22,
                // left from x 2 to 5.158 and right from x 18.842 to 22. Each ends 6.842 from (12,
                // 12), matching the separate top bar.
                moveTo(11.474f, 18.842f)
                horizontalLineToRelative(1.052f)
                lineTo(12.526f, 22.0f)
                horizontalLineToRelative(-1.052f)
                verticalLineToRelative(-3.158f)
                close()
                moveTo(5.158f, 11.474f)
                lineTo(2.0f, 11.474f)
                verticalLineToRelative(1.052f)
                horizontalLineToRelative(3.158f)
                verticalLineToRelative(-1.052f)
                close()
                moveTo(18.842f, 11.474f)
                lineTo(22.0f, 11.474f)
                verticalLineToRelative(1.052f)
                horizontalLineToRelative(-3.158f)
                verticalLineToRelative(-1.052f)
                close()
                // The four diagonal bars step 0.744 or 0.745 on one side and 2.233 on each axis
                // along their length, so they lie at 45 degrees. The first one runs through
                // (5.302, 4.556), (4.558, 5.3), (6.79, 7.533) and (7.535, 6.789).
                moveTo(5.302f, 4.556f)
                lineToRelative(-0.744f, 0.744f)
                lineTo(6.79f, 7.533f)
                lineToRelative(0.745f, -0.744f)
                lineToRelative(-2.233f, -2.233f)
                close()
                moveTo(16.467f, 17.21f)
                lineToRelative(0.744f, -0.744f)
                lineToRelative(2.233f, 2.233f)
                lineToRelative(-0.744f, 0.744f)
                lineToRelative(-2.233f, -2.233f)
                close()
                moveTo(6.79f, 16.466f)
                lineTo(4.558f, 18.699f)
                lineTo(5.302f, 19.443f)
                lineTo(7.535f, 17.21f)
                lineTo(6.791f, 16.466f)
                close()
                moveTo(16.466f, 6.789f)
                lineTo(18.7f, 4.556f)
                lineToRelative(0.745f, 0.744f)
                lineToRelative(-2.233f, 2.233f)
                lineToRelative(-0.745f, -0.744f)
                close()
            }
        }
            .build()

        // The cache was assigned just above, so this !! does not meet null.
        return uvIcon!!
    }
