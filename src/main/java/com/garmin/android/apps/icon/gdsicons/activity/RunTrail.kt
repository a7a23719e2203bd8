package com.garmin.android.apps.icon.gdsicons.activity

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathFillType
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.dp
import com.garmin.android.apps.icon.gdsicons.ActivityGroup

/**
 * Caches the built vector; it is null until the getter first runs and is only assigned by that
 * getter.
 */
private var runTrail: ImageVector? = null

/**
 * Builds the icon once and then returns the cached instance on every later read.
 */
val ActivityGroup.RunTrail: ImageVector
    get() {
        // Returning early here means the path data is not rebuilt on later reads.
        runTrail?.let { return it }
        // One viewport unit equals one dp at the 24.dp default size. autoMirror flips the drawing
        // horizontally in right-to-left layouts.
        runTrail = ImageVector.Builder(
            name = "RunTrail",
            defaultWidth = 24.dp,
            defaultHeight = 24.dp,
            viewportWidth = 24f,
            viewportHeight = 24f,
            autoMirror = true
        ).apply {
            // With EvenOdd, a point is filled only when a ray from it crosses the outline an odd
            // number of times. Any overlap between subpaths is left empty whatever their
            // direction, so reversing a subpath changes nothing, but moving one onto another
            // punches a hole. The first subpath reaches x 2 and x 22, with its base at y 21.4737
            // to 22.
            path(
                fill = SolidColor(Color.Black),
                stroke = null,
                pathFillType = PathFillType.EvenOdd
            ) {
                // Move to X: 17.7895 Y: 18.3158
                moveTo(x = 17.7895f, y = 18.3158f)

                // Diagonal line to X: 14.1053 Y: 19.8947
                lineTo(x = 14.1053f, y = 19.8947f)

                // Diagonal line to X: 11.8947 Y: 19.2631
                lineTo(x = 11.8947f, y = 19.2631f)

                // Diagonal line to X: 15.5263 Y: 13.8947
                lineTo(x = 15.5263f, y = 13.8947f)

                // Diagonal line to X: 13.1053 Y: 10.6842
                lineTo(x = 13.1053f, y = 10.6842f)

                // Diagonal line to X: 14.5789 Y: 8.7368
                lineTo(x = 14.5789f, y = 8.7368f)

                // Diagonal line to X: 16.9474 Y: 10.1579
                lineTo(x = 16.9474f, y = 10.1579f)

                // Diagonal line to X: 19.8947 Y: 7.2632
                lineTo(x = 19.8947f, y = 7.2632f)

                // Diagonal line to X: 19.3684 Y: 6.7368
                lineTo(x = 19.3684f, y = 6.7368f)

                // Diagonal line to X: 16.9474 Y: 8.2632
                lineTo(x = 16.9474f, y = 8.2632f)

                // Diagonal line to X: 13.6316 Y: 5.3684
                lineTo(x = 13.6316f, y = 5.3684f)

                // Diagonal line to X: 9.8947 Y: 4.9474
                lineTo(x = 9.8947f, y = 4.9474f)

                // Diagonal line to X: 7.5789 Y: 7.7368
                lineTo(x = 7.5789f, y = 7.7368f)

                // Diagonal line to X: 8.0526 Y: 8.2105
                lineTo(x = 8.0526f, y = 8.2105f)

                // Diagonal line to X: 10.3684 Y: 6.3158
                lineTo(x = 10.3684f, y = 6.3158f)

                // Diagonal line to X: 12.2632 Y: 6.7895
                lineTo(x = 12.2632f, y = 6.7895f)

                // Curved path to X: 9.6842 Y: 10.2105
                curveTo(x1 = 12.2632f, y1 = 6.7895f, x2 = 10.0526f, y2 = 9.5789f, x3 = 9.6842f, y3 = 10.2105f)

                // Curved path to X: 9.7895 Y: 11.1579
                curveTo(x1 = 9.3158f, y1 = 10.8421f, x2 = 9.6842f, y2 = 11.0526f, x3 = 9.7895f, y3 = 11.1579f)

                // Diagonal line to X: 13.2632 Y: 14
                lineTo(x = 13.2632f, y = 14f)

                // Diagonal line to X: 11.3684 Y: 19.1053
                lineTo(x = 11.3684f, y = 19.1053f)

                // Diagonal line to X: 10.4211 Y: 18.8421
                lineTo(x = 10.4211f, y = 18.8421f)

                // Diagonal line to X: 6.7368 Y: 20.421
                lineTo(x = 6.7368f, y = 20.421f)

                // Diagonal line to X: 2 Y: 19.8947
                lineTo(x = 2f, y = 19.8947f)

                // Vertical line to Y: 21.4737
                verticalLineTo(y = 21.4737f)

                // Diagonal line to X: 6.7368 Y: 22
                lineTo(x = 6.7368f, y = 22f)

                // Diagonal line to X: 10.4211 Y: 20.421
                lineTo(x = 10.4211f, y = 20.421f)

                // Diagonal line to X: 14.1053 Y: 21.4737
                lineTo(x = 14.1053f, y = 21.4737f)

                // Diagonal line to X: 17.7895 Y: 19.8947
                lineTo(x = 17.7895f, y = 19.8947f)

                // Diagonal line to X: 22 Y: 21.4737
                lineTo(x = 22f, y = 21.4737f)

                // Vertical line to Y: 19.8947
                verticalLineTo(y = 19.8947f)

                // Diagonal line back to X: 17.7895 Y: 18.3158
                lineTo(x = 17.7895f, y = 18.3158f)

                // Close current path
                close()

                // Move to X: 10.8421 Y: 13.4737
                moveTo(x = 10.8421f, y = 13.4737f)

                // Line to X: 8.9474 Y: 12
                lineTo(x = 8.9474f, y = 12f)

                // Line to X: 8 Y: 14.421
                lineTo(x = 8f, y = 14.421f)

                // Line to X: 4.1053 Y: 17.2631
                lineTo(x = 4.1053f, y = 17.2631f)

                // Line to X: 4.6316 Y: 17.7895
                lineTo(x = 4.6316f, y = 17.7895f)

                // Line to X: 9.4211 Y: 15.3158
                lineTo(x = 9.4211f, y = 15.3158f)

                // Line back to X: 10.8421 Y: 13.4737
                lineTo(x = 10.8421f, y = 13.4737f)

                // Close current path
                close()

                // Move to X: 17.4971 Y: 5.3738
                moveTo(x = 17.4971f, y = 5.3738f)

                // Curved path to X: 18.2804 Y: 3.4827
                curveTo(x1 = 18.103f, y1 = 4.9689f, x2 = 18.4226f, y2 = 4.1974f, x3 = 18.2804f, y3 = 3.4827f)

                // Curved path to X: 16.8331 Y: 2.0354
                curveTo(x1 = 18.1382f, y1 = 2.768f, x2 = 17.5477f, y2 = 2.1775f, x3 = 16.8331f, y3 = 2.0354f)

                // Curved path to X: 14.942 Y: 2.8187
                curveTo(x1 = 16.1184f, y1 = 1.8932f, x2 = 15.3469f, y2 = 2.2128f, x3 = 14.942f, y3 = 2.8187f)

                // Curved path to X: 15.1711 Y: 5.1447
                curveTo(x1 = 14.4605f, y1 = 3.5394f, x2 = 14.5567f, y2 = 4.5302f, x3 = 15.1711f, y3 = 5.1447f)

                // Curved path to X: 17.4971 Y: 5.3738
                curveTo(x1 = 15.7856f, y1 = 5.7591f, x2 = 16.7764f, y2 = 5.8553f, x3 = 17.4971f, y3 = 5.3738f)

                // Close current path
                close()
            }
        }.build()
        // The field was set just above and is never cleared, so the non-null assertion holds here.
        return runTrail!!
    }
