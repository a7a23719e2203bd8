/*
 * Supplies a 24 by 24 icon of a filled disc with an X cut out of it, as a cached extension
 * property on AppGroup. The first read builds the ImageVector from one path, stores it in the
 * file-private field and returns it, and every later read returns that same instance.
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

public val AppGroup.CloseCircle: ImageVector
    get() {
        if (_closeCircle != null) {
            return _closeCircle!!
        }
        _closeCircle = ImageVector.Builder(
            name = "CloseCircle",
            defaultWidth = 24.0.dp,
            defaultHeight = 24.0.dp,
            viewportWidth = 24.0f,
            viewportHeight = 24.0f,
            autoMirror = true
        ).apply {
            // EvenOdd fill matters here because the X subpath lies wholly inside the disc, so the
            // X becomes a hole instead of extra fill.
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
                // Four cubic arcs trace a circle of radius 10 about (12, 12); each control point
                // sits 5.523 from its end point, and 4.477 is 10 minus 5.523.
                moveTo(22.0f, 12.0f)
                curveToRelative(0.0f, 5.523f, -4.477f, 10.0f, -10.0f, 10.0f)
                reflectiveCurveTo(2.0f, 17.523f, 2.0f, 12.0f)
                reflectiveCurveTo(6.477f, 2.0f, 12.0f, 2.0f)
                reflectiveCurveToRelative(10.0f, 4.477f, 10.0f, 10.0f)
                close()
                // The X starts at (12, 10.586), which is 1.414 above the center, and walks its
                // twelve corners; a step of 1.414 in both x and y spans a distance of 2, so each
                // arm is 2 units wide.
                moveTo(12.0f, 10.586f)
                lineTo(16.293f, 6.293f)
                lineTo(17.707f, 7.707f)
                lineTo(13.414f, 12.0f)
                lineToRelative(4.293f, 4.293f)
                lineToRelative(-1.414f, 1.414f)
                lineTo(12.0f, 13.414f)
                lineToRelative(-4.293f, 4.293f)
                lineToRelative(-1.414f, -1.414f)
                lineTo(10.586f, 12.0f)
                lineTo(6.293f, 7.707f)
                lineToRelative(1.414f, -1.414f)
                lineTo(12.0f, 10.586f)
                close()
            }
        }.build()
        return _closeCircle!!
    }

/**
 * Cache for the getter above; it stays null until the first read.
 */
private var _closeCircle: ImageVector? = null
