/*
 * Builds a 24 by 24 unit vector icon from two black filled paths and exposes it as a read-only
 * extension property on AppGroup. The first read builds the ImageVector and stores it in a private
 * file-level variable, and every later read returns that same stored instance. The first path
 * holds two contours, and because it uses the even-odd fill rule the inner one is cut out of the
 * outer one, so only a band about two units wide is painted. The second path is a separate small
 * shape below that band, at y 20 to 22, with a one-unit gap above it.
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
 * Holds the built icon once the getter has run. It stays null until the first read and is never
 * cleared afterwards, so the path data below is turned into an ImageVector at most once per
 * assignment.
 */
private var notificationVector: ImageVector? = null

/**
 * Turns off the lint naming check that would otherwise flag a property named with a leading
 * capital letter.
 */
@Suppress("ObjectPropertyName")
val AppGroup.Notification: ImageVector
    get() {
        // On any read after the first, this returns the stored vector and skips the builder.
        if (notificationVector != null) {
            return notificationVector!!
        }
        // The 24 by 24 viewport maps onto a 24dp by 24dp default size, so one path unit equals 1dp
        // at default size; the point (20, 19), for example, lands 20dp from the left and 19dp from
        // the top. With autoMirror set to true, the icon is flipped horizontally in right-to-left
        // layouts.
        notificationVector = ImageVector.Builder(
            name = "Notification",
            defaultWidth = 24.dp,
            defaultHeight = 24.dp,
            viewportWidth = 24f,
            viewportHeight = 24f,
            autoMirror = true,
        ).apply {
            // The stroke is null, so only the fill is drawn and the stroke width, cap, join and
            // miter values below have no visible effect. EvenOdd is the setting that makes the
            // second contour a hole rather than more filled area.
            path(
                fill = SolidColor(Color(0xFF000000)),
                fillAlpha = 1.0f,
                stroke = null,
                strokeAlpha = 1.0f,
                strokeLineWidth = 0.0f,
                strokeLineCap = StrokeCap.Butt,
                strokeLineJoin = StrokeJoin.Miter,
                strokeLineMiter = 4.0f,
                pathFillType = PathFillType.EvenOdd,
            ) {
                // This is the outer contour. It starts at the lower left (4, 18.9688), rises along
                // curves to a rounded top between x 10.5 and 13.5 around y 3, comes down the right
                // side to (18.089, 14.821), and closes along the base line.
                moveTo(4.0f, 18.9688f)
                lineTo(5.925f, 14.7959f)
                curveTo(6.1037f, 14.2232f, 6.0602f, 13.071f, 6.0184f, 11.9644f)
                curveTo(5.9832f, 11.0339f, 5.9493f, 10.1357f, 6.0498f, 9.6416f)
                curveTo(6.2823f, 8.5104f, 6.8257f, 7.468f, 7.6178f, 6.6339f)
                curveTo(8.3959f, 5.8146f, 9.383f, 5.2286f, 10.4698f, 4.9403f)
                curveTo(10.4894f, 4.9351f, 10.509f, 4.93f, 10.5286f, 4.9251f)
                lineTo(10.5248f, 4.91f)
                curveTo(10.4693f, 4.6877f, 10.4639f, 4.4555f, 10.5091f, 4.2306f)
                curveTo(10.5552f, 4.0007f, 10.653f, 3.7845f, 10.7948f, 3.5986f)
                curveTo(10.9366f, 3.4127f, 11.1187f, 3.2621f, 11.3272f, 3.1583f)
                curveTo(11.5357f, 3.0545f, 11.7649f, 3.0004f, 11.9974f, 3.0f)
                curveTo(12.2298f, 2.9996f, 12.4593f, 3.0529f, 12.6681f, 3.1559f)
                curveTo(12.877f, 3.2589f, 13.0597f, 3.4088f, 13.2022f, 3.5941f)
                curveTo(13.3447f, 3.7795f, 13.4432f, 3.9953f, 13.4902f, 4.2251f)
                curveTo(13.5359f, 4.4483f, 13.5317f, 4.6789f, 13.4781f, 4.9002f)
                lineTo(13.4733f, 4.9195f)
                curveTo(13.4984f, 4.9258f, 13.5235f, 4.9322f, 13.5486f, 4.9388f)
                curveTo(14.6385f, 5.2253f, 15.6289f, 5.8113f, 16.4093f, 6.6324f)
                curveTo(17.2076f, 7.4723f, 17.7533f, 8.5236f, 17.983f, 9.6642f)
                curveTo(18.0823f, 10.1601f, 18.0452f, 11.0621f, 18.0067f, 11.9955f)
                curveTo(17.9612f, 13.1003f, 17.9139f, 14.2492f, 18.089f, 14.821f)
                // The base runs from (20, 19) back to the start point. Its two ends differ by
                // about 0.03 units in y.
                lineTo(20.0f, 19.0f)
                lineTo(4.0f, 18.9688f)
                close()
                // This is the inner contour, and it roughly follows the outer one about two units
                // inside it. At y 9.6, for example, the outer left edge is at x 6.05 and the inner
                // left edge is at 8.01, so under the even-odd rule the strip between them is
                // filled and the centre stays empty.
                moveTo(8.0098f, 10.0393f)
                curveTo(8.168f, 9.2744f, 8.5356f, 8.5719f, 9.0681f, 8.0111f)
                curveTo(9.6016f, 7.4493f, 10.2791f, 7.0524f, 11.022f, 6.8632f)
                lineTo(12.0013f, 6.6139f)
                lineTo(12.9897f, 6.8602f)
                curveTo(13.7386f, 7.0468f, 14.4221f, 7.4447f, 14.9597f, 8.0102f)
                curveTo(15.4967f, 8.5752f, 15.8658f, 9.2843f, 16.0217f, 10.056f)
                curveTo(16.0221f, 10.0584f, 16.0247f, 10.0735f, 16.0279f, 10.1032f)
                curveTo(16.0318f, 10.1397f, 16.0358f, 10.1895f, 16.0391f, 10.2545f)
                curveTo(16.0458f, 10.3866f, 16.0481f, 10.5529f, 16.0458f, 10.7558f)
                curveTo(16.0419f, 11.099f, 16.0262f, 11.4801f, 16.0088f, 11.9036f)
                lineTo(15.9978f, 12.173f)
                curveTo(15.9774f, 12.6819f, 15.9577f, 13.2453f, 15.967f, 13.7588f)
                curveTo(15.9754f, 14.2233f, 16.0074f, 14.8538f, 16.1766f, 15.4065f)
                lineTo(16.2153f, 15.5327f)
                lineTo(16.8835f, 16.9939f)
                lineTo(7.1223f, 16.9749f)
                lineTo(7.7954f, 15.5157f)
                lineTo(7.8341f, 15.3917f)
                curveTo(8.0068f, 14.8385f, 8.0415f, 14.2071f, 8.0518f, 13.7423f)
                curveTo(8.0632f, 13.2284f, 8.0456f, 12.6648f, 8.0269f, 12.1559f)
                lineTo(8.0166f, 11.8785f)
                curveTo(8.0007f, 11.4581f, 7.9865f, 11.0798f, 7.9837f, 10.7387f)
                curveTo(7.982f, 10.5358f, 7.9848f, 10.3696f, 7.9919f, 10.2376f)
                curveTo(7.9954f, 10.1726f, 7.9995f, 10.1228f, 8.0036f, 10.0863f)
                curveTo(8.0069f, 10.0565f, 8.0094f, 10.0417f, 8.0098f, 10.0393f)
                close()
            }
            // This path is a single contour, so NonZero and EvenOdd would fill it the same way.
            path(
                fill = SolidColor(Color(0xFF000000)),
                fillAlpha = 1.0f,
                stroke = null,
                strokeAlpha = 1.0f,
                strokeLineWidth = 0.0f,
                strokeLineCap = StrokeCap.Butt,
                strokeLineJoin = StrokeJoin.Miter,
                strokeLineMiter = 4.0f,
                pathFillType = PathFillType.NonZero,
            ) {
                // The contour runs up to y 20, across to x 14, then curves down through (12.03,
                // 22) and back to x 10. This gives a shape that is flat on top and rounded below,
                // spanning x 10 to 14 and y 20 to 22.
                moveTo(10.0f, 20.0664f)
                verticalLineTo(20.0f)
                horizontalLineTo(14.0f)
                curveTo(14.004f, 20.2579f, 13.9559f, 20.521f, 13.8591f, 20.7607f)
                curveTo(13.7622f, 21.0004f, 13.6182f, 21.2191f, 13.4353f, 21.4041f)
                curveTo(13.2524f, 21.5892f, 13.0341f, 21.7371f, 12.7929f, 21.8393f)
                curveTo(12.5518f, 21.9415f, 12.2925f, 21.9962f, 12.0299f, 22.0f)
                horizontalLineTo(11.9989f)
                curveTo(11.4739f, 21.9998f, 10.9701f, 21.7969f, 10.5961f, 21.4352f)
                curveTo(10.2221f, 21.0734f, 10.008f, 20.5818f, 10.0f, 20.0664f)
                close()
            }
        }.build()
        // The not-null assertion is needed because Kotlin does not smart-cast a mutable top-level
        // property, even right after it has been assigned.
        return notificationVector!!
    }
