/*
 * Supplies the ArrowRight icon as a cached 24 by 24 Compose ImageVector: one filled path, built on
 * the first read and returned from the stored variable afterwards.
 */
package com.garmin.android.apps.icon.gdsicons.app

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.unit.dp
import com.garmin.android.apps.icon.gdsicons.AppGroup
import paths.IconPathsPrimary

private var arrowRightVector: ImageVector? = null

val AppGroup.ArrowRight: ImageVector get() = arrowRightVector ?: ImageVector.Builder(
    name = "ArrowRight",
    defaultWidth = 24.dp,
    defaultHeight = 24.dp,
    viewportWidth = 24f,
    viewportHeight = 24f,
    autoMirror = true
).apply {
    addPath(
        pathData = IconPathsPrimary.finishLinePath(
            IconPathsPrimary.startLinePath(12f, 21f, 21f, 12.0001f).apply {
                // The shaft is 2 units thick, between y 11 and 13, and joins the head through 45°
                // edges such as (12, 3) to (10.5858, 4.4142), a 2-unit diagonal. The trailing
                // arguments mirror these head points across y = 12.
                lineTo(12f, 3f)
                lineTo(10.5858f, 4.4142f)
                lineTo(17.1715f, 11f)
                lineTo(3f, 11f)
                lineTo(3f, 13f)
                lineTo(17.1716f, 13f)
            }, 10.5858f, 19.5858f, 12f, 21f
        ),
        fill = SolidColor(Color.Black)
    )
}.build().also { arrowRightVector = it }
