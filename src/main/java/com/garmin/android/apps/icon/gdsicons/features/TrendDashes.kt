/*
 * Builds a 24 by 24 icon from two separate black fill paths and caches the result in a file-level
 * holder on first access. Each path comes from buildVerticalLineThicknessPath passed into
 * createPathFill with 11 as the second argument. The paths are added, and therefore drawn, in that
 * order.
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
import shapes.PathShapes

// Cached after the first build.
private var trendDashes: ImageVector? = null
public val FeaturesGroup.TrendDashes: ImageVector
  get() {
    if(trendDashes != null) {
      return trendDashes!!
    }
    // autoMirror false keeps the two pieces where they are in right-to-left layouts.
    val ImageVector = ImageVector.Builder(
                    name = "TrendDashes",
                    defaultWidth = 24f.dp,
                    defaultHeight = 24f.dp,
                    viewportWidth = 24f,
                    viewportHeight = 24f,
                    autoMirror = false,
    )
    val Shape = SolidColor(Color(0xFF000000))
    // The second call's inner arguments equal these with the first, third and fifth values raised
    // by 11: 11, 2 and 11 here become 22, 13 and 22, while 11 and 13 stay.
    ImageVector.addPath(
        pathData = IconPathsSecondary.createPathFill(PathShapes.buildVerticalLineThicknessPath(11f, 11f, 2f, 13f, 11f), 11f),
        pathFillType = PathFillType.NonZero,
        name = "",
        fill = Shape,
        fillAlpha = 1f,
        stroke = null,
        strokeAlpha = 1f,
        strokeLineWidth = 0f,
        strokeLineCap = StrokeCap.Butt,
        strokeLineJoin = StrokeJoin.Miter,
        strokeLineMiter = 4f,
    )
    // A second brush of the same black; each addPath call takes its own fill.
    val Shape2 = SolidColor(Color(0xFF000000))
    ImageVector.addPath(
        pathData = IconPathsSecondary.createPathFill(PathShapes.buildVerticalLineThicknessPath(22f, 11f, 13f, 13f, 22f), 11f),
        pathFillType = PathFillType.NonZero,
        name = "",
        fill = Shape2,
        fillAlpha = 1f,
        stroke = null,
        strokeAlpha = 1f,
        strokeLineWidth = 0f,
        strokeLineCap = StrokeCap.Butt,
        strokeLineJoin = StrokeJoin.Miter,
        strokeLineMiter = 4f,
    )

    return ImageVector.build().also { trendDashes = it }
}
