package com.garmin.android.apps.icon.gdsicons.activity

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.dp
import com.garmin.android.apps.icon.gdsicons.ActivityGroup

/**
 * Holds the built vector for reuse and is null until the getter first runs. It is private to this
 * file, only ever assigned by the getter below, and never set back to null.
 */
private var runTrack: ImageVector? = null

/**
 * Builds the icon on first access and returns the same instance on every later access. Two threads
 * that reach the getter together before the cache is filled can each build one; the later
 * assignment wins, and both instances draw the same shape.
 */
val ActivityGroup.RunTrack: ImageVector
    get() {
        // Returning early here means the path data is built once, not on every read of the
        // property.
        runTrack?.let { return it }
        // The 24 x 24 viewport matches the 24.dp default size, so one path unit is one dp at
        // default size; drawn at 48.dp, each unit becomes 2 dp. autoMirror flips the drawing
        // horizontally in right-to-left layouts.
        runTrack = ImageVector.Builder(
            name = "RunTrack",
            defaultWidth = 24.dp,
            defaultHeight = 24.dp,
            viewportWidth = 24f,
            viewportHeight = 24f,
            autoMirror = true
        ).apply {
            // No pathFillType is passed, so the builder's default non-zero rule applies. Unlike
            // the EvenOdd icons, areas where subpaths overlap in the same direction stay filled
            // instead of becoming holes. The drawing stays within about 2 to 22 on both axes,
            // which leaves a 2-unit margin. The last subpath is a circle centred at (17.25, 4.25)
            // with radius 1.75. Its control points sit 0.965 from each end point, which is about
            // 0.552 x 1.75, the usual four-curve circle approximation.
            path(fill = SolidColor(Color.Black), stroke = null) {
                // Move to X: 11.535 Y: 13.49
                moveTo(x = 11.535f, y = 13.49f)

                // Diagonal line to X: 10 Y: 12
                lineTo(x = 10f, y = 12f)

                // Diagonal line to X: 9 Y: 14
                lineTo(x = 9f, y = 14f)

                // Diagonal line to X: 4.965 Y: 16.595
                lineTo(x = 4.965f, y = 16.595f)

                // Diagonal line to X: 5.49 Y: 17.245
                lineTo(x = 5.49f, y = 17.245f)

                // Diagonal line to X: 5.915 Y: 17.035
                lineTo(x = 5.915f, y = 17.035f)

                // Curved path to X: 9 Y: 18.5
                curveTo(x1 = 6.65f, y1 = 17.925f, x2 = 7.755f, y2 = 18.5f, x3 = 9f, y3 = 18.5f)

                // Horizontal line to X: 10.765
                horizontalLineTo(x = 10.765f)

                // Diagonal line to X: 11.18 Y: 17.505
                lineTo(x = 11.18f, y = 17.505f)

                // Line to X: 9 Y: 17.5
                lineTo(x = 9f, y = 17.5f)

                // Curved path to X: 6.845 Y: 16.57
                curveTo(x1 = 8.15f, y1 = 17.5f, x2 = 7.39f, y2 = 17.14f, x3 = 6.845f, y3 = 16.57f)

                // Diagonal line to X: 10 Y: 15
                lineTo(x = 10f, y = 15f)

                // Diagonal line back to X: 11.535 Y: 13.49
                lineTo(x = 11.535f, y = 13.49f)

                // Close current path
                close()

                // Move to X: 8.695 Y: 11.52
                moveTo(x = 8.695f, y = 11.52f)

                // Diagonal line to X: 9.4 Y: 10.505
                lineTo(x = 9.4f, y = 10.505f)

                // Horizontal line to X: 9
                horizontalLineTo(x = 9f)

                // Curved path to X: 5 Y: 14.5
                curveTo(x1 = 6.79f, y1 = 10.505f, x2 = 5f, y2 = 12.29f, x3 = 5f, y3 = 14.5f)

                // Curved path to X: 5.095 Y: 15.365
                curveTo(x1 = 5f, y1 = 14.795f, x2 = 5.035f, y2 = 15.09f, x3 = 5.095f, y3 = 15.365f)

                // Diagonal line to X: 6.01 Y: 14.73
                lineTo(x = 6.01f, y = 14.73f)

                // Curved path to X: 6 Y: 14.5
                curveTo(x1 = 6.005f, y1 = 14.655f, x2 = 6f, y2 = 14.575f, x3 = 6f, y3 = 14.5f)

                // Curved path to X: 8.695 Y: 11.52
                curveTo(x1 = 6f, y1 = 12.95f, x2 = 7.185f, y2 = 11.67f, x3 = 8.695f, y3 = 11.52f)

                // Close current path
                close()

                // Move to X: 19.74 Y: 9.58
                moveTo(x = 19.74f, y = 9.58f)

                // Diagonal line to X: 18.94 Y: 10.215
                lineTo(x = 18.94f, y = 10.215f)

                // Curved path to X: 21 Y: 14.5
                curveTo(x1 = 20.195f, y1 = 11.23f, x2 = 21f, y2 = 12.77f, x3 = 21f, y3 = 14.5f)

                // Curved path to X: 15.5 Y: 20
                curveTo(x1 = 21f, y1 = 17.535f, x2 = 18.535f, y2 = 20f, x3 = 15.5f, y3 = 20f)

                // Horizontal line to X: 8.5
                horizontalLineTo(x = 8.5f)

                // Curved path to X: 3 Y: 14.5
                curveTo(x1 = 5.465f, y1 = 20f, x2 = 3f, y2 = 17.535f, x3 = 3f, y3 = 14.5f)

                // Curved path to X: 8.5 Y: 9
                curveTo(x1 = 3f, y1 = 11.465f, x2 = 5.465f, y2 = 9f, x3 = 8.5f, y3 = 9f)

                // Horizontal line to X: 10.5
                horizontalLineTo(x = 10.5f)

                // Line to X: 11.145 Y: 8.005
                lineTo(x = 11.145f, y = 8.005f)

                // Line to X: 8.78 Y: 8
                lineTo(x = 8.78f, y = 8f)

                // Line to X: 11.5 Y: 6.5
                lineTo(x = 11.5f, y = 6.5f)

                // Line to X: 13 Y: 7
                lineTo(x = 13f, y = 7f)

                // Curved path to X: 10.675 Y: 10.405
                curveTo(x1 = 13f, y1 = 7f, x2 = 11.04f, y2 = 9.815f, x3 = 10.675f, y3 = 10.405f)

                // Curved path to X: 10.845 Y: 11.35
                curveTo(x1 = 10.32f, y1 = 10.98f, x2 = 10.755f, y2 = 11.275f, x3 = 10.845f, y3 = 11.35f)

                // Curved path to X: 13.74 Y: 14.055
                curveTo(x1 = 10.94f, y1 = 11.425f, x2 = 13.74f, y2 = 14.055f, x3 = 13.74f, y3 = 14.055f)

                // Line to X: 11.57 Y: 19.12
                lineTo(x = 11.57f, y = 19.12f)

                // Line to X: 12.365 Y: 19.49
                lineTo(x = 12.365f, y = 19.49f)

                // Line to X: 13.025 Y: 18.5
                lineTo(x = 13.025f, y = 18.5f)

                // Horizontal line to X: 15
                horizontalLineTo(x = 15f)

                // Curved path to X: 19 Y: 14.5
                curveTo(x1 = 17.21f, y1 = 18.5f, x2 = 19f, y2 = 16.71f, x3 = 19f, y3 = 14.5f)

                // Curved path to X: 15.095 Y: 10.51
                curveTo(x1 = 19f, y1 = 12.325f, x2 = 17.26f, y2 = 10.56f, x3 = 15.095f, y3 = 10.51f)

                // Line to X: 15.91 Y: 11.645
                lineTo(x = 15.91f, y = 11.645f)

                // Curved path to X: 18 Y: 14.5
                curveTo(x1 = 17.12f, y1 = 12.03f, x2 = 18f, y2 = 13.16f, x3 = 18f, y3 = 14.5f)

                // Curved path to X: 15 Y: 17.5
                curveTo(x1 = 18f, y1 = 16.155f, x2 = 16.655f, y2 = 17.5f, x3 = 15f, y3 = 17.5f)

                // Horizontal line to X: 13.685
                horizontalLineTo(x = 13.685f)

                // Line to X: 16 Y: 14
                lineTo(x = 16f, y = 14f)

                // Line to X: 13.84 Y: 10.91
                lineTo(x = 13.84f, y = 10.91f)

                // Line to X: 15.265 Y: 8.8
                lineTo(x = 15.265f, y = 8.8f)

                // Line to X: 17.5 Y: 10
                lineTo(x = 17.5f, y = 10f)

                // Line to X: 20.5 Y: 8
                lineTo(x = 20.5f, y = 8f)

                // Line to X: 20 Y: 7.5
                lineTo(x = 20f, y = 7.5f)

                // Line to X: 17.5 Y: 8.5
                lineTo(x = 17.5f, y = 8.5f)

                // Line to X: 14.5 Y: 5.5
                lineTo(x = 14.5f, y = 5.5f)

                // Line to X: 11.5 Y: 5
                lineTo(x = 11.5f, y = 5f)

                // Line to X: 8 Y: 7.655
                lineTo(x = 8f, y = 7.655f)

                // Line to X: 8.355 Y: 8.01
                lineTo(x = 8.355f, y = 8.01f)

                // Curved path to X: 2 Y: 14.5
                curveTo(x1 = 4.83f, y1 = 8.085f, x2 = 2f, y2 = 10.96f, x3 = 2f, y3 = 14.5f)

                // Curved path to X: 8.5 Y: 21
                curveTo(x1 = 2f, y1 = 18.09f, x2 = 4.91f, y2 = 21f, x3 = 8.5f, y3 = 21f)

                // Horizontal line to X: 15.5
                horizontalLineTo(x = 15.5f)

                // Curved path to X: 22 Y: 14.5
                curveTo(x1 = 19.09f, y1 = 21f, x2 = 22f, y2 = 18.09f, x3 = 22f, y3 = 14.5f)

                // Curved path to X: 19.74 Y: 9.58
                curveTo(x1 = 22f, y1 = 12.53f, x2 = 21.12f, y2 = 10.775f, x3 = 19.74f, y3 = 9.58f)

                // Close current path
                close()

                // Move to X: 17.25 Y: 6
                moveTo(x = 17.25f, y = 6f)

                // Curved path to X: 19 Y: 4.25
                curveTo(x1 = 18.215f, y1 = 6f, x2 = 19f, y2 = 5.215f, x3 = 19f, y3 = 4.25f)

                // Curved path to X: 17.25 Y: 2.5
                curveTo(x1 = 19f, y1 = 3.285f, x2 = 18.215f, y2 = 2.5f, x3 = 17.25f, y3 = 2.5f)

                // Curved path to X: 15.5 Y: 4.25
                curveTo(x1 = 16.285f, y1 = 2.5f, x2 = 15.5f, y2 = 3.285f, x3 = 15.5f, y3 = 4.25f)

                // Curved path to X: 17.25 Y: 6
                curveTo(x1 = 15.5f, y1 = 5.215f, x2 = 16.285f, y2 = 6f, x3 = 17.25f, y3 = 6f)

                // Close current path
                close()
            }
        }.build()
        // The field was assigned just above and nothing resets it, so the non-null assertion holds
        // here.
        return runTrack!!
    }
