/*
 * Builds and caches the Stress icon, a 24 by 24 ImageVector made of two filled black paths, using
 * the same build-once getter. The first path starts with a full circle and adds further subpaths
 * through helper calls, filled EvenOdd so that enclosed subpaths show as openings. The second is
 * one closed outline drawn inline, mostly with relative segments. Because autoMirror is false, it
 * keeps the same orientation in right-to-left layouts.
 */
package com.garmin.android.apps.icon.gdsicons.features

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathFillType
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.StrokeJoin
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.unit.dp
import com.garmin.android.apps.icon.gdsicons.FeaturesGroup
import paths.IconPathsSecondary
import paths.PathNodes
import paths.PathStarter
import shapes.closedTriangleNodes

// Built on first access and reused afterwards.
private var stressCache: ImageVector? = null

public val FeaturesGroup.Stress: ImageVector
    get() {
        if (stressCache != null) {
            return stressCache!!
        }
        val iconalyticsImageVector = ImageVector.Builder(
            name = "Stress",
            defaultWidth = 24.0.dp,
            defaultHeight = 24.0.dp,
            viewportWidth = 24.0f,
            viewportHeight = 24.0f,
            autoMirror = false,
        ).apply {
            addPath(
                pathData = closedTriangleNodes(
                    PathStarter.startPath(9.778f, 4.674f).apply {
                        // Both arcs have radius 4 and share endpoints. The chord (4.444, 6.652)
                        // has length √(19.75 + 44.25) = 8, a full diameter, so each arc is a
                        // semicircle and together they form a circle centred at (12, 8) that
                        // returns to (9.778, 4.674).
                        arcToRelative(4.0f, 4.0f, 0.0f, true, true, 4.444f, 6.652f)
                        arcToRelative(4.0f, 4.0f, 0.0f, false, true, -4.444f, -6.652f)
                        PathNodes.addSmoothNode(this, 12f, 8.5f, 3.0f)
                        IconPathsSecondary.addDiagonalStep(this, 14.5f, 7f, 12f, 4.5f)
                    },
                    -2.5f,
                    4f,
                    12f,
                ),
                pathFillType = PathFillType.EvenOdd,
                name = "",
                fill = SolidColor(Color(0xff000000)),
                fillAlpha = 1.0f,
                stroke = null,
                strokeAlpha = 1.0f,
                strokeLineWidth = 0.0f,
                strokeLineCap = StrokeCap.Butt,
                strokeLineJoin = StrokeJoin.Miter,
                strokeLineMiter = 4.0f,
            )
            addPath(
                pathData = PathStarter.startPath(16.905f, 14.345f).apply {
                    // Each relative segment adds its offset to the current point, reaching
                    // (17.405, 14.9) and then (19.04, 19.5). horizontalLineTo is absolute, so the
                    // bottom edge runs along y = 19.5 to x = 5.
                    curveToRelative(0.202f, 0.15f, 0.372f, 0.338f, 0.5f, 0.555f)
                    curveToRelative(0.095f, 0.22f, 1.635f, 4.6f, 1.635f, 4.6f)
                    horizontalLineTo(5f)
                    // The previous command is a line, so the reflected first control point is just
                    // the current point (5, 19.5); the curve ends at (6.54, 14.895).
                    reflectiveCurveToRelative(1.455f, -4.38f, 1.54f, -4.605f)
                    curveToRelative(0.128f, -0.216f, 0.298f, -0.405f, 0.5f, -0.555f)
                    curveToRelative(0.23f, -0.18f, 1.295f, -0.955f, 1.46f, -1.06f)
                    curveToRelative(0.27f, -0.157f, 0.57f, -0.252f, 0.88f, -0.28f)
                    // Flat top edge at y = 13.0 from x 9.38 to 14.58. The two curves after it
                    // return exactly to (16.905, 14.345), so close() adds no edge.
                    horizontalLineToRelative(5.2f)
                    curveToRelative(0.306f, 0.031f, 0.6f, 0.129f, 0.865f, 0.285f)
                    curveToRelative(0.165f, 0.105f, 1.23f, 0.88f, 1.46f, 1.06f)
                    close()
                }.nodes,
                pathFillType = PathFillType.NonZero,
                name = "",
                fill = SolidColor(Color(0xff000000)),
                fillAlpha = 1.0f,
                stroke = null,
                strokeAlpha = 1.0f,
                strokeLineWidth = 0.0f,
                strokeLineCap = StrokeCap.Butt,
                strokeLineJoin = StrokeJoin.Miter,
                strokeLineMiter = 4.0f,
            )
        }.build()
        stressCache = iconalyticsImageVector
        return iconalyticsImageVector
    }
