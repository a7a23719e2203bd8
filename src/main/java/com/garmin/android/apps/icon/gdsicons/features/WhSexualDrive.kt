/*
 * Lazily builds a 24 by 24 vector icon as an extension property on FeaturesGroup and caches it in
 * a file-private field, so later reads return the stored ImageVector. The drawing is eleven
 * separate closed paths, each filled opaque black with the NonZero rule. One large shape is
 * centred on x = 12, and ten small shapes sit five on each side. The paths are drawn in order onto
 * the same canvas, and because each path is filled on its own, the fill rule only affects overlaps
 * inside a single path.
 */
package com.garmin.android.apps.icon.gdsicons.features

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathFillType.Companion.NonZero
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.StrokeCap.Companion.Butt
import androidx.compose.ui.graphics.StrokeJoin.Companion.Miter
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.ImageVector.Builder
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.dp

import com.garmin.android.apps.icon.gdsicons.FeaturesGroup

/**
 * The getter checks the cache, builds on a miss, stores the result and then returns it. A read
 * after a successful build never rebuilds.
 */
val FeaturesGroup.WhSexualDrive: ImageVector
    get() {
        // Cache hit: returns the instance built by an earlier read.
        if (whSexualDrive != null) {
            return whSexualDrive!!
        }
        // The default size equals the viewport, so one viewport unit is 1dp at the default size.
        // At 36dp each unit becomes 1.5dp. autoMirror lets Compose flip the icon in right-to-left
        // layouts.
        whSexualDrive = Builder(
            name = "WhSexualDrive", defaultWidth = 24.0.dp, defaultHeight = 24.0.dp,
            viewportWidth = 24.0f, viewportHeight = 24.0f, autoMirror = true,
        ).apply {
            path(
                fill = SolidColor(Color(0xFF000000)),
                strokeLineCap = Butt,
                strokeLineJoin = Miter,
                pathFillType = NonZero,
            ) {
                moveTo(3.2f, 6.192f)
                lineTo(4.5737f, 7.0065f)
                curveTo(4.733f, 6.789f, 4.909f, 6.5848f, 5.1f, 6.3956f)
                lineTo(4.0579f, 5.158f)
                curveTo(3.7396f, 5.4735f, 3.4523f, 5.8198f, 3.2f, 6.192f)
                close()
            }
            // Central shape. Its widest points are symmetric about x = 12 (24 - 5.1579 = 18.8421),
            // and the two straight edges meet at its lowest point, (12.0026, 18.8422).
            path(
                fill = SolidColor(Color(0xFF000000)),
                strokeLineCap = Butt,
                strokeLineJoin = Miter,
                pathFillType = NonZero,
            ) {
                moveTo(13.1705f, 7.3748f)
                lineTo(12.0026f, 8.7681f)
                lineTo(10.8348f, 7.3748f)
                curveTo(10.5518f, 7.0113f, 10.1936f, 6.7181f, 9.7867f, 6.5166f)
                curveTo(9.3798f, 6.3152f, 8.9344f, 6.2106f, 8.4833f, 6.2106f)
                curveTo(8.0322f, 6.2106f, 7.5868f, 6.3152f, 7.1799f, 6.5166f)
                curveTo(6.7729f, 6.7181f, 6.4148f, 7.0113f, 6.1318f, 7.3748f)
                curveTo(5.5037f, 8.124f, 5.1579f, 9.0825f, 5.1579f, 10.0743f)
                curveTo(5.1579f, 11.066f, 5.5037f, 12.0245f, 6.1318f, 12.7738f)
                // Two straight segments meet at the bottom point, so the lower outline has a sharp
                // corner rather than a curve.
                lineTo(12.0026f, 18.8422f)
                lineTo(17.8682f, 12.7738f)
                curveTo(18.4963f, 12.0245f, 18.8421f, 11.066f, 18.8421f, 10.0743f)
                curveTo(18.8421f, 9.0825f, 18.4963f, 8.124f, 17.8682f, 7.3748f)
                curveTo(17.5857f, 7.0114f, 17.2281f, 6.7182f, 16.8216f, 6.5168f)
                curveTo(16.4151f, 6.3153f, 15.9701f, 6.2107f, 15.5193f, 6.2107f)
                curveTo(15.0686f, 6.2107f, 14.6236f, 6.3153f, 14.2171f, 6.5168f)
                curveTo(13.8106f, 6.7182f, 13.453f, 7.0114f, 13.1705f, 7.3748f)
                close()
            }
            // Left-hand piece. verticalLineTo keeps x fixed at 3.5789 while y moves from 9.7604 to
            // 10.1569.
            path(
                fill = SolidColor(Color(0xFF000000)),
                strokeLineCap = Butt,
                strokeLineJoin = Miter,
                pathFillType = NonZero,
            ) {
                moveTo(3.5789f, 9.7604f)
                verticalLineTo(10.1569f)
                curveTo(3.5789f, 10.2641f, 3.5789f, 10.398f, 3.6105f, 10.5534f)
                lineTo(2.0316f, 10.8374f)
                curveTo(2.0f, 10.6123f, 2.0f, 10.4141f, 2.0f, 10.1569f)
                // A vertical edge at x = 2.0 runs back up from 10.1569 to 9.4764 before the line
                // to the start closes the piece.
                verticalLineTo(9.4764f)
                lineTo(3.5789f, 9.7604f)
                close()
            }
            path(
                fill = SolidColor(Color(0xFF000000)),
                strokeLineCap = Butt,
                strokeLineJoin = Miter,
                pathFillType = NonZero,
            ) {
                moveTo(3.2f, 14.0629f)
                curveTo(3.4509f, 14.4378f, 3.7383f, 14.7861f, 4.0579f, 15.1023f)
                lineTo(5.0737f, 13.8646f)
                curveTo(4.8826f, 13.6755f, 4.7067f, 13.4713f, 4.5474f, 13.2538f)
                lineTo(3.2f, 14.0629f)
                close()
            }
            path(
                fill = SolidColor(Color(0xFF000000)),
                strokeLineCap = Butt,
                strokeLineJoin = Miter,
                pathFillType = NonZero,
            ) {
                moveTo(2.2f, 11.8608f)
                lineTo(3.7789f, 11.5821f)
                curveTo(3.8442f, 11.836f, 3.9268f, 12.0849f, 4.0263f, 12.3269f)
                lineTo(2.6579f, 13.1359f)
                curveTo(2.4626f, 12.728f, 2.3091f, 12.3007f, 2.2f, 11.8608f)
                close()
            }
            path(
                fill = SolidColor(Color(0xFF000000)),
                strokeLineCap = Butt,
                strokeLineJoin = Miter,
                pathFillType = NonZero,
            ) {
                moveTo(4.0474f, 7.9333f)
                lineTo(2.679f, 7.1243f)
                curveTo(2.4836f, 7.5322f, 2.3302f, 7.9595f, 2.2211f, 8.3995f)
                lineTo(3.8f, 8.6781f)
                curveTo(3.8652f, 8.4242f, 3.9479f, 8.1754f, 4.0474f, 7.9333f)
                close()
            }
            path(
                fill = SolidColor(Color(0xFF000000)),
                strokeLineCap = Butt,
                strokeLineJoin = Miter,
                pathFillType = NonZero,
            ) {
                moveTo(19.9421f, 5.158f)
                curveTo(20.2604f, 5.4735f, 20.5477f, 5.8198f, 20.8f, 6.192f)
                lineTo(19.4526f, 7.0172f)
                curveTo(19.2933f, 6.7997f, 19.1174f, 6.5955f, 18.9263f, 6.4064f)
                lineTo(19.9421f, 5.158f)
                close()
            }
            path(
                fill = SolidColor(Color(0xFF000000)),
                strokeLineCap = Butt,
                strokeLineJoin = Miter,
                pathFillType = NonZero,
            ) {
                moveTo(20.221f, 8.6781f)
                lineTo(21.8f, 8.3995f)
                curveTo(21.6909f, 7.9595f, 21.5374f, 7.5322f, 21.3421f, 7.1243f)
                lineTo(19.9737f, 7.9333f)
                curveTo(20.0732f, 8.1754f, 20.1559f, 8.4242f, 20.221f, 8.6781f)
                close()
            }
            // Right-hand piece near the vertical middle. Its final verticalLineTo returns x =
            // 20.3895 to the starting y of 9.7337.
            path(
                fill = SolidColor(Color(0xFF000000)),
                strokeLineCap = Butt,
                strokeLineJoin = Miter,
                pathFillType = NonZero,
            ) {
                moveTo(20.3895f, 9.7337f)
                lineTo(21.9684f, 9.4497f)
                curveTo(22.0f, 9.6747f, 22.0f, 9.8997f, 22.0f, 10.1301f)
                curveTo(22.0f, 10.246f, 21.992f, 10.3605f, 21.9841f, 10.4743f)
                curveTo(21.9762f, 10.5868f, 21.9684f, 10.6987f, 21.9684f, 10.8106f)
                lineTo(20.3895f, 10.5266f)
                verticalLineTo(9.7337f)
                close()
            }
            path(
                fill = SolidColor(Color(0xFF000000)),
                strokeLineCap = Butt,
                strokeLineJoin = Miter,
                pathFillType = NonZero,
            ) {
                moveTo(18.9263f, 13.8646f)
                lineTo(19.9421f, 15.1023f)
                curveTo(20.2617f, 14.7861f, 20.5491f, 14.4378f, 20.8f, 14.0629f)
                lineTo(19.4263f, 13.2538f)
                curveTo(19.2754f, 13.4703f, 19.1083f, 13.6745f, 18.9263f, 13.8646f)
                close()
            }
            path(
                fill = SolidColor(Color(0xFF000000)),
                strokeLineCap = Butt,
                strokeLineJoin = Miter,
                pathFillType = NonZero,
            ) {
                moveTo(21.321f, 13.1359f)
                lineTo(19.9526f, 12.3269f)
                curveTo(20.0521f, 12.0849f, 20.1348f, 11.836f, 20.2f, 11.5821f)
                lineTo(21.7789f, 11.8608f)
                curveTo(21.6698f, 12.3007f, 21.5164f, 12.728f, 21.321f, 13.1359f)
                close()
            }
        }.build()
        // The field was assigned just above, so the non-null assertion holds on this path.
        return whSexualDrive!!
    }

/**
 * Null until the first read of WhSexualDrive. It is private to this file and never reset here, so
 * the built icon is kept once it exists.
 */
private var whSexualDrive: ImageVector? = null
