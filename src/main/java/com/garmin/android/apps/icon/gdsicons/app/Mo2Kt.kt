/*
 * Builds a 24 by 24 dp black vector icon the first time AppGroup.Mo2 is read, then keeps it in a
 * file-private slot so that later reads get the same ImageVector. A single filled path holds three
 * closed outlines: a straight-edged shape between x 8.47 and 16.119, a ring around (12, 12) that
 * is cut open on its right, and a curved band that sits right of that cut. No autoMirror is set,
 * so the icon is not flipped in right-to-left layouts.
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
 * Null until the getter first runs; the shown code never clears it.
 */
private var mo2Vector: ImageVector? = null

/**
 * The !! calls are needed because a mutable top-level var cannot be smart-cast after a null check,
 * even straight after assigning it.
 */
public val AppGroup.Mo2: ImageVector
    get() {
        if (mo2Vector != null) {
            return mo2Vector!!
        }
        mo2Vector = ImageVector.Builder(
            name = "Mo2",
            defaultWidth = 24.0.dp,
            defaultHeight = 24.0.dp,
            viewportWidth = 24.0f,
            viewportHeight = 24.0f,
        ).apply {
            // The fill is solid black and the stroke is null, so the stroke width, cap, join and
            // miter values have no visible effect. NonZero filling is enough here because each
            // outline is traced as one closed contour with no separate hole.
            path(
                fill = SolidColor(Color(0xFF000000)),
                stroke = null,
                strokeLineWidth = 0.0f,
                strokeLineCap = StrokeCap.Butt,
                strokeLineJoin = StrokeJoin.Miter,
                strokeLineMiter = 4.0f,
                pathFillType = PathFillType.NonZero,
            ) {
                // Traced from (12.294, 14.353): up-left to (10.824, 6.706), across to x 8.47, then
                // down 11.176 to y 17.882. Short bottom edges alternate with slanted returns up to
                // y 12.0. It then goes up the right edge at x 16.119 and back, ending at (12.296,
                // 14.353), 0.002 from the start; close() bridges that gap.
                moveToRelative(12.294f, 14.353f)
                lineToRelative(-1.47f, -7.647f)
                horizontalLineTo(8.47f)
                verticalLineToRelative(11.176f)
                horizontalLineToRelative(1.764f)
                reflectiveCurveToRelative(0.012f, -5.07f, 0.0f, -5.882f)
                lineToRelative(1.177f, 5.882f)
                horizontalLineToRelative(1.764f)
                lineTo(14.354f, 12.0f)
                curveToRelative(-0.012f, 0.812f, 0.0f, 5.882f, 0.0f, 5.882f)
                horizontalLineToRelative(1.765f)
                verticalLineTo(6.706f)
                horizontalLineToRelative(-2.353f)
                lineToRelative(-1.47f, 7.647f)
                close()
                // The ring's inner edge runs through the top from (3.764, 12); the outer edge,
                // radius 10, runs from (12, 2) round the left and bottom. The ring is open on the
                // right between the join from (19.435, 8.482) to (21.553, 9.029) and the vertical
                // step at x 16.118, from y 21.112 up to 19.059.
                moveTo(3.764f, 12.0f)
                // Start and end each lie about 8.236 from (12, 12), so with radius 8.237 this arc
                // is almost exactly a quarter circle. A large-arc flag of false picks the shorter
                // of the two possible arcs.
                arcTo(8.237f, 8.237f, 0.0f, false, true, 12.0f, 3.765f)
                arcToRelative(8.218f, 8.218f, 0.0f, false, true, 7.435f, 4.717f)
                curveToRelative(0.07f, -0.006f, 0.142f, -0.011f, 0.212f, -0.011f)
                curveToRelative(0.7f, 0.0f, 1.353f, 0.205f, 1.906f, 0.558f)
                curveTo(20.288f, 4.96f, 16.488f, 2.0f, 12.0f, 2.0f)
                curveTo(6.476f, 2.0f, 2.0f, 6.476f, 2.0f, 12.0f)
                curveToRelative(0.0f, 5.523f, 4.476f, 10.0f, 10.0f, 10.0f)
                curveToRelative(1.47f, 0.0f, 2.859f, -0.323f, 4.118f, -0.888f)
                verticalLineToRelative(-2.053f)
                curveToRelative(-1.212f, 0.706f, -2.618f, 1.176f, -4.118f, 1.176f)
                // Ends at (3.765, 12), 0.001 from where this contour began; close() joins the two
                // points.
                arcTo(8.237f, 8.237f, 0.0f, false, true, 3.765f, 12.0f)
                close()
                // This band starts at (19.1, 18.394) and climbs round a top at (19.647, 9.647). It
                // comes back down to a bottom bar from x 17.294 to 22 between y 19.647 and 21.412.
                // Every point stays within x 17.294 to 22, right of the ring's cut at x 16.118.
                moveTo(19.1f, 18.394f)
                curveToRelative(0.023f, -0.176f, 0.076f, -0.359f, 0.159f, -0.535f)
                curveToRelative(0.088f, -0.188f, 0.264f, -0.394f, 0.441f, -0.624f)
                curveToRelative(0.182f, -0.235f, 0.441f, -0.53f, 0.77f, -0.876f)
                curveToRelative(0.242f, -0.265f, 0.454f, -0.518f, 0.648f, -0.759f)
                arcToRelative(4.102f, 4.102f, 0.0f, false, false, 0.782f, -1.582f)
                curveToRelative(0.07f, -0.283f, 0.094f, -0.589f, 0.094f, -0.906f)
                verticalLineToRelative(-1.236f)
                curveToRelative(0.0f, -0.747f, -0.194f, -1.311f, -0.6f, -1.682f)
                curveToRelative(-0.388f, -0.359f, -0.97f, -0.547f, -1.747f, -0.547f)
                curveToRelative(-0.765f, 0.0f, -1.365f, 0.182f, -1.753f, 0.535f)
                curveToRelative(-0.394f, 0.36f, -0.594f, 0.93f, -0.594f, 1.694f)
                verticalLineToRelative(2.477f)
                horizontalLineToRelative(1.759f)
                verticalLineToRelative(-2.524f)
                curveToRelative(0.0f, -0.147f, 0.017f, -0.164f, 0.088f, -0.253f)
                lineToRelative(0.053f, -0.07f)
                curveToRelative(0.053f, -0.07f, 0.212f, -0.106f, 0.43f, -0.106f)
                curveToRelative(0.558f, 0.0f, 0.611f, 0.123f, 0.611f, 0.435f)
                verticalLineToRelative(1.047f)
                curveToRelative(0.0f, 0.242f, -0.059f, 0.612f, -0.1f, 0.795f)
                curveToRelative(-0.035f, 0.17f, -0.112f, 0.347f, -0.217f, 0.529f)
                arcToRelative(5.696f, 5.696f, 0.0f, false, true, -0.506f, 0.682f)
                curveToRelative(-0.224f, 0.265f, -0.506f, 0.594f, -0.86f, 0.983f)
                curveToRelative(-0.276f, 0.306f, -0.5f, 0.582f, -0.664f, 0.823f)
                arcToRelative(3.098f, 3.098f, 0.0f, false, false, -0.565f, 1.53f)
                arcToRelative(9.443f, 9.443f, 0.0f, false, false, -0.035f, 0.864f)
                verticalLineToRelative(2.324f)
                // An absolute H pins the bar's right end to the viewport edge at 22.0, whatever
                // rounding has built up in the relative steps before it.
                horizontalLineTo(22.0f)
                verticalLineToRelative(-1.765f)
                horizontalLineToRelative(-2.941f)
                lineToRelative(0.006f, -0.559f)
                curveToRelative(0.0f, -0.265f, 0.011f, -0.5f, 0.035f, -0.694f)
                // The last relative curve lands back on (19.1, 18.394), so close() adds no visible
                // segment.
                close()
            }
        }.build()
        return mo2Vector!!
    }
