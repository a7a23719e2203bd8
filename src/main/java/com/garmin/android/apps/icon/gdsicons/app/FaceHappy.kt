/*
 * Builds a 24 by 24 vector drawing on the first read and returns that same ImageVector on every
 * later read. The getter returns the file-private faceHappy cache when it is set. Otherwise it
 * runs ImageVector.Builder with one black path of four closed sub-paths, stores the result and
 * returns it. The AppGroup receiver is never read, so all receivers share one cached drawing.
 */
package com.garmin.android.apps.icon.gdsicons.app

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathFillType
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.StrokeJoin
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.dp
import com.garmin.android.apps.icon.gdsicons.AppGroup

/**
 * Null until FaceHappy is first read, then holds the built vector; nothing in this file resets it.
 */
private var faceHappy: ImageVector? = null

val AppGroup.FaceHappy: ImageVector
    get() {
        if (faceHappy != null) {
            // The !! is needed because faceHappy is a mutable top-level var, so Kotlin does not
            // smart-cast it to non-null after the check.
            return faceHappy!!
        }
        // Viewport and default size are both 24, so one path unit draws as one dp at the default
        // size. With autoMirror true, Compose flips the drawing horizontally in right-to-left
        // layouts.
        faceHappy = ImageVector.Builder(
            name = "FaceHappy",
            defaultWidth = 24.dp,
            defaultHeight = 24.dp,
            viewportWidth = 24f,
            viewportHeight = 24f,
            autoMirror = true
        ).apply {
            // Color(0xFF000000) is opaque black in ARGB, and only the fill is drawn. With NonZero,
            // a nested sub-path becomes a hole only when it winds the opposite way to the loop
            // around it.
            path(fill = SolidColor(Color(0xFF000000)), fillAlpha = 1.0f,
                strokeAlpha = 1.0f, strokeLineWidth = 0.0f, strokeLineCap = StrokeCap.Butt,
                strokeLineJoin = StrokeJoin.Miter, strokeLineMiter = 4.0f,
                pathFillType = PathFillType.NonZero) {
                // The outer loop passes roughly through (12, 22), (2.2, 14), (8.1, 2.8) and (21.2,
                // 8.1), so it spans about x 2 to 22. Its bottom, left, top, right order sets the
                // winding that inner sub-paths must oppose.
                moveTo(11.9967f, 22.0f)
                curveTo(9.6895f, 21.9984f, 7.4539f, 21.1996f, 5.6683f, 19.7388f)
                curveTo(3.8828f, 18.278f, 2.6572f, 16.245f, 2.1992f, 13.9843f)
                curveTo(1.7411f, 11.7236f, 2.0787f, 9.374f, 3.1548f, 7.3336f)
                curveTo(4.2309f, 5.2932f, 5.9794f, 3.6875f, 8.104f, 2.7883f)
                curveTo(10.5479f, 1.7561f, 13.3019f, 1.7369f, 15.76f, 2.7348f)
                curveTo(18.2182f, 3.7327f, 20.1791f, 5.666f, 21.2115f, 8.1095f)
                curveTo(22.2439f, 10.5529f, 22.2632f, 13.3063f, 21.2651f, 15.764f)
                curveTo(20.267f, 18.2216f, 18.3332f, 20.1822f, 15.8893f, 21.2144f)
                curveTo(14.6578f, 21.7354f, 13.3339f, 22.0026f, 11.9967f, 22.0f)
                verticalLineTo(22.0f)
                close()
                // This loop runs along a lower curve from (7.9, 16.6) through y 18.2 to (16,
                // 16.7), then back along an upper curve through y 17.2. It turns opposite to the
                // outer loop, so it stays unfilled.
                moveTo(8.2465f, 15.8258f)
                curveTo(8.1511f, 15.8258f, 8.058f, 15.8549f, 7.9797f, 15.9092f)
                curveTo(7.9013f, 15.9635f, 7.8413f, 16.0404f, 7.8077f, 16.1297f)
                curveTo(7.7742f, 16.219f, 7.7687f, 16.3163f, 7.7919f, 16.4088f)
                curveTo(7.8151f, 16.5013f, 7.866f, 16.5845f, 7.9378f, 16.6473f)
                curveTo(9.0455f, 17.6144f, 10.4622f, 18.1545f, 11.9327f, 18.1704f)
                curveTo(13.4033f, 18.1863f, 14.8313f, 17.6769f, 15.9597f, 16.7339f)
                curveTo(16.0551f, 16.6543f, 16.1149f, 16.5399f, 16.126f, 16.4162f)
                curveTo(16.1371f, 16.2924f, 16.0986f, 16.1693f, 16.0189f, 16.0739f)
                curveTo(15.9392f, 15.9785f, 15.8249f, 15.9187f, 15.7011f, 15.9076f)
                curveTo(15.5772f, 15.8965f, 15.4541f, 15.935f, 15.3587f, 16.0147f)
                curveTo(14.4015f, 16.8144f, 13.1902f, 17.2463f, 11.9429f, 17.2326f)
                curveTo(10.6955f, 17.219f, 9.494f, 16.7606f, 8.5545f, 15.9402f)
                curveTo(8.4691f, 15.8661f, 8.3596f, 15.8254f, 8.2465f, 15.8258f)
                close()
                // A round loop centred near (15.7, 10.7), spanning x 14.14 to 17.27. It goes top,
                // left, bottom, right, against the outer loop, so it is cut out; reversing its
                // point order would fill it solid instead.
                moveTo(15.7094f, 9.1516f)
                curveTo(15.4003f, 9.1516f, 15.0982f, 9.2432f, 14.8412f, 9.4149f)
                curveTo(14.5842f, 9.5866f, 14.3839f, 9.8306f, 14.2656f, 10.1161f)
                curveTo(14.1473f, 10.4016f, 14.1164f, 10.7157f, 14.1767f, 11.0188f)
                curveTo(14.237f, 11.3219f, 14.3858f, 11.6003f, 14.6044f, 11.8188f)
                curveTo(14.8229f, 12.0373f, 15.1014f, 12.1861f, 15.4045f, 12.2464f)
                curveTo(15.7076f, 12.3066f, 16.0219f, 12.2757f, 16.3074f, 12.1574f)
                curveTo(16.5929f, 12.0392f, 16.837f, 11.8389f, 17.0087f, 11.582f)
                curveTo(17.1804f, 11.3251f, 17.2721f, 11.023f, 17.2721f, 10.714f)
                curveTo(17.2716f, 10.2997f, 17.1068f, 9.9026f, 16.8139f, 9.6097f)
                curveTo(16.5209f, 9.3168f, 16.1237f, 9.152f, 15.7094f, 9.1516f)
                verticalLineTo(9.1516f)
                close()
                // The same loop shifted left by 7.4255 (15.7094 − 8.2839) and wound the same way,
                // so it is also a hole.
                moveTo(8.2839f, 9.1516f)
                curveTo(7.9749f, 9.1516f, 7.6727f, 9.2431f, 7.4157f, 9.4148f)
                curveTo(7.1587f, 9.5865f, 6.9584f, 9.8305f, 6.8401f, 10.116f)
                curveTo(6.7217f, 10.4014f, 6.6908f, 10.7156f, 6.7511f, 11.0187f)
                curveTo(6.8113f, 11.3218f, 6.9602f, 11.6002f, 7.1787f, 11.8187f)
                curveTo(7.3972f, 12.0372f, 7.6757f, 12.186f, 7.9788f, 12.2463f)
                curveTo(8.282f, 12.3066f, 8.5962f, 12.2757f, 8.8818f, 12.1575f)
                curveTo(9.1673f, 12.0392f, 9.4114f, 11.839f, 9.5831f, 11.582f)
                curveTo(9.7548f, 11.3251f, 9.8465f, 11.023f, 9.8465f, 10.714f)
                curveTo(9.846f, 10.2998f, 9.6812f, 9.9027f, 9.3883f, 9.6098f)
                curveTo(9.0954f, 9.3169f, 8.6982f, 9.1521f, 8.2839f, 9.1516f)
                verticalLineTo(9.1516f)
                close()
            }
        }.build()
        return faceHappy!!
    }
