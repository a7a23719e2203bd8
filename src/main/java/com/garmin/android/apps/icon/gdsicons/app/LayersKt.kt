/*
 * Creates the Layers icon the first time AppGroup.Layers is read, stores it in a file-private
 * field, and returns that same ImageVector on every later read. It is one black NonZero path on a
 * 24-unit viewport with two closed subpaths: a V-shaped band below and a diamond above.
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
 * This stays null until the first read of Layers. After that it holds the built icon until the
 * process ends.
 */
private var cachedLayersIcon: ImageVector? = null

public val AppGroup.Layers: ImageVector
    get() {
        if (cachedLayersIcon != null) {
            // `!!` is needed because Kotlin never smart-casts a mutable property, even just after
            // a null check.
            return cachedLayersIcon!!
        }
        // The viewport equals the default size, so at 24 dp one path unit is one dp. autoMirror
        // flips the drawing horizontally in right-to-left layouts.
        cachedLayersIcon = ImageVector.Builder(
            name = "Layers",
            defaultWidth = 24.dp,
            defaultHeight = 24.dp,
            viewportWidth = 24f,
            viewportHeight = 24f,
            autoMirror = true
        ).apply {
            path(
                fill = SolidColor(Color(0xFF000000)),
                stroke = null,
                strokeLineWidth = 0f,
                strokeLineCap = StrokeCap.Butt,
                strokeLineJoin = StrokeJoin.Miter,
                strokeLineMiter = 4f,
                pathFillType = PathFillType.NonZero
            ) {
                // The relative steps land on (5.467, 12.638) and (18.533, 12.638), so the band is
                // 20 − 17.724 = 2.276 units thick at x = 12.
                moveTo(12f, 20f)
                lineTo(4f, 13.753f)
                lineToRelative(1.467f, -1.115f)
                lineTo(12f, 17.724f)
                lineToRelative(6.533f, -5.086f)
                lineTo(20f, 13.753f)
                lineToRelative(-8f, 6.247f)
                close()
                // The diamond's corners are (12, 3), (20, 9.247) and (4, 9.247), plus the start
                // point (12, 15.493); the last relative step returns there, since 9.247 + 6.246 =
                // 15.493.
                moveTo(12f, 15.493f)
                lineTo(4f, 9.247f)
                lineTo(12f, 3f)
                lineToRelative(8f, 6.247f)
                lineToRelative(-8f, 6.246f)
                close()
            }
        }.build()
        return cachedLayersIcon!!
    }
