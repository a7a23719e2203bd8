/*
 * Supplies a cached 24 by 24 FeaturesGroup icon made of two black paths, both filled even-odd. The
 * first is a ring centred at (12, 12): an outer and an inner circle, each drawn as four cubic
 * curves in one path, with the inner disc left empty. The second is assembled by helper calls on a
 * single builder, with coordinates from 2 to 22 and from 4.5 to 19.5. The ImageVector is built on
 * first access and then served from a file-private field.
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
import paths.PathStarter
import segments.VectorPaths
import shapes.PathShapes

public val FeaturesGroup.mapPoiControlledArea: ImageVector
  get() {
    // Built once, then served from the cache.
    if (_mapPoiControlledArea != null) return _mapPoiControlledArea!!
    _mapPoiControlledArea = ImageVector.Builder(
      name = "MapPoiControlledArea", defaultWidth = 24.0.dp, defaultHeight = 24.0.dp,
      viewportWidth = 24.0f, viewportHeight = 24.0f, autoMirror = true,
    ).apply {
      val builder1 = PathStarter.startAt(17.625f, 12.0f)
      // The outer circle has radius 5.625 (17.625 − 12). Each quarter arc puts its control points
      // 3.1066 ≈ 0.5523 × 5.625 from the axis point, the usual cubic approximation of a circle,
      // for example 12 + 3.1066 = 15.1066.
      builder1.curveTo(17.625f, 15.1066f, 15.1066f, 17.625f, 12.0f, 17.625f)
      builder1.curveTo(8.8934f, 17.625f, 6.375f, 15.1066f, 6.375f, 12.0f)
      builder1.curveTo(6.375f, 8.8934f, 8.8934f, 6.375f, 12.0f, 6.375f)
      builder1.curveTo(15.1066f, 6.375f, 17.625f, 8.8934f, 17.625f, 12.0f)
      builder1.close()
      // moveTo opens a separate subpath so the inner circle is not joined to the outer one. Its
      // radius is 3.75 (15.75 − 12), with control offset 2.0711 ≈ 0.5523 × 3.75.
      builder1.moveTo(12.0f, 15.75f)
      builder1.curveTo(14.0711f, 15.75f, 15.75f, 14.0711f, 15.75f, 12.0f)
      builder1.curveTo(15.75f, 9.9289f, 14.0711f, 8.25f, 12.0f, 8.25f)
      builder1.curveTo(9.9289f, 8.25f, 8.25f, 9.9289f, 8.25f, 12.0f)
      builder1.curveTo(8.25f, 14.0711f, 9.9289f, 15.75f, 12.0f, 15.75f)
      builder1.close()
      addPath(
        pathData = builder1.nodes,
        pathFillType = PathFillType.EvenOdd,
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
      // builder14 is extended by closedMoveSegment before forEndTri, so the subpath at 4.5 and
      // 19.5 follows the one spanning 2 to 22.
      val builder14 = PathShapes.buildZigzagPath(2.0f, 2.0f, 22.0f, 22.0f, 2.0f)
      VectorPaths.closedMoveSegment(builder14, 2.0f, 4.5f, 4.5f, 19.5f)
      // Even-odd filling leaves any area covered by an even number of this path's subpaths
      // unfilled.
      addPath(
        pathData = PathShapes.forEndTri(builder14, 19.5f, 4.5f, 4.5f),
        pathFillType = PathFillType.EvenOdd,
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
    // The assignment above guarantees the non-null assertion succeeds here.
    return _mapPoiControlledArea!!
  }

/**
 * This is shared by all FeaturesGroup receivers, and it is null until the getter first runs.
 */
private var _mapPoiControlledArea: ImageVector? = null
