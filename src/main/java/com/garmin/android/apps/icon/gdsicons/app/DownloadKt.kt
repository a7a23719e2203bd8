/*
 * Builds a 24 by 24 vector icon on the first read of AppGroup.download, stores it in a
 * file-private field and returns that same ImageVector on every later read. Its one path mixes
 * direct PathBuilder commands with helpers from the paths and shapes packages. The outer helper
 * gets the builder only after the apply block has run, including the helper calls inside that
 * block.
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
import shapes.diagonalHorizontalUp

val AppGroup.download: ImageVector
    get() {
        if (_download != null) {
            return _download!!
        }
        // A 24 dp default size over a 24-unit viewport makes one path unit draw as one dp.
        // autoMirror = true flips the icon horizontally in right-to-left layouts.
        _download = Builder(
            name = "Download",
            defaultWidth = 24.0.dp,
            defaultHeight = 24.0.dp,
            viewportWidth = 24.0f,
            viewportHeight = 24.0f,
            autoMirror = true
        ).apply {
            addPath(
                pathData = IconPathsSecondary.closeRelativeVerticalDiagonal(
                    PathStarter.start(17.294f, 12.588f).apply {
                        // Ellipse
                        arcToRelative(4.706f, 4.706f, 0.0f, true, false, 0.0f, 9.411f)
                        // Together with the arc above, this closes a circle of radius 4.706. Its
                        // endpoints lie a diameter apart, 9.411 straight down and back, so the
                        // centre is (17.294, 17.294).
                        arcToRelative(4.706f, 4.706f, 0.0f, false, false, 0.0f, -9.41f)

                        // Both points lie inside that circle: (17.294, 20.294) is 3.0 below its
                        // centre and (14.941, 17.882) about 2.43 from it. A closed shape drawn
                        // there is covered twice, so EvenOdd fill leaves it unfilled.
                        IconPathsPrimary.addClosedSegment(this, 17.294f, 20.294f, 14.941f, 17.882f)
                        IconPathsPrimary.addZigzagStep(this, 1.177f, -3.53f, 2.353f, 3.53f)

                        PathStarter.appendSegment(this, 1.176f, -2.353f, 2.412f)

                        // moveTo starts a new subpath, an outline that reaches x = 2.0 at (2.0,
                        // 10.529). It reaches y = 2.0 after the 3.0 step up from (14.352, 5.0).
                        moveTo(19.059f, 9.764f)
                        arcToRelative(7.476f, 7.476f, 0.0f, false, false, -0.412f, -1.058f)
                        lineToRelative(1.53f, -2.647f)
                        lineToRelative(-2.118f, -2.177f)
                        lineToRelative(-2.647f, 1.589f)
                        lineTo(14.352f, 5.0f)
                        lineToRelative(-0.823f, -3.0f)
                        horizontalLineToRelative(-2.94f)
                        lineToRelative(-0.824f, 3.0f)
                        lineToRelative(-1.06f, 0.47f)
                        lineTo(6.06f, 3.883f)
                        lineTo(3.94f, 6.0f)
                        lineToRelative(1.59f, 2.706f)
                        arcToRelative(7.412f, 7.412f, 0.0f, false, false, -0.411f, 1.059f)
                        lineTo(2.0f, 10.529f)
                        verticalLineToRelative(2.942f)
                        lineToRelative(3.118f, 0.823f)
                        curveToRelative(0.113f, 0.343f, 0.25f, 0.677f, 0.411f, 1.0f)
                        lineTo(3.941f, 18.0f)
                        lineToRelative(2.118f, 2.118f)
                        lineToRelative(2.706f, -1.589f)
                        lineToRelative(1.059f, 0.412f)
                        diagonalHorizontalUp(
                            arcStartDx = 0.764f,
                            arcStartDy = 3.059f,
                            arcRightDx = 2.941f,
                            arcRightDy = -0.177f
                        )
                        arcToRelative(5.881f, 5.881f, 0.0f, false, true, -2.117f, -4.529f)
                        arcToRelative(5.294f, 5.294f, 0.0f, true, true, 5.823f, -5.882f)
                        horizontalLineToRelative(0.06f)
                        arcToRelative(5.882f, 5.882f, 0.0f, false, true, 4.528f, 2.117f)
                        // The block stops with the current point at (22.0, 13.529), where any
                        // relative command the helper appends would start.
                        lineTo(22.0f, 13.529f)
                    },
                    -2.94f,
                    -2.941f,
                    -0.824f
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
        return _download!!
    }

/**
 * Null until the first read of download; the getter is the only code that assigns it.
 */
private var _download: ImageVector? = null
