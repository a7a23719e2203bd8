/*
 * Builds a 24 by 24 filled heart-shaped icon once and caches it in a file-private field. It uses a
 * single closed black subpath with no stroke.
 */
package com.garmin.android.apps.icon.gdsicons.app

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathFillType
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.StrokeJoin
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.dp

import com.garmin.android.apps.icon.gdsicons.AppGroup

private var favoriteFill: ImageVector? = null

public val AppGroup.FavoriteFill: ImageVector
  get() {
    val current = favoriteFill
    if (current != null) {
      return current
    }
    val value = ImageVector.Builder(
      name = "FavoriteFill",
      defaultWidth = 24.dp,
      defaultHeight = 24.dp,
      viewportWidth = 24f,
      viewportHeight = 24f,
      autoMirror = true,
    ).apply {
      path(
        fill = SolidColor(Color(0xFF000000)),
        stroke = null,
        strokeLineWidth = 0f,
        strokeLineCap = StrokeCap.Butt,
        strokeLineJoin = StrokeJoin.Miter,
        strokeLineMiter = 4f,
        pathFillType = PathFillType.NonZero,
      ) {
        // The outline starts at the bottom point (11.9948, 21) and runs up the left lobe. It dips
        // at (12.0052, 6.4701), comes down the right lobe and ends at (11.9948, 20.9898). Both
        // lobes span x 2 to 22.
        moveTo(11.9948f, 21.0f)
        lineTo(3.6205f, 13.4648f)
        curveTo(2.5541f, 12.3636f, 2.0f, 10.9973f, 2.0f, 9.5596f)
        curveTo(2.0f, 8.1219f, 2.5541f, 6.7454f, 3.5682f, 5.6952f)
        curveTo(4.0282f, 5.1751f, 4.6137f, 4.7469f, 5.2828f, 4.4512f)
        curveTo(6.6315f, 3.8496f, 8.1997f, 3.8496f, 9.5484f, 4.4512f)
        curveTo(10.2279f, 4.7469f, 10.8134f, 5.1853f, 11.2943f, 5.7257f)
        // This point is the notch between the two lobes, about 6.5 units below the top of the
        // viewport.
        lineTo(12.0052f, 6.4701f)
        lineTo(12.7893f, 5.685f)
        curveTo(13.2389f, 5.1853f, 13.8244f, 4.7673f, 14.4935f, 4.4716f)
        curveTo(15.8317f, 3.8802f, 17.379f, 3.8802f, 18.7172f, 4.4716f)
        curveTo(19.3759f, 4.7673f, 19.9613f, 5.1751f, 20.4422f, 5.7053f)
        curveTo(21.4459f, 6.7556f, 22.0f, 8.1219f, 22.0f, 9.5494f)
        curveTo(22.0f, 10.9769f, 21.4459f, 12.3534f, 20.4318f, 13.4037f)
        lineTo(11.9948f, 20.9898f)
        // This step closes the 0.0102 gap between the end of the right side at y 20.9898 and the
        // bottom at y 21.
        verticalLineTo(21.0f)
        close()
      }
    }.build()
    favoriteFill = value
    return value
  }
