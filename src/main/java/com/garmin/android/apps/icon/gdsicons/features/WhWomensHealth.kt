/*
 * Builds a 24 by 24 vector icon the first time the FeaturesGroup extension property is read,
 * stores it in a file-private variable, and returns that stored ImageVector on later reads. Its
 * one filled path has four subpaths: a board outline with a top tab, the board's inner cutout, a
 * ring on a plus-shaped stem, and the ring's hole. Under the nonzero rule, the holes come from the
 * direction each subpath is drawn.
 */
package com.garmin.android.apps.icon.gdsicons.features

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathFillType.Companion.NonZero
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.StrokeCap.Companion.Butt
import androidx.compose.ui.graphics.StrokeJoin.Companion.Miter
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.ImageVector.Builder
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.dp
import com.garmin.android.apps.icon.gdsicons.FeaturesGroup

public val FeaturesGroup.WhWomensHealth: ImageVector
    get() {
        // A non-null cache skips the builder, so the path data is not rebuilt on later reads.
        if (_whWomensHealth != null) {
            return _whWomensHealth!!
        }
        // Default size equals the viewport, so one viewport unit is one dp at 24dp. autoMirror
        // flips the drawing horizontally in right-to-left layouts.
        _whWomensHealth = Builder(
            name = "WhWomensHealth", defaultWidth = 24.0.dp, defaultHeight =
            24.0.dp, viewportWidth = 24.0f, viewportHeight = 24.0f, autoMirror = true
        ).apply {
            // The stroke is null, so the cap, join, miter and width settings have no visible
            // effect and only the fill draws.
            path(
                fill = SolidColor(Color(4278190080)), stroke = null, strokeLineWidth = 0.0f,
                strokeLineCap = Butt, strokeLineJoin = Miter, strokeLineMiter = 4.0f,
                pathFillType = NonZero
            ) {
                moveTo(15.6111f, 3.1111f)
                verticalLineTo(2.0f)
                horizontalLineTo(8.3889f)
                verticalLineTo(3.1111f)
                horizontalLineTo(3.9445f)
                verticalLineTo(22.0f)
                horizontalLineTo(20.0556f)
                verticalLineTo(3.1111f)
                horizontalLineTo(15.6111f)
                close()
                // The inner rectangle is traced the other way round from the outer outline.
                // Nonzero winding then cancels and it becomes a hole, leaving a frame about 1.67
                // wide (5.6111 − 3.9445). Its step down to y 5.8889 keeps the frame solid under
                // the tab.
                moveTo(18.3889f, 20.3333f)
                horizontalLineTo(5.6111f)
                verticalLineTo(4.7778f)
                horizontalLineTo(8.3889f)
                verticalLineTo(5.8889f)
                horizontalLineTo(15.6111f)
                verticalLineTo(4.7778f)
                horizontalLineTo(18.3889f)
                verticalLineTo(20.3333f)
                close()
                // The ring's outer edge is eight cubics of radius about 3.6 around (12, 10.6111).
                // It turns the same way as the board outline, so inside the cutout its winding is
                // nonzero and it fills. The stem starts at (11.1667, 14.1222).
                moveTo(15.6111f, 10.6111f)
                curveTo(15.6116f, 9.9326f, 15.4209f, 9.2676f, 15.0608f, 8.6925f)
                curveTo(14.7008f, 8.1173f, 14.186f, 7.6553f, 13.5754f, 7.3592f)
                curveTo(12.9648f, 7.0632f, 12.2832f, 6.9452f, 11.6087f, 7.0187f)
                curveTo(10.9341f, 7.0923f, 10.2939f, 7.3544f, 9.7615f, 7.775f)
                curveTo(9.229f, 8.1956f, 8.8259f, 8.7578f, 8.5982f, 9.397f)
                curveTo(8.3706f, 10.0362f, 8.3276f, 10.7266f, 8.4743f, 11.3891f)
                curveTo(8.6209f, 12.0516f, 8.9513f, 12.6594f, 9.4275f, 13.1428f)
                curveTo(9.9037f, 13.6262f, 10.5064f, 13.9656f, 11.1667f, 14.1222f)
                verticalLineTo(15.3333f)
                horizontalLineTo(8.9445f)
                verticalLineTo(17.0f)
                horizontalLineTo(11.1667f)
                verticalLineTo(19.2222f)
                horizontalLineTo(12.8333f)
                verticalLineTo(17.0f)
                horizontalLineTo(15.0556f)
                verticalLineTo(15.3333f)
                horizontalLineTo(12.8333f)
                verticalLineTo(14.1222f)
                curveTo(13.6238f, 13.9347f, 14.328f, 13.4862f, 14.832f, 12.8491f)
                curveTo(15.3361f, 12.212f, 15.6106f, 11.4235f, 15.6111f, 10.6111f)
                verticalLineTo(10.6111f)
                close()
                // The inner circle has radius about 2.06 (12.6722 − 10.6111) and is traced against
                // the ring. This brings the winding back to zero, so it shows as the hole.
                moveTo(12.0f, 12.6722f)
                curveTo(11.5924f, 12.6722f, 11.1939f, 12.5513f, 10.8549f, 12.3249f)
                curveTo(10.516f, 12.0984f, 10.2518f, 11.7765f, 10.0958f, 11.3999f)
                curveTo(9.9398f, 11.0232f, 9.899f, 10.6088f, 9.9785f, 10.209f)
                curveTo(10.058f, 9.8092f, 10.2543f, 9.4419f, 10.5426f, 9.1537f)
                curveTo(10.8308f, 8.8654f, 11.1981f, 8.6691f, 11.5979f, 8.5896f)
                curveTo(11.9977f, 8.5101f, 12.4121f, 8.5509f, 12.7888f, 8.7069f)
                curveTo(13.1654f, 8.8629f, 13.4873f, 9.1271f, 13.7138f, 9.466f)
                curveTo(13.9402f, 9.805f, 14.0611f, 10.2035f, 14.0611f, 10.6111f)
                curveTo(14.0611f, 11.1578f, 13.844f, 11.682f, 13.4574f, 12.0685f)
                curveTo(13.0709f, 12.4551f, 12.5467f, 12.6722f, 12.0f, 12.6722f)
                verticalLineTo(12.6722f)
                close()
            }
        }.build()
        return _whWomensHealth!!
    }

/**
 * Null until the first read of the property, and only this file can assign it.
 */
private var _whWomensHealth: ImageVector? = null
