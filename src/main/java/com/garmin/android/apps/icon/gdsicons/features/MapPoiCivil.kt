/*
 * Builds the civil map icon as one EvenOdd path: a flag on a slanted pole, with a star opening
 * traced as a second subpath. The result is cached in the file-private cachedIcon.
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

// Built on first access and reused afterwards.
private var cachedIcon: ImageVector? = null

@Suppress("ObjectPropertyName", "UnusedReceiverParameter", "LocalVariableName")
fun FeaturesGroup.mapPoiCivil(): ImageVector {
    val cached = cachedIcon
    if (cached != null) return cached
    val built = ImageVector.Builder(
        name = "MapPoiCivil",
        defaultWidth = 24.dp,
        defaultHeight = 24.dp,
        viewportWidth = 24f,
        viewportHeight = 24f,
        autoMirror = true,
    ).apply {
        val fillA = SolidColor(Color(0xFF000000))
        // flag with a star cut out
        val flag = PathMoves.startAt(3.6965f, 2.13f)
        flag.curveTo(4.4463f, 1.8801f, 5.1961f, 2.0051f, 5.3211f, 2.38f)
        flag.lineTo(5.3469f, 2.5197f)
        flag.curveTo(5.7276f, 2.7358f, 10.2521f, 5.2543f, 14.3188f, 5.2543f)
        flag.curveTo(16.8567f, 5.2113f, 19.2777f, 4.1802f, 21.0671f, 2.38f)
        flag.lineTo(21.6919f, 10.378f)
        // The first control point equals the current point (21.6919, 10.378), so the curve starts
        // out heading toward the second control point.
        flag.curveTo(21.6919f, 10.378f, 18.6927f, 14.8768f, 14.1938f, 14.8768f)
        flag.curveTo(12.8927f, 14.9028f, 11.6f, 14.661f, 10.3962f, 14.1666f)
        flag.curveTo(9.1923f, 13.6722f, 8.1029f, 12.9356f, 7.1956f, 12.0026f)
        // The pole runs down to y 22. The horizontal step back to x 7.6955 makes its foot 8.9452 −
        // 7.6955 = 1.2497 units wide before the line climbs back to (2.3218, 3.1298).
        flag.lineTo(8.9452f, 22f)
        flag.horizontalLineTo(7.6955f)
        flag.lineTo(2.3218f, 3.1298f)
        flag.curveTo(2.1969f, 2.7549f, 2.9467f, 2.38f, 3.6965f, 2.13f)
        // The star lies inside the flag's area, and EvenOdd leaves any region enclosed twice
        // unfilled. So the star shows as a hole whatever direction it is traced in.
        PathSegments.closeMoveLine(flag, 14.4438f, 11.6277f, 16.5682f, 12.8773f)
        flag.lineTo(15.6935f, 10.5029f)
        flag.lineTo(17.568f, 8.8784f)
        flag.horizontalLineTo(15.0686f)
        flag.lineTo(14.0689f, 6.6289f)
        flag.lineTo(13.3191f, 9.0033f)
        flag.lineTo(10.8197f, 9.2533f)
        flag.lineTo(12.9442f, 10.6279f)
        addPath(
            pathData = PathSegments.closeWithTwoLines(flag, 12.4443f, 13.1273f, 14.4438f, 11.6277f),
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
