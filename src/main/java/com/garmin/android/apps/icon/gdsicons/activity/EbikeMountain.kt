/*
 * Lazily builds a 24 by 24 vector image and caches it in a file-private variable, so that later
 * reads of the property reuse it. The image is one solid black path. Its even-odd fill makes each
 * nested contour cut a hole in the one around it. That is how the two ring shapes and the zigzag
 * band inside the left ring are formed.
 */
package com.garmin.android.apps.icon.gdsicons.activity

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathFillType.Companion.EvenOdd
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.StrokeCap.Companion.Butt
import androidx.compose.ui.graphics.StrokeJoin.Companion.Miter
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.ImageVector.Builder
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.dp
import com.garmin.android.apps.icon.gdsicons.ActivityGroup

/**
 * Cache for the built image. It is null until the getter first runs and holds that same instance
 * from then on.
 */
private var ebikeMountain: ImageVector? = null
public val ActivityGroup.EbikeMountain: ImageVector
    get() {
        // Fast path. Once the cache is set, the image is never rebuilt.
        if (ebikeMountain != null) {
            return ebikeMountain!!
        }
        // The 24dp default size matches the 24-unit viewport, so one path unit is one dp.
        // autoMirror flips the image horizontally in right-to-left layouts.
        ebikeMountain = Builder(name = "EbikeMountain", defaultWidth = 24.0.dp, defaultHeight =
                24.0.dp, viewportWidth = 24.0f, viewportHeight = 24.0f, autoMirror = true).apply {
            // The fill is opaque black. Stroke is null, so the stroke width, cap, join and miter
            // values draw nothing. EvenOdd fill means any point enclosed by an even number of
            // contours stays empty.
            path(fill = SolidColor(Color(0xFF000000)), stroke = null, strokeLineWidth = 0.0f,
                    strokeLineCap = Butt, strokeLineJoin = Miter, strokeLineMiter = 4.0f,
                    pathFillType = EvenOdd) {
                // A closed polygon along the bottom, spanning y 18.3158 to 22. No other contour
                // encloses it, so it is filled solid.
                moveTo(20.421f, 18.3158f)
                lineTo(16.2105f, 19.3684f)
                lineTo(14.1053f, 18.8421f)
                lineTo(12.5263f, 20.4211f)
                lineTo(10.9474f, 19.8947f)
                lineTo(8.3158f, 22.0f)
                lineTo(22.0f, 19.8947f)
                lineTo(20.421f, 18.3158f)
                close()
                // Outer contour of the right ring, traced around a centre near (17.26, 13.58). The
                // contour at the next moveTo sits inside it.
                moveTo(13.7622f, 15.9182f)
                curveTo(14.6983f, 17.3192f, 16.432f, 18.0373f, 18.0846f, 17.7086f)
                curveTo(19.7371f, 17.3799f, 21.0641f, 16.0529f, 21.3928f, 14.4004f)
                curveTo(21.7215f, 12.7478f, 21.0034f, 11.0141f, 19.6024f, 10.078f)
                curveTo(17.9552f, 8.9774f, 15.6903f, 9.1972f, 14.2859f, 10.6017f)
                curveTo(12.8814f, 12.0061f, 12.6616f, 14.2709f, 13.7622f, 15.9182f)
                close()
                // Inner contour of the right ring. It spans x 14.1053 to about 20.42, which is
                // about 3.16 either side of 17.2632. Even-odd fill empties this disc and leaves a
                // ring.
                moveTo(17.2632f, 10.4211f)
                curveTo(18.5269f, 10.4211f, 19.6971f, 11.203f, 20.1807f, 12.3705f)
                curveTo(20.6643f, 13.538f, 20.3897f, 14.9183f, 19.4961f, 15.8119f)
                curveTo(18.6026f, 16.7055f, 17.2222f, 16.9801f, 16.0547f, 16.4965f)
                curveTo(14.8872f, 16.0129f, 14.1053f, 14.8426f, 14.1053f, 13.5789f)
                curveTo(14.1053f, 11.8589f, 15.5432f, 10.4211f, 17.2632f, 10.4211f)
                close()
                // Outer contour of the left ring, traced around a centre near (6.21, 16.74).
                moveTo(9.7114f, 14.3976f)
                curveTo(8.7753f, 12.9966f, 7.0416f, 12.2785f, 5.3891f, 12.6072f)
                curveTo(2.8492f, 13.1124f, 1.3182f, 15.9284f, 2.3205f, 18.3481f)
                curveTo(2.9653f, 19.9048f, 4.5256f, 20.9474f, 6.2105f, 20.9474f)
                curveTo(7.3272f, 20.9474f, 8.3982f, 20.5038f, 9.1878f, 19.7141f)
                curveTo(10.5922f, 18.3097f, 10.8121f, 16.0448f, 9.7114f, 14.3976f)
                close()
                // Left hole. It arcs from the bottom point (6.2105, 19.8947) round the left side
                // to the top point (6.2105, 13.5789). It then returns by straight lines through
                // (4.1053, 17.2632).
                moveTo(6.2105f, 19.8947f)
                curveTo(4.4905f, 19.8947f, 3.0526f, 18.4568f, 3.0526f, 16.7368f)
                curveTo(3.0526f, 15.8993f, 3.3853f, 15.0961f, 3.9776f, 14.5039f)
                curveTo(4.5698f, 13.9117f, 5.373f, 13.5789f, 6.2105f, 13.5789f)
                lineTo(4.1053f, 17.2632f)
                lineTo(6.2105f, 19.8947f)
                close()
                // Right hole. It runs from the bottom point through (8.3158, 16.2105) to the top
                // point, then arcs round the right side back down. The two holes leave filled the
                // band between the two zigzag lines, which joins the top and bottom of the ring.
                moveTo(6.2105f, 19.8947f)
                lineTo(8.3158f, 16.2105f)
                lineTo(6.2105f, 13.5789f)
                curveTo(7.048f, 13.5789f, 7.8513f, 13.9117f, 8.4435f, 14.5039f)
                curveTo(9.6597f, 15.7201f, 9.6597f, 17.7536f, 8.4435f, 18.9698f)
                curveTo(7.8513f, 19.562f, 7.048f, 19.8947f, 6.2105f, 19.8947f)
                close()
                // A single closed polygon. Its short curves round off the corner between (5.7368,
                // 10.2632) and the starting point (6.0526, 11.0526).
                moveTo(6.0526f, 11.0526f)
                lineTo(10.1053f, 12.3158f)
                lineTo(11.7368f, 16.7368f)
                lineTo(12.2632f, 16.2105f)
                lineTo(11.7368f, 11.3158f)
                lineTo(9.0f, 10.1579f)
                lineTo(9.8947f, 7.7895f)
                lineTo(12.5263f, 8.8421f)
                lineTo(15.6842f, 7.2632f)
                lineTo(15.1579f, 6.7368f)
                lineTo(12.5263f, 7.4211f)
                lineTo(9.8947f, 5.6842f)
                horizontalLineTo(7.7895f)
                lineTo(5.7368f, 10.2632f)
                curveTo(5.6682f, 10.4074f, 5.6627f, 10.5787f, 5.7221f, 10.727f)
                curveTo(5.7814f, 10.8753f, 5.9035f, 10.9955f, 6.0526f, 11.0526f)
                close()
                // A small closed contour around (10.42, 3.58), about 1.58 units across each way.
                // Nothing nests inside it, so it is filled solid.
                moveTo(10.4211f, 5.1579f)
                curveTo(11.0456f, 5.1579f, 11.6408f, 4.7602f, 11.8798f, 4.1832f)
                curveTo(11.9993f, 3.8947f, 12.0306f, 3.5772f, 11.9697f, 3.2709f)
                curveTo(11.8478f, 2.6583f, 11.3417f, 2.1522f, 10.7291f, 2.0303f)
                curveTo(10.4228f, 1.9694f, 10.1053f, 2.0007f, 9.8168f, 2.1202f)
                curveTo(9.2398f, 2.3592f, 8.8421f, 2.9544f, 8.8421f, 3.5789f)
                curveTo(8.8421f, 4.439f, 9.5611f, 5.1579f, 10.4211f, 5.1579f)
                close()
            }
        }.build()
        // The cache was set just above, so the non-null assertion holds here.
        return ebikeMountain!!
    }
