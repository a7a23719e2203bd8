/*
 * Lazily builds and caches this icon on FeaturesGroup: the getter returns the file-private field
 * when set, and otherwise assembles a 24 by 24 auto-mirrored ImageVector from seven black-filled
 * paths, saves it and returns it. Each path() is filled on its own, so a hole cut inside one path
 * never removes paint laid down by another. The shapes overlap in the same opaque colour, so their
 * drawing order does not change the result.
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

// Built on first access and cached.
private var mapPoiTollBoothIcon: ImageVector? = null

val FeaturesGroup.getMapPoiTollBoothIcon: ImageVector
  get() {
    // The field is read into a local so the null check can be followed by a plain return, since a
    // mutable property cannot be smart-cast.
    val localMapPoiTollBooth = mapPoiTollBoothIcon

    return if (localMapPoiTollBooth != null) {
      localMapPoiTollBooth
    } else {
      val builder =
        ImageVector.Builder(
            name = "MapPoiTollBooth",
            defaultWidth = 24.0.dp,
            defaultHeight = 24.0.dp,
            viewportWidth = 24.0f,
            viewportHeight = 24.0f,
            autoMirror = true,
          )
          .apply {
            // This path is a tall rectangle, x 2.875..10.625 and y 5.5..20, with an inner square
            // 3.5 units on a side. The square is traced in the opposite direction, so NonZero
            // leaves it as a window.
            path(
              fill = SolidColor(Color(0xFF000000)),
              fillAlpha = 1.0f,
              stroke = null,
              strokeAlpha = 1.0f,
              strokeLineWidth = 0.0f,
              strokeLineCap = StrokeCap.Butt,
              strokeLineJoin = StrokeJoin.Miter,
              strokeLineMiter = 4.0f,
              pathFillType = PathFillType.NonZero,
            ) {
              moveTo(10.625f, 20.0f)
              horizontalLineTo(2.875f)
              verticalLineTo(5.5f)
              horizontalLineTo(10.625f)
              verticalLineTo(20.0f)
              close()
              moveTo(8.375f, 7.75f)
              horizontalLineTo(4.875f)
              verticalLineTo(11.25f)
              horizontalLineTo(8.375f)
              verticalLineTo(7.75f)
              close()
            }
            path(
              fill = SolidColor(Color(0xFF000000)),
              fillAlpha = 1.0f,
              stroke = null,
              strokeAlpha = 1.0f,
              strokeLineWidth = 0.0f,
              strokeLineCap = StrokeCap.Butt,
              strokeLineJoin = StrokeJoin.Miter,
              strokeLineMiter = 4.0f,
              pathFillType = PathFillType.NonZero,
            ) {
              // This path is a trapezoid with a top edge at y 4.0 from x 2.375 to 13.625 and a
              // wider bottom edge at y 7.25 from x 2.0 to 14.125. It covers the rectangle's top
              // 1.75 units (y 5.5..7.25) and overhangs it on both sides.
              moveTo(14.125f, 7.25f)
              horizontalLineTo(2.0f)
              lineTo(2.375f, 4.0f)
              horizontalLineTo(13.625f)
              lineTo(14.125f, 7.25f)
              close()
            }
            path(
              fill = SolidColor(Color(0xFF000000)),
              fillAlpha = 1.0f,
              stroke = null,
              strokeAlpha = 1.0f,
              strokeLineWidth = 0.0f,
              strokeLineCap = StrokeCap.Butt,
              strokeLineJoin = StrokeJoin.Miter,
              strokeLineMiter = 4.0f,
              pathFillType = PathFillType.NonZero,
            ) {
              // This is the first of four equal parallelograms. Its bottom edge is 1.75 wide at y
              // 15.375 (x 6.625..8.375), and its top edge at y 13.25 is shifted 2 units right (x
              // 8.625..10.375), which gives the slant.
              moveTo(8.375f, 15.375f)
              horizontalLineTo(6.625f)
              lineTo(8.625f, 13.25f)
              horizontalLineTo(10.375f)
              lineTo(8.375f, 15.375f)
              close()
            }
            path(
              fill = SolidColor(Color(0xFF000000)),
              fillAlpha = 1.0f,
              stroke = null,
              strokeAlpha = 1.0f,
              strokeLineWidth = 0.0f,
              strokeLineCap = StrokeCap.Butt,
              strokeLineJoin = StrokeJoin.Miter,
              strokeLineMiter = 4.0f,
              pathFillType = PathFillType.NonZero,
            ) {
              // Each later stripe repeats the same shape 3.875 units further right, with bottom
              // edges starting at x 6.625, 10.5, 14.375 and 18.25.
              moveTo(12.25f, 15.375f)
              horizontalLineTo(10.5f)
              lineTo(12.5f, 13.25f)
              horizontalLineTo(14.25f)
              lineTo(12.25f, 15.375f)
              close()
            }
            path(
              fill = SolidColor(Color(0xFF000000)),
              fillAlpha = 1.0f,
              stroke = null,
              strokeAlpha = 1.0f,
              strokeLineWidth = 0.0f,
              strokeLineCap = StrokeCap.Butt,
              strokeLineJoin = StrokeJoin.Miter,
              strokeLineMiter = 4.0f,
              pathFillType = PathFillType.NonZero,
            ) {
              moveTo(16.125f, 15.375f)
              horizontalLineTo(14.375f)
              lineTo(16.375f, 13.25f)
              horizontalLineTo(18.125f)
              lineTo(16.125f, 15.375f)
              close()
            }
            path(
              fill = SolidColor(Color(0xFF000000)),
              fillAlpha = 1.0f,
              stroke = null,
              strokeAlpha = 1.0f,
              strokeLineWidth = 0.0f,
              strokeLineCap = StrokeCap.Butt,
              strokeLineJoin = StrokeJoin.Miter,
              strokeLineMiter = 4.0f,
              pathFillType = PathFillType.NonZero,
            ) {
              // The last stripe's top edge reaches x 22.0, past the frame opening's right edge at
              // 20.75, so its corner lies on the frame border.
              moveTo(20.0f, 15.375f)
              horizontalLineTo(18.25f)
              lineTo(20.25f, 13.25f)
              horizontalLineTo(22.0f)
              lineTo(20.0f, 15.375f)
              close()
            }
            path(
              fill = SolidColor(Color(0xFF000000)),
              fillAlpha = 1.0f,
              stroke = null,
              strokeAlpha = 1.0f,
              strokeLineWidth = 0.0f,
              strokeLineCap = StrokeCap.Butt,
              strokeLineJoin = StrokeJoin.Miter,
              strokeLineMiter = 4.0f,
              pathFillType = PathFillType.NonZero,
            ) {
              // In this frame path, the second subpath is the outer rectangle, x 4.125..22 and y
              // 11.875..16.625. The first is the inner one, x 5.375..20.75 and y 13.25..15.375,
              // wound the other way, so only a border 1.25 to 1.375 units wide is filled. The
              // stripes fill exactly that inner y band. Inside the opening, x 5.375..10.625 still
              // shows black from the first rectangle path.
              moveTo(20.75f, 15.375f)
              horizontalLineTo(5.375f)
              verticalLineTo(13.25f)
              horizontalLineTo(20.75f)
              verticalLineTo(15.375f)
              close()
              moveTo(22.0f, 11.875f)
              horizontalLineTo(4.125f)
              verticalLineTo(16.625f)
              horizontalLineTo(22.0f)
              verticalLineTo(11.875f)
              close()
            }
          }
          .build()
      // The vector is cached here, so later reads skip all seven path builds; the !! below cannot
      // throw after this assignment.
      mapPoiTollBoothIcon = builder
      mapPoiTollBoothIcon!!
    }
  }
