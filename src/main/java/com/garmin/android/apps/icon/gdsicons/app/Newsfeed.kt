/*
 * Lazily builds the outlined newsfeed icon as a 24×24 Compose ImageVector and caches it in a
 * file-private variable. The icon is seven separately added black paths, each with non-zero fill.
 * The first path is put together by three helper calls on one builder, and the small rounded
 * triangle is traced inline. Each of the remaining paths comes from a single nested helper
 * expression. Later reads of the property return the cached instance without rebuilding.
 */
package com.garmin.android.apps.icon.gdsicons.app

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathFillType
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.StrokeJoin
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.unit.dp

import com.garmin.android.apps.icon.gdsicons.AppGroup

import paths.IconPathsPrimary
import paths.IconPathsSecondary

import shapes.VectorShapes

// Built on first access and cached.
private var newsfeed: ImageVector? = null

public val AppGroup.Newsfeed: ImageVector
  get() {
    // A non-null cache skips the build. The value is only set after build() completes, so a build
    // that throws leaves it null and the next read tries again.
    newsfeed?.let {
      return it
    }

    return ImageVector.Builder(
      name = "Newsfeed",
      defaultWidth = 24.dp,
      defaultHeight = 24.dp,
      viewportWidth = 24f,
      viewportHeight = 24f,
    ).apply {
      // verticalCutout changes framePath before closeTriangle's result is handed to addPath, so
      // these three calls must stay in this order on the same builder.
      val framePath = VectorShapes.stepUp(22f, 19f, 5.0004f, 3f, 22f)
      IconPathsPrimary.verticalCutout(framePath, 19f, 7.0004f, 17f, 20.0004f)
      addPath(
        pathData = VectorShapes.closeTriangle(framePath, 5f, 7.0004f, 17f),
        pathFillType = PathFillType.NonZero,
        name = "",
        fill = SolidColor(Color(0xFF000000)),
        fillAlpha = 1f,
        stroke = null,
        strokeAlpha = 1f,
        strokeLineWidth = 0f,
        strokeLineCap = StrokeCap.Butt,
        strokeLineJoin = StrokeJoin.Miter,
        strokeLineMiter = 4f,
      )

      // The rounded triangle is traced by hand as two explicit lineTo edges, each corner rounded
      // by a pair of cubic curves. The trace ends at (8.3148, 10.5928), the same point passed
      // first to startDiagonalPath, before close().
      val trianglePath = IconPathsPrimary.startDiagonalPath(8.3148f, 10.5928f, 11.9855f, 10.5540f)
      trianglePath.curveTo(12.1211f, 10.5540f, 12.2373f, 10.4862f, 12.2954f, 10.3700f)
      trianglePath.curveTo(12.3632f, 10.2538f, 12.3632f, 10.1182f, 12.2954f, 9.9923f)
      trianglePath.lineTo(10.4262f, 6.7768f)
      trianglePath.curveTo(10.3584f, 6.6606f, 10.2422f, 6.5928f, 10.1066f, 6.5928f)
      trianglePath.curveTo(9.971f, 6.5928f, 9.8547f, 6.6606f, 9.7966f, 6.7768f)
      trianglePath.lineTo(7.9952f, 10.0310f)
      trianglePath.curveTo(7.9274f, 10.1473f, 7.9274f, 10.2828f, 7.9952f, 10.4088f)
      trianglePath.curveTo(8.063f, 10.525f, 8.1792f, 10.5928f, 8.3148f, 10.5928f)
      trianglePath.close()
      addPath(
        pathData = trianglePath.nodes,
        pathFillType = PathFillType.NonZero,
        name = "",
        fill = SolidColor(Color(0xFF000000)),
        fillAlpha = 1f,
        stroke = null,
        strokeAlpha = 1f,
        strokeLineWidth = 0f,
        strokeLineCap = StrokeCap.Butt,
        strokeLineJoin = StrokeJoin.Miter,
        strokeLineMiter = 4f,
      )

      // Uses exactly the same stepUp and closeTriangle arguments as the first path added in
      // NewsfeedFilled.
      addPath(
        pathData = VectorShapes.closeTriangle(
          VectorShapes.stepUp(19f, 22.0003f, 2f, 9.0003f, 4f),
          20.0003f, 19f, 22.0003f,
        ),
        pathFillType = PathFillType.NonZero,
        name = "",
        fill = SolidColor(Color(0xFF000000)),
        fillAlpha = 1f,
        stroke = null,
        strokeAlpha = 1f,
        strokeLineWidth = 0f,
        strokeLineCap = StrokeCap.Butt,
        strokeLineJoin = StrokeJoin.Miter,
        strokeLineMiter = 4f,
      )

      // The three bar paths below follow one pattern. The second argument to stepUp is passed
      // again to closeVerticalLine: 9.5 here, then 7 and 12 in the next two. The fourth argument
      // is one unit larger each time (10.5, 8, 13).
      addPath(
        pathData = IconPathsSecondary.closeVerticalLine(VectorShapes.stepUp(19f, 9.5f, 14f, 10.5f, 19f), 9.5f),
        pathFillType = PathFillType.NonZero,
        name = "",
        fill = SolidColor(Color(0xFF000000)),
        fillAlpha = 1f,
        stroke = null,
        strokeAlpha = 1f,
        strokeLineWidth = 0f,
        strokeLineCap = StrokeCap.Butt,
        strokeLineJoin = StrokeJoin.Miter,
        strokeLineMiter = 4f,
      )

      addPath(
        pathData = IconPathsSecondary.closeVerticalLine(VectorShapes.stepUp(19f, 7f, 14f, 8f, 19f), 7f),
        pathFillType = PathFillType.NonZero,
        name = "",
        fill = SolidColor(Color(0xFF000000)),
        fillAlpha = 1f,
        stroke = null,
        strokeAlpha = 1f,
        strokeLineWidth = 0f,
        strokeLineCap = StrokeCap.Butt,
        strokeLineJoin = StrokeJoin.Miter,
        strokeLineMiter = 4f,
      )

      addPath(
        pathData = IconPathsSecondary.closeVerticalLine(VectorShapes.stepUp(19f, 12f, 8f, 13f, 19f), 12f),
        pathFillType = PathFillType.NonZero,
        name = "",
        fill = SolidColor(Color(0xFF000000)),
        fillAlpha = 1f,
        stroke = null,
        strokeAlpha = 1f,
        strokeLineWidth = 0f,
        strokeLineCap = StrokeCap.Butt,
        strokeLineJoin = StrokeJoin.Miter,
        strokeLineMiter = 4f,
      )

      // Its values 19, 15.5, 14.5 and 8 are the same edges that NewsfeedFilled traces for its
      // lowest strip with explicit verticalLineTo and horizontalLineTo calls.
      addPath(
        pathData = IconPathsPrimary.closeHorizontalSquare(VectorShapes.zigzagPath(19f, 15.5f, 14.5f, 8f, 15.5f), 19f),
        pathFillType = PathFillType.NonZero,
        name = "",
        fill = SolidColor(Color(0xFF000000)),
        fillAlpha = 1f,
        stroke = null,
        strokeAlpha = 1f,
        strokeLineWidth = 0f,
        strokeLineCap = StrokeCap.Butt,
        strokeLineJoin = StrokeJoin.Miter,
        strokeLineMiter = 4f,
      )
    }.build()
      .also { newsfeed = it }
  }
