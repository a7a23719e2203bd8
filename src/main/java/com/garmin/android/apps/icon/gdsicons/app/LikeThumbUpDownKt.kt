/*
 * Creates the LikeThumbUpDown icon on the first read from two separate black paths, both filled
 * with EvenOdd, and caches the result for later reads. The first path, upper left, has an outer
 * contour and two inner contours. The second path, lower right, has an outer contour and one
 * rectangular inner contour. With EvenOdd, a point inside an inner contour crosses two boundaries
 * and is left unpainted, whichever way each contour is wound. The paths are drawn in the order
 * built and in the same colour.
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
 * This is null until the first read of LikeThumbUpDown; after that every read returns the instance
 * it holds.
 */
private var cachedLikeThumbUpDownIcon: ImageVector? = null

public val AppGroup.LikeThumbUpDown: ImageVector
    get() {
        // Only the first read passes this check and runs the builder; `!!` is needed because a
        // top-level var is never smart-cast.
        if (cachedLikeThumbUpDownIcon != null) {
            return cachedLikeThumbUpDownIcon!!
        }
        cachedLikeThumbUpDownIcon = ImageVector.Builder(
            name = "LikeThumbUpDown",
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
                pathFillType = PathFillType.EvenOdd
            ) {
                // The first path's outer contour spans x 2 to 15.1034 and y 2 to 14.106. It begins
                // near the top notch at (9.4666, 2) and ends at the curve back into its start.
                moveTo(10.3318f, 2.8338f)
                lineTo(9.4666f, 2f)
                lineTo(5.1374f, 6.1718f)
                horizontalLineTo(2f)
                verticalLineTo(14.106f)
                horizontalLineTo(11.9062f)
                curveTo(12.1709f, 14.106f, 12.4221f, 14.0279f, 12.6573f, 13.8768f)
                curveTo(12.8901f, 13.7272f, 13.0634f, 13.5408f, 13.1686f, 13.3157f)
                lineTo(15.0033f, 9.1609f)
                lineTo(15.0059f, 9.1519f)
                curveTo(15.0268f, 9.0815f, 15.0476f, 9.0064f, 15.0683f, 8.9267f)
                curveTo(15.0912f, 8.8384f, 15.1034f, 8.7525f, 15.1034f, 8.6696f)
                verticalLineTo(7.4941f)
                curveTo(15.1034f, 7.1376f, 14.9628f, 6.8262f, 14.6926f, 6.5658f)
                curveTo(14.4224f, 6.3055f, 14.1014f, 6.1718f, 13.7359f, 6.1718f)
                horizontalLineTo(9.9933f)
                lineTo(10.6207f, 3.7809f)
                verticalLineTo(3.5564f)
                curveTo(10.6207f, 3.4278f, 10.5933f, 3.2968f, 10.5423f, 3.1652f)
                curveTo(10.4908f, 3.0333f, 10.4219f, 2.9206f, 10.3318f, 2.8338f)
                close()
                // The first hole runs from (6.5649, 12.6367) up to y 6.8804, then diagonally to
                // (8.799, 4.7275). It follows y 7.6411 to x 13.5881 and slants down to (11.8099,
                // 12.6367).
                moveTo(6.5649f, 12.6367f)
                verticalLineTo(6.8804f)
                lineTo(8.799f, 4.7275f)
                lineTo(8.0569f, 7.6411f)
                horizontalLineTo(13.5881f)
                verticalLineTo(8.6385f)
                lineTo(11.8099f, 12.6367f)
                horizontalLineTo(6.5649f)
                close()
                // This rectangular hole spans x 3.5154 to 5.0495 and y 7.6411 to 12.6367. The
                // strips left on either side have equal widths, since 3.5154 − 2 = 6.5649 − 5.0495
                // = 1.5154.
                moveTo(3.5154f, 12.6367f)
                verticalLineTo(7.6411f)
                horizontalLineTo(5.0495f)
                verticalLineTo(12.6367f)
                horizontalLineTo(3.5154f)
                close()
            }
            // Several points of this path are first-path points turned 180 degrees about (12, 12),
            // so (x, y) becomes (24 − x, 24 − y). For example, (9.4666, 2) becomes (14.5334, 22)
            // and (5.1374, 6.1718) becomes (18.8626, 17.8282).
            path(
                fill = SolidColor(Color(0xFF000000)),
                stroke = null,
                strokeLineWidth = 0f,
                strokeLineCap = StrokeCap.Butt,
                strokeLineJoin = StrokeJoin.Miter,
                strokeLineMiter = 4f,
                pathFillType = PathFillType.EvenOdd
            ) {
                // The outer contour runs straight along the rotated large-hole boundary: 17.4351 =
                // 24 − 6.5649 and 15.9431 = 24 − 8.0569. The region that hole would enclose
                // therefore lies outside this contour. The contour turns off at x 15.9707 and at y
                // 15.2815, which is 1.1755 below the first path's bottom edge at 14.106.
                moveTo(22f, 9.894f)
                horizontalLineTo(15.9707f)
                lineTo(15.3219f, 11.3633f)
                horizontalLineTo(17.4351f)
                verticalLineTo(17.1195f)
                lineTo(15.201f, 19.2725f)
                lineTo(15.9431f, 16.3589f)
                horizontalLineTo(10.4119f)
                verticalLineTo(15.2815f)
                horizontalLineTo(8.8966f)
                verticalLineTo(16.5059f)
                curveTo(8.8966f, 16.8624f, 9.0372f, 17.1738f, 9.3074f, 17.4342f)
                curveTo(9.5776f, 17.6945f, 9.8986f, 17.8282f, 10.2641f, 17.8282f)
                horizontalLineTo(14.0067f)
                lineTo(13.3793f, 20.2191f)
                verticalLineTo(20.4436f)
                curveTo(13.3793f, 20.5723f, 13.4067f, 20.7028f, 13.4581f, 20.8344f)
                curveTo(13.5093f, 20.9665f, 13.578f, 21.0793f, 13.6682f, 21.1662f)
                lineTo(14.5334f, 22f)
                lineTo(18.8626f, 17.8282f)
                horizontalLineTo(22f)
                verticalLineTo(9.894f)
                close()
                // This rectangular hole is the rotated copy of the first path's small rectangle:
                // 20.4846 = 24 − 3.5154 and 16.3589 = 24 − 7.6411.
                moveTo(18.9505f, 16.3589f)
                verticalLineTo(11.3633f)
                horizontalLineTo(20.4846f)
                verticalLineTo(16.3589f)
                horizontalLineTo(18.9505f)
                close()
            }
        }.build()
        return cachedLikeThumbUpDownIcon!!
    }
