/*
 * Builds and caches a black 24 by 24 vector icon as an extension property on FeaturesGroup. The
 * first read builds an ImageVector with one path of four closed subpaths and saves it in the
 * private field, and later reads return the saved object. Unlike the dizziness and fatigue icons,
 * this path uses the EvenOdd fill rule.
 */
package com.garmin.android.apps.icon.gdsicons.features

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathFillType
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.StrokeJoin
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.dp

import com.garmin.android.apps.icon.gdsicons.FeaturesGroup

/**
 * The getter ignores its receiver, so every FeaturesGroup value gets the same cached vector.
 */
public val FeaturesGroup.frequentUrinationIcon: ImageVector
    get() {
        if (_frequentUrinationIcon != null) {
            return _frequentUrinationIcon!!
        }
        _frequentUrinationIcon = ImageVector.Builder(
            name = "WhSymptomsFrequentUrination",
            defaultWidth = 24.dp,
            defaultHeight = 24.dp,
            viewportWidth = 24f,
            viewportHeight = 24f,
            autoMirror = true
        ).apply {
            // EvenOdd fills a point only when a ray from it crosses the outline an odd number of
            // times, so an area covered by two of the subpaths below is left empty rather than
            // filled. NonZero would instead fill such overlaps when the subpaths wind the same
            // way.
            path(
                fill = SolidColor(Color(0xFF000000)),
                fillAlpha = 1f,
                stroke = null,
                strokeAlpha = 1f,
                strokeLineWidth = 0f,
                strokeLineCap = StrokeCap.Butt,
                strokeLineJoin = StrokeJoin.Miter,
                strokeLineMiter = 4f,
                pathFillType = PathFillType.EvenOdd,
            ) {
                // The first subpath starts at (18.13, 7.19). The verticalLineTo and lineTo at its
                // end bring the pen back to that exact point before close().
                moveTo(18.13f, 7.19f)
                curveTo(18.13f, 8.41f, 17.13f, 9.47f, 15.89f, 9.47f)
                curveTo(14.66f, 9.47f, 13.65f, 8.42f, 13.65f, 7.19f)
                curveTo(13.65f, 7.19f, 13.63f, 7.13f, 13.65f, 6.98f)
                curveTo(13.66f, 6.82f, 13.71f, 6.65f, 13.75f, 6.5f)
                curveTo(13.94f, 5.78f, 15.88f, 2.0f, 15.88f, 2.0f)
                curveTo(17.28f, 4.38f, 17.8f, 5.74f, 18.01f, 6.47f)
                curveTo(18.07f, 6.63f, 18.11f, 6.81f, 18.12f, 7.0f)
                verticalLineTo(7.18f)
                lineTo(18.13f, 7.19f)
                close()
                moveTo(9.02f, 9.21f)
                curveTo(8.92f, 10.62f, 8.82f, 12.02f, 8.72f, 13.44f)
                // This keeps y at 13.44 and runs x from 8.72 to 19.62, a straight edge 10.9 units
                // long.
                horizontalLineTo(19.62f)
                curveTo(19.6f, 13.55f, 19.58f, 13.66f, 19.56f, 13.77f)
                curveTo(19.52f, 14.01f, 19.48f, 14.25f, 19.41f, 14.47f)
                curveTo(18.75f, 16.73f, 17.31f, 18.26f, 15.05f, 19.03f)
                curveTo(14.62f, 19.18f, 14.36f, 19.39f, 14.28f, 19.87f)
                curveTo(14.22f, 20.28f, 14.12f, 20.68f, 14.02f, 21.09f)
                curveTo(13.96f, 21.33f, 13.91f, 21.56f, 13.86f, 21.8f)
                curveTo(13.84f, 21.94f, 13.78f, 22.0f, 13.63f, 22.0f)
                horizontalLineTo(6.58f)
                curveTo(6.58f, 22.0f, 6.54f, 22.0f, 6.51f, 22.0f)
                curveTo(6.51f, 22.0f, 6.44f, 22.0f, 6.39f, 22.0f)
                // This keeps x at 6.39 and moves y from 22.0 up to 16.96.
                verticalLineTo(16.96f)
                curveTo(6.39f, 16.71f, 6.34f, 16.5f, 6.23f, 16.28f)
                curveTo(6.01f, 15.84f, 5.79f, 15.4f, 5.57f, 14.96f)
                curveTo(5.35f, 14.52f, 5.13f, 14.08f, 4.91f, 13.64f)
                curveTo(4.9f, 13.61f, 4.89f, 13.57f, 4.88f, 13.53f)
                curveTo(4.87f, 13.49f, 4.86f, 13.45f, 4.85f, 13.45f)
                curveTo(4.69f, 13.45f, 4.61f, 13.41f, 4.61f, 13.25f)
                curveTo(4.5f, 11.47f, 4.37f, 9.68f, 4.24f, 7.91f)
                curveTo(4.22f, 7.59f, 4.19f, 7.26f, 4.17f, 6.94f)
                curveTo(4.14f, 6.59f, 4.12f, 6.23f, 4.09f, 5.88f)
                curveTo(4.08f, 5.79f, 4.08f, 5.69f, 4.08f, 5.57f)
                horizontalLineTo(9.27f)
                curveTo(9.18f, 6.79f, 9.1f, 8.01f, 9.01f, 9.24f)
                lineTo(9.02f, 9.21f)
                close()
                // This is an axis-aligned rectangle with x from 3.0 to 10.71 and y from 3.22 to
                // 4.64, so it is 7.71 wide and 1.42 tall.
                moveTo(10.71f, 3.22f)
                horizontalLineTo(3.0f)
                verticalLineTo(4.64f)
                horizontalLineTo(10.71f)
                verticalLineTo(3.22f)
                close()
                // This is a second rectangle of the same 1.42 height, with x from 9.76 to 21.0
                // (11.24 wide) and y from 11.23 to 12.65.
                moveTo(9.76f, 11.23f)
                horizontalLineTo(21.0f)
                verticalLineTo(12.65f)
                horizontalLineTo(9.76f)
                verticalLineTo(11.23f)
                close()
            }
        }.build()
        return _frequentUrinationIcon!!
    }

/**
 * This is the backing cache for the property. It is null until the first read, and nothing in this
 * file sets it back to null.
 */
private var _frequentUrinationIcon: ImageVector? = null
