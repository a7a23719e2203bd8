/*
 * Defines a 24 by 24 dp icon, a ring with three dots across its middle, as an extension property
 * on FeaturesGroup. The getter builds the ImageVector on its first read and stores it in the
 * file-private _strengthOthers. Every later read returns that stored instance. The four paths
 * paint in order, so the dots are drawn over the empty centre of the ring.
 */
package com.garmin.android.apps.icon.gdsicons.features

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathFillType.Companion.EvenOdd
import androidx.compose.ui.graphics.PathFillType.Companion.NonZero
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.StrokeCap.Companion.Butt
import androidx.compose.ui.graphics.StrokeJoin.Companion.Miter
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.ImageVector.Builder
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.dp
import com.garmin.android.apps.icon.gdsicons.FeaturesGroup

val FeaturesGroup.strengthOthers: ImageVector
    get() {
        // A non-null field means the vector was already built, so returning it avoids rebuilding
        // all four paths on each read.
        if (_strengthOthers != null) {
            return _strengthOthers!!
        }
        // With autoMirror = true, Compose flips the icon horizontally in right-to-left layouts.
        // Viewport and default size are both 24, so one path unit is one dp at the default size.
        _strengthOthers = Builder(name = "StrengthOthers", defaultWidth = 24.0.dp, defaultHeight =
                24.0.dp, viewportWidth = 24.0f, viewportHeight = 24.0f, autoMirror = true).apply {
            // EvenOdd cuts the hole. The outer subpath is a circle of radius 10 about (12, 12),
            // and the inner one a circle of radius 8.3333 (20.3333 − 12). Points inside both are
            // crossed twice and stay unfilled, which leaves a ring about 1.6667 wide whichever way
            // each circle winds.
            path(fill = SolidColor(Color(0xFF000000)), fillAlpha = 1.0f, stroke = null, strokeAlpha =
                    1.0f, strokeLineWidth = 0.0f, strokeLineCap = Butt, strokeLineJoin = Miter,
                    strokeLineMiter = 4.0f, pathFillType = EvenOdd) {
                moveTo(12.0f, 2.0f)
                curveTo(10.0222f, 2.0f, 8.0888f, 2.5865f, 6.4443f, 3.6853f)
                curveTo(4.7998f, 4.7841f, 3.5181f, 6.3459f, 2.7612f, 8.1732f)
                curveTo(2.0043f, 10.0004f, 1.8063f, 12.0111f, 2.1922f, 13.9509f)
                curveTo(2.578f, 15.8907f, 3.5304f, 17.6725f, 4.9289f, 19.0711f)
                curveTo(6.3275f, 20.4696f, 8.1093f, 21.422f, 10.0491f, 21.8078f)
                curveTo(11.9889f, 22.1937f, 13.9996f, 21.9957f, 15.8268f, 21.2388f)
                curveTo(17.6541f, 20.4819f, 19.2159f, 19.2002f, 20.3147f, 17.5557f)
                curveTo(21.4135f, 15.9112f, 22.0f, 13.9778f, 22.0f, 12.0f)
                curveTo(22.0f, 9.3478f, 20.9464f, 6.8043f, 19.0711f, 4.9289f)
                curveTo(17.1957f, 3.0536f, 14.6522f, 2.0f, 12.0f, 2.0f)
                close()
                // The inner circle starts at the bottom point (12, 20.3333). It must stay wholly
                // inside the outer circle for the even-odd hole to come out as a clean ring.
                moveTo(12.0f, 20.3333f)
                curveTo(10.3518f, 20.3333f, 8.7407f, 19.8446f, 7.3703f, 18.9289f)
                curveTo(5.9998f, 18.0132f, 4.9317f, 16.7117f, 4.301f, 15.189f)
                curveTo(3.6703f, 13.6663f, 3.5052f, 11.9908f, 3.8268f, 10.3742f)
                curveTo(4.1483f, 8.7577f, 4.942f, 7.2729f, 6.1075f, 6.1074f)
                curveTo(7.2729f, 4.942f, 8.7577f, 4.1483f, 10.3742f, 3.8268f)
                curveTo(11.9908f, 3.5052f, 13.6663f, 3.6703f, 15.189f, 4.301f)
                curveTo(16.7117f, 4.9317f, 18.0132f, 5.9998f, 18.9289f, 7.3703f)
                curveTo(19.8446f, 8.7407f, 20.3333f, 10.3518f, 20.3333f, 12.0f)
                curveTo(20.3333f, 13.0943f, 20.1178f, 14.178f, 19.699f, 15.189f)
                curveTo(19.2802f, 16.2001f, 18.6664f, 17.1187f, 17.8926f, 17.8926f)
                curveTo(17.1187f, 18.6664f, 16.2001f, 19.2802f, 15.189f, 19.699f)
                curveTo(14.178f, 20.1178f, 13.0944f, 20.3333f, 12.0f, 20.3333f)
                close()
            }
            // First dot: radius 1.6667 (9.2222 − 7.5556), centred at (7.5556, 12) and built from
            // four quarter curves. NonZero fills it solid.
            path(fill = SolidColor(Color(0xFF000000)), fillAlpha = 1.0f, stroke = null, strokeAlpha =
                    1.0f, strokeLineWidth = 0.0f, strokeLineCap = Butt, strokeLineJoin = Miter,
                    strokeLineMiter = 4.0f, pathFillType = NonZero) {
                moveTo(9.2222f, 12.0f)
                curveTo(9.2222f, 12.9205f, 8.476f, 13.6667f, 7.5556f, 13.6667f)
                curveTo(6.6351f, 13.6667f, 5.8889f, 12.9205f, 5.8889f, 12.0f)
                curveTo(5.8889f, 11.0795f, 6.6351f, 10.3333f, 7.5556f, 10.3333f)
                curveTo(8.476f, 10.3333f, 9.2222f, 11.0795f, 9.2222f, 12.0f)
                close()
            }
            // Middle dot at (12, 12) with the same radius; the dot centres are 4.4444 apart.
            path(fill = SolidColor(Color(0xFF000000)), fillAlpha = 1.0f, stroke = null, strokeAlpha =
                    1.0f, strokeLineWidth = 0.0f, strokeLineCap = Butt, strokeLineJoin = Miter,
                    strokeLineMiter = 4.0f, pathFillType = NonZero) {
                moveTo(13.6667f, 12.0f)
                curveTo(13.6667f, 12.9205f, 12.9205f, 13.6667f, 12.0f, 13.6667f)
                curveTo(11.0795f, 13.6667f, 10.3333f, 12.9205f, 10.3333f, 12.0f)
                curveTo(10.3333f, 11.0795f, 11.0795f, 10.3333f, 12.0f, 10.3333f)
                curveTo(12.9205f, 10.3333f, 13.6667f, 11.0795f, 13.6667f, 12.0f)
                close()
            }
            // The last dot mirrors the first about x = 12. Both outer dots leave a gap of 2.2222
            // to the inner ring edge (18.1111 to 20.3333, and 5.8889 to 3.6667).
            path(fill = SolidColor(Color(0xFF000000)), fillAlpha = 1.0f, stroke = null, strokeAlpha =
                    1.0f, strokeLineWidth = 0.0f, strokeLineCap = Butt, strokeLineJoin = Miter,
                    strokeLineMiter = 4.0f, pathFillType = NonZero) {
                moveTo(18.1111f, 12.0f)
                curveTo(18.1111f, 12.9205f, 17.3649f, 13.6667f, 16.4444f, 13.6667f)
                curveTo(15.524f, 13.6667f, 14.7778f, 12.9205f, 14.7778f, 12.0f)
                curveTo(14.7778f, 11.0795f, 15.524f, 10.3333f, 16.4444f, 10.3333f)
                curveTo(17.3649f, 10.3333f, 18.1111f, 11.0795f, 18.1111f, 12.0f)
                close()
            }
        }
            .build()
        // The !! cannot fail here, because the assignment just above stored a built vector.
        return _strengthOthers!!
    }

/**
 * Null until the getter's first read, then holds the built icon; the code shown never resets it.
 */
private var _strengthOthers: ImageVector? = null
