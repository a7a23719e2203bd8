package com.garmin.android.apps.icon.gdsicons.activity

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathFillType
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.dp
import com.garmin.android.apps.icon.gdsicons.ActivityGroup

/**
 * Caches the built vector; it is null until first access and is only written by the getter below.
 */
private var runUltra: ImageVector? = null

/**
 * Builds both paths once on first access and then returns the cached instance.
 */
val ActivityGroup.RunUltra: ImageVector
    get() {
        // Returning early here means neither path is rebuilt on later reads.
        runUltra?.let { return it }
        // Two separate paths are filled one after the other, the first with EvenOdd and the second
        // with NonZero. A fill rule acts only within its own path, so overlap with the first path
        // never cuts into the circle in the second. That circle is centred at (13.3604, 3.6774)
        // with radius 1.6774. Its control offsets of 0.9264 are about 0.552 x the radius.
        runUltra = ImageVector.Builder(
            name = "RunUltra",
            defaultWidth = 24.dp,
            defaultHeight = 24.dp,
            viewportWidth = 24f,
            viewportHeight = 24f,
            autoMirror = true
        ).apply {
            // First main path
            path(
                fill = SolidColor(Color.Black),
                stroke = null,
                pathFillType = PathFillType.EvenOdd
            ) {
                // Move to X: 8.5074 Y: 9.5875
                moveTo(x = 8.5074f, y = 9.5875f)

                // Diagonal line to X: 10.015 Y: 5.1652
                lineTo(x = 10.015f, y = 5.1652f)

                // Diagonal line to X: 8.7586 Y: 4.9139
                lineTo(x = 8.7586f, y = 4.9139f)

                // Curves to X: 6.9998 Y: 8.0296 and on to X: 7.5023 Y: 9.2357
                curveTo(x1 = 8.7586f, y1 = 4.9139f, x2 = 7.1505f, y2 = 7.1753f, x3 = 6.9998f, y3 = 8.0296f)
                // Starts from (6.9998, 8.0296), where the previous curve ended, so the two curves
                // join with no straight segment between them.
                curveTo(x1 = 6.849f, y1 = 8.8839f, x2 = 6.9495f, y2 = 9.0347f, x3 = 7.5023f, y3 = 9.2357f)

                // Line back to X: 8.5074 Y: 9.5875 and close
                lineTo(x = 8.5074f, y = 9.5875f)
                // The line above already returns to (8.5074, 9.5875), so close adds no length. It
                // ends the contour, and the next moveTo then starts a separate subpath.
                close()

                // Move to X: 9.3617 Y: 12.5524
                moveTo(x = 9.3617f, y = 12.5524f)

                // Diagonal line to X: 13.6332 Y: 14.4118
                lineTo(x = 13.6332f, y = 14.4118f)

                // Diagonal line to X: 14.6885 Y: 17.9798
                lineTo(x = 14.6885f, y = 17.9798f)

                // Diagonal line to X: 15.5428 Y: 18.4823
                lineTo(x = 15.5428f, y = 18.4823f)

                // Diagonal line to X: 15.0403 Y: 13.256
                lineTo(x = 15.0403f, y = 13.256f)

                // Diagonal line to X: 12.1256 Y: 11.1956
                lineTo(x = 12.1256f, y = 11.1956f)

                // Diagonal line to X: 12.9297 Y: 8.5824
                lineTo(x = 12.9297f, y = 8.5824f)

                // Diagonal line to X: 13.9347 Y: 8.9844
                lineTo(x = 13.9347f, y = 8.9844f)

                // Diagonal line to X: 16.5981 Y: 9.1352
                lineTo(x = 16.5981f, y = 9.1352f)

                // Diagonal line to X: 17.2012 Y: 8.4819
                lineTo(x = 17.2012f, y = 8.4819f)

                // Diagonal line to X: 14.387 Y: 7.9794
                lineTo(x = 14.387f, y = 7.9794f)

                // Diagonal line to X: 12.2261 Y: 5.7682
                lineTo(x = 12.2261f, y = 5.7682f)

                // Diagonal line to X: 10.9698 Y: 5.3160
                lineTo(x = 10.9698f, y = 5.3160f)

                // Diagonal line to X: 8.9597 Y: 11.4971
                lineTo(x = 8.9597f, y = 11.4971f)

                // Curve with control points at X: 8.8592 Y: 11.9996 and X: 8.9094 Y: 12.3011, ending at X: 9.4119 Y: 12.5524
                curveTo(x1 = 8.8592f, y1 = 11.9996f, x2 = 8.9094f, y2 = 12.3011f, x3 = 9.4119f, y3 = 12.5524f)

                // Horizontal line back to X: 9.3617 and close
                horizontalLineTo(x = 9.3617f)
                // The curve ended at y 12.5524, the same y as the start point, so this horizontal
                // line lands exactly on (9.3617, 12.5524) before closing.
                close()

                // Move to X: 17.7037 Y: 18.7838
                moveTo(x = 17.7037f, y = 18.7838f)

                // Diagonal line to X: 15.0403 Y: 20.4422
                lineTo(x = 15.0403f, y = 20.4422f)

                // Diagonal line to X: 11.3216 Y: 19.1356
                lineTo(x = 11.3216f, y = 19.1356f)

                // Diagonal line to X: 7.4018 Y: 19.8894
                lineTo(x = 7.4018f, y = 19.8894f)

                // Diagonal line to X: 2.9293 Y: 17.7787
                lineTo(x = 2.9293f, y = 17.7787f)

                // Diagonal line to X: 2.4268 Y: 19.1858
                lineTo(x = 2.4268f, y = 19.1858f)

                // Diagonal line to X: 7.4018 Y: 21.4472
                lineTo(x = 7.4018f, y = 21.4472f)

                // Diagonal line to X: 11.3216 Y: 20.6934
                lineTo(x = 11.3216f, y = 20.6934f)

                // Diagonal line to X: 15.0403 Y: 22
                lineTo(x = 15.0403f, y = 22f)

                // Diagonal line to X: 18.0052 Y: 20.0904
                lineTo(x = 18.0052f, y = 20.0904f)

                // Diagonal line to X: 21.1209 Y: 19.4371
                lineTo(x = 21.1209f, y = 19.4371f)

                // Diagonal line to X: 21.5732 Y: 18.1808
                lineTo(x = 21.5732f, y = 18.1808f)

                // Diagonal line back to X: 17.7037 Y: 18.7838 and close
                lineTo(x = 17.7037f, y = 18.7838f)
                // With no stroke, close only ends the contour here. The filled area would be the
                // same without it, because filling treats each contour as closed.
                close()

                // Move to X: 10.4673 Y: 14.2610
                moveTo(x = 10.4673f, y = 14.261f)

                // Diagonal line to X: 8.7586 Y: 13.3565
                lineTo(x = 8.7586f, y = 13.3565f)

                // Diagonal line to X: 7.5526 Y: 15.2158
                lineTo(x = 7.5526f, y = 15.2158f)

                // Horizontal line to X: 4.3364
                horizontalLineTo(x = 4.3364f)

                // Diagonal line to X: 3.6831 Y: 15.8189
                lineTo(x = 3.6831f, y = 15.8189f)

                // Diagonal line to X: 7.9546 Y: 16.8239
                lineTo(x = 7.9546f, y = 16.8239f)

                // Diagonal line back to X: 10.4673 Y: 14.261 and close
                lineTo(x = 10.4673f, y = 14.261f)
                // This is the last subpath of the EvenOdd path, so any overlap among its four
                // subpaths is left unfilled.
                close()
            }

            // Second path
            path(
                fill = SolidColor(Color.Black),
                stroke = null,
                pathFillType = PathFillType.NonZero
            ) {
                // Start the second path at X: 15.0378 Y: 3.6774
                moveTo(x = 15.0378f, y = 3.6774f)

                // Curve with control points at X: 15.0378 Y: 4.6038 and X: 14.2868 Y: 5.3548, ending at X: 13.3604 Y: 5.3548
                curveTo(x1 = 15.0378f, y1 = 4.6038f, x2 = 14.2868f, y2 = 5.3548f, x3 = 13.3604f, y3 = 5.3548f)

                // Curve with control points at X: 12.434 Y: 5.3548 and X: 11.683 Y: 4.6038, ending at X: 11.683 Y: 3.6774
                curveTo(x1 = 12.434f, y1 = 5.3548f, x2 = 11.683f, y2 = 4.6038f, x3 = 11.683f, y3 = 3.6774f)

                // Curve with control points at X: 11.683 Y: 2.751 and X: 12.434 Y: 2, ending at X: 13.3604 Y: 2
                curveTo(x1 = 11.683f, y1 = 2.751f, x2 = 12.434f, y2 = 2f, x3 = 13.3604f, y3 = 2f)

                // Curve with control points at X: 14.2868 Y: 2 and X: 15.0378 Y: 2.751, ending at X: 15.0378 Y: 3.6774
                curveTo(x1 = 14.2868f, y1 = 2f, x2 = 15.0378f, y2 = 2.751f, x3 = 15.0378f, y3 = 3.6774f)

                // Close the circle
                close()
            }
        }.build()
        // The field was assigned just above and is never cleared, so the non-null assertion holds
        // here.
        return runUltra!!
    }
