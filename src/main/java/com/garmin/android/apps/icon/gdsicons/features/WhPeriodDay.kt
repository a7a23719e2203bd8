/*
 * Builds a 24 dp icon from one filled closed outline the first time this FeaturesGroup extension
 * property is read, then keeps returning the ImageVector cached in a file-private field.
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

val FeaturesGroup.WhPeriodDay: ImageVector
    get() {
        // Later reads return the stored instance and skip the path building below.
        if (_whPeriodDay != null) {
            return _whPeriodDay!!
        }
        // The viewport and the default size are both 24, so one path unit equals one dp at default
        // size; autoMirror = true lets Compose flip the image horizontally in right-to-left
        // layouts.
        _whPeriodDay = Builder(name = "WhPeriodDay", defaultWidth = 24.0.dp, defaultHeight =
                24.0.dp, viewportWidth = 24.0f, viewportHeight = 24.0f, autoMirror = true).apply {
            // Opaque black fill (alpha byte FF) with no stroke, so the cap, join and miter
            // settings have no visible effect.
            path(fill = SolidColor(Color(0xFF000000)), stroke = null, strokeLineWidth = 0.0f,
                    strokeLineCap = Butt, strokeLineJoin = Miter, strokeLineMiter = 4.0f,
                    pathFillType = NonZero) {
                // The contour climbs the right side to an apex at (12, 2), comes down the left
                // side and rounds the bottom through (12, 22); its points are nearly mirrored
                // about x = 12, e.g. 18.5436 and 5.4564 each lie 6.5436 from it.
                moveTo(18.5436f, 13.9222f)
                curveTo(17.9872f, 11.1944f, 16.3736f, 8.6389f, 14.938f, 6.3389f)
                curveTo(14.0143f, 4.8555f, 12.0f, 2.0f, 12.0f, 2.0f)
                curveTo(12.0f, 2.0f, 9.9858f, 4.8555f, 9.0621f, 6.3389f)
                curveTo(7.6265f, 8.6667f, 6.0128f, 11.1944f, 5.4564f, 13.9222f)
                curveTo(5.1159f, 15.6888f, 5.4887f, 17.5183f, 6.4935f, 19.0116f)
                curveTo(7.4983f, 20.505f, 9.0536f, 21.5412f, 10.8204f, 21.8944f)
                curveTo(11.2095f, 21.9656f, 11.6044f, 22.0009f, 12.0f, 22.0f)
                verticalLineTo(22.0f)
                curveTo(12.3957f, 22.0009f, 12.7905f, 21.9656f, 13.1797f, 21.8944f)
                curveTo(14.9465f, 21.5412f, 16.5018f, 20.505f, 17.5066f, 19.0116f)
                curveTo(18.5114f, 17.5183f, 18.8842f, 15.6888f, 18.5436f, 13.9222f)
                verticalLineTo(13.9222f)
                close()
            }
        }
        .build()
        return _whPeriodDay!!
    }

/**
 * Null until the getter's first read assigns the built image.
 */
private var _whPeriodDay: ImageVector? = null
