/*
 * Creates the LikeThumbDownFill icon on the first read and caches it in a file-private field so
 * later reads reuse one ImageVector. It is one opaque black NonZero path on a 24-unit viewport,
 * with a main outline and a separate rectangle beside it. autoMirror makes it flip horizontally in
 * right-to-left layouts.
 */
package com.garmin.android.apps.icon.gdsicons.app

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathFillType
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.StrokeJoin
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.dp
import com.garmin.android.apps.icon.gdsicons.AppGroup

/**
 * This is null until the getter first runs, then holds the built icon; only this getter assigns
 * it.
 */
private var cachedLikeThumbDownFillIcon: ImageVector? = null

public val AppGroup.LikeThumbDownFill: ImageVector
    get() {
        // The check and the final return both read this field, so ImageVector.Builder runs only
        // while it is still null.
        if (cachedLikeThumbDownFillIcon != null) {
            return cachedLikeThumbDownFillIcon!!
        }
        cachedLikeThumbDownFillIcon = ImageVector.Builder(
            name = "LikeThumbDownFill",
            defaultWidth = 24.dp,
            defaultHeight = 24.dp,
            viewportWidth = 24f,
            viewportHeight = 24f,
            autoMirror = true
        ).apply {
            path(
                fill = SolidColor(Color(0xFF000000)),
                stroke = null,
                strokeLineWidth = 0f,
                strokeLineCap = StrokeCap.Butt,
                strokeLineJoin = StrokeJoin.Miter,
                strokeLineMiter = 4f,
                pathFillType = PathFillType.NonZero
            ) {
                // The main subpath starts at (3.9048, 14.7) and rounds the corner to (2, 12.9)
                // with two cubic curves. It rises to (5, 4.08) and runs along y = 3 to x =
                // 16.2857, then drops to y = 14.7. From there it cuts down to the point at
                // (9.6191, 21) and comes back to its start.
                moveTo(3.9048f, 14.7f)
                curveTo(3.3968f, 14.7f, 2.9524f, 14.52f, 2.5714f, 14.16f)
                curveTo(2.1905f, 13.8f, 2f, 13.38f, 2f, 12.9f)
                verticalLineTo(11.1f)
                curveTo(2f, 10.995f, 2.0121f, 10.8825f, 2.0362f, 10.7625f)
                curveTo(2.0597f, 10.6425f, 2.0952f, 10.53f, 2.1429f, 10.425f)
                lineTo(5f, 4.08f)
                curveTo(5.1429f, 3.78f, 5.3809f, 3.525f, 5.7143f, 3.315f)
                curveTo(6.0476f, 3.105f, 6.3968f, 3f, 6.7619f, 3f)
                horizontalLineTo(16.2857f)
                verticalLineTo(14.7f)
                lineTo(9.6191f, 21f)
                lineTo(8.4286f, 19.875f)
                curveTo(8.3175f, 19.77f, 8.2263f, 19.6275f, 8.1552f, 19.4475f)
                curveTo(8.0835f, 19.2675f, 8.0476f, 19.095f, 8.0476f, 18.93f)
                verticalLineTo(18.615f)
                lineTo(9.0952f, 14.7f)
                horizontalLineTo(3.9048f)
                close()
                // This rectangle spans x 18.1905 to 22 and y 3 to 14.7. It leaves a gap of 18.1905
                // − 16.2857 = 1.9048 units beside the main subpath.
                moveTo(18.1905f, 14.7f)
                verticalLineTo(3f)
                horizontalLineTo(22f)
                verticalLineTo(14.7f)
                horizontalLineTo(18.1905f)
                close()
            }
        }.build()
        return cachedLikeThumbDownFillIcon!!
    }
