/*
 * Provides a 24 by 24 vector icon as an extension property on FeaturesGroup. It is built lazily
 * and cached using a null check, then a build, then a store into a file-private field. The single
 * path combines an outer outline with one inner subpath. Under the non-zero rule, the hole appears
 * only because the two are wound in opposite directions.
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

public val FeaturesGroup.MapPoiParking: ImageVector
    get() {
        if (_MapPoiParking != null) {
            return _MapPoiParking!!
        }
        // autoMirror is not passed, so it keeps the builder default, and the icon is not flipped
        // in right-to-left layouts.
        _MapPoiParking = Builder(name = "MapPoiParking", defaultWidth = 24.0.dp, defaultHeight =
                24.0.dp, viewportWidth = 24.0f, viewportHeight = 24.0f).apply {
            path(fill = SolidColor(Color(0xFF000000)), stroke = null, strokeLineWidth = 0.0f,
                    strokeLineCap = Butt, strokeLineJoin = Miter, strokeLineMiter = 4.0f,
                    pathFillType = NonZero) {
                // Outer outline: the top edge runs left from (12.5, 2) to x 4.75, and a
                // 4.5-unit-wide stem goes down to y 22 and back up to y 15.375. Four curves then
                // close a rounded shape that reaches about x 19.25.
                moveTo(12.4998f, 2.0003f)
                horizontalLineTo(4.7499f)
                verticalLineTo(22.0f)
                horizontalLineTo(9.2499f)
                verticalLineTo(15.3751f)
                horizontalLineTo(12.6248f)
                curveTo(14.3984f, 15.3585f, 16.0928f, 14.6381f, 17.3352f, 13.3722f)
                curveTo(18.5776f, 12.1064f, 19.2663f, 10.3988f, 19.2497f, 8.6252f)
                curveTo(19.2332f, 6.8516f, 18.5127f, 5.1572f, 17.2468f, 3.9148f)
                curveTo(15.981f, 2.6724f, 14.2734f, 1.9837f, 12.4998f, 2.0003f)
                close()
                // This inner subpath runs the opposite way to the outer one. The outer goes left
                // along its top and then down, while this one goes left along its bottom and then
                // up. Inside this region the windings are +1 and -1, which sum to zero, so NonZero
                // leaves it unfilled.
                moveTo(12.7498f, 11.0002f)
                horizontalLineTo(9.2499f)
                verticalLineTo(6.5002f)
                horizontalLineTo(12.7498f)
                curveTo(13.0453f, 6.492f, 13.3395f, 6.5421f, 13.6156f, 6.6476f)
                curveTo(13.8917f, 6.7531f, 14.1444f, 6.9119f, 14.3591f, 7.115f)
                curveTo(14.5738f, 7.3182f, 14.7464f, 7.5616f, 14.8671f, 7.8314f)
                curveTo(14.9878f, 8.1013f, 15.0541f, 8.3922f, 15.0623f, 8.6877f)
                curveTo(15.0705f, 8.9832f, 15.0204f, 9.2774f, 14.9149f, 9.5535f)
                curveTo(14.8094f, 9.8296f, 14.6506f, 10.0822f, 14.4475f, 10.297f)
                curveTo(14.2444f, 10.5117f, 14.0009f, 10.6843f, 13.7311f, 10.805f)
                curveTo(13.4612f, 10.9256f, 13.1703f, 10.992f, 12.8748f, 11.0002f)
                horizontalLineTo(12.7498f)
                close()
            }
        }
        .build()
        return _MapPoiParking!!
    }

/**
 * File-private cache, written only by the getter above and only with a built icon.
 */
private var _MapPoiParking: ImageVector? = null
