/*
 * Builds a 24 by 24 dp icon of a green disc with a white check mark. It is exposed as a property
 * on AppGroup and cached in the private variable after the first build. The disc path is added
 * before the check path, so the white check paints over the green.
 */
package com.garmin.android.apps.icon.gdsicons.app

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathFillType
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.StrokeJoin
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.unit.dp
import com.garmin.android.apps.icon.gdsicons.AppGroup
import paths.IconPathsPrimary
import paths.PathStarter

// Built once on first access, then reused.
private var validationSuccessVector: ImageVector? = null

public val AppGroup.validationSuccess: ImageVector get() {
  // A local copy allows the smart cast to non-null that the shared var does not.
  val current = validationSuccessVector
  if (current != null) return current

  val image = ImageVector.Builder(
    name = "ValidationSuccess",
    defaultWidth = 24.0.dp,
    defaultHeight = 24.0.dp,
    viewportWidth = 24.0f,
    viewportHeight = 24.0f,
    autoMirror = false
  )

    // Disc of radius 10 centred at (12, 12). The control offset of 5.5228 is about 0.5523 times
    // the radius, which gives quarter-circle arcs.
    image.addPath(
        PathStarter.start(12.0f, 22.0f).apply {
          curveTo(17.5228f, 22.0f, 22.0f, 17.5228f, 22.0f, 12.0f)
          curveTo(22.0f, 6.4771f, 17.5228f, 2.0f, 12.0f, 2.0f)
          curveTo(6.4771f, 2.0f, 2.0f, 6.4771f, 2.0f, 12.0f)
          curveTo(2.0f, 17.5228f, 6.4771f, 22.0f, 12.0f, 22.0f)
          close()
        }.nodes,
        pathFillType = PathFillType.EvenOdd,
        fill = SolidColor(Color(0xff0b963f)),
        stroke = null,
        strokeLineWidth = 0.0f,
        strokeLineCap = StrokeCap.Butt,
        strokeLineJoin = StrokeJoin.Miter,
        strokeLineMiter = 4f,
        fillAlpha = 1.0f,
        strokeAlpha = 1.0f
    )

    // White check outline. It starts at the lower vertex (9.9705, 16.9695), climbs to (18.807,
    // 8.5011) and (17.3977, 7.0305), turns at the inner corner (9.9395, 14.178), and passes
    // (6.5695, 11.0888) and (5.1931, 12.5902). The final pair passed repeats the start point.
    image.addPath(
        IconPathsPrimary.closeTriangle(
          IconPathsPrimary.startDiagonalPath(
            9.9705f,
            16.9695f,
            18.807f,
            8.5011f
          ).apply {
            lineTo(17.3977f, 7.0305f)
            lineTo(9.9395f, 14.178f)
            lineTo(6.5695f, 11.0888f)
          },
          5.1931f,
          12.5902f,
          9.9705f,
          16.9695f
        ),
        pathFillType = PathFillType.NonZero,
        fill = SolidColor(Color(0xffffffff)),
        stroke = null,
        strokeLineWidth = 0.0f,
        strokeLineCap = StrokeCap.Butt,
        strokeLineJoin = StrokeJoin.Miter,
        strokeLineMiter = 4f,
        fillAlpha = 1.0f,
        strokeAlpha = 1.0f
    )

    // The built vector is saved so later reads return it without rebuilding.
    return image.build().also { validationSuccessVector = it }
}
