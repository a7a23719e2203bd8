/*
 * Lazily builds and caches a 24 × 24 vector image made of one filled path with two contours. The
 * outer contour is a two-lobed outline pointed at the bottom. The inner contour is an inset copy
 * wound the opposite way, so only a band about 2 to 3 units wide is painted. The getter builds the
 * image on its first read, stores it in the file-level variable and returns that same instance
 * afterwards.
 */
package com.garmin.android.apps.icon.gdsicons.app

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathFillType.Companion.NonZero
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.StrokeCap.Companion.Butt
import androidx.compose.ui.graphics.StrokeJoin.Companion.Miter
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.dp
import com.garmin.android.apps.icon.gdsicons.AppGroup

/**
 * Null until FavoriteOutline is first read, then holds the built image; nothing here resets it.
 */
private var _FavoriteOutline: ImageVector? = null

public val AppGroup.FavoriteOutline: ImageVector
    get() {
        if (_FavoriteOutline != null) {
            return _FavoriteOutline!!
        }
        // The 24-unit viewport equals the 24.dp default size, so at that size one path unit is one
        // dp; autoMirror lets the image flip horizontally in right-to-left layouts.
        _FavoriteOutline = ImageVector.Builder(
            name = "FavoriteOutline",
            defaultWidth = 24.dp,
            defaultHeight = 24.dp,
            viewportWidth = 24f,
            viewportHeight = 24f,
            autoMirror = true
        ).apply {
            // With stroke null nothing is stroked, so the width, cap, join and miter values have
            // no visible effect and only the opaque black fill paints.
            path(
                fill = SolidColor(Color(0xFF000000)),
                stroke = null,
                strokeLineWidth = 0f,
                strokeLineCap = Butt,
                strokeLineJoin = Miter,
                strokeLineMiter = 4f,
                pathFillType = NonZero
            ) {
                // Outer contour, traced from the bottom point up the left side, over the left lobe
                // to the dip at (12.0052, 6.4701), then over the right lobe and back down.
                moveTo(11.9948f, 21.0f)
                lineTo(3.6205f, 13.4648f)
                curveTo(2.5541f, 12.3636f, 2.0f, 10.9973f, 2.0f, 9.5596f)
                curveTo(2.0f, 8.1219f, 2.5541f, 6.7454f, 3.5682f, 5.6952f)
                curveTo(4.0282f, 5.1751f, 4.6137f, 4.7469f, 5.2828f, 4.4512f)
                curveTo(6.6315f, 3.8496f, 8.1997f, 3.8496f, 9.5484f, 4.4512f)
                curveTo(10.2279f, 4.7469f, 10.8134f, 5.1853f, 11.2943f, 5.7257f)
                lineTo(12.0052f, 6.4701f)
                lineTo(12.7893f, 5.685f)
                curveTo(13.2389f, 5.1853f, 13.8244f, 4.7673f, 14.4935f, 4.4716f)
                curveTo(15.8317f, 3.8802f, 17.379f, 3.8802f, 18.7172f, 4.4716f)
                curveTo(19.3758f, 4.7673f, 19.9613f, 5.1751f, 20.4422f, 5.7053f)
                curveTo(21.4459f, 6.7556f, 22.0f, 8.1219f, 22.0f, 9.5494f)
                curveTo(22.0f, 10.9769f, 21.4459f, 12.3534f, 20.4318f, 13.4037f)
                lineTo(11.9948f, 20.9898f)
                // Lifts y from 20.9898 to 21 so the contour ends on its start point before close.
                verticalLineTo(21.0f)
                close()
                // Runs opposite to the outer contour, so under NonZero the windings cancel and
                // this area stays empty; walls are 4.091 − 2 = 2.091 at the left and 21 − 18.2164
                // ≈ 2.78 at the bottom.
                moveTo(7.4156f, 6.0418f)
                curveTo(6.9765f, 6.0418f, 6.5478f, 6.1336f, 6.1505f, 6.3069f)
                curveTo(5.7533f, 6.4803f, 5.4083f, 6.7352f, 5.1155f, 7.0615f)
                curveTo(4.4464f, 7.765f, 4.091f, 8.6317f, 4.091f, 9.5494f)
                curveTo(4.091f, 10.4671f, 4.4464f, 11.344f, 5.0842f, 12.0067f)
                lineTo(11.9948f, 18.2164f)
                lineTo(18.9577f, 11.9558f)
                curveTo(19.5431f, 11.344f, 19.8986f, 10.4671f, 19.8986f, 9.5494f)
                curveTo(19.8986f, 8.6317f, 19.5431f, 7.7548f, 18.9054f, 7.0921f)
                lineTo(18.8845f, 7.0717f)
                curveTo(18.6022f, 6.7556f, 18.2467f, 6.5007f, 17.8599f, 6.3273f)
                curveTo(17.0653f, 5.9807f, 16.1558f, 5.9807f, 15.3612f, 6.3273f)
                curveTo(14.9639f, 6.5007f, 14.6189f, 6.7556f, 14.3366f, 7.0717f)
                lineTo(11.9948f, 9.427f)
                lineTo(9.747f, 7.0921f)
                curveTo(9.4333f, 6.7352f, 9.0883f, 6.4803f, 8.6806f, 6.3069f)
                curveTo(8.2833f, 6.1336f, 7.8547f, 6.0418f, 7.4156f, 6.0418f)
                close()
            }
        }.build()

        return _FavoriteOutline!!
    }
