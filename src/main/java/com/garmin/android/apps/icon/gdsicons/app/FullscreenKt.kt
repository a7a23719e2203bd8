/*
 * Builds a 24 by 24 black icon of two filled shapes in opposite corners. It caches the result in a
 * file-private variable, so the path commands run only on the first read of the getter and every
 * later read returns that same ImageVector.
 */
package com.garmin.android.apps.icon.gdsicons.app

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.dp
import com.garmin.android.apps.icon.gdsicons.AppGroup

private var fullscreenIcon: ImageVector? = null

val AppGroup.getFullscreenIcon: ImageVector
    get() {
        fullscreenIcon?.let {
            return it
        }

        // The viewport equals the 24dp default size, so one path unit is one dp. autoMirror lets
        // Compose flip the icon horizontally in right-to-left layouts.
        val imageVector = ImageVector.Builder(
            name = "Fullscreen",
            defaultWidth = 24.dp,
            defaultHeight = 24.dp,
            viewportWidth = 24f,
            viewportHeight = 24f,
            autoMirror = true,
        ).apply {
            // Upper-right shape: its points stay within x 13 to 21 and y 3 to 11, with the corner
            // at (21,3).
            path(
                fill = SolidColor(Color(0xFF000000)),
            ) {
                moveTo(x = 15.7565f, y = 5.7321f)
                lineTo(x = 13.037f, y = 8.4458f)
                lineTo(x = 15.547f, y = 10.9508f)
                lineTo(x = 18.2563f, y = 8.2489f)
                lineTo(x = 21.0f, y = 11.0f)
                verticalLineTo(y = 3.0056f)
                lineTo(x = 13.0f, y = 3.0f)
                lineTo(x = 15.7565f, y = 5.7321f)
                close()
            }

            // Lower-left counterpart: its points stay within x 3 to 11 and y 13 to 21, with the
            // corner near (3,21).
            path(
                fill = SolidColor(Color(0xFF000000)),
            ) {
                moveTo(x = 8.4526f, y = 13.0482f)
                lineTo(x = 10.9625f, y = 15.5537f)
                lineTo(x = 8.2437f, y = 18.2674f)
                lineTo(x = 11.0f, y = 21.0f)
                lineTo(x = 3.0f, y = 20.9933f)
                verticalLineTo(y = 13.0f)
                lineTo(x = 5.7435f, y = 15.7506f)
                lineTo(x = 8.4526f, y = 13.0482f)
                close()
            }
        }.build()

        fullscreenIcon = imageVector
        return imageVector
    }
