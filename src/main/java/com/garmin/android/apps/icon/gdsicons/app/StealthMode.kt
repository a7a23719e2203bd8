/*
 * Builds and caches a 24 by 24 icon, mirrored in right-to-left layouts, drawn as a single
 * nonzero-filled path. The path starts with an arc at (12, 5), runs through relative line and arc
 * segments out to x 22, and ends with a short horizontal stroke at y 12.441.
 * closeDiagonalRelativeStep turns that stroke into the final path data. After the first build, the
 * getter returns the cached ImageVector.
 */
package com.garmin.android.apps.icon.gdsicons.app

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathFillType
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.StrokeJoin
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.unit.dp
import com.garmin.android.apps.icon.gdsicons.AppGroup
import paths.ArcPathFinisher
import paths.IconPathsSecondary
import paths.PathStarter

private var stealthModeIcon: ImageVector? = null

public val AppGroup.StealthMode: ImageVector
    get() {
        // Later reads return the cached icon without rebuilding it.
        if (stealthModeIcon != null) return stealthModeIcon!!
        stealthModeIcon = ImageVector.Builder(
            name = "StealthMode",
            defaultWidth = 24.0.dp,
            defaultHeight = 24.0.dp,
            viewportWidth = 24.0f,
            viewportHeight = 24.0f,
            autoMirror = true,
        ).apply {
            // outline is left open here. Its last point comes from the moveTo and lineTo pair at
            // the end, and the 11.28 passed first to the closing helper in addPath repeats that
            // point's x.
            val outline = PathStarter.startArcTo(12.0f, 5.0f, 2.0f, 15.0f, 3.652f).apply {
                lineToRelative(3.146f, -3.146f)
                ArcPathFinisher.cutArc(this, 4.098f, 2.096f, 2.096f, 1.32f)
                lineToRelative(2.096f, -2.096f)
                horizontalLineToRelative(4.098f)
                lineTo(22.0f, 18.652f)
                IconPathsSecondary.addDiagonalTriangle(this, 22.0f, 15.0f, 12.0f, 5.0f)
                // moveTo begins a new subpath at (12.716, 12.441). lineTo runs 1.436 units left to
                // (11.28, 12.441), and 1.436 is also passed to the closing helper.
                moveTo(12.716f, 12.441f)
                lineTo(11.28f, 12.441f)
            }
            addPath(
                pathData = IconPathsSecondary.closeDiagonalRelativeStep(outline, 11.28f, 8.528f, 1.436f, 3.913f),
                pathFillType = PathFillType.NonZero,
                name = "",
                fill = SolidColor(Color(0xFF000000)),
                fillAlpha = 1.0f,
                stroke = null,
                strokeAlpha = 1.0f,
                strokeLineWidth = 0.0f,
                strokeLineCap = StrokeCap.Butt,
                strokeLineJoin = StrokeJoin.Miter,
                strokeLineMiter = 4.0f,
            )
        }.build()

        return stealthModeIcon!!
    }
