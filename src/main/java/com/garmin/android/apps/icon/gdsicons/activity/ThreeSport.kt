/*
 * Exposes a 24 by 24 dp icon as an extension property on ActivityGroup, drawn as three equal rings
 * along the diagonal from upper right to lower left and cached after the first build. Each ring
 * has outer radius 5.5556 and inner radius 3.8889, and the centres (16.4444, 7.5556), (12, 12) and
 * (7.5556, 16.4444) step 4.4444 units per axis, so neighbouring rings overlap. The outer rings are
 * one path each, while the middle ring is split across two paths.
 */
package com.garmin.android.apps.icon.gdsicons.activity

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.ImageVector.Builder
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.dp
import com.garmin.android.apps.icon.gdsicons.ActivityGroup

val ActivityGroup.threeSport: ImageVector
    get() {
        // Returning early keeps the path data from being rebuilt on each read; within this file
        // the cache is only ever assigned here and never cleared.
        if (_threeSport != null) {
            return _threeSport!!
        }
        _threeSport = Builder(
            name = "ThreeSport",
            defaultWidth = 24.0.dp,
            defaultHeight = 24.0.dp,
            viewportWidth = 24.0f,
            viewportHeight = 24.0f,
            autoMirror = true
        ).apply {
            // Upper-right ring: outer radius 22 − 16.4444 = 5.5556 and inner radius 20.3333 −
            // 16.4444 = 3.8889. Instead of closing the circle, the outline turns inward near
            // (18.6333, 12.6611) and again near (14.6444, 12.8056), breaking the ring where the
            // middle ring crosses it.
            path(fill = SolidColor(Color(0xFF000000))) {
                moveTo(11.3389f, 5.3667f)
                curveTo(12.1889f, 3.3889f, 14.1556f, 2.0f, 16.4444f, 2.0f)
                curveTo(19.5111f, 2.0f, 22.0f, 4.4889f, 22.0f, 7.5556f)
                curveTo(22.0f, 9.8444f, 20.6111f, 11.8111f, 18.6333f, 12.6611f)
                curveTo(18.6556f, 12.4444f, 18.6667f, 12.2222f, 18.6667f, 12.0f)
                curveTo(18.6667f, 11.5944f, 18.6222f, 11.2f, 18.5556f, 10.8167f)
                curveTo(19.6222f, 10.1222f, 20.3333f, 8.9222f, 20.3333f, 7.5556f)
                curveTo(20.3333f, 5.4111f, 18.5889f, 3.6667f, 16.4444f, 3.6667f)
                curveTo(15.0778f, 3.6667f, 13.8778f, 4.3778f, 13.1833f, 5.4444f)
                curveTo(12.4124f, 6.6389f, 12.3537f, 8.1819f, 13.0389f, 9.4278f)
                curveTo(13.3944f, 10.0722f, 13.9278f, 10.6056f, 14.5722f, 10.9611f)
                curveTo(14.7f, 11.2833f, 14.7778f, 11.6333f, 14.7778f, 12.0f)
                curveTo(14.7778f, 12.2833f, 14.7222f, 12.55f, 14.6444f, 12.8056f)
                curveTo(13.0278f, 12.25f, 11.75f, 10.9722f, 11.1944f, 9.3556f)
                curveTo(10.7495f, 8.0587f, 10.7967f, 6.6282f, 11.3389f, 5.3667f)
                close()
            }
            // Larger piece of the middle ring centred at (12, 12); its short inward curves near
            // (14.1889, 17.1056) and (13.8722, 8.5944) cut it open where the other rings cross.
            path(fill = SolidColor(Color(0xFF000000))) {
                moveTo(13.6667f, 7.5556f)
                curveTo(13.6667f, 7.2722f, 13.7222f, 7.0056f, 13.8f, 6.75f)
                curveTo(16.8069f, 7.7833f, 18.3593f, 11.2715f, 17.1056f, 14.1889f)
                curveTo(16.5444f, 15.5f, 15.4944f, 16.5444f, 14.1889f, 17.1056f)
                curveTo(14.2111f, 16.8889f, 14.2222f, 16.6667f, 14.2222f, 16.4444f)
                curveTo(14.2222f, 16.0389f, 14.1833f, 15.6444f, 14.1111f, 15.2556f)
                curveTo(14.5667f, 14.9556f, 14.9611f, 14.5722f, 15.2611f, 14.1111f)
                curveTo(16.4703f, 12.2378f, 15.8077f, 9.6623f, 13.8722f, 8.5944f)
                curveTo(13.7444f, 8.2722f, 13.6667f, 7.9222f, 13.6667f, 7.5556f)
                close()
            }
            // Remaining left arc of the middle ring: 12 − 6.4444 = 5.5556 and 12 − 8.1111 = 3.8889
            // reproduce the shared radii.
            path(fill = SolidColor(Color(0xFF000000))) {
                moveTo(10.2f, 17.25f)
                curveTo(10.2778f, 16.9944f, 10.3333f, 16.7278f, 10.3333f, 16.4444f)
                curveTo(10.3333f, 16.0778f, 10.2556f, 15.7278f, 10.1278f, 15.4056f)
                curveTo(8.9282f, 14.7437f, 8.1111f, 13.4646f, 8.1111f, 12.0f)
                curveTo(8.1111f, 10.71f, 8.7992f, 9.4347f, 9.8889f, 8.7389f)
                curveTo(9.8222f, 8.3556f, 9.7778f, 7.9611f, 9.7778f, 7.5556f)
                curveTo(9.7778f, 7.3333f, 9.7889f, 7.1111f, 9.8111f, 6.8945f)
                curveTo(7.8333f, 7.7445f, 6.4444f, 9.7116f, 6.4444f, 12.0f)
                curveTo(6.4444f, 14.4405f, 8.0168f, 16.4997f, 10.2f, 17.25f)
                close()
            }
            // Lower-left ring is the first path turned 180° about (12, 12): each point (x, y)
            // there appears here as (24 − x, 24 − y), e.g. (11.3389, 5.3667) becomes (12.6611,
            // 18.6333).
            path(fill = SolidColor(Color(0xFF000000))) {
                moveTo(9.2222f, 12.0f)
                curveTo(9.2222f, 11.7167f, 9.2778f, 11.45f, 9.3556f, 11.1944f)
                curveTo(10.9722f, 11.75f, 12.25f, 13.0278f, 12.8056f, 14.6444f)
                curveTo(13.2505f, 15.9413f, 13.2033f, 17.3718f, 12.6611f, 18.6333f)
                curveTo(11.8111f, 20.6111f, 9.8444f, 22.0f, 7.5556f, 22.0f)
                curveTo(4.4889f, 22.0f, 2.0f, 19.5111f, 2.0f, 16.4444f)
                curveTo(2.0f, 14.1556f, 3.3889f, 12.1889f, 5.3667f, 11.3389f)
                curveTo(5.3444f, 11.5556f, 5.3333f, 11.7778f, 5.3333f, 12.0f)
                curveTo(5.3333f, 12.4056f, 5.3778f, 12.8f, 5.4444f, 13.1833f)
                curveTo(4.3778f, 13.8778f, 3.6667f, 15.0778f, 3.6667f, 16.4444f)
                curveTo(3.6667f, 18.5889f, 5.4111f, 20.3333f, 7.5556f, 20.3333f)
                curveTo(8.9222f, 20.3333f, 10.1222f, 19.6222f, 10.8167f, 18.5556f)
                curveTo(11.5876f, 17.3611f, 11.6463f, 15.8181f, 10.9611f, 14.5722f)
                curveTo(10.6056f, 13.9278f, 10.0722f, 13.3944f, 9.4278f, 13.0389f)
                curveTo(9.3f, 12.7167f, 9.2222f, 12.3667f, 9.2222f, 12.0f)
                close()
            }
        }
        .build()
        return _threeSport!!
    }

// Built on first access and reused afterwards
private var _threeSport: ImageVector? = null
