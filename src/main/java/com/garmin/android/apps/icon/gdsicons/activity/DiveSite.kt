/*
 * Builds a 24 by 24 dp vector icon of two opaque black right triangles and exposes it as an
 * extension property on ActivityGroup, returning the cached instance on later reads. The triangles
 * are point-symmetric about (12, 12) and their hypotenuses are parallel. This leaves an empty
 * diagonal strip between them, running from the upper left to the lower right.
 */
package com.garmin.android.apps.icon.gdsicons.activity

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.dp
import com.garmin.android.apps.icon.gdsicons.ActivityGroup

private var diveSite: ImageVector? = null

public val ActivityGroup.DiveSite: ImageVector
    get() {
        val builtIcon = diveSite
        if (builtIcon != null) {
            return builtIcon
        }
        return ImageVector.Builder(
            name = "DiveSite",
            defaultWidth = 24.dp, defaultHeight = 24.dp,
            viewportWidth = 24f, viewportHeight = 24f,
            autoMirror = false
        ).apply {
            @Suppress("LocalVariableName")
            val `paths-secondary-2` = SolidColor(Color(0xff000000))
            path(
                fill = `paths-secondary-2`
            ) {
                // Lower-left triangle with its right angle at (3, 21). Its legs are 21 - 4.4318 =
                // 16.57 units tall and 16.8068 - 3 = 13.81 wide.
                moveTo(3F, 4.4318F)
                lineTo(16.8068F, 21F)
                horizontalLineTo(3F)
                verticalLineTo(4.4318F)
                close()
            }

            @Suppress("LocalVariableName")
            val `paths-secondary-3` = SolidColor(Color(0xff000000))
            path(
                fill = `paths-secondary-3`
            ) {
                // Mirror image through (12, 12), with its right angle at (21, 3).
                moveTo(21.0001F, 19.5682F)
                lineTo(7.1933F, 3F)
                horizontalLineTo(21.0001F)
                verticalLineTo(19.5682F)
                close()
            }
        }.build().also { diveSite = it }
    }
