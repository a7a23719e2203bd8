/*
 * Lazily builds a 24 by 24 dp vector image for AppGroup and caches it in a file-private field. The
 * getter returns the cached value when present, and otherwise builds, stores and returns a fresh
 * one. The single black path combines an outer rounded outline, an inner rounded rectangle and
 * three small diamonds. Even-odd fill turns these into a framed shape with a cut-out window and
 * filled marks inside it; autoMirror flips the image in right-to-left layouts.
 */
package com.garmin.android.apps.icon.gdsicons.app

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathFillType.Companion.EvenOdd
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.StrokeCap.Companion.Butt
import androidx.compose.ui.graphics.StrokeJoin.Companion.Miter
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.ImageVector.Builder
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.dp
import com.garmin.android.apps.icon.gdsicons.AppGroup

public val AppGroup.AppearanceSquare: ImageVector
    get() {
        if (appearanceSquare != null) {
            return appearanceSquare!!
        }
        appearanceSquare = Builder(
            name = "AppearanceSquare", defaultWidth = 24.0.dp, defaultHeight =
                24.0.dp, viewportWidth = 24.0f, viewportHeight = 24.0f, autoMirror = true
        ).apply {
            path(
                fill = SolidColor(Color(0xFF000000)), stroke = null, strokeLineWidth =
                    0.0f, strokeLineCap = Butt, strokeLineJoin = Miter, strokeLineMiter =
                    4.0f, pathFillType = EvenOdd
            ) {
                // Traced, the outline goes left to (15.975, 5.53), up to (15.394, 2), across to
                // (8.631, 2), down to (8.035, 5.53), and rounds the corner through (5.5, 6.969)
                // with a radius of 1.44. It continues down the left side to (5.5, 17.03), repeats
                // the pattern along the bottom and right, and its last arc ends exactly at
                // (17.062, 5.53).
                moveTo(17.062f, 5.53f)
                horizontalLineToRelative(-1.087f)
                curveToRelative(-0.235f, -1.056f, -0.45f, -2.89f, -0.581f, -3.53f)
                lineTo(8.631f, 2.0f)
                curveToRelative(-0.13f, 0.64f, -0.356f, 2.474f, -0.596f, 3.53f)
                lineTo(6.943f, 5.53f)
                arcTo(1.44f, 1.44f, 0.0f, false, false, 5.5f, 6.969f)
                lineTo(5.5f, 17.03f)
                curveToRelative(0.0f, 0.795f, 0.646f, 1.44f, 1.443f, 1.44f)
                lineTo(8.03f, 18.47f)
                curveToRelative(0.24f, 1.055f, 0.466f, 2.89f, 0.596f, 3.529f)
                horizontalLineToRelative(6.763f)
                curveToRelative(0.13f, -0.64f, 0.346f, -2.474f, 0.581f, -3.53f)
                horizontalLineToRelative(1.087f)
                arcTo(1.44f, 1.44f, 0.0f, false, false, 18.5f, 17.03f)
                lineTo(18.5f, 6.97f)
                arcToRelative(1.434f, 1.434f, 0.0f, false, false, -1.438f, -1.44f)
                close()
                // This rectangle spans x 6.978 to 17.022 and y 7.005 to 16.991, so it lies inside
                // the outline and even-odd fill leaves it unpainted.
                moveTo(17.022f, 16.306f)
                curveToRelative(0.0f, 0.38f, -0.31f, 0.685f, -0.691f, 0.685f)
                lineTo(7.669f, 16.991f)
                arcToRelative(0.688f, 0.688f, 0.0f, false, true, -0.691f, -0.685f)
                lineTo(6.978f, 7.69f)
                curveToRelative(0.0f, -0.38f, 0.31f, -0.685f, 0.691f, -0.685f)
                horizontalLineToRelative(8.662f)
                curveToRelative(0.38f, 0.0f, 0.691f, 0.305f, 0.691f, 0.685f)
                verticalLineToRelative(8.617f)
                close()
                // Traced: (10.5, 9.503), (12.002, 10.998), (13.505, 9.503) and (12.002, 8.008).
                // All three diamonds fall inside the unpainted rectangle, so their nesting depth
                // of two makes them filled.
                moveTo(10.5f, 9.503f)
                lineToRelative(1.502f, 1.495f)
                lineToRelative(1.503f, -1.495f)
                lineToRelative(-1.503f, -1.495f)
                lineTo(10.5f, 9.503f)
                close()
                moveTo(9.498f, 10.003f)
                lineTo(7.494f, 11.998f)
                lineTo(9.498f, 13.992f)
                lineTo(11.502f, 11.997f)
                lineTo(9.498f, 10.003f)
                close()
                moveTo(10.5f, 14.492f)
                lineTo(12.002f, 15.986f)
                lineTo(13.505f, 14.492f)
                lineTo(12.002f, 12.997f)
                lineTo(10.5f, 14.492f)
                close()
            }
        }.build()
        // The field is non-null here because it was assigned just above.
        return appearanceSquare!!
    }

// Built on first access and reused afterwards.
private var appearanceSquare: ImageVector? = null
