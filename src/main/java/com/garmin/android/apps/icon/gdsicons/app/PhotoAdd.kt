/*
 * Builds a 24 by 24 light-grey icon of a picture frame with a plus sign in its open top-right
 * corner, and keeps it for reuse. The getter returns the file-level cache when set; otherwise it
 * fills three paths with ImageVector.Builder, builds them, stores the result in the cache and
 * returns it.
 */
package com.garmin.android.apps.icon.gdsicons.app

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.PathBuilder
import androidx.compose.ui.unit.dp
import com.garmin.android.apps.icon.gdsicons.AppGroup

/**
 * Cache for the built icon, shared by every AppGroup receiver because the getter never reads its
 * receiver. It stays null until the first read, and setting it back to null makes the next read
 * build a new vector.
 */
var photoAdd: ImageVector? = null

public val AppGroup.PhotoAdd: ImageVector
    get() {
        // A cache hit returns here, so later reads skip all of the path building below.
        photoAdd?.let { return it }
        // Viewport and default size are both 24, so one path unit equals one dp, and autoMirror
        // flips the icon in right-to-left layouts. The plus bars cover x 15 to 23 and y 1 to 9,
        // which is why the frame's top edge stops at x 13 and its right edge only starts at y
        // 10.985.
        return ImageVector.Builder(
            name = "PhotoAdd",
            defaultWidth = 24f.dp,
            defaultHeight = 24f.dp,
            viewportWidth = 24f,
            viewportHeight = 24f,
            autoMirror = true,
        ).apply {
            // Plus sign
            addPath(
                pathData = PathBuilder().moveTo(23f, 3.9954f)
                    .lineTo(20f, 4.0032f)
                    .verticalLineTo(0.9999f)
                    .horizontalLineTo(18f)
                    .lineTo(18f, 3.9954f)
                    .lineTo(15f, 4.0032f)
                    .verticalLineTo(6.0001f)
                    .lineTo(18f, 5.9924f)
                    .verticalLineTo(8.988f)
                    .horizontalLineTo(20f)
                    .verticalLineTo(5.9924f)
                    .horizontalLineTo(23f)
                    .verticalLineTo(3.9954f)
                    .close().nodes,
                fill = SolidColor(Color(0xFFF4F4F4)),
            )

            // Picture frame, open at the top right
            addPath(
                pathData = PathBuilder().moveTo(18f, 18.973f)
                    .horizontalLineTo(5f).verticalLineTo(5.9925f).horizontalLineTo(13f)
                    .verticalLineTo(3.9955f).horizontalLineTo(3f).verticalLineTo(21f).horizontalLineTo(20f)
                    .verticalLineTo(10.985f).horizontalLineTo(18f).verticalLineTo(18.973f)
                    .close().nodes,
                fill = SolidColor(Color(0xFFF4F4F4)),
            )

            // Mountains
            addPath(
                pathData = PathBuilder().moveTo(7f, 13.4811f).lineTo(9.5f, 9.9865f)
                    .lineTo(12.5f, 13.9805f).lineTo(14f, 12.4828f)
                    .lineTo(16f, 14.9788f).verticalLineTo(16.9759f).horizontalLineTo(7f)
                    .verticalLineTo(13.4811f).close().nodes,
                fill = SolidColor(Color(0xFFF4F4F4)),
            )

        }.build().also { photoAdd = it }
    }
