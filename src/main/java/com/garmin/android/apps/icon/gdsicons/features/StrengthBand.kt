/*
 * Builds a 24 by 24 dp black vector icon named StrengthBand on first access and caches it in a
 * file-level variable, so later reads return the same ImageVector. The getter checks that variable
 * and, on a miss, traces one path through a single shared path builder and hands the finished
 * nodes to addPath. Each curve, line and helper call continues from the point where the previous
 * call ended, so the order of the calls is part of the shape. Even-odd fill means any region
 * enclosed an even number of times is left unfilled.
 */
package com.garmin.android.apps.icon.gdsicons.features

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathFillType
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.StrokeJoin
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.unit.dp
import androidx.documentfile.provider.a_2
import com.garmin.android.apps.icon.gdsicons.FeaturesGroup
import gdsicons.path.segments.VectorPaths
import iconpathsegments.SubpathRuns
import paths.PathNodes
import paths.startPath
import shapes.diagonalCloseDown
import shapes.drawZigzagDown

// Built once on first access, then reused
private var strengthBand: ImageVector? = null

val FeaturesGroup.StrengthBand: ImageVector
    get() {
        // A non-null value means the icon was already built, so the whole builder block is
        // skipped.
        if (strengthBand != null) {
            return strengthBand!!
        }
        
        // The same number sets the default dp size and the viewport, so one path unit is one dp at
        // the default size.
        val size = 24f
        
        // autoMirror = true lets the icon be flipped horizontally in right-to-left layouts.
        strengthBand = ImageVector.Builder(
            name = "StrengthBand",
            defaultWidth = size.dp,
            defaultHeight = size.dp,
            viewportWidth = size,
            viewportHeight = size,
            autoMirror = true
        ).apply {
            // Every later call on pathBuilder extends the outline from this starting point.
            val pathBuilder = startPath(21.7369f, 5.6842f)
            // curveTo takes two control points and an end point, so this cubic curve ends at
            // (19.3684, 9.3031).
            pathBuilder.curveTo(21.7369f, 7.3029f, 20.7626f, 8.694f, 19.3684f, 9.3031f)
            pathBuilder.drawZigzagDown(11.4737f, 18.579f, 13.8421f)
            pathBuilder.curveTo(18.579f, 15.8768f, 16.9295f, 17.5263f, 14.8948f, 17.5263f)
            pathBuilder.curveTo(12.86f, 17.5263f, 11.2106f, 15.8768f, 11.2106f, 13.8421f)
            // Keeps x at 11.2106 and moves y up from 13.8421 to 10.1579.
            pathBuilder.verticalLineTo(10.1579f)
            pathBuilder.curveTo(11.2106f, 8.9952f, 10.268f, 8.0526f, 9.1053f, 8.0526f)
            pathBuilder.curveTo(7.9426f, 8.0526f, 7.0f, 8.9952f, 7.0f, 10.1579f)
            pathBuilder.drawZigzagDown(12.5263f, 7.7895f, 14.6969f)
            pathBuilder.curveTo(9.1836f, 15.306f, 10.1579f, 16.6971f, 10.1579f, 18.3158f)
            SubpathRuns.verticalHorizontalLine(pathBuilder, 22.0f, 2.2632f, 2.2632f, 18.3158f)
            pathBuilder.curveTo(2.2632f, 16.6971f, 3.2375f, 15.306f, 4.6316f, 14.6969f)
            pathBuilder.drawZigzagDown(12.5263f, 5.4211f, 10.1579f)
            pathBuilder.curveTo(5.4211f, 8.1232f, 7.0706f, 6.4737f, 9.1053f, 6.4737f)
            pathBuilder.curveTo(11.14f, 6.4737f, 12.7895f, 8.1232f, 12.7895f, 10.1579f)
            pathBuilder.verticalLineTo(13.8421f)
            pathBuilder.curveTo(12.7895f, 15.0048f, 13.7321f, 15.9474f, 14.8948f, 15.9474f)
            pathBuilder.curveTo(16.0575f, 15.9474f, 17.0f, 15.0048f, 17.0f, 13.8421f)
            pathBuilder.drawZigzagDown(11.4737f, 16.2106f, 9.3031f)
            pathBuilder.curveTo(14.8164f, 8.694f, 13.8421f, 7.3029f, 13.8421f, 5.6842f)
            // A straight line from (13.8421, 5.6842) up to y = 2.0.
            pathBuilder.lineTo(13.8421f, 2.0f)
            pathBuilder.diagonalCloseDown(21.7369f, 2.0f, 5.6842f)
            // Starts a new subpath without joining it to the outline drawn so far.
            pathBuilder.moveTo(15.4211f, 5.6842f)
            a_2.s(pathBuilder, 4.3684f, 20.1579f, 4.3684f, 5.6842f)
            pathBuilder.curveTo(20.1579f, 6.9923f, 19.0975f, 8.0526f, 17.7895f, 8.0526f)
            // Ends at (15.4211, 5.6842), the point set by the moveTo above, so this loop returns
            // to its own start.
            pathBuilder.curveTo(16.4815f, 8.0526f, 15.4211f, 6.9923f, 15.4211f, 5.6842f)
            VectorPaths.addLineSegments(pathBuilder, 8.579f, 19.6316f, 18.3158f)
            pathBuilder.curveTo(8.579f, 17.0078f, 7.5186f, 15.9474f, 6.2105f, 15.9474f)
            pathBuilder.curveTo(4.9025f, 15.9474f, 3.8421f, 17.0078f, 3.8421f, 18.3158f)
            // Only the fill is drawn, because stroke is null, so the stroke settings have no
            // visible effect.
            addPath(
                pathData = PathNodes.closeVerticalNodes(pathBuilder, 19.6316f, 8.579f),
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
        }.build()
        
        // Non-null here because the assignment above has just stored the built icon.
        return strengthBand!!
    }
