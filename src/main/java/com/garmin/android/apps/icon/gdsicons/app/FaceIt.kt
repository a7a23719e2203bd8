/*
 * Lazily builds and caches a 24 by 24 vector made of two black paths, both filled with the EvenOdd
 * rule. The getter returns the file-private faceIt cache when it is set; otherwise it builds the
 * vector, stores it and returns it. The first path is a round closed loop about 11 units across
 * with three smaller loops inside it. The second path is an outer outline with a round inner loop.
 * Under EvenOdd, filling depends only on how the loops nest, not on their winding direction.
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
 * Shared by every AppGroup receiver; it is written only by the getter below.
 */
private var faceIt: ImageVector? = null

val AppGroup.FaceIt: ImageVector
    get() {
        if (faceIt != null) {
            // The !! is required because Kotlin cannot smart-cast a mutable top-level var after a
            // null check.
            return faceIt!!
        }
        // 24 viewport units map to 24 dp, so path coordinates read directly as dp at the default
        // size. autoMirror flips the drawing in right-to-left layouts.
        faceIt = ImageVector.Builder(
            name = "FaceIt",
            defaultWidth = 24.dp,
            defaultHeight = 24.dp,
            viewportWidth = 24f,
            viewportHeight = 24f,
            autoMirror = true
        ).apply {
            path(fill = SolidColor(Color(0xFF000000)), fillAlpha = 1.0f,
                strokeAlpha = 1.0f, strokeLineWidth = 0.0f, strokeLineCap = StrokeCap.Butt,
                strokeLineJoin = StrokeJoin.Miter, strokeLineMiter = 4.0f,
                pathFillType = PathFillType.EvenOdd) {
                // Each relative curve adds its offsets to the previous end point. +(5.53, −5.475)
                // reaches (11.843, 7.152), then the curves pass (17.373, 12.627) and (11.843,
                // 18.103) and return, giving a shape centred at (11.843, 12.627).
                moveTo(6.313f, 12.627f)
                curveToRelative(0f, -3.019f, 2.48f, -5.475f, 5.53f, -5.475f)
                curveToRelative(3.05f, 0f, 5.53f, 2.455f, 5.53f, 5.475f)
                curveToRelative(0f, 3.02f, -2.48f, 5.476f, -5.53f, 5.476f)
                curveToRelative(-3.05f, 0f, -5.53f, -2.458f, -5.53f, -5.476f)
                close()
                // The relative steps end at (13.584, 9.529), (12.605, 11.006) and (12.696,
                // 11.629), then two arcs reach (13.436, 11.243) and (14.311, 11.997). The arcs
                // take radii, rotation, large-arc flag, sweep flag and end offset. The loop lies
                // inside the round shape, so EvenOdd cuts it out.
                moveTo(14.561f, 11.006f)
                curveToRelative(0f, -0.816f, -0.437f, -1.48f, -0.977f, -1.48f)
                verticalLineToRelative(0.003f)
                curveToRelative(-0.54f, 0f, -0.979f, 0.661f, -0.979f, 1.477f)
                curveToRelative(0f, 0.211f, 0.03f, 0.421f, 0.091f, 0.623f)
                arcToRelative(0.889f, 0.889f, 0f, false, true, 0.74f, -0.386f)
                arcToRelative(0.869f, 0.869f, 0f, false, true, 0.875f, 0.754f)
                curveToRelative(0.169f, -0.303f, 0.255f, -0.644f, 0.25f, -0.991f)
                close()
                // Left-right counterpart of the previous loop: it spans x 8.935 to 10.89 against
                // 12.605 to 14.561, symmetric about x ≈ 11.75. It is also a hole.
                moveTo(10.89f, 11.006f)
                curveToRelative(0f, -0.816f, -0.438f, -1.48f, -0.978f, -1.48f)
                lineToRelative(-0.003f, 0.003f)
                curveToRelative(-0.537f, 0f, -0.974f, 0.661f, -0.974f, 1.477f)
                curveToRelative(-0.005f, 0.347f, 0.081f, 0.688f, 0.25f, 0.991f)
                arcToRelative(0.869f, 0.869f, 0f, false, true, 0.875f, -0.754f)
                arcToRelative(0.89f, 0.89f, 0f, false, true, 0.74f, 0.386f)
                curveToRelative(0.06f, -0.202f, 0.09f, -0.412f, 0.09f, -0.623f)
                close()
                // Bounded above by the absolute segment along y 13.24 from x 15.421 to 8.074, and
                // below by arcs of radius about 3.69 through (9.154, 15.834) and (11.748, 16.914).
                // Moving this loop means editing that absolute point as well.
                moveTo(9.154f, 15.834f)
                arcToRelative(3.686f, 3.686f, 0f, false, false, 2.594f, 1.08f)
                arcToRelative(3.685f, 3.685f, 0f, false, false, 3.673f, -3.674f)
                lineTo(8.074f, 13.24f)
                arcToRelative(3.686f, 3.686f, 0f, false, false, 1.08f, 2.594f)
                close()
            }
            path(fill = SolidColor(Color(0xFF000000)), fillAlpha = 1.0f,
                strokeAlpha = 1.0f, strokeLineWidth = 0.0f, strokeLineCap = StrokeCap.Butt,
                strokeLineJoin = StrokeJoin.Miter, strokeLineMiter = 4.0f,
                pathFillType = PathFillType.EvenOdd) {
                // Traced from (18.3, 8.062), the outline juts out to x 20.642 between y 10.884 and
                // 13.835. It reaches y 21.997 between x 7.63 and 16.062, and y 1.998 between x
                // 7.821 and 15.767.
                moveTo(18.3f, 8.062f)
                arcToRelative(7.86f, 7.86f, 0f, false, true, 1.217f, 2.825f)
                lineToRelative(1.125f, -0.003f)
                verticalLineToRelative(2.951f)
                lineTo(19.58f, 13.835f)
                arcToRelative(7.867f, 7.867f, 0f, false, true, -3.306f, 5.169f)
                lineToRelative(-0.212f, 2.993f)
                lineTo(7.63f, 21.997f)
                lineToRelative(-0.211f, -2.994f)
                arcToRelative(7.85f, 7.85f, 0f, false, true, 0.106f, -13.028f)
                lineToRelative(0.296f, -3.977f)
                horizontalLineToRelative(7.946f)
                lineToRelative(0.324f, 3.923f)
                arcToRelative(7.858f, 7.858f, 0f, false, true, 2.21f, 2.14f)
                close()
                // Five arcs with radii near 6.6 to 6.75 pass through (16.59, 7.916) and (7.097,
                // 7.916) and return to (11.843, 19.288). EvenOdd makes this loop a hole in the
                // outline. It passes outside the first path's round shape, leaving an unfilled gap
                // between them.
                moveTo(11.843f, 19.288f)
                arcToRelative(6.75f, 6.75f, 0f, false, false, 4.747f, -1.95f)
                arcToRelative(6.62f, 6.62f, 0f, false, false, 0f, -9.422f)
                arcToRelative(6.753f, 6.753f, 0f, false, false, -9.493f, 0f)
                arcToRelative(6.624f, 6.624f, 0f, false, false, 0f, 9.423f)
                arcToRelative(6.753f, 6.753f, 0f, false, false, 4.746f, 1.95f)
                close()
            }
        }.build()
        return faceIt!!
    }
