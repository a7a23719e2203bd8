/*
 * Produces the Watchface icon, building it on first access into a file-private cache and returning
 * the cached instance after that. It stacks two black paths. The first uses the default non-zero
 * fill and draws a small hub with thin hands. The second uses even-odd fill and draws a dial ring
 * with tick notches. autoMirror is false, so the dial keeps its orientation in right-to-left
 * layouts.
 */
package com.garmin.android.apps.icon.gdsicons.app

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathFillType
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.unit.dp
import androidx.documentfile.provider.a_2
import com.garmin.android.apps.icon.gdsicons.AppGroup
import paths.IconPathsPrimary
import paths.PathStarter

// Built on first access, then reused.
private var cachedImage: ImageVector? = null

val AppGroup.Watchface: ImageVector
    get() {
        cachedImage?.let {
            return it
        }

        val icon = ImageVector.Builder(
            name = "Watchface",
            defaultWidth = 24.dp, defaultHeight = 24.dp,
            viewportWidth = 24f, viewportHeight = 24f,
            autoMirror = false
        ).apply {
            addPath(
                pathData = a_2.c(12.194f, 10.847f, 3.941f, -3.541f).run {
                    lineToRelative(0.788f, 0.87f)
                    lineToRelative(-3.817f, 3.43f)
                    curveToRelative(0.041f, 0.123f, 0.07f, 0.253f, 0.07f, 0.394f)
                    // This absolute arc of radius 1.18 ends at (12, 13.177), 1.177 below the dial
                    // centre, and shapes part of the hub.
                    arcTo(1.18f, 1.18f, 0f, false, true, 12f, 13.177f)
                    curveToRelative(-0.299f, 0f, -0.573f, -0.114f, -0.781f, -0.299f)
                    // These three steps form a thin hand: 5.316 left and 3.068 down, a 0.294 by
                    // 0.51 jog across its width, then almost straight back. That leaves a strip
                    // about 0.59 units wide.
                    lineToRelative(-5.316f, 3.068f)
                    lineToRelative(-0.294f, -0.51f)
                    lineToRelative(5.28f, -3.047f)
                    arcToRelative(1.166f, 1.166f, 0f, false, true, -0.066f, -0.389f)
                    curveToRelative(0f, -0.018f, 0.003f, -0.034f, 0.006f, -0.05f)
                    arcToRelative(0.27f, 0.27f, 0f, false, false, 0.006f, -0.05f)
                    // A second hand: 2.711 left and 1.853 up, a 0.658 by 0.976 jog across, then
                    // 2.724 by 1.864 back toward the hub.
                    lineToRelative(-2.711f, -1.853f)
                    lineToRelative(0.658f, -0.976f)
                    lineToRelative(2.724f, 1.864f)
                    curveToRelative(0.153f, -0.07f, 0.317f, -0.112f, 0.494f, -0.112f)
                    curveToRelative(0.065f, 0f, 0.13f, 0.012f, 0.194f, 0.024f)
                    close()
                    // The last expression of run is the builder's node list, which addPath takes
                    // as pathData.
                    nodes
                },
                fill = SolidColor(Color.Black)
            )

            addPath(
                pathData = PathStarter.startPath(22f, 12f).run {
                    // This curve and the three reflective curves trace a full circle of radius 10
                    // around (12, 12). It goes from (22, 12) through (12, 22), (2, 12) and (12,
                    // 2), then back to the start.
                    curveToRelative(0f, 5.523f, -4.477f, 10f, -10f, 10f)
                    reflectiveCurveTo(2f, 17.523f, 2f, 12f)
                    reflectiveCurveTo(6.477f, 2f, 12f, 2f)
                    reflectiveCurveToRelative(10f, 4.477f, 10f, 10f)
                    IconPathsPrimary.addClosedSegment(this, 11.412f, 20.215f, 11.412f, 18.47f)
                    // Arcs of radius 8.237 keep the inner contour about 8.24 from the centre. At
                    // the bottom, top and left, explicit steps cut notches 1.176 wide and 1.744
                    // deep. For example, the bottom notch runs from y 20.214 up to 18.47.
                    horizontalLineToRelative(1.176f)
                    verticalLineToRelative(1.744f)
                    arcToRelative(8.237f, 8.237f, 0f, false, false, 7.627f, -7.627f)
                    com.google.firebase.c.i(this, 18.47f, 12.587f, -1.176f, 1.744f)
                    arcToRelative(8.237f, 8.237f, 0f, false, false, -7.627f, -7.627f)
                    lineTo(12.587f, 5.53f)
                    horizontalLineToRelative(-1.176f)
                    lineTo(11.411f, 3.785f)
                    arcToRelative(8.237f, 8.237f, 0f, false, false, -7.627f, 7.627f)
                    lineTo(5.53f, 11.412f)
                    verticalLineToRelative(1.176f)
                    lineTo(3.785f, 12.588f)
                    arcToRelative(8.237f, 8.237f, 0f, false, false, 7.627f, 7.627f)
                    // Under EvenOdd only the area between the outer circle and this inner contour
                    // is filled. The result is a ring whose notches reach inward, while the face
                    // inside stays empty.
                    close()
                    nodes
                },
                fill = SolidColor(Color.Black),
                fillAlpha = 1f,
                pathFillType = PathFillType.EvenOdd
            )
        }.build()

        return icon.also {
            cachedImage = it
        }
    }
