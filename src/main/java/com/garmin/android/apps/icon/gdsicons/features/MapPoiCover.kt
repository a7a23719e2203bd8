/*
 * Builds and caches a 24 by 24 FeaturesGroup icon from two black, non-zero-filled paths. The first
 * is a single closed outline of cubic curves. It spans x from 2.375 to 22 and rests on a straight
 * edge at y 17.625. The second comes from nested helper calls whose arguments place it across x 2
 * to 22 and y 18.875 to 21.375, below that edge. The finished ImageVector is kept in a
 * file-private field so later reads skip the builder.
 */
package com.garmin.android.apps.icon.gdsicons.features

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathFillType
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.StrokeJoin
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.unit.dp
import com.garmin.android.apps.icon.gdsicons.FeaturesGroup
import paths.IconPathsSecondary
import paths.PathStarter
import shapes.PathShapes

public val FeaturesGroup.mapPoiCover: ImageVector
  get() {
    // Built once, then served from the cache.
    if (_mapPoiCover != null) return _mapPoiCover!!
    _mapPoiCover = ImageVector.Builder(
      name = "MapPoiCover", defaultWidth = 24.0.dp, defaultHeight = 24.0.dp,
      viewportWidth = 24.0f, viewportHeight = 24.0f, autoMirror = true,
    ).apply {
      // The outline starts at (18.875, 11), and the last curve returns to that same point, so
      // close() adds no visible segment.
      val builder1 = PathStarter.startAt(18.875f, 11.0f)
      builder1.curveTo(19.5926f, 9.2626f, 20.6558f, 7.6891f, 22.0f, 6.375f)
      builder1.curveTo(20.8106f, 9.1854f, 20.174f, 12.1987f, 20.125f, 15.25f)
      // This curve ends at (20.5, 17.625). The horizontal line then runs left at that height to x
      // 4.375, forming the flat bottom edge.
      builder1.curveTo(20.375f, 16.75f, 20.5f, 17.625f, 20.5f, 17.625f)
      builder1.horizontalLineTo(4.375f)
      builder1.curveTo(4.375f, 10.125f, 2.375f, 6.375f, 2.375f, 6.375f)
      builder1.curveTo(3.7306f, 7.7279f, 4.7942f, 9.3446f, 5.5f, 11.125f)
      builder1.curveTo(5.2129f, 8.1889f, 4.4531f, 5.3186f, 3.25f, 2.625f)
      builder1.curveTo(7.5f, 6.5f, 9.125f, 13.375f, 9.75f, 16.25f)
      builder1.curveTo(9.5f, 9.625f, 7.75f, 6.375f, 7.75f, 6.375f)
      builder1.curveTo(9.1056f, 7.7279f, 10.1692f, 9.3446f, 10.875f, 11.125f)
      // This uses the same control pattern as the curve ending at (3.25, 2.625), moved right by
      // 5.375 (5.2129 + 5.375 = 10.5879). The curve ending at (13.875, 2.625) repeats it another
      // 5.25 to the right.
      builder1.curveTo(10.5879f, 8.1889f, 9.8281f, 5.3186f, 8.625f, 2.625f)
      builder1.curveTo(12.75f, 6.5f, 14.375f, 13.375f, 15.0f, 16.25f)
      builder1.curveTo(14.75f, 9.625f, 13.0f, 6.375f, 13.0f, 6.375f)
      builder1.curveTo(14.3584f, 7.7256f, 15.4224f, 9.3429f, 16.125f, 11.125f)
      builder1.curveTo(15.8379f, 8.1889f, 15.0781f, 5.3186f, 13.875f, 2.625f)
      builder1.curveTo(16.1834f, 4.9797f, 17.8975f, 7.8507f, 18.875f, 11.0f)
      builder1.close()
      addPath(
        pathData = builder1.nodes,
        pathFillType = PathFillType.NonZero,
        name = "",
        fill = SolidColor(Color(0xFF000000)),
        fillAlpha = 1.0f,
        stroke = null,
        strokeAlpha = 1.0f,
        strokeLineWidth = 0.0f,
        strokeLineCap = StrokeCap.Butt,
        strokeLineJoin = StrokeJoin.Miter,
        strokeLineMiter = 4.0f,
      )
      // buildStepUp's result goes straight into closeVerticalLine, so this path's nodes exist only
      // as that call's return value.
      addPath(
        pathData = IconPathsSecondary.closeVerticalLine(
          PathShapes.buildStepUp(2.0f, 18.875f, 22.0f, 21.375f, 2.0f), 18.875f,
        ),
        pathFillType = PathFillType.NonZero,
        name = "",
        fill = SolidColor(Color(0xFF000000)),
        fillAlpha = 1.0f,
        stroke = null,
        strokeAlpha = 1.0f,
        strokeLineWidth = 0.0f,
        strokeLineCap = StrokeCap.Butt,
        strokeLineJoin = StrokeJoin.Miter,
        strokeLineMiter = 4.0f,
      )
    }.build()
    // The non-null assertion is safe to rely on here because the field was just assigned.
    return _mapPoiCover!!
  }

/**
 * This is a single cache for the whole file, shared by every FeaturesGroup receiver.
 */
private var _mapPoiCover: ImageVector? = null
