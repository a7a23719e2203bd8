/*
 * Builds the BarId vector on first read, stores it in a private file-level var, and returns that
 * instance on every later read. A single even-odd path draws a solid rounded outline and then
 * three subpaths inside it. Under even-odd filling, areas covered twice are left unpainted, so the
 * inner shapes appear as cut-outs. Because autoMirror is true, the icon is flipped in
 * right-to-left layouts.
 */
package com.garmin.android.apps.icon.gdsicons.app

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathFillType.Companion.EvenOdd
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.StrokeCap.Companion.Butt
import androidx.compose.ui.graphics.StrokeJoin.Companion.Miter
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.ImageVector.Builder
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.dp

import com.garmin.android.apps.icon.gdsicons.AppGroup

private var _barId: ImageVector? = null

/**
 * Return an [ImageVector] definition of a 'Bar Id' icon of size [dp.24].
 */
val AppGroup.BarId: ImageVector
    get() {
        if (_barId != null) {
            return _barId!!
        }
        _barId = Builder(name = "BarId", defaultWidth = 24.0.dp, defaultHeight =
                24.0.dp, viewportWidth = 24.0f, viewportHeight = 24.0f, autoMirror =
                true).apply {
            // Fill shadow: #ff000000, Fill brush: #ff000000
            path(fill = SolidColor(Color(0xff000000)), stroke = null,
                    strokeLineCap = Butt, strokeLineJoin = Miter, strokeLineMiter = 4.0f,
                    pathFillType = EvenOdd) {
                // The outline spans x 4.105 to 19.895 and y 2.0 to 22.0. It has 2.106 units of
                // flat top and bottom, 5.79 units of flat sides, and curves at the corners.
                moveTo(13.053f, 2.0f)
                horizontalLineToRelative(-2.106f)
                curveTo(7.0f, 2.0f, 4.105f, 5.158f, 4.105f, 9.105f)
                verticalLineToRelative(5.79f)
                curveTo(4.105f, 18.842f, 7.0f, 22.0f, 10.947f, 22.0f)
                horizontalLineToRelative(2.106f)
                curveToRelative(3.947f, 0.0f, 6.842f, -3.158f, 6.842f, -7.105f)
                verticalLineToRelative(-5.79f)
                curveTo(19.895f, 5.158f, 17.0f, 2.0f, 13.053f, 2.0f)
                close()
                moveTo(15.421f, 5.684f)
                // Two arcs of radius 1.316 whose end points are 2.632 apart, a full diameter, each
                // trace exactly half a circle. Together they close a circle centred at (15.421,
                // 7.0), whichever large-arc flag is set.
                arcToRelative(1.316f, 1.316f, 0.0f, true, true, 0.0f, 2.632f)
                arcToRelative(1.316f, 1.316f, 0.0f, false, true, 0.0f, -2.632f)
                close()
                moveTo(10.316f, 15.316f)
                lineTo(6.895f, 17.0f)
                lineToRelative(-0.421f, -0.526f)
                lineToRelative(2.842f, -1.842f)
                lineToRelative(0.684f, -1.737f)
                lineToRelative(1.368f, 1.052f)
                lineToRelative(-1.052f, 1.369f)
                close()
                // The relative segments below chain from each previous end point. Changing one
                // value therefore shifts every later vertex until the next absolute lineTo at
                // (12.0, 18.316) or (11.0, 8.79).
                moveTo(15.842f, 11.526f)
                lineTo(14.105f, 10.474f)
                lineTo(13.053f, 12.0f)
                lineToRelative(1.736f, 2.263f)
                lineTo(12.0f, 18.316f)
                lineToRelative(-0.526f, -0.526f)
                lineToRelative(1.579f, -3.474f)
                lineToRelative(-2.527f, -2.053f)
                arcToRelative(0.474f, 0.474f, 0.0f, false, true, -0.052f, -0.684f)
                curveToRelative(0.263f, -0.421f, 1.894f, -2.474f, 1.894f, -2.474f)
                lineTo(11.0f, 8.79f)
                lineToRelative(-1.684f, 1.316f)
                lineToRelative(-0.474f, -0.316f)
                lineToRelative(1.79f, -2.0f)
                lineToRelative(2.736f, 0.264f)
                lineToRelative(2.421f, 2.105f)
                lineToRelative(1.842f, -0.947f)
                lineToRelative(0.527f, 0.315f)
                lineToRelative(-2.316f, 2.0f)
                close()
            }
        }
        .build()
        return _barId!!
    }
