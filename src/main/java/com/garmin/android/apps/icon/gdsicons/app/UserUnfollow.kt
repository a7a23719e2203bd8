/*
 * Builds a 24 by 24 dp black icon: a filled circle and shoulder outline on the left, and on the
 * lower right a disc with an X-shaped cross inside it. It is exposed as a property on AppGroup and
 * cached in the private variable after the first build. The getter returns the cached ImageVector
 * if there is one. Otherwise it adds three paths to a builder in drawing order, builds the image,
 * stores it and returns it.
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
private var userUnfollowVector: ImageVector? = null

public val AppGroup.userUnfollow: ImageVector get() {
  // Read into a local so the null check can smart-cast it; a top-level var cannot be smart-cast.
  val current = userUnfollowVector
  if (current != null) return current

  val image = ImageVector.Builder(
    name = "UserUnfollow",
    defaultWidth = 24.0.dp,
    defaultHeight = 24.0.dp,
    viewportWidth = 24.0f,
    viewportHeight = 24.0f,
    autoMirror = false
  )

    // Disc of radius 5 centred at (17, 17), with the cross outline appended to the same path.
    // Under EvenOdd, area inside both the disc and the cross outline is crossed twice and left
    // unpainted.
    image.addPath(
        IconPathsPrimary.closeTriangle(
          PathStarter.start(17.0f, 12.0f).apply {
            curveTo(19.7614f, 12.0f, 22.0f, 14.2386f, 22.0f, 17.0f)
            curveTo(22.0f, 19.7614f, 19.7614f, 22.0f, 17.0f, 22.0f)
            curveTo(14.2386f, 22.0f, 12.0f, 19.7614f, 12.0f, 17.0f)
            curveTo(12.0f, 14.2386f, 14.2386f, 12.0f, 17.0f, 12.0f)
            // Hands the builder and four coordinates to the helper. The points fed in here and
            // below are symmetric about (17, 17): for example, 14.5957 and 19.4043 both lie 2.4043
            // from the centre.
            IconPathsPrimary.addClosedSegment(this, 17.0f, 16.1514f, 15.4443f, 14.5957f)
            // Each arm of the cross is about 1.2 wide. The corners (15.4443, 14.5957) and
            // (14.5957, 15.4443) differ by 0.8486 on each axis, and 0.8486 times the square root
            // of 2 is 1.2.
            lineTo(14.5957f, 15.4443f)
            lineTo(16.1523f, 17.0f)
            lineTo(14.5967f, 18.5557f)
            lineTo(15.4453f, 19.4043f)
            lineTo(17.0f, 17.8486f)
            lineTo(18.5557f, 19.4043f)
            lineTo(19.4043f, 18.5557f)
            lineTo(17.8486f, 17.0f)
            lineTo(19.4043f, 15.4443f)
          },
          18.5566f,
          14.5957f,
          17.0f,
          16.1514f
        ),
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

    // Shoulder outline. The last point shares the start's y of 13.5098, and the value passed after
    // the builder is the start's x, 10.9336. Its right edge reaches in to x 10 at y 17, 2 units
    // clear of the disc's left edge at x 12.
    image.addPath(
        IconPathsPrimary.closeHorizontalSquare(
          PathStarter.start(10.9336f, 13.5098f).apply {
            curveTo(10.3411f, 14.5374f, 10.0f, 15.7285f, 10.0f, 17.0f)
            curveTo(10.0f, 18.0738f, 10.2427f, 19.0906f, 10.6748f, 20.0f)
            horizontalLineTo(3.0f)
            curveTo(3.001f, 19.9968f, 4.453f, 15.6256f, 4.5547f, 15.4004f)
            curveTo(4.6497f, 15.1954f, 4.895f, 14.9597f, 5.04f, 14.8447f)
            curveTo(5.2703f, 14.6645f, 6.3348f, 13.8953f, 6.5f, 13.7852f)
            curveTo(6.7449f, 13.6302f, 7.1948f, 13.5098f, 7.3799f, 13.5098f)
          },
          10.9336f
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

    // Circle centred at (10, 8.5) with radius 4, drawn with control offsets of 2.21, which is
    // about 0.5525 times the radius.
    image.addPath(
        PathStarter.start(10.0f, 4.5f).apply {
          curveTo(12.21f, 4.5f, 14.0f, 6.29f, 14.0f, 8.5f)
          curveTo(14.0f, 10.71f, 12.21f, 12.5f, 10.0f, 12.5f)
          curveTo(7.79f, 12.5f, 6.0f, 10.71f, 6.0f, 8.5f)
          curveTo(6.0f, 6.29f, 7.79f, 4.5f, 10.0f, 4.5f)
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

    // Stored before returning, so every later read skips the builder.
    return image.build().also { userUnfollowVector = it }
}
