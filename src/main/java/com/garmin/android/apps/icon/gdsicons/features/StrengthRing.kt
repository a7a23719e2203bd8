/*
 * Builds a 24 by 24 icon from four black filled paths the first time StrengthRing is read, and
 * keeps it in a file-private variable so later reads get the same ImageVector without running the
 * builder again. The first two paths form a left shape: a narrow stem on top of an arc that is
 * open on its right side, plus a separate curved band below it. The last two paths repeat that
 * pair moved 8.5 units right and 1.5 units down, with a longer stem and an arc that wraps fully
 * round. The cache is the only state shared between reads.
 */
package com.garmin.android.apps.icon.gdsicons.features

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathFillType.Companion.NonZero
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.StrokeCap.Companion.Butt
import androidx.compose.ui.graphics.StrokeJoin.Companion.Miter
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.dp
import com.garmin.android.apps.icon.gdsicons.FeaturesGroup

/**
 * Cache for the built icon: null until the first read of StrengthRing, and never reset in this
 * file, so after the first build later reads skip the builder.
 */
private var strengthRing: ImageVector? = null

/**
 * Extension getter that returns the cached icon, building it first if needed; it uses nothing from
 * its FeaturesGroup receiver.
 */
public val FeaturesGroup.StrengthRing: ImageVector
    get() {
        // Once the cache holds a value, that same instance is returned.
        if (strengthRing != null) {
            return strengthRing!!
        }
        // The default size equals the viewport, so one path unit maps to one dp at 24 dp.
        // autoMirror lets Compose flip the icon horizontally in right-to-left layouts. The built
        // vector goes into the cache before the final return reads it.
        strengthRing = ImageVector.Builder(
            name = "StrengthRing",
            defaultWidth = 24.0.dp,
            defaultHeight = 24.0.dp,
            viewportWidth = 24.0f,
            viewportHeight = 24.0f,
            autoMirror = true
        ).apply {
            // Opaque black fill with stroke set to null, so the stroke width, cap, join and miter
            // values that follow do not affect drawing.
            path(
                fill = SolidColor(Color(0xFF000000)),
                fillAlpha = 1.0f,
                stroke = null,
                strokeAlpha = 1.0f,
                strokeLineWidth = 0.0f,
                strokeLineCap = Butt,
                strokeLineJoin = Miter,
                strokeLineMiter = 4.0f,
                pathFillType = NonZero
            ) {
                // Stem: a 2-unit-wide bar (x 6.75 to 8.75) from y 3.0375 down to 6.0375, which
                // then widens to 3.5 units (x 6.0 to 9.5) down to y 8.3103, where the arc begins.
                moveTo(8.75f, 3.0375f)
                horizontalLineTo(6.75f)
                verticalLineTo(6.0375f)
                horizontalLineTo(6.0f)
                verticalLineTo(8.3103f)
                // Outer edge of the arc, sweeping left and down to end at (3.5849, 17.7516); the
                // straight line after it steps inward to give the ring its thickness.
                curveTo(5.6092f, 8.4351f, 5.232f, 8.6018f, 4.875f, 8.8079f)
                curveTo(4.2211f, 9.1854f, 3.6479f, 9.6881f, 3.1882f, 10.2871f)
                curveTo(2.7285f, 10.8862f, 2.3914f, 11.5699f, 2.1959f, 12.2993f)
                curveTo(2.0005f, 13.0287f, 1.9506f, 13.7894f, 2.0492f, 14.538f)
                curveTo(2.1477f, 15.2867f, 2.3928f, 16.0086f, 2.7703f, 16.6625f)
                curveTo(2.9983f, 17.0574f, 3.272f, 17.4229f, 3.5849f, 17.7516f)
                lineTo(4.3792f, 16.3759f)
                // Inner edge, climbing back from (4.3792, 16.3759) and round to (10.6509,
                // 10.6815), roughly parallel to the outer edge.
                curveTo(4.2661f, 16.2287f, 4.1626f, 16.0739f, 4.0694f, 15.9125f)
                curveTo(3.7903f, 15.4292f, 3.6092f, 14.8956f, 3.5364f, 14.3422f)
                curveTo(3.4635f, 13.7889f, 3.5004f, 13.2266f, 3.6448f, 12.6875f)
                curveTo(3.7893f, 12.1484f, 4.0385f, 11.6431f, 4.3783f, 11.2003f)
                curveTo(4.718f, 10.7575f, 5.1417f, 10.386f, 5.625f, 10.1069f)
                curveTo(6.1083f, 9.8278f, 6.6419f, 9.6467f, 7.1953f, 9.5739f)
                curveTo(7.7486f, 9.501f, 8.3109f, 9.5379f, 8.85f, 9.6823f)
                curveTo(9.3891f, 9.8268f, 9.8945f, 10.076f, 10.3372f, 10.4158f)
                curveTo(10.4462f, 10.4994f, 10.5509f, 10.5881f, 10.6509f, 10.6815f
                )
                // Joins the inner edge to the outer edge near x 11.72 instead of closing the
                // circle, so this arc stays open on its right, where the third path's outer edge
                // runs; the next curve returns to the stem at (9.5, 8.3103).
                curveTo(10.9697f, 10.2944f, 11.3278f, 9.941f, 11.7192f, 9.6272f)
                curveTo(11.5705f, 9.4854f, 11.4141f, 9.3513f, 11.2504f, 9.2257f)
                curveTo(10.7236f, 8.8215f, 10.1312f, 8.512f, 9.5f, 8.3103f)
                // Retraces the stem's right side, matching the widths of its left side, back to
                // the start point.
                verticalLineTo(6.0375f)
                horizontalLineTo(8.75f)
                verticalLineTo(3.0375f)
                close()
            }
            path(
                fill = SolidColor(Color(0xFF000000)),
                fillAlpha = 1.0f,
                stroke = null,
                strokeAlpha = 1.0f,
                strokeLineWidth = 0.0f,
                strokeLineCap = Butt,
                strokeLineJoin = Miter,
                strokeLineMiter = 4.0f,
                pathFillType = NonZero
            ) {
                // Lower band under the left arc, 2.5 units thick at x 7.75 (y 17.4125 to 19.9125).
                // Its left end, at x 4.5625 to 5.8125, lies below the arc's end, leaving a gap
                // instead of a joined ring; its right end curves up and stops between x 9.23 and
                // 10.27.
                moveTo(7.75f, 17.4125f)
                curveTo(8.2605f, 17.4125f, 8.7643f, 17.3116f, 9.2329f, 17.1175f)
                curveTo(9.4473f, 17.9419f, 9.8031f, 18.7092f, 10.2729f, 19.392f)
                curveTo(9.4785f, 19.7344f, 8.6202f, 19.9125f, 7.75f, 19.9125f)
                curveTo(6.6309f, 19.9125f, 5.5316f, 19.6179f, 4.5625f, 19.0584f)
                lineTo(5.8125f, 16.8933f)
                curveTo(6.4016f, 17.2334f, 7.0698f, 17.4125f, 7.75f, 17.4125f)
                close()
            }
            path(
                fill = SolidColor(Color(0xFF000000)),
                fillAlpha = 1.0f,
                stroke = null,
                strokeAlpha = 1.0f,
                strokeLineWidth = 0.0f,
                strokeLineCap = Butt,
                strokeLineJoin = Miter,
                strokeLineMiter = 4.0f,
                pathFillType = NonZero
            ) {
                // Same stem and arc as the first path, moved 8.5 right and 1.5 down: for example
                // the neck corner (9.5, 8.3103) becomes (18.0, 9.8103). The stem top stays at y
                // 3.0375, so the stem is 4.5 units long instead of 3.
                moveTo(17.25f, 3.0375f)
                horizontalLineTo(15.25f)
                verticalLineTo(7.5375f)
                horizontalLineTo(14.5f)
                verticalLineTo(9.8103f)
                curveTo(14.1092f, 9.9351f, 13.732f, 10.1018f, 13.375f, 10.3079f)
                curveTo(12.7211f, 10.6854f, 12.1479f, 11.1881f, 11.6882f, 11.7871f)
                curveTo(11.2285f, 12.3862f, 10.8914f, 13.0699f, 10.6959f, 13.7993f)
                curveTo(10.5005f, 14.5287f, 10.4506f, 15.2894f, 10.5492f, 16.038f)
                curveTo(10.6478f, 16.7867f, 10.8928f, 17.5086f, 11.2704f, 18.1625f)
                curveTo(11.4983f, 18.5574f, 11.772f, 18.9229f, 12.0849f, 19.2516f)
                lineTo(12.8792f, 17.8759f)
                curveTo(12.7661f, 17.7287f, 12.6626f, 17.5739f, 12.5694f, 17.4125f)
                curveTo(12.2903f, 16.9292f, 12.1092f, 16.3956f, 12.0364f, 15.8422f)
                curveTo(11.9635f, 15.2889f, 12.0004f, 14.7266f, 12.1448f, 14.1875f)
                curveTo(12.2893f, 13.6484f, 12.5385f, 13.1431f, 12.8782f, 12.7003f)
                curveTo(13.218f, 12.2575f, 13.6417f, 11.886f, 14.125f, 11.6069f)
                curveTo(14.6083f, 11.3278f, 15.1419f, 11.1467f, 15.6953f, 11.0739f)
                curveTo(16.2486f, 11.001f, 16.8109f, 11.0379f, 17.35f, 11.1823f)
                curveTo(17.8891f, 11.3268f, 18.3945f, 11.576f, 18.8372f, 11.9158f)
                // Unlike the first path, the inner edge carries on round the right side to
                // (19.6217, 17.8747), so this arc is open only at the bottom.
                curveTo(19.28f, 12.2555f, 19.6515f, 12.6792f, 19.9306f, 13.1625f)
                curveTo(20.2097f, 13.6459f, 20.3908f, 14.1794f, 20.4636f, 14.7328f)
                curveTo(20.5365f, 15.2861f, 20.4996f, 15.8484f, 20.3552f, 16.3875f)
                curveTo(20.2107f, 16.9266f, 19.9615f, 17.432f, 19.6217f, 17.8747f)
                lineTo(19.6208f, 17.876f)
                // Outer edge back up the right side, from (20.4151, 19.2517) to the neck at (18.0,
                // 9.8103).
                lineTo(20.4151f, 19.2517f)
                curveTo(20.5552f, 19.1045f, 20.6876f, 18.9497f, 20.8118f, 18.7879f)
                curveTo(21.2715f, 18.1888f, 21.6086f, 17.5051f, 21.8041f, 16.7757f)
                curveTo(21.9995f, 16.0463f, 22.0494f, 15.2856f, 21.9508f, 14.537f)
                curveTo(21.8522f, 13.7883f, 21.6072f, 13.0664f, 21.2296f, 12.4125f)
                curveTo(20.8521f, 11.7586f, 20.3494f, 11.1854f, 19.7504f, 10.7257f)
                curveTo(19.2236f, 10.3215f, 18.6312f, 10.012f, 18.0f, 9.8103f)
                verticalLineTo(7.5375f)
                horizontalLineTo(17.25f)
                verticalLineTo(3.0375f)
                close()
            }
            path(
                fill = SolidColor(Color(0xFF000000)),
                fillAlpha = 1.0f,
                stroke = null,
                strokeAlpha = 1.0f,
                strokeLineWidth = 0.0f,
                strokeLineCap = Butt,
                strokeLineJoin = Miter,
                strokeLineMiter = 4.0f,
                pathFillType = NonZero
            ) {
                // Lower band for the right shape: the second path's band moved 8.5 right and 1.5
                // down (x 7.75 at y 17.4125 becomes x 16.25 at y 18.9125). Here both ends are cut
                // straight, and the left end at x 13.0625 to 14.3125 mirrors the right end at
                // 18.1875 to 19.4375 about x 16.25.
                moveTo(14.3125f, 18.3933f)
                curveTo(14.9016f, 18.7334f, 15.5698f, 18.9125f, 16.25f, 18.9125f)
                curveTo(16.9302f, 18.9125f, 17.5984f, 18.7334f, 18.1875f, 18.3933f)
                lineTo(19.4375f, 20.5584f)
                curveTo(18.4684f, 21.1179f, 17.369f, 21.4125f, 16.25f, 21.4125f)
                curveTo(15.131f, 21.4125f, 14.0316f, 21.1179f, 13.0625f, 20.5584f)
                lineTo(14.3125f, 18.3933f)
                close()
            }
        }.build()
        // Returns the instance just stored in the cache.
        return strengthRing!!
    }
