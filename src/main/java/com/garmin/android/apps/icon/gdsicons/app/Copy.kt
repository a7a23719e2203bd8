/*
 * Builds the Copy icon, two overlapping square outlines, once on first read and caches it in a
 * file-private variable that the getter returns on every later read.
 */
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

private var copy: ImageVector? = null

public val AppGroup.Copy: ImageVector
    get() {
        // The inline also lets this return leave the getter, so the builder runs only while the
        // cache is null.
        copy?.also {
            return it
        }
        return ImageVector.Builder(
            name = "Copy",
            defaultWidth = 24.dp,
            defaultHeight = 24.dp,
            viewportWidth = 24f,
            viewportHeight = 24f,
            autoMirror = true,
        ).apply {
            // The first subpath traces the outer edge of both sheets as one notched outline
            // spanning (2, 2) to (22, 22). The next two subpaths cut holes: one for the front
            // sheet, running 3.875 to 14.5 across, and one for the uncovered part of the back
            // sheet. Both holes wind against the outline, so under NonZero their winding cancels
            // it, and reversing either hole would fill it in. Every wall is 1.875 thick, for
            // example 3.875 minus 2.
            addPath(
                pathData = PathBuilder()
                    .moveTo(x = 7.625f, y = 2f)
                    .verticalLineToRelative(dy = 5.625f)
                    .lineTo(x = 2f, y = 7.625f)
                    .lineTo(x = 2f, y = 22f)
                    .horizontalLineToRelative(dx = 14.375f)
                    .verticalLineToRelative(dy = -5.625f)
                    .lineTo(x = 22f, y = 16.375f)
                    .lineTo(x = 22f, y = 2f)
                    .lineTo(x = 7.625f, y = 2f)
                    .close()
                    .moveTo(x = 14.5f, y = 20.125f)
                    .lineTo(x = 3.875f, y = 20.125f)
                    .lineTo(x = 3.875f, y = 9.5f)
                    .lineTo(x = 14.5f, y = 9.5f)
                    .verticalLineToRelative(dy = 10.625f)
                    .close()
                    .moveTo(x = 20.125f, y = 14.5f)
                    .horizontalLineToRelative(dx = -3.75f)
                    .lineTo(x = 16.375f, y = 7.625f)
                    .lineTo(x = 9.5f, y = 7.625f)
                    .verticalLineToRelative(dy = -3.75f)
                    .horizontalLineToRelative(dx = 10.625f)
                    .lineTo(x = 20.125f, y = 14.5f)
                    .close()
                    .nodes,
                fill = SolidColor(value = Color(0xFF000000)),
                fillAlpha = 1.0f,
                stroke = null,
                strokeAlpha = 1.0f,
                strokeLineWidth = 0.0f,
                strokeLineCap = StrokeCap.Butt,
                strokeLineJoin = StrokeJoin.Miter,
                strokeLineMiter = 4.0f,
                pathFillType = PathFillType.NonZero,
            )
        }.build()
            .also { copy = it }
    }
