/*
 * Builds a 24 by 24 dp vector icon from one opaque black non-zero filled path holding two closed
 * subpaths, and exposes it as an internal AppGroup extension property. The first read builds the
 * ImageVector and caches it in a file-level variable, and later reads return the cached instance.
 * autoMirror is on, so Compose flips the drawing horizontally in right-to-left layouts.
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

/**
 * This is null until PhoneOff is first read, then it holds the built vector for every later read.
 */
private var _PhoneOff: ImageVector? = null

internal val AppGroup.PhoneOff: ImageVector
    get() {
        if (_PhoneOff != null) return _PhoneOff!!

        _PhoneOff = ImageVector.Builder(
            name = "PhoneOff",
            defaultWidth = 24.dp,
            defaultHeight = 24.dp,
            viewportWidth = 24f,
            viewportHeight = 24f,
            autoMirror = true,
        ).apply {
            path(
                fill = SolidColor(Color(0xFF000000)),
                fillAlpha = 1f,
                stroke = null,
                strokeAlpha = 1f,
                strokeLineWidth = 0f,
                strokeLineCap = StrokeCap.Butt,
                strokeLineJoin = StrokeJoin.Miter,
                strokeLineMiter = 4f,
                pathFillType = PathFillType.NonZero,
            ) {
                // The first subpath starts with relative segments and arcs, then switches to
                // absolute lineTo calls at (2.8, 20.9), (2, 20) and (21.2, 3.3).
                moveTo(14.95f, 16.1f);
                lineToRelative(1.25f, -.95f);
                arcToRelative(.45f, .45f, 0f, false, true, .45f, -.05f);
                curveToRelative(1.256f, 0.59f, 2.446f, 1.31f, 3.55f, 2.15f);
                lineToRelative(-.95f, .75f);
                arcToRelative(18.993f, 18.993f, 0f, false, true, -2.45f, 1.9f);
                arcToRelative(1.1f, 1.1f, 0f, false, true, -.6f, .05f);
                arcToRelative(9.8f, 9.8f, 0f, false, true, -2.85f, -.85f);
                arcToRelative(18.748f, 18.748f, 0f, false, true, -4.5f, -3.45f);
                lineTo(2.8f, 20.9f);
                lineTo(2f, 20f);
                // After the pen reaches (21.2, 3.3), the relative steps (0.8, 0.9) and (-11.45,
                // 10) move it to (22, 4.2) and then to (10.55, 14.2).
                lineTo(21.2f, 3.3f);
                lineToRelative(.8f, .9f);
                lineToRelative(-11.45f, 10f);
                curveToRelative(0.7f, 0.745f, 1.53f, 1.355f, 2.45f, 1.8f);
                lineToRelative(.8f, .3f);
                arcToRelative(.95f, .95f, 0f, false, false, 1.15f, -.2f);
                close();
                // The second subpath starts a new closed shape and mixes absolute arcTo calls,
                // which take an end point in viewport coordinates, with arcToRelative calls, which
                // take an offset from the current point.
                moveTo(7.3f, 13.85f);
                arcToRelative(22.298f, 22.298f, 0f, false, true, -1.55f, -2.35f);
                arcTo(9.85f, 9.85f, 0f, false, true, 4.5f, 8.4f);
                arcToRelative(1.8f, 1.8f, 0f, false, true, .05f, -.65f);
                arcTo(24.25f, 24.25f, 0f, false, true, 7.4f, 4.5f);
                horizontalLineToRelative(.15f);
                arcToRelative(21.15f, 21.15f, 0f, false, true, 2.3f, 3.6f);
                arcToRelative(.45f, .45f, 0f, false, true, -.15f, .65f);
                lineToRelative(-1.15f, 1f);
                arcToRelative(.55f, .55f, 0f, false, false, -.2f, .6f);
                arcToRelative(11.9f, 11.9f, 0f, false, false, .8f, 1.9f);
                lineToRelative(-1.85f, 1.6f);
                close();
            }
        }.build()

        // Returns the cached value, which the assignment above set on the first read.
        return _PhoneOff!!
    }
