/*
 * Supplies a 24 by 24 dp vector icon as an extension property on FeaturesGroup. It is built on the
 * first read and kept in the file-private _errorCircle field, so every later read returns that
 * same ImageVector. One filled path holds a circle and two rectangles that run the opposite way
 * round.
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

public val FeaturesGroup.ErrorCircle: ImageVector
    get() {
        if (_errorCircle != null) {
            return _errorCircle!!
        }
        // One viewport unit maps to one dp at the default size, and autoMirror lets the icon flip
        // horizontally in right-to-left layouts.
        _errorCircle = ImageVector.Builder(
            name = "ErrorCircle",
            defaultWidth = 24.0.dp,
            defaultHeight = 24.0.dp,
            viewportWidth = 24.0f,
            viewportHeight = 24.0f,
            autoMirror = true,
        ).apply {
            // Stroke is null, so the stroke width, cap, join and miter settings draw nothing; only
            // the opaque black fill is painted.
            path(
                fill = SolidColor(Color(0xFF000000)),
                fillAlpha = 1.0f,
                stroke = null,
                strokeAlpha = 1.0f,
                strokeLineWidth = 1.0f,
                strokeLineCap = StrokeCap.Butt,
                strokeLineJoin = StrokeJoin.Miter,
                strokeLineMiter = 4.0f,
                pathFillType = PathFillType.NonZero,
            ) {
                // Ten cubic curves trace a circle of radius 10 around (12, 12), starting at the
                // bottom point (12, 22) and passing through (22, 12).
                moveTo(12.0f, 22.0f)
                curveTo(14.6522f, 22.0f, 17.1957f, 20.9464f, 19.0711f, 19.0711f)
                curveTo(20.9464f, 17.1957f, 22.0f, 14.6522f, 22.0f, 12.0f)
                curveTo(22.0f, 10.0222f, 21.4135f, 8.0888f, 20.3147f, 6.4443f)
                curveTo(19.2159f, 4.7998f, 17.6541f, 3.5181f, 15.8268f, 2.7612f)
                curveTo(13.9996f, 2.0043f, 11.9889f, 1.8063f, 10.0491f, 2.1922f)
                curveTo(8.1093f, 2.578f, 6.3275f, 3.5304f, 4.9289f, 4.9289f)
                curveTo(3.5304f, 6.3275f, 2.578f, 8.1093f, 2.1922f, 10.0491f)
                curveTo(1.8063f, 11.9889f, 2.0043f, 13.9996f, 2.7612f, 15.8268f)
                curveTo(3.5181f, 17.6541f, 4.7998f, 19.2159f, 6.4443f, 20.3147f)
                curveTo(8.0888f, 21.4135f, 10.0222f, 22.0f, 12.0f, 22.0f)
                close()
                // This rectangle is 2.2222 wide and spans y 7 to 13.1111. It runs the other way
                // round from the circle, so their windings cancel to zero under the nonzero rule
                // and it shows as a hole.
                moveTo(10.8889f, 7.0f)
                lineTo(13.1111f, 7.0f)
                lineTo(13.1111f, 13.1111f)
                lineTo(10.8889f, 13.1111f)
                lineTo(10.8889f, 7.0f)
                close()
                // A 2.2222 square from y 14.7778 to 17 is cut out the same way.
                moveTo(10.8889f, 14.7778f)
                lineTo(13.1111f, 14.7778f)
                lineTo(13.1111f, 17.0f)
                lineTo(10.8889f, 17.0f)
                lineTo(10.8889f, 14.7778f)
                close()
            }
        }
            .build()

        return _errorCircle!!
    }

private var _errorCircle: ImageVector? = null
