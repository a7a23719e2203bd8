/*
 * Builds a 24 by 24 black camera icon crossed out by a diagonal slash, and caches it like the
 * other icons. Three paths carry the lower-right camera merged with the slash, a sliver of the
 * inner lens, and the upper-left part of the body. The slash's upper edge and the body's cut edge
 * both have a slope of about −0.87, so a transparent band of constant width runs between them.
 */
package com.garmin.android.apps.icon.gdsicons.app

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathFillType
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.PathBuilder
import androidx.compose.ui.unit.dp
import com.garmin.android.apps.icon.gdsicons.AppGroup

/**
 * Cache for the crossed-out camera; null means the next read builds the vector again.
 */
var pictureOff: ImageVector? = null

public val AppGroup.PictureOff: ImageVector
    get() {
        // This returns the existing vector at once, so the paths below are built only when the
        // cache is empty.
        pictureOff?.let { return it }
        // autoMirror is false here, so the slash keeps its direction in right-to-left layouts. In
        // the first path, EvenOdd turns the second subpath into a hole, because that subpath lies
        // inside the first one. It cuts out the part of the lens band between radius 3 and 4 that
        // falls below the slash. The third path ends at (8.123, 13.483) and closes with a radius-4
        // arc, which leaves the lens ring empty on that side as well.
        return ImageVector.Builder(
            name = "PictureOff",
            defaultWidth = 24f.dp,
            defaultHeight = 24f.dp,
            viewportWidth = 24f,
            viewportHeight = 24f,
            autoMirror = false,
        ).apply {
            // Diagonal slash merged with the lower right part of the camera
            addPath(
                pathData = PathBuilder().moveTo(2.003f, 20.392f)
                    .lineToRelative(0.809f, 0.918f)
                    .lineTo(6.04f, 18.5f)
                    .lineTo(19.1f, 18.5f)
                    .curveToRelative(0.7f, 0f, 0.9f, -0.2f, 0.9f, -0.9f)
                    .lineTo(20f, 7.9f)
                    .curveToRelative(0f, -0.6f, -0.212f, -0.858f, -0.754f, -0.895f)
                    .lineToRelative(2.765f, -2.408f)
                    .lineToRelative(-0.811f, -0.894f)
                    .lineTo(2.003f, 20.392f)
                    .close()
                    .moveTo(15.383f, 10.367f)
                    .lineTo(14.617f, 11.034f)
                    .arcToRelative(3f, 3f, 0f, false, true, -4.43f, 3.856f)
                    .lineToRelative(-0.766f, 0.667f)
                    .arcToRelative(4f, 4f, 0f, false, false, 5.963f, -5.19f).close().nodes,
                fill = SolidColor(Color(0xFF000000)),
                pathFillType = PathFillType.EvenOdd,
            )

            // Upper left part of the inner lens
            addPath(
                pathData = PathBuilder().moveTo(9.008f, 12.714f)
                    .lineToRelative(3.62f, -3.148f)
                    .arcToRelative(3f, 3f, 0f, false, false, -3.62f, 3.148f).close().nodes,
                fill = SolidColor(Color(0xFF000000)),
            )

            // Upper left part of the camera body
            addPath(
                pathData = PathBuilder().moveTo(11.22f, 8.577f)
                    .arcToRelative(4f, 4f, 0f, false, true, 2.293f, 0.22f)
                    .lineTo(15.581f, 7f)
                    .horizontalLineToRelative(-0.031f)
                    .lineToRelative(-1.5f, -2f)
                    .horizontalLineTo(10f)
                    .lineTo(8.45f, 7f).horizontalLineTo(4.9f)
                    .curveToRelative(-0.65f, 0f, -0.9f, 0.25f, -0.9f, 0.9f)
                    .verticalLineToRelative(9.168f)
                    .lineToRelative(4.123f, -3.585f)
                    .arcToRelative(4f, 4f, 0f, false, true, 3.097f, -4.906f).close().nodes,
                fill = SolidColor(Color(0xFF000000)),
            )

        }.build().also { pictureOff = it }
    }
