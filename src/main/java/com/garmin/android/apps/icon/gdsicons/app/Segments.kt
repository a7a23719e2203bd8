/*
 * Lazily builds and caches a 24×24 black icon drawn as one even-odd path: radius-2 circles joined
 * by straight segments into a single closed outline. The getter returns the instance held in the
 * file-private var when there is one. Otherwise it builds the ImageVector once and stores it for
 * later reads.
 */
package com.garmin.android.apps.icon.gdsicons.app

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathFillType
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.unit.dp

import com.garmin.android.apps.icon.gdsicons.AppGroup

import paths.PathStarter

// Built once on first access, then reused.
private var segmentsIcon: ImageVector? = null

val AppGroup.Segments: ImageVector
    get() {
        val cached = segmentsIcon
        // Returns the icon built by an earlier read.
        if (cached != null) return cached

        val created = ImageVector.Builder(
            name = "Segments",
            defaultWidth = 24.dp,
            defaultHeight = 24.dp,
            viewportWidth = 24f,
            viewportHeight = 24f,
            autoMirror = true
        ).apply {
            addPath(
                pathData = PathStarter.startPath(19.5f, 9.0f).apply {
 // A large arc of radius 2 runs from the start (19.5, 9) to (17.997, 8.32), tracing most of a
 // circle before the outline leaves along a connecting line.
 arcToRelative(2.0f, 2.0f, 0.0f, true, false, -1.503f, -0.68f)
 lineToRelative(-2.94f, 4.703f)
 arcToRelative(2.018f, 2.018f, 0.0f, false, false, -0.964f, 0.087f)
 lineTo(10.983f, 10.0f)
 // Each large radius-2 arc wraps around a joint of the zigzag, while the lineTo and lineToRelative
 // calls between arcs form the edges of the connecting strokes.
 arcToRelative(2.0f, 2.0f, 0.0f, true, false, -3.254f, 0.298f)
 lineTo(4.777f, 15.02f)
 arcToRelative(2.0f, 2.0f, 0.0f, true, false, 1.225f, 0.661f)
 lineToRelative(2.94f, -4.703f)
 arcToRelative(2.018f, 2.018f, 0.0f, false, false, 0.964f, -0.087f)
 lineToRelative(3.11f, 3.11f)
 arcToRelative(2.0f, 2.0f, 0.0f, true, false, 3.254f, -0.298f)
 lineToRelative(2.951f, -4.721f)
 // The last short curve returns to near the start point, and close() then seals the outline into
 // one shape.
 curveToRelative(0.091f, 0.012f, 0.184f, 0.019f, 0.278f, 0.019f)
 close()
}.nodes,
                fill = SolidColor(Color(0xFF000000)),
                pathFillType = PathFillType.EvenOdd
            )
        }.build()

        // Caches the built icon so the null check above returns it next time.
        segmentsIcon = created
        return created
    }
