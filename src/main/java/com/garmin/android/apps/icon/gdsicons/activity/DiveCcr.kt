/*
 * Builds a 24 by 24 vector icon from five black-filled paths and keeps it in a file-level
 * variable, so only the first call runs the builder and later calls return that same ImageVector.
 * The receiver is never read, so every ActivityGroup shares the one cached instance. Each path's
 * nodes come from the PathStarter, IconPathsSecondary, IconPathsPrimary and PathClosers helpers
 * and are added in drawing order.
 */
package com.garmin.android.apps.icon.gdsicons.activity

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.unit.dp
import com.garmin.android.apps.icon.gdsicons.ActivityGroup
import paths.IconPathsPrimary
import paths.IconPathsSecondary
import paths.PathClosers
import paths.PathStarter

@Suppress("UNUSED")
fun ActivityGroup.getDiveCcrIcon(): ImageVector {
    // Reading the cache into a local lets the null check and the early return use the same value;
    // a non-null value skips building entirely.
    val current = diveCcrIcon

    if (current != null) {
        return current
    }
    // Viewport and default size are both 24, so one path unit is one dp at default size;
    // autoMirror lets Compose flip the icon horizontally in right-to-left layouts.
    val icon = ImageVector.Builder(
            name = "DiveCcr",
            defaultWidth = 24.0.dp,
            defaultHeight = 24.0.dp,
            viewportWidth = 24.0f,
            viewportHeight = 24.0f,
            autoMirror = true
        ).apply {
            // First path: an outer contour from (19.36, 6.96) left along the top near y = 5, down
            // the left side and back along the bottom, then an inner contour; the trailing 12.82f
            // matches the inner contour's start y.
            addPath(IconPathsSecondary.closeVerticalLine(PathStarter.start(19.36f, 6.96f).apply {
                curveTo(19.24f, 6.47f, 18.85f, 5.89f, 18.45f, 5.62f)
                curveTo(17.54f, 4.97f, 16.37f, 5.01f, 15.32f, 5.0f)
                horizontalLineTo(8.31f)
                curveTo(6.86f, 4.91f, 5.05f, 5.34f, 4.66f, 6.95f)
                curveTo(4.48f, 7.71f, 3.93f, 10.4f, 4.93f, 11.67f)
                curveTo(5.3f, 12.12f, 5.77f, 12.48f, 6.25f, 12.8f)
                curveTo(6.76f, 13.14f, 7.31f, 13.43f, 7.87f, 13.65f)
                curveTo(8.17f, 13.77f, 8.49f, 13.87f, 8.81f, 13.92f)
                curveTo(8.9f, 13.93f, 8.98f, 13.94f, 9.07f, 13.94f)
                curveTo(9.12f, 13.94f, 9.28f, 13.92f, 9.3f, 13.92f)
                curveTo(9.37f, 13.91f, 9.43f, 13.89f, 9.49f, 13.85f)
                curveTo(10.39f, 13.22f, 11.01f, 10.34f, 12.0f, 9.77f)
                curveTo(12.03f, 9.77f, 12.07f, 9.78f, 12.09f, 9.8f)
                curveTo(12.84f, 10.31f, 13.79f, 13.43f, 14.51f, 13.84f)
                curveTo(15.87f, 14.26f, 18.5f, 12.52f, 19.23f, 11.44f)
                curveTo(20.02f, 10.1f, 19.53f, 7.65f, 19.35f, 6.93f)
                // addCut gets the outer start (19.36, 6.96) and the inner start (15.08, 12.82);
                // the inner contour runs bottom-right, bottom-left, top, right, opposite to the
                // outer one, which under the default nonzero fill rule leaves its inside unfilled.
                PathStarter.addCut(this, 19.36f, 6.96f, 15.08f, 12.82f)
                curveTo(14.45f, 11.68f, 13.7f, 9.63f, 12.83f, 8.93f)
                curveTo(12.6f, 8.74f, 12.31f, 8.64f, 12.02f, 8.64f)
                curveTo(11.72f, 8.64f, 11.44f, 8.74f, 11.21f, 8.93f)
                curveTo(10.31f, 9.66f, 9.63f, 11.61f, 8.96f, 12.81f)
                curveTo(7.99f, 12.58f, 6.32f, 11.69f, 5.78f, 10.87f)
                curveTo(5.35f, 10.15f, 5.48f, 8.51f, 5.78f, 7.22f)
                curveTo(5.95f, 6.61f, 6.53f, 6.29f, 7.14f, 6.2f)
                curveTo(8.41f, 6.11f, 9.68f, 6.14f, 10.94f, 6.14f)
                horizontalLineTo(15.65f)
                curveTo(16.41f, 6.16f, 17.38f, 6.1f, 17.95f, 6.68f)
                curveTo(18.09f, 6.83f, 18.22f, 7.06f, 18.26f, 7.22f)
                curveTo(18.45f, 8.03f, 18.57f, 8.9f, 18.53f, 9.74f)
                curveTo(18.7f, 11.43f, 16.13f, 12.53f, 15.08f, 12.81f)
            }, 12.82f), fill = SolidColor(Color(0xFF000000)))
            // Second path: a small shape spanning x 10.94 to 13.06 and y 10.98 to 13.53, inside
            // the first path's opening; it ends with close() and its nodes go to addPath directly
            // instead of through a closing helper.
            addPath(PathStarter.start(12.06f, 11.02f).apply {
                curveTo(12.06f, 11.02f, 11.98f, 10.98f, 11.96f, 11.02f)
                curveTo(11.74f, 11.37f, 11.48f, 11.92f, 11.33f, 12.26f)
                curveTo(11.18f, 12.6f, 11.05f, 12.83f, 10.94f, 13.06f)
                curveTo(10.94f, 13.11f, 10.96f, 13.16f, 11.0f, 13.18f)
                curveTo(11.63f, 13.51f, 12.45f, 13.53f, 13.06f, 13.15f)
                curveTo(13.09f, 13.11f, 13.1f, 13.05f, 13.06f, 13.01f)
                curveTo(12.75f, 12.45f, 12.43f, 11.62f, 12.06f, 11.02f)
                close()
            }.nodes, fill = SolidColor(Color(0xFF000000)))
            // Third path: a strap reaching left to about x = 2.11; finishAt gets the same point
            // (6.15, 14.77) the path started at.
            addPath(PathClosers.finishAt(PathStarter.start(6.15f, 14.77f).apply {
                curveTo(5.19f, 14.18f, 4.27f, 13.5f, 3.39f, 12.79f)
                curveTo(2.69f, 12.2f, 1.64f, 13.1f, 2.11f, 13.88f)
                curveTo(3.75f, 15.51f, 5.92f, 16.65f, 7.95f, 17.74f)
                lineTo(7.22f, 15.19f)
                curveTo(6.89f, 15.08f, 6.53f, 14.94f, 6.14f, 14.78f)
            }, 6.15f, 14.77f), fill = SolidColor(Color(0xFF000000)))
            // Fourth path: the matching strap on the right, reaching x = 22.11; 12.93f equals its
            // start y.
            addPath(IconPathsSecondary.closeVerticalLine(PathStarter.start(21.82f, 12.93f).apply {
                curveTo(21.54f, 12.56f, 20.97f, 12.5f, 20.62f, 12.79f)
                lineTo(20.14f, 13.17f)
                curveTo(19.41f, 13.75f, 18.65f, 14.28f, 17.86f, 14.77f)
                curveTo(17.55f, 14.91f, 17.25f, 15.02f, 16.98f, 15.12f)
                lineTo(16.26f, 17.63f)
                curveTo(17.98f, 16.74f, 19.7f, 15.74f, 21.2f, 14.52f)
                lineTo(21.68f, 14.14f)
                curveTo(22.05f, 13.86f, 22.11f, 13.29f, 21.82f, 12.94f)
            }, 12.93f), fill = SolidColor(Color(0xFF000000)))
            // Fifth path: the piece below, from x = 8.5 to 15.67, with its base along y = 17.99;
            // finishAt gets the first coordinate pair given to startDiagonalPath.
            addPath(PathClosers.finishAt(IconPathsPrimary.startDiagonalPath(13.98f, 15.63f, 13.32f, 15.27f).apply {
                curveTo(13.59f, 15.14f, 13.93f, 15.02f, 14.0f, 14.69f)
                curveTo(14.13f, 14.21f, 13.55f, 13.8f, 13.14f, 14.07f)
                curveTo(11.98f, 14.79f, 10.93f, 14.12f, 10.88f, 14.08f)
                curveTo(10.76f, 14.0f, 10.6f, 13.96f, 10.45f, 13.99f)
                curveTo(9.96f, 14.07f, 9.82f, 14.76f, 10.23f, 15.02f)
                curveTo(10.37f, 15.11f, 10.52f, 15.19f, 10.68f, 15.26f)
                lineTo(10.02f, 15.62f)
                curveTo(10.02f, 15.62f, 9.51f, 15.72f, 8.5f, 15.53f)
                lineTo(9.2f, 17.99f)
                horizontalLineTo(14.95f)
                lineTo(15.67f, 15.48f)
                curveTo(14.54f, 15.73f, 13.96f, 15.61f, 13.96f, 15.61f)
            }, 13.98f, 15.63f), fill = SolidColor(Color(0xFF000000)))
        }.build()
    // Storing before returning makes the next call take the early return.
    diveCcrIcon = icon
    return icon
}

private var diveCcrIcon: ImageVector? = null
