/*
 * Supplies the ArrowLeft icon as a cached 24 by 24 Compose ImageVector built from two filled
 * even-odd paths: the chevron head traced below and a second path starting near the right edge.
 * The first read builds and stores the vector, and later reads return it.
 */
package com.garmin.android.apps.icon.gdsicons.app

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathFillType
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.unit.dp
import androidx.documentfile.provider.a_2
import com.garmin.android.apps.icon.gdsicons.AppGroup
import paths.IconPathsPrimary
import paths.IconPathsSecondary

private var arrowLeftVector: ImageVector? = null

val AppGroup.ArrowLeft: ImageVector get() = arrowLeftVector ?: ImageVector.Builder(
    name = "ArrowLeft",
    defaultWidth = 24.dp,
    defaultHeight = 24.dp,
    viewportWidth = 24f,
    viewportHeight = 24f,
    autoMirror = true
).apply {
    addPath(
        pathData = IconPathsSecondary.finishLineNodes(
            a_2.c(5.828f, 11.707f, 7.293f, -7.293f).apply {
                // The head edges run at 45°. From (11.707, 3) to (3, 11.707) both coordinates
                // change by 8.707, and the relative step repeats that change to end at (11.707,
                // 20.414).
                lineTo(11.707f, 3f)
                lineTo(3f, 11.707f)
                lineToRelative(8.707f, 8.707f)
            }, 13.121f, 19f, -7.293f, -7.293f
        ),
        fill = SolidColor(Color.Black),
        pathFillType = PathFillType.EvenOdd
    )
    addPath(
        pathData = IconPathsSecondary.finishVerticalNodes(
            IconPathsPrimary.startRelativePath(20.414f, 12.707f, -16f, -2f, 16f), 2f
        ),
        fill = SolidColor(Color.Black),
        pathFillType = PathFillType.EvenOdd
    )
}.build().also { arrowLeftVector = it }
