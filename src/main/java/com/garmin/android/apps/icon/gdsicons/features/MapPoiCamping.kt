/*
 * Supplies a black 24 by 24 dp vector image as a FeaturesGroup extension property, built on the
 * first read and then cached. One path draws a peaked triangle on a full-width bar, with a smaller
 * triangle left open at its base.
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

private var mapPoiCamping: ImageVector? = null

public val FeaturesGroup.MapPoiCamping: ImageVector
    get() {
        mapPoiCamping?.also { return it }

        return ImageVector.Builder(
            name = "MapPoiCamping",
            defaultWidth = 24.dp,
            defaultHeight = 24.dp,
            viewportWidth = 24f,
            viewportHeight = 24f,
            autoMirror = true
        ).apply {
            path(
                fill = SolidColor(Color.Black),
                fillAlpha = 1.0f,
                stroke = null,
                strokeAlpha = 1.0f,
                strokeLineWidth = 0.0f,
                strokeLineCap = StrokeCap.Butt,
                strokeLineJoin = StrokeJoin.Miter,
                strokeLineMiter = 4.0f,
                pathFillType = PathFillType.NonZero
            ) {
                // The outline climbs from the right foot to a peak 0.125 units wide at y 3.9375
                // and drops to the left foot. It then goes around a bar from x 2 to 22 and from y
                // 18.3125 to 20.0625.
                moveTo(19.875f, 18.3125f)
                lineTo(12.0f, 3.9375f)
                horizontalLineTo(11.875f)
                lineTo(4.125f, 18.3125f)
                horizontalLineTo(2.0f)
                verticalLineTo(20.0625f)
                horizontalLineTo(22.0f)
                verticalLineTo(18.3125f)
                horizontalLineTo(19.875f)
                close()
                // The inner triangle with its apex at (12, 12.5625) winds opposite to the outline,
                // so the NonZero rule leaves it unfilled. Its base lies on the top edge of the
                // bar.
                moveTo(9.0f, 18.3125f)
                lineTo(12.0f, 12.5625f)
                lineTo(15.0f, 18.3125f)
                horizontalLineTo(9.0f)
                close()
            }
        }.build().also { mapPoiCamping = it }
    }
