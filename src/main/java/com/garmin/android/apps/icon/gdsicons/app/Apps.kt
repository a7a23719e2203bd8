/*
 * Supplies the Apps icon as a 24 by 24 Compose ImageVector made of two filled paths: one holding
 * three rounded squares and one even-odd path for a fourth square. The getter returns the cached
 * vector if there is one. Otherwise it runs the builder once and stores the result through also,
 * so every later read reuses the same object. With a 24-unit viewport over 24 dp, one path unit is
 * one dp. autoMirror lets Compose flip the icon in right-to-left layouts.
 */
package com.garmin.android.apps.icon.gdsicons.app

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathFillType
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.unit.dp
import com.garmin.android.apps.icon.gdsicons.AppGroup
import paths.IconPathsPrimary
import paths.IconPathsSecondary
import paths.PathNodes
import paths.PathShapes
import paths.PathStarter
import app.icons.paths.VectorPathShapes

/**
 * Null until the first read of Apps; the getter is the only writer and never sets it back to null.
 */
private var appsVector: ImageVector? = null

val AppGroup.Apps: ImageVector get() = appsVector ?: ImageVector.Builder(
    name = "Apps",
    defaultWidth = 24.dp,
    defaultHeight = 24.dp,
    viewportWidth = 24f,
    viewportHeight = 24f,
    autoMirror = true
).apply {
    addPath(
        pathData = PathNodes.closeNodes(
            PathStarter.startPath(3f, 4f).apply {
                // Each corner is a quarter arc of radius 1 and each edge runs 6 units, so a square
                // spans 1 + 6 + 1 = 8 units; this first one covers 3 to 11 on both axes.
                arcToRelative(1f, 1f, 0f, false, true, 1f, -1f)
                horizontalLineToRelative(6f)
                arcToRelative(1f, 1f, 0f, false, true, 1f, 1f)
                verticalLineToRelative(6f)
                arcToRelative(1f, 1f, 0f, false, true, -1f, 1f)
                lineTo(4f, 11f)
                arcToRelative(1f, 1f, 0f, false, true, -1f, -1f)
                // The second square repeats the same steps one row lower, covering y 13 to 21 (its
                // edge ends at lineTo(4, 21)).
                PathStarter.lineCloseMove(this, 3f, 4f, 3f, 14f)
                arcToRelative(1f, 1f, 0f, false, true, 1f, -1f)
                horizontalLineToRelative(6f)
                arcToRelative(1f, 1f, 0f, false, true, 1f, 1f)
                verticalLineToRelative(6f)
                arcToRelative(1f, 1f, 0f, false, true, -1f, 1f)
                lineTo(4f, 21f)
                arcToRelative(1f, 1f, 0f, false, true, -1f, -1f)
                IconPathsSecondary.closeAndMove(this, -6f, 13f, 4f)
                arcToRelative(1f, 1f, 0f, false, true, 1f, -1f)
                horizontalLineToRelative(6f)
                arcToRelative(1f, 1f, 0f, false, true, 1f, 1f)
                verticalLineToRelative(6f)
                arcToRelative(1f, 1f, 0f, false, true, -1f, 1f)
                horizontalLineToRelative(-6f)
                arcToRelative(1f, 1f, 0f, false, true, -1f, -1f)
            }, 13f, 4f
        ),
        fill = SolidColor(Color.Black)
    )
    addPath(
        pathData = IconPathsPrimary.closeHorizontalPath(
            VectorPathShapes.newPathMoveVrHrVr(14.3f, 14.3f, 5.4f, 5.4f, -5.4f).apply {
                PathShapes.restartHorizontalRelativePath(this, -5.4f, 14f, 13f)
                // These arcs use sweep false, so this 8 by 8 square is traced counterclockwise,
                // opposite to the squares of the first path. Under EvenOdd fill, any region this
                // contour shares with another contour of the same path stays unpainted.
                arcToRelative(1f, 1f, 0f, false, false, -1f, 1f)
                verticalLineToRelative(6f)
                arcToRelative(1f, 1f, 0f, false, false, 1f, 1f)
                horizontalLineToRelative(6f)
                arcToRelative(1f, 1f, 0f, false, false, 1f, -1f)
                verticalLineToRelative(-6f)
                arcToRelative(1f, 1f, 0f, false, false, -1f, -1f)
            }, -6f
        ),
        fill = SolidColor(Color.Black),
        pathFillType = PathFillType.EvenOdd
    )
}.build().also { appsVector = it }
