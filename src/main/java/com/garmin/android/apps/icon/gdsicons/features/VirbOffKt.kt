/*
 * Builds the VirbOff vector icon on the first read of a FeaturesGroup extension property and
 * caches it in a private file-level field, so later reads return the same ImageVector. The getter
 * checks the field, and only when it is null runs ImageVector.Builder over a 24 by 24 viewport,
 * adds two black-filled paths and stores the built result. The first path mixes direct PathBuilder
 * commands with shared helper calls and is filled EvenOdd. The second comes from its own builder
 * and is filled NonZero. Call order on each builder matters, because every relative command is
 * measured from the point the previous command left.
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
import paths.IconPathsSecondary
import paths.PathSegments
import shapes.PathShapes

/**
 * Cache for the built icon; null until the getter first runs, then set and returned on later
 * reads.
 */
private var virbOff: ImageVector? = null

public val FeaturesGroup.VirbOff: ImageVector
    get() {
        if(virbOff != null) {
            return virbOff!!
        }
        virbOff = ImageVector.Builder(
            name = "VirbOff",
            defaultWidth = 24.0.dp,
            defaultHeight = 24.0.dp,
            viewportWidth = 24.0f,
            viewportHeight = 24.0f
        ).apply {
            // Relative steps below are offsets from the current point, so lineToRelative(-2.75f,
            // 2.4f) goes 2.75 left and 2.4 down from wherever the preceding call left the pen.
            val pathBuilder = a_2.c(21.2f, 3.2f, 0.8f, 0.9f)
            pathBuilder.lineToRelative(-2.75f, 2.4f)
            PathShapes.addLines(pathBuilder, 21.0f, -8.0f, 12.0f, -2.0f)
            pathBuilder.lineToRelative(-2.05f, -3.05f)
            pathBuilder.lineTo(2.8f, 20.8f)
            pathBuilder.lineToRelative(-0.8f, -0.9f)
            pathBuilder.lineToRelative(6.3f, -5.45f)
            IconPathsSecondary.addRelativeTriangleEdge(pathBuilder, 2.0f, -1.75f, 10.9f, -9.5f)
            // moveTo opens a new subpath at (10.9, 13.75); under EvenOdd, any area enclosed by an
            // even number of this path's contours stays unpainted.
            pathBuilder.moveTo(10.9f, 13.75f)
            pathBuilder.lineTo(12.0f, 15.5f)

            addPath(
                    pathData = IconPathsSecondary.closeRelativeTriangle(pathBuilder, 3.5f, -5.75f, -4.6f, 4.0f),
                    pathFillType = PathFillType.Companion.EvenOdd,
                    name = "",
                    fill = SolidColor(Color(0xFF000000)),
                    fillAlpha = 1.0f,
                    stroke = null,
                    strokeAlpha = 1.0f,
                    strokeLineWidth = 0.0f,
                    strokeLineCap = StrokeCap.Companion.Butt,
                    strokeLineJoin = StrokeJoin.Companion.Miter,
                    strokeLineMiter = 4.0f,
                )

            // The second outline uses a separate builder, so its NonZero fill does not interact
            // with the EvenOdd contours of the first path.
            val secondPathBuilder = a_2.c(6.5f, 6.5f, 3.15f, 5.15f)
            secondPathBuilder.lineTo(7.6f, 13.4f)

            addPath(
                    pathData = PathSegments.finishWithSegments(secondPathBuilder, 3.0f, 6.5f, 3.5f),
                    pathFillType = PathFillType.Companion.NonZero,
                    name = "",
                    fill = SolidColor(Color(0xFF000000)),
                    fillAlpha = 1.0f,
                    stroke = null,
                    strokeAlpha = 1.0f,
                    strokeLineWidth = 0.0f,
                    strokeLineCap = StrokeCap.Companion.Butt,
                    strokeLineJoin = StrokeJoin.Companion.Miter,
                    strokeLineMiter = 4.0f,
                )
        }.build()

        return virbOff!!
    }
