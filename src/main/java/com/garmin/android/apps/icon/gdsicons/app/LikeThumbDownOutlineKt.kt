/*
 * Creates the LikeThumbDownOutline icon on the first read, caches it in a file-private field, and
 * returns the same ImageVector afterwards. Its single NonZero path has an outer contour that runs
 * the opposite way from the inner contour cut out of it, so it draws as an outline. Its right edge
 * sits at 17.2381, against 16.2857 in the fill variant, and its point is at x 10.5714 instead of
 * 9.6191. A C-shaped bracket on the right completes it.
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
 * This is null until the first read of LikeThumbDownOutline, then holds the built icon.
 */
private var cachedLikeThumbDownOutlineIcon: ImageVector? = null

public val AppGroup.LikeThumbDownOutline: ImageVector
    get() {
        if (cachedLikeThumbDownOutlineIcon != null) {
            // `!!` is required because a mutable top-level property is never smart-cast after the
            // null check.
            return cachedLikeThumbDownOutlineIcon!!
        }
        cachedLikeThumbDownOutlineIcon = ImageVector.Builder(
            name = "LikeThumbDownOutline",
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
                // On screen, where y grows downward, the outer contour runs clockwise. It goes up
                // the left side to (5, 4.08), across y = 3 to x = 17.2381, down to y = 14.7, and
                // out to the point at (10.5714, 21).
                moveTo(3.9048f, 14.7f)
                curveTo(3.3968f, 14.7f, 2.9524f, 14.52f, 2.5714f, 14.16f)
                curveTo(2.1905f, 13.8f, 2f, 13.38f, 2f, 12.9f)
                verticalLineTo(11.1f)
                curveTo(2f, 10.995f, 2.0159f, 10.8825f, 2.0476f, 10.7625f)
                curveTo(2.0794f, 10.6425f, 2.1111f, 10.53f, 2.1429f, 10.425f)
                lineTo(5f, 4.08f)
                curveTo(5.1429f, 3.78f, 5.3809f, 3.525f, 5.7143f, 3.315f)
                curveTo(6.0476f, 3.105f, 6.3968f, 3f, 6.7619f, 3f)
                horizontalLineTo(17.2381f)
                verticalLineTo(14.7f)
                lineTo(10.5714f, 21f)
                lineTo(9.3809f, 19.875f)
                curveTo(9.2698f, 19.77f, 9.1787f, 19.6275f, 9.1076f, 19.4475f)
                curveTo(9.0359f, 19.2675f, 9f, 19.095f, 9f, 18.93f)
                verticalLineTo(18.615f)
                lineTo(10.0476f, 14.7f)
                horizontalLineTo(3.9048f)
                close()
                // The inner contour runs counterclockwise: left along y = 4.8, down the left, and
                // back up x = 15.3333. Under NonZero the two windings cancel to zero inside, so
                // this area stays unpainted. What remains is a band 1.8 to 1.9 units thick, for
                // example 17.2381 − 15.3333 = 1.9048 on the right.
                moveTo(15.3333f, 4.8f)
                horizontalLineTo(6.7619f)
                lineTo(3.9048f, 11.1f)
                verticalLineTo(12.9f)
                horizontalLineTo(12.4762f)
                lineTo(11.1905f, 17.85f)
                lineTo(15.3333f, 13.935f)
                verticalLineTo(4.8f)
                close()
                moveTo(15.3333f, 13.935f)
                verticalLineTo(4.8f)
                verticalLineTo(13.935f)
                close()
                // The bracket covers x 17.2381 to 22 and y 3 to 14.7, minus a notch spanning x
                // 17.2381 to 20.0952 and y 4.8 to 12.9. That leaves a right strip 22 − 20.0952 =
                // 1.9048 wide, and it opens toward, and touches, the outer contour's right edge.
                moveTo(17.2381f, 14.7f)
                verticalLineTo(12.9f)
                horizontalLineTo(20.0952f)
                verticalLineTo(4.8f)
                horizontalLineTo(17.2381f)
                verticalLineTo(3f)
                horizontalLineTo(22f)
                verticalLineTo(14.7f)
                horizontalLineTo(17.2381f)
                close()
            }
        }.build()
        return cachedLikeThumbDownOutlineIcon!!
    }
