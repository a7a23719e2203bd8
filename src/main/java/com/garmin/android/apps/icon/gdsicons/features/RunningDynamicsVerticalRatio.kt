/*
 * Produces a 24 by 24 vector icon made of five separately filled black paths, building it on first
 * access and caching it afterwards. The getter returns the file-private cachedIcon when set.
 * Otherwise it adds each path to an ImageVector.Builder in the order written and builds the icon.
 * It then stores the result so repeated reads share one ImageVector. Later paths paint over
 * earlier ones, but since every fill is the same opaque black, the draw order does not change how
 * the icon looks.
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
 * Cache for the built [RunningDynamicsVerticalRatio] icon.
 */
private var cachedIcon: ImageVector? = null

val FeaturesGroup.RunningDynamicsVerticalRatio: ImageVector
    get() {
        // Returns the instance from an earlier build, skipping all five path definitions.
        if (cachedIcon != null) return cachedIcon!!

        // One viewport unit maps to 1.dp at the default size; autoMirror = true flips the drawing
        // in right-to-left layouts.
        val icon = ImageVector.Builder(
            name = "RunningDynamicsVerticalRatio",
            defaultWidth = 24.dp,
            defaultHeight = 24.dp,
            viewportWidth = 24f,
            viewportHeight = 24f,
            autoMirror = true
        ).apply {
            // Stroke is null with width 0, so only the fill draws. This contour is a seven-point
            // polygon running from (9.89, 16.19) down-left to (3.09, 19.8).
            path(
                fill = SolidColor(Color(0xFF000000)),
                fillAlpha = 1f,
                stroke = null,
                strokeAlpha = 1f,
                strokeLineCap = StrokeCap.Butt,
                strokeLineJoin = StrokeJoin.Miter,
                strokeLineWidth = 0f,
                strokeLineMiter = 4f,
                pathFillType = PathFillType.NonZero
            ) {
                moveTo(7.14f, 17.1f)
                lineTo(3.09f, 19.8f)
                lineTo(3.99f, 20.25f)
                lineTo(8.49f, 17.93f)
                lineTo(9.89f, 16.19f)
                lineTo(8.1f, 14.73f)
                lineTo(7.14f, 17.1f)
                close()
            }
            path(
                fill = SolidColor(Color(0xFF000000)),
                fillAlpha = 1f,
                stroke = null,
                strokeAlpha = 1f,
                strokeLineCap = StrokeCap.Butt,
                strokeLineJoin = StrokeJoin.Miter,
                strokeLineWidth = 0f,
                strokeLineMiter = 4f,
                pathFillType = PathFillType.NonZero
            ) {
                // A straight-edged outline with two curves, closed by stepping back to a point
                // 0.02 units from its start.
                moveTo(12.09f, 13.43f)
                lineTo(13.55f, 11.58f)
                lineTo(15.85f, 12.94f)
                lineTo(18.94f, 10.29f)
                lineTo(18.27f, 9.84f)
                lineTo(15.85f, 11.14f)
                lineTo(12.59f, 8.28f)
                lineTo(8.94f, 7.88f)
                lineTo(6.69f, 10.58f)
                lineTo(7.14f, 11.03f)
                lineTo(9.39f, 9.23f)
                lineTo(11.19f, 9.68f)
                // The first control point repeats the current point (11.19, 9.68), so the curve
                // leaves that corner heading toward the second control point.
                curveTo(11.19f, 9.68f, 9.0f, 12.43f, 8.66f, 13.0f)
                curveTo(8.32f, 13.56f, 8.66f, 13.84f, 8.77f, 13.9f)
                lineTo(12.14f, 16.66f)
                lineTo(10.34f, 21.61f)
                lineTo(10.79f, 22.01f)
                lineTo(14.44f, 16.55f)
                lineTo(12.08f, 13.45f)
                lineTo(12.09f, 13.43f)
                close()
            }
            path(
                fill = SolidColor(Color(0xFF000000)),
                fillAlpha = 1f,
                stroke = null,
                strokeAlpha = 1f,
                strokeLineCap = StrokeCap.Butt,
                strokeLineJoin = StrokeJoin.Miter,
                strokeLineWidth = 0f,
                strokeLineMiter = 4f,
                pathFillType = PathFillType.NonZero
            ) {
                // A closed loop of nine cubic curves spanning roughly x 13.48 to 17.17 and y 5.02
                // to 8.82, ending exactly on its start point.
                moveTo(15.02f, 8.77f)
                curveTo(15.31f, 8.82f, 15.61f, 8.8f, 15.89f, 8.71f)
                curveTo(16.17f, 8.62f, 16.43f, 8.46f, 16.64f, 8.25f)
                curveTo(16.93f, 7.95f, 17.12f, 7.57f, 17.17f, 7.15f)
                curveTo(17.22f, 6.73f, 17.13f, 6.31f, 16.91f, 5.96f)
                curveTo(16.69f, 5.6f, 16.36f, 5.33f, 15.97f, 5.18f)
                curveTo(15.58f, 5.03f, 15.15f, 5.02f, 14.76f, 5.15f)
                curveTo(14.36f, 5.28f, 14.02f, 5.53f, 13.79f, 5.88f)
                curveTo(13.56f, 6.23f, 13.45f, 6.64f, 13.48f, 7.06f)
                curveTo(13.54f, 7.9004f, 14.1689f, 8.6454f, 15.02f, 8.77f)
                close()
            }
            path(
                fill = SolidColor(Color(0xFF000000)),
                fillAlpha = 1f,
                stroke = null,
                strokeAlpha = 1f,
                strokeLineCap = StrokeCap.Butt,
                strokeLineJoin = StrokeJoin.Miter,
                strokeLineWidth = 0f,
                strokeLineMiter = 4f,
                pathFillType = PathFillType.NonZero
            ) {
                // Upward triangle with tip (5.02, 1.99) and base at y 7.21 from x 2.0 to 8.05.
                // Below it is a shaft from x 3.81 to 6.23 whose bottom edge slants from (6.23,
                // 8.84) down to (3.81, 11.26).
                moveTo(3.81f, 11.26f)
                lineTo(6.23f, 8.84f)
                verticalLineTo(7.21f)
                horizontalLineTo(8.05f)
                lineTo(5.02f, 1.99f)
                lineTo(2.0f, 7.21f)
                horizontalLineTo(3.81f)
                verticalLineTo(11.26f)
                close()
            }
            path(
                fill = SolidColor(Color(0xFF000000)),
                fillAlpha = 1f,
                stroke = null,
                strokeAlpha = 1f,
                strokeLineCap = StrokeCap.Butt,
                strokeLineJoin = StrokeJoin.Miter,
                strokeLineWidth = 0f,
                strokeLineMiter = 4f,
                pathFillType = PathFillType.NonZero
            ) {
                // Right-pointing triangle with tip (22.0, 18.93) and back edge at x 16.77 from y
                // 15.91 to 21.93. Its shaft slants from (15.54, 17.72) down to (13.92, 20.13).
                moveTo(22.0f, 18.93f)
                lineTo(16.77f, 15.91f)
                verticalLineTo(17.72f)
                horizontalLineTo(15.54f)
                lineTo(13.92f, 20.13f)
                horizontalLineTo(16.77f)
                verticalLineTo(21.93f)
                lineTo(22.0f, 18.93f)
                close()
            }
        }.build()

        // Cached only after a successful build(), so a throwing build leaves the next read to
        // retry.
        cachedIcon = icon
        return icon
    }
