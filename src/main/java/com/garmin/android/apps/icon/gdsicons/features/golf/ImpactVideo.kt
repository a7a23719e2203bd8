/*
 * Builds the 24 by 24 dp golf "ImpactVideo" vector icon from four solid black filled paths and
 * exposes it as an extension property on GolfGroup. The first read assembles the ImageVector
 * through ImageVector.Builder and stores it in a file-private variable, and later reads return
 * that stored instance without rebuilding it. Each path is started by a helper, extended with
 * Compose path commands inside apply, and then handed to addPath. Paths are painted in the order
 * they are added, so the last one is drawn on top.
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
import paths.IconPathsSecondary
import paths.PathNodes
import paths.PathStarter
import shapes.PathShapes

/**
 * Holds the built icon once it has been created; it stays null until the getter first runs.
 */
private var impactVideoIcon: ImageVector? = null

public val GolfGroup.ImpactVideo: ImageVector
  get() {
    // Copying the mutable top-level variable into a local val lets the null check smart-cast it,
    // which Kotlin does not allow on a var property directly.
    val current = impactVideoIcon
    if (current != null) return current
    // The viewport and the default size are both 24, so one viewport unit maps to one dp at
    // default size. autoMirror is left at its default, so the icon is not flipped in right-to-left
    // layouts.
    return ImageVector.Builder(
      name = "ImpactVideo",
      defaultWidth = 24.0f.dp,
      defaultHeight = 24.0f.dp,
      viewportWidth = 24.0f,
      viewportHeight = 24.0f,
    ).apply {
      var path = IconPathsPrimary.startLine(14.9839f, 2.9999f, 17.0497f, 3.5231f).apply {
        lineTo(16.1691f, 6.3849f)
      }
      // Stroke is null, so the stroke width, miter, cap and join values here and in every later
      // addPath call have no visible effect; only the black fill is drawn.
      addPath(
        pathData = IconPathsPrimary.finishThrough(path, 14.035f, 5.7637f, 14.9839f, 2.9999f),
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

      path = IconPathsPrimary.startLine(13.6971f, 6.7477f, 15.8634f, 7.3783f).apply {
        IconPathsSecondary.addSegment(this, 14.4727f, 11.8815f, 10.1549f, 15.8525f)
        lineTo(7.536f, 17.0752f)
        // This short cubic curve rounds the corner between the two straight edges, ending at
        // (7.2857, 17.1734) before the next edge runs up to (5.528, 9.8907).
        curveTo(7.4538f, 17.1126f, 7.3702f, 17.1454f, 7.2857f, 17.1734f)
        lineTo(5.528f, 9.8907f)
        lineTo(11.1768f, 10.5146f)
        curveTo(11.8636f, 10.5905f, 12.5117f, 10.2002f, 12.7236f, 9.5832f)
      }
      addPath(
        pathData = PathNodes.closeAt(path, 13.6971f, 6.7477f),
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

      path = PathStarter.start(4.371f, 9.7823f).apply {
        curveTo(3.6173f, 9.8181f, 3.0f, 10.4032f, 3.0f, 11.1368f)
        // verticalLineTo keeps x at 3.0 from the previous curve's end, giving a straight left edge
        // from y 11.1368 to 12.4864, a length of 1.3496.
        verticalLineTo(12.4864f)
        curveTo(3.0f, 13.7273f, 3.4191f, 14.9363f, 4.1972f, 15.9402f)
        lineTo(4.5309f, 16.3707f)
        curveTo(4.9348f, 16.8918f, 5.5389f, 17.2091f, 6.1818f, 17.285f)
      }
      addPath(
        pathData = PathNodes.closeAt(path, 4.371f, 9.7823f),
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

      path = PathShapes.buildZigzagPath(11.3227f, 13.1562f, 21.2182f, 21.0f, 13.1562f).apply {
        VectorPaths.addOutline(this, 11.3227f, 20.0897f, 20.3515f, 12.233f)
        // Each vertical or horizontal command changes only one coordinate, so the edges from here
        // to close() are axis-aligned; for example, the bottom edge runs along y 20.3515.
        verticalLineTo(14.0229f)
        horizontalLineTo(20.0867f)
        verticalLineTo(20.3515f)
        horizontalLineTo(20.0897f)
        close()
        // moveTo starts a separate subpath. Under the EvenOdd fill type set below, any area it
        // shares with the enclosing outline is covered an even number of times and is left
        // unfilled, which cuts a hole.
        moveTo(14.6462f, 15.1861f)
        lineTo(14.6432f, 19.1883f)
      }
      addPath(
        pathData = IconPathsPrimary.finishThrough(path, 18.251f, 17.1728f, 14.6462f, 15.1861f),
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
    }.build().also { impactVideoIcon = it }
  }
