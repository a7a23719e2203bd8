/*
 * Builds a 24 by 24 vector icon from one even-odd outline made by PathShapes helpers, three round
 * dots centered at x 7 and three shapes to their right whose vertical arguments bracket the dot
 * rows, all filled opaque black. The AppGroup extension getter checks a file-private cache and
 * runs ImageVector.Builder only when that cache is empty. It then stores the result and returns
 * the stored instance, so later reads reuse one ImageVector instead of rebuilding the paths. Paths
 * are added in source order, so a later path paints over an earlier one where they overlap.
 */
package com.garmin.android.apps.icon.gdsicons.app

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathFillType
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.StrokeJoin
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.unit.dp
import com.garmin.android.apps.icon.gdsicons.AppGroup
import paths.IconPathsSecondary
import paths.PathStarter
import shapes.PathShapes

/**
 * Cache for the built icon. It stays null until the getter first runs, and being private to this
 * file, only that getter writes it.
 */
private var statsListIcon: ImageVector? = null

public val AppGroup.StatsList: ImageVector
    get() {
        // A filled cache short-circuits the build. The non-null assertion holds here because the
        // value was just checked and nothing in this file sets it back to null.
        if (statsListIcon != null) return statsListIcon!!

        // The 24dp default size matches the 24-unit viewport, so one path unit maps to one dp at
        // default size. autoMirror = true lets Compose flip the icon horizontally in right-to-left
        // layouts.
        statsListIcon = ImageVector.Builder(
            name = "StatsList",
            defaultWidth = 24.dp,
            defaultHeight = 24.dp,
            viewportWidth = 24f,
            viewportHeight = 24f,
            autoMirror = true
        ).apply {
            // frame is passed first to drawMovedStep and then to arrowHead; keep that order.
            // arrowHead's return value, not frame itself, becomes the first path's data.
            val frame = PathShapes.buildStepUp(20f, 6f, 4f, 18f, 20f)
            PathShapes.drawMovedStep(frame, 6f, 2f, 4f, 20f)
            // EvenOdd fill leaves regions enclosed by an even number of this path's contours
            // empty, so any nested contour renders as a cut-out rather than solid.
            addPath(
                pathData = PathShapes.arrowHead(frame, 22f, 4f, 2f),
                pathFillType = PathFillType.EvenOdd,
                name = "",
                fill = SolidColor(Color(0xFF000000)),
                fillAlpha = 1f,
                stroke = null,
                strokeAlpha = 1f,
                strokeLineWidth = 0f,
                strokeLineCap = StrokeCap.Butt,
                strokeLineJoin = StrokeJoin.Miter,
                strokeLineMiter = 4f,
            )

            // Four cubic curves with control offset 0.5523 approximate a circle of radius 1.
            // Starting at (8, 9), they pass (7, 10), (6, 9) and (7, 8) and return to (8, 9),
            // giving a dot centered at (7, 9).
            addPath(
                pathData = PathStarter.startAt(8f, 9f).apply {
                    curveTo(8f, 9.5523f, 7.5523f, 10f, 7f, 10f)
                    curveTo(6.4477f, 10f, 6f, 9.5523f, 6f, 9f)
                    curveTo(6f, 8.4477f, 6.4477f, 8f, 7f, 8f)
                    curveTo(7.5523f, 8f, 8f, 8.4477f, 8f, 9f)
                    close()
                }.nodes,
                pathFillType = PathFillType.NonZero,
                name = "",
                fill = SolidColor(Color(0xFF000000)),
                fillAlpha = 1f,
                stroke = null,
                strokeAlpha = 1f,
                strokeLineWidth = 0f,
                strokeLineCap = StrokeCap.Butt,
                strokeLineJoin = StrokeJoin.Miter,
                strokeLineMiter = 4f,
            )

            // Same radius-1 dot shifted down 3 units, centered at (7, 12).
            addPath(
                pathData = PathStarter.startAt(8f, 12f).apply {
                    curveTo(8f, 12.5523f, 7.5523f, 13f, 7f, 13f)
                    curveTo(6.4477f, 13f, 6f, 12.5523f, 6f, 12f)
                    curveTo(6f, 11.4477f, 6.4477f, 11f, 7f, 11f)
                    curveTo(7.5523f, 11f, 8f, 11.4477f, 8f, 12f)
                    close()
                }.nodes,
                pathFillType = PathFillType.NonZero,
                name = "",
                fill = SolidColor(Color(0xFF000000)),
                fillAlpha = 1f,
                stroke = null,
                strokeAlpha = 1f,
                strokeLineWidth = 0f,
                strokeLineCap = StrokeCap.Butt,
                strokeLineJoin = StrokeJoin.Miter,
                strokeLineMiter = 4f,
            )

            // Third dot, centered at (7, 15). Rows step by 3 units, so a fourth dot would start at
            // (8, 18).
            addPath(
                pathData = PathStarter.startAt(8f, 15f).apply {
                    curveTo(8f, 15.5523f, 7.5523f, 16f, 7f, 16f)
                    curveTo(6.4477f, 16f, 6f, 15.5523f, 6f, 15f)
                    curveTo(6f, 14.4477f, 6.4477f, 14f, 7f, 14f)
                    curveTo(7.5523f, 14f, 8f, 14.4477f, 8f, 15f)
                    close()
                }.nodes,
                pathFillType = PathFillType.NonZero,
                name = "",
                fill = SolidColor(Color(0xFF000000)),
                fillAlpha = 1f,
                stroke = null,
                strokeAlpha = 1f,
                strokeLineWidth = 0f,
                strokeLineCap = StrokeCap.Butt,
                strokeLineJoin = StrokeJoin.Miter,
                strokeLineMiter = 4f,
            )

            // The 8 and 10 passed here bracket the first dot row at y 9, and the trailing 8 handed
            // to closeVerticalLine repeats the top value. The x arguments 10 and 18 stay clear of
            // the dots, which end at x 8.
            addPath(
                pathData = IconPathsSecondary.closeVerticalLine(PathShapes.buildStepUp(10f, 8f, 18f, 10f, 10f), 8f),
                pathFillType = PathFillType.NonZero,
                name = "",
                fill = SolidColor(Color(0xFF000000)),
                fillAlpha = 1f,
                stroke = null,
                strokeAlpha = 1f,
                strokeLineWidth = 0f,
                strokeLineCap = StrokeCap.Butt,
                strokeLineJoin = StrokeJoin.Miter,
                strokeLineMiter = 4f,
            )

            // Same shape 3 units lower, bracketing y 12 with 11 and 13. The closing argument again
            // repeats the top value, 11.
            addPath(
                pathData = IconPathsSecondary.closeVerticalLine(PathShapes.buildStepUp(10f, 11f, 18f, 13f, 10f), 11f),
                pathFillType = PathFillType.NonZero,
                name = "",
                fill = SolidColor(Color(0xFF000000)),
                fillAlpha = 1f,
                stroke = null,
                strokeAlpha = 1f,
                strokeLineWidth = 0f,
                strokeLineCap = StrokeCap.Butt,
                strokeLineJoin = StrokeJoin.Miter,
                strokeLineMiter = 4f,
            )

            // Third row, bracketing y 15 with 14 and 16. Moving a row means editing both the
            // buildStepUp top value and the matching closeVerticalLine argument.
            addPath(
                pathData = IconPathsSecondary.closeVerticalLine(PathShapes.buildStepUp(10f, 14f, 18f, 16f, 10f), 14f),
                pathFillType = PathFillType.NonZero,
                name = "",
                fill = SolidColor(Color(0xFF000000)),
                fillAlpha = 1f,
                stroke = null,
                strokeAlpha = 1f,
                strokeLineWidth = 0f,
                strokeLineCap = StrokeCap.Butt,
                strokeLineJoin = StrokeJoin.Miter,
                strokeLineMiter = 4f,
            )
        }.build()

        // Returns the instance built above; the assignment just before leaves the cache non-null.
        return statsListIcon!!
    }
