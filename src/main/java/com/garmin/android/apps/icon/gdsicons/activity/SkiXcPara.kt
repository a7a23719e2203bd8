/*
 * Builds the SkiXcPara icon as a 24 by 24 dp Compose ImageVector, created on the first call and
 * then served from a file-level cache. It holds two filled paths in the 24 by 24 viewport. The
 * first is a closed four-curve outline made with PathStarter. The second is a long polyline begun
 * by IconPathsPrimary.startDiagonalPath and passed whole to closeTriangle together with three more
 * numbers. That second path is built inline inside the addPath call, so no path state is held in a
 * local variable.
 */
package com.garmin.android.apps.icon.gdsicons.activity

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.unit.dp
import com.garmin.android.apps.icon.gdsicons.ActivityGroup
import paths.IconPathsPrimary
import paths.PathStarter

// Built once on first use and cached afterwards.
private var skiXcParaIcon: ImageVector? = null
 
/**
 * A null cache means the vector has not been built yet. The builder result is stored before
 * returning, so the !! on the return cannot fail.
 */
public fun ActivityGroup.getSkiXcPara(): ImageVector {
    if (skiXcParaIcon != null) {
        return skiXcParaIcon!!
    }
    // Same sizing as the other activity icons: the 24 by 24 viewport maps one unit to one dp, and
    // autoMirror lets Compose flip it in right-to-left layouts.
    skiXcParaIcon = ImageVector.Builder(
        name = "SkiXcPara",
        defaultWidth = 24.dp,
        defaultHeight = 24.dp,
        viewportWidth = 24f,
        viewportHeight = 24f,
        autoMirror = true
    ).apply {
        // Four cubic segments starting and ending at (16.2844, 4.7296) form one loop; close() then
        // seals it, and nodes hands the command list to addPath.
        addPath(
            pathData = PathStarter.startPath(16.2844f, 4.7296f)
                .curveTo(16.3294f, 5.6714f, 15.6024f, 6.4714f, 14.6605f, 6.5164f)
                .curveTo(13.7187f, 6.5614f, 12.9187f, 5.8344f, 12.8737f, 4.8925f)
                .curveTo(12.8287f, 3.9507f, 13.5557f, 3.1507f, 14.4976f, 3.1057f)
                .curveTo(15.4394f, 3.0607f, 16.2394f, 3.7877f, 16.2844f, 4.7296f)
                .close()
                .nodes,
            fill = SolidColor(Color(4278190080)),
            fillAlpha = 1f
        )
        // The last two numbers given to closeTriangle, 11.8251 and 7.3484, repeat the start point
        // passed to startDiagonalPath.
        addPath(
            pathData = IconPathsPrimary.closeTriangle(IconPathsPrimary.startDiagonalPath(11.8251f, 7.3484f, 8.868f, 9.637f).lineTo(8.6645f, 12.2838f).lineTo(8.6958f, 12.2654f).lineTo(3.7583f, 17.9667f).lineTo(3.6882f, 19.3968f).lineTo(10.0954f, 12.0087f).lineTo(9.9282f, 10.8424f).lineTo(9.457f, 11.3865f).lineTo(9.7335f, 9.9604f).lineTo(11.4282f, 9.234f).lineTo(10.8205f, 12.1203f).lineTo(11.9505f, 13.8788f).horizontalLineTo(10.5691f).lineTo(9.6901f, 15.2598f).lineTo(15.3412f, 16.5156f).lineTo(16.2203f, 14.3807f).lineTo(14.211f, 12.1206f).lineTo(14.1924f, 11.9954f).lineTo(14.2112f, 11.9947f).lineTo(14.7067f, 10.9211f).lineTo(15.7179f, 11.8691f).lineTo(18.4666f, 12.5034f).lineTo(14.7745f, 19.7954f).lineTo(12.5406f, 19.7585f).lineTo(13.96f, 17.2695f).lineTo(11.4484f, 16.7668f).lineTo(10.985f, 19.7328f).lineTo(2f, 19.5846f).lineTo(2.4826f, 20.712f).lineTo(20.4375f, 20.8963f).lineTo(22f, 19.5604f).lineTo(20.7923f, 19.5438f).lineTo(20.0031f, 19.8817f).lineTo(15.89f, 19.8138f).lineTo(19.9879f, 11.618f).lineTo(19.36f, 10.7388f).lineTo(18.8013f, 11.8423f).lineTo(15.969f, 10.4877f).lineTo(15.3414f, 8.7618f).verticalLineTo(8.7296f).lineTo(14.9647f, 7.725f), 12.8298f, 6.8459f, 11.8251f, 7.3484f),
            fill = SolidColor(Color(4278190080)),
            fillAlpha = 1f
        )
    }.build()
    return skiXcParaIcon!!
}
