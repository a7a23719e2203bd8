/*
 * Builds a 24 by 24 filled vector icon from six black, stroke-free paths and exposes it as an
 * extension property on ActivityGroup. The getter runs the ImageVector builder on its first read
 * and stores the result in a file-private variable, so later reads return that same instance.
 * Paths are painted in the order they are added and all share one fill, so their order only
 * matters where they overlap. The fourth path is the only one using even-odd filling, which turns
 * its two small inner rectangles into holes.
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
 * Holds the built icon, and null means the getter has not built it yet. Only the getter's also
 * block writes it, and nothing here resets it.
 */
private var overlandingIcon: ImageVector? = null

/**
 * The elvis operator returns the stored icon when present; otherwise the builder chain runs and
 * its result is stored before being returned. The viewport matches the 24dp default size, so one
 * path unit is one dp at that size. autoMirror = true lets Compose flip the icon horizontally in
 * right-to-left layouts.
 */
public val ActivityGroup.getOverlanding: ImageVector
    get() = overlandingIcon ?: ImageVector.Builder(
        name = "Overlanding", defaultWidth = 24.0.dp, defaultHeight = 24.0.dp, viewportWidth =
        24.0f, viewportHeight = 24.0f, autoMirror = true
    ).apply {
        // Every path here has an opaque black solid fill and a null stroke, so the stroke width,
        // cap, join and miter settings have no visible effect.
        path(
            fill = SolidColor(Color(0xFF000000)),
            fillAlpha = 1.0f,
            stroke = null,
            strokeAlpha = 1.0f,
            strokeLineWidth = 0.0f,
            strokeLineCap = StrokeCap.Butt,
            strokeLineJoin = StrokeJoin.Miter,
            strokeLineMiter = 4.0f,
            pathFillType = PathFillType.NonZero
        ) {
            // The corners form a tilted parallelogram. Both short edges step by 0.1088 in x and
            // 1.0442 in y, for example 3.3988,5.3167 to 3.5076,6.3609, so the band is about 1.05
            // units thick.
            moveTo(x = 3.3988f, y = 5.3167f)
            lineTo(x = 13.6686f, y = 4.2464f)
            lineTo(x = 13.7774f, y = 5.2906f)
            lineTo(x = 3.5076f, y = 6.3609f)
            // This segment returns exactly to the start point, so the close() after it adds a
            // zero-length edge.
            lineTo(x = 3.3988f, y = 5.3167f)
            close()
        }

        path(
            fill = SolidColor(Color(0xFF000000)),
            fillAlpha = 1.0f,
            stroke = null,
            strokeAlpha = 1.0f,
            strokeLineWidth = 0.0f,
            strokeLineCap = StrokeCap.Butt,
            strokeLineJoin = StrokeJoin.Miter,
            strokeLineMiter = 4.0f,
            pathFillType = PathFillType.NonZero
        ) {
            // The upper edge runs right to 22,15.7641 and the lower edge comes back left to
            // 2,16.814. At x 7.1968, 11.2913 and 15.1759 the lower points sit exactly 1.6273 below
            // the matching upper ones, for example 19.7536 - 18.1263, which keeps the band evenly
            // thick there.
            moveTo(x = 15.1759f, y = 18.1263f)
            lineTo(x = 17.958f, y = 16.394f)
            lineTo(x = 22.0f, y = 15.7641f)
            lineTo(x = 21.5276f, y = 17.0764f)
            lineTo(x = 18.273f, y = 17.7589f)
            lineTo(x = 15.1759f, y = 19.7536f)
            lineTo(x = 11.2913f, y = 18.3888f)
            lineTo(x = 7.1968f, y = 19.1762f)
            lineTo(x = 2.0f, y = 16.814f)
            lineTo(x = 2.5249f, y = 15.3442f)
            lineTo(x = 7.1968f, y = 17.5489f)
            lineTo(x = 11.2913f, y = 16.7615f)
            lineTo(x = 15.1759f, y = 18.1263f)
            close()
        }

        path(
            fill = SolidColor(Color(0xFF000000)),
            fillAlpha = 1.0f,
            stroke = null,
            strokeAlpha = 1.0f,
            strokeLineWidth = 0.0f,
            strokeLineCap = StrokeCap.Butt,
            strokeLineJoin = StrokeJoin.Miter,
            strokeLineMiter = 4.0f,
            pathFillType = PathFillType.NonZero
        ) {
            // This is a thin strip 1.0442 wide in x (3.1744 - 2.1302), running from y 8.2444 down
            // to 12.8329.
            moveTo(x = 3.1744f, y = 8.2444f)
            lineTo(x = 2.1302f, y = 8.3532f)
            lineTo(x = 2.5971f, y = 12.8329f)
            lineTo(x = 3.6413f, y = 12.724f)
            lineTo(x = 3.1744f, y = 8.2444f)
            close()
        }

        // Under EvenOdd, a point is filled when a ray from it crosses the outline an odd number of
        // times. Points inside the subpaths that start at 134 and 140 also lie inside the outer
        // outline, so they count two crossings and stay unfilled.
        path(
            fill = SolidColor(Color(0xFF000000)),
            fillAlpha = 1.0f,
            stroke = null,
            strokeAlpha = 1.0f,
            strokeLineWidth = 0.0f,
            strokeLineCap = StrokeCap.Butt,
            strokeLineJoin = StrokeJoin.Miter,
            strokeLineMiter = 4.0f,
            pathFillType = PathFillType.EvenOdd
        ) {
            // These lines step out from 21.2126,11.4596 to 21.874,12.667, forming a small tab on
            // the right end of the outline.
            moveTo(x = 20.9081f, y = 8.5568f)
            lineTo(x = 21.2126f, y = 11.4596f)
            lineTo(x = 21.2231f, y = 11.4649f)
            lineTo(x = 21.7428f, y = 11.4124f)
            lineTo(x = 21.874f, y = 12.667f)
            lineTo(x = 20.1942f, y = 12.8402f)
            // Together these two curves rise from y 12.8402 to 10.7352 and back, cutting a rounded
            // notch into the bottom edge. The notch top sits about 0.51 above the top of the last
            // path's round shape (11.2497), which leaves a gap between them.
            curveTo(
                x1 = 19.9055f, y1 = 11.5174f, x2 = 18.6667f, y2 = 10.5935f, x3 =
                17.2861f, y3 = 10.7352f
            )
            curveTo(
                x1 = 15.9055f, y1 = 10.877f, x2 = 14.8767f, y2 = 12.0371f, x3 = 14.8714f,
                y3 = 13.3914f
            )
            lineTo(x = 10.8924f, y = 13.8061f)
            // This is the same notch shape further left. Its top is at 11.7011, against 12.2208
            // for the fifth path's round shape, a gap of about 0.52.
            curveTo(
                x1 = 10.6037f, y1 = 12.4833f, x2 = 9.3648f, y2 = 11.5594f, x3 = 7.9843f,
                y3 = 11.7011f
            )
            curveTo(
                x1 = 6.6037f, y1 = 11.8429f, x2 = 5.5801f, y2 = 13.003f, x3 = 5.5748f,
                y3 = 14.3573f
            )
            lineTo(x = 4.357f, y = 14.4833f)
            lineTo(x = 3.5643f, y = 6.8875f)
            lineTo(x = 13.2126f, y = 5.8796f)
            // This curve rounds the corner at 13.2126,5.8796 before the sloped edge down to
            // 15.937,8.604.
            curveTo(
                x1 = 13.5748f, y1 = 5.8429f, x2 = 13.9318f, y2 = 5.9951f, x3 = 14.1522f,
                y3 = 6.2838f
            )
            lineTo(x = 15.937f, y = 8.604f)
            lineTo(x = 20.3885f, y = 8.1421f)
            // This curve rounds the last corner and ends on the start point, so the close() adds
            // no visible edge.
            curveTo(
                x1 = 20.6509f, y1 = 8.1158f, x2 = 20.8819f, y2 = 8.2995f, x3 =
                20.9081f, y3 = 8.5568f
            )
            close()
            // The first hole is a four-corner tilted rectangle, about 2.66 wide and 1.93 tall
            // (9.4754 - 7.5436).
            moveTo(x = 7.6011f, y = 9.4754f)
            lineTo(x = 10.2625f, y = 9.1972f)
            lineTo(x = 10.063f, y = 7.2654f)
            lineTo(x = 7.4016f, y = 7.5436f)
            lineTo(x = 7.6011f, y = 9.4754f)
            close()
            // In the second hole, the side from 13.3281,6.9242 to 14.7297,8.73 runs nearly
            // parallel to the outer edge at 127. Both sides slope about 1.3 units in y per unit in
            // x.
            moveTo(x = 11.1076f, y = 7.1552f)
            lineTo(x = 11.3071f, y = 9.0870f)
            // Here y stays at 9.0870 while x moves by just 0.0052.
            horizontalLineTo(x = 11.3123f)
            lineTo(x = 14.7297f, y = 8.7300f)
            lineTo(x = 13.3281f, y = 6.9242f)
            lineTo(x = 11.1076f, y = 7.1552f)
            close()
        }

        path(
            fill = SolidColor(Color(0xFF000000)),
            fillAlpha = 1.0f,
            stroke = null,
            strokeAlpha = 1.0f,
            strokeLineWidth = 0.0f,
            strokeLineCap = StrokeCap.Butt,
            strokeLineJoin = StrokeJoin.Miter,
            strokeLineMiter = 4.0f,
            pathFillType = PathFillType.NonZero
        ) {
            // Six curves trace a closed round shape spanning about x 6.1 to 10.4 and y 12.22 to
            // 16.52.
            moveTo(x = 8.0368f, y = 12.2208f)
            curveTo(
                x1 = 6.9449f, y1 = 12.3363f, x2 = 6.1312f, y2 = 13.2339f, x3 =
                6.0998f, y3 = 14.2995f
            )
            curveTo(
                x1 = 6.0945f, y1 = 14.394f, x2 = 6.0998f, y2 = 14.4938f, x3 =
                6.1102f, y3 = 14.5935f
            )
            curveTo(
                x1 = 6.2362f, y1 = 15.7851f, x2 = 7.2966f, y2 = 16.646f, x3 =
                8.4882f, y3 = 16.52f
            )
            curveTo(
                x1 = 9.6798f, y1 = 16.394f, x2 = 10.5407f, y2 = 15.3337f, x3 =
                10.4147f, y3 = 14.1421f
            )
            curveTo(
                x1 = 10.4042f, y1 = 14.0423f, x2 = 10.3885f, y2 = 13.9426f, x3 =
                10.3622f, y3 = 13.8534f
            )
            curveTo(
                x1 = 10.1102f, y1 = 12.814f, x2 = 9.1286f, y2 = 12.1053f, x3 =
                8.0368f, y3 = 12.2156f
            )
            // The last curve ends at 12.2156, which is 0.0052 short of the start's y. This line
            // closes that gap exactly before close().
            verticalLineTo(y = 12.2208f)
            close()
        }

        path(
            fill = SolidColor(Color(0xFF000000)),
            fillAlpha = 1.0f,
            stroke = null,
            strokeAlpha = 1.0f,
            strokeLineWidth = 0.0f,
            strokeLineCap = StrokeCap.Butt,
            strokeLineJoin = StrokeJoin.Miter,
            strokeLineMiter = 4.0f,
            pathFillType = PathFillType.NonZero
        ) {
            // This round shape is built like the previous one, but it starts on its left side. Its
            // last curve ends exactly at 15.3911,13.3337, so no bridging segment is needed.
            moveTo(x = 15.3911f, y = 13.3337f)
            curveTo(
                x1 = 15.4226f, y1 = 12.2628f, x2 = 16.2415f, y2 = 11.3652f, x3 =
                17.3333f, y3 = 11.2497f
            )
            curveTo(
                x1 = 18.4252f, y1 = 11.1394f, x2 = 19.4068f, y2 = 11.8481f, x3 =
                19.6588f, y3 = 12.8875f
            )
            curveTo(
                x1 = 19.6851f, y1 = 12.9767f, x2 = 19.7008f, y2 = 13.0764f, x3 =
                19.7113f, y3 = 13.1762f
            )
            curveTo(
                x1 = 19.8373f, y1 = 14.3678f, x2 = 18.9764f, y2 = 15.4282f, x3 =
                17.7848f, y3 = 15.5541f
            )
            curveTo(
                x1 = 16.5932f, y1 = 15.6801f, x2 = 15.5276f, y2 = 14.8192f, x3 =
                15.4016f, y3 = 13.6276f
            )
            curveTo(
                x1 = 15.3911f, y1 = 13.5279f, x2 = 15.3858f, y2 = 13.4282f, x3 =
                15.3911f, y3 = 13.3337f
            )
            close()
        }
    }.build().also { overlandingIcon = it }
