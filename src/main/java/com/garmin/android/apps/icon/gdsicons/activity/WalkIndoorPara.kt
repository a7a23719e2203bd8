/*
 * Builds a 24 by 24 vector icon from seven solid black filled paths and exposes it as an extension
 * property on ActivityGroup. Two outlines sit near the top. Below them, a solid circle and two arc
 * bands share one centre at (10.1963, 17.7473), with a smaller circle on each side. The first read
 * builds the ImageVector and stores it in a private file-level variable, and later reads return
 * that stored object.
 */
package com.garmin.android.apps.icon.gdsicons.activity

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathFillType.Companion.EvenOdd
import androidx.compose.ui.graphics.PathFillType.Companion.NonZero
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.StrokeCap.Companion.Butt
import androidx.compose.ui.graphics.StrokeJoin.Companion.Miter
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.dp
import com.garmin.android.apps.icon.gdsicons.ActivityGroup

/**
 * Null until WalkIndoorPara is first read, then holds the one built icon that every later read
 * returns.
 */
private var walkIndoorParaIcon: ImageVector? = null

public val ActivityGroup.WalkIndoorPara: ImageVector
    get() {
        // A cached value short-circuits the elvis. Otherwise the builder runs and also stores the
        // result. One viewport unit maps to one dp at the 24.dp default size, and autoMirror flips
        // the drawing in right-to-left layouts.
        return walkIndoorParaIcon ?: (ImageVector.Builder(name = "WalkIndoorPara", defaultWidth =
                24.dp, defaultHeight = 24.dp, viewportWidth = 24.0f, viewportHeight = 24.0f,
                autoMirror = true).apply {
            // Only this path uses EvenOdd. For a single closed outline that does not cross itself,
            // it fills the same area NonZero would: a rounded blob about x 12.8 to 16.8 and y 1.9
            // to 5.9.
            path(fill = SolidColor(Color(0xFF000000)), stroke = null, strokeLineWidth = 0.0f,
                    strokeLineCap = Butt, strokeLineJoin = Miter, strokeLineMiter = 4.0f, pathFillType
                    = EvenOdd) {
                moveTo(15.9695f, 5.2917f)
                curveTo(16.8579f, 4.4906f, 16.7527f, 3.0394f, 15.7936f, 2.3552f)
                curveTo(15.1801f, 1.9176f, 14.317f, 1.8883f, 13.677f, 2.2863f)
                curveTo(13.0368f, 2.6844f, 12.6809f, 3.4724f, 12.8055f, 4.2159f)
                curveTo(12.8858f, 4.7082f, 13.1685f, 5.1598f, 13.5763f, 5.447f)
                curveTo(14.3077f, 5.9699f, 15.3123f, 5.8968f, 15.9695f, 5.2917f)
                close()
            }
            path(fill = SolidColor(Color(0xFF000000)), stroke = null, strokeLineWidth = 0.0f,
                    strokeLineCap = Butt, strokeLineJoin = Miter, strokeLineMiter = 4.0f, pathFillType
                    = NonZero) {
                // This outline is mostly straight. The two curves replace a straight edge from
                // (15.3079, 15.5283) to (10.6933, 12.4366).
                moveTo(12.7939f, 6.1548f)
                lineTo(15.3079f, 7.593f)
                lineTo(14.3645f, 12.8396f)
                lineTo(18.4515f, 13.4394f)
                verticalLineTo(20.155f)
                lineTo(17.2664f, 20.3278f)
                lineTo(16.7406f, 15.5283f)
                horizontalLineTo(15.3079f)
                curveTo(14.9984f, 15.1339f, 14.816f, 14.6545f, 14.4789f, 14.2655f)
                curveTo(13.5292f, 13.1699f, 12.1411f, 12.4996f, 10.6933f, 12.4366f)
                lineTo(11.6031f, 8.2488f)
                lineTo(10.0038f, 8.4387f)
                lineTo(8.5369f, 11.5107f)
                lineTo(7.8753f, 11.085f)
                lineTo(8.9223f, 6.9832f)
                lineTo(12.7939f, 6.1548f)
                close()
            }
            path(fill = SolidColor(Color(0xFF000000)), stroke = null, strokeLineWidth = 0.0f,
                    strokeLineCap = Butt, strokeLineJoin = Miter, strokeLineMiter = 4.0f,
                    pathFillType = NonZero) {
                // Four curves approximate a circle centred at (10.1963, 17.7473) with radius
                // 2.1263. Starting at its right point x 12.3226, each curve covers a quarter turn,
                // through bottom y 19.8737, left x 8.07 and top y 15.621.
                moveTo(12.3226f, 17.7473f)
                curveTo(12.3226f, 18.9217f, 11.3706f, 19.8737f, 10.1963f, 19.8737f)
                curveTo(9.0219f, 19.8737f, 8.07f, 18.9217f, 8.07f, 17.7473f)
                curveTo(8.07f, 16.573f, 9.0219f, 15.621f, 10.1963f, 15.621f)
                curveTo(11.3706f, 15.621f, 12.3226f, 16.573f, 12.3226f, 17.7473f)
                close()
            }
            path(fill = SolidColor(Color(0xFF000000)), stroke = null, strokeLineWidth = 0.0f,
                    strokeLineCap = Butt, strokeLineJoin = Miter, strokeLineMiter = 4.0f,
                    pathFillType = NonZero) {
                // The same four-curve circle pattern, centred at (6.741, 20.671) with radius
                // 1.1924 (7.9334 − 6.741).
                moveTo(7.9334f, 20.671f)
                curveTo(7.9334f, 21.3295f, 7.3995f, 21.8634f, 6.741f, 21.8634f)
                curveTo(6.0825f, 21.8634f, 5.5486f, 21.3295f, 5.5486f, 20.671f)
                curveTo(5.5486f, 20.0125f, 6.0825f, 19.4786f, 6.741f, 19.4786f)
                curveTo(7.3995f, 19.4786f, 7.9334f, 20.0125f, 7.9334f, 20.671f)
                close()
            }
            path(fill = SolidColor(Color(0xFF000000)), stroke = null, strokeLineWidth = 0.0f,
                    strokeLineCap = Butt, strokeLineJoin = Miter, strokeLineMiter = 4.0f,
                    pathFillType = NonZero) {
                // A copy of the previous small circle moved 6.9106 right. Both sit 3.4553 from x
                // 10.1963, so they are symmetric about the large circle's centre.
                moveTo(14.844f, 20.671f)
                curveTo(14.844f, 21.3295f, 14.3101f, 21.8634f, 13.6516f, 21.8634f)
                curveTo(12.9931f, 21.8634f, 12.4592f, 21.3295f, 12.4592f, 20.671f)
                curveTo(12.4592f, 20.0125f, 12.9931f, 19.4786f, 13.6516f, 19.4786f)
                curveTo(14.3101f, 19.4786f, 14.844f, 20.0125f, 14.844f, 20.671f)
                close()
            }
            path(fill = SolidColor(Color(0xFF000000)), stroke = null, strokeLineWidth = 0.0f,
                    strokeLineCap = Butt, strokeLineJoin = Miter, strokeLineMiter = 4.0f,
                    pathFillType = NonZero) {
                // A band around the large circle's centre, with inner radius 3.1895 (13.3858 −
                // 10.1963) and outer radius 4.2526 (14.4489 − 10.1963). This leaves a 1.0632 gap
                // around the solid circle. The band stops near y 18.9 on both sides, where short
                // curves join its inner and outer edges.
                moveTo(13.1825f, 18.8701f)
                curveTo(13.3139f, 18.5209f, 13.3858f, 18.1425f, 13.3858f, 17.7473f)
                curveTo(13.3858f, 15.9858f, 11.9578f, 14.5579f, 10.1963f, 14.5579f)
                curveTo(8.4348f, 14.5579f, 7.0068f, 15.9858f, 7.0068f, 17.7473f)
                curveTo(7.0068f, 18.1425f, 7.0787f, 18.5209f, 7.21f, 18.8701f)
                curveTo(6.8545f, 18.7778f, 6.4494f, 18.7974f, 6.1077f, 18.9211f)
                curveTo(6.0009f, 18.5483f, 5.9436f, 18.1545f, 5.9436f, 17.7473f)
                curveTo(5.9436f, 15.3987f, 7.8476f, 13.4947f, 10.1963f, 13.4947f)
                curveTo(12.545f, 13.4947f, 14.4489f, 15.3987f, 14.4489f, 17.7473f)
                curveTo(14.4489f, 18.1545f, 14.3917f, 18.5483f, 14.2849f, 18.9211f)
                curveTo(13.9432f, 18.7974f, 13.5381f, 18.7778f, 13.1825f, 18.8701f)
                close()
            }
            path(fill = SolidColor(Color(0xFF000000)), stroke = null, strokeLineWidth = 0.0f,
                    strokeLineCap = Butt, strokeLineJoin = Miter, strokeLineMiter = 4.0f,
                    pathFillType = NonZero) {
                // Fills the bottom of the same band. Its top edge passes y 20.9368 (17.7473 +
                // 3.1895) and its bottom reaches y 22.0 (17.7473 + 4.2526). Its ends stop 0.4285
                // short of each small circle.
                moveTo(11.7983f, 20.5059f)
                curveTo(11.3275f, 20.7799f, 10.7802f, 20.9368f, 10.1963f, 20.9368f)
                curveTo(9.6124f, 20.9368f, 9.0651f, 20.7799f, 8.5943f, 20.5059f)
                curveTo(8.6277f, 20.8851f, 8.54f, 21.2699f, 8.3619f, 21.5851f)
                curveTo(8.9173f, 21.8511f, 9.5394f, 22.0f, 10.1963f, 22.0f)
                curveTo(10.8532f, 22.0f, 11.4753f, 21.8511f, 12.0307f, 21.5851f)
                curveTo(11.8526f, 21.2699f, 11.7649f, 20.8851f, 11.7983f, 20.5059f)
                close()
            }
        }.build().also { walkIndoorParaIcon = it })
    }
