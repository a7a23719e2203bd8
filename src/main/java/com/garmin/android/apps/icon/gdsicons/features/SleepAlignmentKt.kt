/*
 * Builds a 24 by 24 vector icon the first time this FeaturesGroup extension property is read and
 * stores it in a file-level field, so later reads return that same ImageVector without rebuilding.
 * Inside the builder, four filled paths are added in order: two traced through shared path helpers
 * and filled NonZero, then two short closed paths filled EvenOdd. Where paths overlap, later ones
 * paint over earlier ones, so the order of the addPath calls matters.
 */
package com.garmin.android.apps.icon.gdsicons.features

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathFillType
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.StrokeJoin
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.unit.dp
import com.garmin.android.apps.icon.gdsicons.FeaturesGroup
import app.icons.paths.VectorPathShapes
import paths.IconPathsPrimary
import paths.IconPathsSecondary
import paths.PathNodes

public val FeaturesGroup.SleepAlignment: ImageVector
    get() {
        // Once the field holds an icon, this check returns it and the builder below is skipped.
        if (sleepAlignmentIcon != null) {
            return sleepAlignmentIcon!!
        }
        // A 24dp default size over a 24-unit viewport maps one path unit to one dp. At any other
        // display size all coordinates scale together.
        sleepAlignmentIcon = ImageVector.Builder(name = "SleepAlignment", defaultWidth = 24.0.dp,
                defaultHeight = 24.0.dp, viewportWidth = 24.0f, viewportHeight = 24.0f).apply {
            // One path object passes through newPathMoveVLine, traceHVHV and addDiagonalStep, and
            // finishPath then yields the path data. Reordering these calls changes the outline.
            val firstPath = VectorPathShapes.newPathMoveVLine(11.3719f, 6.4369f, 8.0878f, 7.2445f, 13.0406f)
            VectorPathShapes.traceHVHV(firstPath, 11.3719f, 14.6915f, 4.7681f, 13.4533f)
            IconPathsSecondary.addDiagonalStep(firstPath, 9.3082f, 8.0878f, 4.7681f, 6.4369f)
            // With stroke set to null no outline is drawn, so strokeAlpha, width, cap, join and
            // miter have no visible effect. Only the opaque black fill shows.
            addPath(pathData = IconPathsPrimary.finishPath(firstPath, 11.3719f),
                    pathFillType = PathFillType.NonZero, name = "", fill = SolidColor(Color(0xFF000000)),
                    fillAlpha = 1.0f, stroke = null, strokeAlpha = 1.0f, strokeLineWidth = 0.0f,
                    strokeLineCap = StrokeCap.Butt, strokeLineJoin = StrokeJoin.Miter,
                    strokeLineMiter = 4.0f)
            val secondPath = VectorPathShapes.newPathMoveVLine(17.5628f, 9.7387f, 11.3897f, 14.261f, 15.1042f)
            VectorPathShapes.traceHVHV(secondPath, 17.5628f, 16.7552f, 12.1973f, 15.1042f)
            IconPathsSecondary.addDiagonalStep(secondPath, 15.4992f, 11.3897f, 12.1973f, 9.7387f)
            addPath(pathData = IconPathsPrimary.finishPath(secondPath, 17.5628f),
                    pathFillType = PathFillType.NonZero, name = "", fill = SolidColor(Color(0xFF000000)),
                    fillAlpha = 1.0f, stroke = null, strokeAlpha = 1.0f, strokeLineWidth = 0.0f,
                    strokeLineCap = StrokeCap.Butt, strokeLineJoin = StrokeJoin.Miter,
                    strokeLineMiter = 4.0f)
            // The first point given to startAt, (8.106, 16.7285), is passed again to closeAt. This
            // path's numbers mirror the next path's through the centre (12, 12): 8.106 + 15.894 =
            // 24, 16.7285 + 7.2715 = 24 and 4.2119 + 19.7881 = 24. Keep both in step when editing
            // either.
            addPath(pathData = PathNodes.closeAt(
                    PathNodes.startAt(8.106f, 16.7285f, 4.2119f, 22.0f, 12.0f), 8.106f, 16.7285f),
                    pathFillType = PathFillType.EvenOdd, name = "", fill = SolidColor(Color(0xFF000000)),
                    fillAlpha = 1.0f, stroke = null, strokeAlpha = 1.0f, strokeLineWidth = 0.0f,
                    strokeLineCap = StrokeCap.Butt, strokeLineJoin = StrokeJoin.Miter,
                    strokeLineMiter = 4.0f)
            addPath(pathData = PathNodes.closeAt(
                    PathNodes.startAt(15.894f, 7.2715f, 19.7881f, 2.0f, 11.9999f), 15.894f, 7.2715f),
                    pathFillType = PathFillType.EvenOdd, name = "", fill = SolidColor(Color(0xFF000000)),
                    fillAlpha = 1.0f, stroke = null, strokeAlpha = 1.0f, strokeLineWidth = 0.0f,
                    strokeLineCap = StrokeCap.Butt, strokeLineJoin = StrokeJoin.Miter,
                    strokeLineMiter = 4.0f)
        }.build()
        return sleepAlignmentIcon!!
    }

/**
 * Holds the built icon. It is null until the getter first runs.
 */
private var sleepAlignmentIcon: ImageVector? = null
