/*
 * Builds a 24 by 24 dp Compose vector icon the first time the AppGroup extension property is read,
 * and returns that same ImageVector on every later read. The getter checks a private file-level
 * cache. Only when the cache is null does it run the Builder with two filled paths, store the
 * result, and return it. Both paths use an opaque fill and no stroke, so the cap, join and miter
 * arguments have no visible effect. Because autoMirror is true, Compose flips the drawing
 * horizontally in right-to-left layouts.
 */
package com.garmin.android.apps.icon.gdsicons.app

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.StrokeCap.Companion.Butt
import androidx.compose.ui.graphics.StrokeJoin.Companion.Miter
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.ImageVector.Builder
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.dp

import com.garmin.android.apps.icon.gdsicons.AppGroup

/**
 * Holds the built vector; null until AudioPrompts is first read, then the one instance handed to
 * every caller.
 */
private var _audioPrompts: ImageVector? = null

/**
 * Return an [ImageVector] definition of a 'Audio Prompts' icon of size [dp.24].
 */
val AppGroup.AudioPrompts: ImageVector
    get() {
        // Fast path after the first build; the !! is needed because Kotlin cannot smart-cast a
        // mutable top-level var to non-null after a null check.
        if (_audioPrompts != null) {
            return _audioPrompts!!
        }
        // The viewport matches the default size, so one viewport unit is one dp at 24 dp and
        // 21.437 lands 21.437 dp from the left edge.
        _audioPrompts = Builder(name = "AudioPrompts", defaultWidth = 24.0.dp, defaultHeight =
                24.0.dp, viewportWidth = 24.0f, viewportHeight = 24.0f, autoMirror =
                true).apply {
            // Fill shadow: #ff000000, Fill brush: #ff000000
            path(fill = SolidColor(Color(0xff000000)), stroke = null,
                    strokeLineCap = Butt, strokeLineJoin = Miter, strokeLineMiter = 4.0f) {
                // A path starts at the origin, so this relative move equals an absolute move to
                // (21.437, 15.865).
                moveToRelative(21.437f, 15.865f)
                lineToRelative(0.036f, -0.12f)
                curveToRelative(0.347f, -1.095f, 0.527f, -2.202f, 0.527f, -3.28f)
                curveTo(22.0f, 6.694f, 17.515f, 2.0f, 12.0f, 2.0f)
                // The first control point is implied: the previous second control (17.515, 2.0) is
                // mirrored through the current point (12.0, 2.0), giving (6.485, 2.0), so the two
                // halves of the top arch meet without a kink.
                reflectiveCurveTo(2.0f, 6.694f, 2.0f, 12.465f)
                curveToRelative(0.0f, 1.095f, 0.174f, 2.203f, 0.521f, 3.293f)
                lineToRelative(0.036f, 0.12f)
                lineToRelative(-0.06f, 0.113f)
                arcToRelative(3.928f, 3.928f, 0.0f, false, false, -0.311f, 3.09f)
                curveToRelative(0.61f, 1.921f, 2.545f, 3.005f, 4.4f, 2.478f)
                lineToRelative(0.204f, -0.06f)
                lineToRelative(0.126f, 0.174f)
                arcToRelative(0.73f, 0.73f, 0.0f, false, false, 0.844f, 0.287f)
                curveToRelative(0.402f, -0.138f, 0.623f, -0.599f, 0.486f, -1.03f)
                lineToRelative(-2.264f, -7.148f)
                arcToRelative(0.799f, 0.799f, 0.0f, false, false, -0.395f, -0.473f)
                arcToRelative(0.708f, 0.708f, 0.0f, false, false, -0.563f, -0.036f)
                curveToRelative(-0.317f, 0.108f, -0.527f, 0.42f, -0.527f, 0.778f)
                verticalLineToRelative(0.204f)
                lineToRelative(-0.186f, 0.078f)
                curveToRelative(-0.042f, 0.012f, -0.083f, 0.036f, -0.125f, 0.06f)
                arcToRelative(2.06f, 2.06f, 0.0f, false, false, -0.033f, 0.019f)
                curveToRelative(-0.03f, 0.017f, -0.057f, 0.033f, -0.087f, 0.046f)
                lineToRelative(-0.353f, 0.18f)
                lineToRelative(-0.078f, -0.39f)
                arcToRelative(9.483f, 9.483f, 0.0f, false, true, -0.18f, -1.783f)
                // The path turns back along the inner edge and ends at (12.0, 3.55), which is 1.55
                // units below the outer top at (12.0, 2.0); that gap is the band's thickness
                // there.
                curveTo(3.455f, 7.55f, 7.287f, 3.55f, 12.0f, 3.55f)
                // The same mirroring in relative form: (7.287, 3.55) reflected through (12.0,
                // 3.55) gives (16.713, 3.55), and the end point is (20.545, 12.464).
                reflectiveCurveToRelative(8.545f, 3.999f, 8.545f, 8.914f)
                curveToRelative(0.0f, 0.55f, -0.06f, 1.12f, -0.192f, 1.778f)
                lineToRelative(-0.078f, 0.39f)
                lineToRelative(-0.353f, -0.174f)
                arcToRelative(1.047f, 1.047f, 0.0f, false, true, -0.087f, -0.047f)
                lineToRelative(-0.033f, -0.02f)
                arcToRelative(0.616f, 0.616f, 0.0f, false, false, -0.126f, -0.066f)
                lineToRelative(-0.185f, -0.077f)
                verticalLineToRelative(-0.204f)
                arcToRelative(0.816f, 0.816f, 0.0f, false, false, -0.527f, -0.778f)
                arcToRelative(0.678f, 0.678f, 0.0f, false, false, -0.557f, 0.036f)
                arcToRelative(0.779f, 0.779f, 0.0f, false, false, -0.395f, 0.473f)
                lineToRelative(-2.264f, 7.148f)
                curveToRelative(-0.137f, 0.425f, 0.084f, 0.886f, 0.486f, 1.03f)
                arcToRelative(0.728f, 0.728f, 0.0f, false, false, 0.844f, -0.288f)
                lineToRelative(0.126f, -0.173f)
                lineToRelative(0.203f, 0.06f)
                curveToRelative(1.863f, 0.533f, 3.79f, -0.557f, 4.401f, -2.479f)
                arcToRelative(3.895f, 3.895f, 0.0f, false, false, -0.317f, -3.095f)
                lineToRelative(-0.054f, -0.114f)
                close()
            }
            // Fill shadow: #ff000000, Fill brush: #ff000000
            path(fill = SolidColor(Color(0xff000000)), stroke = null,
                    strokeLineCap = Butt, strokeLineJoin = Miter, strokeLineMiter = 4.0f) {
                // Each path() block begins at the origin again, so this relative move is
                // effectively absolute.
                moveToRelative(9.815f, 19.206f)
                lineToRelative(0.023f, -0.042f)
                arcToRelative(3.83f, 3.83f, 0.0f, false, false, 0.258f, -2.97f)
                arcToRelative(3.879f, 3.879f, 0.0f, false, false, -2.024f, -2.328f)
                lineToRelative(-0.485f, 1.005f)
                curveToRelative(0.7f, 0.342f, 1.21f, 0.928f, 1.443f, 1.665f)
                curveToRelative(0.233f, 0.736f, 0.144f, 1.502f, -0.222f, 2.185f)
                lineToRelative(0.976f, 0.539f)
                curveToRelative(0.01f, -0.015f, 0.018f, -0.032f, 0.027f, -0.048f)
                lineToRelative(0.004f, -0.006f)
                close()
                // This second subpath starts with an absolute move and does not overlap the first,
                // so under the default non-zero rule both are painted.
                moveTo(14.024f, 19.164f)
                arcToRelative(0.416f, 0.416f, 0.0f, false, true, 0.023f, 0.042f)
                lineToRelative(0.004f, 0.006f)
                lineToRelative(0.027f, 0.048f)
                lineToRelative(0.976f, -0.539f)
                curveToRelative(-0.366f, -0.683f, -0.455f, -1.449f, -0.222f, -2.185f)
                arcToRelative(2.76f, 2.76f, 0.0f, false, true, 1.443f, -1.665f)
                lineToRelative(-0.485f, -1.005f)
                arcToRelative(3.878f, 3.878f, 0.0f, false, false, -2.024f, 2.329f)
                arcToRelative(3.855f, 3.855f, 0.0f, false, false, 0.258f, 2.97f)
                close()
            }
        }
        .build()
        return _audioPrompts!!
    }
