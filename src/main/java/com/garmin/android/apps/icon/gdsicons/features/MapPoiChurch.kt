/*
 * Builds the church map icon as one EvenOdd path: an outline with a centre section and lower side
 * wings, then three diamond-shaped openings. The result is cached in the file-private cachedIcon.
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
import pathops.LineSegments
import pathops.PathSegments
import pathops.SubpathSegments
import pathshapes.ShapeStarts

// Built on first access and reused afterwards.
private var cachedIcon: ImageVector? = null

@Suppress("ObjectPropertyName", "UnusedReceiverParameter", "LocalVariableName")
fun FeaturesGroup.mapPoiChurch(): ImageVector {
    val cached = cachedIcon
    if (cached != null) return cached
    val built = ImageVector.Builder(
        name = "MapPoiChurch",
        defaultWidth = 24.dp,
        defaultHeight = 24.dp,
        viewportWidth = 24f,
        viewportHeight = 24f,
        autoMirror = true,
    ).apply {
        val fillA = SolidColor(Color(0xFF000000))
        val church = PathSegments.startWithLine(5.25f, 6.8718f, 11.75f, 2f)
        church.lineTo(18f, 6.8718f)
        // Chaining works because each PathBuilder call returns the builder. This run goes down to
        // y 11.2308, out to (22, 12.2564) and down to the bottom edge at y 22.
        church.verticalLineTo(11.2308f).lineTo(22f, 12.2564f).verticalLineTo(22f)
        ExtraSegments.appendCorner(church, 13.6667f, 17.5556f, 13.1667f, 17.0427f)
        ShapeStarts.appendSteps(church, 10.2778f, 9.7778f, 17.5556f, 22f)
        ExtraSegments.appendCorner(church, 2f, 12.2564f, 5.25f, 11.2308f)
        SubpathSegments.closeAndMoveTo(church, 6.8718f, 14.2222f, 9.2222f)
        church.lineTo(11.7222f, 5.3333f)
        church.lineTo(9.2222f, 9.2222f)
        LineSegments.twoLinesAndClose(church, 11.7222f, 13.1111f, 14.2222f, 9.2222f)
        // This diamond is centred at (7.2778, 14.2222). 8.6667 is 7.2778 + 1.3889, and the y
        // values 12 and 16.4444 are 14.2222 ∓ 2.2222.
        church.moveTo(7.2778f, 12f)
        church.lineTo(8.6667f, 14.2222f)
        church.lineTo(7.2778f, 16.4444f)
        LineSegments.twoLinesAndClose(church, 5.8889f, 14.2222f, 7.2778f, 12f)
        // The right diamond mirrors the left one about x = 11.7222, the centre diamond's x, since
        // 7.2778 and 16.1667 average to 11.7222. It is traced in reverse vertex order, which
        // EvenOdd makes irrelevant: any area enclosed twice stays unfilled.
        church.moveTo(16.1667f, 16.4444f)
        church.lineTo(17.5556f, 14.2222f)
        church.lineTo(16.1667f, 12f)
        // The helper's return value goes straight in as pathData, so it must yield the finished
        // node list.
        addPath(
            pathData = PathSegments.closeWithTwoLines(church, 14.7778f, 14.2222f, 16.1667f, 16.4444f),
            pathFillType = PathFillType.EvenOdd,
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
