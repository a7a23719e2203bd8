/*
 * Lazily builds the Distance ImageVector from three paths. The first is a pin with a round hole,
 * filled EvenOdd. The second is a winding band that starts just right of the pin, and the third is
 * a small disc near the lower right. The first read builds the vector into a file-level variable,
 * and every later read returns that same object.
 */
@file:JvmName("DistanceKt")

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
 * Null before the first read, afterwards the shared built vector.
 */
private var distance: ImageVector? = null

public val AppGroup.Distance: ImageVector
    get() {
        // Returns early when cached, so the three addPath calls run only on a build.
        distance?.let { return it }
        // autoMirror true lets Compose flip this glyph horizontally in right-to-left layouts. One
        // viewport unit equals one dp at the 24 dp default size.
        return ImageVector.Builder(
            "Distance",
            24.dp,
            24.dp,
            24f,
            24f,
            autoMirror = true
        ).apply {
            // The pin's top is arcs of radius 3.782 from (6.556, 2). Its lower sides are two
            // straight lines that meet at a point near (6.555, 11.742). The second subpath is a
            // circle of radius 2.006 centred near (6.556, 5.725), built from two half arcs 4.01
            // apart. It lies inside the pin, so EvenOdd leaves it as a hole.
            addPath(PathBuilder().moveTo(6.556f, 2.0f).arcTo(3.782f, 3.782f, 0.0f, false, false, 2.83f, 5.84f).arcToRelative(3.84f, 3.84f, 0.0f, false, false, 0.917f, 2.521f).lineToRelative(2.808f, 3.381f).lineToRelative(2.808f, -3.438f).arcToRelative(3.84f, 3.84f, 0.0f, false, false, 0.917f, -2.464f).arcTo(3.782f, 3.782f, 0.0f, false, false, 6.556f, 2.0f)
                .close()
                .moveTo(6.556f, 7.73f).arcToRelative(2.006f, 2.006f, 0.0f, true, true, 0.0f, -4.01f).arcToRelative(2.006f, 2.006f, 0.0f, false, true, 0.0f, 4.01f)
                .close()
                .nodes,
                pathFillType = PathFillType.EvenOdd,
                name = "",
                fill = SolidColor(Color(0xFF000000)),
                fillAlpha = 1f,
                stroke = null,
                strokeAlpha = 1f,
                strokeLineWidth = 0f,
                strokeLineCap = StrokeCap.Butt,
                strokeLineJoin = StrokeJoin.Miter,
                strokeLineMiter = 4f
            )
            // A single closed outline makes a band about 1.72 thick. Its top run goes from x
            // 11.427 to about 17.7, between y 7.732 and 9.449. It bends down on the right into a
            // run between y 13.462 and 15.182, then bends back on the left. Its bottom run goes
            // from x 6.269 to 15.439, between y 19.193 and 20.913. Tracing the relative steps
            // confirms the thickness: 9.449 minus 7.732 is 1.717, and the explicit vertical step
            // at the end is 1.72.
            addPath(PathBuilder().moveTo(18.618f, 9.572f).arcToRelative(2.128f, 2.128f, 0.0f, false, false, -0.84f, -0.123f).horizontalLineToRelative(-6.351f).verticalLineTo(7.732f).horizontalLineToRelative(6.282f).arcToRelative(3.848f, 3.848f, 0.0f, false, true, 4.033f, 3.764f).verticalLineToRelative(0.018f).curveToRelative(0.0f, 1.14f, -0.47f, 2.085f, -1.239f, 2.73f).curveToRelative(-0.753f, 0.63f, -1.748f, 0.938f, -2.772f, 0.938f).horizontalLineTo(6.269f).curveToRelative(-1.321f, 0.0f, -2.292f, 0.828f, -2.292f, 2.005f).curveToRelative(0.0f, 1.187f, 0.924f, 2.006f, 2.292f, 2.006f).horizontalLineToRelative(9.17f).verticalLineToRelative(1.72f).horizontalLineToRelative(-9.17f).curveToRelative(-2.07f, 0.0f, -4.011f, -1.36f, -4.011f, -3.726f).curveToRelative(0.0f, -2.375f, 2.01f, -3.725f, 4.011f, -3.725f).horizontalLineToRelative(11.462f).curveToRelative(0.694f, 0.0f, 1.276f, -0.208f, 1.668f, -0.537f).curveToRelative(0.375f, -0.314f, 0.622f, -0.771f, 0.624f, -1.402f).arcToRelative(2.13f, 2.13f, 0.0f, false, false, -1.405f, -1.95f)
                .close()
                .nodes,
                pathFillType = PathFillType.NonZero,
                name = "",
                fill = SolidColor(Color(0xFF000000)),
                fillAlpha = 1f,
                stroke = null,
                strokeAlpha = 1f,
                strokeLineWidth = 0f,
                strokeLineCap = StrokeCap.Butt,
                strokeLineJoin = StrokeJoin.Miter,
                strokeLineMiter = 4f
            )
            // A short curve from (17.149, 21.406) to (18.533, 22) and a 0.057 step along y 22 are
            // followed by a large arc of radius 1.977 back to the start, which closes a
            // near-circle.
            addPath(PathBuilder().moveTo(17.149f, 21.406f).curveToRelative(0.365f, 0.373f, 0.862f, 0.586f, 1.384f, 0.594f).horizontalLineToRelative(0.057f).arcToRelative(1.977f, 1.977f, 0.0f, true, false, -1.441f, -0.594f)
                .close()
                .nodes,
                pathFillType = PathFillType.NonZero,
                name = "",
                fill = SolidColor(Color(0xFF000000)),
                fillAlpha = 1f,
                stroke = null,
                strokeAlpha = 1f,
                strokeLineWidth = 0f,
                strokeLineCap = StrokeCap.Butt,
                strokeLineJoin = StrokeJoin.Miter,
                strokeLineMiter = 4f
            )
        }.build().also { distance = it }
    }
