/*
 * Builds a 24 by 24 icon from one filled polyline path and caches it in the file-level holder. The
 * path starts and ends at 20.2574, 14.8806, with straight segments in between. NonZero filling
 * paints the whole closed contour.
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
import paths.PathNodes

// Cached after the first build.
private var trendDown: ImageVector? = null
public val FeaturesGroup.TrendDown: ImageVector
  get() {
    if(trendDown != null) {
      return trendDown!!
    }
    val ImageVector = ImageVector.Builder(
                    name = "TrendDown",
                    defaultWidth = 24f.dp,
                    defaultHeight = 24f.dp,
                    viewportWidth = 24f,
                    viewportHeight = 24f,
                    autoMirror = true,
    )
    val Form = SolidColor(Color(0xFF000000))
    // The segments run at about 45 degrees: from 13.324, 7.9411 to 9.262, 12.0031 both coordinates
    // change by 4.062, and the short step from 3.3147, 6.062 to 2, 7.3767 moves 1.3147 in each
    // axis.
    val formPath = IconPathsPrimary.startDiagonalPath(20.2574f, 14.8806f, 13.324f, 7.9411f)
    formPath.lineTo(9.262f, 12.0031f)
    formPath.lineTo(3.3147f, 6.062f)
    formPath.lineTo(2f, 7.3767f)
    formPath.lineTo(9.262f, 14.6388f)
    formPath.lineTo(13.324f, 10.5767f)
    formPath.lineTo(18.9426f, 16.1953f)
    IconPathsSecondary.addDiagonalStep(formPath, 17.2062f, 17.938f, 22f, 13.1442f)

    // closeAt is given the starting point 20.2574, 14.8806 again, matching the first pair passed
    // to startDiagonalPath.
    ImageVector.addPath(
        pathData = PathNodes.closeAt(formPath, 20.2574f, 14.8806f),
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

    return ImageVector.build().also { trendDown = it }
}
