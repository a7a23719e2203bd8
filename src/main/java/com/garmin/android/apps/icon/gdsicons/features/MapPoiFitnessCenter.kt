/*
 * Supplies a 24 by 24 vector icon as an extension property on FeaturesGroup, drawn as a single
 * filled polygon. The getter builds the ImageVector on the first read, stores it in a file-private
 * variable and returns that same instance on every later read.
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

private var fitnessCenterIcon: ImageVector? = null

public val FeaturesGroup.MapPoiFitnessCenter: ImageVector
    get() {
        if (fitnessCenterIcon != null) {
            return fitnessCenterIcon!!
        }
        // The viewport matches the default size, so one path unit is one dp at that size, and
        // autoMirror flips the drawing horizontally in right-to-left layouts.
        fitnessCenterIcon = ImageVector.Builder(
            name = "MapPoiFitnessCenter",
            defaultWidth = 24.0.dp,
            defaultHeight = 24.0.dp,
            viewportWidth = 24.0f,
            viewportHeight = 24.0f,
            autoMirror = true
        ).apply {
            // Stroke is null, so only the opaque black fill is drawn and the stroke width, cap,
            // join and miter values have no effect.
            path(
                fill = SolidColor(Color(0xFF000000)),
                fillAlpha = 1.0f,
                stroke = null,
                strokeAlpha = 1.0f,
                strokeLineWidth = 0.0f,
                strokeLineCap = StrokeCap.Butt,
                strokeLineJoin = StrokeJoin.Miter,
                strokeLineMiter = 4.0f,
                pathFillType = PathFillType.NonZero
            ) {
                // Twenty straight segments trace one outline, and every coordinate is a multiple
                // of 0.125 between 2 and 22, which leaves a 2-unit margin inside the 24-unit
                // viewport.
                moveTo(22.0f, 14.5f)
                lineTo(18.75f, 11.25f)
                lineTo(16.25f, 13.75f)
                lineTo(10.25f, 7.75f)
                lineTo(12.75f, 5.25f)
                lineTo(9.5f, 2.0f)
                lineTo(8.125f, 3.375f)
                lineTo(7.25f, 2.375f)
                lineTo(2.375f, 7.25f)
                lineTo(3.375f, 8.125f)
                lineTo(2.0f, 9.5f)
                lineTo(5.25f, 12.75f)
                lineTo(8.25f, 9.875f)
                lineTo(14.125f, 15.75f)
                lineTo(11.25f, 18.75f)
                lineTo(14.5f, 22.0f)
                lineTo(15.875f, 20.625f)
                lineTo(16.75f, 21.625f)
                lineTo(21.625f, 16.75f)
                lineTo(20.625f, 15.875f)
                lineTo(22.0f, 14.5f)
                close()
            }
        }.build()
        return fitnessCenterIcon!!
    }
