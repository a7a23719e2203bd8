/*
 * Builds a 24 by 24 icon once, the first time this FeaturesGroup extension property is read, and
 * returns the instance cached in a file-private field after that. One black path uses the NonZero
 * rule: it draws a circle of radius 10 around (12, 12) clockwise, and draws its inner shapes
 * counterclockwise. Because the windings cancel, the inner shapes show as holes. They are two
 * round loops (one joined to a tilted bar), a second tilted bar, and a curved strip.
 */
package com.garmin.android.apps.icon.gdsicons.features

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathFillType.Companion.NonZero
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.StrokeCap.Companion.Butt
import androidx.compose.ui.graphics.StrokeJoin.Companion.Miter
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.ImageVector.Builder
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.dp
import com.garmin.android.apps.icon.gdsicons.FeaturesGroup

val FeaturesGroup.WhMoodMoodSwings: ImageVector get() {
    // Non-null means the builder has already run, so the stored icon is returned as is.
    if (_whMoodMoodSwings != null) {
        return _whMoodMoodSwings!!
    }
    _whMoodMoodSwings = Builder(name = "WhMoodMoodSwings", defaultWidth = 24.0.dp, defaultHeight =
                24.0.dp, viewportWidth = 24.0f, viewportHeight = 24.0f, autoMirror = true).apply {
        path(fill = SolidColor(Color(0xFF000000)), fillAlpha = 1.0f, stroke = null, strokeAlpha =
                1.0f, strokeLineWidth = 0.0f, strokeLineCap = Butt, strokeLineJoin = Miter,
                strokeLineMiter = 4.0f, pathFillType = NonZero) {
            moveTo(14.5f, 8.25f)
            curveTo(14.3133f, 7.9967f, 14.22f, 7.87f, 14.22f, 7.87f)
            lineTo(14.5f, 8.25f)
            close()
            // The outer circle begins at its right point (22, 12) and moves down through (12, 22),
            // which is clockwise on screen.
            moveTo(22.0f, 12.0f)
            curveTo(22.0f, 17.52f, 17.52f, 22.0f, 12.0f, 22.0f)
            curveTo(6.48f, 22.0f, 2.0f, 17.52f, 2.0f, 12.0f)
            curveTo(2.0f, 6.48f, 6.48f, 2.0f, 12.0f, 2.0f)
            curveTo(17.52f, 2.0f, 22.0f, 6.48f, 22.0f, 12.0f)
            close()
            // The round part is centred at (8.29, 10.71) with a radius of 1.56 and is drawn
            // counterclockwise from its bottom point. It merges with a bar that slopes down to the
            // right, with rounded ends centred near (6.4, 8.9) and (10.1, 9.5).
            moveTo(8.29f, 12.27f)
            curveTo(9.15f, 12.27f, 9.85f, 11.57f, 9.85f, 10.71f)
            curveTo(9.85f, 10.41f, 9.77f, 10.13f, 9.62f, 9.89f)
            lineTo(10.05f, 9.96f)
            curveTo(10.31f, 10.0f, 10.55f, 9.83f, 10.59f, 9.57f)
            curveTo(10.63f, 9.31f, 10.46f, 9.07f, 10.2f, 9.03f)
            lineTo(6.45f, 8.41f)
            curveTo(6.19f, 8.37f, 5.95f, 8.54f, 5.91f, 8.8f)
            curveTo(5.87f, 9.06f, 6.04f, 9.3f, 6.3f, 9.34f)
            lineTo(7.3f, 9.51f)
            curveTo(6.95f, 9.8f, 6.73f, 10.23f, 6.73f, 10.72f)
            curveTo(6.73f, 11.58f, 7.43f, 12.28f, 8.29f, 12.28f)
            verticalLineTo(12.27f)
            close()
            // This bar slopes down to the right, with rounded ends centred near (8.9, 15.75) and
            // (15.8, 16.4), and is about 0.94 thick; its upper edge is drawn leftward, which is
            // counterclockwise, so it is cut out.
            moveTo(16.22f, 16.42f)
            curveTo(16.24f, 16.16f, 16.05f, 15.93f, 15.8f, 15.91f)
            lineTo(8.92f, 15.29f)
            curveTo(8.66f, 15.27f, 8.43f, 15.46f, 8.41f, 15.71f)
            curveTo(8.39f, 15.97f, 8.58f, 16.2f, 8.83f, 16.22f)
            lineTo(15.71f, 16.84f)
            curveTo(15.97f, 16.86f, 16.2f, 16.67f, 16.22f, 16.42f)
            close()
            // A plain circle of radius 1.56 centred at (15.71, 10.71), started at its right point
            // and drawn counterclockwise.
            moveTo(17.27f, 10.71f)
            curveTo(17.27f, 9.85f, 16.57f, 9.15f, 15.71f, 9.15f)
            curveTo(14.85f, 9.15f, 14.15f, 9.85f, 14.15f, 10.71f)
            curveTo(14.15f, 11.57f, 14.85f, 12.27f, 15.71f, 12.27f)
            curveTo(16.57f, 12.27f, 17.27f, 11.57f, 17.27f, 10.71f)
            close()
            // A thin curved strip with rounded tips near (14.5, 8.2) and (18.3, 8.9), whose outer
            // edge rises to about y 7.1. It lies inside the outer circle and is drawn
            // counterclockwise, so it also shows as a hole.
            moveTo(18.67f, 8.67f)
            curveTo(18.32f, 7.96f, 17.85f, 7.52f, 17.32f, 7.3f)
            curveTo(16.8f, 7.08f, 16.27f, 7.08f, 15.81f, 7.17f)
            curveTo(15.36f, 7.26f, 14.96f, 7.44f, 14.68f, 7.59f)
            curveTo(14.54f, 7.67f, 14.43f, 7.74f, 14.35f, 7.79f)
            curveTo(14.31f, 7.82f, 14.28f, 7.84f, 14.26f, 7.85f)
            lineTo(14.23f, 7.87f)
            curveTo(14.02f, 8.03f, 13.98f, 8.32f, 14.14f, 8.53f)
            curveTo(14.3f, 8.74f, 14.59f, 8.78f, 14.8f, 8.62f)
            lineTo(14.82f, 8.61f)
            curveTo(14.83f, 8.6f, 14.86f, 8.58f, 14.89f, 8.56f)
            curveTo(14.95f, 8.52f, 15.04f, 8.46f, 15.16f, 8.4f)
            curveTo(15.39f, 8.28f, 15.7f, 8.14f, 16.03f, 8.08f)
            curveTo(16.36f, 8.01f, 16.69f, 8.02f, 16.98f, 8.15f)
            curveTo(17.27f, 8.27f, 17.59f, 8.54f, 17.86f, 9.08f)
            curveTo(17.98f, 9.31f, 18.26f, 9.41f, 18.49f, 9.29f)
            curveTo(18.72f, 9.17f, 18.82f, 8.89f, 18.7f, 8.66f)
            lineTo(18.67f, 8.67f)
            close()
        }
    }.build()
    return _whMoodMoodSwings!!
}

/**
 * Holds the built icon once the getter has run; null means it has not been built yet.
 */
private var _whMoodMoodSwings: ImageVector? = null
