/*
 * Builds a 24 by 24 mirrored vector image from two separately filled closed paths and caches it
 * behind an extension property on AppGroup. Both paths use the same solid fill and settings and
 * are drawn in the order added, so the second paints over the first where they overlap. The getter
 * builds the ImageVector on the first read, keeps it in a file-private field, and returns that
 * same instance on every later read.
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
 * Stays null until CadenceRun is first read; once set, it is returned without rebuilding.
 */
private var cadenceRun: ImageVector? = null

val AppGroup.CadenceRun: ImageVector get() {
    if (cadenceRun != null) return cadenceRun!!
    // autoMirror = true lets Compose flip the image horizontally in right-to-left layouts; the 24
    // unit viewport equals the 24.dp default size.
    cadenceRun = ImageVector.Builder(
        name = "CadenceRun",
        defaultWidth = 24.dp,
        defaultHeight = 24.dp,
        viewportWidth = 24f,
        viewportHeight = 24f,
        autoMirror = true
    ).apply {
        path(
            fill = SolidColor(Color(4278190080)),
            stroke = null,
            strokeLineWidth = 0.0f,
            strokeLineCap = StrokeCap.Butt,
            strokeLineJoin = StrokeJoin.Miter,
            strokeLineMiter = 4.0f,
            pathFillType = PathFillType.NonZero
        ) {
            // At the start of a path the current point is the origin, so this relative move places
            // the pen at (10.319, 7.463); each later relative call offsets from the end of the one
            // before, e.g. the first arc ends at (9.251, 10.301).
            moveToRelative(10.319f, 7.463f)
            lineToRelative(0.111f, 0.056f)
            arcToRelative(15.233f, 15.233f, 0.0f, false, false, -1.179f, 2.782f)
            arcToRelative(12.416f, 12.416f, 0.0f, false, true, -1.739f, 3.672f)
            lineToRelative(-0.28f, 0.334f)
            arcToRelative(7.013f, 7.013f, 0.0f, false, true, -2.75f, 0.39f)
            lineToRelative(-0.785f, -0.168f)
            arcToRelative(2.972f, 2.972f, 0.0f, false, true, -1.572f, -1.168f)
            // This arc's end differs from its start only in y, by 0.445, and its radius 0.387 is
            // more than half that gap, so the requested radius can be used as given to form a
            // small bend.
            arcToRelative(0.387f, 0.387f, 0.0f, false, true, 0.0f, -0.445f)
            curveToRelative(0.274f, -0.768f, 1.546f, -1.5f, 2.495f, -2.045f)
            curveToRelative(0.22f, -0.127f, 0.423f, -0.243f, 0.591f, -0.348f)
            curveToRelative(1.14f, -0.645f, 2.128f, -1.796f, 3.074f, -2.899f)
            curveToRelative(0.686f, -0.798f, 1.35f, -1.57f, 2.032f, -2.108f)
            arcToRelative(1.41f, 1.41f, 0.0f, false, false, 0.02f, -0.263f)
            curveToRelative(0.005f, -0.21f, 0.009f, -0.433f, 0.205f, -0.627f)
            curveToRelative(0.232f, -0.23f, 0.464f, -0.194f, 0.79f, -0.143f)
            curveToRelative(0.07f, 0.01f, 0.142f, 0.022f, 0.22f, 0.032f)
            curveToRelative(0.449f, 0.055f, 0.73f, 0.11f, 0.842f, 0.333f)
            curveToRelative(0.037f, 0.075f, 0.0f, 0.162f, -0.04f, 0.253f)
            curveToRelative(-0.08f, 0.18f, -0.165f, 0.378f, 0.32f, 0.526f)
            lineToRelative(0.104f, 0.032f)
            curveToRelative(0.7f, 0.215f, 1.456f, 0.448f, 2.365f, 0.024f)
            // horizontalLineToRelative moves only along x, by 0.056 here; y stays where the
            // previous curve ended.
            horizontalLineToRelative(0.056f)
            arcToRelative(0.334f, 0.334f, 0.0f, false, true, -0.112f, 0.167f)
            arcToRelative(2.866f, 2.866f, 0.0f, false, true, -2.188f, 0.779f)
            lineToRelative(-0.113f, -0.111f)
            lineToRelative(-0.392f, -0.446f)
            arcToRelative(0.618f, 0.618f, 0.0f, false, false, -0.786f, -0.167f)
            lineToRelative(-0.28f, 0.112f)
            horizontalLineToRelative(-0.113f)
            arcToRelative(1.016f, 1.016f, 0.0f, false, false, -0.898f, 0.556f)
            curveToRelative(-0.071f, 0.277f, -0.052f, 0.57f, 0.057f, 0.835f)
            close()
        }
        // A second path call makes its own node, and its fill is computed separately, so where it
        // overlaps the first path the area is filled whatever the winding of either.
        path(
            fill = SolidColor(Color(4278190080)),
            stroke = null,
            strokeLineWidth = 0.0f,
            strokeLineCap = StrokeCap.Butt,
            strokeLineJoin = StrokeJoin.Miter,
            strokeLineMiter = 4.0f,
            pathFillType = PathFillType.NonZero
        ) {
            // Absolute start at (21.176, 6.52); the next steps end at (21.372, 6.573), (21.485,
            // 6.517) and (21.99, 7.296), keeping the shape just inside the 24 unit viewport.
            moveTo(21.176f, 6.52f)
            curveToRelative(0.069f, 0.0f, 0.137f, 0.018f, 0.196f, 0.053f)
            lineToRelative(0.113f, -0.056f)
            arcToRelative(1.062f, 1.062f, 0.0f, false, true, 0.505f, 0.779f)
            curveToRelative(0.112f, 0.834f, -0.674f, 2.114f, -2.413f, 3.783f)
            lineToRelative(-1.235f, 1.169f)
            lineToRelative(-0.112f, 0.11f)
            arcToRelative(1.406f, 1.406f, 0.0f, false, true, -0.841f, 0.335f)
            lineToRelative(-0.337f, 0.167f)
            curveToRelative(-0.164f, 0.208f, -0.261f, 0.46f, -0.28f, 0.723f)
            arcToRelative(2.383f, 2.383f, 0.0f, false, true, -0.506f, 1.113f)
            lineToRelative(-1.01f, 1.224f)
            lineToRelative(-0.053f, 0.069f)
            curveToRelative(-1.057f, 1.38f, -2.384f, 3.112f, -3.874f, 3.714f)
            lineToRelative(-0.786f, 0.223f)
            arcToRelative(2.997f, 2.997f, 0.0f, false, true, -1.964f, -0.223f)
            arcToRelative(0.39f, 0.39f, 0.0f, false, true, -0.168f, -0.39f)
            curveToRelative(-0.138f, -0.776f, 0.593f, -2.04f, 1.108f, -2.929f)
            curveToRelative(0.112f, -0.194f, 0.214f, -0.37f, 0.295f, -0.52f)
            curveToRelative(0.636f, -1.105f, 0.894f, -2.569f, 1.141f, -3.974f)
            curveToRelative(0.188f, -1.07f, 0.37f, -2.107f, 0.71f, -2.925f)
            arcToRelative(1.3f, 1.3f, 0.0f, false, false, -0.129f, -0.228f)
            curveToRelative(-0.114f, -0.173f, -0.23f, -0.349f, -0.151f, -0.662f)
            curveToRelative(0.087f, -0.347f, 0.311f, -0.424f, 0.591f, -0.52f)
            curveToRelative(0.08f, -0.027f, 0.164f, -0.055f, 0.25f, -0.092f)
            curveToRelative(0.096f, -0.041f, 0.175f, -0.085f, 0.246f, -0.124f)
            curveToRelative(0.219f, -0.122f, 0.355f, -0.198f, 0.652f, 0.012f)
            lineToRelative(0.617f, 0.501f)
            lineToRelative(0.151f, -0.031f)
            curveToRelative(0.735f, -0.153f, 1.46f, -0.304f, 2.038f, -1.137f)
            arcToRelative(0.94f, 0.94f, 0.0f, false, false, 0.0f, -0.835f)
            lineToRelative(-0.037f, -0.093f)
            // In curveToRelative all three points are offsets from the curve's start: both control
            // points lie up and to the left of it, while the end lies 1.495 right and 0.908 up.
            curveToRelative(-0.273f, -0.694f, -0.546f, -1.388f, 1.495f, -0.908f)
            curveToRelative(0.911f, 0.276f, 1.766f, 0.71f, 2.525f, 1.28f)
            arcToRelative(0.777f, 0.777f, 0.0f, false, false, 0.435f, 0.454f)
            arcToRelative(0.79f, 0.79f, 0.0f, false, false, 0.632f, -0.01f)
            arcToRelative(0.395f, 0.395f, 0.0f, false, true, 0.196f, -0.052f)
            close()
        }
    }.build()
    return cadenceRun!!
}
