/*
 * Builds a 24 by 24 black icon from one path of several contours and caches the finished vector in
 * a file-level holder. The getter appends contours to a single path object through helper calls
 * and direct line commands. It then fills the path with the even-odd rule, so any contour lying
 * inside another is left as a hole rather than filled.
 */
package com.garmin.android.apps.icon.gdsicons.features

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathFillType
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.StrokeJoin
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.unit.dp
import androidx.documentfile.provider.a_2
import com.garmin.android.apps.icon.gdsicons.FeaturesGroup
import app.icons.paths.VectorPathShapes
import paths.IconPathsPrimary
import paths.IconPathsSecondary
import shapes.PathShapes
import shapes.VectorPathsKt

// Cached after the first build.
private var trainingplans: ImageVector? = null
public val FeaturesGroup.Trainingplans: ImageVector
  get() {
    if(trainingplans != null) {
      return trainingplans!!
    }
    // autoMirror true lets Compose flip this icon horizontally in right-to-left layouts.
    val ImageVector = ImageVector.Builder(
                    name = "Trainingplans",
                    defaultWidth = 24f.dp,
                    defaultHeight = 24f.dp,
                    viewportWidth = 24f,
                    viewportHeight = 24f,
                    autoMirror = true,
    )
    val Form = SolidColor(Color(0xFF000000))
    val formPath = VectorPathShapes.newPathMoveHV(20f, 3f, 6f, 5f)
    formPath.lineTo(4f, 5f)
    a_2.s(formPath, 8.5f, 6f, 8.5f, 10.25f)
    IconPathsSecondary.addDiagonalVerticalCut(formPath, 4f, 10.25f, 13.75f, 6f)
    PathShapes.drawZigzagRight(formPath, 15.5f, 4f, 19f, 6f)
    IconPathsPrimary.addNotchUp(formPath, 21f, 20f, 3f)
    // The points of the three contours from here on are corners of 4 by 1.5 unit bars between x 5
    // and 9: y 11.25 to 12.75 here, then 16.5 to 18, then 6 to 7.5, with a 3.75 unit gap between
    // neighbours.
    formPath.moveTo(5f, 12.75f)
    formPath.lineTo(9f, 12.75f)
    formPath.verticalLineTo(11.25f)
    IconPathsSecondary.addDiagonalTriangle(formPath, 5f, 11.25f, 5f, 12.75f)
    formPath.moveTo(9f, 18f)
    formPath.lineTo(5f, 18f)
    formPath.lineTo(5f, 16.5f)
    VectorPathsKt.diagonalCloseDown(formPath, 9f, 16.5f, 18f)
    formPath.moveTo(5f, 7.5f)
    formPath.lineTo(9f, 7.5f)
    formPath.verticalLineTo(6f)

    // closeTriangle receives the corners 5, 6 and 5, 7.5 of the last bar, and its return value
    // becomes the path data.
    ImageVector.addPath(
        pathData = IconPathsPrimary.closeTriangle(formPath, 5f, 6f, 5f, 7.5f),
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

    return ImageVector.build().also { trainingplans = it }
}
