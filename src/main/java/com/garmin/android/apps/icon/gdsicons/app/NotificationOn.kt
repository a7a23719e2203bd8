/*
 * Builds a 24 by 24 unit black vector icon and caches it in its own private file-level variable,
 * separately from any other icon property. It is exposed as an extension property on AppGroup. The
 * first read builds the ImageVector, and every later read returns the stored instance. The first
 * two paths are a solid body shape and a rounded shape below it, and the last four are thin curved
 * strips that sit in mirrored pairs on the left and right sides.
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
 * This cache is null until the first read and is set only once afterwards, so the six paths are
 * built a single time per assignment.
 */
private var notificationOnVector: ImageVector? = null

/**
 * Turns off the lint naming check that would flag a property named with a leading capital letter.
 */
@Suppress("ObjectPropertyName")
val AppGroup.NotificationOn: ImageVector
    get() {
        // On any read after the first, this returns the cached vector without rebuilding it.
        if (notificationOnVector != null) {
            return notificationOnVector!!
        }
        // The 24-unit viewport maps onto a 24dp default size, so one unit is 1dp, and autoMirror
        // flips the drawing in right-to-left layouts. The side strips are nearly mirror images
        // about x 12, so mirroring barely changes how they are placed.
        notificationOnVector = ImageVector.Builder(
            name = "NotificationOn",
            defaultWidth = 24.dp,
            defaultHeight = 24.dp,
            viewportWidth = 24f,
            viewportHeight = 24f,
            autoMirror = true,
        ).apply {
            // All six paths use NonZero, have a null stroke and are each made of one closed
            // contour, so every enclosed region is painted solid and the stroke settings have no
            // visible effect.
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
                // This single contour passes through the same outer points as the first contour in
                // Notification.kt, traced in the other direction: it starts at (5.925, 14.7959),
                // crosses the base to (20, 19) and climbs over the top near y 3. Because there is
                // no inner contour, the whole body is filled instead of just a band.
                moveTo(5.925f, 14.7959f)
                lineTo(4.0f, 18.9688f)
                lineTo(20.0f, 19.0f)
                lineTo(18.089f, 14.821f)
                curveTo(17.9139f, 14.2492f, 17.9612f, 13.1003f, 18.0067f, 11.9955f)
                curveTo(18.0452f, 11.0621f, 18.0823f, 10.1601f, 17.983f, 9.6642f)
                curveTo(17.7533f, 8.5236f, 17.2076f, 7.4723f, 16.4093f, 6.6324f)
                curveTo(15.611f, 5.7925f, 14.5929f, 5.1985f, 13.4733f, 4.9195f)
                curveTo(13.5314f, 4.6924f, 13.5372f, 4.4549f, 13.4902f, 4.2251f)
                curveTo(13.4432f, 3.9953f, 13.3447f, 3.7795f, 13.2022f, 3.5941f)
                curveTo(13.0597f, 3.4088f, 12.877f, 3.2589f, 12.6681f, 3.1559f)
                curveTo(12.4593f, 3.0529f, 12.2298f, 2.9996f, 11.9974f, 3.0f)
                curveTo(11.7649f, 3.0004f, 11.5357f, 3.0545f, 11.3272f, 3.1583f)
                curveTo(11.1187f, 3.2621f, 10.9366f, 3.4127f, 10.7948f, 3.5986f)
                curveTo(10.653f, 3.7845f, 10.5552f, 4.0007f, 10.5091f, 4.2306f)
                curveTo(10.4629f, 4.4605f, 10.4696f, 4.6981f, 10.5286f, 4.9251f)
                curveTo(9.4186f, 5.2076f, 8.4099f, 5.7998f, 7.6178f, 6.6339f)
                curveTo(6.8257f, 7.468f, 6.2823f, 8.5104f, 6.0498f, 9.6416f)
                curveTo(5.9493f, 10.1357f, 5.9832f, 11.0339f, 6.0184f, 11.9644f)
                curveTo(6.0602f, 13.071f, 6.1037f, 14.2232f, 5.925f, 14.7959f)
                close()
            }
            // This covers the same region as the lower shape in Notification.kt, from x 10 to 14
            // and y 20 to 22, traced in the opposite direction. With one contour, the direction
            // does not change the fill.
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
                moveTo(10.0f, 20.0f)
                verticalLineTo(20.0664f)
                curveTo(10.008f, 20.5818f, 10.2221f, 21.0734f, 10.5961f, 21.4352f)
                curveTo(10.9701f, 21.7969f, 11.4739f, 21.9998f, 11.9989f, 22.0f)
                horizontalLineTo(12.0299f)
                curveTo(12.2925f, 21.9962f, 12.5518f, 21.9415f, 12.7929f, 21.8393f)
                curveTo(13.0341f, 21.7371f, 13.2524f, 21.5892f, 13.4353f, 21.4041f)
                curveTo(13.6182f, 21.2191f, 13.7622f, 21.0004f, 13.8591f, 20.7607f)
                curveTo(13.9559f, 20.521f, 14.004f, 20.2579f, 14.0f, 20.0f)
                horizontalLineTo(10.0f)
                close()
            }
            // This is the outer right strip. It is a closed band between two curves, roughly from
            // (18.83, 3.78) at the top to (22.80, 12.65) at the bottom, and it is just under one
            // unit thick.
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
                // The inner edge curves from (21.59, 7.66) down to (21.92, 12.46). A short line
                // then crosses to the outer edge, which curves back up to (19.38, 3.05) before a
                // short line returns to (18.83, 3.78).
                moveTo(21.5912f, 7.6619f)
                curveTo(22.1375f, 9.1983f, 22.2518f, 10.8622f, 21.921f, 12.4624f)
                lineTo(22.7958f, 12.6508f)
                curveTo(23.161f, 10.8822f, 23.0345f, 9.0435f, 22.4308f, 7.3456f)
                curveTo(21.827f, 5.6477f, 20.7705f, 4.1595f, 19.3825f, 3.0517f)
                lineTo(18.8326f, 3.7768f)
                curveTo(20.0888f, 4.779f, 21.045f, 6.1255f, 21.5912f, 7.6619f)
                close()
            }
            // This is the left counterpart of the outer right strip. Its x values are close to 24
            // minus the right strip's, for example 24 - 21.5912 = 2.4088 against 2.4105 here, so
            // the two strips match in size.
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
                moveTo(5.1691f, 3.7768f)
                lineTo(4.6192f, 3.0517f)
                lineTo(4.6172f, 3.0512f)
                curveTo(3.2292f, 4.159f, 2.1726f, 5.6473f, 1.569f, 7.3454f)
                curveTo(0.9653f, 9.0434f, 0.839f, 10.8822f, 1.2045f, 12.6508f)
                lineTo(2.0808f, 12.4624f)
                curveTo(1.7499f, 10.8622f, 1.8642f, 9.1983f, 2.4105f, 7.6619f)
                curveTo(2.9568f, 6.1255f, 3.913f, 4.779f, 5.1691f, 3.7768f)
                close()
            }
            // This is the inner right strip, nested inside the outer one. It spans about x 17.37
            // to 20.78 and y 4.92 to 11.96, so it is shorter and closer to the body than the outer
            // strip.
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
                moveTo(19.355f, 8.3911f)
                curveTo(19.7606f, 9.4751f, 19.8684f, 10.6531f, 19.6665f, 11.7959f)
                lineTo(20.5458f, 11.9596f)
                curveTo(20.7776f, 10.6508f, 20.6546f, 9.3014f, 20.1902f, 8.0599f)
                curveTo(19.7258f, 6.8183f, 18.938f, 5.7326f, 17.9133f, 4.9219f)
                lineTo(17.3669f, 5.6512f)
                curveTo(18.2615f, 6.3591f, 18.9493f, 7.3071f, 19.355f, 8.3911f)
                close()
            }
            // This is the left counterpart of the inner right strip. At 24 - 19.355 = 4.645
            // against 4.6435 here, the pair is mirrored to within about 0.002 units.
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
                moveTo(6.6318f, 5.6512f)
                lineTo(6.0849f, 4.9219f)
                curveTo(5.0602f, 5.7326f, 4.2722f, 6.8182f, 3.8076f, 8.0598f)
                curveTo(3.3431f, 9.3013f, 3.2198f, 10.6507f, 3.4515f, 11.9596f)
                lineTo(4.3323f, 11.7959f)
                curveTo(4.1302f, 10.6531f, 4.2378f, 9.475f, 4.6435f, 8.391f)
                curveTo(5.0491f, 7.307f, 5.7371f, 6.359f, 6.6318f, 5.6512f)
                close()
            }
        }.build()
        // The not-null assertion is needed because Kotlin cannot smart-cast a mutable top-level
        // property after assigning it.
        return notificationOnVector!!
    }
