/*
 * Builds a 24 by 24 icon as a single black filled path and keeps the finished ImageVector in the
 * private holder, so later reads return the same instance. The getter passes one path object
 * through direct curveTo and lineTo steps and helper calls, each appending to it in order, so
 * reordering calls changes the outline. The result of the final closing helper, not the path
 * itself, becomes the path data.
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
import paths.PathStarter
import shapes.ClosedShapes

// Cached after the first build.
private var trainingStatus: ImageVector? = null
public val FeaturesGroup.TrainingStatus: ImageVector
  get() {
    // A non-null holder means the vector was already built; the !! cannot fail here because the
    // holder is private to this file and only ever set to a built vector.
    if(trainingStatus != null) {
      return trainingStatus!!
    }
    // The viewport matches the 24 dp default size, so one path unit is one dp at default size;
    // autoMirror false keeps the figure unflipped in right-to-left layouts.
    val ImageVector = ImageVector.Builder(
                    name = "TrainingStatus",
                    defaultWidth = 24f.dp,
                    defaultHeight = 24f.dp,
                    viewportWidth = 24f,
                    viewportHeight = 24f,
                    autoMirror = false,
    )
    val Form = SolidColor(Color(0xFF000000))
    // The first contour is a loop of ten cubics spanning roughly x 12.39 to 16.08 and y 3.46 to
    // 7.24; its last end point, 12.87, 6.6186, stops 0.01 short of the start in each axis.
    val formPath = PathStarter.startPath(12.86f, 6.6286f)
    formPath.curveTo(13.14f, 6.9384f, 13.52f, 7.1483f, 13.93f, 7.2082f)
    formPath.curveTo(14.22f, 7.2582f, 14.52f, 7.2382f, 14.8f, 7.1483f)
    formPath.curveTo(15.08f, 7.0583f, 15.34f, 6.8984f, 15.55f, 6.6886f)
    formPath.curveTo(15.84f, 6.3888f, 16.03f, 6.009f , 16.08f, 5.5892f)
    formPath.curveTo(16.13f, 5.1695f, 16.04f, 4.7498f , 15.82f, 4.4f)
    formPath.curveTo(15.6f, 4.0402f, 15.27f, 3.7704f , 14.88f, 3.6205f)
    formPath.curveTo(14.49f, 3.4706f, 14.06f, 3.4606f , 13.67f, 3.5905f)
    formPath.curveTo(13.27f, 3.7204f, 12.93f, 3.9702f , 12.7f, 4.32f)
    formPath.curveTo(12.47f, 4.6698f, 12.36f, 5.0796f , 12.39f, 5.4993f)
    formPath.curveTo(12.42f, 5.919f, 12.59f, 6.3088f , 12.87f, 6.6186f)
    // Receives the loop's start coordinates again plus 8.81, 14.6636, the same pair passed last to
    // addDiagonalTriangle below, so that contour's first and last given points match.
    PathStarter.closeAndMoveTo(formPath, 12.86f, 6.6286f, 8.81f, 14.6636f)
    formPath.lineTo(7.01f, 13.1945f)
    formPath.lineTo(6.05f, 15.5631f)
    formPath.lineTo(2f, 18.2714f)
    formPath.lineTo(2.9f, 18.7211f)
    formPath.lineTo(7.4f, 16.4025f)
    IconPathsSecondary.addDiagonalTriangle(formPath, 8.8f, 14.6536f, 8.81f, 14.6636f)
    // This contour starts at 14.76, 9.5768, which reappears as the final pair of the
    // addDiagonalTriangle call that ends it.
    formPath.moveTo(14.76f, 9.5768f)
    formPath.lineTo(17.18f, 8.2776f)
    formPath.lineTo(17.85f, 8.7273f)
    formPath.lineTo(14.76f, 11.3856f)
    formPath.lineTo(12.46f, 10.0265f)
    formPath.lineTo(11f, 11.8853f)
    formPath.lineTo(13.36f, 14.9934f)
    formPath.lineTo(9.71f, 20.47f)
    formPath.lineTo(9.26f, 20.0703f)
    formPath.lineTo(11.06f, 15.1033f)
    formPath.lineTo(7.69f, 12.3351f)
    // The second cubic's second control point equals its end point, 10.11, 8.1077.
    formPath.curveTo(7.58f, 12.2751f, 7.24f, 11.9953f , 7.58f, 11.4356f)
    formPath.curveTo(7.92f, 10.866f, 10.11f, 8.1077f , 10.11f, 8.1077f)
    formPath.lineTo(8.31f, 7.658f)
    formPath.lineTo(6.06f, 9.4668f)
    formPath.lineTo(5.61f, 9.0171f)
    formPath.lineTo(7.86f, 6.3088f)
    formPath.lineTo(11.51f, 6.7085f)
    IconPathsSecondary.addDiagonalTriangle(formPath, 14.77f, 9.5868f, 14.76f, 9.5768f)

    // Each of these four calls uses 20.5 as a y value, and the pair 22, 20.5 given to the last one
    // is passed again to closeNotchedPath.
    PathStarter.addCurveCut(formPath, 15.99f, 20.5f, 14.5f, 13.4344f)
    PathStarter.addLineBack(formPath, 15.99f, 20.5f, 19f, 20.5f)
    ClosedShapes.rectangleClosed(formPath, 17.51f, 10.5062f, 19f, 20.5f)
    PathStarter.addCurveCut(formPath, 22f, 20.5f, 20.51f, 6.4987f)

    // With NonZero, overlapping contours stay filled unless their windings cancel; only the fill
    // paints this path because stroke is null.
    ImageVector.addPath(
        pathData = IconPathsPrimary.closeNotchedPath(formPath, 22f, 20.5f),
        pathFillType = PathFillType.NonZero,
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

    // build() turns the builder into an ImageVector, and also stores that same instance in the
    // holder before it is returned.
    return ImageVector.build().also { trainingStatus = it }
}
