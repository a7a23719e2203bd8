/*
 * Lazily builds the filled newsfeed icon as a 24×24 Compose ImageVector and caches it in a
 * file-private variable. It adds two black paths. The first is a non-zero path built from the same
 * arguments as the third path of Newsfeed. The second is one builder that carries the frame, the
 * triangle and several bars as successive subpaths, filled EvenOdd so that regions covered an even
 * number of times stay empty. Later reads return the cached instance.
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

import paths.PathShapes
import paths.PathStarter

import shapes.VectorPaths
import shapes.VectorShapes

// Built on first access and cached.
private var newsfeedFilled: ImageVector? = null

public val AppGroup.NewsfeedFilled: ImageVector
  get() {
    newsfeedFilled?.let {
      return it
    }

    return ImageVector.Builder(
      name = "NewsfeedFilled",
      defaultWidth = 24.dp,
      defaultHeight = 24.dp,
      viewportWidth = 24f,
      viewportHeight = 24f,
    ).apply {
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

      // Everything from here to the final close() builds up on this single builder, and the
      // restart and begin helpers take it as a parameter. Reordering or splitting these calls
      // changes which subpaths the EvenOdd fill sees.
      val pathBuilder = VectorShapes.stepUp(5f, 19f, 21.9996f, 3f, 5f)

      PathStarter.restartVerticalClose(pathBuilder, 19f, 11.9855f, 10.5540f)

      // The triangle visits the same points as the triangle in Newsfeed, in reverse order.
      // Direction does not affect an EvenOdd fill; only the overlap count does.
      pathBuilder.lineTo(8.3148f, 10.5928f)
      pathBuilder.curveTo(8.1792f, 10.5928f, 8.063f, 10.5250f, 7.9952f, 10.4088f)
      pathBuilder.curveTo(7.9274f, 10.2828f, 7.9274f, 10.1473f, 7.9952f, 10.0310f)
      pathBuilder.lineTo(9.7966f, 6.7768f)
      pathBuilder.curveTo(9.8547f, 6.6606f, 9.971f, 6.5928f, 10.1066f, 6.5928f)
      pathBuilder.curveTo(10.2422f, 6.5928f, 10.3584f, 6.6606f, 10.4262f, 6.7768f)
      pathBuilder.lineTo(12.2954f, 9.9923f)
      pathBuilder.curveTo(12.3632f, 10.1182f, 12.3632f, 10.2538f, 12.2954f, 10.3700f)
      pathBuilder.curveTo(12.2373f, 10.4862f, 12.1211f, 10.5540f, 11.9855f, 10.5540f)

      PathStarter.restartStepPath(pathBuilder, 19f, 9.5f, 14f, 10.5f)

      PathShapes.addSegments(pathBuilder, 19f, 9.5f, 14f, 7f)
      VectorPaths.rectangleClosed(pathBuilder, 19f, 8f, 14f, 7f)

      PathShapes.beginSegments(pathBuilder, 19f, 12f, 8f, 13f)
      PathShapes.addSegments(pathBuilder, 19f, 12f, 19f, 14.5f)
      // These four lines run down to y 15.5, left to x 8, up to y 14.5 and right to x 19. They
      // outline a strip 11 units wide and 1 tall, bounded by x 8 and 19 and by y 14.5 and 15.5.
      pathBuilder.verticalLineTo(15.5f)
      pathBuilder.horizontalLineTo(8f)
      pathBuilder.verticalLineTo(14.5f)
      pathBuilder.horizontalLineTo(19f)
      pathBuilder.close()
      addPath(
        pathData = pathBuilder.nodes,
        pathFillType = PathFillType.EvenOdd,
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
      .also { newsfeedFilled = it }
  }
