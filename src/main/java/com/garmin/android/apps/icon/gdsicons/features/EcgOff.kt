/*
 * Lazily builds and caches a 24 by 24 dp black vector image behind an extension property on
 * FeaturesGroup. On the first read it stores the image in a private file-level variable, and it
 * returns that instance on every read after. One NonZero path holds three closed contours: a left
 * shape, a diagonal band from (2.0, 19.9) to (22.0, 4.15) joined to a right shape, and a small
 * zigzag.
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
 * Null means the image is not built yet; the getter assigns it once and afterwards only reads it.
 */
private var ecgOffIcon: ImageVector? = null

val FeaturesGroup.EcgOff: ImageVector
    get() {
        if (ecgOffIcon != null) {
            return ecgOffIcon!!
        }
        ecgOffIcon = ImageVector.Builder(
            name = "EcgOff",
            defaultWidth = 24.0.dp,
            defaultHeight = 24.0.dp,
            viewportWidth = 24.0f,
            viewportHeight = 24.0f
        ).apply {
            // Under NonZero filling with zero stroke width, all three contours fill solid and the
            // stroke settings have no visible effect.
            path(
                fill = SolidColor(Color(0xFF000000)),
                fillAlpha = 1.0f,
                strokeAlpha = 1.0f,
                strokeLineWidth = 0.0f,
                strokeLineCap = StrokeCap.Butt,
                strokeLineJoin = StrokeJoin.Miter,
                strokeLineMiter = 4.0f,
                pathFillType = PathFillType.NonZero
            ) {
                // Its edge from (10.15, 11.2) to (17.7, 4.65) runs parallel to the diagonal band
                // of the next contour, about 1.6 units above it, which leaves a visible gap
                // between the two.
                moveTo(6.5f, 14.4f)
                lineTo(8.15f, 13.0f)
                horizontalLineTo(6.5f)
                lineTo(5.5f, 12.0f)
                horizontalLineTo(8.0f)
                lineTo(9.5f, 10.05f)
                lineTo(10.15f, 11.2f)
                lineTo(17.7f, 4.65f)
                curveTo(16.25f, 4.25f, 14.65f, 4.65f, 13.55f, 5.9f)
                lineTo(12.0f, 7.6f)
                lineTo(10.5f, 5.9f)
                curveTo(8.8f, 4.05f, 6.0f, 4.05f, 4.3f, 5.9f)
                curveTo(2.6f, 7.75f, 2.6f, 10.5f, 4.3f, 12.4f)
                lineTo(6.5f, 14.4f)
                close()
                // This contour runs from the band's top-right end (22.0, 4.15) down to (2.0,
                // 19.9), then returns up the lower side through (12.0, 19.5).
                moveTo(22.0f, 4.15f)
                lineTo(21.2f, 3.25f)
                lineTo(2.0f, 19.9f)
                lineTo(2.8f, 20.8f)
                lineTo(8.3f, 16.05f)
                lineTo(12.0f, 19.5f)
                lineTo(19.7f, 12.4f)
                curveTo(21.35f, 10.55f, 21.4f, 7.9f, 19.8f, 6.05f)
                lineTo(22.0f, 4.15f)
                close()
                // This zigzag contour spans x from 12.7 to 18.55 and ends on its start (17.55,
                // 13.0) before close().
                moveTo(17.55f, 13.0f)
                horizontalLineTo(15.7f)
                lineTo(14.0f, 16.0f)
                lineTo(12.7f, 12.2f)
                lineTo(13.6f, 11.45f)
                lineTo(14.25f, 13.45f)
                lineTo(15.0f, 12.0f)
                horizontalLineTo(18.55f)
                lineTo(17.55f, 13.0f)
                close()
            }
        }.build()
        // The assertion holds because ecgOffIcon was assigned above, in this same call.
        return ecgOffIcon!!
    }
