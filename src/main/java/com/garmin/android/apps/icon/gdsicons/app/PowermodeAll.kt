/*
 * Supplies a 24 by 24 dp black vector icon on AppGroup, cached in a file-private var. Only the
 * first get builds it, and later gets return the same instance. It is drawn from three filled
 * paths: a plus sign in the upper right, a path holding several small shapes and an outer curved
 * band, and an inner curved band. autoMirror is true, so Compose flips the whole drawing
 * horizontally in right-to-left layouts.
 */
package com.garmin.android.apps.icon.gdsicons.app

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathFillType
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.StrokeJoin
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.PathBuilder
import androidx.compose.ui.unit.dp
import com.garmin.android.apps.icon.gdsicons.AppGroup

/**  power icon */

private var powermodeAll: ImageVector? = null

    /**
     * The single top-level cache is shared by every AppGroup receiver, and the receiver is not
     * read.
     */
    val AppGroup.PowermodeAll: ImageVector
        get() {
            // Null means not yet built. The !! is required because a mutable top-level var cannot
            // be smart-cast.
            if (powermodeAll != null) {
                return powermodeAll!!
            }
            powermodeAll = ImageVector.Builder(name = "PowermodeAll", defaultWidth = 24.0.dp, defaultHeight =
                24.0.dp, viewportWidth = 24.0f, viewportHeight = 24.0f, autoMirror = true).apply {
                    // Traced from (17.759, 6.388), arms 1.818 wide meet in the square x 15.94 to
                    // 17.759, y 6.388 to 8.206. The whole cross spans x 11.698 to 22 and y 2.146
                    // to 12.447. It is one contour that never crosses itself, so EvenOdd fills it
                    // just as NonZero would.
                    addPath(pathData = PathBuilder().moveTo(17.759f,6.388f).verticalLineTo(2.146f).horizontalLineTo(15.94f)
                        .verticalLineToRelative(4.242f).horizontalLineToRelative(-4.242f).verticalLineToRelative(1.818f)
                        .horizontalLineToRelative(4.242f).verticalLineToRelative(4.241f)
                        .horizontalLineToRelative(1.818f).verticalLineTo(8.206f)
                        .horizontalLineTo(22f).verticalLineTo(6.388f).horizontalLineToRelative(-4.241f)
                        .close().nodes,
                        pathFillType = PathFillType.EvenOdd,
                        name = "",
                        fill = SolidColor(Color.Black),
                        fillAlpha = 1.0f,
                        stroke = null,
                        strokeAlpha = 1.0f,
                        strokeLineWidth = 0.0f,
                        strokeLineCap = StrokeCap.Butt,
                        strokeLineJoin = StrokeJoin.Miter,
                        strokeLineMiter = 4.0f
                    )
                    // Four subpaths are filled together under NonZero. The second starts at
                    // (11.142, 10.018), rounds its lower left with two radius 1.04 arcs and closes
                    // along x 14.128. The last is a band about 1.55 thick between a radius 11.154
                    // arc from (2.302, 8.12) to (15.393, 21.626) and a radius 9.572 arc back to
                    // (3.842, 8.486). The inner arc has sweep true because it is traversed in the
                    // opposite direction, so both arcs bow the same way.
                    addPath(pathData = PathBuilder().moveTo(9.962f,4.575f)
                        .lineToRelative(-2.198f,-2.2f)
                        .lineToRelative(-2.933f,2.927f)
                        .lineToRelative(3.762f,3.767f)
                        .lineToRelative(1.294f,0.237f)
                        .lineTo(9.887f,4.575f)
                        .horizontalLineToRelative(0.075f)
                        .close()
                        .moveTo(11.142f,10.018f)
                        .lineTo(9.978f,11.184f)
                        .arcToRelative(1.04f,1.04f,0.0f,false,false,0.0f,1.466f)
                        .lineToRelative(1.467f,1.466f)
                        .arcToRelative(1.04f,1.04f,0.0f,false,false,1.467f,0.0f)
                        .lineToRelative(1.216f,-1.217f)
                        .verticalLineToRelative(-2.88f)
                        .horizontalLineToRelative(-2.986f)
                        .close()
                        .moveTo(14.826f,14.26f)
                        .lineTo(15.06f,15.528f)
                        .lineTo(18.823f,19.295f)
                        .lineTo(21.751f,16.368f)
                        .lineTo(19.571f,14.185f)
                        .verticalLineToRelative(0.075f)
                        .horizontalLineToRelative(-4.745f)
                        .close()
                        .moveTo(2.302f,8.12f)
                        .arcToRelative(11.154f,11.154f,0.0f,false,false,13.091f,13.506f)
                        .lineToRelative(-0.317f,-1.55f)
                        .arcTo(9.572f,9.572f,0.0f,false,true,3.842f,8.486f)
                        .lineToRelative(-1.54f,-0.366f)
                        .close()
                        .nodes,
                        pathFillType = PathFillType.NonZero,
                        name = "",
                        fill = SolidColor(Color.Black),
                        fillAlpha = 1.0f,
                        stroke = null,
                        strokeAlpha = 1.0f,
                        strokeLineWidth = 0.0f,
                        strokeLineCap = StrokeCap.Butt,
                        strokeLineJoin = StrokeJoin.Miter,
                        strokeLineMiter = 4.0f
                    )
                    // A smaller band of the same form lies inside the outer one. A radius 7.956
                    // arc runs from (5.414, 8.86) to (14.752, 18.493), then the path steps inward
                    // by (-0.316, -1.541). A radius 6.383 arc returns to (6.944, 9.222), and a
                    // (-1.53, -0.363) step closes on the start.
                    addPath(pathData =
                    PathBuilder()
                        .moveTo(5.414f, 8.86f)
                        .arcToRelative(7.956f, 7.956f, 0.0f, false,
                            false, 9.338f, 9.633f)
                        .lineToRelative(-0.316f, -1.541f)
                        .arcToRelative(6.383f, 6.383f, 0.0f, false,
                            true, -7.492f, -7.73f)
                        .lineToRelative(-1.53f, -0.363f)
                        .close()
                        .nodes,
                        pathFillType = PathFillType.NonZero,
                        name = "",
                        fill = SolidColor(Color.Black),
                        fillAlpha = 1.0f,
                        stroke = null,
                        strokeAlpha = 1.0f,
                        strokeLineWidth = 0.0f,
                        strokeLineCap = StrokeCap.Butt,
                        strokeLineJoin = StrokeJoin.Miter,
                        strokeLineMiter = 4.0f
                    )

                }.build()
            return powermodeAll!!
        }
