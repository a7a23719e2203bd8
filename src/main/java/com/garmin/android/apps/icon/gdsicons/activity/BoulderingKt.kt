/*
 * Supplies a 24 by 24 vector icon as an extension property on ActivityGroup, built once with
 * ImageVector.Builder and cached in a private top-level variable. The getter checks the cache
 * first. Only when the cache is null does it run the builder, which adds one black, unstroked path
 * made of several closed subpaths, then stores and returns the result. Every later read returns
 * that same ImageVector without rebuilding it.
 */
package com.garmin.android.apps.icon.gdsicons.activity

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathFillType
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.StrokeJoin
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.dp
import com.garmin.android.apps.icon.gdsicons.ActivityGroup

// Built on first access and reused afterwards.
private var bouldering: ImageVector? = null

public val ActivityGroup.Bouldering: ImageVector
    get() {
        if (bouldering != null) {
            // The non-null assertion is needed because a mutable top-level property cannot be
            // smart-cast after a null check.
            return bouldering!!
        }
        // The viewport matches the default size, so one path unit is 1 dp at default size;
        // autoMirror = true lets Compose flip the icon horizontally in a right-to-left layout.
        bouldering = ImageVector.Builder(
            name = "Bouldering",
            defaultWidth = 24.dp,
            defaultHeight = 24.dp,
            viewportWidth = 24f,
            viewportHeight = 24f,
            autoMirror = true
        ).apply {
            // Every shape below is a subpath of this single path, separated by moveTo and close,
            // so all share one black fill and the NonZero rule; with stroke = null the width, cap,
            // join and miter settings draw nothing.
            path(
                fill = SolidColor(Color.Black),
                stroke = null,
                strokeLineWidth = 0.0f,
                strokeLineCap = StrokeCap.Butt,
                strokeLineJoin = StrokeJoin.Miter,
                strokeLineMiter = 4.0f,
                pathFillType = PathFillType.NonZero
            ) {
                // A trapezoid 1.5 units tall: horizontalLineTo keeps the current y, so the bottom
                // edge runs from x 3 to 21 at y 22 and the top edge from x 20 back to 4 at y 20.5.
                moveTo(4.0f, 20.5f)
                lineTo(3.0f, 22.0f)
                horizontalLineTo(21.0f)
                lineTo(20.0f, 20.5f)
                horizontalLineTo(4.0f)
                close()
                moveTo(18.905f, 13.925f)
                lineTo(14.115f, 11.74f)
                lineTo(11.985f, 12.525f)
                lineTo(10.485f, 13.865f)
                lineTo(10.67f, 14.975f)
                curveTo(10.74f, 15.305f, 11.195f, 15.27f, 11.445f, 15.09f)
                lineTo(14.45f, 13.355f)
                lineTo(18.175f, 14.385f)
                lineTo(18.905f, 13.925f)
                close()
                moveTo(12.495f, 15.555f)
                lineTo(14.905f, 16.27f)
                lineTo(16.885f, 18.625f)
                lineTo(17.525f, 18.285f)
                lineTo(15.735f, 15.26f)
                lineTo(14.26f, 14.495f)
                lineTo(12.495f, 15.555f)
                close()
                moveTo(11.885f, 7.095f)
                lineTo(11.135f, 8.81f)
                lineTo(10.79f, 9.245f)
                lineTo(11.44f, 10.31f)
                lineTo(11.815f, 9.44f)
                lineTo(12.355f, 7.47f)
                lineTo(11.885f, 7.095f)
                close()
                // Four cubic curves through (6.37, 8.385), (8.015, 8.125), (7.63, 5.66) and
                // (5.985, 5.92) close a rounded loop spanning roughly x 5.2 to 8.8.
                moveTo(6.37f, 8.385f)
                curveTo(6.91f, 8.64f, 7.58f, 8.535f, 8.015f, 8.125f)
                curveTo(8.8f, 7.39f, 8.6f, 6.12f, 7.63f, 5.66f)
                curveTo(7.09f, 5.405f, 6.42f, 5.51f, 5.985f, 5.92f)
                curveTo(5.2f, 6.655f, 5.4f, 7.925f, 6.37f, 8.385f)
                close()
                moveTo(14.5f, 7.52f)
                lineTo(15.75f, 11.0f)
                lineTo(18.98f, 13.52f)
                lineTo(20.52f, 18.48f)
                lineTo(22.0f, 18.0f)
                lineTo(20.355f, 12.71f)
                lineTo(17.0f, 10.02f)
                lineTo(15.5f, 6.165f)
                lineTo(12.23f, 5.0f)
                lineTo(10.94f, 2.0f)
                lineTo(9.57f, 2.59f)
                lineTo(11.0f, 6.02f)
                lineTo(14.5f, 7.52f)
                close()
                moveTo(9.19f, 14.08f)
                lineTo(8.345f, 14.22f)
                curveTo(8.2069f, 14.2397f, 8.1156f, 14.3741f, 8.135f, 14.51f)
                lineTo(8.37f, 15.93f)
                // All control points equal the current point (8.37, 15.93), so this curve is just
                // a straight 0.005-unit step down to y 15.935; the same holds at x 9.595 below.
                curveTo(8.37f, 15.93f, 8.37f, 15.93f, 8.37f, 15.935f)
                curveTo(8.3895f, 16.0518f, 8.535f, 16.1817f, 8.66f, 16.14f)
                lineTo(9.62f, 15.98f)
                curveTo(9.7643f, 15.9594f, 9.8494f, 15.8259f, 9.83f, 15.69f)
                lineTo(9.595f, 14.27f)
                curveTo(9.595f, 14.27f, 9.595f, 14.27f, 9.595f, 14.265f)
                curveTo(9.5596f, 14.0527f, 9.3538f, 14.0502f, 9.19f, 14.08f)
                close()
                moveTo(7.175f, 10.38f)
                lineTo(9.6f, 13.385f)
                lineTo(11.37f, 11.79f)
                lineTo(9.87f, 9.335f)
                lineTo(10.53f, 7.555f)
                lineTo(9.7f, 3.74f)
                lineTo(9.18f, 3.865f)
                lineTo(9.25f, 7.57f)
                lineTo(7.175f, 10.38f)
                close()
            }
        }.build()
        // This line is reached only after the assignment, so the cache is set; the assertion again
        // replaces the smart cast that the var does not allow.
        return bouldering!!
    }
