/*
 * Lazily builds a 24 by 24 vector image from three filled black paths and caches it in a
 * file-private variable, so the FeaturesGroup getter builds it only on the first read and returns
 * that same instance afterwards. Each path is traced in viewport units that map one to one onto
 * the 24 dp default size. autoMirror makes Compose flip the drawing horizontally when the layout
 * direction is right-to-left.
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

/**
 * Holds the built image; it is null until the first read of IndexScale and nothing in this file
 * resets it.
 */
private var indexScale: ImageVector? = null

public val FeaturesGroup.IndexScale: ImageVector
    get() {
        // Once the image is stored, reads return it here and skip the path commands below.
        if (indexScale != null) {
            return indexScale!!
        }
        indexScale = ImageVector.Builder(
            name = "IndexScale",
            defaultWidth = 24.dp,
            defaultHeight = 24.dp,
            viewportWidth = 24f,
            viewportHeight = 24f,
            autoMirror = true,
        ).apply {
            // The stroke settings have no effect because stroke is null, so only the NonZero fill
            // paints. From (8.937, 12.754), the relative arc of radius 0.712 ends at (9.649,
            // 12.042), which is a quarter-circle corner. The outline then runs up to y 7.175,
            // rounds corners near (7.992, 6.16) and (2.0, 3.647), and drops 9.104 to y 12.751.
            path(
                fill = SolidColor(Color(0xFF000000)),
                fillAlpha = 1f,
                stroke = null,
                strokeAlpha = 1f,
                strokeLineWidth = 0f,
                strokeLineCap = StrokeCap.Butt,
                strokeLineJoin = StrokeJoin.Miter,
                strokeLineMiter = 4f,
                pathFillType = PathFillType.NonZero,
            ) {
                moveTo(8.937f, 12.754f)
                arcToRelative(
                    0.712f,
                    0.712f,
                    0.0f,
                    false,
                    false,
                    0.712f,
                    -0.712f,
                )
                verticalLineTo(7.175f)
                horizontalLineToRelative(-0.643f)
                arcTo(1.013f, 1.013f, 0.0f, false, true, 7.992f, 6.16f)
                verticalLineTo(2.0f)
                horizontalLineTo(3.647f)
                arcTo(1.656f, 1.656f, 0.0f, false, false, 2.0f, 3.647f)
                verticalLineToRelative(9.104f)
                // From (2.0, 12.751) the offset (6.937, 0.003) lands exactly on the start (8.937,
                // 12.754), so close() adds no visible edge.
                lineToRelative(6.937f, 0.003f)
                close()
            }
            path(
                fill = SolidColor(Color(0xFF000000)),
                fillAlpha = 1f,
                stroke = null,
                strokeAlpha = 1f,
                strokeLineWidth = 0f,
                strokeLineCap = StrokeCap.Butt,
                strokeLineJoin = StrokeJoin.Miter,
                strokeLineMiter = 4f,
                pathFillType = PathFillType.NonZero,
            ) {
                // From (11.606, 7.175) the outline steps left to x 10.31 and drops 5.247 to y
                // 12.422. The arc with offset (-0.993, 0.995) then rounds the corner to (9.317,
                // 13.417).
                moveTo(11.606f, 7.175f)
                lineTo(10.31f, 7.175f)
                verticalLineToRelative(5.247f)
                arcToRelative(
                    0.995f,
                    0.995f,
                    0.0f,
                    false,
                    true,
                    -0.993f,
                    0.995f,
                )
                lineTo(2.001f, 13.417f)
                verticalLineToRelative(6.936f)
                arcTo(1.656f, 1.656f, 0.0f, false, false, 3.648f, 22.0f)
                horizontalLineToRelative(7.954f)
                // From (11.602, 22.0) this offset of (0.004, -14.825) returns to the starting
                // point (11.606, 7.175).
                lineToRelative(0.004f, -14.825f)
                close()
                // The second subpath covers the right side, from x 14.3 to 22. Its first arc ends
                // at (15.017, 12.754), and the last relative line runs from (14.299, 7.181) back
                // to about (14.305, 12.041).
                moveTo(14.305f, 12.042f)
                arcToRelative(
                    0.713f,
                    0.713f,
                    0.0f,
                    false,
                    false,
                    0.712f,
                    0.712f,
                )
                lineTo(22.0f, 12.754f)
                lineTo(22.0f, 3.647f)
                arcTo(1.658f, 1.658f, 0.0f, false, false, 20.353f, 2.0f)
                horizontalLineToRelative(-4.35f)
                verticalLineToRelative(4.168f)
                arcToRelative(
                    1.014f,
                    1.014f,
                    0.0f,
                    false,
                    true,
                    -1.014f,
                    1.013f,
                )
                horizontalLineToRelative(-0.69f)
                lineToRelative(0.006f, 4.86f)
                close()
            }
            path(
                fill = SolidColor(Color(0xFF000000)),
                fillAlpha = 1f,
                stroke = null,
                strokeAlpha = 1f,
                strokeLineWidth = 0f,
                strokeLineCap = StrokeCap.Butt,
                strokeLineJoin = StrokeJoin.Miter,
                strokeLineMiter = 4f,
                pathFillType = PathFillType.NonZero,
            ) {
                // The arc offset (-0.993, -0.995) moves to (13.644, 12.422). The outline runs down
                // to y 22 and right 7.955 to x 20.35, rounds to (21.996, 20.353), rises 6.936 to y
                // 13.417, and steps left 7.359 back to x 14.637.
                moveTo(14.637f, 13.417f)
                arcToRelative(
                    0.994f,
                    0.994f,
                    0.0f,
                    false,
                    true,
                    -0.993f,
                    -0.995f,
                )
                lineTo(13.644f, 7.175f)
                horizontalLineToRelative(-1.249f)
                lineTo(12.395f, 22.0f)
                horizontalLineToRelative(7.955f)
                arcToRelative(1.655f, 1.655f, 0.0f, false, false, 1.646f, -1.647f)
                verticalLineToRelative(-6.936f)
                horizontalLineToRelative(-7.359f)
                close()
                // This is a separate rectangle from x 8.692 to 15.31 and y 2.436 to 5.77. The
                // explicit line back to the start leaves close() with no edge to add.
                moveTo(15.31f, 2.436f)
                lineTo(8.692f, 2.436f)
                lineTo(8.692f, 5.77f)
                horizontalLineToRelative(6.618f)
                lineTo(15.31f, 2.436f)
                close()
            }
        }
            .build()
        // The non-null assertion holds because the assignment just above has stored the built
        // image.
        return indexScale!!
    }
