/*
 * Lazily builds a 24 by 24 dp ImageVector and exposes it as an AppGroup extension property. The
 * first result is cached in a file-private variable, so later reads skip the builder. The single
 * path is made of six closed, straight-edged subpaths filled under the even-odd rule, where any
 * area covered by two subpaths is left empty.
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

private var flashlightCache: ImageVector? = null

public val AppGroup.Flashlight: ImageVector
    get() {
        flashlightCache?.also {
            return it
        }

        val newFlashlightIcon = ImageVector.Builder(
                name = "Flashlight",
                defaultWidth = 24.dp,
                defaultHeight = 24.dp,
                viewportWidth = 24f,
                viewportHeight = 24f,
                autoMirror = false,
        ).apply {
            path(
                fill = SolidColor(Color(0xFF000000)),
                fillAlpha = 1f,
                strokeAlpha = 1f,
                strokeLineCap = StrokeCap.Butt,
                strokeLineJoin = StrokeJoin.Miter,
                strokeLineMiter = 4f,
                pathFillType = PathFillType.EvenOdd
            ) {
                // From (11.75, 6.225) the steps reach (17.8, 12.275), (18.45, 11.625) and (12.4,
                // 5.575), tracing a thin bar tilted 45 degrees whose thickness comes from the 0.65
                // offsets.
                moveTo(11.75f, 6.225f)
                lineToRelative(6.05f, 6.05f)
                lineToRelative(0.65f, -0.65f)
                lineToRelative(-6.05f, -6.05f)
                lineToRelative(-0.65f, 0.65f)
                close()
                moveTo(16.55f, 8.125f)
                lineTo(20.1f, 4.575f)
                lineTo(19.45f, 3.875f)
                lineTo(15.85f, 7.475f)
                lineTo(16.55f, 8.125f)
                close()
                moveTo(16.85f, 3.025f)
                lineTo(16.05f, 2.525f)
                lineTo(14.15f, 5.825f)
                lineTo(14.95f, 6.325f)
                lineTo(16.85f, 3.025f)
                close()
                moveTo(18.15f, 9.875f)
                lineTo(21.45f, 7.975f)
                lineTo(20.95f, 7.175f)
                lineTo(17.65f, 9.075f)
                lineTo(18.15f, 9.875f)
                close()
                // The outline runs through (9.55, 8.475), (9.55, 11.475), (2.55, 18.475), (5.55,
                // 21.475), (12.55, 14.475), (15.55, 14.475), (17.05, 12.975) and (11.05, 6.975),
                // then back to the start.
                moveTo(9.55f, 8.475f)
                verticalLineToRelative(3.0f)
                lineToRelative(-7.0f, 7.0f)
                lineToRelative(3.0f, 3.0f)
                lineToRelative(7.0f, -7.0f)
                horizontalLineToRelative(3.0f)
                lineToRelative(1.5f, -1.5f)
                lineToRelative(-6.0f, -6.0f)
                lineToRelative(-1.5f, 1.5f)
                close()
                // This quad lies inside the outline above. Its corner (8.35, 16.325) has x + y =
                // 24.675, between the 21.025 and 27.025 of the two long parallel edges, so
                // even-odd filling cuts it out as a hole.
                moveTo(8.35f, 16.325f)
                lineTo(7.7f, 15.675f)
                lineTo(9.7f, 13.675f)
                lineTo(10.35f, 14.325f)
                lineTo(8.35f, 16.325f)
                close()
            }
        }.build()

        flashlightCache = newFlashlightIcon
        return newFlashlightIcon
    }
