/*
 * Builds a two-path 24 by 24 icon on the first read of AppGroup.edge and caches it in a private
 * field. Each path starts from PathStarter.start and gets commands in an apply block. It is then
 * passed, with trailing coordinates, to a helper whose result becomes the node list. The first
 * path fills NonZero; the second fills EvenOdd, so areas enclosed by two of its subpaths stay
 * empty.
 */
package com.garmin.android.apps.icon.gdsicons.app

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathFillType
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.StrokeJoin
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.ImageVector.Builder
import androidx.compose.ui.unit.dp
import com.garmin.android.apps.icon.gdsicons.AppGroup
import paths.IconPathsPrimary
import paths.IconPathsSecondary
import paths.PathStarter

val AppGroup.edge: ImageVector
    get() {
        if (_edge != null) {
            return _edge!!
        }
        _edge = Builder(
            name = "Edge",
            defaultWidth = 24.0.dp,
            defaultHeight = 24.0.dp,
            viewportWidth = 24.0f,
            viewportHeight = 24.0f,
            autoMirror = true
        ).apply {
            // Traced from (13.444, 9.274), the block ends at (15.166, 12.485). Adding the trailing
            // offsets -1.722 and -3.211 to that point gives exactly the start point again.
            addPath(
                pathData = IconPathsSecondary.closeRelativeLine(
                    PathStarter.start(13.444f, 9.274f).apply {
                        // The 1.31 chord is shorter than the 1.486 diameter, so this is a small
                        // rounded cap ending at (12.134, 9.274).
                        arcToRelative(0.743f, 0.743f, 0.0f, false, false, -1.31f, 0.0f)
                        lineToRelative(-1.72f, 3.211f)
                        arcToRelative(0.743f, 0.743f, 0.0f, false, false, 0.654f, 1.094f)
                        horizontalLineToRelative(3.443f)
                        curveToRelative(0.562f, 0.0f, 0.92f, -0.599f, 0.655f, -1.094f)
                    },
                    -1.722f,
                    -3.211f
                ),
                pathFillType = PathFillType.NonZero,
                name = "",
                fill = SolidColor(Color(0xFF000000)),
                fillAlpha = 1.0f,
                stroke = null,
                strokeAlpha = 1.0f,
                strokeLineWidth = 0.0f,
                strokeLineCap = StrokeCap.Butt,
                strokeLineJoin = StrokeJoin.Miter,
                strokeLineMiter = 4.0f
            )
            // The outer outline spans x 6.735 to 18.841 and y 2.0 to 22.0 with 1.486 rounded
            // corners. It also has a tab reaching out to x 5.157 between y 4.963 and 10.148.
            addPath(
                pathData = IconPathsPrimary.closeTriangle(
                    PathStarter.start(8.223f, 2.0f).apply {
                        curveToRelative(-0.821f, 0.0f, -1.486f, 0.665f, -1.486f, 1.486f)
                        verticalLineToRelative(1.492f)
                        arcToRelative(0.746f, 0.746f, 0.0f, false, false, -0.15f, -0.015f)
                        lineTo(5.9f, 4.963f)
                        arcToRelative(0.743f, 0.743f, 0.0f, false, false, -0.743f, 0.743f)
                        verticalLineToRelative(3.7f)
                        curveToRelative(0.0f, 0.41f, 0.332f, 0.742f, 0.743f, 0.742f)
                        horizontalLineToRelative(0.685f)
                        arcToRelative(0.745f, 0.745f, 0.0f, false, false, 0.15f, -0.015f)
                        verticalLineToRelative(10.381f)
                        curveToRelative(0.0f, 0.82f, 0.666f, 1.486f, 1.487f, 1.486f)
                        horizontalLineToRelative(9.133f)
                        curveToRelative(0.82f, 0.0f, 1.486f, -0.665f, 1.486f, -1.486f)
                        lineTo(18.841f, 3.486f)
                        curveToRelative(0.0f, -0.82f, -0.665f, -1.486f, -1.486f, -1.486f)

                        // Several points form the corners of a rectangle inside the outer outline:
                        // (8.316, 3.579) here, (8.316, 20.42) and (17.263, 20.42) below, and the
                        // trailing (17.263, 3.58) and (8.316, 3.58). EvenOdd fill leaves that
                        // rectangle unfilled.
                        PathStarter.lineCloseAndMove(this, 8.222f, 2.0f, 8.316f, 3.579f)
                        lineTo(8.316f, 20.42f)
                        horizontalLineToRelative(8.947f)
                    },
                    17.263f,
                    3.58f,
                    8.316f,
                    3.58f
                ),
                pathFillType = PathFillType.EvenOdd,
                name = "",
                fill = SolidColor(Color(0xFF000000)),
                fillAlpha = 1.0f,
                stroke = null,
                strokeAlpha = 1.0f,
                strokeLineWidth = 0.0f,
                strokeLineCap = StrokeCap.Butt,
                strokeLineJoin = StrokeJoin.Miter,
                strokeLineMiter = 4.0f
            )
        }.build()
        return _edge!!
    }

private var _edge: ImageVector? = null
