/*
 * Builds a 24×24 dp glyph made of a long curved outline and an angular arrow, drawn as one
 * even-odd filled path, and caches it in a private top-level field. The getter returns the cached
 * vector if it is set. Otherwise it starts a path at an absolute point, extends it mostly with
 * relative curves and arcs, and anchors the arrow with an absolute line. It then passes the
 * builder to IconPathsSecondary.finishPath to get the node list, adds that to the Builder, and
 * stores the built result.
 */
package com.garmin.android.apps.icon.gdsicons.app

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathFillType
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.StrokeJoin
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.ImageVector.Builder
import androidx.compose.ui.unit.dp
import com.garmin.android.apps.icon.gdsicons.AppGroup
import paths.IconPathsPrimary
import paths.IconPathsSecondary
import paths.PathStarter

public val AppGroup.incomingCall: ImageVector
    get() {
        // Only the first read builds the vector, and later reads return the stored instance.
        if (_incomingCall != null) {
            return _incomingCall!!
        }
        _incomingCall = Builder(name = "IncomingCall", defaultWidth = 24.0.dp, defaultHeight =
                24.0.dp, viewportWidth = 24.0f, viewportHeight = 24.0f, autoMirror =
                true).apply {
            // Nearly every command below is relative, so each offset counts from the end of the
            // previous segment. Changing one value shifts every later point up to the next
            // absolute command.
            val pathBuilder = PathStarter.startAt(17.446f, 15.611f).apply {
                arcToRelative(0.465f, 0.465f, 0.0f, false, false, -0.179f, -0.038f)
                curveToRelative(-0.006f, 0.0f, -0.012f, -0.006f, -0.019f, -0.006f)
                curveToRelative(-0.013f, 0.0f, -0.019f, 0.006f, -0.032f, 0.006f)
                arcToRelative(0.372f, 0.372f, 0.0f, false, false, -0.121f, 0.02f)
                curveToRelative(-0.02f, 0.006f, -0.038f, 0.006f, -0.051f, 0.012f)
                arcToRelative(0.364f, 0.364f, 0.0f, false, false, -0.14f, 0.07f)
                curveToRelative(-0.358f, 0.326f, -1.176f, 0.869f, -1.623f, 1.246f)
                curveToRelative(-0.083f, 0.064f, -0.166f, 0.115f, -0.242f, 0.166f)
                arcToRelative(0.675f, 0.675f, 0.0f, false, false, -0.07f, 0.038f)
                curveToRelative(-0.052f, 0.026f, -0.096f, 0.051f, -0.148f, 0.07f)
                arcToRelative(0.36f, 0.36f, 0.0f, false, true, -0.076f, 0.026f)
                lineToRelative(-0.122f, 0.038f)
                curveToRelative(-0.025f, 0.006f, -0.05f, 0.013f, -0.076f, 0.013f)
                curveToRelative(-0.039f, 0.006f, -0.07f, 0.013f, -0.109f, 0.013f)
                horizontalLineToRelative(-0.057f)
                arcToRelative(0.852f, 0.852f, 0.0f, false, true, -0.256f, -0.039f)
                curveToRelative(-0.012f, -0.006f, -0.025f, -0.006f, -0.038f, -0.012f)
                curveToRelative(-0.09f, -0.026f, -0.172f, -0.058f, -0.262f, -0.09f)
                curveToRelative(-0.204f, -0.076f, -0.792f, -0.287f, -0.99f, -0.377f)
                // A long sweep ending 5.959 left of and 7.223 above its start, since negative y
                // moves up in this viewport.
                curveToRelative(-3.078f, -1.507f, -4.905f, -4.042f, -5.959f, -7.223f)
                curveToRelative(-0.102f, -0.313f, -0.012f, -0.568f, 0.237f, -0.786f)
                curveToRelative(0.485f, -0.421f, 0.951f, -0.862f, 1.45f, -1.27f)
                curveToRelative(0.3f, -0.25f, 0.344f, -0.48f, 0.165f, -0.824f)
                curveToRelative(-0.836f, -1.59f, -1.705f, -3.155f, -2.835f, -4.56f)
                horizontalLineToRelative(-0.179f)
                curveToRelative(-1.405f, 1.283f, -3.557f, 3.863f, -3.66f, 4.138f)
                curveToRelative(-0.057f, 0.16f, -0.063f, 0.377f, -0.044f, 0.85f)
                curveToRelative(0.3f, 1.481f, 0.792f, 2.65f, 1.545f, 3.96f)
                // The long return stroke, ending 9.695 right of and 9.707 below its start.
                curveToRelative(2.357f, 4.106f, 5.525f, 7.414f, 9.695f, 9.707f)
                curveToRelative(1.048f, 0.575f, 2.46f, 0.894f, 3.628f, 1.105f)
                arcToRelative(1.687f, 1.687f, 0.0f, false, false, 0.204f, 0.025f)
                curveToRelative(0.051f, 0.007f, 0.102f, 0.007f, 0.153f, 0.007f)
                horizontalLineToRelative(0.026f)
                curveToRelative(0.038f, 0.0f, 0.077f, -0.007f, 0.115f, -0.007f)
                curveToRelative(0.026f, 0.0f, 0.051f, 0.0f, 0.077f, -0.006f)
                arcToRelative(0.897f, 0.897f, 0.0f, false, false, 0.198f, -0.057f)
                curveToRelative(1.277f, -0.741f, 2.037f, -1.508f, 3.161f, -2.402f)
                curveToRelative(0.236f, -0.191f, 0.97f, -0.74f, 1.188f, -0.951f)
                verticalLineToRelative(-0.09f)
                // This arc has radius 25.188 over a chord of about 5.33 (offset -4.554, -2.772).
                // The radius is far larger than half the chord, so the arc bulges only slightly.
                arcToRelative(25.188f, 25.188f, 0.0f, false, false, -4.554f, -2.772f)
                IconPathsPrimary.continuePath(this, 20.148f, 7.705f, 17.331f, 7.839f)
                // This lineTo is absolute, so the arrow starts at (20.34, 4.83) wherever the
                // relative outline before it ended.
                lineTo(20.34f, 4.83f)
                // The relative steps pass through (19.075, 3.565), (16.073, 6.573), (16.207,
                // 3.757) and (14.419, 3.674), ending at (14.132, 9.779). Together they give a
                // diagonal shaft from upper right toward lower left.
                lineToRelative(-1.265f, -1.265f)
                lineToRelative(-3.002f, 3.008f)
                lineToRelative(0.134f, -2.816f)
                lineToRelative(-1.788f, -0.083f)
                lineToRelative(-0.287f, 6.105f)
            }
            // The node list comes from IconPathsSecondary.finishPath, called on the builder with
            // four extra values, not from pathBuilder.nodes directly. The even-odd rule and opaque
            // black fill match the other glyphs.
            addPath(pathData = IconPathsSecondary.finishPath(pathBuilder, 6.105f, -0.287f, -0.09f, -1.788f),
                    pathFillType = PathFillType.EvenOdd, name = "",
                    fill = SolidColor(Color(0xFF000000)), fillAlpha = 1.0f, stroke = null,
                    strokeAlpha = 1.0f, strokeLineWidth = 0.0f, strokeLineCap = StrokeCap.Butt,
                    strokeLineJoin = StrokeJoin.Miter, strokeLineMiter = 4.0f)
        }
        .build()
        return _incomingCall!!
    }
/**
 * Stays null until the first read of incomingCall, and only that getter assigns it.
 */
private var `_incomingCall`: ImageVector? = null
