/*
 * Supplies the ArrowUp icon as a cached 24 by 24 Compose ImageVector: one filled path, built on
 * the first read and returned from the stored variable afterwards.
 */
package com.garmin.android.apps.icon.gdsicons.app

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.unit.dp
import com.garmin.android.apps.icon.gdsicons.AppGroup
import paths.IconPathsPrimary

private var arrowUpVector: ImageVector? = null

val AppGroup.ArrowUp: ImageVector get() = arrowUpVector ?: ImageVector.Builder(
    name = "ArrowUp",
    defaultWidth = 24.dp,
    defaultHeight = 24.dp,
    viewportWidth = 24f,
    viewportHeight = 24f,
    autoMirror = true
).apply {
    addPath(
        pathData = IconPathsPrimary.finishLinePath(
            IconPathsPrimary.startLinePath(21f, 12f, 12.0001f, 3f).apply {
                // The head edges slope at 45°, for example from (3, 12) to (4.4142, 13.4142). The
                // shaft runs from x 11 to 13, and horizontalLineTo crosses its 2-unit base at y
                // 21. The trailing arguments mirror the left-side points across x = 12.
                lineTo(3f, 12f)
                lineTo(4.4142f, 13.4142f)
                lineTo(11f, 6.8285f)
                lineTo(11f, 21f)
                horizontalLineTo(13f)
                lineTo(13f, 6.8284f)
            }, 19.5858f, 13.4142f, 21f, 12f
        ),
        fill = SolidColor(Color.Black)
    )
}.build().also { arrowUpVector = it }
