/*
 * Lazily builds the 24 by 24 "_3d" vector icon the first time the MapGroup extension is read. It
 * stores the icon in a file-private field and returns that one instance on every later read,
 * whatever the receiver. It uses the same build-once pattern and two-shape layout as the _2d icon.
 * The left shape is a single black contour spanning x 2 to about 10.21 and y 6.1177 to 17.8823.
 * The right shape is an even-odd outline spanning x 12.6318 to 22.
 */
package com.garmin.android.apps.icon.gdsicons.app.map

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathFillType
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.dp
import com.garmin.android.apps.icon.gdsicons.app.MapGroup

val MapGroup.icon3d: ImageVector
    get() {
        // Returning early skips the builder on every read after the first. The !! is required
        // because a mutable top-level var cannot be smart-cast after the check.
        if (_icon3d != null) {
            return _icon3d!!
        }
        // No autoMirror argument is passed, so the image is drawn unflipped in right-to-left
        // layouts.
        _icon3d = ImageVector.Builder(
            name = "_3d",
            defaultWidth = 24.0.dp,
            defaultHeight = 24.0.dp,
            viewportWidth = 24.0f,
            viewportHeight = 24.0f
        ).apply {
            // One closed contour under the default non-zero rule, so the whole enclosed outline is
            // filled solid.
            path(fill = SolidColor(Color(0xFF000000))) {
                moveTo(6.1182f, 6.1177f)
                curveTo(6.8669f, 6.1177f, 7.5198f, 6.2432f, 8.0762f, 6.4946f)
                curveTo(8.6326f, 6.7461f, 9.0643f, 7.0952f, 9.3711f, 7.5405f)
                curveTo(9.6778f, 7.9806f, 9.831f, 8.4939f, 9.831f, 9.0806f)
                verticalLineTo(9.0962f)
                curveTo(9.831f, 9.5677f, 9.7275f, 9.9847f, 9.5195f, 10.3462f)
                curveTo(9.3167f, 10.7024f, 9.0355f, 11.0007f, 8.6768f, 11.2417f)
                curveTo(8.3232f, 11.4774f, 7.9176f, 11.6425f, 7.46f, 11.7368f)
                // This small vertical step, from 11.7368 to 11.7759, joins the upper and lower
                // curved sections on the outer right side of the contour.
                verticalLineTo(11.7759f)
                curveTo(8.2868f, 11.844f, 8.9526f, 12.1191f, 9.457f, 12.6011f)
                curveTo(9.9614f, 13.0831f, 10.2139f, 13.7227f, 10.2139f, 14.519f)
                verticalLineTo(14.5347f)
                curveTo(10.2138f, 15.1843f, 10.0388f, 15.7628f, 9.6904f, 16.271f)
                curveTo(9.3421f, 16.7739f, 8.8615f, 17.1694f, 8.248f, 17.4575f)
                curveTo(7.6396f, 17.7404f, 6.9346f, 17.8823f, 6.1338f, 17.8823f)
                curveTo(5.333f, 17.8823f, 4.6332f, 17.7465f, 4.0352f, 17.4741f)
                curveTo(3.4374f, 17.1965f, 2.9646f, 16.8163f, 2.6162f, 16.3345f)
                curveTo(2.2679f, 15.8525f, 2.0651f, 15.2996f, 2.0078f, 14.6763f)
                // The flat lower end cap is 1.6846 wide (2 to 3.6846) at y 14.5737. Tiny moves of
                // about 0.008 on either side join it to the neighbouring curves.
                lineTo(2f, 14.5737f)
                horizontalLineTo(3.6846f)
                lineTo(3.6924f, 14.6606f)
                curveTo(3.7288f, 15.0009f, 3.8508f, 15.3022f, 4.0586f, 15.564f)
                curveTo(4.2666f, 15.8259f, 4.5478f, 16.0331f, 4.9014f, 16.1851f)
                curveTo(5.2601f, 16.3317f, 5.671f, 16.4048f, 6.1338f, 16.4048f)
                curveTo(6.5965f, 16.4048f, 6.9996f, 16.3265f, 7.3428f, 16.1694f)
                curveTo(7.6859f, 16.0071f, 7.9541f, 15.7843f, 8.1465f, 15.5015f)
                curveTo(8.3389f, 15.2134f, 8.4345f, 14.8857f, 8.4346f, 14.519f)
                verticalLineTo(14.5034f)
                curveTo(8.4346f, 13.8642f, 8.2187f, 13.3742f, 7.7871f, 13.0337f)
                curveTo(7.3555f, 12.688f, 6.7653f, 12.5151f, 6.0166f, 12.5151f)
                // The inner notch runs from x 6.0166 to 4.6523, up 1.3838 (12.5151 to 11.1313),
                // then right to 5.9619, linking the lower and upper inner curves.
                horizontalLineTo(4.6523f)
                verticalLineTo(11.1313f)
                horizontalLineTo(5.9619f)
                curveTo(6.3935f, 11.1313f, 6.7713f, 11.0557f, 7.0938f, 10.9038f)
                curveTo(7.416f, 10.7467f, 7.6677f, 10.5316f, 7.8496f, 10.2593f)
                curveTo(8.0316f, 9.9868f, 8.123f, 9.6748f, 8.123f, 9.3237f)
                verticalLineTo(9.3081f)
                curveTo(8.123f, 8.9415f, 8.0446f, 8.6302f, 7.8887f, 8.3735f)
                curveTo(7.7327f, 8.1116f, 7.5038f, 7.9121f, 7.2021f, 7.7759f)
                curveTo(6.9058f, 7.6345f, 6.5444f, 7.564f, 6.1182f, 7.564f)
                curveTo(5.7022f, 7.564f, 5.3331f, 7.6345f, 5.0107f, 7.7759f)
                curveTo(4.6883f, 7.9173f, 4.4307f, 8.1194f, 4.2383f, 8.3813f)
                curveTo(4.0461f, 8.6379f, 3.9319f, 8.9469f, 3.8955f, 9.3081f)
                // The flat upper end cap is 1.6543 wide (3.8877 back to 2.2334) at y 9.3794, with
                // a small diagonal into the closing curve.
                lineTo(3.8877f, 9.3794f)
                horizontalLineTo(2.2334f)
                lineTo(2.2412f, 9.3003f)
                curveTo(2.3036f, 8.656f, 2.5013f, 8.0979f, 2.834f, 7.6265f)
                curveTo(3.172f, 7.1497f, 3.6194f, 6.78f, 4.1758f, 6.5181f)
                curveTo(4.7374f, 6.2509f, 5.385f, 6.1177f, 6.1182f, 6.1177f)
                close()
            }
            // EvenOdd turns the inner contour into a hole. The outer box runs x 12.6318 to 22 and
            // y 6.3296 to 17.6704, and the inner one x 14.3789 to about 20.21 and y 7.854 to
            // 16.146. That gives a left wall of 1.7471, a right wall of about 1.79, and top and
            // bottom walls of 1.5244 each.
            path(fill = SolidColor(Color(0xFF000000)), fillAlpha = 1.0f,
                strokeAlpha = 1.0f, pathFillType = PathFillType.EvenOdd) {
                moveTo(16.6953f, 6.3296f)
                curveTo(17.8134f, 6.3296f, 18.7682f, 6.5522f, 19.5586f, 6.9976f)
                curveTo(20.349f, 7.4429f, 20.9522f, 8.0851f, 21.3682f, 8.9233f)
                curveTo(21.7893f, 9.7615f, 22f, 10.7752f, 22f, 11.9644f)
                verticalLineTo(11.98f)
                curveTo(22f, 13.1797f, 21.7894f, 14.2045f, 21.3682f, 15.0532f)
                curveTo(20.9522f, 15.9019f, 20.349f, 16.5519f, 19.5586f, 17.0024f)
                curveTo(18.7734f, 17.4478f, 17.8186f, 17.6704f, 16.6953f, 17.6704f)
                // The straight left edge at x = 12.6318 returns the outer contour to its start
                // (16.6953, 6.3296) before close().
                horizontalLineTo(12.6318f)
                verticalLineTo(6.3296f)
                horizontalLineTo(16.6953f)
                close()
                // The inner contour begins at its bottom-left corner (14.3789, 16.146) and is
                // closed by the vertical line back down the left edge.
                moveTo(14.3789f, 16.146f)
                horizontalLineTo(16.501f)
                curveTo(17.2858f, 16.1459f, 17.9538f, 15.9833f, 18.5049f, 15.6587f)
                curveTo(19.0613f, 15.3339f, 19.4825f, 14.8619f, 19.7686f, 14.2437f)
                curveTo(20.0597f, 13.6255f, 20.206f, 12.8792f, 20.2061f, 12.0044f)
                verticalLineTo(11.9878f)
                curveTo(20.206f, 11.1183f, 20.0571f, 10.3745f, 19.7607f, 9.7563f)
                curveTo(19.4695f, 9.1382f, 19.0483f, 8.6661f, 18.4971f, 8.3413f)
                curveTo(17.946f, 8.0167f, 17.2806f, 7.8541f, 16.501f, 7.854f)
                horizontalLineTo(14.3789f)
                verticalLineTo(16.146f)
                close()
            }
        }.build()
        // Non-null because the field was assigned just above.
        return _icon3d!!
    }

/**
 * File-private cache written once by the getter on first read; nothing in this file resets it to
 * null.
 */
private var _icon3d: ImageVector? = null
