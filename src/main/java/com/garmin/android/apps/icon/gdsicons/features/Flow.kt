/*
 * Supplies the Flow icon as a FeaturesGroup extension property that builds its ImageVector on
 * first read and returns the cached instance afterwards. The single nonzero path holds two
 * drop-shaped outlines, each rounded at the bottom by a chain of circular arcs. The smaller drop
 * sits at the upper right with its tip at (16.445,2). The larger drop sits at the lower left with
 * its tip at (8.944,8.111).
 */
package com.garmin.android.apps.icon.gdsicons.features

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathFillType.Companion.NonZero
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.StrokeCap.Companion.Butt
import androidx.compose.ui.graphics.StrokeJoin.Companion.Miter
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.ImageVector.Builder
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.dp
import com.garmin.android.apps.icon.gdsicons.FeaturesGroup

public val FeaturesGroup.Flow: ImageVector
    get() {
        // Returns the vector stored by an earlier read instead of rebuilding the arcs.
        if (_flow != null) {
            return _flow!!
        }
        // autoMirror true has Compose flip the drawing horizontally when the layout direction is
        // right to left.
        _flow = Builder(name = "Flow", defaultWidth = 24.0.dp, defaultHeight = 24.0.dp,
                viewportWidth = 24.0f, viewportHeight = 24.0f, autoMirror = true).apply {
            path(fill = SolidColor(Color(0xFF000000)), stroke = null, strokeLineWidth = 0.0f,
                    strokeLineCap = Butt, strokeLineJoin = Miter, strokeLineMiter = 4.0f,
                    pathFillType = NonZero) {
                // Each arcToRelative call passes equal x and y radii and zero rotation, so every
                // segment is a circular arc, followed by the end offset from the current point.
                // Tracing from (17.913,4.172), the offsets reach the bottom corners (17.034,11.95)
                // and (15.854,11.95). Their midpoint, 16.444, lines up with the tip x of 16.445,
                // so the drop is symmetric.
                moveTo(x = 17.913f, y = 4.172f)
                arcToRelative(12.008f, 12.008f, 0.0f, isMoreThanHalf = false,
                        isPositiveArc = true, 1.803f, 3.79f)
                arcToRelative(3.406f, 3.406f, 0.0f, isMoreThanHalf = false, isPositiveArc = true,
                        -0.518f, 2.545f)
                arcToRelative(3.416f, 3.416f, 0.0f, isMoreThanHalf = false, isPositiveArc = true,
                        -2.164f, 1.443f)
                arcToRelative(3.47f, 3.47f, 0.0f, isMoreThanHalf = false, isPositiveArc = true,
                        -1.18f, 0.0f)
                arcToRelative(3.416f, 3.416f, 0.0f, isMoreThanHalf = false, isPositiveArc = true,
                        -2.163f, -1.443f)
                arcToRelative(3.406f, 3.406f, 0.0f, isMoreThanHalf = false, isPositiveArc = true,
                        -0.518f, -2.546f)
                arcToRelative(12.01f, 12.01f, 0.0f, isMoreThanHalf = false, isPositiveArc = true,
                        1.802f, -3.789f)
                // Absolute arc from (14.975,4.172) up to the tip; the cubic after it runs back
                // down to the starting point to close the outline.
                arcTo(30.37f, 30.37f, 0.0f, isMoreThanHalf = false, isPositiveArc = true,
                        x1 = 16.445f, y1 = 2.0f)
                curveToRelative(0.522f, 0.7f, 1.006f, 1.428f, 1.468f, 2.172f)
                close()
                // The second drop runs from the tip down its right side to (13.581,16.381), arcs
                // around the bottom through (8.944,22.0), and climbs back through (4.308,16.381)
                // and (6.863,11.117). Its widest points average to 8.9445, matching the tip x.
                moveTo(x = 8.944f, y = 8.111f)
                curveToRelative(0.74f, 0.97f, 1.425f, 1.98f, 2.082f, 3.006f)
                // This very short cubic, 0.047 across, joins the two longer curves; the left side
                // has a matching 0.047 line segment near its end.
                curveToRelative(0.016f, 0.025f, 0.031f, 0.05f, 0.047f, 0.073f)
                curveToRelative(1.006f, 1.579f, 2.119f, 3.323f, 2.508f, 5.191f)
                arcToRelative(4.715f, 4.715f, 0.0f, isMoreThanHalf = false, isPositiveArc = true,
                        -0.742f, 3.562f)
                arcToRelative(4.74f, 4.74f, 0.0f, isMoreThanHalf = false, isPositiveArc = true,
                        -3.06f, 1.985f)
                arcToRelative(4.674f, 4.674f, 0.0f, isMoreThanHalf = false, isPositiveArc = true,
                        -0.835f, 0.072f)
                arcToRelative(4.677f, 4.677f, 0.0f, isMoreThanHalf = false, isPositiveArc = true,
                        -0.835f, -0.072f)
                arcToRelative(4.758f, 4.758f, 0.0f, isMoreThanHalf = false, isPositiveArc = true,
                        -3.06f, -1.985f)
                arcToRelative(4.722f, 4.722f, 0.0f, isMoreThanHalf = false, isPositiveArc = true,
                        -0.741f, -3.562f)
                curveToRelative(0.389f, -1.868f, 1.501f, -3.612f, 2.508f, -5.19f)
                lineToRelative(0.047f, -0.074f)
                // Over a chord of about 3.7 units, a radius of 44.5 makes this closing arc nearly
                // straight as it rises 3.006 back to the tip.
                arcToRelative(44.5f, 44.5f, 0.0f, isMoreThanHalf = false, isPositiveArc = true,
                        2.081f, -3.006f)
                close()
            }
        }
        .build()

        return _flow!!
    }

/**
 * Cache for the built vector; null until the getter first runs.
 */
private var _flow: ImageVector? = null
