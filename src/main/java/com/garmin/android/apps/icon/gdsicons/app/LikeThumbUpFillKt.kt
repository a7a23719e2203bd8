/*
 * Creates the LikeThumbUpFill icon on the first read, caches it in a file-private field, and
 * returns the same ImageVector afterwards. It is one black NonZero path on a 24-unit viewport with
 * a main outline and a rectangle. Up to rounding, its points are LikeThumbDownFill's points turned
 * 180 degrees about (12, 12).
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
 * This is null until the getter first runs; after that it holds the built icon for every later
 * read.
 */
private var cachedLikeThumbUpFillIcon: ImageVector? = null

public val AppGroup.LikeThumbUpFill: ImageVector
    get() {
        if (cachedLikeThumbUpFillIcon != null) {
            return cachedLikeThumbUpFillIcon!!
        }
        // Because autoMirror is true, the icon is flipped horizontally in right-to-left layouts.
        // The 24-unit viewport maps one unit to one dp at default size.
        cachedLikeThumbUpFillIcon = ImageVector.Builder(
            name = "LikeThumbUpFill",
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
                // Each point (x, y) of the down icon appears here as (24 − x, 24 − y). Its start
                // (3.9048, 14.7) becomes (20.0952, 9.3), and its point (9.6191, 21) becomes
                // (14.381, 3). One control point reads 18.619 where 24 − 5.3809 = 18.6191.
                moveTo(17.2381f, 21f)
                horizontalLineTo(7.7143f)
                verticalLineTo(9.3f)
                lineTo(14.381f, 3f)
                lineTo(15.5714f, 4.125f)
                curveTo(15.6825f, 4.23f, 15.774f, 4.3725f, 15.8457f, 4.5525f)
                curveTo(15.9168f, 4.7325f, 15.9524f, 4.905f, 15.9524f, 5.07f)
                verticalLineTo(5.385f)
                lineTo(14.9048f, 9.3f)
                horizontalLineTo(20.0952f)
                curveTo(20.6032f, 9.3f, 21.0476f, 9.48f, 21.4286f, 9.84f)
                curveTo(21.8095f, 10.2f, 22f, 10.62f, 22f, 11.1f)
                verticalLineTo(12.9f)
                curveTo(22f, 13.005f, 21.9879f, 13.1175f, 21.9638f, 13.2375f)
                curveTo(21.9403f, 13.3575f, 21.9048f, 13.47f, 21.8571f, 13.575f)
                lineTo(19f, 19.92f)
                curveTo(18.8571f, 20.22f, 18.619f, 20.475f, 18.2857f, 20.685f)
                curveTo(17.9524f, 20.895f, 17.6032f, 21f, 17.2381f, 21f)
                close()
                // This rectangle spans x 2 to 5.8095 and y 9.3 to 21, the rotated copy of the down
                // icon's block at x 18.1905 to 22. Its gap to the main outline is 7.7143 − 5.8095
                // = 1.9048.
                moveTo(5.8095f, 9.3f)
                verticalLineTo(21f)
                horizontalLineTo(2f)
                verticalLineTo(9.3f)
                horizontalLineTo(5.8095f)
                close()
            }
        }.build()
        return cachedLikeThumbUpFillIcon!!
    }
