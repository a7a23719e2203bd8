/*
 * Lazily builds and caches a 24 by 24 vector icon exposed as an extension property on
 * FeaturesGroup. The getter returns the file-private field when it is set. Otherwise it builds one
 * black-filled path, stores the result and returns it, so every later read reuses the same
 * ImageVector. Only this getter assigns the field, and it never clears it.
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
private var mapPoiTelephoneIcon: ImageVector? = null

val FeaturesGroup.getMapPoiTelephoneIcon: ImageVector
  get() {
    // The field is copied into a local because Kotlin will not smart-cast a mutable property to
    // non-null; once checked, the local can be returned without !!.
    val localMapPoiTelephone = mapPoiTelephoneIcon

    return if (localMapPoiTelephone != null) {
      localMapPoiTelephone
    } else {
      // autoMirror = true lets Compose flip the drawing horizontally in right-to-left layouts. The
      // viewport equals the default size, so one path unit is one dp at 24.dp.
      val builder =
        ImageVector.Builder(
            name = "MapPoiTelephone",
            defaultWidth = 24.0.dp,
            defaultHeight = 24.0.dp,
            viewportWidth = 24.0f,
            viewportHeight = 24.0f,
            autoMirror = true,
          )
          .apply {
            // With stroke = null only the fill paints, so the stroke width, cap, join and miter
            // settings have no visible effect.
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
              // One closed outline of cubic curves and straight segments, with every point within
              // about x 2.0..22.0 and y 2.2..21.8 of the viewport.
              moveTo(5.9096f, 2.2085f)
              curveTo(7.0112f, 3.6073f, 7.9721f, 5.1114f, 8.7784f, 6.6989f)
              curveTo(8.8275f, 6.7644f, 8.8633f, 6.839f, 8.8836f, 6.9183f)
              curveTo(8.9039f, 6.9976f, 8.9084f, 7.0802f, 8.8968f, 7.1613f)
              curveTo(8.8853f, 7.2424f, 8.8578f, 7.3204f, 8.8161f, 7.3908f)
              curveTo(8.7744f, 7.4613f, 8.7192f, 7.5229f, 8.6537f, 7.572f)
              lineTo(7.1569f, 8.8193f)
              curveTo(7.0354f, 8.8962f, 6.9442f, 9.0127f, 6.8988f, 9.1491f)
              curveTo(6.8533f, 9.2854f, 6.8564f, 9.4333f, 6.9074f, 9.5677f)
              curveTo(7.346f, 11.1243f, 8.1051f, 12.572f, 9.1362f, 13.8179f)
              curveTo(10.1673f, 15.0638f, 11.4474f, 16.0803f, 12.8946f, 16.8022f)
              lineTo(13.8924f, 17.1764f)
              curveTo(14.1346f, 17.3052f, 14.4125f, 17.3505f, 14.6831f, 17.3054f)
              curveTo(14.9537f, 17.2603f, 15.2019f, 17.1273f, 15.3892f, 16.9269f)
              lineTo(17.0107f, 15.6796f)
              horizontalLineTo(17.5096f)
              curveTo(19.0981f, 16.4351f, 20.6031f, 17.3548f, 22.0f, 18.4237f)
              verticalLineTo(18.4237f)
              lineTo(20.7527f, 19.4216f)
              curveTo(19.7790f, 20.2945f, 18.7361f, 21.0871f, 17.6344f, 21.7915f)
              horizontalLineTo(16.8860f)
              curveTo(15.6368f, 21.6432f, 14.4173f, 21.3067f, 13.2687f, 20.7936f)
              curveTo(9.1778f, 18.5267f, 5.8065f, 15.1554f, 3.5396f, 11.0645f)
              curveTo(2.8285f, 9.8681f, 2.3226f, 8.5612f, 2.0429f, 7.1978f)
              curveTo(1.9857f, 6.9096f, 1.9857f, 6.6129f, 2.0429f, 6.3247f)
              curveTo(3.1640f, 4.8430f, 4.4164f, 3.4654f, 5.7848f, 2.2085f)
              horizontalLineTo(5.9096f)
              close()
            }
          }
          .build()
      // Storing the vector here makes the first branch win on every later read; the !! below
      // cannot throw, since the field was just assigned.
      mapPoiTelephoneIcon = builder
      mapPoiTelephoneIcon!!
    }
  }
