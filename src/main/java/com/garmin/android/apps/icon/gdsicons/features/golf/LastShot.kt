/*
 * Builds the 24 by 24 dp golf "LastShot" vector icon from two black filled paths. The result is
 * cached in a file-private variable, so only the first read of the GolfGroup extension property
 * runs the builder. autoMirror is on, so Compose flips the icon horizontally in right-to-left
 * layouts. The first path combines an outer loop with later inner subpaths under EvenOdd fill, and
 * the second path is a single closed shape drawn after it.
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
import gdsicons.path.segments.VectorPaths
import paths.IconPathsPrimary
import paths.PathNodes
import paths.PathStarter

private var lastShotIcon: ImageVector? = null

public val GolfGroup.LastShot: ImageVector
  get() {
    // Reading the cached var into a local val allows the smart cast to a non-null ImageVector on
    // return.
    val current = lastShotIcon
    if (current != null) return current
    return ImageVector.Builder(
      name = "LastShot",
      defaultWidth = 24.0f.dp,
      defaultHeight = 24.0f.dp,
      viewportWidth = 24.0f,
      viewportHeight = 24.0f,
      autoMirror = true,
    ).apply {
      var path = PathStarter.start(15.4021f, 15.8957f).apply {
        curveTo(11.8367f, 16.2196f, 8.6806f, 13.5993f, 8.3434f, 10.0351f)
        lineTo(8.3005f, 9.8099f)
        curveTo(8.055f, 6.2648f, 10.7295f, 3.1918f, 14.2745f, 2.9456f)
        curveTo(17.8423f, 2.6484f, 20.9786f, 5.2923f, 21.2892f, 8.8589f)
        // This curve returns to the start point (15.4021, 15.8957), which closes the outer loop
        // geometrically before the following subpaths begin.
        curveTo(21.5997f, 12.4256f, 18.9676f, 15.5718f, 15.4021f, 15.8957f)
        VectorPaths.moveToSubpath(this, 20.077f, 9.6597f, 19.0795f)
        curveTo(19.1224f, 10.8717f, 17.6852f, 12.0944f, 17.6852f, 12.0944f)
        lineTo(18.3287f, 12.8773f)
        curveTo(19.3256f, 12.0879f, 19.9571f, 10.9257f, 20.077f, 9.6597f)
        IconPathsPrimary.startSubpath(this, 17.5994f, 9.9922f, 16.6449f, 9.6597f)
        lineTo(16.6556f, 9.6704f)
        curveTo(16.3977f, 10.4751f, 15.7597f, 11.1011f, 14.9502f, 11.3436f)
        lineTo(15.1647f, 12.3303f)
        curveTo(16.3166f, 12.0078f, 17.2306f, 11.1301f, 17.5994f, 9.9922f)
        // close() ends this inner subpath, so the moveTo that follows begins a new one. Under
        // EvenOdd fill, inner subpaths that overlap the outer loop become gaps in the fill.
        close()
        moveTo(16.9988f, 12.8452f)
        curveTo(16.2669f, 13.5331f, 15.2745f, 13.873f, 14.2745f, 13.7783f)
        lineTo(14.1351f, 14.7865f)
        curveTo(14.413f, 14.8187f, 14.6938f, 14.8187f, 14.9717f, 14.7865f)
        curveTo(16.014f, 14.7321f, 16.9978f, 14.288f, 17.7281f, 13.5423f)
      }
      addPath(
        pathData = PathNodes.closeAt(path, 16.9988f, 12.8452f),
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

      path = PathStarter.start(8.7533f, 14.5404f).apply {
        curveTo(5.5198f, 15.869f, 4.2933f, 18.7997f, 9.213f, 22.0f)
        // One control point sits at x -0.2094, just outside the 0 to 24 viewport. Only the curve
        // it shapes is filled, and a cubic curve stays within the hull of its control points.
        curveTo(2.3797f, 21.9593f, -0.2094f, 12.1324f, 6.9802f, 8.8218f)
        curveTo(6.9431f, 9.2291f, 6.9378f, 9.6447f, 6.967f, 10.0659f)
        lineTo(6.9723f, 10.1432f)
        lineTo(7.0188f, 10.3868f)
        curveTo(7.1815f, 11.9704f, 7.8091f, 13.396f, 8.7533f, 14.5404f)
        // close() already ends the shape at its start (8.7533, 14.5404), so the addPath call below
        // takes path.nodes directly and uses NonZero fill.
        close()
      }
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
    }.build().also { lastShotIcon = it }
  }
