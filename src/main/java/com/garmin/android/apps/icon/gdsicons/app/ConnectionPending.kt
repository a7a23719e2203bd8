/*
 * Lazily builds and caches a 24 by 24 dp icon from three black paths. The first is a clock-like
 * circle at the lower right with a hand cut out of it. The second is a near-circle near the top
 * centre, and the third is a shape below it whose right edge bends around the clock circle. Unlike
 * the other icons in these files, autoMirror is false, so Compose draws it unflipped in
 * right-to-left layouts.
 */
package com.garmin.android.apps.icon.gdsicons.app

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathFillType
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.PathBuilder
import androidx.compose.ui.unit.Dp
import com.garmin.android.apps.icon.gdsicons.AppGroup

/**
 * Null until the first call, then holds the instance that every later call returns.
 */
private var connectionPending: ImageVector? = null

public fun AppGroup.getConnectionPending(): ImageVector {
    val existing = connectionPending
    if (existing != null) return existing
    
    return ImageVector.Builder("ConnectionPending", Dp(24F), Dp(24F), 24F, 24F, autoMirror = false).apply {
        // EvenOdd turns the second subpath into a hole. That subpath is a 1-unit-wide bar from y
        // 14.6671 to 18.099, joined to a diagonal ending at (18.8504, 19.5144). Points inside it
        // lie in both subpaths, so their fill count is even and they stay empty. The outer circle
        // spans x 13.5195 to 21.0006 and y 13.4004 to 21.0004.
        addPath(
            pathData = PathBuilder().moveTo(17.7605F, 13.4341F).curveTo(18.5241F, 13.5378F, 19.2149F, 13.8756F, 19.7605F, 14.3741F).curveTo(20.5219F, 15.0697F, 21.0006F, 16.0782F, 21.0006F, 17.2004F).curveTo(21.0006F, 17.249F, 20.9997F, 17.2974F, 20.998F, 17.3456F)
                .curveTo(20.9709F, 18.0788F, 20.7392F, 18.7589F, 20.3594F, 19.3286F).curveTo(20.1716F, 19.6103F, 19.9476F, 19.865F, 19.6942F, 20.0858F).curveTo(19.1884F, 20.5266F, 18.5653F, 20.8325F, 17.8791F, 20.9486F)
                .curveTo(17.7448F, 20.9713F, 17.608F, 20.9868F, 17.4693F, 20.9945F).curveTo(17.4066F, 20.9981F, 17.3435F, 21.0F, 17.28F, 21.0003F).curveTo(17.2733F, 21.0004F, 17.2667F, 21.0004F, 17.2601F, 21.0004F)
                .curveTo(15.1942F, 21.0004F, 13.5195F, 19.2991F, 13.5195F, 17.2004F).curveTo(13.5195F, 16.0778F, 13.9987F, 15.069F, 14.7605F, 14.3734F).curveTo(15.3062F, 13.8751F, 15.9969F, 13.5375F, 16.7605F, 13.434F).curveTo(16.9239F, 13.4118F, 17.0907F, 13.4004F, 17.2601F, 13.4004F)
                .curveTo(17.4298F, 13.4004F, 17.5968F, 13.4119F, 17.7605F, 13.4341F).close().moveTo(16.7605F, 18.099F).verticalLineTo(14.6671F).horizontalLineTo(17.7605F).verticalLineTo(17.5685F)
                .lineTo(19.4112F, 18.6864F)
                .lineTo(18.8504F, 19.5144F).lineTo(16.7605F, 18.099F).close()
                .nodes,
            fill = SolidColor(Color(0xFF000000)),
            pathFillType = PathFillType.EvenOdd
        )
        // Four curves through the extreme points form a near-circle centred at (11.9875, 6.0563),
        // about 3.99 units wide and 4.06 units tall per half.
        addPath(
            pathData = PathBuilder().moveTo(7.9946F, 6.0563F)
                .curveTo(7.9946F, 3.8152F, 9.7814F, 2.0F, 11.9875F, 2.0F).curveTo(14.1935F, 2.0F, 15.9803F, 3.8152F, 15.9803F, 6.0563F)
                .curveTo(15.9803F, 8.2974F, 14.1935F, 10.1126F, 11.9875F, 10.1126F).curveTo(9.7814F, 10.1126F, 7.9946F, 8.2974F, 7.9946F, 6.0563F)
                .close()
                .nodes,
            fill = SolidColor(Color(0xFF000000))
        )
        // The edge facing the clock circle reaches x 11.5195, while the circle's leftmost point is
        // at x 13.5195, which leaves a 2-unit gap between them. The flat bottom runs along y
        // 18.1952 from x 5.0 to 11.6041.
        addPath(
            pathData = PathBuilder().moveTo(15.7178F, 11.6113F)
                .curveTo(13.2809F, 12.2948F, 11.5195F, 14.558F, 11.5195F, 17.2004F).curveTo(11.5195F, 17.5391F, 11.5485F, 17.8715F, 11.6041F, 18.1952F)
                .horizontalLineTo(5.0F).curveTo(5.0F, 18.1952F, 6.4524F, 13.2765F, 6.5522F, 13.0534F).curveTo(6.647F, 12.8455F, 6.8916F, 12.6072F, 7.0363F, 12.4906F).curveTo(7.2659F, 12.308F, 8.329F, 11.5272F, 8.4937F, 11.4157F)
                .curveTo(8.7383F, 11.2585F, 9.1875F, 11.1368F, 9.3722F, 11.1368F).horizontalLineTo(14.5628F).curveTo(14.7475F, 11.1368F, 15.2017F, 11.2534F, 15.4413F, 11.4157F).curveTo(15.4837F, 11.4431F, 15.5858F, 11.5156F, 15.7178F, 11.6113F)
                .close()
                .nodes,
            fill = SolidColor(Color(0xFF000000))
        )
    }.build().also { connectionPending = it }
}
