/*
 * Builds a 24 by 24 dp icon of a red disc with a white vertical bar and a white square below it.
 * It is exposed as a property on AppGroup and cached in the private variable after the first
 * build. The disc is added first and the two white paths after it, so the white marks paint over
 * the red. Unlike the other icons, this one sets autoMirror.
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
import paths.IconPathsSecondary
import paths.PathStarter
import shapes.PathShapes

// Built once on first access, then reused.
private var validationErrorVector: ImageVector? = null

public val AppGroup.validationError: ImageVector get() {
  // Copied to a local so the non-null check can smart-cast it for the return.
  val current = validationErrorVector
  if (current != null) return current

  // With autoMirror true, Compose flips this vector horizontally when the layout direction is
  // right-to-left.
  val image = ImageVector.Builder(
    name = "ValidationError",
    defaultWidth = 24.0.dp,
    defaultHeight = 24.0.dp,
    viewportWidth = 24.0f,
    viewportHeight = 24.0f,
    autoMirror = true
  )

    // Disc of radius 10 centred at (12, 12), traced with ten cubic segments instead of four. The
    // colour argument is ARGB, so the leading ff makes it opaque.
    image.addPath(
        PathStarter.start(12.0f, 22.0f).apply {
          curveTo(14.6522f, 22.0f, 17.1957f, 20.9464f, 19.0711f, 19.0711f)
          curveTo(20.9464f, 17.1957f, 22.0f, 14.6522f, 22.0f, 12.0f)
          curveTo(22.0f, 10.0222f, 21.4135f, 8.0888f, 20.3147f, 6.4443f)
          curveTo(19.2159f, 4.7998f, 17.6541f, 3.5181f, 15.8268f, 2.7612f)
          curveTo(13.9996f, 2.0043f, 11.9889f, 1.8063f, 10.0491f, 2.1922f)
          curveTo(8.1093f, 2.578f, 6.3275f, 3.5304f, 4.9289f, 4.9289f)
          curveTo(3.5304f, 6.3275f, 2.578f, 8.1093f, 2.1922f, 10.0491f)
          curveTo(1.8063f, 11.9889f, 2.0043f, 13.9996f, 2.7612f, 15.8268f)
          curveTo(3.5181f, 17.6541f, 4.7998f, 19.2159f, 6.4443f, 20.3147f)
          curveTo(8.0888f, 21.4135f, 10.0222f, 22.0f, 12.0f, 22.0f)
          close()
        }.nodes,
        pathFillType = PathFillType.NonZero,
        fill = SolidColor(Color(0xffe02c2c)),
        stroke = null,
        strokeLineWidth = 0.0f,
        strokeLineCap = StrokeCap.Butt,
        strokeLineJoin = StrokeJoin.Miter,
        strokeLineMiter = 4f,
        fillAlpha = 1.0f,
        strokeAlpha = 1.0f
    )

    // White bar whose coordinates span x 11 to 13 and y 6 to 14, making it 2 wide and 8 tall. The
    // trailing 6.0 repeats its top y.
    image.addPath(
        IconPathsSecondary.closeVerticalLine(
          PathShapes.buildStepUp(
            11.0f,
            6.0f,
            13.0f,
            14.0f,
            11.0f
          ),
          6.0f
        ),
        pathFillType = PathFillType.NonZero,
        fill = SolidColor(Color(0xffffffff)),
        stroke = null,
        strokeLineWidth = 0.0f,
        strokeLineCap = StrokeCap.Butt,
        strokeLineJoin = StrokeJoin.Miter,
        strokeLineMiter = 4f,
        fillAlpha = 1.0f,
        strokeAlpha = 1.0f
    )

    // Same shape at y 16 to 18, a 2 by 2 square that sits 2 units below the bar.
    image.addPath(
        IconPathsSecondary.closeVerticalLine(
          PathShapes.buildStepUp(
            11.0f,
            16.0f,
            13.0f,
            18.0f,
            11.0f
          ),
          16.0f
        ),
        pathFillType = PathFillType.NonZero,
        fill = SolidColor(Color(0xffffffff)),
        stroke = null,
        strokeLineWidth = 0.0f,
        strokeLineCap = StrokeCap.Butt,
        strokeLineJoin = StrokeJoin.Miter,
        strokeLineMiter = 4f,
        fillAlpha = 1.0f,
        strokeAlpha = 1.0f
    )

    // Caches the built vector so every read after the first returns the same object.
    return image.build().also { validationErrorVector = it }
}
