/*
 * Builds the dumbbell icon once, as a single outline filled black with the non-zero rule on a 24
 * by 24 viewport, and caches it in a file-private variable so later calls return the same
 * ImageVector.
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
 * Returns the cached icon if it has been built; otherwise it builds the icon, stores it and
 * returns it.
 */
public fun FeaturesGroup.getStrengthDumbbell(): ImageVector {
    cachedIcon?.let {
        return it
    }
    val iconWidth: Dp = 24f.dp
    val iconHeight: Dp = 24f.dp
    val iconViewportWidth: Float = 24f
    val iconViewportHeight: Float = 24f
    val iconName = "StrengthDumbbell"
    cachedIcon = ImageVector.Builder(
        name = iconName,
        defaultWidth = iconWidth,
        defaultHeight = iconHeight,
        viewportWidth = iconViewportWidth,
        viewportHeight = iconViewportHeight,
        autoMirror = true,
    ).apply {
        // This is one closed outline from a single builder chain. The points are symmetric about
        // the centre (12, 12) and about the line y = x. For example, (14.4, 2.4) pairs with (9.6,
        // 21.6) through the centre, and with (2.4, 14.4) across the diagonal.
        addPath(
            pathData = IconPathsPrimary.startDiagonalPath(
                14.4f,
                2.4f,
                11.28f,
                5.52f,
            ).run {
                lineTo(13.68f, 7.92f)
                lineTo(7.92f, 13.68f)
                lineTo(5.52f, 11.28f)
                lineTo(2.4f, 14.4f)
                lineTo(3.72f, 15.72f)
                lineTo(2.76f, 16.56f)
                lineTo(7.44f, 21.24f)
                lineTo(8.28f, 20.28f)
                lineTo(9.6f, 21.6f)
                lineTo(12.72f, 18.48f)
                lineTo(9.96f, 15.6f)
                lineTo(15.6f, 9.96f)
                lineTo(18.48f, 12.72f)
                lineTo(21.6f, 9.6f)
                lineTo(20.28f, 8.28f)
                lineTo(21.24f, 7.44f)
                lineTo(16.56f, 2.76f)
                // The last pair given here, 14.4 and 2.4, matches the first pair given to
                // startDiagonalPath, which brings the outline back to where it began.
                IconPathsPrimary.closeTriangle(
                    this,
                    15.72f,
                    3.72f,
                    14.4f,
                    2.4f,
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
