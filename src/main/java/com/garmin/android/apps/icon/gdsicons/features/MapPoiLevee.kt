/*
 * Builds a 24 by 24 dp vector icon once and caches it in a file-private slot that the getter
 * checks before building. The icon is three separate black-filled paths: a narrow slanted
 * triangle, a wavy band at upper left, and a small wave shape at lower right. Each path is filled
 * on its own, so any overlap between them is simply painted twice in the same colour.
 */
package com.garmin.android.apps.icon.gdsicons.features

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathFillType
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.dp
import com.garmin.android.apps.icon.gdsicons.FeaturesGroup

/**
 * Cache slot, null until the first read of the property builds the icon.
 */
private var mapPoiLevee: ImageVector? = null

/**
 * Return path *map-poi-levee* from group Features.
 */
val FeaturesGroup.MapPoiLevee: ImageVector
    get() {
        // The local copy makes the null check smart-cast to non-null, which the top-level var
        // cannot do.
        val current = mapPoiLevee
        if (current != null) return current

        // autoMirror = true lets Compose flip the icon horizontally in right-to-left layouts.
        // Viewport and default size are both 24, so one path unit equals one dp.
        return ImageVector.Builder(
            name = "MapPoiLevee",
            defaultWidth = 24.dp,
            defaultHeight = 24.dp,
            viewportWidth = 24f,
            viewportHeight = 24f,
            autoMirror = true,
        ).apply {

            // A triangle with corners (12, 3.875), (20.125, 18.25) and (14.5, 3.875).
            // horizontalLineTo(12) already returns to the start point, so close() only marks the
            // subpath closed.
            path(
                stroke = null,
                strokeLineWidth = 0f,
                pathFillType = PathFillType.NonZero,
                fill = SolidColor(Color(0xFF000000)),
            ) {

                moveTo(12f, 3.875f)
                lineTo(20.125f, 18.25f)
                lineTo(14.5f, 3.875f)
                horizontalLineTo(12f)
                close()
            }
            // A band between x 2 and 10.75 whose two long edges both undulate. Because y grows
            // downward, the lower edge steps between y 7.75 and 8.25 every 1.5 units from x 3.5 to
            // 9.5. The vertical segments at x 10.75 and x 2 join it to the upper edge, which runs
            // between y 5.75 and 6.375.
            path(
                stroke = null,
                strokeLineWidth = 0f,
                pathFillType = PathFillType.NonZero,
                fill = SolidColor(Color(0xFF000000)),
            ) {

                moveTo(3.5f, 8.25f)
                curveTo(4.0325f, 8.2045f, 4.5466f, 8.0331f, 5f, 7.75f)
                curveTo(5.4534f, 8.0331f, 5.9675f, 8.2045f, 6.5f, 8.25f)
                curveTo(7.0325f, 8.2045f, 7.5466f, 8.0331f, 8f, 7.75f)
                curveTo(8.4534f, 8.0331f, 8.9675f, 8.2045f, 9.5f, 8.25f)
                curveTo(9.9407f, 8.2271f, 10.3695f, 8.0985f, 10.75f, 7.875f)
                verticalLineTo(5.75f)
                curveTo(10.75f, 5.75f, 10.625f, 6.375f, 9.25f, 6.375f)
                curveTo(8.6921f, 6.3495f, 8.161f, 6.1282f, 7.75f, 5.75f)
                curveTo(7.3719f, 6.1024f, 6.8891f, 6.3218f, 6.375f, 6.375f)
                curveTo(5.8171f, 6.3495f, 5.286f, 6.1282f, 4.875f, 5.75f)
                curveTo(4.4969f, 6.1024f, 4.0141f, 6.3218f, 3.5f, 6.375f)
                curveTo(2.125f, 6.375f, 2f, 5.75f, 2f, 5.75f)
                verticalLineTo(7.875f)
                curveTo(2.4539f, 8.1409f, 2.9744f, 8.271f, 3.5f, 8.25f)
                close()
            }
            // A small shape spanning x 18.5 to 22 and y 15.75 to 18.375, near the triangle's lower
            // corner at (20.125, 18.25). Its top edge curves from (20.5, 16.375) to (22, 15.75),
            // and it returns to the start through (19, 15.75).
            path(
                stroke = null,
                strokeLineWidth = 0f,
                pathFillType = PathFillType.NonZero,
                fill = SolidColor(Color(0xFF000000)),
            ) {

                moveTo(20.5f, 16.375f)
                curveTo(21.875f, 16.375f, 22f, 15.75f, 22f, 15.75f)
                verticalLineTo(18f)
                curveTo(21.5462f, 18.2659f, 21.0256f, 18.396f, 20.5f, 18.375f)
                curveTo(19.9675f, 18.3295f, 19.4534f, 18.1581f, 19f, 17.875f)
                horizontalLineTo(18.875f)
                lineTo(18.5f, 16.125f)
                lineTo(19f, 15.75f)
                curveTo(19.411f, 16.1282f, 19.9421f, 16.3495f, 20.5f, 16.375f)
                close()
            }
        }.build().also { mapPoiLevee = it }
    }
