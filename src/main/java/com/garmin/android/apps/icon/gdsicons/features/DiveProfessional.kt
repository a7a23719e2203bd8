/*
 * Lazily builds and caches a 24 by 24 dp icon from five opaque black paths: three five-pointed
 * stars across the top, a disc in the middle and a wide base at the bottom. The first call stores
 * the result in a file-private variable, and every later call returns that instance. autoMirror is
 * true, so Compose flips the image horizontally when the layout direction is right to left.
 */
package com.garmin.android.apps.icon.gdsicons.features

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathFillType
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.StrokeJoin
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.dp
import com.garmin.android.apps.icon.gdsicons.FeaturesGroup

/**
 * Null until the first getDiveProfessional call fills it; that function is the only place it is
 * assigned.
 */
private var diveProfessionalImage: ImageVector? = null

public fun FeaturesGroup.getDiveProfessional(): ImageVector {
  if (diveProfessionalImage != null) {
    return diveProfessionalImage!!
  }
  diveProfessionalImage = ImageVector.Builder(
    name = "DiveProfessional",
    defaultWidth = 24.dp,
    defaultHeight = 24.dp,
    viewportWidth = 24f,
    viewportHeight = 24f,
    autoMirror = true,
  ).apply {
    // Largest star, centered on x = 11.9435 with its top point at y = 2. Ten straight segments
    // alternate between outer points and inner corners and end on the starting point, so close()
    // adds no visible edge.
    path(
      fill = SolidColor(Color(0xFF000000)),
      stroke = null,
      strokeLineWidth = 0f,
      strokeLineCap = StrokeCap.Butt,
      strokeLineJoin = StrokeJoin.Miter,
      strokeLineMiter = 4f,
      pathFillType = PathFillType.NonZero,
    ) {
      moveTo(12.7304f, 4.3966f)
      lineTo(11.9435f, 2.0f)
      lineTo(11.1566f, 4.3966f)
      horizontalLineTo(8.6102f)
      lineTo(10.6703f, 5.8778f)
      lineTo(9.8834f, 8.2745f)
      lineTo(11.9435f, 6.7933f)
      lineTo(14.0036f, 8.2745f)
      lineTo(13.2167f, 5.8778f)
      lineTo(15.2768f, 4.3966f)
      horizontalLineTo(12.7304f)
      close()
    }
    // Smaller left star. Its top point at (6.9402, 4.976) sits about 2.98 units below the large
    // star's top point, and its lower points reach y = 8.6666.
    path(
      fill = SolidColor(Color(0xFF000000)),
      stroke = null,
      strokeLineWidth = 0f,
      strokeLineCap = StrokeCap.Butt,
      strokeLineJoin = StrokeJoin.Miter,
      strokeLineMiter = 4f,
      pathFillType = PathFillType.NonZero,
    ) {
      moveTo(7.3983f, 6.3857f)
      lineTo(6.9402f, 4.976f)
      lineTo(6.4822f, 6.3857f)
      horizontalLineTo(5.0f)
      lineTo(6.1992f, 7.2569f)
      lineTo(5.7411f, 8.6666f)
      lineTo(6.9402f, 7.7954f)
      lineTo(8.1394f, 8.6666f)
      lineTo(7.6814f, 7.2569f)
      lineTo(8.8805f, 6.3857f)
      horizontalLineTo(7.3983f)
      close()
    }
    // The right star mirrors the left one about x = 11.9435, since 6.9402 and 16.9468 each lie
    // 5.0033 from it. It starts at its top point rather than at an inner corner. Because it is a
    // separate path, its clockwise tracing does not interact with the other stars' fills.
    path(
      fill = SolidColor(Color(0xFF000000)),
      stroke = null,
      strokeLineWidth = 0f,
      strokeLineCap = StrokeCap.Butt,
      strokeLineJoin = StrokeJoin.Miter,
      strokeLineMiter = 4f,
      pathFillType = PathFillType.NonZero,
    ) {
      moveTo(16.9468f, 4.9761f)
      lineTo(17.4048f, 6.3857f)
      horizontalLineTo(18.887f)
      lineTo(17.6879f, 7.257f)
      lineTo(18.1459f, 8.6666f)
      lineTo(16.9468f, 7.7954f)
      lineTo(15.7476f, 8.6666f)
      lineTo(16.2056f, 7.257f)
      lineTo(15.0065f, 6.3857f)
      horizontalLineTo(16.4888f)
      lineTo(16.9468f, 4.9761f)
      close()
    }
    // Disc of radius 3.1372 (11.9435 − 8.8063) centered at (11.9435, 12.9804). Control offsets of
    // 1.7333 are about 0.5525 times the radius, approximating a circle with four cubics.
    path(
      fill = SolidColor(Color(0xFF000000)),
      stroke = null,
      strokeLineWidth = 0f,
      strokeLineCap = StrokeCap.Butt,
      strokeLineJoin = StrokeJoin.Miter,
      strokeLineMiter = 4f,
      pathFillType = PathFillType.NonZero,
    ) {
      moveTo(11.9435f, 9.8432f)
      curveTo(10.2102f, 9.8432f, 8.8063f, 11.2471f, 8.8063f, 12.9804f)
      curveTo(8.8063f, 14.7138f, 10.2102f, 16.1177f, 11.9435f, 16.1177f)
      curveTo(13.6769f, 16.1177f, 15.0807f, 14.7138f, 15.0807f, 12.9804f)
      curveTo(15.0807f, 11.2471f, 13.6769f, 9.8432f, 11.9435f, 9.8432f)
      close()
    }
    // Base shape whose top edge at y = 16.9098 spans x 9.8887 to 13.967 and whose bottom edge at y
    // = 22 spans x 6.4534 to 17.4651. This leaves a gap of about 0.79 below the disc's lowest
    // point at 16.1177. The slanted sides end with a control point equal to their endpoint, so
    // they run nearly straight into the bottom corners.
    path(
      fill = SolidColor(Color(0xFF000000)),
      stroke = null,
      strokeLineWidth = 0f,
      strokeLineCap = StrokeCap.Butt,
      strokeLineJoin = StrokeJoin.Miter,
      strokeLineMiter = 4f,
      pathFillType = PathFillType.NonZero,
    ) {
      moveTo(16.1827f, 18.3922f)
      curveTo(16.1082f, 18.2314f, 15.92f, 18.0471f, 15.8023f, 17.9569f)
      curveTo(15.6219f, 17.8157f, 14.7867f, 17.2079f, 14.6572f, 17.1255f)
      curveTo(14.469f, 17.0f, 14.1122f, 16.9098f, 13.967f, 16.9098f)
      horizontalLineTo(9.8887f)
      curveTo(9.7435f, 16.9098f, 9.3906f, 17.004f, 9.1985f, 17.1255f)
      curveTo(9.069f, 17.2118f, 8.2337f, 17.8157f, 8.0534f, 17.9569f)
      curveTo(7.9396f, 18.0471f, 7.7475f, 18.2314f, 7.673f, 18.3922f)
      curveTo(7.5945f, 18.5647f, 6.4534f, 22.0f, 6.4534f, 22.0f)
      horizontalLineTo(17.4651f)
      curveTo(17.4651f, 22.0f, 16.2611f, 18.5647f, 16.1827f, 18.3922f)
      close()
    }
  }.build()
  return diveProfessionalImage!!
}
