/*
 * Builds a 24 by 24 dp black icon: a filled circle above a shoulder outline on the left, and a
 * ring on the lower right with a diagonal row of three small diamonds through it. It is exposed as
 * a property on AppGroup. The getter returns the ImageVector cached in the file's private variable
 * if there is one. Otherwise it adds six filled paths to a builder in drawing order, builds the
 * image, stores it and returns it, so later reads get the same instance.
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
import paths.PathStarter

// Built once on first access, then reused.
private var userUnblockVector: ImageVector? = null

public val AppGroup.userUnblock: ImageVector get() {
  // The shared variable is copied into a local because Kotlin cannot smart-cast a non-local var to
  // non-null; the local can be returned as ImageVector directly.
  val current = userUnblockVector
  if (current != null) return current

  // Viewport and default size are both 24, so one path unit equals one dp at the default size.
  val image = ImageVector.Builder(
    name = "UserUnblock",
    defaultWidth = 24.0.dp,
    defaultHeight = 24.0.dp,
    viewportWidth = 24.0f,
    viewportHeight = 24.0f,
    autoMirror = false
  )

    // First diamond: its points are (19.43, 18.53), (18.53, 19.43), (17.62, 18.53) and (18.53,
    // 17.62), and the last pair passed equals the start point. That puts its centre at about
    // (18.53, 18.53) with a half-diagonal of about 0.905.
    image.addPath(
        IconPathsPrimary.closeTriangle(
          IconPathsPrimary.startDiagonalPath(
            19.4327f,
            18.5273f,
            18.5276f,
            19.4324f
          ).apply {
            lineTo(17.6225f, 18.5273f)
          },
          18.5276f,
          17.6223f,
          19.4327f,
          18.5273f
        ),
        pathFillType = PathFillType.NonZero,
        fill = SolidColor(Color(0xff000000)),
        stroke = null,
        strokeLineWidth = 0.0f,
        strokeLineCap = StrokeCap.Butt,
        strokeLineJoin = StrokeJoin.Miter,
        strokeLineMiter = 4f,
        fillAlpha = 1.0f,
        strokeAlpha = 1.0f
    )

    // Same diamond shifted by about -1.527 on both axes, so its centre falls at (17.0, 17.0), the
    // centre of the ring.
    image.addPath(
        IconPathsPrimary.closeTriangle(
          IconPathsPrimary.startDiagonalPath(
            17.9053f,
            17.0f,
            17.0002f,
            17.9051f
          ).apply {
            lineTo(16.0952f, 17.0f)
          },
          17.0002f,
          16.0949f,
          17.9053f,
          17.0f
        ),
        pathFillType = PathFillType.NonZero,
        fill = SolidColor(Color(0xff000000)),
        stroke = null,
        strokeLineWidth = 0.0f,
        strokeLineCap = StrokeCap.Butt,
        strokeLineJoin = StrokeJoin.Miter,
        strokeLineMiter = 4f,
        fillAlpha = 1.0f,
        strokeAlpha = 1.0f
    )

    // Shifted by another -1.527 to centre (15.47, 15.47), so all three diamonds lie on the line x
    // = y through the ring's centre.
    image.addPath(
        IconPathsPrimary.closeTriangle(
          IconPathsPrimary.startDiagonalPath(
            16.378f,
            15.4727f,
            15.4729f,
            16.3777f
          ).apply {
            lineTo(14.5678f, 15.4727f)
          },
          15.4729f,
          14.5676f,
          16.378f,
          15.4727f
        ),
        pathFillType = PathFillType.NonZero,
        fill = SolidColor(Color(0xff000000)),
        stroke = null,
        strokeLineWidth = 0.0f,
        strokeLineCap = StrokeCap.Butt,
        strokeLineJoin = StrokeJoin.Miter,
        strokeLineMiter = 4f,
        fillAlpha = 1.0f,
        strokeAlpha = 1.0f
    )

    // Ring made of two circles centred at (17.0002, 17): the outer radius is 5 and the inner
    // radius is 3.5199. Under EvenOdd the inner disc is crossed twice and stays empty, leaving a
    // band about 1.48 wide.
    image.addPath(
        PathStarter.start(17.0002f, 12.0f).apply {
          // Each quarter arc uses control points offset by 2.7615, which is about 0.5523 times the
          // radius of 5, the usual cubic approximation of a circle.
          curveTo(19.7617f, 12.0f, 22.0002f, 14.2386f, 22.0002f, 17.0f)
          curveTo(22.0002f, 19.7614f, 19.7617f, 22.0f, 17.0002f, 22.0f)
          curveTo(14.2388f, 22.0f, 12.0002f, 19.7614f, 12.0002f, 17.0f)
          curveTo(12.0002f, 14.2386f, 14.2388f, 12.0f, 17.0002f, 12.0f)
          close()
          // Starts the inner loop at the top of the inner circle. It runs in the opposite
          // direction to the outer loop, though EvenOdd leaves the hole whichever way it turns.
          moveTo(17.0002f, 13.4801f)
          curveTo(15.0562f, 13.4801f, 13.4803f, 15.056f, 13.4803f, 17.0f)
          curveTo(13.4803f, 18.944f, 15.0562f, 20.5199f, 17.0002f, 20.5199f)
          curveTo(18.9443f, 20.5199f, 20.5202f, 18.944f, 20.5202f, 17.0f)
          curveTo(20.5202f, 15.056f, 18.9443f, 13.4801f, 17.0002f, 13.4801f)
          close()
        }.nodes,
        pathFillType = PathFillType.EvenOdd,
        fill = SolidColor(Color(0xff000000)),
        stroke = null,
        strokeLineWidth = 0.0f,
        strokeLineCap = StrokeCap.Butt,
        strokeLineJoin = StrokeJoin.Miter,
        strokeLineMiter = 4f,
        fillAlpha = 1.0f,
        strokeAlpha = 1.0f
    )

    // Shoulder outline. Its last point shares the start's y of 13.5102, and the value passed after
    // the builder, 10.9311, is the start's x.
    image.addPath(
        IconPathsPrimary.closeHorizontalSquare(
          PathStarter.start(10.9311f, 13.5102f).apply {
            // The right edge bows in to x 10.0002 at y 17, which leaves a gap of 2 units before
            // the ring's leftmost point at x 12.0002.
            curveTo(10.3391f, 14.5375f, 10.0002f, 15.7291f, 10.0002f, 17.0f)
            curveTo(10.0002f, 18.0736f, 10.2418f, 19.0908f, 10.6737f, 20.0f)
            // The bottom edge runs along y 20 from x 10.67 back to x 3.0002.
            horizontalLineTo(3.0002f)
            curveTo(3.0012f, 19.9972f, 4.4553f, 15.6199f, 4.5553f, 15.4f)
            curveTo(4.6503f, 15.195f, 4.8951f, 14.9599f, 5.0401f, 14.8449f)
            curveTo(5.2701f, 14.6649f, 6.335f, 13.8953f, 6.5002f, 13.7852f)
            curveTo(6.7452f, 13.6302f, 7.1953f, 13.5102f, 7.3803f, 13.5102f)
          },
          10.9311f
        ),
        pathFillType = PathFillType.NonZero,
        fill = SolidColor(Color(0xff000000)),
        stroke = null,
        strokeLineWidth = 0.0f,
        strokeLineCap = StrokeCap.Butt,
        strokeLineJoin = StrokeJoin.Miter,
        strokeLineMiter = 4f,
        fillAlpha = 1.0f,
        strokeAlpha = 1.0f
    )

    // Circle centred at (10.0002, 8.5) with radius 4; its bottom at y 12.5 sits about 1 unit above
    // the shoulder outline's top at 13.51.
    image.addPath(
        PathStarter.start(10.0002f, 4.5f).apply {
          curveTo(12.2102f, 4.5f, 14.0002f, 6.29f, 14.0002f, 8.5f)
          curveTo(14.0002f, 10.71f, 12.2102f, 12.5f, 10.0002f, 12.5f)
          curveTo(7.7902f, 12.5f, 6.0002f, 10.71f, 6.0002f, 8.5f)
          curveTo(6.0002f, 6.29f, 7.7902f, 4.5f, 10.0002f, 4.5f)
          close()
        }.nodes,
        pathFillType = PathFillType.NonZero,
        fill = SolidColor(Color(0xff000000)),
        stroke = null,
        strokeLineWidth = 0.0f,
        strokeLineCap = StrokeCap.Butt,
        strokeLineJoin = StrokeJoin.Miter,
        strokeLineMiter = 4f,
        fillAlpha = 1.0f,
        strokeAlpha = 1.0f
    )

    // The built image is stored in the cache before the getter returns it, so only the first read
    // pays for construction.
    return image.build().also { userUnblockVector = it }
}
