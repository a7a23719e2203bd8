/*
 * Builds a 24 by 24 icon as one filled path that is cached in a file-level holder after the first
 * build. A start helper and a trace helper append to the same path. closeAt then ends it with the
 * starting point 22, 12.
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
import app.icons.paths.VectorPathShapes
import paths.PathNodes
import segments.VectorPaths

// Cached after the first build.
private var trendStable: ImageVector? = null
public val FeaturesGroup.TrendStable: ImageVector
  get() {
    if(trendStable != null) {
      return trendStable!!
    }
    val ImageVector = ImageVector.Builder(
                    name = "TrendStable",
                    defaultWidth = 24f.dp,
                    defaultHeight = 24f.dp,
                    viewportWidth = 24f,
                    viewportHeight = 24f,
                    autoMirror = true,
    )
    val Form = SolidColor(Color(0xFF000000))
    // The values are symmetric about y 12: 18.3533, 8.3533 and the later 18.3533, 15.6467 each lie
    // 3.6467 from 22, 12 in both x and y, so both sit on 45 degree lines from it, while 11 and 13
    // lie one unit to either side of 12.
    val formPath = VectorPaths.startLinePath(22f, 12f, 18.3533f, 8.3533f, 11f)
    VectorPathShapes.traceHVHV(formPath, 2f, 13f, 18.3533f, 15.6467f)

    ImageVector.addPath(
        pathData = PathNodes.closeAt(formPath, 22f, 12f),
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

    return ImageVector.build().also { trendStable = it }
}
