/*
 * Builds a 24 by 24 vector icon from one path of many closed subpaths and exposes it as an
 * extension property on AppGroup. The first subpath is a right half-disc with a cut-out shape.
 * Four small circles sit inside it, and separate panels lie to the left of x 11.471. The path uses
 * even-odd filling, so the circles, drawn inside the half-disc outline, stay unpainted. The first
 * read builds and caches the ImageVector in a file-private variable, and later reads return it.
 */
package com.garmin.android.apps.icon.gdsicons.app

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathFillType
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.StrokeJoin
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.PathBuilder
import androidx.compose.ui.unit.dp
import com.garmin.android.apps.icon.gdsicons.AppGroup

/**
 * Holds the icon after its first build. It is null before that and shared across every AppGroup
 * receiver.
 */
private var setTimeWithGpsImageVector: ImageVector? = null

public val AppGroup.SetTimeWithGps: ImageVector
    get() {
        // Returns the stored vector so later reads skip parsing the path.
        if (setTimeWithGpsImageVector != null) {
            return setTimeWithGpsImageVector!!
        }
        // The builder has no autoMirror, so right-to-left layouts draw the icon unflipped.
        setTimeWithGpsImageVector = ImageVector.Builder(
            name = "SetTimeWithGps",
            defaultWidth = (24f).dp,
            defaultHeight = (24f).dp,
            viewportWidth = (24f),
            viewportHeight = (24f),
        ).apply {
            addPath(
                pathData = PathBuilder().apply {
                    // The half-disc edge runs down x 12.53 to (12.53, 11.09). The short relative
                    // lines then trace the cut-out through (16.892, 7.31), (17.522, 8.045),
                    // (13.128, 11.809), (15.42, 13.525) and (14.838, 14.303) to (12.529, 12.529).
                    // From there the edge drops to (12.529, 21).
                    moveTo(12.53f, 3.0f)
                    verticalLineToRelative(8.09f)
                    lineToRelative(4.362f, -3.78f)
                    lineToRelative(0.63f, 0.735f)
                    lineToRelative(-4.394f, 3.764f)
                    lineToRelative(2.292f, 1.716f)
                    lineToRelative(-0.582f, 0.778f)
                    lineToRelative(-2.309f, -1.774f)
                    lineTo(12.529f, 21.0f)
                    curveTo(17.29f, 20.751f, 21.0f, 16.818f, 21.0f, 12.0f)
                    // A reflective curve mirrors the previous second control point, (21, 16.818),
                    // about the current point, (21, 12), to get (21, 7.182). The relative end
                    // offset (−8.47, −9) lands on (12.53, 3), which closes the half-disc.
                    reflectiveCurveToRelative(-3.711f, -8.751f, -8.47f, -9.0f)
                    close()
                    // This dot goes from (14.118, 5.816) by an arc to (13.424, 5.123), by a curve
                    // to (14.118, 4.429), and by a large arc back to the start. That makes a
                    // circle of radius about 0.693. Since it lies inside the half-disc outline,
                    // even-odd filling leaves it unpainted.
                    moveTo(14.118f, 5.816f)
                    arcToRelative(0.696f, 0.696f, 0.0f, isMoreThanHalf = false, isPositiveArc = true, -0.694f, -0.693f)
                    curveToRelative(0f, -0.381f, 0.313f, -0.694f, 0.694f, -0.694f)
                    arcToRelative(0.693f, 0.693f, 0.0f, isMoreThanHalf = true, isPositiveArc = true, 0f, 1.387f)
                    close()
                    moveTo(14.118f, 19.586f)
                    arcToRelative(0.696f, 0.696f, 0.0f, isMoreThanHalf = false, isPositiveArc = true, -0.694f, -0.693f)
                    curveToRelative(0f, -0.381f, 0.313f, -0.694f, 0.694f, -0.694f)
                    arcToRelative(0.693f, 0.693f, 0.0f, isMoreThanHalf = true, isPositiveArc = true, 0f, 1.387f)
                    close()
                    // This dot and the next are built with two quarter curves between two arcs
                    // instead of one large arc, but they trace the same kind of small circle.
                    moveTo(17.553f, 16.913f)
                    arcToRelative(0.696f, 0.696f, 0.0f, isMoreThanHalf = false, isPositiveArc = true, -0.693f, -0.694f)
                    curveToRelative(0f, -0.38f, 0.312f, -0.693f, 0.694f, -0.693f)
                    curveToRelative(0.38f, 0f, 0.693f, 0.312f, 0.693f, 0.693f)
                    arcToRelative(0.696f, 0.696f, 0.0f, isMoreThanHalf = false, isPositiveArc = true, -0.694f, 0.694f)
                    close()
                    moveTo(19.401f, 12.693f)
                    arcToRelative(0.696f, 0.696f, 0.0f, isMoreThanHalf = false, isPositiveArc = true, -0.693f, -0.693f)
                    curveToRelative(0f, -0.381f, 0.312f, -0.694f, 0.693f, -0.694f)
                    curveToRelative(0.381f, 0f, 0.694f, 0.313f, 0.694f, 0.694f)
                    arcToRelative(0.69f, 0.69f, 0.0f, isMoreThanHalf = false, isPositiveArc = true, -0.694f, 0.694f)
                    close()
                    // The panels from here on lie at x 11.471 or less, while the half-disc lies at
                    // x 12.529 or more. They therefore do not cross the half-disc outline and are
                    // filled.
                    moveTo(7.765f, 11.466f)
                    lineToRelative(3.706f, 0.006f)
                    lineTo(11.471f, 8.294f)
                    lineTo(8.294f, 8.294f)
                    curveToRelative(-0.318f, 1.16f, -0.498f, 1.98f, -0.53f, 3.171f)
                    close()
                    moveTo(10.549f, 3.282f)
                    curveToRelative(-0.847f, 1.17f, -1.498f, 2.641f, -1.964f, 3.954f)
                    horizontalLineToRelative(2.886f)
                    lineTo(11.471f, 3.0f)
                    curveToRelative(-0.27f, 0.016f, -0.514f, 0.042f, -0.779f, 0.08f)
                    lineToRelative(-0.143f, 0.2f)
                    close()
                    moveTo(8.326f, 15.706f)
                    lineToRelative(3.145f, -0.005f)
                    verticalLineToRelative(-3.172f)
                    lineTo(7.765f, 12.529f)
                    curveToRelative(0.047f, 1.192f, 0.217f, 2.023f, 0.56f, 3.177f)
                    close()
                    moveTo(10.549f, 20.523f)
                    lineTo(10.846f, 20.91f)
                    // After a straight segment there is no control point to mirror, so the first
                    // control point is the current point, (10.846, 20.91). The curve ends at
                    // (11.471, 21).
                    reflectiveCurveToRelative(0.137f, 0.064f, 0.625f, 0.09f)
                    verticalLineToRelative(-4.235f)
                    lineToRelative(-2.806f, 0.005f)
                    curveToRelative(0.46f, 1.228f, 1.08f, 2.647f, 1.884f, 3.753f)
                    close()
                    moveTo(7.214f, 8.294f)
                    lineTo(3.858f, 8.294f)
                    curveTo(3.323f, 9.37f, 3.068f, 10.2f, 3.0f, 11.471f)
                    horizontalLineToRelative(3.706f)
                    curveToRelative(0.032f, -1.192f, 0.206f, -2.012f, 0.508f, -3.177f)
                    close()
                    moveTo(6.706f, 12.529f)
                    lineTo(3.0f, 12.529f)
                    curveToRelative(0.069f, 1.266f, 0.323f, 2.102f, 0.858f, 3.177f)
                    horizontalLineToRelative(3.414f)
                    curveToRelative(-0.317f, -1.16f, -0.518f, -1.985f, -0.566f, -3.177f)
                    close()
                    moveTo(4.435f, 16.77f)
                    curveToRelative(1.17f, 1.747f, 2.927f, 3.288f, 4.992f, 3.896f)
                    curveToRelative(-0.783f, -1.159f, -1.398f, -2.62f, -1.842f, -3.896f)
                    horizontalLineToRelative(-3.15f)
                    close()
                    moveTo(9.252f, 3.402f)
                    curveToRelative(-1.985f, 0.63f, -3.68f, 2.134f, -4.817f, 3.833f)
                    horizontalLineToRelative(3.07f)
                    curveToRelative(0.419f, -1.26f, 1.006f, -2.69f, 1.747f, -3.833f)
                    close()
                }.nodes
                ,
                fill = SolidColor(Color(0xFF000000)),
                strokeAlpha = 1.0f,
                fillAlpha = 1.0f,
                strokeLineWidth = 0.0f,
                strokeLineCap = StrokeCap.Butt,
                strokeLineJoin = StrokeJoin.Miter,
                strokeLineMiter = 4.0f,
                pathFillType = PathFillType.EvenOdd,
            )
        }
            .build()
        return setTimeWithGpsImageVector!!
    }
