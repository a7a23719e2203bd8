/*
 * Builds the V02Bike image on the first read of the FeaturesGroup.V02Bike extension property and
 * caches it in a private variable for later reads. The builder fills three solid black paths in a
 * 24-unit viewport. The first is a disk with a separate polygon, the second is two rings cut out
 * by even-odd filling, and the third is one closed outline of lines and arcs near the top right.
 * autoMirror lets the image flip horizontally under right-to-left layout.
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
 * Null until the first read of the property, then holds the built image for every later read in
 * this file.
 */
private var v02BikeIcon: ImageVector? = null

public val FeaturesGroup.V02Bike: ImageVector
    get() {
        if (v02BikeIcon != null) {
            return v02BikeIcon!!
        }
        v02BikeIcon = ImageVector.Builder(
            name = "V02Bike",
            defaultWidth = 24.0.dp,
            defaultHeight = 24.0.dp,
            viewportWidth = 24.0f,
            viewportHeight = 24.0f,
            autoMirror = true
        ).apply {
            path(fill = SolidColor(Color(0xFF000000)),
                stroke=null,
                strokeLineWidth = 0.0f, strokeLineCap =StrokeCap.Butt,strokeLineJoin = StrokeJoin.Miter, strokeLineMiter = 4.0f,
                pathFillType = PathFillType.NonZero) {
                // Draws a disk of radius 1.287 centered at (12.497, 5.8505) as two arcs across its
                // 2.573 diameter.
                moveTo(12.497f, 7.137f)
                arcToRelative(1.287f, 1.287f, 0f, isMoreThanHalf = true, isPositiveArc = false, 0f, -2.573f)
                arcToRelative(1.287f, 1.287f, 0f, isMoreThanHalf = false, isPositiveArc = false, 0f, 2.573f)
                close()
                // The steps return exactly to the start: the last lineToRelative lands on (10.902,
                // 9.659), the moveTo point, so close() adds no visible edge. Along the way the
                // outline reaches (16.357, 11.254) on the right and runs down to y 17.377 at the
                // bottom.
                moveTo(10.902f, 9.659f)
                lineTo(12.755f, 11.254f)
                horizontalLineToRelative(3.602f)
                lineToRelative(-0.515f, -0.72f)
                lineToRelative(-2.573f, -0.31f)
                lineToRelative(-1.595f, -2.572f)
                lineToRelative(-1.698f, -0.669f)
                lineToRelative(-3.19f, 3.345f)
                arcToRelative(0.515f, 0.515f, 0f, isMoreThanHalf = false, isPositiveArc = false, 0.051f, 0.72f)
                lineToRelative(3.345f, 2.213f)
                verticalLineToRelative(4.116f)
                horizontalLineToRelative(0.823f)
                lineToRelative(0.72f, -4.58f)
                lineToRelative(-2.16f, -1.903f)
                lineToRelative(1.337f, -1.235f)
                close()
            }
            path(fill = SolidColor(Color(0xFF000000)),
                stroke=null,
                strokeLineWidth = 0.0f, strokeLineCap =StrokeCap.Butt, strokeLineJoin = StrokeJoin.Miter, strokeLineMiter = 4.0f,
                pathFillType = PathFillType.EvenOdd) {
                // With EvenOdd the winding direction does not matter. The inner circle, radius
                // 2.572 centered at (15.842, 15.8855), lies inside the outer circle, radius 3.55
                // centered at (15.894, 15.885). The overlap is therefore cleared and a ring about
                // 1 unit thick remains, even though the two loops wind oppositely.
                moveTo(15.894f, 12.335f)
                arcToRelative(3.55f, 3.55f, 0f, isMoreThanHalf = true, isPositiveArc = false, 0f, 7.1f)
                arcToRelative(3.55f, 3.55f, 0f, isMoreThanHalf = false, isPositiveArc = false, 0f, -7.1f)
                close()
                moveTo(15.842f, 18.458f)
                arcToRelative(2.572f, 2.572f, 0f, isMoreThanHalf = true, isPositiveArc = true, 0f, -5.145f)
                arcToRelative(2.572f, 2.572f, 0f, isMoreThanHalf = false, isPositiveArc = true, 0f, 5.145f)
                close()
                // The chord from (3.578, 12.933) to (7.523, 18.836) is sqrt(3.945² + 5.903²) ≈
                // 7.1, twice the 3.55 radius. This second ring is therefore centered at about
                // (5.55, 15.885), level with the first ring and about 10.34 to its left.
                moveTo(3.578f, 12.933f)
                arcToRelative(3.55f, 3.55f, 0f, isMoreThanHalf = true, isPositiveArc = true, 3.945f, 5.903f)
                arcToRelative(3.55f, 3.55f, 0f, isMoreThanHalf = false, isPositiveArc = true, -3.945f, -5.903f)
                close()
                moveTo(4.121f, 18.024f)
                arcToRelative(2.572f, 2.572f, 0f, isMoreThanHalf = true, isPositiveArc = false, 2.859f, -4.277f)
                arcToRelative(2.572f, 2.572f, 0f, isMoreThanHalf = false, isPositiveArc = false, -2.859f, 4.277f)
                close()
            }
            path(fill = SolidColor(Color(0xFF000000)),
                stroke=null,
                strokeLineWidth = 0.0f, strokeLineCap =StrokeCap.Butt, strokeLineJoin = StrokeJoin.Miter, strokeLineMiter = 4.0f,
                pathFillType = PathFillType.NonZero) {
                // Traced, this outline drops to its lowest point at (18.364, 10.637) and rises
                // through (15.328, 5.131) and (17.798, 5.131) to a notch at (18.415, 5.801). It
                // then passes (21.502, 5.131) and ends within 0.001 of its start.
                moveTo(21.98f, 6.138f)
                curveToRelative(0.055f, 0.376f, -0.004f, 0.76f, -0.169f, 1.102f)
                // A vertical step of -0.05 moves the pen up to (21.811, 7.19) before the next arc.
                verticalLineToRelative(-0.05f)
                arcToRelative(1.803f, 1.803f, 0f, isMoreThanHalf = false, isPositiveArc = true, -0.36f, 0.514f)
                lineToRelative(-0.309f, 0.31f)
                lineToRelative(-2.778f, 2.623f)
                lineToRelative(-2.573f, -2.47f)
                lineToRelative(-0.566f, -0.566f)
                arcToRelative(1.904f, 1.904f, 0f, isMoreThanHalf = false, isPositiveArc = true, 0.103f, -2.47f)
                arcToRelative(1.647f, 1.647f, 0f, isMoreThanHalf = false, isPositiveArc = true, 2.47f, 0f)
                lineToRelative(0.617f, 0.67f)
                lineToRelative(0.617f, -0.67f)
                arcToRelative(1.648f, 1.648f, 0f, isMoreThanHalf = false, isPositiveArc = true, 2.47f, 0f)
                arcToRelative(1.9f, 1.9f, 0f, isMoreThanHalf = false, isPositiveArc = true, 0.478f, 1.008f)
                close()
            }
        }
            .build()

        // The cache was set just above, so this !! does not meet null.
        return v02BikeIcon!!
    }
