/*
 * Builds a 24 by 24 black vector icon for FeaturesGroup from two filled shapes and keeps it in a
 * file-private cache, so later reads return the first built instance. The left shape has three
 * prongs from y 2 that join a bar at y 7.1559 to 10.41 above a handle running down to y 22; the
 * right shape has a long curved left edge and narrows to a stem below about y 15.25.
 */
package com.garmin.android.apps.icon.gdsicons.features

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathFillType
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.StrokeJoin
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.PathData
import androidx.compose.ui.unit.dp
import com.garmin.android.apps.icon.gdsicons.FeaturesGroup

/**
 * Cache for this icon; null until the first read of the property below builds and stores it.
 */
private var nutritionMealImage: ImageVector? = null

public val FeaturesGroup.NutritionMealImage: ImageVector
    get() {
        nutritionMealImage?.let {
            return it
        }

        return ImageVector.Builder(
            name = "NutritionMeal",
            defaultWidth = 24.0.dp,
            defaultHeight = 24.0.dp,
            viewportWidth = 24.0f,
            viewportHeight = 24.0f,
            autoMirror = false,
        ).addPath(
            pathData = PathData {
                // One closed outline: each prong is 1.4611 wide (for example 7.537 to 8.9981),
                // with gaps of about 1.08 and 1.02 between prongs, and the handle is 1.9482 wide
                // (7.1869 to 9.1351).
                moveTo(6.4611f, 7.1559f)
                horizontalLineTo(7.537f)
                verticalLineTo(2.0f)
                horizontalLineTo(8.9981f)
                verticalLineTo(7.1559f)
                horizontalLineTo(10.0141f)
                verticalLineTo(2.0f)
                horizontalLineTo(11.4752f)
                verticalLineTo(10.41f)
                horizontalLineTo(9.1351f)
                verticalLineTo(22.0f)
                horizontalLineTo(7.1869f)
                verticalLineTo(10.41f)
                horizontalLineTo(5.0f)
                verticalLineTo(2.0f)
                horizontalLineTo(6.4611f)
                verticalLineTo(7.1559f)
                close()
            },
            name = "",
            fill = SolidColor(Color(0xFF000000)),
            fillAlpha = 1.0f,
            stroke = null,
            strokeAlpha = 1.0f,
            strokeLineWidth = 0.0f,
            strokeLineCap = StrokeCap.Butt,
            strokeLineJoin = StrokeJoin.Miter,
            strokeLineMiter = 4.0f,
            pathFillType = PathFillType.NonZero,
        ).addPath(
            pathData = PathData {
                // The near-vertical right edge is a curve from (18.9819, 2) to (19, 22), the stem
                // bottom runs from 16.4925 to 19.0 (about 2.51 wide), and the step out to x
                // 14.2932 near y 15.25 starts the long curve back up to the top point.
                moveTo(18.9819f, 2.0f)
                curveTo(18.9824f, 8.8549f, 19.0f, 15.2985f, 19.0f, 22.0f)
                horizontalLineTo(16.4925f)
                lineTo(16.9282f, 15.2539f)
                lineTo(14.2932f, 15.2246f)
                curveTo(15.0339f, 6.0662f, 17.7495f, 2.8793f, 18.9819f, 2.0f)
                close()
            },
            name = "",
            fill = SolidColor(Color(0xFF000000)),
            fillAlpha = 1.0f,
            stroke = null,
            strokeAlpha = 1.0f,
            strokeLineWidth = 0.0f,
            strokeLineCap = StrokeCap.Butt,
            strokeLineJoin = StrokeJoin.Miter,
            strokeLineMiter = 4.0f,
            pathFillType = PathFillType.NonZero,
        ).build()
            .also {
                // Saves the built vector so the next read returns it without rebuilding.
                nutritionMealImage = it
            }
    }
