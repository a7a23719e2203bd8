/*
 * Supplies a 24 by 24 X icon as a cached extension property on AppGroup. The first read builds the
 * ImageVector from two separately filled diagonal bars, stores it in the file-private field and
 * returns it, and later reads return the cached instance.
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

public val AppGroup.CloseX: ImageVector
    get() {
        if (_closeX != null) {
            return _closeX!!
        }
        _closeX = ImageVector.Builder(
            name = "CloseX",
            defaultWidth = 24.0.dp,
            defaultHeight = 24.0.dp,
            viewportWidth = 24.0f,
            viewportHeight = 24.0f,
            autoMirror = true
        ).apply {
            // Each bar is its own path. Their overlap at the center therefore stays filled,
            // whereas one EvenOdd path holding both bars would leave a hole where they cross.
            path(
                fill = SolidColor(Color(0xFF000000)),
                fillAlpha = 1.0f,
                stroke = null,
                strokeAlpha = 1.0f,
                strokeLineWidth = 0.0f,
                strokeLineCap = StrokeCap.Butt,
                strokeLineJoin = StrokeJoin.Miter,
                strokeLineMiter = 4.0f,
                pathFillType = PathFillType.EvenOdd
            ) {
                // This trace goes from (19.293, 20.707) to (3.293, 4.707), steps 1.414 up and
                // right, runs back 16 by 16, and closes. The result is a bar 2 units thick from
                // top left to bottom right.
                moveTo(19.293f, 20.707f)
                lineToRelative(-16f, -16f)
                lineToRelative(1.414f, -1.414f)
                lineToRelative(16f, 16f)
                lineToRelative(-1.414f, 1.414f)
                close()
            }
            // Mirror of the first bar: a 2 unit thick bar from bottom left to top right.
            path(
                fill = SolidColor(Color(0xFF000000)),
                fillAlpha = 1.0f,
                stroke = null,
                strokeAlpha = 1.0f,
                strokeLineWidth = 0.0f,
                strokeLineCap = StrokeCap.Butt,
                strokeLineJoin = StrokeJoin.Miter,
                strokeLineMiter = 4.0f,
                pathFillType = PathFillType.EvenOdd
            ) {
                moveTo(4.707f, 20.707f)
                lineToRelative(16f, -16f)
                lineToRelative(-1.414f, -1.414f)
                lineToRelative(-16f, 16f)
                lineToRelative(1.414f, 1.414f)
                close()
            }
        }.build()
        return _closeX!!
    }

/**
 * Cache for the getter; it stays null until the first read.
 */
private var _closeX: ImageVector? = null
