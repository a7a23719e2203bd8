/*
 * Lazily builds and caches a 24 by 24 dp black icon made of two paths. Most of its segments use
 * relative commands, so each offset is added to the pen position left by the previous command. The
 * first call stores the ImageVector in a file-private variable, and later calls return that
 * instance. Every contour ends exactly on its own starting point, so each close() adds no extra
 * edge.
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
 * Null until getDogTrack first runs; after that it keeps the built icon for every later call.
 */
private var dogTrackImage: ImageVector? = null

public fun FeaturesGroup.getDogTrack(): ImageVector {
  if (dogTrackImage != null) {
    return dogTrackImage!!
  }
  dogTrackImage = ImageVector.Builder(
    name = "DogTrack",
    defaultWidth = 24.dp,
    defaultHeight = 24.dp,
    viewportWidth = 24f,
    viewportHeight = 24f,
    autoMirror = false,
  ).apply {
    // The first path holds four separate closed contours. Tracing the first one: it starts at
    // (15.7, 4.15), and the offset +1.6, +0.25 gives (17.3, 4.4). The relative curve then ends at
    // (19.5, 6.6), and the final offset +2.65, −2.65 returns from (13.05, 6.8) to (15.7, 4.15).
    path(
      fill = SolidColor(Color(0xFF000000)),
      stroke = null,
      strokeLineWidth = 0f,
      strokeLineCap = StrokeCap.Butt,
      strokeLineJoin = StrokeJoin.Miter,
      strokeLineMiter = 4f,
      pathFillType = PathFillType.NonZero,
    ) {
      moveTo(15.7f, 4.15f)
      lineToRelative(1.6f, 0.25f)
      lineToRelative(-0.006f, 0.02f)
      curveToRelative(1.103f, 0.14f, 2.049f, 1.08f, 2.206f, 2.18f)
      lineToRelative(1.8f, 0.85f)
      horizontalLineToRelative(-0.05f)
      // Arc with both radii 0.5, no rotation, the short sweep and the positive direction. Its
      // chord from (21.25, 7.45) to (21.45, 8.05) is about 0.63 long, within the 1.0 diameter, so
      // the radii need no enlarging to fit.
      arcToRelative(0.5f, 0.5f, 0.0f, false, true, 0.2f, 0.6f)
      // This coordinate is absolute: the line runs from the arc's end at (21.45, 8.05) to (20.4,
      // 9.5), whatever offsets came before it.
      lineTo(20.4f, 9.5f)
      horizontalLineToRelative(-3.3f)
      curveToRelative(-0.504f, 0.0f, -0.982f, -0.18f, -1.383f, -0.477f)
      lineTo(13.65f, 7.9f)
      lineToRelative(-0.6f, -1.1f)
      lineToRelative(2.65f, -2.65f)
      close()
      // Small quadrilateral through (14.65, 19.5), (14.55, 18.4), (15.6, 18.0) and (15.5, 19.3);
      // the offset −0.85, +0.2 brings it back to the start.
      moveTo(14.65f, 19.5f)
      lineToRelative(-0.1f, -1.1f)
      lineToRelative(1.05f, -0.4f)
      lineToRelative(-0.1f, 1.3f)
      lineToRelative(-0.85f, 0.2f)
      close()
      moveTo(15.4f, 15.1f)
      lineTo(14.0f, 15.0f)
      lineToRelative(0.15f, 0.75f)
      lineToRelative(1.25f, -0.35f)
      verticalLineToRelative(-0.3f)
      close()
      // This contour mixes one absolute lineTo to (9.4, 19.0) with relative steps; the last offset
      // of −2.2, −2 lands back on (7.2, 17.0).
      moveTo(7.2f, 17.0f)
      lineToRelative(0.85f, -1.7f)
      lineToRelative(1.45f, -0.85f)
      lineToRelative(0.5f, 0.5f)
      lineToRelative(-1.05f, 2.0f)
      lineToRelative(1.5f, 2.05f)
      lineTo(9.4f, 19.0f)
      lineToRelative(-2.2f, -2.0f)
      close()
    }
    path(
      fill = SolidColor(Color(0xFF000000)),
      stroke = null,
      strokeLineWidth = 0f,
      strokeLineCap = StrokeCap.Butt,
      strokeLineJoin = StrokeJoin.Miter,
      strokeLineMiter = 4f,
      pathFillType = PathFillType.NonZero,
    ) {
      // The second path is one large contour of nineteen segments. From (17.45, 11.05), its
      // offsets pass through (7.05, 10.05) and (2.95, 5.95), then an absolute step goes to (2.5,
      // 7.0). It reaches (17.0, 12.95) before the offset +0.45, −1.9 returns it to the start.
      moveTo(17.45f, 11.05f)
      lineToRelative(-2.0f, -1.1f)
      lineToRelative(-1.95f, -0.7f)
      lineToRelative(-6.45f, 0.8f)
      lineToRelative(-4.1f, -4.1f)
      lineTo(2.5f, 7.0f)
      lineToRelative(3.0f, 4.0f)
      lineToRelative(-0.45f, 2.95f)
      lineToRelative(-2.0f, 2.1f)
      lineToRelative(0.5f, 3.25f)
      lineToRelative(0.95f, 0.2f)
      verticalLineToRelative(-2.45f)
      lineToRelative(4.0f, -3.05f)
      lineToRelative(7.05f, 0.5f)
      lineToRelative(0.95f, 0.95f)
      lineToRelative(-1.95f, 1.1f)
      lineToRelative(-0.15f, 1.1f)
      lineToRelative(3.55f, -1.6f)
      lineToRelative(-0.95f, -3.1f)
      lineToRelative(0.45f, -1.9f)
      close()
    }
  }.build()
  return dogTrackImage!!
}
