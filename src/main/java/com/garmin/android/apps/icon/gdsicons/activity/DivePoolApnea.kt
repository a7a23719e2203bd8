/*
 * Builds a 24 by 24 dp vector icon from four opaque black paths and exposes it as an extension
 * property on ActivityGroup. The getter returns the cached instance when one exists. Otherwise it
 * runs ImageVector.Builder, adds the paths in order and stores the result in the private cache for
 * later reads. The paths are an even-odd outline with two holes cut into its upper part, a small
 * rounded shape, a band across the full width and a thin wedge at the lower left.
 */
package com.garmin.android.apps.icon.gdsicons.activity

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathFillType
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.StrokeJoin
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.dp
import com.garmin.android.apps.icon.gdsicons.ActivityGroup

/**
 * Holds the built icon. Null means it has not been built yet, and the getter assigns it right
 * after the first build.
 */
private var divePoolApnea: ImageVector? = null

public val ActivityGroup.DivePoolApnea: ImageVector
    get() {
        val builtIcon = divePoolApnea
        if (builtIcon != null) {
            return builtIcon
        }
        // autoMirror true flips the icon horizontally when the layout direction is right-to-left.
        // The 24-unit viewport matches the 24 dp size, so one unit is one dp at default size.
        return ImageVector.Builder(
            name = "DivePoolApnea",
            defaultWidth = 24.dp, defaultHeight = 24.dp,
            viewportWidth = 24f, viewportHeight = 24f,
            autoMirror = true
        ).apply {
            // Every argument except pathFillType restates the path() default. Stroke is null, so
            // no outline is drawn and the stroke width, cap, join and miter values have no visible
            // effect.
            path(
                fill = SolidColor(Color(0xFF000000)),
                fillAlpha = 1f,
                stroke = null,
                strokeAlpha = 1f,
                strokeLineWidth = 0.0f,
                strokeLineCap = StrokeCap.Butt,
                strokeLineJoin = StrokeJoin.Miter,
                strokeLineMiter = 4f,
                pathFillType = PathFillType.EvenOdd
            ) {
                // The first subpath is the outer outline, spanning x 2.1 to 21.9 and y about 3.4
                // to 11.65. It has two rounded tops, and its legs at x 9.8 to 10.9 and 15.85 to
                // 16.95 end at y 11.65. The next two subpaths lie inside it.
                moveTo(19.8598f, 4.4029f)
                curveTo(20.1021f, 4.7569f, 20.2375f, 5.1731f, 20.2501f, 5.6019f)
                horizontalLineTo(21.9001f)
                verticalLineTo(6.7019f)
                horizontalLineTo(16.9501f)
                verticalLineTo(11.6519f)
                horizontalLineTo(15.8501f)
                verticalLineTo(10.0019f)
                horizontalLineTo(10.9001f)
                verticalLineTo(11.6519f)
                horizontalLineTo(9.8001f)
                verticalLineTo(6.7019f)
                horizontalLineTo(2.1001f)
                verticalLineTo(5.6019f)
                horizontalLineTo(9.8001f)
                curveTo(9.8105f, 5.0031f, 10.0416f, 4.4293f, 10.4491f, 3.9904f)
                curveTo(10.6543f, 3.7924f, 10.8976f, 3.6382f, 11.1642f, 3.537f)
                curveTo(11.4308f, 3.4359f, 11.7152f, 3.3899f, 12.0001f, 3.4019f)
                curveTo(12.2917f, 3.3919f, 12.5822f, 3.442f, 12.8536f, 3.549f)
                curveTo(13.1251f, 3.6561f, 13.3716f, 3.8178f, 13.5779f, 4.0241f)
                curveTo(13.7842f, 4.2304f, 13.9459f, 4.4769f, 14.0529f, 4.7483f)
                curveTo(14.16f, 5.0198f, 14.21f, 5.3103f, 14.2001f, 5.6019f)
                horizontalLineTo(13.1001f)
                curveTo(13.1117f, 5.4545f, 13.0911f, 5.3063f, 13.04f, 5.1676f)
                curveTo(12.9888f, 5.0289f, 12.9081f, 4.9029f, 12.8036f, 4.7984f)
                curveTo(12.699f, 4.6938f, 12.5731f, 4.6132f, 12.4344f, 4.562f)
                curveTo(12.2956f, 4.5108f, 12.1475f, 4.4903f, 12.0001f, 4.5019f)
                curveTo(11.8527f, 4.4903f, 11.7045f, 4.5108f, 11.5658f, 4.562f)
                curveTo(11.4271f, 4.6132f, 11.3011f, 4.6938f, 11.1966f, 4.7984f)
                curveTo(11.092f, 4.9029f, 11.0114f, 5.0289f, 10.9602f, 5.1676f)
                curveTo(10.909f, 5.3063f, 10.8885f, 5.4545f, 10.9001f, 5.6019f)
                verticalLineTo(6.7019f)
                horizontalLineTo(15.8501f)
                verticalLineTo(5.6019f)
                curveTo(15.8672f, 5.0127f, 16.0978f, 4.4497f, 16.4991f, 4.0179f)
                curveTo(16.8151f, 3.7278f, 17.2079f, 3.5347f, 17.6306f, 3.4615f)
                curveTo(18.0533f, 3.3884f, 18.4881f, 3.4382f, 18.8833f, 3.6051f)
                curveTo(19.2785f, 3.772f, 19.6175f, 4.0489f, 19.8598f, 4.4029f)
                close()
                // A 4.95 by 1.1 rectangle lying inside the filled outline. Under EvenOdd its area
                // is crossed twice, so it is drawn as a hole.
                moveTo(10.9001f, 8.9019f)
                horizontalLineTo(15.8501f)
                verticalLineTo(7.8019f)
                horizontalLineTo(10.9001f)
                verticalLineTo(8.9019f)
                close()
                // A half-disc of radius 19.15 - 18.05 = 1.1 centered at (18.05, 5.60) that sits
                // under the right rounded top. EvenOdd cuts it out as well, leaving a rim.
                moveTo(16.9501f, 5.6019f)
                horizontalLineTo(19.1501f)
                curveTo(19.1501f, 5.3102f, 19.0342f, 5.0304f, 18.8279f, 4.8241f)
                curveTo(18.6216f, 4.6178f, 18.3418f, 4.5019f, 18.0501f, 4.5019f)
                curveTo(17.7583f, 4.5019f, 17.4785f, 4.6178f, 17.2722f, 4.8241f)
                curveTo(17.066f, 5.0304f, 16.9501f, 5.3102f, 16.9501f, 5.6019f)
                close()
            }

            @Suppress("LocalVariableName")
            val `paths-secondary-13` = SolidColor(Color(0xff000000))
            path(
                fill = `paths-secondary-13`
            ) {
                // Small closed shape spanning x 14.57 to 17.75 and y 12.73 to 14.96, with a
                // rounded top. It uses the default NonZero fill.
                moveTo(15.8501f, 14.9583f)
                lineTo(17.6288f, 14.8632f)
                curveTo(17.722f, 14.6092f, 17.7484f, 14.3356f, 17.7054f, 14.0687f)
                curveTo(17.6625f, 13.8019f, 17.5516f, 13.5507f, 17.3835f, 13.3393f)
                curveTo(17.3121f, 13.2465f, 17.2308f, 13.1618f, 17.1411f, 13.0865f)
                curveTo(16.9779f, 12.9552f, 16.79f, 12.8577f, 16.5884f, 12.7999f)
                curveTo(16.3869f, 12.7421f, 16.1757f, 12.7251f, 15.9673f, 12.7499f)
                curveTo(15.7589f, 12.7746f, 15.5575f, 12.8407f, 15.3747f, 12.9442f)
                curveTo(15.1919f, 13.0477f, 15.0316f, 13.1865f, 14.903f, 13.3526f)
                curveTo(14.6508f, 13.6649f, 14.5307f, 14.0631f, 14.5683f, 14.4621f)
                lineTo(15.8501f, 14.9583f)
                close()
            }

            // Same explicit defaults as the first path, but NonZero here, so the single closed
            // outline is filled with no holes.
            path(
                fill = SolidColor(Color(0xFF000000)),
                fillAlpha = 1f,
                stroke = null,
                strokeAlpha = 1f,
                strokeLineWidth = 0.0f,
                strokeLineCap = StrokeCap.Butt,
                strokeLineJoin = StrokeJoin.Miter,
                strokeLineMiter = 4f,
                pathFillType = PathFillType.NonZero
            ) {
                // Band across the full width. Its top edge drops from y 13.03 at the left to
                // 16.06, peaks at (13.65, 14.96) and rises to 13.86 at x 21.9. Its bottom edge
                // runs from (2.65, 14.41) through (9.72, 18.71) to (21.9, 14.96).
                moveTo(10.9001f, 16.0583f)
                horizontalLineTo(7.6001f)
                lineTo(2.6502f, 13.0333f)
                lineTo(2.6499f, 14.4083f)
                lineTo(7.4424f, 18.1062f)
                lineTo(9.7233f, 18.7091f)
                curveTo(10.8164f, 18.9954f, 11.9747f, 18.9091f, 13.0151f, 18.4637f)
                lineTo(15.1127f, 17.5439f)
                lineTo(18.0501f, 17.4333f)
                lineTo(21.9001f, 14.9583f)
                verticalLineTo(13.8583f)
                horizontalLineTo(18.0501f)
                verticalLineTo(16.0583f)
                horizontalLineTo(15.8501f)
                lineTo(13.6501f, 14.9583f)
                lineTo(10.9001f, 16.0583f)
                close()
            }

            path(
                fill = SolidColor(Color(0xFF000000)),
                fillAlpha = 1f,
                stroke = null,
                strokeAlpha = 1f,
                strokeLineWidth = 0.0f,
                strokeLineCap = StrokeCap.Butt,
                strokeLineJoin = StrokeJoin.Miter,
                strokeLineMiter = 4f,
                pathFillType = PathFillType.NonZero
            ) {
                // Thin wedge below the band, from x 2.1 to 10.35 between y 18.81 and 20.56. At x
                // 2.1 it is 19.91 - 19.08 = 0.83 units tall.
                moveTo(6.1478f, 20.5609f)
                lineTo(2.1001f, 19.9083f)
                lineTo(2.1001f, 19.0833f)
                lineTo(5.8722f, 19.0054f)
                lineTo(6.7752f, 18.8083f)
                lineTo(8.1502f, 19.3583f)
                lineTo(10.3502f, 19.6333f)
                lineTo(6.1478f, 20.5609f)
                close()
            }
        }.build().also { divePoolApnea = it }
    }
