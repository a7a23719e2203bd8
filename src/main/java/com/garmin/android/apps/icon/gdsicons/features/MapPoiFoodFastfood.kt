/*
 * Supplies a 24 by 24 vector icon as an extension property on FeaturesGroup, drawn as one filled
 * path of four closed subpaths. The first read builds the ImageVector and keeps it in a
 * file-private variable, and later reads return the stored instance without rebuilding it.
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

private var fastfoodIcon: ImageVector? = null

public val FeaturesGroup.MapPoiFoodFastfood: ImageVector
    get() {
        if (fastfoodIcon != null) {
            return fastfoodIcon!!
        }
        fastfoodIcon = ImageVector.Builder(
            name = "MapPoiFoodFastfood",
            defaultWidth = 24.0.dp,
            defaultHeight = 24.0.dp,
            viewportWidth = 24.0f,
            viewportHeight = 24.0f,
            autoMirror = true
        ).apply {
            // All four subpaths share this opaque black fill and the NonZero rule, and with no
            // stroke the stroke settings are unused.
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
                // From (17.5,22) this outline runs right around a rounded corner and slants up to
                // (22,5.625). It steps up to y=2 between x=15.625 and 17.5, then comes back
                // through three cubic curves down to (17.5,14.5) before dropping to the start.
                moveTo(17.5f, 22.0f)
                horizontalLineTo(19.0f)
                curveTo(19.3771f, 22.0013f, 19.7408f, 21.8605f, 20.0188f, 21.6057f)
                curveTo(20.2968f, 21.3509f, 20.4686f, 21.0008f, 20.5f, 20.625f)
                lineTo(22.0f, 5.625f)
                horizontalLineTo(17.5f)
                verticalLineTo(2.0f)
                horizontalLineTo(15.625f)
                verticalLineTo(5.625f)
                horizontalLineTo(11.125f)
                lineTo(11.375f, 7.75f)
                curveTo(12.8059f, 8.1028f, 14.1335f, 8.788f, 15.25f, 9.75f)
                curveTo(15.9474f, 10.3309f, 16.51f, 11.0567f, 16.8986f, 11.877f)
                curveTo(17.2871f, 12.6973f, 17.4924f, 13.5924f, 17.5f, 14.5f)
                verticalLineTo(22.0f)
                close()
                // This is a bar from y=20.25 to 22 across x=2 to 15.625, whose two bottom corners
                // are rounded with radius 0.875, each built from two cubic curves.
                moveTo(2.0f, 21.125f)
                verticalLineTo(20.25f)
                horizontalLineTo(15.625f)
                verticalLineTo(21.125f)
                curveTo(15.625f, 21.3571f, 15.5328f, 21.5796f, 15.3687f, 21.7437f)
                curveTo(15.2046f, 21.9078f, 14.9821f, 22.0f, 14.75f, 22.0f)
                horizontalLineTo(2.875f)
                curveTo(2.6429f, 22.0f, 2.4204f, 21.9078f, 2.2563f, 21.7437f)
                curveTo(2.0922f, 21.5796f, 2.0f, 21.3571f, 2.0f, 21.125f)
                close()
                // A single cubic with both control points at y=7.5 makes a dome: at t=0.5 its
                // height is 0.125*14.75 + 0.75*7.5 + 0.125*14.75 = 9.3125, and the horizontal line
                // closes its flat base at y=14.75.
                moveTo(15.625f, 14.75f)
                curveTo(15.625f, 7.5f, 2.0f, 7.5f, 2.0f, 14.75f)
                horizontalLineTo(15.625f)
                close()
                // A plain rectangle 1.875 tall, from y=16.5 to 18.375, with the same x range as
                // the bar and the dome.
                moveTo(2.0f, 16.5f)
                horizontalLineTo(15.625f)
                verticalLineTo(18.375f)
                horizontalLineTo(2.0f)
                verticalLineTo(16.5f)
                close()
            }
        }.build()
        return fastfoodIcon!!
    }
