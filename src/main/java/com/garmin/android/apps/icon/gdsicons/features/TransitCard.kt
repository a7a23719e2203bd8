/*
 * Builds a 24 by 24 black icon from one even-odd path and caches it after the first build. One
 * outer contour is closed first, then inner contours, including two circles, are appended to the
 * same path. Any of these inner contours that lies inside the outer one is cut out instead of
 * filled.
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
import paths.IconPathsPrimary
import paths.IconPathsSecondary
import paths.PathShapes
import paths.PathStarter

// Cached after the first build.
private var transitCard: ImageVector? = null
public val FeaturesGroup.TransitCard: ImageVector
  get() {
    if(transitCard != null) {
      return transitCard!!
    }
    val ImageVector = ImageVector.Builder(
                    name = "TransitCard",
                    defaultWidth = 24f.dp,
                    defaultHeight = 24f.dp,
                    viewportWidth = 24f,
                    viewportHeight = 24f,
                    autoMirror = true,
    )
    val Form = SolidColor(Color(0xFF000000))
    val formPath = PathStarter.startPath(12f, 3.5f)
    // The outline is symmetric about x 12: the top cubics run from 12, 3.5 out to 5, 7 and 19, 7,
    // and each lower corner bends over 3.0625 units in both x and y.
    formPath.curveTo(8.1325f, 3.5f, 5f, 3.9375f, 5f, 7f)
    formPath.verticalLineTo(15.3125f)
    formPath.curveTo(5f, 17.0013f, 6.3738f, 18.375f, 8.0625f, 18.375f)
    IconPathsSecondary.addDiagonalVerticalCut(formPath, 6.75f, 19.6875f, 20.125f, 17.25f)
    formPath.verticalLineTo(19.6875f)
    formPath.lineTo(15.9375f, 18.375f)
    formPath.curveTo(17.6263f, 18.375f, 19f, 17.0013f, 19f, 15.3125f)
    formPath.verticalLineTo(7f)
    formPath.curveTo(19f, 3.9375f, 15.8675f, 3.5f, 12f, 3.5f)
    formPath.close()
    // Four cubics draw a circle of radius 1.3125 centred at 8.0625, 15.3125; each control point
    // sits about 0.726 from its end, roughly 0.55 of the radius, the usual cubic approximation of
    // a quarter arc.
    formPath.moveTo(8.0625f, 16.625f)
    formPath.curveTo(7.3362f, 16.625f, 6.75f, 16.0388f, 6.75f, 15.3125f)
    formPath.curveTo(6.75f, 14.5863f, 7.3362f, 14f, 8.0625f, 14f)
    formPath.curveTo(8.7887f, 14f, 9.375f, 14.5863f, 9.375f, 15.3125f)
    formPath.curveTo(9.375f, 16.0388f, 8.7887f, 16.625f, 8.0625f, 16.625f)
    // These values span x 6.75 to 11.125 and y 7 to 11.375, mirroring the later restartStepPath
    // values about x 12, with each inner edge 0.875 from it.
    PathShapes.restartStepPath(formPath, 11.125f, 11.375f, 6.75f, 7f)
    PathStarter.addLineBack(formPath, 11.125f, 11.375f, 15.9375f, 16.625f)
    // The second circle is centred at 15.9375, 15.3125, which is 3.9375 right of x 12, just as the
    // first is 3.9375 left of it.
    formPath.curveTo(15.2112f, 16.625f, 14.625f, 16.0388f, 14.625f, 15.3125f)
    formPath.curveTo(14.625f, 14.5863f, 15.2112f, 14f, 15.9375f, 14f)
    formPath.curveTo(16.6637f, 14f, 17.25f, 14.5863f, 17.25f, 15.3125f)
    formPath.curveTo(17.25f, 16.0388f, 16.6637f, 16.625f, 15.9375f, 16.625f)
    PathShapes.restartStepPath(formPath, 17.25f, 11.375f, 12.875f, 7f)
    ImageVector.addPath(
        pathData = IconPathsPrimary.closeNotchedPath(formPath, 17.25f, 11.375f),
        pathFillType = PathFillType.EvenOdd,
        name = "",
        fill = Form,
        fillAlpha = 1f,
        stroke = null,
        strokeAlpha = 1f,
        strokeLineWidth = 0f,
        strokeLineCap = StrokeCap.Butt,
        strokeLineJoin = StrokeJoin.Miter,
        strokeLineMiter = 4f,
    )

    return ImageVector.build().also { transitCard = it }
}
