/*
 * Builds and caches the RangeView icon from two black paths, using the same
 * build-once-then-return-stored pattern as the other feature icons in this package. The first path
 * uses EvenOdd, so its inner ellipse is cut out of the outer shape. The second path is a separate
 * rectangle filled with NonZero.
 */
package com.garmin.android.apps.icon.gdsicons.features

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathFillType.Companion.EvenOdd
import androidx.compose.ui.graphics.PathFillType.Companion.NonZero
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.StrokeCap.Companion.Butt
import androidx.compose.ui.graphics.StrokeJoin.Companion.Miter
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.ImageVector.Builder
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.dp
import com.garmin.android.apps.icon.gdsicons.FeaturesGroup

public val FeaturesGroup.RangeView: ImageVector
  get() {
    if (rangeViewIcon != null) {
      return rangeViewIcon!!
    }
    rangeViewIcon = Builder(name = "RangeView", defaultWidth = 24.0.dp, defaultHeight = 24.0.dp,
        viewportWidth = 24.0f, viewportHeight = 24.0f, autoMirror = true).apply {
      // EvenOdd fills a point only when the point is enclosed an odd number of times, so the
      // ellipse subpath that starts at (14.739, 17.5556) is left unfilled because it lies inside
      // the outer outline.
      path(fill = SolidColor(Color(0xFF000000)), stroke = null, strokeLineWidth = 0.0f,
          strokeLineCap = Butt, strokeLineJoin = Miter, strokeLineMiter = 4.0f,
          pathFillType = EvenOdd) {
        moveTo(3.0f, 19.3504f)
        curveTo(3.0f, 18.1569f, 4.8726f, 17.1503f, 7.8494f, 16.8205f)
        verticalLineTo(19.2935f)
        horizontalLineTo(9.278f)
        // Rises to the top of the viewport at y 2 and comes back down 1.4286 units to the right at
        // x 10.7066, forming a narrow vertical bar joined to the base shape.
        verticalLineTo(2.0f)
        horizontalLineTo(10.7066f)
        verticalLineTo(16.565f)
        curveTo(11.7302f, 16.4439f, 12.7407f, 16.2375f, 13.7267f, 15.9481f)
        curveTo(14.3449f, 15.7455f, 14.9909f, 15.6307f, 15.644f, 15.6076f)
        curveTo(16.5025f, 15.5541f, 17.3646f, 15.6153f, 18.2054f, 15.7895f)
        curveTo(19.8433f, 16.0639f, 21.0f, 16.7261f, 21.0f, 17.5006f)
        curveTo(20.9715f, 17.8576f, 20.7719f, 18.1819f, 20.4593f, 18.3793f)
        curveTo(20.2928f, 18.5f, 20.1168f, 18.6049f, 19.9314f, 18.6926f)
        lineTo(16.9026f, 20.501f)
        curveTo(16.7098f, 20.6383f, 16.5054f, 20.7602f, 16.2916f, 20.8654f)
        lineTo(16.2754f, 20.8761f)
        lineTo(16.2799f, 20.8717f)
        curveTo(14.8972f, 21.5529f, 12.6143f, 22.0f, 10.0305f, 22.0f)
        curveTo(5.8093f, 22.0019f, 3.0f, 20.8148f, 3.0f, 19.3504f)
        close()
        // Four curves around the centre (16.6953, 17.5556) give a half-width of (18.6521 - 14.739)
        // / 2 ≈ 1.957 and a half-height of (18.2963 - 16.8148) / 2 ≈ 0.741.
        moveTo(14.739f, 17.5556f)
        curveTo(14.739f, 17.9656f, 15.6149f, 18.2963f, 16.6953f, 18.2963f)
        curveTo(17.7756f, 18.2963f, 18.6521f, 17.964f, 18.6521f, 17.5556f)
        curveTo(18.6521f, 17.1471f, 17.7751f, 16.8148f, 16.6953f, 16.8148f)
        curveTo(15.6154f, 16.8148f, 14.739f, 17.1455f, 14.739f, 17.5556f)
        close()
      }
      path(fill = SolidColor(Color(0xFF000000)), stroke = null, strokeLineWidth = 0.0f,
          strokeLineCap = Butt, strokeLineJoin = Miter, strokeLineMiter = 4.0f,
          pathFillType = NonZero) {
        // Rectangle from x 11.9153 to 20.2173 and from y 2 to about 8.667, roughly 8.3 by 6.67
        // units, sharing its top edge y = 2 with the bar.
        moveTo(11.9153f, 2.0f)
        verticalLineTo(8.6667f)
        lineTo(20.2173f, 8.6638f)
        verticalLineTo(2.0f)
        horizontalLineTo(11.9153f)
        close()
      }
    }.build()
    return rangeViewIcon!!
  }

private var rangeViewIcon: ImageVector? = null
