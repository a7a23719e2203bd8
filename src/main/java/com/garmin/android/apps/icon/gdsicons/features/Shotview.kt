/*
 * Builds a 24×24 vector icon once, caches it in a file-private variable and exposes it as an
 * extension property on FeaturesGroup. The getter returns the cached ImageVector when one is
 * present. Otherwise it assembles ten separately declared black, non-zero-filled paths and stores
 * the result. The paths draw three nested curved bands on the right and an outer ring split into
 * upper and lower halves. They also draw a crosshair of four bars around a square, with the ring
 * and crosshair centred at (11.2217, 12).
 */
package com.garmin.android.apps.icon.gdsicons.features

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathFillType.Companion.NonZero
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.StrokeCap.Companion.Butt
import androidx.compose.ui.graphics.StrokeJoin.Companion.Miter
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.dp
import com.garmin.android.apps.icon.gdsicons.FeaturesGroup

/**
 * Null until the getter below first runs, and only that getter writes it.
 */
private var shotview: ImageVector? = null

public val FeaturesGroup.Shotview: ImageVector
  get() {
    // The cache check avoids rebuilding all ten paths on each read; the assertion holds because
    // the check just saw a non-null value.
    if (shotview != null) {
      return shotview!!
    }
    // No autoMirror argument is passed, so the icon keeps the same orientation in right-to-left
    // layouts; one viewport unit equals 1dp at the default size.
    shotview = ImageVector.Builder(
        name = "Shotview",
        defaultWidth = 24.dp,
        defaultHeight = 24.dp,
        viewportWidth = 24f,
        viewportHeight = 24f
  ).apply {
        // Outermost band: the outer curve runs from (19.1563, 5.1278) out to x = 21.7217 at
        // mid-height, and the inner curve comes back through x = 20.7217, so the band is one unit
        // thick.
        path(fill = SolidColor(Color(0xFF000000)), stroke = null, strokeLineWidth = 1.0f,
                strokeLineCap = Butt, strokeLineJoin = Miter, strokeLineMiter = 4.0f,
                pathFillType = NonZero) {
          moveTo(19.1563f, 5.1278f)
          curveTo(20.753f, 6.9699f, 21.7217f, 9.3717f, 21.7217f, 12.0008f)
          verticalLineTo(12.0135f)
          lineTo(21.709f, 12.5281f)
          lineTo(21.708f, 12.5408f)
          curveTo(21.5853f, 14.9578f, 20.6423f, 17.1563f, 19.1563f, 18.8709f)
          lineTo(18.4004f, 18.2166f)
          curveTo(19.7449f, 16.6654f, 20.598f, 14.6764f, 20.709f, 12.4901f)
          lineTo(20.7217f, 12.0008f)
          lineTo(20.71f, 11.5272f)
          curveTo(20.6024f, 9.3338f, 19.7487f, 7.3375f, 18.4004f, 5.7821f)
          lineTo(19.1563f, 5.1278f)
          close()
        }
        // Second band, nested inside the first, spans y 6.4823 to 17.5155 with edges at x =
        // 19.6494 and 18.6494.
        path(fill = SolidColor(Color(0xFF000000)), stroke = null, strokeLineWidth = 1.0f,
                strokeLineCap = Butt, strokeLineJoin = Miter, strokeLineMiter = 4.0f,
                pathFillType = NonZero) {
          moveTo(17.5918f, 6.4823f)
          curveTo(18.8736f, 7.9607f, 19.6493f, 9.8897f, 19.6494f, 11.9998f)
          curveTo(19.6493f, 14.1096f, 18.8722f, 16.0371f, 17.5908f, 17.5155f)
          lineTo(16.834f, 16.8602f)
          curveTo(17.9634f, 15.5572f, 18.6493f, 13.8593f, 18.6494f, 11.9998f)
          curveTo(18.6493f, 10.1399f, 17.9658f, 8.4396f, 16.836f, 7.1365f)
          lineTo(17.5918f, 6.4823f)
          close()
        }
        // Innermost band spans y 7.8407 to 16.159; the heights of the three bands are 13.74, 11.03
        // and 8.32, so each step shrinks by about 2.71 units.
        path(fill = SolidColor(Color(0xFF000000)), stroke = null, strokeLineWidth = 1.0f,
                strokeLineCap = Butt, strokeLineJoin = Miter, strokeLineMiter = 4.0f,
                pathFillType = NonZero) {
          moveTo(16.0235f, 7.8407f)
          curveTo(16.99f, 8.9556f, 17.5762f, 10.4094f, 17.5762f, 12.0008f)
          curveTo(17.576f, 13.5915f, 16.9904f, 15.0445f, 16.0244f, 16.159f)
          lineTo(15.2676f, 15.5037f)
          curveTo(16.0816f, 14.5646f, 16.576f, 13.3412f, 16.5762f, 12.0008f)
          curveTo(16.5762f, 10.6597f, 16.0822f, 9.4345f, 15.2676f, 8.4949f)
          lineTo(16.0235f, 7.8407f)
          close()
        }
        // Lower ring half: the outer edge reaches y = 21 and its left tip sits at x = 2.2783,
        // about 9 units from the centre. The inner edge reaches y = 19, 7 units out. It stops at y
        // = 13, leaving a 2-unit gap to the upper half.
        path(fill = SolidColor(Color(0xFF000000)), stroke = null, strokeLineWidth = 1.0f,
                strokeLineCap = Butt, strokeLineJoin = Miter, strokeLineMiter = 4.0f,
                pathFillType = NonZero) {
          moveTo(4.294f, 13.0f)
          curveTo(4.7793f, 16.3922f, 7.6953f, 19.0f, 11.2217f, 19.0f)
          curveTo(12.532f, 19.0f, 13.7571f, 18.6382f, 14.8057f, 18.0117f)
          lineTo(16.4131f, 19.3486f)
          curveTo(14.9458f, 20.3871f, 13.156f, 21.0f, 11.2217f, 21.0f)
          curveTo(6.5892f, 21.0f, 2.7759f, 17.4999f, 2.2783f, 13.0f)
          horizontalLineTo(4.294f)
          close()
        }
        // Upper ring half mirrors the lower one across y = 12, ending at y = 11 on the left.
        path(fill = SolidColor(Color(0xFF000000)), stroke = null, strokeLineWidth = 1.0f,
                strokeLineCap = Butt, strokeLineJoin = Miter, strokeLineMiter = 4.0f,
                pathFillType = NonZero) {
          moveTo(11.2217f, 3.0f)
          curveTo(13.1558f, 3.0f, 14.9459f, 3.6122f, 16.4131f, 4.6504f)
          lineTo(14.8057f, 5.9873f)
          curveTo(13.7572f, 5.361f, 12.5318f, 5.0f, 11.2217f, 5.0f)
          curveTo(7.6953f, 5.0f, 4.7793f, 7.6078f, 4.294f, 11.0f)
          horizontalLineTo(2.2783f)
          curveTo(2.7759f, 6.5001f, 6.5892f, 3.0f, 11.2217f, 3.0f)
          close()
        }
        // Each crosshair piece is a closed run of horizontal and vertical lines; this one is the
        // 1×3 bar below the centre, x 10.7217 to 11.7217, y 14 to 17, one unit below the square.
        path(fill = SolidColor(Color(0xFF000000)), stroke = null, strokeLineWidth = 1.0f,
                strokeLineCap = Butt, strokeLineJoin = Miter, strokeLineMiter = 4.0f,
                pathFillType = NonZero) {
          moveTo(11.7217f, 17.0f)
          horizontalLineTo(10.7217f)
          verticalLineTo(14.0f)
          horizontalLineTo(11.7217f)
          verticalLineTo(17.0f)
          close()
        }
        path(fill = SolidColor(Color(0xFF000000)), stroke = null, strokeLineWidth = 1.0f,
                strokeLineCap = Butt, strokeLineJoin = Miter, strokeLineMiter = 4.0f,
                pathFillType = NonZero) {
          // Centre square, 2×2 units from (10.2217, 11) to (12.2217, 13), so its midpoint is the
          // shared centre (11.2217, 12).
          moveTo(12.2217f, 13.0f)
          horizontalLineTo(10.2217f)
          verticalLineTo(11.0f)
          horizontalLineTo(12.2217f)
          verticalLineTo(13.0f)
          close()
        }
        path(fill = SolidColor(Color(0xFF000000)), stroke = null, strokeLineWidth = 1.0f,
                strokeLineCap = Butt, strokeLineJoin = Miter, strokeLineMiter = 4.0f,
                pathFillType = NonZero) {
          // Left bar is 3 units long, x 6.2217 to 9.2217, ending one unit before the square's left
          // edge at 10.2217.
          moveTo(9.2217f, 12.5f)
          horizontalLineTo(6.2217f)
          verticalLineTo(11.5f)
          horizontalLineTo(9.2217f)
          verticalLineTo(12.5f)
          close()
        }
        path(fill = SolidColor(Color(0xFF000000)), stroke = null, strokeLineWidth = 1.0f,
                strokeLineCap = Butt, strokeLineJoin = Miter, strokeLineMiter = 4.0f,
                pathFillType = NonZero) {
          // Right bar is only 2 units long, x 13.2217 to 15.2217, so the crosshair is not
          // symmetric left to right.
          moveTo(15.2217f, 12.5f)
          horizontalLineTo(13.2217f)
          verticalLineTo(11.5f)
          horizontalLineTo(15.2217f)
          verticalLineTo(12.5f)
          close()
        }
        path(fill = SolidColor(Color(0xFF000000)), stroke = null, strokeLineWidth = 1.0f,
                strokeLineCap = Butt, strokeLineJoin = Miter, strokeLineMiter = 4.0f,
                pathFillType = NonZero) {
          // Top bar mirrors the bottom one, y 7 to 10, one unit above the square's top edge at 11.
          moveTo(11.7217f, 10.0f)
          horizontalLineTo(10.7217f)
          verticalLineTo(7.0f)
          horizontalLineTo(11.7217f)
          verticalLineTo(10.0f)
          close()
          }
        }.build()
    // Returns the value just stored, which is what makes the non-null assertion hold on this first
    // call.
    return shotview!!
  }
