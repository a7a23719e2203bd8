/*
 * Lazily builds and caches a 24 by 24 dp black vector image, exposed as an extension property on
 * FeaturesGroup. The first read finds the private file-level cache empty, runs
 * ImageVector.Builder, stores the result and returns it. Every later read returns that same
 * instance without rebuilding. Two path blocks are drawn in order, both with NonZero filling and
 * zero stroke width, so only their fills show.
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

/**
 * Holds the built image once the getter has run; null means it has not been built yet.
 */
private var dogTrackOffIcon: ImageVector? = null

val FeaturesGroup.DogTrackOff: ImageVector
    get() {
        // Returning the cached value skips the builder, which would otherwise allocate a fresh
        // ImageVector on every access.
        if (dogTrackOffIcon != null) {
            return dogTrackOffIcon!!
        }
        // The viewport equals the default size (24 units over 24 dp), so the coordinates below
        // read directly as dp at default size; drawn at 48 dp, every coordinate doubles.
        dogTrackOffIcon = ImageVector.Builder(name = "DogTrackOff", defaultWidth = 24f.dp, defaultHeight =
                24f.dp, viewportWidth = 24f, viewportHeight = 24f).apply {
            // The fill is opaque black (alpha byte FF). With strokeLineWidth 0, the cap, join and
            // miter settings have no visible effect. This path holds three closed contours; under
            // NonZero, overlapping contours wound the same way stay filled rather than cutting
            // holes.
            path(
                fill = SolidColor(Color(0xFF000000)),
                fillAlpha = 1f,
                strokeAlpha = 1f,
                strokeLineWidth = 0f,
                strokeLineCap = StrokeCap.Butt,
                strokeLineJoin = StrokeJoin.Miter,
                strokeLineMiter = 4f,
                pathFillType = PathFillType.NonZero
            ) {
                // Most steps are relative, so each one offsets from the previous end point; for
                // example, the next line ends at (19.5 + 1.8, 6.6 + 0.85) = (21.3, 7.45).
                moveTo(19.5f, 6.6f)
                lineToRelative(1.8f, 0.85f)
                curveToRelative(0.15f, 0.1f, 0.25f, 0.35f, 0.15f, 0.6f)
                lineTo(20.4f, 9.5f)
                horizontalLineToRelative(-3.35f)
                curveToRelative(-0.35f, 0.0f, -0.7f, -0.1f, -1.0f, -0.25f)
                lineToRelative(-0.75f, 0.65f)
                lineToRelative(0.15f, 0.05f)
                lineToRelative(2.0f, 1.05f)
                lineToRelative(-0.45f, 1.95f)
                lineToRelative(0.95f, 3.05f)
                lineToRelative(-3.55f, 1.65f)
                lineToRelative(0.15f, -1.15f)
                lineToRelative(1.95f, -1.05f)
                lineToRelative(-0.95f, -0.95f)
                lineToRelative(-5.1f, -0.4f)
                lineToRelative(-0.7f, 0.6f)
                lineToRelative(0.25f, 0.25f)
                lineToRelative(-1.05f, 2.0f)
                lineToRelative(1.5f, 2.05f)
                horizontalLineToRelative(-1.1f)
                lineTo(7.2f, 17.0f)
                lineToRelative(0.05f, -0.05f)
                lineToRelative(-2.75f, 2.4f)
                verticalLineToRelative(0.15f)
                lineToRelative(-0.15f, -0.05f)
                // From (2.8, 20.8) the next relative step reaches (2.0, 19.9). Together they form
                // the lower end of a diagonal band that rises to (21.2, 3.2) and then (22.0, 4.1).
                lineTo(2.8f, 20.8f)
                lineToRelative(-0.8f, -0.9f)
                lineToRelative(1.45f, -1.25f)
                lineToRelative(1.05f, -0.95f)
                lineTo(8.75f, 14.0f)
                lineTo(14.0f, 9.4f)
                lineToRelative(0.95f, -0.8f)
                lineToRelative(3.9f, -3.35f)
                lineTo(21.2f, 3.2f)
                lineToRelative(0.8f, 0.9f)
                lineToRelative(-2.55f, 2.25f)
                curveToRelative(0.0f, 0.02f, 0.009f, 0.05f, 0.019f, 0.085f)
                arcToRelative(0.604f, 0.604f, 0f, false, true, 0.031f, 0.165f)
                close()
                // After close(), moveTo starts a separate contour at (13.85, 8.0) with no
                // connecting edge.
                moveTo(13.85f, 8.0f)
                lineToRelative(3.95f, -3.45f)
                curveToRelative(-0.067f, -0.016f, -0.133f, -0.039f, -0.2f, -0.06f)
                arcToRelative(1.298f, 1.298f, 0f, false, false, -0.4f, -0.09f)
                lineToRelative(-1.5f, -0.25f)
                lineToRelative(-2.65f, 2.65f)
                lineToRelative(0.55f, 1.1f)
                lineToRelative(0.25f, 0.1f)
                close()
                // The relative steps of this left-hand contour return exactly to its start; for x,
                // 12.25 - 9.05 - 0.15 = 3.05. So close() adds no visible edge.
                moveTo(3.05f, 16.05f)
                lineTo(5.05f, 13.95f)
                lineTo(5.5f, 11.0f)
                lineToRelative(-3.0f, -4.0f)
                lineToRelative(0.45f, -1.05f)
                lineToRelative(4.1f, 4.1f)
                lineToRelative(5.2f, -0.65f)
                lineToRelative(-9.05f, 7.85f)
                lineToRelative(-0.15f, -1.2f)
                close()
            }
            // This second path uses the same paint and adds two small closed quadrilaterals near x
            // 14 to 15.6 and y 15 to 19.5. Because it is drawn after the first path, it paints
            // over it wherever they overlap.
            path(
                fill = SolidColor(Color(0xFF000000)),
                fillAlpha = 1f,
                strokeAlpha = 1f,
                strokeLineWidth = 0f,
                strokeLineCap = StrokeCap.Butt,
                strokeLineJoin = StrokeJoin.Miter,
                strokeLineMiter = 4f,
                pathFillType = PathFillType.NonZero
            ) {
                moveTo(15.4f, 15.1f)
                lineTo(14.0f, 15.0f)
                lineToRelative(0.15f, 0.75f)
                lineToRelative(1.25f, -0.35f)
                verticalLineToRelative(-0.3f)
                close()
                moveTo(14.65f, 19.5f)
                lineTo(15.5f, 19.3f)
                lineTo(15.6f, 18.0f)
                lineTo(14.55f, 18.4f)
                // This lineTo already lands on the start point (14.65, 19.5), so the following
                // close() adds a zero-length edge.
                lineTo(14.65f, 19.5f)
                close()
            }
        }.build()
        // The assertion holds because the cache was assigned just above, in this same call.
        return dogTrackOffIcon!!
    }
