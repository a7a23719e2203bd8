/*
 * Builds a 24×24 dp vector icon on its first read and caches it in a file-private field, which
 * later reads return unchanged. The builder adds two filled black NonZero paths. The first is a
 * small circle made of four cubic curves, and the second is a single polygon made only of straight
 * segments.
 */
package com.garmin.android.apps.icon.gdsicons.activity

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathFillType
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.StrokeJoin
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.dp
import com.garmin.android.apps.icon.gdsicons.ActivityGroup

/**
 * Null until the getter's first call builds the icon; after that, it holds the instance that every
 * call returns.
 */
private var mixedMartialArtsIcon: ImageVector? = null

val ActivityGroup.MixedMartialArts: ImageVector
    get() {
        // The cache check, build and store follow the same order as the other icon getters: Elvis
        // on the cached field, then build(), then also() to save the result.
        return mixedMartialArtsIcon ?: ImageVector.Builder(
            name = "MixedMartialArts",
            defaultWidth = 24.dp,
            defaultHeight = 24.dp,
            viewportWidth = 24f,
            viewportHeight = 24f,
            autoMirror = true
        ).apply {
            path(
                fillAlpha = 1f,
                strokeAlpha = 1f,
                stroke = null,
                fill = SolidColor(Color(0xFF000000)),
                strokeLineWidth = 0f,
                strokeLineCap = StrokeCap.Butt,
                strokeLineJoin = StrokeJoin.Miter,
                strokeLineMiter = 4f,
                pathFillType = PathFillType.NonZero
            ) {
                // The four curves approximate a circle of radius 1.8421 centred at (5.7842,
                // 3.8421). Each control offset is 1.0174, which is about 0.5523 × 1.8421, the
                // usual factor for a quarter-circle cubic.
                moveTo(7.6263f, 3.8421f)
                curveTo(7.6263f, 4.8595f, 6.8016f, 5.6842f, 5.7842f, 5.6842f)
                curveTo(4.7668f, 5.6842f, 3.9421f, 4.8595f, 3.9421f, 3.8421f)
                curveTo(3.9421f, 2.8247f, 4.7668f, 2.0f, 5.7842f, 2.0f)
                curveTo(6.8016f, 2.0f, 7.6263f, 2.8247f, 7.6263f, 3.8421f)
                close()
            }
            path(
                fillAlpha = 1f,
                strokeAlpha = 1f,
                stroke = null,
                fill = SolidColor(Color(0xFF000000)),
                strokeLineWidth = 0f,
                strokeLineCap = StrokeCap.Butt,
                strokeLineJoin = StrokeJoin.Miter,
                strokeLineMiter = 4f,
                pathFillType = PathFillType.NonZero
            ) {
                // One closed polygon of straight edges; because it has no curves, its outline is
                // exactly the listed vertices.
                moveTo(7.6684f, 5.7368f)
                lineTo(4.7421f, 6.9421f)
                lineTo(4.4407f, 7.6404f)
                lineTo(3.8f, 6.5473f)
                lineTo(2.8895f, 6.3895f)
                lineTo(3.7105f, 11.1789f)
                lineTo(5.2947f, 9.1f)
                lineTo(8.7263f, 12.1368f)
                lineTo(8.6947f, 16.6105f)
                lineTo(9.2f, 22.0f)
                // Draws a horizontal edge along the bottom at y = 22, from x 9.2 to 10.1842.
                horizontalLineTo(10.1842f)
                lineTo(10.6263f, 15.9631f)
                lineTo(11.8737f, 11.7421f)
                lineTo(20.7684f, 8.4105f)
                lineTo(21.1105f, 7.4947f)
                lineTo(11.2316f, 9.0684f)
                lineTo(8.9684f, 7.1052f)
                lineTo(11.3474f, 6.9f)
                lineTo(14.0737f, 6.0789f)
                lineTo(14.3263f, 5.2526f)
                lineTo(11.5105f, 5.8684f)
                // Returns to the start vertex (7.6684, 5.7368), so close() adds only a zero-length
                // edge.
                lineTo(7.6684f, 5.7368f)
                close()
            }
        }.build().also { mixedMartialArtsIcon = it }
    }
