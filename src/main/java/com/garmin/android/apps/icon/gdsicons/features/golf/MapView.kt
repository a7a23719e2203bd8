/*
 * Builds the 24 by 24 dp golf "MapView" vector icon from three black filled paths and caches it in
 * a file-private variable. Because of the cache, the GolfGroup extension getter runs
 * ImageVector.Builder only on its first read. autoMirror is set, so Compose mirrors the drawing in
 * right-to-left layouts. The paths are added in order: a curved outline with EvenOdd fill, a shape
 * with straight edges along a level base, and a circle built from four cubic curves, with each
 * later path painted over the earlier ones.
 */
package com.garmin.android.apps.icon.gdsicons.features.golf

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathFillType
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.StrokeJoin
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.unit.dp
import com.garmin.android.apps.icon.gdsicons.features.GolfGroup
import paths.IconPathsPrimary
import paths.PathNodes
import paths.PathStarter
import shapes.PathShapes

private var mapViewIcon: ImageVector? = null

public val GolfGroup.MapView: ImageVector
  get() {
    // A local copy is needed because Kotlin cannot smart-cast the mutable top-level var after the
    // null check.
    val current = mapViewIcon
    if (current != null) return current
    return ImageVector.Builder(
      name = "MapView",
      defaultWidth = 24.0f.dp,
      defaultHeight = 24.0f.dp,
      viewportWidth = 24.0f,
      viewportHeight = 24.0f,
      autoMirror = true,
    ).apply {
      var path = PathStarter.start(12.4598f, 7.9087f).apply {
        curveTo(12.141f, 7.5183f, 11.727f, 7.2086f, 11.2534f, 7.015f)
        curveTo(11.6432f, 6.4405f, 12.0884f, 5.8567f, 12.5411f, 5.3352f)
        curveTo(13.0737f, 4.7216f, 13.6546f, 4.1494f, 14.212f, 3.766f)
        curveTo(14.4898f, 3.5749f, 14.795f, 3.4074f, 15.1112f, 3.3186f)
        curveTo(15.4304f, 3.2288f, 15.8219f, 3.204f, 16.1979f, 3.3914f)
        curveTo(16.7099f, 3.6466f, 16.9294f, 4.1491f, 17.0246f, 4.5779f)
        curveTo(17.1227f, 5.0194f, 17.128f, 5.5423f, 17.0851f, 6.0882f)
        curveTo(16.9986f, 7.1878f, 16.6985f, 8.578f, 16.3086f, 10.0338f)
        curveTo(15.6448f, 12.5119f, 14.6883f, 15.2957f, 13.9522f, 17.3898f)
        // horizontalLineTo keeps y at 17.3898, giving a flat edge 13.9522 − 12.3619 = 1.5903 units
        // wide before the curves turn back up.
        horizontalLineTo(12.3619f)
        curveTo(13.1163f, 15.251f, 14.1579f, 12.2656f, 14.8596f, 9.6457f)
        curveTo(15.2433f, 8.2132f, 15.5142f, 6.9299f, 15.5897f, 5.9706f)
        curveTo(15.6277f, 5.4869f, 15.6116f, 5.134f, 15.5604f, 4.9033f)
        curveTo(15.5459f, 4.838f, 15.5311f, 4.7927f, 15.5188f, 4.7621f)
        // A line under 0.002 units long joins the two neighbouring curves, which leaves a
        // near-sharp turn at this point.
        lineTo(15.5171f, 4.7626f)
        curveTo(15.4188f, 4.7902f, 15.2667f, 4.8611f, 15.062f, 5.0019f)
        curveTo(14.6545f, 5.2822f, 14.1694f, 5.7475f, 13.6739f, 6.3184f)
        curveTo(13.2332f, 6.8261f, 12.8143f, 7.3819f, 12.4598f, 7.9087f)
        IconPathsPrimary.startSubpath(this, 15.5828f, 4.7502f, 15.5804f, 4.7501f)
      }
      addPath(
        pathData = PathNodes.closeAt(path, 15.5828f, 4.7502f),
        fill = SolidColor(Color.Black),
        stroke = null,
        strokeLineWidth = 0.0f,
        strokeLineMiter = 4.0f,
        fillAlpha = 1.0f,
        strokeAlpha = 1.0f,
        strokeLineCap = StrokeCap.Butt,
        strokeLineJoin = StrokeJoin.Miter,
        pathFillType = PathFillType.EvenOdd,
      )

      path = PathStarter.start(7.0624f, 9.831f).apply {
        curveTo(7.0624f, 10.3831f, 7.2095f, 10.9008f, 7.4666f, 11.347f)
        lineTo(4.2603f, 18.952f)
        // The horizontal line keeps y at 18.952, so the base edge from x 4.2603 to 19.8572 is
        // level and 15.5969 units long.
        horizontalLineTo(19.8572f)
        lineTo(17.1373f, 11.4846f)
        lineTo(17.5759f, 9.831f)
        PathShapes.addEdges(this, 18.1314f, 22.0f, 20.452f, 2.0f)
      }
      addPath(
        pathData = PathNodes.closeThrough(path, 6.4779f, 9.831f, 7.0624f),
        fill = SolidColor(Color.Black),
        stroke = null,
        strokeLineWidth = 0.0f,
        strokeLineMiter = 4.0f,
        fillAlpha = 1.0f,
        strokeAlpha = 1.0f,
        strokeLineCap = StrokeCap.Butt,
        strokeLineJoin = StrokeJoin.Miter,
        pathFillType = PathFillType.NonZero,
      )

      // Draws a circle centred at (10.1034, 9.831) with radius 11.9444 − 10.1034 = 1.841, as four
      // quarter arcs that start and end at its rightmost point.
      path = PathStarter.start(11.9444f, 9.831f).apply {
        // Each control point sits 1.0168 from its arc's end point, and 1.0168 / 1.841 ≈ 0.5523,
        // the usual cubic Bézier ratio for approximating a quarter circle.
        curveTo(11.9444f, 10.8478f, 11.1202f, 11.672f, 10.1034f, 11.672f)
        curveTo(9.0866f, 11.672f, 8.2624f, 10.8478f, 8.2624f, 9.831f)
        curveTo(8.2624f, 8.8142f, 9.0866f, 7.99f, 10.1034f, 7.99f)
        curveTo(11.1202f, 7.99f, 11.9444f, 8.8142f, 11.9444f, 9.831f)
        close()
      }
      // close() has already ended the circle, so path.nodes goes straight to addPath with NonZero
      // fill.
      addPath(
        pathData = path.nodes,
        fill = SolidColor(Color.Black),
        stroke = null,
        strokeLineWidth = 0.0f,
        strokeLineMiter = 4.0f,
        fillAlpha = 1.0f,
        strokeAlpha = 1.0f,
        strokeLineCap = StrokeCap.Butt,
        strokeLineJoin = StrokeJoin.Miter,
        pathFillType = PathFillType.NonZero,
      )
    }.build().also { mapViewIcon = it }
  }
