/*
 * Builds the WhSymptomsCramps icon as a Compose ImageVector on first access and caches it in the
 * top-level crampsIcon variable, so later reads of the FeaturesGroup extension property reuse one
 * instance. The getter checks the cache first. If the cache is empty, it runs ImageVector.Builder
 * with a single black, even-odd filled path made of eleven closed subpaths, stores the built
 * result and returns it. Because crampsIcon is public and mutable, any code that assigns it
 * changes what the property returns next, and setting it to null makes the next read rebuild the
 * vector.
 */
package com.garmin.android.apps.icon.gdsicons.features

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathFillType.Companion.EvenOdd
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.StrokeCap.Companion.Butt
import androidx.compose.ui.graphics.StrokeJoin.Companion.Miter
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.dp
import com.garmin.android.apps.icon.gdsicons.FeaturesGroup

/**
 * Holds the built vector, and is null until the getter first runs or until a caller clears it.
 */
public var crampsIcon: ImageVector? = null

public val FeaturesGroup.WhSymptomsCramps: ImageVector
    get() {
        // Early return of the cached instance; without it every read would allocate a new builder
        // and rebuild the whole path list.
        crampsIcon?.let { return it }

        // A 24 by 24 viewport at a default size of 24dp maps one path unit to one dp, and
        // autoMirror = true lets Compose flip the icon horizontally in right-to-left layouts.
        crampsIcon = ImageVector.Builder(
            name = "WhSymptomsCramps", defaultWidth = 24.dp, defaultHeight = 24.dp,
            viewportWidth = 24f, viewportHeight = 24f, autoMirror = true
        ).apply {
            // With EvenOdd fill, a point covered by an even number of subpaths stays empty, so
            // overlapping subpaths cut holes instead of merging; stroke is null, so the stroke
            // settings have no visible effect.
            path(
                fill = SolidColor(Color(0xFF000000)),
                stroke = null, strokeLineWidth = 0f, strokeLineCap = Butt, strokeLineJoin = Miter,
                strokeLineMiter = 4f, pathFillType = EvenOdd
            ) {
                moveTo(3.05f, 6.9f)
                lineTo(4.25f, 7.6f)
                curveTo(4.39f, 7.41f, 4.55f, 7.24f, 4.72f, 7.07f)
                lineTo(3.81f, 6.0f)
                curveTo(3.53f, 6.28f, 3.27f, 6.57f, 3.05f, 6.89f)
                // The curve stops at y 6.89, and this 0.01 step returns to the start point (3.05,
                // 6.9) before close().
                verticalLineTo(6.9f)
                close()
                // Largest subpath, a symmetric outline whose endpoints run from about x 6.6 to
                // 17.4, with its lower middle narrowing into a stem.
                moveTo(16.12f, 6.62f)
                curveTo(16.12f, 6.62f, 16.54f, 7.21f, 16.89f, 8.24f)
                curveTo(16.53f, 8.57f, 15.91f, 8.86f, 15.2f, 9.09f)
                curveTo(13.07f, 9.8f, 10.74f, 9.8f, 8.61f, 9.09f)
                curveTo(7.99f, 8.88f, 7.42f, 8.63f, 7.05f, 8.35f)
                curveTo(7.4f, 7.28f, 7.83f, 6.68f, 7.88f, 6.62f)
                lineTo(7.17f, 6.11f)
                curveTo(7.03f, 6.3f, 3.72f, 10.9f, 7.5f, 18.01f)
                lineTo(8.28f, 17.61f)
                curveTo(6.77f, 14.78f, 6.46f, 12.39f, 6.6f, 10.57f)
                curveTo(7.71f, 11.17f, 10.4f, 12.66f, 11.44f, 13.65f)
                // The vertical edges at x 11.44 and 12.32 and the bottom edge at y 17.06 form a
                // stem 0.88 units wide.
                verticalLineTo(17.06f)
                horizontalLineTo(12.32f)
                verticalLineTo(13.69f)
                curveTo(13.38f, 12.64f, 16.38f, 11.0f, 17.36f, 10.48f)
                curveTo(17.53f, 12.32f, 17.24f, 14.74f, 15.71f, 17.61f)
                lineTo(16.49f, 18.01f)
                curveTo(20.25f, 10.95f, 17.01f, 6.37f, 16.83f, 6.11f)
                lineTo(16.12f, 6.62f)
                close()
                // This is one of five small pieces on the left, all within x 2.0 to 4.72 and y 6.0
                // to 14.62, stacked down the side of the central outline.
                moveTo(3.39f, 9.99f)
                verticalLineTo(10.34f)
                curveTo(3.39f, 10.44f, 3.39f, 10.55f, 3.42f, 10.69f)
                lineTo(2.03f, 10.93f)
                curveTo(2.0f, 10.74f, 2.0f, 10.57f, 2.0f, 10.34f)
                verticalLineTo(9.75f)
                lineTo(3.39f, 9.99f)
                close()
                moveTo(3.05f, 13.72f)
                curveTo(3.27f, 14.04f, 3.52f, 14.34f, 3.81f, 14.62f)
                lineTo(4.71f, 13.55f)
                curveTo(4.54f, 13.39f, 4.38f, 13.21f, 4.24f, 13.02f)
                lineTo(3.05f, 13.72f)
                close()
                moveTo(2.18f, 11.81f)
                lineTo(3.57f, 11.57f)
                curveTo(3.63f, 11.8f, 3.7f, 12.01f, 3.79f, 12.22f)
                lineTo(2.59f, 12.92f)
                curveTo(2.41f, 12.56f, 2.28f, 12.19f, 2.19f, 11.81f)
                horizontalLineTo(2.18f)
                close()
                moveTo(3.8f, 8.42f)
                lineTo(2.6f, 7.72f)
                curveTo(2.42f, 8.08f, 2.29f, 8.45f, 2.2f, 8.83f)
                lineTo(3.59f, 9.07f)
                curveTo(3.65f, 8.85f, 3.72f, 8.64f, 3.81f, 8.43f)
                lineTo(3.8f, 8.42f)
                close()
                // The right-hand group starts here, and its five subpaths mirror the left five
                // about x = 12; for example, left (3.05, 6.9) pairs with right (20.95, 6.9)
                // because 24 − 3.05 = 20.95.
                moveTo(19.28f, 13.56f)
                lineTo(20.19f, 14.63f)
                curveTo(20.47f, 14.35f, 20.73f, 14.06f, 20.95f, 13.74f)
                lineTo(19.75f, 13.04f)
                curveTo(19.61f, 13.23f, 19.45f, 13.4f, 19.29f, 13.56f)
                horizontalLineTo(19.28f)
                close()
                moveTo(21.97f, 9.7f)
                lineTo(20.58f, 9.94f)
                curveTo(20.61f, 10.08f, 20.61f, 10.19f, 20.61f, 10.29f)
                verticalLineTo(10.64f)
                lineTo(22.0f, 10.88f)
                verticalLineTo(10.29f)
                curveTo(22.0f, 10.06f, 22.0f, 9.89f, 21.97f, 9.7f)
                close()
                moveTo(20.19f, 6.0f)
                curveTo(20.47f, 6.28f, 20.73f, 6.58f, 20.95f, 6.9f)
                lineTo(19.76f, 7.6f)
                curveTo(19.62f, 7.41f, 19.46f, 7.24f, 19.29f, 7.07f)
                lineTo(20.19f, 6.0f)
                close()
                moveTo(20.44f, 9.06f)
                lineTo(21.83f, 8.82f)
                curveTo(21.73f, 8.44f, 21.6f, 8.07f, 21.43f, 7.71f)
                lineTo(20.23f, 8.41f)
                curveTo(20.32f, 8.62f, 20.39f, 8.83f, 20.45f, 9.05f)
                lineTo(20.44f, 9.06f)
                close()
                moveTo(21.41f, 12.92f)
                lineTo(20.21f, 12.22f)
                curveTo(20.3f, 12.0f, 20.37f, 11.79f, 20.43f, 11.57f)
                lineTo(21.82f, 11.81f)
                curveTo(21.72f, 12.19f, 21.59f, 12.56f, 21.42f, 12.92f)
                horizontalLineTo(21.41f)
                close()
            }
        }.build()

        // Returns the value just stored from build(), which produces a non-null ImageVector.
        return crampsIcon!!
    }
