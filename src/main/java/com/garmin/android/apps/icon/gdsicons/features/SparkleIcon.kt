/*
 * Builds a 24 by 24 vector icon of two filled four-pointed stars once and caches it in a
 * file-private variable behind the sparkleIcon extension property on FeaturesGroup. The first read
 * runs an ImageVector Builder with two separate black, stroke-free paths and stores the result;
 * later reads return the stored instance.
 */
package com.garmin.android.apps.icon.gdsicons.features

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathFillType.Companion.NonZero
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.StrokeCap.Companion.Butt
import androidx.compose.ui.graphics.StrokeJoin.Companion.Miter
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.ImageVector.Builder
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.dp
import com.garmin.android.apps.icon.gdsicons.FeaturesGroup

/**
 * Cached icon, null until sparkleIcon first builds and assigns it.
 */
private var _sparkleIcon: ImageVector? = null

val FeaturesGroup.sparkleIcon: ImageVector
    get() {
        // Returns the cached vector without rebuilding the paths.
        if (_sparkleIcon != null) {
            return _sparkleIcon!!
        }
        // At the default 24 dp, one of the 24 viewport units equals one dp; autoMirror flips the
        // stars horizontally in right-to-left layouts.
        _sparkleIcon = Builder(
            name = "SparkleIcon",
            defaultWidth = 24.0.dp,
            defaultHeight = 24.0.dp,
            viewportWidth = 24.0f,
            viewportHeight = 24.0f,
            autoMirror = true
        ).apply {
            // Small star centred at (18,6) with tips 4 units out; its inner corners sit 0.8336
            // from the centre on each axis, about 0.208 of the tip distance.
            path(
                fill = SolidColor(Color(0xFF000000)),
                fillAlpha = 1.0f,
                stroke = null,
                strokeAlpha = 1.0f,
                strokeLineWidth = 0.0f,
                strokeLineCap = Butt,
                strokeLineJoin = Miter,
                strokeLineMiter = 4.0f,
                pathFillType = NonZero
            ) {
                moveTo(17.1665f, 5.1664f)
                lineTo(18.0001f, 2.0f)
                lineTo(18.8337f, 5.1664f)
                lineTo(22.0001f, 6.0f)
                lineTo(18.8337f, 6.8336f)
                lineTo(18.0001f, 10.0f)
                lineTo(17.1665f, 6.8336f)
                lineTo(14.0001f, 6.0f)
                lineTo(17.1665f, 5.1664f)
                close()
            }
            // Large star centred at (10,14) with tips 8 units out and inner corners 1.6672 from
            // the centre, the same 0.208 ratio, so it is the small star scaled by two.
            path(
                fill = SolidColor(Color(0xFF000000)),
                fillAlpha = 1.0f,
                stroke = null,
                strokeAlpha = 1.0f,
                strokeLineWidth = 0.0f,
                strokeLineCap = Butt,
                strokeLineJoin = Miter,
                strokeLineMiter = 4.0f,
                pathFillType = NonZero
            ) {
                moveTo(8.3328f, 12.3328f)
                lineTo(10.0f, 6.0f)
                lineTo(11.6673f, 12.3328f)
                lineTo(18.0f, 14.0f)
                lineTo(11.6673f, 15.6672f)
                lineTo(10.0f, 22.0f)
                lineTo(8.3328f, 15.6672f)
                lineTo(2.0f, 14.0f)
                lineTo(8.3328f, 12.3328f)
                close()
            }
        }.build()

        return _sparkleIcon!!
    }
