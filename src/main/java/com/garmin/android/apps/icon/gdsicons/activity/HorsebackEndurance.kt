/*
 * Builds a 24 by 24 dp icon as an ImageVector the first time this ActivityGroup extension property
 * is read, then caches it in a file-private nullable field so later reads return the same
 * instance. The builder adds six closed paths filled with opaque black, each drawn in a 24-unit
 * viewport. With that viewport one unit maps to one dp at the default size. No lock guards the
 * cache, so two threads reading it for the first time at once could each build a vector, and the
 * last assignment wins.
 */
package com.garmin.android.apps.icon.gdsicons.activity

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.dp

import com.garmin.android.apps.icon.gdsicons.ActivityGroup

/**
 * Holds the built vector: null until the getter first runs, then set once and never reset anywhere
 * in this file.
 */
private var horsebackEndurance: ImageVector? = null

/**
 * The ActivityGroup receiver is never read, so every access through any receiver shares the single
 * cached vector.
 */
public val ActivityGroup.HorsebackEndurance: ImageVector
    get() {
        if (horsebackEndurance != null) {
            // The !! is needed because Kotlin does not smart-cast a mutable top-level var, even
            // right after the null check.
            return horsebackEndurance!!
        }

        // The viewport matches the default size, so path coordinates are in dp when the icon is
        // drawn at 24 by 24.
        horsebackEndurance = ImageVector.Builder(
            name = "HorsebackEndurance",
            defaultWidth = 24.dp,
            defaultHeight = 24.dp,
            viewportWidth = 24f,
            viewportHeight = 24f,
            autoMirror = true,
        ).apply {
            // Color takes an ARGB value here: alpha 0xFF with zero red, green and blue gives
            // opaque black. Only a fill is given, so no outline is stroked.
            path(
                fill = SolidColor(Color(0xFF000000)),
            ) {
                moveTo(17.6626f, 19.2847f)
                lineTo(14.9973f, 20.4527f)
                lineTo(12.0025f, 19.3896f)
                // horizontalLineTo moves only along x, so this point is (11.9027, 19.3896),
                // keeping the previous y.
                horizontalLineTo(11.9027f)
                lineTo(10.026f, 16.0155f)
                lineTo(10.1707f, 14.8725f)
                lineTo(8.8281f, 16.1702f)
                lineTo(10.8246f, 19.2747f)
                lineTo(7.4355f, 19.9037f)
                lineTo(2.9784f, 17.8373f)
                lineTo(2.4792f, 19.2248f)
                lineTo(7.4006f, 21.4509f)
                lineTo(11.2788f, 20.7272f)
                lineTo(14.9973f, 22.0f)
                lineTo(17.9471f, 20.5974f)
                lineTo(21.0666f, 19.9436f)
                lineTo(21.5258f, 18.7157f)
                // This point repeats the moveTo start, so close() adds a zero-length segment and
                // only marks the outline as closed.
                lineTo(17.6626f, 19.2847f)
                close()
            }
            path(
                fill = SolidColor(Color(0xFF000000)),
            ) {
                moveTo(16.36f, 8.314f)
                lineTo(16.1803f, 8.7782f)
                horizontalLineTo(15.6812f)
                lineTo(14.3884f, 8.8131f)
                // Each curveTo is a cubic Bézier: two control points, then the end point.
                // (13.6048, 9.1475) is where this curve lands.
                curveTo(14.1624f, 8.9937f, 13.8915f, 9.1093f, 13.6048f, 9.1475f)
                lineTo(14.4783f, 9.9561f)
                lineTo(14.8127f, 10.2756f)
                lineTo(14.6829f, 10.7148f)
                lineTo(13.4351f, 14.9673f)
                horizontalLineTo(14.0939f)
                lineTo(14.4034f, 15.177f)
                curveTo(14.652f, 15.6745f, 14.8671f, 16.1881f, 15.0473f, 16.7143f)
                lineTo(13.6397f, 18.2665f)
                // verticalLineTo keeps x at 13.6397 and moves y to 19.0851.
                verticalLineTo(19.0851f)
                lineTo(15.8758f, 17.3282f)
                lineTo(16.3749f, 14.6978f)
                curveTo(16.7947f, 14.4816f, 17.1289f, 14.1298f, 17.3233f, 13.6995f)
                curveTo(17.5928f, 13.0607f, 18.4213f, 10.1558f, 18.631f, 9.4121f)
                lineTo(18.9404f, 9.0926f)
                curveTo(19.0192f, 9.0122f, 19.1199f, 8.9566f, 19.2299f, 8.9329f)
                curveTo(19.3398f, 8.9088f, 19.4544f, 8.9174f, 19.5594f, 8.9579f)
                lineTo(20.5576f, 9.3322f)
                curveTo(20.6979f, 9.3822f, 20.8668f, 9.3296f, 20.9519f, 9.2074f)
                lineTo(21.451f, 8.4338f)
                curveTo(21.5283f, 8.3097f, 21.5086f, 8.1388f, 21.4061f, 8.0345f)
                lineTo(19.4895f, 6.3075f)
                curveTo(19.3044f, 6.1476f, 19.0836f, 6.0346f, 18.8456f, 5.9781f)
                lineTo(19.0453f, 5.2694f)
                lineTo(18.6559f, 5.3392f)
                lineTo(18.1568f, 5.9881f)
                curveTo(17.91f, 6.0449f, 17.6816f, 6.1634f, 17.493f, 6.3325f)
                lineTo(16.934f, 6.8116f)
                lineTo(16.36f, 8.314f)
                close()
            }
            path(
                fill = SolidColor(Color(0xFF000000)),
            ) {
                moveTo(4.3809f, 11.0442f)
                curveTo(4.5287f, 11.0599f, 4.6779f, 11.0322f, 4.8101f, 10.9644f)
                lineTo(6.2326f, 10.2905f)
                curveTo(6.3348f, 10.2406f, 6.4503f, 10.2248f, 6.5621f, 10.2456f)
                curveTo(6.3007f, 10.7156f, 6.2344f, 11.2695f, 6.3774f, 11.7879f)
                lineTo(7.0911f, 14.2835f)
                lineTo(5.7435f, 16.0504f)
                lineTo(8.4487f, 18.8355f)
                lineTo(9.472f, 18.7707f)
                lineTo(7.3956f, 16.2451f)
                lineTo(9.9262f, 13.8393f)
                lineTo(11.2488f, 14.4632f)
                lineTo(11.6282f, 11.2638f)
                lineTo(9.2224f, 9.5069f)
                curveTo(8.9826f, 9.3366f, 8.8167f, 9.0814f, 8.7582f, 8.7932f)
                curveTo(8.4438f, 8.7694f, 8.1281f, 8.8172f, 7.8348f, 8.9329f)
                curveTo(7.544f, 9.0475f, 7.2842f, 9.2287f, 7.0762f, 9.462f)
                lineTo(6.3724f, 9.1725f)
                curveTo(6.2231f, 9.1115f, 6.0462f, 9.1139f, 5.9082f, 9.1975f)
                lineTo(4.6504f, 9.8663f)
                curveTo(4.4989f, 9.9517f, 4.3236f, 9.9851f, 4.1513f, 9.9611f)
                lineTo(2.4742f, 9.7864f)
                lineTo(3.173f, 10.9045f)
                lineTo(4.3809f, 11.0442f)
                close()
            }
            path(
                fill = SolidColor(Color(0xFF000000)),
            ) {
                moveTo(9.6966f, 8.9229f)
                lineTo(12.4568f, 10.9194f)
                lineTo(12.0026f, 14.7577f)
                lineTo(11.9427f, 15.2568f)
                horizontalLineTo(12.5516f)
                lineTo(12.6315f, 14.9723f)
                lineTo(13.9342f, 10.5451f)
                lineTo(12.0625f, 8.7982f)
                lineTo(12.891f, 6.9564f)
                lineTo(13.7345f, 8.1343f)
                lineTo(15.3567f, 8.0894f)
                horizontalLineTo(15.6512f)
                lineTo(15.776f, 7.76f)
                lineTo(15.9007f, 7.4455f)
                lineTo(14.3185f, 7.0762f)
                lineTo(12.9659f, 5.2993f)
                lineTo(11.4685f, 4.9599f)
                lineTo(9.6717f, 8.2691f)
                curveTo(9.5057f, 8.4593f, 9.5193f, 8.7456f, 9.6966f, 8.9229f)
                close()
            }
            path(
                fill = SolidColor(Color(0xFF000000)),
            ) {
                // This small outline uses only straight segments, starting and ending at (16.9938,
                // 19.0851).
                moveTo(16.9938f, 19.0851f)
                lineTo(18.3963f, 16.2451f)
                lineTo(17.8124f, 14.7477f)
                lineTo(17.6626f, 14.8575f)
                lineTo(17.1635f, 15.2368f)
                lineTo(16.9539f, 15.7959f)
                lineTo(17.2833f, 16.1253f)
                lineTo(16.3799f, 18.3713f)
                lineTo(16.9938f, 19.0851f)
                close()
            }
            path(
                fill = SolidColor(Color(0xFF000000)),
            ) {
                // The four cubic curves pass through points 1.26 units from the center (13.1207,
                // 3.3006), for example 4.5606 − 3.3006 = 1.26, so they trace a circle 2.52 units
                // across. Each control point sits 0.6959 from its on-curve point, and 0.6959 /
                // 1.26 ≈ 0.552, the usual ratio for approximating a quarter circle with one cubic.
                moveTo(13.1207f, 4.5606f)
                curveTo(13.8166f, 4.5606f, 14.3807f, 3.9965f, 14.3807f, 3.3006f)
                curveTo(14.3807f, 2.6047f, 13.8166f, 2.0406f, 13.1207f, 2.0406f)
                curveTo(12.4248f, 2.0406f, 11.8607f, 2.6047f, 11.8607f, 3.3006f)
                curveTo(11.8607f, 3.9965f, 12.4248f, 4.5606f, 13.1207f, 4.5606f)
                close()
            }
        }.build()

        // Returns the value just assigned above, which is non-null here. The !! is again needed
        // because the field is a mutable var.
        return horsebackEndurance!!
    }
