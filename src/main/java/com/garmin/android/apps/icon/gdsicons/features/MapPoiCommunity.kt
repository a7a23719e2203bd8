package com.garmin.android.apps.icon.gdsicons.features

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathFillType
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.StrokeJoin
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.unit.dp
import com.garmin.android.apps.icon.gdsicons.FeaturesGroup
import paths.IconPathsPrimary
import paths.PathFinisher
import paths.PathNodes
import paths.PathStarter
import segments.VectorPaths
import shapes.PathShapes
import shapes.ShapeEdges
import app.icons.paths.VectorPathShapes

public val FeaturesGroup.mapPoiCommunity: ImageVector
  get() {
    // Built once, then served from the cache.
    if (_mapPoiCommunity != null) return _mapPoiCommunity!!
    // The built icon is stored in the file-level field before the getter returns it, so every
    // later read takes the early return above.
    _mapPoiCommunity = ImageVector.Builder(
      name = "MapPoiCommunity", defaultWidth = 24.0.dp, defaultHeight = 24.0.dp,
      viewportWidth = 24.0f, viewportHeight = 24.0f, autoMirror = true,
    ).apply {
      // builder1 reaches finishWithLines only after the lineTo below, so the segment to (12,
      // 6.5161) comes before whatever the finishing call appends.
      val builder1 = VectorPathShapes.startWithLines(19.7419f, 11.6774f, 4.258f, 10.3871f)
      builder1.lineTo(12.0f, 6.5161f)
      // Only the fill is drawn, opaque black at full alpha. Stroke is null, so the width, cap,
      // join and miter values do not change the output.
      addPath(
        pathData = PathFinisher.finishWithLines(builder1, 19.7419f, 10.3871f, 11.6774f),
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
      addPath(
        pathData = PathNodes.finishAt(
          VectorPathShapes.startWithPoints(12.0f, 2.0f, 5.871f, 15.2258f, 3.9355f), 12.0f, 2.0f,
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
      // builder5 collects several subpaths in sequence. Each later call appends to it, and its
      // nodes are read only once the chain ends.
      val builder5 = PathShapes.buildZigzagPath(2.9677f, 12.9677f, 22.0f, 10.7096f, 17.4839f)
      VectorPathShapes.appendLines(builder5, 13.2903f, 22.0f, 21.0322f, 12.9677f)
      VectorPaths.closedMoveSegment(builder5, 2.9677f, 6.1935f, 19.4194f, 4.258f)
      IconPathsPrimary.appendLineRun(builder5, 17.4839f, 6.1935f, 19.4194f)
      // Each restartStepPath, addStep and closing-rectangle group works on its own x band: 4.258
      // to 6.1935, 7.4838 to 9.4193, 14.5806 to 16.5161, and 17.8064 to 19.7419.
      PathStarter.restartStepPath(builder5, 6.1935f, 16.1935f, 4.258f, 14.2581f)
      PathStarter.addStep(builder5, 6.1935f, 16.1935f, 9.4193f, 19.4194f)
      ShapeEdges.rectangleClosed(builder5, 7.4838f, 17.4839f, 9.4193f, 19.4194f)
      PathStarter.restartStepPath(builder5, 9.4193f, 16.1935f, 7.4838f, 14.2581f)
      PathStarter.addStep(builder5, 9.4193f, 16.1935f, 13.2903f, 16.1935f)
      ShapeEdges.rectangleClosed(builder5, 10.7096f, 14.2581f, 13.2903f, 16.1935f)
      PathStarter.restartStepPath(builder5, 16.5161f, 19.4194f, 14.5806f, 17.4839f)
      PathStarter.addStep(builder5, 16.5161f, 19.4194f, 16.5161f, 16.1935f)
      ShapeEdges.rectangleClosed(builder5, 14.5806f, 14.2581f, 16.5161f, 16.1935f)
      PathStarter.restartStepPath(builder5, 19.7419f, 19.4194f, 17.8064f, 17.4839f)
      PathStarter.addStep(builder5, 19.7419f, 19.4194f, 19.7419f, 16.1935f)
      // The last band's square is written out as explicit lines instead of rectangleClosed. It
      // spans x 17.8064 to 19.7419 and y 14.2581 to 16.1935, the same 1.9355 side as the
      // rectangles above (9.4193 − 7.4838).
      builder5.horizontalLineTo(17.8064f)
      builder5.verticalLineTo(14.2581f)
      builder5.horizontalLineTo(19.7419f)
      builder5.verticalLineTo(16.1935f)
      builder5.close()
      // builder5.nodes is read after close(), so the final square is included.
      addPath(
        pathData = builder5.nodes,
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
    // The field was assigned just above, so the non-null assertion holds on this path.
    return _mapPoiCommunity!!
  }

/**
 * This is a top-level field rather than per-instance state, so every FeaturesGroup receiver shares
 * one cached ImageVector. It stays null until the first read.
 */
private var _mapPoiCommunity: ImageVector? = null
