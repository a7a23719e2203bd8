/*
 * Builds a 24 by 24 filled vector icon from one closed polygon and exposes it as an extension
 * property on AppGroup. The first read builds the ImageVector and stores it in a file-private
 * variable. Every later read returns that same instance.
 */
package com.garmin.android.apps.icon.gdsicons.app

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathFillType
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.StrokeJoin
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.PathBuilder
import androidx.compose.ui.unit.dp
import com.garmin.android.apps.icon.gdsicons.AppGroup

/**
 * Holds the built icon. It is null until the first getter call, and because it sits at file level
 * every AppGroup receiver shares it.
 */
private var sensorPowerImageVector: ImageVector? = null

public val AppGroup.SensorPower: ImageVector
    get() {
        // The early return means the build runs only once. The !! holds because this branch has
        // just seen a non-null value.
        if (sensorPowerImageVector != null) {
            return sensorPowerImageVector!!
        }
        // With autoMirror = true, Compose flips the icon horizontally in right-to-left layouts.
        // Viewport and default size are both 24, so one path unit draws as one dp.
        sensorPowerImageVector = ImageVector.Builder(
            name = "SensorPower",
            defaultWidth = (24f).dp,
            defaultHeight = (24f).dp,
            viewportWidth = (24f),
            viewportHeight = (24f),
            autoMirror = true,
        ).apply {
            addPath(
                pathData = PathBuilder().apply {
                    // The zig-zag outline runs from (14.05, 2) down to (6.3, 14), right to x 11.2,
                    // down to (9.9501, 22), up to (17.7, 10.5), left to x 12.8, and back to the
                    // start.
                    moveTo(14.05f, 2.0f)
                    lineTo(6.3f, 14.0f)
                    horizontalLineTo(11.2f)
                    lineTo(9.9501f, 22.0f)
                    lineTo(17.7f, 10.5f)
                    horizontalLineTo(12.8f)
                    lineTo(14.05f, 2.0f)
                    close()
                }.nodes,
                fill = SolidColor(Color(0xFF000000)),
                strokeAlpha = 1.0f,
                fillAlpha = 1.0f,
                strokeLineWidth = 0.0f,
                strokeLineCap = StrokeCap.Butt,
                strokeLineJoin = StrokeJoin.Miter,
                strokeLineMiter = 4.0f,
                pathFillType = PathFillType.NonZero,
            )
        }
            .build()
        return sensorPowerImageVector!!
    }
