/*
 * Lazily builds and caches a 24 by 24 dp, auto-mirrored icon from a single even-odd filled path,
 * exposed as an AppGroup extension property. The same dots value is passed to four helper calls in
 * turn. Only the value returned by ArcPathFinisher.finishRelative reaches addPath as the path
 * data.
 */
package com.garmin.android.apps.icon.gdsicons.app

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathFillType.Companion.EvenOdd
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.StrokeJoin
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.unit.dp
import com.garmin.android.apps.icon.gdsicons.AppGroup
import app.icons.paths.VectorPathShapes
import paths.ArcPathFinisher
import paths.IconPathsPrimary
import paths.IconPathsSecondary

/**
 * Null until first read; afterwards it holds the built icon that later reads return directly.
 */
private var overflow: ImageVector? = null

public val AppGroup.Overflow: ImageVector
    get() {
        val current = overflow

        if (current != null) {
            return current
        }

        val image = ImageVector.Builder(name = "Overflow", defaultWidth = 24.dp, defaultHeight =
                24.dp, viewportWidth = 24f, viewportHeight = 24f, autoMirror = true).apply {
            val dots = IconPathsPrimary.start(14.0f, 7.0f, -4.0f, 10.0f, 3.0f)
            IconPathsSecondary.addSegments(dots, 4.0f, 4.0f, 14.0f, 14.0f)
            VectorPathShapes.addRelativeSegments(dots, -4.0f, -4.0f, 4.0f, 4.0f)
            ArcPathFinisher.addSegments(dots, 14.0f, 21.0f, -4.0f, -4.0f)
            // finishRelative is called last, and its return value, not dots itself, is what gets
            // drawn. With even-odd fill, any region the path encloses an even number of times
            // stays unpainted.
            addPath(pathData = ArcPathFinisher.finishRelative(dots, 4.0f, 4.0f), pathFillType =
                    EvenOdd, name = "", fill = SolidColor(Color(0xFF000000)), fillAlpha = 1.0f,
                    stroke = null, strokeAlpha = 1.0f, strokeLineWidth = 0.0f, strokeLineCap =
                    StrokeCap.Butt, strokeLineJoin = StrokeJoin.Miter, strokeLineMiter = 4.0f)
        }.build()

        overflow = image

        return image
    }
