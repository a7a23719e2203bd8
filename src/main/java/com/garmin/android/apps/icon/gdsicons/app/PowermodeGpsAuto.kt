/*
 * Supplies a 24 by 24 dp black vector icon on AppGroup, built on the first get and cached in a
 * file-private var that each later get returns. It is drawn from two NonZero-filled paths. The
 * first is an outline ring with tabs along every side, and the second is a shape with two legs and
 * a triangular opening. In both paths the opening comes from an inner contour that runs opposite
 * to its outer contour, so the winding numbers cancel. Reversing either contour would fill the
 * opening solid. autoMirror is true, so the icon flips horizontally in right-to-left layouts.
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

/** power mode GPS Auto  icon  */
private var powermodeGpsAuto: ImageVector? = null

/**
 * The receiver is never read, so all AppGroup values share the one cached powermodeGpsAuto.
 */
val AppGroup.PowermodeGpsAuto: ImageVector
    get() {
        // A mutable top-level var cannot be smart-cast after this check, which is why both returns
        // use !!.
        if (powermodeGpsAuto != null) {
            return powermodeGpsAuto!!
        }
        // Default size and viewport are both 24, so path units equal dp at default size. The first
        // path's outer contour spans 2 to 22 on both axes. Each side has three tabs whose
        // 0.064-wide tips sit at 8, 12 and 16 along it; for example, the bottom tip runs from x
        // 7.968 to 8.032 at y 22. The outer contour goes right to left along the top, down the
        // left, left to right along the bottom and up the right. The inner contour, from (18.316,
        // 18.995), goes the other way round x 4.632 to 19.384, leaving a band about 1.05 wide.
        powermodeGpsAuto = ImageVector.Builder(name = "PowermodeGpsAuto", defaultWidth = 24.0.dp,
            defaultHeight =
                24.0.dp, viewportWidth = 24.0f, viewportHeight = 24.0f, autoMirror = true).apply {
                // Chip outline with pins on every side
                addPath(pathData =
                PathBuilder().moveTo(20.947f, 8.526f)
                    .horizontalLineToRelative(0.558f)
                    .lineTo(22f, 8.032f)
                    .verticalLineToRelative(-0.064f)
                    .lineToRelative(-0.495f, -0.494f)
                    .horizontalLineToRelative(-0.558f)
                    .lineToRelative(-0.526f, -0.527f)
                    .lineTo(20.421f, 5.605f)
                    .lineToRelative(-0.31f, -0.31f)
                    .lineToRelative(-0.7f, -0.706f)
                    .lineToRelative(-0.706f, -0.7f)
                    .lineToRelative(-0.31f, -0.31f)
                    .horizontalLineToRelative(-1.342f)
                    .lineToRelative(-0.527f, -0.526f)
                    .verticalLineToRelative(-0.558f)
                    .lineTo(16.032f, 2f)
                    .horizontalLineToRelative(-0.064f)
                    .lineToRelative(-0.494f, 0.495f)
                    .verticalLineToRelative(0.558f)
                    .lineToRelative(-0.527f, 0.526f)
                    .horizontalLineToRelative(-1.894f)
                    .lineToRelative(-0.527f, -0.526f)
                    .verticalLineToRelative(-0.558f)
                    .lineTo(12.032f, 2f)
                    .horizontalLineToRelative(-0.064f)
                    .lineToRelative(-0.494f, 0.495f)
                    .verticalLineToRelative(0.558f)
                    .lineToRelative(-0.527f, 0.526f)
                    .lineTo(9.053f, 3.579f)
                    .lineToRelative(-0.527f, -0.526f)
                    .verticalLineToRelative(-0.558f)
                    .lineTo(8.032f, 2f)
                    .horizontalLineToRelative(-0.064f)
                    .lineToRelative(-0.494f, 0.495f)
                    .verticalLineToRelative(0.558f)
                    .lineToRelative(-0.527f, 0.526f)
                    .lineTo(5.605f, 3.579f)
                    .lineToRelative(-0.31f, 0.31f)
                    .lineToRelative(-0.706f, 0.7f)
                    .lineToRelative(-0.7f, 0.706f)
                    .lineToRelative(-0.31f, 0.31f)
                    .verticalLineToRelative(1.342f)
                    .lineToRelative(-0.526f, 0.527f)
                    .horizontalLineToRelative(-0.558f)
                    .lineTo(2f, 7.968f)
                    .verticalLineToRelative(0.064f)
                    .lineToRelative(0.495f, 0.494f)
                    .horizontalLineToRelative(0.558f)
                    .lineToRelative(0.526f, 0.527f)
                    .verticalLineToRelative(1.894f)
                    .lineToRelative(-0.526f, 0.527f)
                    .horizontalLineToRelative(-0.558f)
                    .lineTo(2f, 11.968f)
                    .verticalLineToRelative(0.064f)
                    .lineToRelative(0.495f, 0.494f)
                    .horizontalLineToRelative(0.558f)
                    .lineToRelative(0.526f, 0.527f)
                    .verticalLineToRelative(1.894f)
                    .lineToRelative(-0.526f, 0.527f)
                    .horizontalLineToRelative(-0.558f)
                    .lineTo(2f, 15.968f)
                    .verticalLineToRelative(0.064f)
                    .lineToRelative(0.495f, 0.494f)
                    .horizontalLineToRelative(0.558f)
                    .lineToRelative(0.526f, 0.527f)
                    .verticalLineToRelative(1.342f)
                    .lineToRelative(2.026f, 2.026f)
                    .horizontalLineToRelative(1.342f)
                    .lineToRelative(0.527f, 0.526f)
                    .verticalLineToRelative(0.558f)
                    .lineToRelative(0.494f, 0.495f)
                    .horizontalLineToRelative(0.064f)
                    .lineToRelative(0.494f, -0.495f)
                    .verticalLineToRelative(-0.558f)
                    .lineToRelative(0.527f, -0.526f)
                    .horizontalLineToRelative(1.894f)
                    .lineToRelative(0.527f, 0.526f)
                    .verticalLineToRelative(0.558f)
                    .lineToRelative(0.494f, 0.495f)
                    .horizontalLineToRelative(0.064f)
                    .lineToRelative(0.494f, -0.495f)
                    .verticalLineToRelative(-0.558f)
                    .lineToRelative(0.527f, -0.526f)
                    .horizontalLineToRelative(1.894f)
                    .lineToRelative(0.527f, 0.526f)
                    .verticalLineToRelative(0.558f)
                    .lineToRelative(0.494f, 0.495f)
                    .horizontalLineToRelative(0.064f)
                    .lineToRelative(0.494f, -0.495f)
                    .verticalLineToRelative(-0.558f)
                    .lineToRelative(0.527f, -0.526f)
                    .horizontalLineToRelative(1.342f)
                    .lineToRelative(2.026f, -2.026f)
                    .verticalLineToRelative(-1.342f)
                    .lineToRelative(0.526f, -0.527f)
                    .horizontalLineToRelative(0.558f)
                    .lineToRelative(0.495f, -0.494f)
                    .verticalLineToRelative(-0.064f)
                    .lineToRelative(-0.495f, -0.494f)
                    .horizontalLineToRelative(-0.558f)
                    .lineToRelative(-0.526f, -0.527f)
                    .verticalLineToRelative(-1.894f)
                    .lineToRelative(0.526f, -0.527f)
                    .horizontalLineToRelative(0.558f)
                    .lineToRelative(0.495f, -0.494f)
                    .verticalLineToRelative(-0.064f)
                    .lineToRelative(-0.495f, -0.494f)
                    .horizontalLineToRelative(-0.558f)
                    .lineToRelative(-0.526f, -0.527f)
                    .lineTo(20.421f, 9.053f)
                    .lineToRelative(0.526f, -0.527f)
                    .close()
                    .moveTo(18.316f, 18.995f)
                    .lineTo(17.942f, 19.368f)
                    .horizontalLineToRelative(-11.9f)
                    .lineToRelative(-0.358f, -0.373f)
                    .lineToRelative(-0.679f, -0.68f)
                    .lineToRelative(-0.373f, -0.357f)
                    .lineTo(4.632f, 6.042f)
                    .lineToRelative(1.41f, -1.41f)
                    .horizontalLineToRelative(11.916f)
                    .lineToRelative(0.374f, 0.373f)
                    .curveToRelative(0.347f, 0.348f, 0.626f, 0.621f, 1.052f, 1.053f)
                    .verticalLineToRelative(11.916f)
                    .lineToRelative(-0.526f, 0.526f)
                    .lineToRelative(-0.542f, 0.495f)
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
                    strokeLineMiter = 4.0f)
                // The outer contour is traced from (13.005, 6.668). It has a 2.058-wide top edge,
                // a left leg down to (7, 17.332) and a 2.337-wide foot. A rise of (0.731, -2.174)
                // leads to a 3.853-wide edge at y 15.158 between the legs, then a drop to (14.663,
                // 17.353) and a right edge from x 17 back to the start. The triangle (12, 9.368),
                // (13.342, 13.363), (10.663, 13.363) is traced the other way round, so NonZero
                // leaves it unfilled.
                addPath(pathData =
                PathBuilder().moveTo(13.005f, 6.668f)
                    .horizontalLineToRelative(-2.058f)
                    .lineTo(7f, 17.332f)
                    .horizontalLineToRelative(2.337f)
                    .lineToRelative(0.731f, -2.174f)
                    .horizontalLineToRelative(3.853f)
                    .lineToRelative(0.742f, 2.195f)
                    .horizontalLineTo(17f)
                    .lineTo(13.005f, 6.668f)
                    .close()
                    .moveTo(12f, 9.368f)
                    .lineToRelative(1.342f, 3.995f)
                    .horizontalLineToRelative(-2.679f)
                    .lineTo(12f, 9.368f)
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
                    strokeLineMiter = 4.0f)
            }.build()
        // The instance has just been stored. On later calls the early return above is taken
        // instead, so this build runs only once.
        return powermodeGpsAuto!!
    }
