/*
 * Builds the FeaturesGroup.StressOff icon on first read and stores it in a file-private field, so
 * every later read returns the same ImageVector. The vector is one opaque black NonZero path in a
 * 24-unit viewport. It has three closed subpaths: a base outline joined to a thin diagonal bar, a
 * rounded shape above it, and a small triangle.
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

public val FeaturesGroup.StressOff: ImageVector
    get() {
        // A non-null field means the vector was built earlier, so the Builder is skipped and the
        // stored instance is returned.
        if (_stressOff != null) {
            return _stressOff!!
        }
        // autoMirror = false means this icon is drawn the same way in right-to-left layouts.
        _stressOff = Builder(name = "StressOff", defaultWidth = 24.0.dp, defaultHeight =
                24.0.dp, viewportWidth = 24.0f, viewportHeight = 24.0f, autoMirror = false).apply {
            path(fill = SolidColor(Color(0xFF000000)), stroke = null, strokeLineWidth =
                    0.0f, strokeLineCap = Butt, strokeLineJoin = Miter, strokeLineMiter =
                    4.0f, pathFillType = NonZero) {
                moveTo(15.45f, 13.8f)
                curveToRelative(0.15f, 0.1f, 1.2f, 0.85f, 1.45f, 1.05f)
                curveToRelative(0.15f, 0.1f, 0.4f, 0.35f, 0.5f, 0.55f)
                curveToRelative(0.1f, 0.2f, 1.65f, 4.6f, 1.65f, 4.6f)
                horizontalLineTo(5.0f)
                lineToRelative(0.55f, -1.65f)
                lineToRelative(-2.75f, 2.4f)
                lineToRelative(-0.8f, -0.9f)
                // This is the diagonal bar. From (2.0, 19.85) it runs 19.2 right and 16.7 up to
                // (21.2, 3.15). The next step of (0.8, 0.9) sets its width, and the edge then
                // heads back toward (15.9, 9.35) along the other side.
                lineToRelative(19.2f, -16.7f)
                lineToRelative(0.8f, 0.9f)
                lineToRelative(-6.1f, 5.3f)
                curveToRelative(-0.35f, 1.7f, -1.8f, 3.0f, -3.6f, 3.15f)
                lineToRelative(-1.2f, 1.0f)
                horizontalLineToRelative(3.45f)
                curveToRelative(0.2f, 0.0f, 0.65f, 0.15f, 0.9f, 0.3f)
                close()
                // This second subpath draws a quarter circle of radius 4 around (12, 8.5), from
                // (8, 8.5) up to (12, 4.5), closed off by straight edges.
                moveTo(12.0f, 9.55f)
                lineToRelative(-2.45f, 2.1f)
                curveTo(8.6f, 10.95f, 8.0f, 9.8f, 8.0f, 8.5f)
                curveToRelative(0.0f, -2.2f, 1.8f, -4.0f, 4.0f, -4.0f)
                curveToRelative(1.5f, 0.0f, 2.8f, 0.8f, 3.5f, 2.05f)
                lineToRelative(-1.15f, 0.95f)
                lineTo(12.0f, 5.0f)
                close()
                // This third subpath is a small triangle with corners (9.5, 9), (12, 9) and (12,
                // 9.55).
                moveTo(9.5f, 9.0f)
                horizontalLineTo(12.0f)
                verticalLineToRelative(0.55f)
                close()
            }
        }
        .build()
        return _stressOff!!
    }

/**
 * Holds the built icon. It stays null until StressOff is first read and is written only by that
 * getter.
 */
private var _stressOff: ImageVector? = null
