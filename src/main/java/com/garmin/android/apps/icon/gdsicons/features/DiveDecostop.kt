/*
 * Builds a 24 by 24 dp vector icon on the first call and keeps it in a file-private variable, so
 * every later call through this FeaturesGroup extension returns that same ImageVector without
 * rebuilding it. The image is two filled paths painted in order: a fully opaque colored disc, then
 * an opaque white glyph drawn on top of it. With autoMirror false, the image is not flipped in
 * right-to-left layouts.
 */
package com.garmin.android.apps.icon.gdsicons.features

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathFillType
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.StrokeJoin
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.dp
import com.garmin.android.apps.icon.gdsicons.FeaturesGroup

/**
 * Holds the built icon; it is null until getDiveDecostop first runs, and that function is the only
 * place it is assigned.
 */
private var diveDecostopImage: ImageVector? = null

public fun FeaturesGroup.getDiveDecostop(): ImageVector {
  // A cached instance short-circuits the call, so the builder below runs only while the variable
  // is still null.
  if (diveDecostopImage != null) {
    return diveDecostopImage!!
  }
  diveDecostopImage = ImageVector.Builder(
    name = "DiveDecostop",
    defaultWidth = 24.dp,
    defaultHeight = 24.dp,
    viewportWidth = 24f,
    viewportHeight = 24f,
    autoMirror = false,
  ).apply {
    // Disc of radius 10 centered at (12, 12), drawn as four cubic quarter arcs. Each control point
    // sits 5.5228 from its endpoint, about 0.5523 times the radius, which is the usual cubic
    // approximation of a circle. Because stroke is null, the stroke width, cap, join and miter
    // values have no visible effect.
    path(
      fill = SolidColor(Color(0xFFEC1C24)),
      stroke = null,
      strokeLineWidth = 0f,
      strokeLineCap = StrokeCap.Butt,
      strokeLineJoin = StrokeJoin.Miter,
      strokeLineMiter = 4f,
      pathFillType = PathFillType.NonZero,
    ) {
      moveTo(22.0f, 12.0f)
      curveTo(22.0f, 17.5228f, 17.5228f, 22.0f, 12.0f, 22.0f)
      curveTo(6.4771f, 22.0f, 2.0f, 17.5228f, 2.0f, 12.0f)
      curveTo(2.0f, 6.4771f, 6.4771f, 2.0f, 12.0f, 2.0f)
      curveTo(17.5228f, 2.0f, 22.0f, 6.4771f, 22.0f, 12.0f)
      close()
    }
    path(
      fill = SolidColor(Color(0xFFFFFFFF)),
      stroke = null,
      strokeLineWidth = 0f,
      strokeLineCap = StrokeCap.Butt,
      strokeLineJoin = StrokeJoin.Miter,
      strokeLineMiter = 4f,
      pathFillType = PathFillType.NonZero,
    ) {
      // The outer contour runs up the left edge at x = 9, right along the top, down the curved
      // right side and back along the bottom. The inner contour that follows is traced the
      // opposite way round, so under NonZero filling their windings cancel inside it and leave a
      // hole through which the disc shows.
      moveTo(9.0f, 16.2422f)
      verticalLineTo(7.0f)
      horizontalLineTo(12.1167f)
      curveTo(13.3735f, 7.0f, 14.4251f, 7.383f, 15.2715f, 8.1489f)
      curveTo(16.1221f, 8.9149f, 16.5474f, 9.977f, 16.5474f, 11.3354f)
      verticalLineTo(11.9067f)
      curveTo(16.5474f, 13.2651f, 16.1221f, 14.3273f, 15.2715f, 15.0933f)
      curveTo(14.4251f, 15.8592f, 13.3735f, 16.2422f, 12.1167f, 16.2422f)
      horizontalLineTo(9.0f)
      close()
      moveTo(10.9106f, 14.8203f)
      horizontalLineTo(12.0977f)
      curveTo(12.8424f, 14.8203f, 13.4434f, 14.5749f, 13.9004f, 14.084f)
      curveTo(14.3574f, 13.5931f, 14.5859f, 12.8779f, 14.5859f, 11.9385f)
      verticalLineTo(11.3037f)
      curveTo(14.5859f, 10.3643f, 14.3574f, 9.6512f, 13.9004f, 9.1645f)
      curveTo(13.4434f, 8.6737f, 12.8424f, 8.4282f, 12.0977f, 8.4282f)
      horizontalLineTo(10.9106f)
      verticalLineTo(14.8203f)
      close()
    }
  }.build()
  return diveDecostopImage!!
}
