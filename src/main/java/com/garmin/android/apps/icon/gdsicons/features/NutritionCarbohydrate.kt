/*
 * Builds a 24-by-24 vector image from two filled paths, and caches it in a file-private variable
 * declared after the getter. The paths are drawn in order, so the second paints over the first
 * where they overlap. autoMirror makes the image flip horizontally in right-to-left layouts. The
 * getter fills the cache on first read and returns that object afterward.
 */
package com.garmin.android.apps.icon.gdsicons.features

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathFillType
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.StrokeJoin
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.dp

import com.garmin.android.apps.icon.gdsicons.FeaturesGroup

public val FeaturesGroup.NutritionCarbohydrate: ImageVector
    get() {
        if (_nutritionCarbohydrate != null) {
            return _nutritionCarbohydrate!!
        }
        _nutritionCarbohydrate = ImageVector.Builder(
            name = "NutritionCarbohydrate",
            defaultWidth = 24.0.dp,
            defaultHeight = 24.0.dp,
            viewportWidth = 24.0f,
            viewportHeight = 24.0f,
            autoMirror = true
        ).apply {
            // Even-odd fill on a single contour that ends on its start point (12.6364, 4.6612).
            path(
                fill = SolidColor(Color(0xFF000000)),
                fillAlpha = 1.0f,
                stroke = null,
                strokeAlpha = 1.0f,
                strokeLineWidth = 0.0f,
                strokeLineCap = StrokeCap.Butt,
                strokeLineJoin = StrokeJoin.Miter,
                strokeLineMiter = 4.0f,
                pathFillType = PathFillType.EvenOdd
            ) {
                moveTo(12.6364f, 4.6612f)
                curveTo(13.0942f, 3.7475f, 13.8166f, 2.9831f, 14.6313f, 2.5634f)
                curveTo(15.7745f, 1.9744f, 16.8802f, 1.8239f, 18.4934f, 1.8f)
                curveTo(18.3298f, 2.9549f, 17.5724f, 4.2333f, 16.5786f, 4.7972f)
                curveTo(15.5882f, 5.3593f, 14.555f, 5.6351f, 12.993f, 5.7722f)
                curveTo(13.0218f, 5.9007f, 13.0462f, 6.0308f, 13.0657f, 6.1626f)
                curveTo(13.0657f, 6.1626f, 12.3f, 7.2f, 11.1f, 7.5f)
                curveTo(11.4f, 7.2f, 11.7f, 6.6f, 11.7016f, 5.5183f)
                curveTo(11.703f, 4.504f, 11.104f, 3.4801f, 10.7182f, 2.5652f)
                lineTo(11.5205f, 2.4083f)
                curveTo(11.8639f, 3.1033f, 12.3047f, 3.8489f, 12.6364f, 4.6612f)
                close()
            }
            // NonZero fill; this contour also closes on its start point (10.2112, 7.9344).
            path(
                fill = SolidColor(Color(0xFF000000)),
                fillAlpha = 1.0f,
                stroke = null,
                strokeAlpha = 1.0f,
                strokeLineWidth = 0.0f,
                strokeLineCap = StrokeCap.Butt,
                strokeLineJoin = StrokeJoin.Miter,
                strokeLineMiter = 4.0f,
                pathFillType = PathFillType.NonZero
            ) {
                moveTo(10.2112f, 7.9344f)
                curveTo(10.538f, 7.756f, 10.5234f, 7.3339f, 10.1869f, 7.1745f)
                curveTo(9.5141f, 6.8558f, 8.5644f, 6.6f, 7.5f, 6.6f)
                curveTo(4.6765f, 6.6f, 3.0f, 8.7f, 3.0f, 12.0f)
                // These control points (3.0, 16.8) and (6.4588, 21.6) mirror the later (21.0,
                // 16.8) and (17.5412, 21.6) about x 12, since 24 − 6.4588 = 17.5412, so the lower
                // half is symmetric.
                curveTo(3.0f, 16.8f, 6.4588f, 21.6f, 9.0f, 21.6f)
                curveTo(10.3469f, 21.6f, 11.1805f, 21.3667f, 11.6173f, 21.1911f)
                // 11.6173 and 12.3827 each sit 0.3827 from x 12, keeping this short curve centred.
                curveTo(11.8551f, 21.0954f, 12.1449f, 21.0954f, 12.3827f, 21.1911f)
                curveTo(12.8195f, 21.3667f, 13.6531f, 21.6f, 15.0f, 21.6f)
                curveTo(17.5412f, 21.6f, 21.0f, 16.8f, 21.0f, 12.0f)
                curveTo(21.0f, 8.7f, 19.8f, 6.6f, 16.4824f, 6.6f)
                // 13.2F is the same Float literal as 13.2f.
                curveTo(13.2F, 6.6f, 11.8011f, 8.4f, 9.0f, 8.4f)
                curveTo(9.5136f, 8.2716f, 9.9174f, 8.0947f, 10.2112f, 7.9344f)
                close()
            }
        }.build()
        return _nutritionCarbohydrate!!
    }

/**
 * Kotlin allows top-level declarations in any order, so the getter above can use this variable; it
 * stays null until the first read.
 */
private var _nutritionCarbohydrate: ImageVector? = null
