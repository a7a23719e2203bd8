/*
 * Builds a 24-by-24 vector icon on the first read of the AppGroup.StravaQomLabel extension
 * property and returns that cached ImageVector on every later read. The getter checks the private
 * stravaQomLabelIcon field. Only when that field is null does it build two solid black unstroked
 * paths with nonzero filling, store the result and return it. The first path draws three diamonds
 * and a notched outline. The second draws two ring glyphs, one with a tail, and a third glyph.
 */
package com.garmin.android.apps.icon.gdsicons.app

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathFillType.Companion.NonZero
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.StrokeCap.Companion.Butt
import androidx.compose.ui.graphics.StrokeJoin.Companion.Miter
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.ImageVector.Builder
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.dp
import com.garmin.android.apps.icon.gdsicons.AppGroup

/**
 * The receiver is never read, so all AppGroup values share the one cached icon.
 */
val AppGroup.StravaQomLabel: ImageVector
    get() {
        // A mutable top-level property cannot be smart-cast in Kotlin, so the non-null assertions
        // here and at the return follow the null check.
        if (stravaQomLabelIcon != null) {
            return stravaQomLabelIcon!!
        }
        // Setting autoMirror = true would make this icon draw flipped horizontally in a
        // right-to-left layout direction. Like StravaKomLabel and Sync, it is left false, so it
        // doesn't flip.
        stravaQomLabelIcon = Builder(
            name = "StravaQomLabel",
            defaultWidth = 24.dp,
            defaultHeight = 24.dp,
            viewportWidth = 24f,
            viewportHeight = 24f,
            autoMirror = false
        ).apply {
            path(
                fill = SolidColor(Color(0xFF000000)),
                fillAlpha = 1.0f,
                stroke = null,
                strokeAlpha = 1.0f,
                strokeLineWidth = 0.0f,
                strokeLineCap = Butt,
                strokeLineJoin = Miter,
                strokeLineMiter = 4.0f,
                pathFillType = NonZero
            ) {
                // From (6.442, 11.302) the steps reach (5.12, 9.875), (6.443, 8.448) and (7.767,
                // 9.875), giving a diamond about 2.65 wide and 2.85 tall; the next contour repeats
                // it centred at x 17.729.
                moveTo(6.442f, 11.302f)
                lineTo(5.12f, 9.875f)
                lineToRelative(1.323f, -1.427f)
                lineToRelative(1.324f, 1.427f)
                lineToRelative(-1.324f, 1.427f)
                close()
                moveTo(17.729f, 11.302f)
                lineTo(16.406f, 9.875f)
                lineTo(17.729f, 8.448f)
                lineTo(19.052f, 9.875f)
                lineTo(17.729f, 11.302f)
                close()
                // The middle diamond spans x 9.688 to 14.46 and y 7.342 to about 12.44, so it is
                // larger than the side ones.
                moveTo(12.07f, 12.44f)
                lineTo(9.688f, 9.875f)
                lineToRelative(2.382f, -2.533f)
                lineToRelative(2.39f, 2.572f)
                lineToRelative(-2.39f, 2.525f)
                close()
                // Each arc pair drops from y 2.0 to y 5.503 and climbs back, cutting a notch 6.57
                // wide. The notches centre at x 16.351 and 7.649, mirrored about x 12, and the
                // sides slant in from x 2.27 and 21.73 to a base 16.564 wide at y 14.973.
                moveTo(19.636f, 2.0f)
                arcToRelative(3.327f, 3.327f, 0.0f, false, true, -0.903f, 2.418f)
                arcToRelative(3.462f, 3.462f, 0.0f, false, true, -2.382f, 1.085f)
                arcToRelative(3.461f, 3.461f, 0.0f, false, true, -2.382f, -1.085f)
                arcTo(3.327f, 3.327f, 0.0f, false, true, 13.066f, 2.0f)
                horizontalLineToRelative(-2.132f)
                arcToRelative(3.327f, 3.327f, 0.0f, false, true, -0.903f, 2.418f)
                arcToRelative(3.462f, 3.462f, 0.0f, false, true, -2.382f, 1.085f)
                arcToRelative(3.462f, 3.462f, 0.0f, false, true, -2.382f, -1.085f)
                arcTo(3.327f, 3.327f, 0.0f, false, true, 4.364f, 2.0f)
                lineTo(2.27f, 2.0f)
                lineToRelative(1.448f, 12.973f)
                horizontalLineToRelative(16.564f)
                lineTo(21.73f, 2.0f)
                horizontalLineToRelative(-2.094f)
                close()
                // Tracing from (6.326, 21.243), the sweep-true arcs go round the ring to (8.206,
                // 20.111). A curve and a line then form a tail down to (8.157, 22.0), and the
                // contour runs 1.1 left along y 22.0 before cutting back up to its start.
                moveTo(6.326f, 21.243f)
                horizontalLineToRelative(-0.09f)
                arcToRelative(2.189f, 2.189f, 0.0f, false, true, -1.722f, -0.685f)
                arcToRelative(2.754f, 2.754f, 0.0f, false, true, -0.617f, -1.901f)
                arcToRelative(2.76f, 2.76f, 0.0f, false, true, 0.617f, -1.908f)
                arcToRelative(2.16f, 2.16f, 0.0f, false, true, 1.689f, -0.691f)
                arcToRelative(2.137f, 2.137f, 0.0f, false, true, 1.695f, 0.684f)
                curveToRelative(0.436f, 0.537f, 0.657f, 1.22f, 0.617f, 1.915f)
                arcToRelative(3.06f, 3.06f, 0.0f, false, true, -0.309f, 1.454f)
                curveToRelative(-0.203f, 0.398f, -0.528f, 0.72f, -0.926f, 0.916f)
                lineToRelative(0.877f, 0.973f)
                horizontalLineToRelative(-1.1f)
                lineToRelative(-0.73f, -0.757f)
                close()
                // This inner contour uses sweep false, so it winds opposite to the outer one and
                // the nonzero fill leaves it as a hole; the second ring below pairs its contours
                // the same way, and drawing either inner contour in the outer direction would fill
                // that ring solid.
                moveTo(6.203f, 16.996f)
                arcToRelative(0.916f, 0.916f, 0.0f, false, false, -0.818f, 0.434f)
                curveToRelative(-0.215f, 0.372f, -0.317f, 0.8f, -0.294f, 1.23f)
                curveToRelative(-0.025f, 0.43f, 0.075f, 0.857f, 0.287f, 1.229f)
                arcToRelative(0.93f, 0.93f, 0.0f, false, false, 0.825f, 0.428f)
                arcToRelative(0.916f, 0.916f, 0.0f, false, false, 0.821f, -0.434f)
                arcToRelative(2.19f, 2.19f, 0.0f, false, false, 0.29f, -1.223f)
                arcToRelative(2.213f, 2.213f, 0.0f, false, false, -0.29f, -1.23f)
                arcToRelative(0.93f, 0.93f, 0.0f, false, false, -0.821f, -0.434f)
                close()
                // The second ring's outer contour spans x 9.12 to 13.736 and y 16.058 to about
                // 21.25, and it closes back at its start.
                moveTo(11.426f, 16.058f)
                arcToRelative(2.136f, 2.136f, 0.0f, false, true, 1.692f, 0.69f)
                arcToRelative(2.78f, 2.78f, 0.0f, false, true, 0.618f, 1.909f)
                arcToRelative(2.77f, 2.77f, 0.0f, false, true, -0.618f, 1.901f)
                arcToRelative(2.16f, 2.16f, 0.0f, false, true, -1.692f, 0.691f)
                arcToRelative(2.137f, 2.137f, 0.0f, false, true, -1.688f, -0.69f)
                arcToRelative(2.77f, 2.77f, 0.0f, false, true, -0.618f, -1.902f)
                arcToRelative(2.776f, 2.776f, 0.0f, false, true, 0.618f, -1.908f)
                arcToRelative(2.137f, 2.137f, 0.0f, false, true, 1.689f, -0.691f)
                close()
                moveTo(11.426f, 16.996f)
                arcToRelative(0.917f, 0.917f, 0.0f, false, false, -0.815f, 0.434f)
                curveToRelative(-0.215f, 0.372f, -0.317f, 0.8f, -0.293f, 1.23f)
                arcToRelative(2.19f, 2.19f, 0.0f, false, false, 0.293f, 1.223f)
                arcToRelative(0.93f, 0.93f, 0.0f, false, false, 0.815f, 0.431f)
                arcToRelative(0.917f, 0.917f, 0.0f, false, false, 0.825f, -0.434f)
                curveToRelative(0.212f, -0.37f, 0.313f, -0.796f, 0.29f, -1.223f)
                arcToRelative(2.213f, 2.213f, 0.0f, false, false, -0.29f, -1.23f)
                arcToRelative(0.931f, 0.931f, 0.0f, false, false, -0.825f, -0.431f)
                close()
                // This glyph spans x 14.59 to 19.568, with sides 5.004 tall reaching down to y
                // 21.152, and its middle notch dips to y 18.826.
                moveTo(14.59f, 16.148f)
                horizontalLineToRelative(1.467f)
                lineToRelative(1.02f, 2.678f)
                lineToRelative(1.024f, -2.678f)
                horizontalLineToRelative(1.467f)
                verticalLineToRelative(5.004f)
                horizontalLineToRelative(-1.09f)
                verticalLineToRelative(-3.659f)
                lineToRelative(-1.031f, 2.696f)
                horizontalLineToRelative(-0.732f)
                lineToRelative(-1.028f, -2.696f)
                verticalLineToRelative(3.66f)
                lineTo(14.59f, 21.153f)
                verticalLineToRelative(-5.005f)
                close()
            }
        }
        .build()
        return stravaQomLabelIcon!!
    }

/**
 * Assigned only by the getter above and never cleared, so every later read reuses the first built
 * icon.
 */
@Suppress("ObjectPropertyName", "ObjectPropertyNaming")
private var stravaQomLabelIcon: ImageVector? = null
