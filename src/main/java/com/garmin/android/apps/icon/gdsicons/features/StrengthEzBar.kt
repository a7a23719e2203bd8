/*
 * Builds the EZ bar icon once, as one outline filled black with the non-zero rule on a 24 by 24
 * viewport, and caches it file-privately so later calls return the same ImageVector. The outline
 * runs along one edge of the bar and back along the other. Short cubic curves round each bend in
 * the middle section.
 */
package com.garmin.android.apps.icon.gdsicons.features

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathFillType
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.StrokeJoin
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.garmin.android.apps.icon.gdsicons.FeaturesGroup
import paths.IconPathsPrimary

// Built once on first access and reused afterwards.
private var cachedIcon: ImageVector? = null

/**
 * Returns the cached icon if present; otherwise it builds the icon, stores it and returns it.
 */
public fun FeaturesGroup.getStrengthEzBar(): ImageVector {
    cachedIcon?.let {
        return it
    }
    val iconWidth: Dp = 24f.dp
    val iconHeight: Dp = 24f.dp
    val iconViewportWidth: Float = 24f
    val iconViewportHeight: Float = 24f
    val iconName = "StrengthEzBar"
    cachedIcon = ImageVector.Builder(
        name = iconName,
        defaultWidth = iconWidth,
        defaultHeight = iconHeight,
        viewportWidth = iconViewportWidth,
        viewportHeight = iconViewportHeight,
        autoMirror = true,
    ).apply {
        // The outline points mirror through the centre (12, 12). For example, (22, 3.7885) pairs
        // with (2, 20.2114), and (20.2114, 2) pairs with (3.7885, 22). Each end of the bar is
        // therefore the same shape turned 180 degrees.
        addPath(
            pathData = IconPathsPrimary.startDiagonalPath(
                18.7964f,
                6.9921f,
                22f,
                3.7885f,
            ).run {
                // The end segments run at 45 degrees. From (22, 3.7885) to (20.2114, 2), both x
                // and y drop by about 1.789.
                lineTo(20.2114f, 2f)
                lineTo(17.0079f, 5.2035f)
                lineTo(16.3232f, 4.5188f)
                lineTo(15.2501f, 5.5919f)
                lineTo(16.2031f, 6.5449f)
                lineTo(14.7125f, 8.0355f)
                // Each curveTo here is a cubic Bézier with two control points. This one goes from
                // (14.7125, 8.0355) to (14.3191, 8.8224), so the turn between the straight
                // segments is rounded rather than sharp.
                curveTo(14.4997f, 8.2483f, 14.3616f, 8.5245f, 14.3191f, 8.8224f)
                lineTo(14.0791f, 10.5022f)
                lineTo(12.3994f, 10.7421f)
                curveTo(12.1014f, 10.7847f, 11.8253f, 10.9228f, 11.6124f, 11.1356f)
                lineTo(11.1355f, 11.6125f)
                curveTo(10.9226f, 11.8254f, 10.7846f, 12.1015f, 10.742f, 12.3995f)
                lineTo(10.502f, 14.0792f)
                lineTo(8.8223f, 14.3192f)
                curveTo(8.5243f, 14.3617f, 8.2482f, 14.4998f, 8.0353f, 14.7127f)
                lineTo(6.5449f, 16.2031f)
                lineTo(5.5919f, 15.2501f)
                lineTo(4.5188f, 16.3232f)
                lineTo(5.2035f, 17.0079f)
                lineTo(2f, 20.2114f)
                lineTo(3.7885f, 22f)
                // From here the points follow the opposite edge of the bar back toward the
                // starting end, passing the centre-mirrored counterparts of the earlier bends.
                lineTo(6.992f, 18.7965f)
                lineTo(7.7381f, 19.5426f)
                lineTo(8.8112f, 18.4694f)
                lineTo(7.7969f, 17.4551f)
                lineTo(9.1979f, 16.0541f)
                lineTo(11.0341f, 15.7917f)
                curveTo(11.6462f, 15.7043f, 12.1271f, 15.2234f, 12.2145f, 14.6113f)
                lineTo(12.4769f, 12.7751f)
                lineTo(12.775f, 12.477f)
                lineTo(14.6112f, 12.2147f)
                curveTo(15.2233f, 12.1272f, 15.7042f, 11.6463f, 15.7916f, 11.0342f)
                lineTo(16.0539f, 9.198f)
                lineTo(17.455f, 7.7969f)
                lineTo(18.4694f, 8.8113f)
                // The arguments end on 18.7964 and 6.9921, the same pair passed first to
                // startDiagonalPath, so the outline ends where it began.
                IconPathsPrimary.closeTriangle(
                    this,
                    19.5425f,
                    7.7382f,
                    18.7964f,
                    6.9921f,
                )
            },
            pathFillType = PathFillType.NonZero,
            name = "",
            fill = SolidColor(Color(0xFF000000)),
            fillAlpha = 1.0f,
            stroke = null,
            strokeAlpha = 1.0f,
            strokeLineWidth = 0.0f,
            strokeLineCap = StrokeCap.Butt,
            strokeLineJoin = StrokeJoin.Miter,
            strokeLineMiter = 4.0f,
            trimPathStart = 0.0f,
            trimPathEnd = 1.0f,
            trimPathOffset = 0.0f,
        )
    }.build()
    // The value is non-null because it was assigned just above in this same call.
    return cachedIcon!!
}
