/*
 * Builds a 24 by 24 icon from one polyline path, filled with NonZero and cached in the file-level
 * holder. Most of its values match TrendDown's with each y replaced by 24 minus y. For example,
 * 14.8806 there becomes 9.1194 here and 6.062 becomes 17.938, while some x values differ slightly,
 * 9.2558 here against 9.262.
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
import shapes.PathShapes

// Cached after the first build.
private var trendUp: ImageVector? = null
public val FeaturesGroup.TrendUp: ImageVector
  get() {
    if(trendUp != null) {
      return trendUp!!
    }
    val ImageVector = ImageVector.Builder(
                    name = "TrendUp",
                    defaultWidth = 24f.dp,
                    defaultHeight = 24f.dp,
                    viewportWidth = 24f,
                    viewportHeight = 24f,
                    autoMirror = true,
    )
    val Form = SolidColor(Color(0xFF000000))
    // The pair 22, 10.8558 passed here is also the final pair given to closeTriangle, so the
    // path's first and last given points match.
    val formPath = PathShapes.buildCornerDown(22f, 10.8558f, 6.062f, 17.2062f)
    formPath.lineTo(18.9426f, 7.8046f)
    formPath.lineTo(13.324f, 13.4233f)
    // This step moves about 4.07 in x and 4.06 in y, keeping the segment close to 45 degrees like
    // the other diagonal steps.
    formPath.lineTo(9.2558f, 9.3612f)
    formPath.lineTo(2f, 16.6233f)
    formPath.lineTo(3.3147f, 17.938f)
    formPath.lineTo(9.2558f, 11.9969f)
    formPath.lineTo(13.324f, 16.0589f)
    // Only the return value of closeTriangle is used as path data; the fill is a solid brush at
    // full alpha.
    ImageVector.addPath(
        pathData = IconPathsPrimary.closeTriangle(formPath, 20.2574f, 9.1194f, 22f, 10.8558f),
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

    return ImageVector.build().also { trendUp = it }
}
