/*
 * Supplies the CalendarOff icon as a Compose ImageVector, built once on the first read of the
 * AppGroup extension property and kept in a private file-level field for later reads. Every
 * contour is a solid black fill with no stroke. The viewport is 24 by 24 and the default size is
 * 24 dp, so one viewport unit maps to one dp. A diagonal bar 1 unit wide runs from the top right
 * to the bottom left. Most other contours are trimmed along lines parallel to that bar, so their
 * odd-looking coordinates are tied to the bar's edges and must change with it.
 */
package com.garmin.android.apps.icon.gdsicons.app

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathFillType
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.StrokeJoin
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.unit.Dp
import com.garmin.android.apps.icon.gdsicons.AppGroup
import paths.IconPathsPrimary
import paths.IconPathsSecondary
import paths.PathCorners
import paths.PathNodes
import gdsicons.path.segments.VectorPaths
import shapes.PathShapes
import app.icons.paths.VectorPathShapes

/**
 * Holds the built vector. It is null until CalendarOff is first read and is then reused, so the
 * path helpers run only while it is unset.
 */
private var calendarOff: ImageVector? = null

public val AppGroup.CalendarOff: ImageVector
    get() {
        if (calendarOff != null) {
            // The !! is needed because Kotlin cannot smart-cast a mutable top-level var after the
            // null check.
            return calendarOff!!
        }
        // With autoMirror = true, Compose flips the drawing horizontally when the layout direction
        // is right-to-left.
        calendarOff = ImageVector.Builder(
            name = "CalendarOff",
            defaultWidth = Dp(24.0f),
            defaultHeight = Dp(24.0f),
            viewportWidth = 24.0f,
            viewportHeight = 24.0f,
            autoMirror = true
        ).apply {
            // The first two contours use only half-unit coordinates between 12.5 and 17.5. The
            // trimmed contours further down instead carry values such as 12.8848 or 9.7132, which
            // come from the bar's edges.
            addPath(
                pathData = IconPathsSecondary.closeVerticalLine(
                    PathShapes.buildStepUp(15.5f, 12.5f, 17.5f, 14.5f, 15.5f),
                    12.5f
                ),
                fill = SolidColor(Color(0xFF000000)),
                fillAlpha = 1.0f,
                stroke = null,
                strokeAlpha = 1.0f,
                strokeLineWidth = 0.0f,
                strokeLineCap = StrokeCap.Butt,
                strokeLineJoin = StrokeJoin.Miter,
                strokeLineMiter = 4.0f,
                pathFillType = PathFillType.NonZero
            )
            addPath(
                pathData = IconPathsSecondary.closeVerticalLine(
                    PathShapes.buildStepUp(14.5f, 15.5f, 12.5f, 17.5f, 14.5f),
                    15.5f
                ),
                fill = SolidColor(Color(0xFF000000)),
                fillAlpha = 1.0f,
                stroke = null,
                strokeAlpha = 1.0f,
                strokeLineWidth = 0.0f,
                strokeLineCap = StrokeCap.Butt,
                strokeLineJoin = StrokeJoin.Miter,
                strokeLineMiter = 4.0f,
                pathFillType = PathFillType.NonZero
            )
            // The bar and a second contour share this one path under EvenOdd, where moveTo below
            // starts the second contour. Any area enclosed by both is left unfilled, whereas
            // NonZero would fill it if both ran the same direction.
            addPath(
                pathData = IconPathsPrimary.startWithLine(21.0f, 4.2132f, 21.799f, 3.4142f).apply {
                    // The step from (21.799, 3.4142) to (21.0919, 2.7071) is 0.7071 on each axis,
                    // a length of 1, which sets the bar's width. The next line then runs 18.3848
                    // units on each axis down to the lower-left end.
                    lineTo(21.0919f, 2.7071f)
                    lineTo(2.7071f, 21.0919f)
                    lineTo(3.4143f, 21.799f)
                    // Both (4.2132, 21.0) and (21.0, 4.2132) satisfy x + y = 25.2132, which is the
                    // bar's edge on the side where x + y is larger.
                    IconPathsSecondary.addDiagonalStep(this, 4.2132f, 21.0f, 21.0f, 4.2132f)
                    // The second contour's corner points, such as (15.7132, 9.5), (12.7132, 12.5)
                    // and (8.5, 16.7132), also sum to 25.2132, so its stepped edge runs along that
                    // same bar edge.
                    moveTo(17.2182f, 7.995f)
                    IconPathsSecondary.addDiagonalStep(this, 15.7132f, 9.5f, 17.5f, 11.5f)
                    VectorPaths.lineRectHalf(this, 15.5f, 9.7132f, 14.5f, 10.7132f)
                    IconPathsSecondary.lineThrough(this, 11.5f, 13.7132f, 12.7132f, 12.5f)
                    VectorPathShapes.traceHVHV(this, 14.5f, 14.5f, 12.5f, 12.7132f)
                    IconPathsSecondary.lineThrough(this, 11.5f, 13.7132f, 14.5f, 10.7132f)
                    IconPathsSecondary.addDiagonalStep(this, 9.7132f, 15.5f, 11.5f, 17.5f)
                    VectorPaths.lineRectHalf(this, 9.5f, 15.7132f, 8.5f, 16.7132f)
                    IconPathsSecondary.lineThrough(this, 17.5f, 7.7132f, 6.2132f, 19.0f)
                    horizontalLineTo(19.0f)
                    // The contour runs along x = 19 up to y = 8, then returns to its starting
                    // point (17.2182, 7.995) before close.
                    verticalLineTo(8.0f)
                    lineTo(17.2182f, 7.995f)
                    close()
                }.nodes,
                fill = SolidColor(Color(0xFF000000)),
                fillAlpha = 1.0f,
                stroke = null,
                strokeAlpha = 1.0f,
                strokeLineWidth = 0.0f,
                strokeLineCap = StrokeCap.Butt,
                strokeLineJoin = StrokeJoin.Miter,
                strokeLineMiter = 4.0f,
                pathFillType = PathFillType.EvenOdd
            )
            // This contour's cut edge runs from (5.0, 17.3848) to (3.0, 19.3848), a move of 2
            // units on each axis, so it is parallel to the bar. Both ends, like 3.0 + 19.3848 in
            // the first call, sum to 22.3848. The bar's near edge is at x + y = 23.799, and the
            // difference of 1.4142 divided by the square root of 2 gives a clearance of exactly 1
            // unit.
            addPath(
                pathData = VectorPathShapes.newPathMoveHLineTo(3.0f, 3.0f, 19.3848f, 14.3977f, 7.9871f).lineTo(5.0f, 7.9608f)
                    .verticalLineTo(17.3848f)
                    .lineTo(3.0f, 19.3848f)
                    .verticalLineTo(3.0f)
                    .close()
                    .nodes,
                fill = SolidColor(Color(0xFF000000)),
                fillAlpha = 1.0f,
                stroke = null,
                strokeAlpha = 1.0f,
                strokeLineWidth = 0.0f,
                strokeLineCap = StrokeCap.Butt,
                strokeLineJoin = StrokeJoin.Miter,
                strokeLineMiter = 4.0f,
                pathFillType = PathFillType.NonZero
            )
            // The four contours from here on are trimmed on the same line x + y = 22.3848. For
            // example, 12.8848 + 9.5, 10.8848 + 11.5, 8.5 + 13.8848 and 6.5 + 15.8848 all give
            // 22.3848, which keeps the 1-unit clearance from the bar.
            addPath(
                pathData = IconPathsSecondary.closeVerticalLine(
                    VectorPathShapes.newPathMoveHLineTo(12.5f, 9.5f, 12.8848f, 12.5f, 9.8848f),
                    9.5f
                ),
                fill = SolidColor(Color(0xFF000000)),
                fillAlpha = 1.0f,
                stroke = null,
                strokeAlpha = 1.0f,
                strokeLineWidth = 0.0f,
                strokeLineCap = StrokeCap.Butt,
                strokeLineJoin = StrokeJoin.Miter,
                strokeLineMiter = 4.0f,
                pathFillType = PathFillType.NonZero
            )
            addPath(
                pathData = PathNodes.stepCloseNodes(
                    VectorPaths.startLinePath(10.8848f, 11.5f, 11.5f, 10.8848f, 9.5f),
                    9.5f,
                    11.5f,
                    10.8848f
                ),
                fill = SolidColor(Color(0xFF000000)),
                fillAlpha = 1.0f,
                stroke = null,
                strokeAlpha = 1.0f,
                strokeLineWidth = 0.0f,
                strokeLineCap = StrokeCap.Butt,
                strokeLineJoin = StrokeJoin.Miter,
                strokeLineMiter = 4.0f,
                pathFillType = PathFillType.NonZero
            )
            addPath(
                pathData = IconPathsSecondary.closeVerticalLine(
                    PathNodes.nodesStartPath(9.5f, 12.8848f, 9.8848f, 12.5f, 9.5f),
                    12.8848f
                ),
                fill = SolidColor(Color(0xFF000000)),
                fillAlpha = 1.0f,
                stroke = null,
                strokeAlpha = 1.0f,
                strokeLineWidth = 0.0f,
                strokeLineCap = StrokeCap.Butt,
                strokeLineJoin = StrokeJoin.Miter,
                strokeLineMiter = 4.0f,
                pathFillType = PathFillType.NonZero
            )
            addPath(
                pathData = PathNodes.stepCloseNodes(
                    VectorPaths.startLinePath(7.8848f, 14.5f, 8.5f, 13.8848f, 12.5f),
                    6.5f,
                    14.5f,
                    7.8848f
                ),
                fill = SolidColor(Color(0xFF000000)),
                fillAlpha = 1.0f,
                stroke = null,
                strokeAlpha = 1.0f,
                strokeLineWidth = 0.0f,
                strokeLineCap = StrokeCap.Butt,
                strokeLineJoin = StrokeJoin.Miter,
                strokeLineMiter = 4.0f,
                pathFillType = PathFillType.NonZero
            )
            addPath(
                pathData = IconPathsSecondary.closeVerticalLine(
                    PathNodes.nodesStartPath(6.5f, 15.8848f, 6.8848f, 15.5f, 6.5f),
                    15.8848f
                ),
                fill = SolidColor(Color(0xFF000000)),
                fillAlpha = 1.0f,
                stroke = null,
                strokeAlpha = 1.0f,
                strokeLineWidth = 0.0f,
                strokeLineCap = StrokeCap.Butt,
                strokeLineJoin = StrokeJoin.Miter,
                strokeLineMiter = 4.0f,
                pathFillType = PathFillType.NonZero
            )
        }.build()
        // The field was assigned just above, so the !! here only satisfies the compiler.
        return calendarOff!!
    }
