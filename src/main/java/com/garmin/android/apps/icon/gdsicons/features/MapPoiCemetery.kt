/*
 * Builds the cemetery map icon as a Compose ImageVector from two NonZero paths: a headstone
 * outline with an inner rectangle, then a ground strip. The result goes into the file-private
 * cachedIcon, so callers share one instance.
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
import pathops.PathMoves
import pathops.PathSegments
import pathops.SubpathSegments
import pathshapes.ShapeStarts

// Built on first access and reused afterwards.
private var cachedIcon: ImageVector? = null

@Suppress("ObjectPropertyName", "UnusedReceiverParameter", "LocalVariableName")
fun FeaturesGroup.mapPoiCemetery(): ImageVector {
    // cachedIcon is private at top level, so it is visible only in this file; the same name in the
    // other icon files refers to a separate cache.
    val cached = cachedIcon
    if (cached != null) return cached
    // The viewport and the default size are both 24, so one path unit draws as one dp. autoMirror
    // flips the drawing horizontally in right-to-left layouts.
    val built = ImageVector.Builder(
        name = "MapPoiCemetery",
        defaultWidth = 24.dp,
        defaultHeight = 24.dp,
        viewportWidth = 24f,
        viewportHeight = 24f,
        autoMirror = true,
    ).apply {
        val fillA = SolidColor(Color(0xFF000000))
        // headstone
        val headstone = PathMoves.startAt(12f, 2f)
        headstone.curveTo(8.5f, 2f, 5.75f, 4.375f, 5.75f, 7.375f)
        ShapeStarts.verticalHorizontalVertical(headstone, 18.25f, 18.25f, 7.375f)
        // This curve mirrors the first one about x = 12, which gives a symmetric rounded top. Its
        // control x values 15.5 and 18.25 are 12 + 3.5 and 12 + 6.25, against 8.5 and 5.75 on the
        // way up.
        headstone.curveTo(18.25f, 4.375f, 15.5f, 2f, 12f, 2f)
        SubpathSegments.closeMoveHorizontalVertical(headstone, 15.75f, 12f, 8.25f, 10.75f)
        PathMoves.closeBoxAndMove(headstone, 15.75f, 12f, 15.75f, 9.5f)
        // The written-out rectangle spans x 8.25 to 15.75, which is 7.5 wide and centred on 12,
        // and y 8.25 to 9.5, which is 1.25 tall. Under NonZero it shows as a hole only if it is
        // wound opposite to the outline.
        headstone.horizontalLineTo(8.25f)
        headstone.verticalLineTo(8.25f)
        headstone.horizontalLineTo(15.75f)
        headstone.verticalLineTo(9.5f)
        headstone.close()
        // stroke is null, so the stroke alpha, width, cap, join and miter values have no visible
        // effect; only the fill is drawn.
        addPath(
            pathData = headstone.nodes,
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
        // ground
        addPath(
            pathData = PathSegments.closeWithHorizontalLine(
                ShapeStarts.startWithSteps(2.875f, 19.5f, 22f, 21.125f, 19.5f),
                2.875f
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
    }.build()
    cachedIcon = built
    return built
}
