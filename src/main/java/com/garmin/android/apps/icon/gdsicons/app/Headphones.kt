/*
 * Lazily builds a 24 by 24 dp vector image for the headphones extension property on AppGroup and
 * keeps it in a file-private field, so the builder runs only while that field is null. The image
 * is one black, non-zero filled closed outline. That outline mixes absolute and relative commands
 * to trace an outer arch, a lower piece on each side and an inner arch. Because autoMirror is set,
 * Compose flips the image in right-to-left layouts.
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
 * Caches the built image. It is null until the first read, and only the getter assigns it.
 */
private var headphonesIcon: ImageVector? = null

public val AppGroup.headphones: ImageVector
    get() {
        // Returns the cached image instead of rebuilding the path.
        headphonesIcon?.let { return it }
        
        return ImageVector.Builder(
            name = "Headphones",
            defaultWidth = 24.0.dp,
            defaultHeight = 24.0.dp,
            viewportWidth = 24.0f,
            viewportHeight = 24.0f,
            autoMirror = true
        ).apply {
            // There is a single contour, so non-zero filling simply fills everything it encloses.
            path(
                fill = SolidColor(Color.Black),
                fillAlpha = 1.0f,
                stroke = null,
                strokeAlpha = 1.0f,
                strokeLineWidth = 0.0f,
                strokeLineCap = StrokeCap.Butt,
                strokeLineJoin = StrokeJoin.Miter,
                strokeLineMiter = 4.0f,
                pathFillType = PathFillType.NonZero
            ) {
                // Relative commands chain from here, so changing one offset shifts every later
                // point up to the absolute lineTo at (6.9, 13.5). From (20, 15.2) the cubics reach
                // (20.45, 12.4), peak at (12, 3.5) and come down to (3.5, 12.4).
                moveTo(20.0f, 15.3f)
                verticalLineToRelative(-0.1f)
                curveToRelative(0.293f, -0.905f, 0.445f, -1.85f, 0.45f, -2.8f)
                curveToRelative(0.05f, -4.9f, -3.75f, -8.9f, -8.45f, -8.9f)
                curveToRelative(-4.7f, 0.0f, -8.5f, 4.0f, -8.5f, 8.9f)
                arcToRelative(9.25f, 9.25f, 0.0f, false, false, 0.45f, 2.8f)
                verticalLineToRelative(0.2f)
                // On the left lower piece, the arcs go from (3.95, 15.4) to (3.65, 18.0) and then
                // (7.4, 20.1). The absolute lineTo then draws a slanted edge from (8.75, 19.65) up
                // to (6.9, 13.5).
                arcToRelative(3.35f, 3.35f, 0.0f, false, false, -0.3f, 2.6f)
                arcToRelative(3.05f, 3.05f, 0.0f, false, false, 3.75f, 2.1f)
                horizontalLineToRelative(0.15f)
                lineToRelative(0.1f, 0.15f)
                arcToRelative(0.6f, 0.6f, 0.0f, false, false, 0.7f, 0.25f)
                arcToRelative(0.7f, 0.7f, 0.0f, false, false, 0.4f, -0.85f)
                lineTo(6.9f, 13.5f)
                arcToRelative(0.65f, 0.65f, 0.0f, false, false, -0.35f, -0.4f)
                arcToRelative(0.6f, 0.6f, 0.0f, false, false, -0.5f, -0.05f)
                arcToRelative(0.7f, 0.7f, 0.0f, false, false, -0.45f, 0.65f)
                lineToRelative(0.15f, -0.35f)
                lineToRelative(-0.3f, 0.15f)
                verticalLineToRelative(-0.35f)
                arcToRelative(7.9f, 7.9f, 0.0f, false, true, -0.15f, -1.5f)
                // Draws the inner arch with an absolute 7.3-radius arc to the top point (12, 4.8),
                // then a cubic to (19.25, 12.4). The outer top is at y = 3.5, so the band is 1.3
                // thick there.
                arcTo(7.3f, 7.3f, 0.0f, false, true, 12.0f, 4.8f)
                curveToRelative(4.0f, 0.0f, 7.25f, 3.4f, 7.25f, 7.6f)
                arcToRelative(7.805f, 7.805f, 0.0f, false, true, -0.15f, 1.5f)
                lineToRelative(0.35f, -0.3f)
                lineToRelative(-0.15f, -0.35f)
                verticalLineToRelative(-0.15f)
                arcToRelative(0.7f, 0.7f, 0.0f, false, false, -0.45f, -0.65f)
                horizontalLineToRelative(-0.5f)
                arcToRelative(0.651f, 0.651f, 0.0f, false, false, -0.35f, 0.4f)
                // Draws the right slanted edge with a relative step. It moves from (18.0, 12.85)
                // by (-1.95, 5.9) to (16.05, 18.75), while the left edge moves by (-1.85, -6.15).
                lineToRelative(-1.95f, 5.9f)
                arcToRelative(0.7f, 0.7f, 0.0f, false, false, 0.4f, 0.85f)
                arcToRelative(0.6f, 0.6f, 0.0f, false, false, 0.7f, -0.25f)
                lineToRelative(0.1f, -0.15f)
                horizontalLineToRelative(0.15f)
                // The closing arcs swing out to (21.2, 17.15) and back to (20.95, 14.5). The last
                // step ends at (20.85, 14.45), and close() draws the short line back to (20,
                // 15.3).
                arcToRelative(3.05f, 3.05f, 0.0f, false, false, 3.8f, -2.05f)
                arcToRelative(3.35f, 3.35f, 0.0f, false, false, -0.25f, -2.65f)
                lineToRelative(-0.1f, -0.05f)
                close()
            }
        }.build().also { headphonesIcon = it }
    }
