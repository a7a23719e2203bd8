/*
 * Produces the Fish image for ActivityGroup once and returns the cached copy afterwards. It builds
 * a 24 by 24 black-filled ImageVector from one EvenOdd path of four subpaths, stores it in the
 * private fishIcon, and returns that stored value on each later read.
 */
package com.garmin.android.apps.icon.gdsicons.activity

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathFillType.Companion.EvenOdd
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.StrokeCap.Companion.Butt
import androidx.compose.ui.graphics.StrokeJoin.Companion.Miter
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.ImageVector.Builder
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.dp
import com.garmin.android.apps.icon.gdsicons.ActivityGroup

public val ActivityGroup.Fish: ImageVector
    get() {
        if (fishIcon != null) {
            return fishIcon!!
        }
        fishIcon = Builder(name = "Fish", defaultWidth = 24.0.dp, defaultHeight = 24.0.dp,
                viewportWidth = 24.0f, viewportHeight = 24.0f, autoMirror = true).apply {
            // With EvenOdd, any closed loop here that lies inside another is cut out of it rather
            // than filled again, whatever its drawing direction.
            path(fill = SolidColor(Color(0xFF000000)), stroke = null, strokeLineWidth = 0.0f,
                    strokeLineCap = Butt, strokeLineJoin = Miter, strokeLineMiter = 4.0f,
                    pathFillType = EvenOdd) {
                moveTo(14.2443f, 8.2672f)
                curveTo(15.241f, 7.7688f, 17.0684f, 7.1597f, 18.5635f, 6.0522f)
                curveTo(18.5353f, 4.7789f, 18.7034f, 3.5089f, 19.0618f, 2.2867f)
                curveTo(18.2137f, 2.0611f, 17.3358f, 1.9677f, 16.4592f, 2.0099f)
                curveTo(11.1987f, 2.0099f, 9.3159f, 4.2248f, 8.0423f, 6.4952f)
                curveTo(7.1316f, 6.5045f, 6.2478f, 6.8053f, 5.5204f, 7.3533f)
                curveTo(4.793f, 7.9014f, 4.2602f, 8.6679f, 4.0f, 9.5408f)
                lineTo(7.101f, 9.3747f)
                curveTo(6.1596f, 12.8079f, 7.0456f, 15.3551f, 9.8697f, 17.3486f)
                curveTo(9.6616f, 15.5696f, 9.9684f, 13.7683f, 10.7537f, 12.1586f)
                curveTo(11.5389f, 10.5489f, 12.7696f, 9.1982f, 14.2996f, 8.2672f)
                // Steps 0.0553 left from (14.2996, 8.2672) back to the start point (14.2443,
                // 8.2672), so close() adds no further edge.
                horizontalLineTo(14.2443f)
                close()
                moveTo(18.0651f, 3.1727f)
                curveTo(17.8975f, 3.8611f, 17.823f, 4.5688f, 17.8436f, 5.2769f)
                curveTo(17.3519f, 5.4739f, 16.8154f, 5.5314f, 16.2931f, 5.4431f)
                curveTo(16.2931f, 5.4431f, 16.4039f, 3.062f, 18.0651f, 3.2281f)
                verticalLineTo(3.1727f)
                close()
                // A small loop through (13.9013, 4.4638), (13.2589, 5.5466), (12.0685, 5.1364) and
                // (12.2297, 3.8876), about 1.8 units across.
                moveTo(13.9013f, 4.4638f)
                curveTo(13.9691f, 4.9175f, 13.6896f, 5.3886f, 13.2589f, 5.5466f)
                curveTo(12.8282f, 5.7047f, 12.3103f, 5.5262f, 12.0685f, 5.1364f)
                curveTo(11.8267f, 4.7465f, 11.8968f, 4.2032f, 12.2297f, 3.8876f)
                curveTo(12.7949f, 3.3518f, 13.7843f, 3.6797f, 13.9013f, 4.4638f)
                close()
                // This last subpath has no close(). Filling still joins its end (19.5048, 17.2378)
                // to its start (19.5602, 17.1824) with a straight edge, so the area is filled as
                // if closed.
                moveTo(19.5602f, 17.1824f)
                curveTo(16.2931f, 17.4593f, 12.0847f, 19.5082f, 10.6449f, 15.0782f)
                curveTo(10.8664f, 18.2899f, 10.4234f, 19.1759f, 16.5146f, 22.0f)
                curveTo(16.127f, 20.4495f, 16.1824f, 19.2867f, 19.5048f, 17.2378f)
            }
        }
                .build()
        return fishIcon!!
    }

/**
 * Stays null until Fish is first read; that getter is its only writer.
 */
private var fishIcon: ImageVector? = null
