/*
 * Builds a 24 by 24 factory-reset icon on first access and caches it in a file-private field for
 * later reads. The icon is one black path filled with the EvenOdd rule. It holds a solid disc, a
 * small glyph cut out of that disc, and a large outline with a round hole. The commands mix
 * relative forms, which offset from the current point, with absolute forms given in viewport
 * units.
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

/**
 * Stays null until the first read of FactoryReset, which then stores the built icon here.
 */
private var factoryReset: ImageVector? = null

public val AppGroup.FactoryReset: ImageVector
  get() {
    val current = factoryReset
    if (current != null) {
      return current
    }
    val value = ImageVector.Builder(
      name = "FactoryReset",
      defaultWidth = 24.dp,
      defaultHeight = 24.dp,
      viewportWidth = 24f,
      viewportHeight = 24f,
      autoMirror = true,
    ).apply {
      // EvenOdd fill alternates painted and open each time a boundary is crossed. That is why the
      // glyph inside the disc shows as a cut-out whatever its winding direction.
      path(
        fill = SolidColor(Color(0xFF000000)),
        stroke = null,
        strokeLineWidth = 0f,
        strokeLineCap = StrokeCap.Butt,
        strokeLineJoin = StrokeJoin.Miter,
        strokeLineMiter = 4f,
        pathFillType = PathFillType.EvenOdd,
      ) {
        // Three relative arcs of radius 4.706 trace a full circle. It starts at (17.294, 12.583),
        // reaches (12.588, 17.291) and (22, 17.291), and returns, so the centre is at (17.294,
        // 17.291).
        moveTo(17.294f, 12.583f)
        arcToRelative(4.706f, 4.706f, 0.0f, false, false, -4.706f, 4.708f)
        arcToRelative(4.706f, 4.706f, 0.0f, true, false, 9.412f, 0.0f)
        arcToRelative(4.706f, 4.706f, 0.0f, false, false, -4.706f, -4.708f)
        close()
        // This glyph lies inside the disc, built from arcs of radius 1.5 and 2.942 plus a pointed
        // notch from the relative lines of -1.7 and -1.742. Because it overlaps the disc, it is
        // drawn unpainted.
        moveTo(17.294f, 20.234f)
        curveToRelative(-0.465f, 0.0f, -0.9f, -0.118f, -1.288f, -0.312f)
        lineToRelative(0.912f, -1.189f)
        curveToRelative(0.123f, 0.03f, 0.247f, 0.053f, 0.376f, 0.053f)
        curveToRelative(0.83f, 0.0f, 1.5f, -0.67f, 1.5f, -1.5f)
        arcToRelative(1.5f, 1.5f, 0.0f, false, false, -3.0f, -0.012f)
        horizontalLineToRelative(1.13f)
        lineToRelative(-1.7f, 2.113f)
        lineToRelative(-1.742f, -2.107f)
        horizontalLineToRelative(0.87f)
        arcToRelative(2.942f, 2.942f, 0.0f, false, true, 5.883f, 0.005f)
        arcToRelative(2.948f, 2.948f, 0.0f, false, true, -2.94f, 2.95f)
        close()
        // This outline has straight notched edges that reach x 2 and x 22 and y 2 and y 22. Its
        // inner edge curves around the disc without touching it.
        moveTo(19.059f, 9.734f)
        arcToRelative(7.657f, 7.657f, 0.0f, false, false, -0.441f, -1.089f)
        lineToRelative(1.553f, -2.672f)
        lineToRelative(-2.089f, -2.09f)
        lineToRelative(-2.676f, 1.554f)
        arcToRelative(7.16f, 7.16f, 0.0f, false, false, -1.077f, -0.447f)
        lineTo(13.547f, 2.0f)
        horizontalLineToRelative(-2.959f)
        lineToRelative(-0.8f, 3.002f)
        arcToRelative(7.58f, 7.58f, 0.0f, false, false, -1.059f, 0.441f)
        lineTo(6.041f, 3.878f)
        lineTo(3.947f, 5.973f)
        lineTo(5.512f, 8.68f)
        curveToRelative(-0.165f, 0.33f, -0.3f, 0.683f, -0.418f, 1.036f)
        lineTo(2.0f, 10.511f)
        verticalLineToRelative(2.96f)
        lineToRelative(3.1f, 0.813f)
        curveToRelative(0.118f, 0.353f, 0.253f, 0.7f, 0.418f, 1.024f)
        lineToRelative(-1.583f, 2.707f)
        lineToRelative(2.094f, 2.096f)
        lineToRelative(2.712f, -1.572f)
        curveToRelative(0.33f, 0.17f, 0.677f, 0.318f, 1.035f, 0.436f)
        lineTo(10.571f, 22.0f)
        horizontalLineToRelative(2.953f)
        lineToRelative(0.04f, -0.153f)
        // This arc ends at x 11.412, which is 17.294 minus 5.882, close to the 5.893 radius around
        // the disc's centre. So the outline keeps a gap of roughly 1.2 from the disc's edge.
        arcToRelative(5.893f, 5.893f, 0.0f, false, true, -2.152f, -4.556f)
        verticalLineToRelative(-0.035f)
        arcTo(5.296f, 5.296f, 0.0f, false, true, 12.0f, 6.696f)
        curveToRelative(2.723f, 0.0f, 4.97f, 2.06f, 5.259f, 4.71f)
        horizontalLineToRelative(0.035f)
        curveToRelative(1.824f, 0.0f, 3.447f, 0.83f, 4.53f, 2.13f)
        lineTo(22.0f, 13.49f)
        verticalLineToRelative(-2.955f)
        lineToRelative(-2.941f, -0.8f)
        close()
      }
    }.build()
    // Stores the built icon so that later reads skip the builder.
    factoryReset = value
    return value
  }
