/*
 * Builds the city map icon as one NonZero-filled path. The outline and the rectangle openings all
 * come from step and box helpers that share a single builder. The result is cached in the
 * file-private cachedIcon.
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
import pathlines.LineSteps
import pathops.PathMoves
import pathops.PathSegments
import pathops.StepSegments
import pathshapes.ShapeStarts
import pathshapes.ShapeSteps

// Built on first access and reused afterwards.
private var cachedIcon: ImageVector? = null

@Suppress("ObjectPropertyName", "UnusedReceiverParameter", "LocalVariableName")
fun FeaturesGroup.mapPoiCity(): ImageVector {
    val cached = cachedIcon
    if (cached != null) return cached
    val built = ImageVector.Builder(
        name = "MapPoiCity",
        defaultWidth = 24.dp,
        defaultHeight = 24.dp,
        viewportWidth = 24f,
        viewportHeight = 24f,
        autoMirror = true,
    ).apply {
        val fillA = SolidColor(Color(0xFF000000))
        // Every coordinate passed in this file lies between 2 and 22, which leaves a 2-unit margin
        // inside the 24-unit viewport.
        val city = ShapeStarts.startWithSteps(20f, 7f, 22f, 14.5f, 12.5f)
        LineSteps.horizontalVerticalSteps(city, 10f, 7f, 12f, 4f)
        LineSteps.horizontalVerticalSteps(city, 13.5f, 2f, 16.5f, 4f)
        StepSegments.horizontalVerticalHorizontal(city, 18f, 7f, 20f)
        // All the helpers receive the same builder, so the order of these calls fixes the order of
        // the subpaths in its node list.
        PathMoves.closeMoveHorizontalVertical(city, 4f, 14f, 13f, 22f)
        PathMoves.closeBoxAndMove(city, 4f, 14f, 6f, 17f)
        ShapeSteps.horizontalVerticalSteps(city, 11f, 15.5f, 6f, 17f)
        PathMoves.closeMoveHorizontalVertical(city, 6f, 20f, 11f, 18.5f)
        // The return of closeWithHorizontalAndVertical is used as pathData, so any closing step
        // has to happen inside that call, not on city afterwards.
        addPath(
            pathData = PathSegments.closeWithHorizontalAndVertical(city, 6f, 20f),
            pathFillType = PathFillType.NonZero,
            name = "",
            fill = fillA,
            fillAlpha = 1f,
            stroke = null,
            strokeAlpha = 1f,
            strokeLineWidth = 0f,
            strokeLineCap = StrokeCap.Butt,
            strokeLineJoin = StrokeJoin.Miter,
            strokeLineMiter = 4f,
        )
    }.build()
    cachedIcon = built
    return built
}
