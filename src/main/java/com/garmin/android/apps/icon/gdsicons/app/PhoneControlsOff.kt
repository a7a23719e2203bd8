/*
 * Lazily builds and caches a 24 by 24 dp icon from two filled paths, exposed as an AppGroup
 * extension property. The first is a long diagonal band with curved pieces, drawn with even-odd
 * fill. The second holds three closed sub-paths drawn with non-zero fill. Both are added to the
 * same ImageVector in that order, and each mixes builder commands with helper calls that receive
 * the builder directly.
 */
package com.garmin.android.apps.icon.gdsicons.app

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathFillType.Companion.EvenOdd
import androidx.compose.ui.graphics.PathFillType.Companion.NonZero
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.StrokeJoin
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.PathBuilder
import androidx.compose.ui.unit.dp
import com.garmin.android.apps.icon.gdsicons.AppGroup
import paths.IconPathsSecondary
import paths.PathNodes
import paths.PathStarter
import shapes.VectorPathsKt

private var phoneControlsOff: ImageVector? = null

public val AppGroup.PhoneControlsOff: ImageVector
    get() {
        val current = phoneControlsOff

        if (current != null) {
            return current
        }

        val image = ImageVector.Builder(name = "PhoneControlsOff", defaultWidth = 24.dp,
                defaultHeight = 24.dp, viewportWidth = 24f, viewportHeight = 24f).apply {
            // Relative commands add to the current point. From (14.427, 16.1), the first curves
            // end at (15.675, 15.15), then (16.075, 15.05), then (19.618, 17.2).
            val slashPath = PathStarter.start(14.427f, 16.1f).apply {
                curveToRelative(0.35f, -0.25f, 0.949f, -0.7f, 1.248f, -0.95f)
                curveToRelative(0.05f, -0.1f, 0.3f, -0.15f, 0.4f, -0.1f)
                curveToRelative(1.247f, 0.6f, 2.345f, 1.25f, 3.543f, 2.15f)
                verticalLineToRelative(0.05f)
                curveToRelative(-0.1f, 0.075f, -0.287f, 0.225f, -0.474f, 0.375f)
                // The reflective curve's first control point mirrors the previous curve's second
                // control point about the current point. Here that places it at (-0.187, 0.15)
                // from the current point.
                reflectiveCurveToRelative(-0.375f, 0.3f, -0.474f, 0.375f)
                curveToRelative(-0.213f, 0.175f, -0.41f, 0.344f, -0.6f, 0.508f)
                curveToRelative(-0.573f, 0.492f, -1.097f, 0.942f, -1.846f, 1.392f)
                curveToRelative(-0.16f, 0.08f, -0.383f, 0.064f, -0.517f, 0.055f)
                // A small arc of radius 1.033 whose chord is only about 0.082 long, so it bends
                // very little. With both flags false, the short arc in the negative-angle
                // direction is chosen.
                arcToRelative(1.033f, 1.033f, 0.0f, false, false, -0.082f, -0.005f)
                curveToRelative(-0.948f, -0.15f, -2.046f, -0.4f, -2.845f, -0.85f)
                curveToRelative(-1.497f, -0.85f, -2.844f, -1.9f, -4.042f, -3.05f)
                // These straight runs form the long band. They go from (8.738, 16.05) down to
                // (2.798, 21.25), across to (2.0, 20.35), then up through (7.94, 15.2), (12.58,
                // 11.1) and (17.871, 6.5) to (21.165, 3.65), and across to (21.964, 4.55).
                lineToRelative(-5.94f, 5.2f)
                lineToRelative(-0.798f, -0.9f)
                lineToRelative(5.94f, -5.15f)
                lineToRelative(4.64f, -4.1f)
                lineToRelative(5.291f, -4.6f)
                lineToRelative(3.294f, -2.85f)
                lineToRelative(0.799f, 0.9f)
                // Turns back from (21.964, 4.55) to (16.574, 9.3), after which the absolute lineTo
                // jumps to (18.52, 11.0).
                lineToRelative(-5.39f, 4.75f)
                lineTo(18.52f, 11.0f)
                VectorPathsKt.addRelativeSegments(this, -3.045f, 2.5f, -0.449f, -2.85f)
                lineToRelative(-4.541f, 3.95f)
                curveToRelative(0.598f, 0.55f, 1.247f, 1.0f, 2.046f, 1.4f)
                curveToRelative(0.15f, 0.1f, 0.599f, 0.25f, 0.748f, 0.3f)
                lineToRelative(0.027f, 0.008f)
                curveToRelative(0.338f, 0.097f, 0.635f, 0.182f, 1.121f, -0.208f)
                PathNodes.addSmoothNode(this, 15.975f, 10.0f, 1.9f)
            }
            // finishWithTwoPoints returns the path data, so it has to run after every other
            // command on slashPath.
            addPath(pathData = IconPathsSecondary.finishWithTwoPoints(slashPath, 1.098f, -0.9f, -1.098f,
                    -1.0f), pathFillType = EvenOdd, name = "", fill = SolidColor(Color(0xFF000000)),
                    fillAlpha = 1.0f, stroke = null, strokeAlpha = 1.0f, strokeLineWidth = 0.0f,
                    strokeLineCap = StrokeCap.Butt, strokeLineJoin = StrokeJoin.Miter,
                    strokeLineMiter = 4.0f)
            // A fresh PathBuilder starts at the origin, so the leading moveToRelative lands on
            // (16.274, 6.35), just as an absolute move would.
            val handsetPath = PathBuilder().apply {
                moveToRelative(16.274f, 6.35f)
                lineToRelative(-0.3f, -0.2f)
                verticalLineToRelative(0.45f)
                lineToRelative(-0.998f, 0.85f)
                // After (15.974, 6.15), (15.974, 6.6) and (14.976, 7.45), this absolute line rises
                // straight to (14.976, 4.5).
                lineTo(14.976f, 4.5f)
                horizontalLineToRelative(0.45f)
                VectorPathsKt.addRelativeSegments(this, 1.497f, 1.25f, -0.65f, 0.6f)
                moveTo(13.08f, 6.25f)
                lineTo(14.727f, 7.7f)
                lineTo(14.028f, 8.3f)
                // The last pair passed here matches this sub-path's start at (13.08, 6.25).
                IconPathsSecondary.appendClosingLines(this, 12.481f, 6.95f, 13.08f, 6.25f)
                // Third sub-path; close() returns it to (5.244, 11.5).
                moveTo(5.244f, 11.5f)
                curveToRelative(0.55f, 1.0f, 1.198f, 1.9f, 1.897f, 2.8f)
                lineToRelative(1.796f, -1.55f)
                curveToRelative(-0.449f, -0.75f, -0.798f, -1.55f, -1.098f, -2.4f)
                curveToRelative(-0.1f, -0.25f, 0.0f, -0.45f, 0.2f, -0.6f)
                lineToRelative(0.574f, -0.5f)
                lineToRelative(0.574f, -0.5f)
                curveToRelative(0.25f, -0.2f, 0.25f, -0.4f, 0.15f, -0.65f)
                curveToRelative(-0.65f, -1.25f, -1.348f, -2.45f, -2.196f, -3.55f)
                horizontalLineToRelative(-0.25f)
                curveToRelative(-1.098f, 1.0f, -2.795f, 3.05f, -2.845f, 3.25f)
                curveToRelative(-0.05f, 0.05f, -0.05f, 0.25f, -0.05f, 0.6f)
                curveToRelative(0.25f, 1.15f, 0.65f, 2.1f, 1.248f, 3.1f)
                close()
            }
            // Non-zero fill here, so where this path's loops overlap and wind the same way, the
            // area stays filled rather than cancelling.
            addPath(pathData = handsetPath.nodes, pathFillType = NonZero, name = "", fill =
                    SolidColor(Color(0xFF000000)), fillAlpha = 1.0f, stroke = null, strokeAlpha =
                    1.0f, strokeLineWidth = 0.0f, strokeLineCap = StrokeCap.Butt, strokeLineJoin =
                    StrokeJoin.Miter, strokeLineMiter = 4.0f)
        }.build()

        phoneControlsOff = image

        return image
    }
