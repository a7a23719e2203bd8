/*
 * Supplies a 24 by 24 vector icon as an extension property on FeaturesGroup, drawn with two
 * separate filled paths stacked vertically. On the first read the getter builds the ImageVector
 * and caches it in a file-private variable, so every later read returns that same object.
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

private var foodSourceIcon: ImageVector? = null

public val FeaturesGroup.MapPoiFoodSource: ImageVector
    get() {
        if (foodSourceIcon != null) {
            return foodSourceIcon!!
        }
        // autoMirror flips the icon horizontally in right-to-left layouts, and the default size
        // and viewport are both 24, giving one unit per dp.
        foodSourceIcon = ImageVector.Builder(
            name = "MapPoiFoodSource",
            defaultWidth = 24.0.dp,
            defaultHeight = 24.0.dp,
            viewportWidth = 24.0f,
            viewportHeight = 24.0f,
            autoMirror = true
        ).apply {
            // For the upper shape, the flat base runs along y=11.1824 from x=19.2351 back to
            // 4.7698. Its highest point is (12.4427,2.0), and the shape returns to its start at
            // (12.4427,5.0189) through (13.3232,3.8868).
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
                moveTo(12.4427f, 5.0189f)
                curveTo(12.5925f, 5.457f, 12.9088f, 5.8185f, 13.3232f, 6.0251f)
                curveTo(19.6125f, 7.1572f, 19.2351f, 11.1824f, 19.2351f, 11.1824f)
                horizontalLineTo(4.7698f)
                curveTo(4.7698f, 11.1824f, 4.2666f, 7.283f, 10.6817f, 6.0251f)
                curveTo(10.6817f, 6.0251f, 11.5622f, 5.522f, 11.4364f, 4.7673f)
                curveTo(11.6249f, 3.7979f, 11.9645f, 2.8641f, 12.4427f, 2.0f)
                lineTo(13.3232f, 3.8868f)
                lineTo(12.4427f, 4.7673f)
                verticalLineTo(5.0189f)
                close()
            }
            // Each path call is filled on its own, so the two shapes never combine under a fill
            // rule. This lower shape starts at y=12.3145, leaving a 1.1321-unit gap below the
            // upper base at 11.1824.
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
                moveTo(10.3043f, 21.2453f)
                curveTo(4.5182f, 19.2327f, 5.1471f, 12.3145f, 5.1471f, 12.3145f)
                horizontalLineTo(18.732f)
                curveTo(18.732f, 12.3145f, 19.3609f, 19.3585f, 13.5748f, 21.2453f)
                // The bottom ends in a flat edge at y=22, only 0.2515 wide, between x=11.8138 and
                // 12.0653, and the curves on either side mirror each other about x=11.93955.
                curveTo(13.0226f, 21.3837f, 12.5073f, 21.6413f, 12.0653f, 22.0f)
                horizontalLineTo(11.8138f)
                curveTo(11.3717f, 21.6413f, 10.8565f, 21.3837f, 10.3043f, 21.2453f)
                close()
            }
        }.build()
        return foodSourceIcon!!
    }
