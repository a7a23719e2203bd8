/*
 * Builds a 24-by-24 vector image from one filled path made of two closed contours, and caches it
 * in a file-private variable. The first read of the FeaturesGroup extension builds the image, and
 * later reads return the stored object. The even-odd fill leaves unfilled any area that both
 * contours cover.
 */
package com.garmin.android.apps.icon.gdsicons.features

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathFillType
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.StrokeJoin
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.dp

import com.garmin.android.apps.icon.gdsicons.FeaturesGroup

/**
 * Stays null until the getter first runs; nothing in this file resets it.
 */
private var mydayOutline: ImageVector? = null

public val FeaturesGroup.MydayOutline: ImageVector
    get() {
        // The !! is needed because Kotlin does not smart-cast a mutable top-level var after a null
        // check.
        if (mydayOutline != null) {
            return mydayOutline!!
        }
        // The viewport equals the default size, so one path unit is one dp at default size; drawn
        // at 48dp, each unit becomes 2dp.
        mydayOutline = ImageVector.Builder(
            name = "MydayOutline",
            defaultWidth = 24.0.dp,
            defaultHeight = 24.0.dp,
            viewportWidth = 24.0f,
            viewportHeight = 24.0f
        ).apply {
            // Stroke is null with zero width, so only the opaque black fill is drawn and the cap,
            // join and miter settings have no effect.
            path(
                fill = SolidColor(Color(0xFF000000)),
                fillAlpha = 1.0f,
                stroke = null,
                strokeAlpha = 1.0f,
                strokeLineWidth = 0.0f,
                strokeLineCap = StrokeCap.Butt,
                strokeLineJoin = StrokeJoin.Miter,
                strokeLineMiter = 4.0f,
                pathFillType = PathFillType.EvenOdd
            ) {
                moveTo(5.7127f, 11.7216f)
                curveTo(5.6541f, 11.6631f, 5.5592f, 11.6632f, 5.5007f, 11.7217f)
                lineTo(4.1748f, 13.0477f)
                curveTo(4.1163f, 13.1061f, 4.1162f, 13.2009f, 4.1745f, 13.2595f)
                lineTo(8.4619f, 17.5673f)
                curveTo(8.5736f, 17.679f, 8.895f, 17.8122f, 9.0503f, 17.8122f)
                // Keeps y at 17.8122 and moves x from 9.0503 to 9.8784, a flat run 0.8281 units
                // long.
                horizontalLineTo(9.8784f)
                curveTo(10.035f, 17.8122f, 10.3561f, 17.679f, 10.4671f, 17.5677f)
                lineTo(19.823f, 8.1895f)
                curveTo(19.8816f, 8.1307f, 19.8813f, 8.0356f, 19.8225f, 7.9771f)
                lineTo(18.5104f, 6.6744f)
                curveTo(18.4517f, 6.6161f, 18.3569f, 6.6163f, 18.2985f, 6.6749f)
                lineTo(10.6204f, 14.371f)
                curveTo(9.9957f, 14.9972f, 8.9859f, 14.987f, 8.3708f, 14.3735f)
                // Ends on the start point (5.7127, 11.7216), so close() adds no visible edge.
                lineTo(5.7127f, 11.7216f)
                close()
                moveTo(9.5583f, 13.3118f)
                curveTo(9.5244f, 13.3457f, 9.4645f, 13.3458f, 9.43f, 13.3114f)
                lineTo(6.5462f, 10.4342f)
                curveTo(6.0284f, 9.9165f, 5.1828f, 9.9169f, 4.6651f, 10.4361f)
                lineTo(2.8895f, 12.2116f)
                curveTo(2.3712f, 12.7285f, 2.3698f, 13.5734f, 2.8872f, 14.0925f)
                lineTo(7.3998f, 18.6265f)
                curveTo(7.792f, 19.0198f, 8.4953f, 19.3122f, 9.0503f, 19.3122f)
                horizontalLineTo(9.8784f)
                curveTo(10.4337f, 19.3122f, 11.1369f, 19.0203f, 11.5292f, 18.627f)
                lineTo(21.1126f, 9.0206f)
                curveTo(21.6307f, 8.5011f, 21.629f, 7.6565f, 21.1081f, 7.1398f)
                lineTo(19.3418f, 5.3861f)
                curveTo(18.8225f, 4.8695f, 17.9785f, 4.8716f, 17.4611f, 5.3905f)
                lineTo(9.5583f, 13.3118f)
                close()
            }
        }.build()
        return mydayOutline!!
    }
