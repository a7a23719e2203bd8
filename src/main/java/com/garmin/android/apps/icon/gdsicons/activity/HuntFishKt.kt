/*
 * Builds the HuntFish vector icon on first read and returns the cached instance afterwards, using
 * the same steps as the horseback and hunt getters: check the private slot, build only when it is
 * null, store, return. A single black path holds five subpaths and uses even-odd filling. Wherever
 * a later subpath lies inside the first outline, that area is left unpainted and shows as a hole
 * rather than extra fill.
 */
package com.garmin.android.apps.icon.gdsicons.activity

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathFillType
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.StrokeJoin
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.dp
import com.garmin.android.apps.icon.gdsicons.ActivityGroup

/**
 * Null until the first read; after that, every ActivityGroup receiver shares this one ImageVector.
 */
private var huntFishIcon: ImageVector? = null
val ActivityGroup.huntFish: ImageVector
    get() {
    if (huntFishIcon != null) return huntFishIcon!!
    huntFishIcon = ImageVector.Builder(name = "HuntFish", defaultWidth = 24.0.dp, defaultHeight = 24.0.dp,
        viewportWidth = 24.0f, viewportHeight = 24.0f, autoMirror = true).apply {
        // EvenOdd counts how many outlines surround a point and paints it only when the count is
        // odd, so a subpath inside another outline cuts a hole instead of adding fill.
        path(fill = SolidColor(Color(0xFF000000)), fillAlpha = 1.0f, stroke = null, strokeAlpha = 1.0f,
                strokeLineWidth = 0.0f, strokeLineCap = StrokeCap.Butt, strokeLineJoin = StrokeJoin.Miter,
                strokeLineMiter = 4.0f, pathFillType = PathFillType.EvenOdd) {
            moveTo(15.9182f, 2.2399f)
            curveTo(15.3019f, 2.065f, 14.675f, 1.9793f, 14.048f, 2.0043f)
            curveTo(10.2478f, 2.0257f, 8.8777f, 3.6361f, 7.9374f, 5.35f)
            curveTo(7.1343f, 5.35f, 5.472f, 5.8392f, 5.0f, 7.6209f)
            curveTo(5.7748f, 7.5531f, 6.5286f, 7.5602f, 7.2541f, 7.4995f)
            curveTo(6.5708f, 10.0525f, 7.2189f, 11.9379f, 9.2476f, 13.4411f)
            curveTo(8.7615f, 9.342f, 11.7341f, 7.0318f, 12.442f, 6.6676f)
            curveTo(13.1464f, 6.3033f, 14.5024f, 5.8427f, 15.5766f, 5.0251f)
            curveTo(15.5484f, 4.3431f, 15.6541f, 3.0398f, 15.9182f, 2.2364f)
            // The curve before this stops at (15.9182, 2.2364); this vertical step of 0.0035 lands
            // back on the moveTo point (15.9182, 2.2399) before close().
            verticalLineTo(2.2399f)
            close()
            // moveTo starts a new subpath without drawing a connecting line; this one is a round
            // shape about 1.49 wide and 1.51 tall, centred near (11.505, 3.943).
            moveTo(11.5052f, 4.6965f)
            curveTo(11.0931f, 4.6965f, 10.762f, 4.3573f, 10.762f, 3.9431f)
            curveTo(10.762f, 3.5289f, 11.0966f, 3.1897f, 11.5052f, 3.1897f)
            curveTo(11.9137f, 3.1897f, 12.2483f, 3.5289f, 12.2483f, 3.9431f)
            curveTo(12.2483f, 4.3573f, 11.9137f, 4.6965f, 11.5052f, 4.6965f)
            close()
            moveTo(15.0448f, 4.4502f)
            curveTo(14.4496f, 4.6894f, 13.9177f, 4.5609f, 13.9177f, 4.5609f)
            curveTo(13.9177f, 4.5609f, 13.9952f, 2.8077f, 15.1857f, 2.8969f)
            curveTo(15.1857f, 2.8969f, 14.9814f, 3.7967f, 15.0448f, 4.4502f)
            close()
            moveTo(12.1708f, 13.8125f)
            lineTo(10.9592f, 15.0408f)
            curveTo(9.8428f, 14.091f, 9.9379f, 13.2697f, 9.8287f, 11.72f)
            curveTo(10.2865f, 13.1947f, 11.1494f, 13.7089f, 12.1708f, 13.8125f)
            close()
            // This subpath uses only straight segments; its final lineTo goes from (15.8302,
            // 12.8591) back to the start (15.8372, 12.8662), so the outline is shut before
            // close().
            moveTo(15.8372f, 12.8662f)
            lineTo(11.9419f, 16.8154f)
            lineTo(12.5125f, 19.6434f)
            lineTo(11.6143f, 19.829f)
            lineTo(11.167f, 17.6009f)
            lineTo(9.8005f, 18.9864f)
            lineTo(10.3711f, 21.8143f)
            lineTo(9.473f, 22.0f)
            lineTo(9.0257f, 19.7719f)
            lineTo(7.1026f, 21.7215f)
            lineTo(6.4546f, 21.0645f)
            lineTo(8.3565f, 19.1363f)
            lineTo(6.2327f, 18.7078f)
            lineTo(6.4088f, 17.7973f)
            lineTo(9.1313f, 18.3436f)
            lineTo(10.4943f, 16.9618f)
            lineTo(8.3706f, 16.5333f)
            lineTo(8.5467f, 15.6228f)
            lineTo(11.2692f, 16.1691f)
            lineTo(15.2244f, 12.1592f)
            lineTo(11.6108f, 11.3523f)
            lineTo(19.0f, 8.9206f)
            lineTo(16.6614f, 16.6833f)
            lineTo(15.8302f, 12.8591f)
            lineTo(15.8372f, 12.8662f)
            close()
        }
    }.build()
    return huntFishIcon!!
}
