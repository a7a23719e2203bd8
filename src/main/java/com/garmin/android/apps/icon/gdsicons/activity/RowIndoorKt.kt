/*
 * Builds a 24 by 24 vector icon from three filled paths the first time an extension property on
 * ActivityGroup is read. It keeps the icon in a file-private field so later reads return the same
 * ImageVector without rebuilding. The first path is a small closed curve, the second a large
 * outline with two further closed subpaths, and the third a straight-edged polygon. All three
 * share one solid fill and draw no stroke.
 */
package com.garmin.android.apps.icon.gdsicons.activity

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathFillType
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.StrokeJoin
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.PathData
import androidx.compose.ui.unit.dp

import com.garmin.android.apps.icon.gdsicons.ActivityGroup

/**
 * Starts null and is set by the getter below; nothing in this file resets it.
 */
private var rowIndoorCache: ImageVector? = null

/**
 * The receiver is unused, so the value always comes from the cache field or a fresh build.
 */
internal val ActivityGroup.RowIndoor: ImageVector
    get() {
        rowIndoorCache?.let {
            return it
        }
        // Viewport units equal dp at the 24.dp default size. autoMirror = true flips the icon
        // horizontally in right-to-left layouts.
        val imageVector = ImageVector.Builder(
            name = "RowIndoor",
            defaultWidth = 24.0.dp,
            defaultHeight = 24.0.dp,
            viewportWidth = 24.0f,
            viewportHeight = 24.0f,
            autoMirror = true
        ).apply {
            addPath(
                pathData = PathData {
                    // Five cubic curves close a loop through (3.6111, 8.4499), (2.5029, 6.9029),
                    // (3.8038, 5.5139) and (5.4199, 6.5187). It spans roughly x 2.5 to 5.5 and y
                    // 5.5 to 8.45.
                    moveTo(5.4036F, 7.5291F)
                    curveTo(5.1345F, 8.2448F, 4.3453F, 8.6468F, 3.6111F, 8.4499F)
                    curveTo(2.9284F, 8.2668F, 2.4566F, 7.6081F, 2.5029F, 6.9029F)
                    curveTo(2.5491F, 6.1976F, 3.103F, 5.6062F, 3.8038F, 5.5139F)
                    curveTo(4.5045F, 5.4217F, 5.1926F, 5.8495F, 5.4199F, 6.5187F)
                    curveTo(5.5315F, 6.8472F, 5.5258F, 7.2043F, 5.4036F, 7.5291F)
                    close()
                },
                pathFillType = PathFillType.NonZero,
                name = "",
                stroke = null,
                fill = SolidColor(Color(0xFF000000)),
                fillAlpha = 1.0f,
                strokeAlpha = 1.0f,
                strokeLineWidth = 0.0f,
                strokeLineCap = StrokeCap.Butt,
                strokeLineJoin = StrokeJoin.Miter,
                strokeLineMiter = 4.0f
            )
            addPath(
                pathData = PathData {
                    // Named x and y arguments call the same builder functions as the positional
                    // calls elsewhere. The contour runs along y = 18.4999 and curves round through
                    // (22, 14.7499) up to (18.25, 10.9999). It then goes left to x = 10, back
                    // right to x = 15.7005, and bulges left to x = 14.5721.
                    moveTo(x = 3F, y = 18.4999F)
                    lineTo(x = 18.25F, y = 18.4999F)
                    curveTo(x1 = 18.7182F, y1 = 18.4999F, x2 = 19.2081F, y2 = 18.412F, x3 = 19.6851F, y3 = 18.2144F)
                    curveTo(x1 = 20.14F, y1 = 18.026F, x2 = 20.5534F, y2 = 17.7498F, x3 = 20.9017F, y3 = 17.4016F)
                    curveTo(x1 = 21.2499F, y1 = 17.0533F, x2 = 21.5261F, y2 = 16.6399F, x3 = 21.7146F, y3 = 16.185F)
                    curveTo(x1 = 21.903F, y1 = 15.73F, x2 = 22F, y2 = 15.2424F, x3 = 22F, y3 = 14.7499F)
                    curveTo(x1 = 22F, y1 = 14.0082F, x2 = 21.7801F, y2 = 13.2832F, x3 = 21.368F, y3 = 12.6665F)
                    curveTo(x1 = 20.956F, y1 = 12.0498F, x2 = 20.3703F, y2 = 11.5692F, x3 = 19.6851F, y3 = 11.2854F)
                    curveTo(x1 = 19.2279F, y1 = 11.096F, x2 = 18.7401F, y2 = 10.9999F, x3 = 18.25F, y3 = 10.9999F)
                    horizontalLineTo(x = 10F)
                    lineTo(x = 9.5F, y = 11.9999F)
                    horizontalLineTo(x = 15.7005F)
                    curveTo(x1 = 15.1234F, y1 = 12.5349F, x2 = 14.726F, y2 = 13.2445F, x3 = 14.5721F, y3 = 14.0183F)
                    curveTo(x1 = 14.4274F, y1 = 14.7457F, x2 = 14.5016F, y2 = 15.4997F, x3 = 14.7855F, y3 = 16.185F)
                    curveTo(x1 = 14.9931F, y1 = 16.6862F, x2 = 15.306F, y2 = 17.1342F, x3 = 15.7005F, y3 = 17.4999F)
                    horizontalLineTo(x = 13.45F)
                    lineTo(x = 14.1F, y = 16.7999F)
                    lineTo(x = 10F, y = 12.9999F)
                    lineTo(x = 7.5F, y = 14.1999F)
                    lineTo(x = 7.25F, y = 12.9999F)
                    horizontalLineTo(x = 3.6F)
                    lineTo(x = 4.3F, y = 16.7499F)
                    curveTo(x1 = 4.3467F, y1 = 16.9792F, x2 = 4.4724F, y2 = 17.1848F, x3 = 4.6551F, y3 = 17.331F)
                    curveTo(x1 = 4.7489F, y1 = 17.406F, x2 = 4.8546F, y2 = 17.4629F, x3 = 4.9669F, y3 = 17.4999F)
                    horizontalLineTo(x = 4F)
                    // This curve ends exactly at the moveTo point (3, 18.4999), so close adds no
                    // visible segment.
                    curveTo(x1 = 3.45F, y1 = 17.4999F, x2 = 3F, y2 = 18.4999F, x3 = 3F, y3 = 18.4999F)
                    close()
                    // Triangle with corners (10.15, 15.3999), (13.45, 17.4999) and (6.536,
                    // 17.4999); horizontalLineTo keeps y at 17.4999 for the third corner.
                    moveTo(x = 10.15F, y = 15.3999F)
                    lineTo(x = 13.45F, y = 17.4999F)
                    horizontalLineTo(x = 6.536F)
                    lineTo(x = 10.15F, y = 15.3999F)
                    close()
                    // Six cubic curves trace a loop through (21, 14.7499), (16.7222, 17.0364),
                    // (15.5528, 14.2134) and (19.3024, 12.2092), inside the rounded end of the
                    // outer contour. The loop goes right, bottom, left, top, while that end goes
                    // bottom, right, top. Because they wind in opposite directions, NonZero
                    // filling leaves the loop's centre unpainted and only a ring shows.
                    moveTo(x = 21F, y = 14.7499F)
                    curveTo(
                        x1 = 21F,
                        y1 = 15.4792F,
                        x2 = 20.7103F,
                        y2 = 16.1787F,
                        x3 = 20.1945F,
                        y3 = 16.6944F,
                    )
                    curveTo(
                        x1 = 19.2773F,
                        y1 = 17.6117F,
                        x2 = 17.798F,
                        y2 = 17.7553F,
                        x3 = 16.7222F,
                        y3 = 17.0364F,
                    )
                    curveTo(
                        x1 = 15.8072F,
                        y1 = 16.4251F,
                        x2 = 15.3382F,
                        y2 = 15.2927F,
                        x3 = 15.5528F,
                        y3 = 14.2134F,
                    )
                    curveTo(
                        x1 = 15.659F,
                        y1 = 13.68F,
                        x2 = 15.9209F,
                        y2 = 13.19F,
                        x3 = 16.3055F,
                        y3 = 12.8054F,
                    )
                    curveTo(
                        x1 = 17.0836F,
                        y1 = 12.0272F,
                        x2 = 18.2857F,
                        y2 = 11.7881F,
                        x3 = 19.3024F,
                        y3 = 12.2092F,
                    )
                    curveTo(
                        x1 = 20.3191F,
                        y1 = 12.6304F,
                        x2 = 21F,
                        y2 = 13.6494F,
                        x3 = 21F,
                        y3 = 14.7499F,
                    )
                    close()
                },
                pathFillType = PathFillType.NonZero,
                name = "",
                stroke = null,
                fill = SolidColor(Color(0xFF000000)),
                fillAlpha = 1.0f,
                strokeAlpha = 1.0f,
                strokeLineWidth = 0.0f,
                strokeLineCap = StrokeCap.Butt,
                strokeLineJoin = StrokeJoin.Miter,
                strokeLineMiter = 4.0f
            )
            addPath(
                pathData = PathData {
                    // Straight edges only, visiting (6.2, 10.6999), (6.65, 10.2999), (6.05,
                    // 8.7999), (2, 10.4999), (2, 11.9999), (8.5, 11.9999) and (9, 11.0499). The
                    // last lineTo already returns to the start before close.
                    moveTo(6.2F, 10.6999F)
                    lineTo(6.65F, 10.2999F)
                    lineTo(6.05F, 8.7999F)
                    lineTo(2F, 10.4999F)
                    verticalLineTo(11.9999F)
                    horizontalLineTo(8.5F)
                    lineTo(9F, 11.0499F)
                    lineTo(6.2F, 10.6999F)
                    close()
                },
                pathFillType = PathFillType.NonZero,
                name = "",
                stroke = null,
                fill = SolidColor(Color(0xFF000000)),
                fillAlpha = 1.0f,
                strokeAlpha = 1.0f,
                strokeLineWidth = 0.0f,
                strokeLineCap = StrokeCap.Butt,
                strokeLineJoin = StrokeJoin.Miter,
                strokeLineMiter = 4.0f
            )
        }.build()

        // Storing before return is what lets the null check above skip the builder on later reads.
        rowIndoorCache = imageVector
        return imageVector
    }
