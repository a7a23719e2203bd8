/*
 * Builds a 24 by 24 dp vector icon the first time ActivityGroup.Ebike is read, then returns that
 * same ImageVector on every later read. The getter checks the private ebike field; on a miss it
 * runs ImageVector.Builder with one black path, builds it and stores it before returning. The path
 * holds a jointed outline, two rings and a small circle. Under the EvenOdd fill rule any contour
 * nested inside another becomes a hole whatever its winding direction, so the contour order and
 * direction matter less here than with NonZero.
 */
package com.garmin.android.apps.icon.gdsicons.activity

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathFillType
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.StrokeJoin
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.dp
import com.garmin.android.apps.icon.gdsicons.ActivityGroup

/**
 * Stays null until the first read of the Ebike getter, which is the only code in this file that
 * assigns it.
 */
private var ebike: ImageVector? = null

val ActivityGroup.Ebike: ImageVector
    get() {
        // The local copy lets the null check smart-cast the mutable top-level field for the early
        // return.
        val cached = ebike
        if (cached != null) {
            return cached
        }

        return ImageVector.Builder(
            name = "Ebike",
            defaultWidth = 24.dp,
            defaultHeight = 24.dp,
            viewportWidth = 24f,
            viewportHeight = 24f,
            autoMirror = true,
        ).apply {
            // Stroke is null, so the stroke width, cap, join and miter values have no visible
            // effect; only the fill is drawn.
            path(
                fill = SolidColor(Color(0xFF000000)),
                fillAlpha = 1f,
                stroke = null,
                strokeAlpha = 1f,
                strokeLineWidth = 0f,
                strokeLineCap = StrokeCap.Butt,
                strokeLineJoin = StrokeJoin.Miter,
                strokeLineMiter = 4f,
                pathFillType = PathFillType.EvenOdd,
            ) {
                // Outline built from straight runs plus four short curves rounding the corner near
                // (7.6, 10). It sits between the two rings without crossing either, so it fills
                // solid.
                moveTo(12.5263f, 8.7895f)
                lineTo(14.1053f, 10.3684f)
                horizontalLineTo(18.3158f)
                lineTo(17.7368f, 9.5789f)
                lineTo(15f, 9.1053f)
                lineTo(13.1053f, 6.3684f)
                lineTo(11.4211f, 5.6842f)
                lineTo(7.6316f, 9.6316f)
                curveTo(7.5775f, 9.6892f, 7.5357f, 9.7573f, 7.5089f, 9.8317f)
                curveTo(7.4822f, 9.906f, 7.4709f, 9.9851f, 7.4758f, 10.064f)
                curveTo(7.4807f, 10.1429f, 7.5018f, 10.22f, 7.5376f, 10.2904f)
                curveTo(7.5735f, 10.3609f, 7.6234f, 10.4232f, 7.6842f, 10.4737f)
                lineTo(11.4737f, 13f)
                verticalLineTo(17.7368f)
                horizontalLineTo(12.2105f)
                lineTo(13.3158f, 12.5789f)
                lineTo(11f, 10.3684f)
                lineTo(12.5263f, 8.7895f)
                close()
                // Outer edge of the right ring: centre (17.79, 16.16), radius 4.21 (22 − 17.79),
                // traced with cubic arcs.
                moveTo(17.7895f, 11.9474f)
                curveTo(16.1045f, 11.9474f, 14.5443f, 12.9899f, 13.8995f, 14.5466f)
                curveTo(13.2547f, 16.1033f, 13.6208f, 17.9438f, 14.8122f, 19.1352f)
                curveTo(16.0036f, 20.3266f, 17.8441f, 20.6927f, 19.4008f, 20.0479f)
                curveTo(20.9575f, 19.4031f, 22f, 17.8428f, 22f, 16.1579f)
                curveTo(22f, 13.8646f, 20.0828f, 11.9474f, 17.7895f, 11.9474f)
                close()
                // Inner edge of the right ring, radius 3.16 (20.95 − 17.79). Nested inside the
                // outer edge, it leaves a filled band about 1.05 units wide under EvenOdd.
                moveTo(17.7895f, 19.3158f)
                curveTo(16.5258f, 19.3158f, 15.3556f, 18.5339f, 14.872f, 17.3664f)
                curveTo(14.3884f, 16.1989f, 14.6629f, 14.8185f, 15.5565f, 13.9249f)
                curveTo(16.4501f, 13.0314f, 17.8304f, 12.7568f, 18.998f, 13.2404f)
                curveTo(20.1655f, 13.724f, 20.9474f, 14.8942f, 20.9474f, 16.1579f)
                curveTo(20.9474f, 17.8779f, 19.5095f, 19.3158f, 17.7895f, 19.3158f)
                close()
                // The left ring repeats the same centre offsets at x = 6.21, so both rings have
                // the same size.
                moveTo(6.2105f, 11.9474f)
                curveTo(4.5256f, 11.9474f, 2.9653f, 12.9899f, 2.3205f, 14.5466f)
                curveTo(1.6757f, 16.1033f, 2.0418f, 17.9438f, 3.2332f, 19.1352f)
                curveTo(4.4247f, 20.3266f, 6.2652f, 20.6927f, 7.8218f, 20.0479f)
                curveTo(8.5912f, 19.7292f, 9.2488f, 19.1896f, 9.7115f, 18.4971f)
                curveTo(10.1741f, 17.8047f, 10.4211f, 16.9907f, 10.4211f, 16.1579f)
                curveTo(10.4211f, 13.8646f, 8.5039f, 11.9474f, 6.2105f, 11.9474f)
                close()
                // This inner edge detours from its top point (6.21, 13) through straight runs
                // before closing. The triangles (6.21, 13)–(4.11, 16.68)–(6.21, 16.68) and (6.21,
                // 19.32)–(8.32, 15.63)–(6.21, 15.63) fall outside this contour but inside the
                // outer edge, so they keep one crossing and stay filled inside the hole.
                moveTo(6.2105f, 19.3158f)
                curveTo(5.3811f, 19.3158f, 4.564f, 18.9773f, 3.9776f, 18.3909f)
                curveTo(3.3911f, 17.8044f, 3.0526f, 16.9873f, 3.0526f, 16.1579f)
                curveTo(3.0526f, 14.8997f, 3.8353f, 13.7237f, 5.0021f, 13.2404f)
                curveTo(5.3852f, 13.0817f, 5.7958f, 13.0f, 6.2105f, 13.0f)
                lineTo(4.1053f, 16.6842f)
                horizontalLineTo(6.2105f)
                verticalLineTo(19.3158f)
                lineTo(8.3158f, 15.6316f)
                horizontalLineTo(6.2105f)
                verticalLineTo(13.0f)
                curveTo(6.6252f, 13.0f, 7.0359f, 13.0817f, 7.419f, 13.2404f)
                curveTo(8.5865f, 13.724f, 9.3684f, 14.8942f, 9.3684f, 16.1579f)
                curveTo(9.3684f, 17.4216f, 8.5865f, 18.5918f, 7.419f, 19.0754f)
                curveTo(7.0359f, 19.2341f, 6.6252f, 19.3158f, 6.2105f, 19.3158f)
                close()
                // Circle of radius about 1.58 centred near (14.63, 4.58). It touches no other
                // contour, so it fills solid.
                moveTo(14.6316f, 6.1579f)
                curveTo(15.2562f, 6.1579f, 15.8513f, 5.7602f, 16.0903f, 5.1832f)
                curveTo(16.4655f, 4.2774f, 15.9012f, 3.2216f, 14.9396f, 3.0303f)
                curveTo(14.6333f, 2.9694f, 14.3159f, 3.0007f, 14.0273f, 3.1202f)
                curveTo(13.4503f, 3.3592f, 13.0526f, 3.9544f, 13.0526f, 4.5789f)
                curveTo(13.0526f, 5.439f, 13.7716f, 6.1579f, 14.6316f, 6.1579f)
                close()
            }
        }.build()
            .also { ebike = it }
    }
