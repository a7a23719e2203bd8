/*
 * Builds a 24 by 24 black vector icon as an extension property on FeaturesGroup and caches it in a
 * file-private variable, so it is assembled on the first read and that same ImageVector is
 * returned afterwards. It has six filled paths: four L-shaped corner pieces mirrored about x
 * 12.0195 and y 11.8965, an outlined drop shape centred on the same x, and a smaller solid drop
 * inside that outline.
 */
package com.garmin.android.apps.icon.gdsicons.features

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathFillType
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.StrokeJoin
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.PathData
import androidx.compose.ui.unit.dp
import com.garmin.android.apps.icon.gdsicons.FeaturesGroup

/**
 * Cache for the built icon; it starts null and is set only by the getter below, after which reads
 * return this instance without rebuilding.
 */
private var nutritionFoodImage: ImageVector? = null

public val FeaturesGroup.NutritionFoodImage: ImageVector
    get() {
        // A non-null cache skips the builder entirely, so the path commands are run only on the
        // first read.
        nutritionFoodImage?.let {
            return it
        }

        // Viewport and default size are both 24, so one viewport unit maps to 1 dp at the default
        // size; autoMirror false keeps the shapes unflipped in right-to-left layouts.
        return ImageVector.Builder(
            name = "NutritionFoodImage",
            defaultWidth = 24.0.dp,
            defaultHeight = 24.0.dp,
            viewportWidth = 24.0f,
            viewportHeight = 24.0f,
            autoMirror = false,
        ).addPath(
            pathData = PathData {
                // Top-left corner piece, traced as one closed outline: a horizontal arm from x
                // 3.0195 to 7.9795 (4.96 long) about 1.53 thick, and a vertical arm about 1.54
                // thick (3.0195 to 4.5555) reaching down to y 7.8289.
                moveTo(7.9795f, 2.8965f)
                verticalLineTo(4.4264f)
                horizontalLineTo(4.5555f)
                verticalLineTo(7.8289f)
                horizontalLineTo(3.0195f)
                verticalLineTo(2.8965f)
                horizontalLineTo(7.9795f)
                close()
            },
            name = "",
            fill = SolidColor(Color(0xFF000000)),
            fillAlpha = 1.0f,
            stroke = null,
            strokeAlpha = 1.0f,
            strokeLineWidth = 0.0f,
            strokeLineCap = StrokeCap.Butt,
            strokeLineJoin = StrokeJoin.Miter,
            strokeLineMiter = 4.0f,
            pathFillType = PathFillType.NonZero,
        ).addPath(
            pathData = PathData {
                // Bottom-left corner: the top-left piece reflected about y 11.8965, so 2.8965
                // becomes 20.8965 and 4.4264 becomes 19.3666. A lineTo with one coordinate
                // unchanged draws the same segment as the horizontal and vertical commands used in
                // the other corners.
                moveTo(7.9795f, 20.8965f)
                lineTo(7.9795f, 19.3666f)
                lineTo(4.5555f, 19.3666f)
                lineTo(4.5555f, 15.9641f)
                horizontalLineTo(3.0195f)
                lineTo(3.0195f, 20.8965f)
                lineTo(7.9795f, 20.8965f)
                close()
            },
            name = "",
            fill = SolidColor(Color(0xFF000000)),
            fillAlpha = 1.0f,
            stroke = null,
            strokeAlpha = 1.0f,
            strokeLineWidth = 0.0f,
            strokeLineCap = StrokeCap.Butt,
            strokeLineJoin = StrokeJoin.Miter,
            strokeLineMiter = 4.0f,
            pathFillType = PathFillType.NonZero,
        ).addPath(
            pathData = PathData {
                // Bottom-right corner: x values are reflected about 12.0195, so 7.9795 becomes
                // 16.0595 and 4.5555 becomes 19.4835.
                moveTo(16.0595f, 20.8965f)
                verticalLineTo(19.3666f)
                horizontalLineTo(19.4835f)
                verticalLineTo(15.9641f)
                horizontalLineTo(21.0195f)
                verticalLineTo(20.8965f)
                horizontalLineTo(16.0595f)
                close()
            },
            name = "",
            fill = SolidColor(Color(0xFF000000)),
            fillAlpha = 1.0f,
            stroke = null,
            strokeAlpha = 1.0f,
            strokeLineWidth = 0.0f,
            strokeLineCap = StrokeCap.Butt,
            strokeLineJoin = StrokeJoin.Miter,
            strokeLineMiter = 4.0f,
            pathFillType = PathFillType.NonZero,
        ).addPath(
            pathData = PathData {
                // Top-right corner, completing the set; changing one corner's size needs the same
                // mirrored change in the other three to keep the frame symmetric.
                moveTo(16.0595f, 2.8965f)
                verticalLineTo(4.4264f)
                lineTo(19.4835f, 4.4264f)
                verticalLineTo(7.8289f)
                horizontalLineTo(21.0195f)
                verticalLineTo(2.8965f)
                lineTo(16.0595f, 2.8965f)
                close()
            },
            name = "",
            fill = SolidColor(Color(0xFF000000)),
            fillAlpha = 1.0f,
            stroke = null,
            strokeAlpha = 1.0f,
            strokeLineWidth = 0.0f,
            strokeLineCap = StrokeCap.Butt,
            strokeLineJoin = StrokeJoin.Miter,
            strokeLineMiter = 4.0f,
            pathFillType = PathFillType.NonZero,
        ).addPath(
            pathData = PathData {
                // Inner contour of the drop outline, running up the right side, across the top and
                // down the left. The outer contour from the next moveTo runs the opposite way, so
                // under NonZero fill the area inside this contour winds to zero and stays empty,
                // leaving a band about 1.14 thick (16.8031 minus 15.6619, and 6.5545 minus 5.4134
                // at the top).
                moveTo(15.6619f, 13.5025f)
                curveTo(15.6619f, 12.4789f, 15.2067f, 11.4917f, 14.642f, 10.4769f)
                curveTo(14.3481f, 9.9483f, 14.2076f, 9.408f, 14.0915f, 8.9315f)
                curveTo(13.9711f, 8.4375f, 13.8782f, 8.022f, 13.6936f, 7.6201f)
                lineTo(13.6652f, 7.5616f)
                curveTo(13.3621f, 6.9656f, 12.7094f, 6.5545f, 12.0491f, 6.5545f)
                horizontalLineTo(11.99f)
                curveTo(11.3074f, 6.5545f, 10.6346f, 6.9906f, 10.3457f, 7.6193f)
                curveTo(9.9235f, 8.5381f, 9.8932f, 9.58f, 9.3979f, 10.4758f)
                curveTo(8.8349f, 11.4924f, 8.3771f, 12.4792f, 8.3771f, 13.5025f)
                curveTo(8.3771f, 15.6129f, 9.9473f, 17.2384f, 11.99f, 17.2385f)
                horizontalLineTo(12.0491f)
                curveTo(14.0918f, 17.2384f, 15.6619f, 15.6129f, 15.6619f, 13.5025f)
                close()
                // Outer contour, from x 7.236 to 16.8031, centred near 12.02 like the corners.
                // Reversing the direction of either contour would fill the hole and turn the band
                // into a solid shape.
                moveTo(16.8031f, 13.5025f)
                curveTo(16.8031f, 16.2045f, 14.7599f, 18.3796f, 12.0491f, 18.3796f)
                horizontalLineTo(11.99f)
                curveTo(9.2792f, 18.3796f, 7.236f, 16.2045f, 7.236f, 13.5025f)
                curveTo(7.236f, 12.1597f, 7.8329f, 10.9459f, 8.3994f, 9.923f)
                curveTo(8.8749f, 9.0628f, 8.9f, 8.033f, 9.309f, 7.1429f)
                curveTo(9.7803f, 6.1175f, 10.8525f, 5.4134f, 11.99f, 5.4134f)
                horizontalLineTo(12.0491f)
                curveTo(13.1518f, 5.4134f, 14.192f, 6.0773f, 14.6841f, 7.0473f)
                lineTo(14.7297f, 7.1423f)
                curveTo(14.9705f, 7.6663f, 15.0892f, 8.2054f, 15.2003f, 8.6613f)
                curveTo(15.3157f, 9.1348f, 15.4269f, 9.5408f, 15.6388f, 9.9222f)
                curveTo(16.209f, 10.9469f, 16.8031f, 12.16f, 16.8031f, 13.5025f)
                close()
            },
            name = "",
            fill = SolidColor(Color(0xFF000000)),
            fillAlpha = 1.0f,
            stroke = null,
            strokeAlpha = 1.0f,
            strokeLineWidth = 0.0f,
            strokeLineCap = StrokeCap.Butt,
            strokeLineJoin = StrokeJoin.Miter,
            strokeLineMiter = 4.0f,
            pathFillType = PathFillType.NonZero,
        ).addPath(
            pathData = PathData {
                // Solid drop inside the band, from x 9.9532 to 14.0805, leaving about 1.58 of
                // space on each side to the inner contour at 8.3771 and 15.6619. It is a single
                // closed contour, so EvenOdd fills it the same way NonZero would.
                moveTo(12.0169f, 15.4697f)
                curveTo(10.8739f, 15.4457f, 9.9532f, 14.5115f, 9.9532f, 13.3633f)
                curveTo(9.9532f, 12.215f, 10.8739f, 10.6733f, 12.0169f, 10.6492f)
                curveTo(13.1598f, 10.6733f, 14.0805f, 12.215f, 14.0805f, 13.3633f)
                curveTo(14.0805f, 14.5115f, 13.1598f, 15.4457f, 12.0169f, 15.4697f)
                close()
            },
            name = "",
            fill = SolidColor(Color(0xFF000000)),
            fillAlpha = 1.0f,
            stroke = null,
            strokeAlpha = 1.0f,
            strokeLineWidth = 0.0f,
            strokeLineCap = StrokeCap.Butt,
            strokeLineJoin = StrokeJoin.Miter,
            strokeLineMiter = 4.0f,
            pathFillType = PathFillType.EvenOdd,
        ).build()
            .also {
                // Stores the new vector before it is returned, so the next read takes the cached
                // branch above.
                nutritionFoodImage = it
            }
    }
