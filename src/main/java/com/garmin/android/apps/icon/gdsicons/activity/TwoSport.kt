/*
 * Builds the 24 by 24 dp TwoSport icon as a Compose ImageVector on the first read and keeps it in
 * a file-private variable, so later reads return that same instance. On a cache miss, the getter
 * fills one black path from a builder started by PathStarter.startPath. It then builds the vector
 * and stores it. The path holds two overlapping ring outlines, and the even-odd rule leaves empty
 * any area that both outlines enclose.
 */
package com.garmin.android.apps.icon.gdsicons.activity

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathFillType
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.StrokeJoin
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.unit.dp
import com.garmin.android.apps.icon.gdsicons.ActivityGroup
import paths.IconPathsPrimary
import paths.PathStarter

public val ActivityGroup.TwoSport: ImageVector
    get() {
        // A non-null cached value skips all path construction below.
        val existing = twoSport
        if (existing != null) {
            return existing
        }
        // The viewport spans 24 units across 24 dp, so coordinates read directly as dp at default
        // size; autoMirror lets Compose flip the icon in right-to-left layouts.
        return ImageVector.Builder(
            name = "TwoSport",
            defaultWidth = 24.dp,
            defaultHeight = 24.dp,
            viewportWidth = 24f,
            viewportHeight = 24f,
            autoMirror = true,
        ).addPath(
            pathData = PathStarter.startPath(14.9412f, 2f).apply {
                // The first ring centers on (14.94, 9.06): its outer radius is 22.0 minus 14.94,
                // about 7.06.
                curveTo(11.0412f, 2f, 7.8823f, 5.1588f, 7.8823f, 9.0588f)
                curveTo(7.8823f, 12.3059f, 10.0824f, 15.0353f, 13.0706f, 15.8588f)
                curveTo(13.1353f, 15.5647f, 13.1765f, 15.2588f, 13.1765f, 14.9412f)
                curveTo(13.1765f, 14.6235f, 13.1353f, 14.3059f, 13.0647f, 14.0f)
                // The inner edge has radius 14.94 minus 9.65, about 5.29, so the band is about
                // 1.76 units thick.
                curveTo(11.0706f, 13.2412f, 9.6471f, 11.3176f, 9.6471f, 9.0588f)
                curveTo(9.6471f, 6.1412f, 12.0235f, 3.7647f, 14.9412f, 3.7647f)
                curveTo(17.8588f, 3.7647f, 20.2353f, 6.1412f, 20.2353f, 9.0588f)
                curveTo(20.2353f, 11.1647f, 19.0f, 12.9765f, 17.2176f, 13.8294f)
                curveTo(17.2647f, 14.1941f, 17.2941f, 14.5647f, 17.2941f, 14.9412f)
                curveTo(17.2941f, 15.2059f, 17.2765f, 15.4647f, 17.2529f, 15.7235f)
                curveTo(20.0176f, 14.7647f, 22.0f, 12.1471f, 22.0f, 9.0588f)
                curveTo(22.0f, 5.1588f, 18.8412f, 2f, 14.9412f, 2f)
                // The curves after this helper call trace the second ring, centered near (9.06,
                // 14.94) with the same 7.06 and 5.29 radii.
                IconPathsPrimary.addClosedSegment(this, 13.4f, 9.3882f, 13.3471f, 9.3471f)
                curveTo(13.1294f, 9.1824f, 12.9059f, 9.0294f, 12.6706f, 8.8882f)
                lineTo(12.5706f, 8.8294f)
                curveTo(12.5024f, 8.7911f, 12.0f, 8.5369f, 12.0f, 8.5412f)
                curveTo(11.6529f, 8.3823f, 11.3f, 8.2412f, 10.9294f, 8.1412f)
                curveTo(10.8647f, 8.4353f, 10.8235f, 8.7412f, 10.8235f, 9.0588f)
                curveTo(10.8235f, 9.3823f, 10.8647f, 9.6941f, 10.9353f, 9.9941f)
                curveTo(12.3315f, 10.526f, 13.4756f, 11.6649f, 14.0118f, 13.0588f)
                curveTo(14.2294f, 13.6471f, 14.3529f, 14.2824f, 14.3529f, 14.9412f)
                curveTo(14.3529f, 16.1623f, 13.9062f, 17.5585f, 13.0235f, 18.4412f)
                curveTo(12.0387f, 19.5719f, 10.5554f, 20.2353f, 9.0588f, 20.2353f)
                curveTo(6.1412f, 20.2353f, 3.7647f, 17.8588f, 3.7647f, 14.9412f)
                curveTo(3.7647f, 13.67f, 4.257f, 12.3903f, 5.1059f, 11.4471f)
                curveTo(5.5765f, 10.9176f, 6.1471f, 10.4765f, 6.7941f, 10.1706f)
                curveTo(6.7412f, 9.8f, 6.7059f, 9.4353f, 6.7059f, 9.0588f)
                curveTo(6.7059f, 8.7941f, 6.7235f, 8.5353f, 6.7471f, 8.2765f)
                curveTo(6.3095f, 8.4284f, 5.8488f, 8.6388f, 5.4529f, 8.8823f)
                curveTo(4.4374f, 9.4813f, 3.4983f, 10.3771f, 2.9412f, 11.4294f)
                curveTo(2.3315f, 12.4897f, 2.0f, 13.7173f, 2.0f, 14.9412f)
                curveTo(2.0f, 18.8412f, 5.1588f, 22.0f, 9.0588f, 22.0f)
                curveTo(11.0631f, 22.0f, 13.0034f, 21.128f, 14.3294f, 19.6235f)
                curveTo(15.4471f, 18.3817f, 16.1176f, 16.7366f, 16.1176f, 14.9412f)
                curveTo(16.1176f, 12.6824f, 15.0529f, 10.6765f, 13.4f, 9.3882f)
                // The outline returns to (13.4, 9.3882), where the last curve also ends.
                close()
            }.nodes,
            fill = SolidColor(Color.Black),
            fillAlpha = 1.0f,
            stroke = null,
            strokeAlpha = 1.0f,
            strokeLineWidth = 0.0f,
            strokeLineCap = StrokeCap.Butt,
            strokeLineJoin = StrokeJoin.Miter,
            strokeLineMiter = 4.0f,
            pathFillType = PathFillType.EvenOdd,
        ).build().also { twoSport = it }
    }

/**
 * This holds null until the first read of the getter, which is the only place that writes it.
 */
private var twoSport: ImageVector? = null
