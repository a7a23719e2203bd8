/*
 * Builds a one-path Compose ImageVector the first time it is requested and caches it in
 * sport5Icon, so later calls return the stored copy. The first two subpaths are circles centred on
 * (12, 12) with radii 10 and about 8.33. After those come further curves and helper calls that add
 * more subpaths inside the inner circle. All of them share one EvenOdd fill, so nesting decides
 * what is filled.
 */
package com.garmin.android.apps.icon.gdsicons.activity

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathFillType
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.unit.dp

import com.garmin.android.apps.icon.gdsicons.ActivityGroup

import segments.VectorPaths
import paths.IconPathsSecondary
import paths.PathStarter
import shapes.PathShapes

/**
 * Cache for the built icon. Null means it has not been built yet, and the getter returns any
 * non-null value without rebuilding.
 */
public var sport5Icon: ImageVector? = null

internal fun ActivityGroup.getSport5Icon(): ImageVector {

    // Going through a local val makes the null check smart-cast, which a public top-level var does
    // not allow.
    val value = sport5Icon
    if (value != null) return value

    // autoMirror false keeps the same orientation in right-to-left layouts. With EvenOdd, a point
    // is filled only when it lies inside an odd number of subpaths. For example, a point at radius
    // 9 lies inside only the outer circle, so it is filled. A point at radius 5 that lies outside
    // the inner shapes is inside two circles, so it stays empty. A point inside one of the inner
    // shapes is inside three subpaths, so it is filled again. Apply blocks and plain chained calls
    // all append to the same builder in the order written. Whatever the final let returns becomes
    // pathData.
    sport5Icon = ImageVector
        .Builder(
            "_5sport",
            24.dp,
            24.dp,
            24f, 24f,
            autoMirror = false,
        ).addPath(
            pathData = PathStarter.start(12f, 2f)
                .curveTo(10.0222f, 2f, 8.0888f, 2.5865f, 6.4443f, 3.6853f)
                .curveTo(4.7998f, 4.7841f, 3.5181f, 6.3459f, 2.7612f, 8.1732f)
                .curveTo(2.0043f, 10.0004f, 1.8063f, 12.0111f, 2.1922f, 13.9509f)
                .curveTo(2.578f, 15.8907f, 3.5304f, 17.6725f, 4.9289f, 19.0711f)
                .curveTo(6.3275f, 20.4696f, 8.1093f, 21.422f, 10.0491f, 21.8078f)
                .curveTo(11.9889f, 22.1937f, 13.9996f, 21.9957f, 15.8268f, 21.2388f)
                .curveTo(17.6541f, 20.4819f, 19.2159f, 19.2002f, 20.3147f, 17.5557f)
                .curveTo(21.4135f, 15.9112f, 22f, 13.9778f, 22f, 12f)
                .curveTo(22f, 9.3478f, 20.9464f, 6.8043f, 19.0711f, 4.9289f)
                .curveTo(17.1957f, 3.0536f, 14.6522f, 2f, 12f, 2f)
                .close()
                .moveTo(12f, 20.3333f)
                .curveTo(10.3518f, 20.3333f, 8.7407f, 19.8446f, 7.3703f, 18.9289f)
                .curveTo(5.9998f, 18.0132f, 4.9317f, 16.7117f, 4.301f, 15.189f)
                .curveTo(3.6703f, 13.6663f, 3.5052f, 11.9908f, 3.8268f, 10.3742f)
                .curveTo(4.1483f, 8.7577f, 4.942f, 7.2729f, 6.1075f, 6.1074f)
                .curveTo(7.2729f, 4.942f, 8.7577f, 4.1483f, 10.3742f, 3.8268f)
                .curveTo(11.9908f, 3.5052f, 13.6663f, 3.6703f, 15.189f, 4.301f)
                .curveTo(16.7117f, 4.9317f, 18.0132f, 5.9998f, 18.9289f, 7.3703f)
                .curveTo(19.8446f, 8.7407f, 20.3333f, 10.3518f, 20.3333f, 12f)
                .curveTo(20.3333f, 13.0943f, 20.1178f, 14.178f, 19.699f, 15.189f)
                .curveTo(19.2802f, 16.2001f, 18.6664f, 17.1187f, 17.8926f, 17.8926f)
                .curveTo(17.1187f, 18.6664f, 16.2001f, 19.2802f, 15.189f, 19.699f)
                .curveTo(14.178f, 20.1178f, 13.0944f, 20.3333f, 12f, 20.3333f)
                .apply { VectorPaths.moveHLineTo(this, 9.2222f, 12f, 10.8889f) }
                .apply { curveTo(10.8889f, 11.4444f, 11.6667f, 11.4444f, 12.0556f, 11.4444f) }
                .apply { curveTo(12.4444f, 11.4444f, 13.1667f, 11.6667f, 13.1667f, 12.3333f) }
                .apply { verticalLineTo(15.7778f) }
                .apply { curveTo(13.1742f, 15.9356f, 13.1496f, 16.0933f, 13.0943f, 16.2413f) }
                .apply { curveTo(12.7318f, 17.2126f, 11.2742f, 17.2517f, 10.9393f, 16.2372f) }
                .apply { curveTo(10.8905f, 16.0893f, 10.8733f, 15.9327f, 10.8889f, 15.7778f) }
                .apply { PathShapes.drawZigzagDown(this, 13.6667f, 9.2222f, 16.1667f) }
                .apply { curveTo(9.2222f, 17.7778f, 10.5f, 18.6111f, 12f, 18.6111f) }
                .apply { curveTo(13.5f, 18.6111f, 14.7778f, 16.9444f, 14.7778f, 16.1667f) }
                .apply { verticalLineTo(12.3333f) }
                .apply { curveTo(14.7778f, 10.8333f, 14.3889f, 9.7778f, 12.6111f, 9.7778f) }
                .apply { curveTo(10.8333f, 9.7778f, 10.9444f, 10.5f, 10.8889f, 10.7778f) }
                .apply { PathShapes.drawZigzagRight(this, 7f, 14.7778f, 5.3333f, 9.2222f) }
                .let { IconPathsSecondary.closeVerticalLine(it, 12f) },
            pathFillType = PathFillType.EvenOdd,
            fill = SolidColor(Color.Companion.Black),
        ).build()

    // The field was just assigned a built vector, so this never throws; the double-bang is only
    // needed because the var cannot be smart-cast.
    return sport5Icon!!
}
