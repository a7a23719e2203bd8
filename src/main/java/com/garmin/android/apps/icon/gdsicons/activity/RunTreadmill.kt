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
private var runTreadmill: ImageVector? = null

/**
 * Builds the icon on first access and returns the same cached instance afterwards.
 */
val ActivityGroup.RunTreadmill: ImageVector
    get() {
        // Returning early here means the path data is not rebuilt on later reads.
        runTreadmill?.let { return it }
        // One viewport unit equals one dp at the 24.dp default size. autoMirror flips the drawing
        // horizontally in right-to-left layouts.
        runTreadmill = ImageVector.Builder(
            name = "RunTreadmill",
            defaultWidth = 24.dp,
            defaultHeight = 24.dp,
            viewportWidth = 24f,
            viewportHeight = 24f,
            autoMirror = true
        ).apply {
            // EvenOdd leaves any overlap between subpaths empty. verticalLineTo and
            // horizontalLineTo keep the other coordinate from the current point. For example,
            // verticalLineTo(21.2105) from (2, 20.1579) lands at (2, 21.2105), and the following
            // horizontalLineTo(20.4211) lands at (20.4211, 21.2105).
            path(
                fill = SolidColor(Color.Black),
                stroke = null,
                pathFillType = PathFillType.EvenOdd
            ) {
                // Move to X: 20.4211 Y: 5.4211
                moveTo(x = 20.4211f, y = 5.4211f)

                // Diagonal line to X: 18.8421 Y: 18.579
                lineTo(x = 18.8421f, y = 18.579f)

                // Diagonal line to X: 11.1579 Y: 19.3158
                lineTo(x = 11.1579f, y = 19.3158f)

                // Diagonal line to X: 14.6316 Y: 14.3684
                lineTo(x = 14.6316f, y = 14.3684f)

                // Diagonal line to X: 12.1579 Y: 11.1579
                lineTo(x = 12.1579f, y = 11.1579f)

                // Diagonal line to X: 13.5789 Y: 9.2632
                lineTo(x = 13.5789f, y = 9.2632f)

                // Diagonal line to X: 15.8947 Y: 10.6316
                lineTo(x = 15.8947f, y = 10.6316f)

                // Diagonal line to X: 18.8421 Y: 8.0526
                lineTo(x = 18.8421f, y = 8.0526f)

                // Diagonal line to X: 18.3158 Y: 7.5263
                lineTo(x = 18.3158f, y = 7.5263f)

                // Diagonal line to X: 15.8947 Y: 8.7895
                lineTo(x = 15.8947f, y = 8.7895f)

                // Diagonal line to X: 12.5263 Y: 5.9474
                lineTo(x = 12.5263f, y = 5.9474f)

                // Diagonal line to X: 9.3684 Y: 5.4211
                lineTo(x = 9.3684f, y = 5.4211f)

                // Diagonal line to X: 6.7368 Y: 8.0526
                lineTo(x = 6.7368f, y = 8.0526f)

                // Diagonal line to X: 7.2632 Y: 8.5789
                lineTo(x = 7.2632f, y = 8.5789f)

                // Diagonal line to X: 9.4737 Y: 6.8947
                lineTo(x = 9.4737f, y = 6.8947f)

                // Diagonal line to X: 11.2632 Y: 7.3684
                lineTo(x = 11.2632f, y = 7.3684f)

                // Curved path to X: 8.7368 Y: 10.6842
                curveTo(x1 = 11.2632f, y1 = 7.3684f, x2 = 9.1053f, y2 = 10.1053f, x3 = 8.7368f, y3 = 10.6842f)

                // Curved path to X: 8.8421 Y: 11.579
                curveTo(x1 = 8.3684f, y1 = 11.2632f, x2 = 8.7368f, y2 = 11.5263f, x3 = 8.8421f, y3 = 11.579f)

                // Line to X: 12.2105 Y: 14.3158
                lineTo(x = 12.2105f, y = 14.3158f)

                // Line to X: 10.4211 Y: 19.1053
                lineTo(x = 10.4211f, y = 19.1053f)

                // Line to X: 10.6842 Y: 19.3684
                lineTo(x = 10.6842f, y = 19.3684f)

                // Line to X: 2 Y: 20.1579
                lineTo(x = 2f, y = 20.1579f)

                // Vertical line to Y: 21.2105
                verticalLineTo(y = 21.2105f)

                // Horizontal line to X: 20.4211
                horizontalLineTo(x = 20.4211f)

                // Vertical line to Y: 18.579
                verticalLineTo(y = 18.579f)

                // Horizontal line to X: 22
                horizontalLineTo(x = 22f)

                // Vertical line to Y: 5.4211
                verticalLineTo(y = 5.4211f)

                // Horizontal line back to X: 20.4211
                horizontalLineTo(x = 20.4211f)

                // Close current path
                close()

                // Move to X: 9.9474 Y: 13.8421
                moveTo(x = 9.9474f, y = 13.8421f)

                // Line to X: 8.1053 Y: 12.4211
                lineTo(x = 8.1053f, y = 12.4211f)

                // Line to X: 7.2105 Y: 14.7368
                lineTo(x = 7.2105f, y = 14.7368f)

                // Line to X: 3.0526 Y: 17.5263
                lineTo(x = 3.0526f, y = 17.5263f)

                // Line to X: 3.5789 Y: 18.0526
                lineTo(x = 3.5789f, y = 18.0526f)

                // Line to X: 8.5789 Y: 15.6316
                lineTo(x = 8.5789f, y = 15.6316f)

                // Line back to X: 9.9474 Y: 13.8421
                lineTo(x = 9.9474f, y = 13.8421f)

                // Close current path
                close()

                // Move to X: 16.4445 Y: 6.1632
                moveTo(x = 16.4445f, y = 6.1632f)

                // Curved path to X: 17.2278 Y: 4.2722
                curveTo(x1 = 17.0503f, y1 = 5.7584f, x2 = 17.3699f, y2 = 4.9869f, x3 = 17.2278f, y3 = 4.2722f)

                // Curved path to X: 13.8894 Y: 3.6082
                curveTo(x1 = 16.9173f, y1 = 2.7114f, x2 = 14.7735f, y2 = 2.285f, x3 = 13.8894f, y3 = 3.6082f)

                // Curved path to X: 14.1185 Y: 5.9342
                curveTo(x1 = 13.4079f, y1 = 4.3288f, x2 = 13.5041f, y2 = 5.3197f, x3 = 14.1185f, y3 = 5.9342f)

                // Curved path to X: 16.4445 Y: 6.1632
                curveTo(x1 = 14.7329f, y1 = 6.5486f, x2 = 15.7238f, y2 = 6.6448f, x3 = 16.4445f, y3 = 6.1632f)

                // Close current path
                close()
            }
        }.build()
        // The field was assigned just above and is never cleared, so the non-null assertion holds
        // here.
        return runTreadmill!!
    }
