/*
 * Supplies the ArrowDown icon as a cached 24 by 24 Compose ImageVector: the first read builds one
 * filled path and stores it, and later reads return the stored vector.
 */
package com.garmin.android.apps.icon.gdsicons.app

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.unit.dp
import com.garmin.android.apps.icon.gdsicons.AppGroup
import paths.IconPathsPrimary

private var arrowDownVector: ImageVector? = null

val AppGroup.ArrowDown: ImageVector get() = arrowDownVector ?: ImageVector.Builder(
    name = "ArrowDown",
    defaultWidth = 24.dp,
    defaultHeight = 24.dp,
    viewportWidth = 24f,
    viewportHeight = 24f,
    autoMirror = true
).apply {
    addPath(
        pathData = IconPathsPrimary.finishLinePath(
            IconPathsPrimary.startLinePath(3f, 12f, 11.9999f, 21f).apply {
                // Moving 1.4142 on each axis gives a 2-unit diagonal edge at 45° down to (19.5858,
                // 10.5858). The shaft is 2 units wide, between x 11 and 13. The trailing arguments
                // mirror the right-side points across x = 12, so 21 becomes 3 and 19.5858 becomes
                // 4.4142.
                lineTo(21f, 12f)
                lineTo(19.5858f, 10.5858f)
                lineTo(13f, 17.1715f)
                lineTo(13f, 3f)
                lineTo(11f, 3f)
                lineTo(11f, 17.1716f)
            }, 4.4142f, 10.5858f, 3f, 12f
        ),
        fill = SolidColor(Color.Black)
    )
}.build().also { arrowDownVector = it }
