/*
 * Builds a tree-shaped map icon as a single NonZero-filled path and keeps it in the file-private
 * cachedIcon, so only the first call runs the builder.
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
import pathops.PathClosers
import pathops.PathSegments
import pathshapes.ShapeStarts

// Built on first access and reused afterwards.
private var cachedIcon: ImageVector? = null

@Suppress("ObjectPropertyName", "UnusedReceiverParameter", "LocalVariableName")
fun FeaturesGroup.mapPoiCityPark(): ImageVector {
    val cached = cachedIcon
    if (cached != null) return cached
    val built = ImageVector.Builder(
        name = "MapPoiCityPark",
        defaultWidth = 24.dp,
        defaultHeight = 24.dp,
        viewportWidth = 24f,
        viewportHeight = 24f,
        autoMirror = true,
    ).apply {
        val fillA = SolidColor(Color(0xFF000000))
        // The top triangle is symmetric about x = 12. Its base corners, 6.4516 and 17.5484, each
        // lie 5.5484 from the apex at (12, 2).
        val tree = PathSegments.startWithLine(6.4516f, 10.6452f, 12f, 2f)
        tree.lineTo(17.5484f, 10.6452f)
        ShapeStarts.appendStepsWithLine(tree, 13.5734f, 17.5484f, 16.8387f, 13.2903f)
        ShapeStarts.appendFourSteps(tree, 22f, 10.7096f, 16.8387f, 6.4516f)
        // The closing x of 10.4266 and the earlier 13.5734 also sit 1.5734 either side of 12,
        // which keeps the lower part centred. The helper's return value is the pathData.
        addPath(
            pathData = PathClosers.closeWithSteps(tree, 10.4266f, 10.6452f, 6.4516f),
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
