/*
 * Builds the city hall map icon from three NonZero paths: a roof band, a pediment, and a building
 * with pillars and base. The icon draws the paths in the order they are added, so the building
 * paints over the earlier two where they overlap; all three use the same color value, so the
 * overlap is not visible. The vector is built once and kept in the file-private cachedIcon.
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
import pathextras.ExtraSegments
import pathlines.LineSteps
import pathops.PathClosers
import pathops.PathMoves
import pathops.PathSegments
import pathshapes.ShapeStarts
import pathshapes.ShapeSteps

// Built on first access and reused afterwards.
private var cachedIcon: ImageVector? = null

@Suppress("ObjectPropertyName", "UnusedReceiverParameter", "LocalVariableName")
fun FeaturesGroup.mapPoiCityHall(): ImageVector {
    val cached = cachedIcon
    if (cached != null) return cached
    val built = ImageVector.Builder(
        name = "MapPoiCityHall",
        defaultWidth = 24.dp,
        defaultHeight = 24.dp,
        viewportWidth = 24f,
        viewportHeight = 24f,
        autoMirror = true,
    ).apply {
        val fillA = SolidColor(Color(0xFF000000))
        val roof = ShapeStarts.startWithSteps(20.75f, 7.9375f, 6.6875f, 3.25f, 7.9375f)
        LineSteps.horizontalVerticalSteps(roof, 2f, 9.1875f, 22f, 7.9375f)
        // Each path gets its own SolidColor even though all three hold the same value, so one
        // part's shade can change without touching the others.
        addPath(
            pathData = PathSegments.closeWithHorizontalLine(roof, 20.75f),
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
        val fillB = SolidColor(Color(0xFF000000))
        // The point (12, 2.3125) is passed both to the starting helper and to the closing helper,
        // so edit the two together to keep the pediment's apex consistent.
        addPath(
            pathData = PathClosers.closeWithLine(
                LineSteps.startWithLines(12f, 2.3125f, 6.0625f, 15.125f, 4.1875f),
                12f,
                2.3125f
            ),
            pathFillType = PathFillType.NonZero,
            name = "",
            fill = fillB,
            fillAlpha = 1f,
            stroke = null,
            strokeAlpha = 1f,
            strokeLineWidth = 0f,
            strokeLineCap = StrokeCap.Butt,
            strokeLineJoin = StrokeJoin.Miter,
            strokeLineMiter = 4f,
        )
        val fillC = SolidColor(Color(0xFF000000))
        // pillars and base
        val building = ShapeStarts.startWithSteps(3.25f, 10.4375f, 21.6875f, 10.75f, 17.3125f)
        LineSteps.horizontalVerticalSteps(building, 13.25f, 21.6875f, 20.75f, 10.4375f)
        ExtraSegments.horizontalCloseMoveHorizontal(building, 3.25f, 6.375f, 19.1875f, 4.5f)
        PathSegments.verticalHorizontalVertical(building, 16.0625f, 6.375f, 19.1875f)
        PathMoves.closeMoveHorizontalVertical(building, 6.375f, 14.8125f, 4.5f, 11.6875f)
        PathMoves.closeBoxAndMove(building, 6.375f, 14.8125f, 9.5f, 19.1875f)
        ShapeSteps.horizontalVerticalSteps(building, 7.625f, 16.0625f, 9.5f, 19.1875f)
        PathMoves.closeMoveHorizontalVertical(building, 9.5f, 14.8125f, 7.625f, 11.6875f)
        PathMoves.closeBoxAndMove(building, 9.5f, 14.8125f, 13.25f, 14.8125f)
        ShapeSteps.horizontalVerticalSteps(building, 10.75f, 11.6875f, 13.25f, 14.8125f)
        PathMoves.closeMoveHorizontalVertical(building, 16.375f, 19.1875f, 14.5f, 16.0625f)
        PathMoves.closeBoxAndMove(building, 16.375f, 19.1875f, 16.375f, 14.8125f)
        ShapeSteps.horizontalVerticalSteps(building, 14.5f, 11.6875f, 16.375f, 14.8125f)
        PathMoves.closeMoveHorizontalVertical(building, 19.5f, 19.1875f, 17.625f, 16.0625f)
        PathMoves.closeBoxAndMove(building, 19.5f, 19.1875f, 19.5f, 14.8125f)
        // The last rectangle is written out: x 17.625 to 19.5, which is 1.875 wide, and y 11.6875
        // to 14.8125, which is 3.125 tall. That y range matches the 11.6875 and 14.8125 values
        // passed to the helper calls above.
        building.horizontalLineTo(17.625f)
        building.verticalLineTo(11.6875f)
        building.horizontalLineTo(19.5f)
        building.verticalLineTo(14.8125f)
        building.close()
        addPath(
            pathData = building.nodes,
            pathFillType = PathFillType.NonZero,
            name = "",
            fill = fillC,
            fillAlpha = 1f,
            stroke = null,
            strokeAlpha = 1f,
            strokeLineWidth = 0f,
            strokeLineCap = StrokeCap.Butt,
            strokeLineJoin = StrokeJoin.Miter,
            strokeLineMiter = 4f,
        )
    }.build()
    // The cache is set only after build() returns, so if the builder throws, cachedIcon stays null
    // and the next call tries again.
    cachedIcon = built
    return built
}
