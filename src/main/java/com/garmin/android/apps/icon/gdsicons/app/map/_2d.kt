/*
 * Lazily builds the 24 by 24 "_2d" vector icon the first time the MapGroup extension is read and
 * caches it in a file-private field, so later reads return that same instance for any receiver.
 * The image is two black filled shapes side by side sharing the bottom edge y = 17.8823. On the
 * left is a single-contour shape spanning x 2 to about 9.87. On the right is an even-odd outline
 * spanning x 12.4111 to 22.
 */
package com.garmin.android.apps.icon.gdsicons.app.map

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathFillType
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.dp
import com.garmin.android.apps.icon.gdsicons.app.MapGroup

val MapGroup.icon2d: ImageVector
    get() {
        if (_icon2d != null) {
            // The !! is needed because a mutable top-level var cannot be smart-cast after the null
            // check above.
            return _icon2d!!
        }
        // No autoMirror argument is passed, so the default applies and the image is not flipped in
        // right-to-left layouts.
        _icon2d = ImageVector.Builder(
            name = "_2d",
            defaultWidth = 24.0.dp,
            defaultHeight = 24.0.dp,
            viewportWidth = 24.0f,
            viewportHeight = 24.0f
        ).apply {
            // A single closed contour with no fill type given, so the default non-zero rule fills
            // everything it encloses.
            path(fill = SolidColor(Color(0xFF000000))) {
                moveTo(5.96f, 6.1177f)
                curveTo(6.6732f, 6.1177f, 7.3093f, 6.2583f, 7.8682f, 6.5395f)
                curveTo(8.4323f, 6.8155f, 8.8765f, 7.2004f, 9.2012f, 7.6939f)
                curveTo(9.5259f, 8.182f, 9.6885f, 8.7421f, 9.6885f, 9.3735f)
                verticalLineTo(9.397f)
                curveTo(9.6885f, 9.8321f, 9.6088f, 10.254f, 9.4492f, 10.6626f)
                curveTo(9.2895f, 11.0712f, 9.013f, 11.5201f, 8.6191f, 12.0083f)
                curveTo(8.2306f, 12.4965f, 7.6874f, 13.0851f, 6.9902f, 13.7749f)
                lineTo(4.5469f, 16.2036f)
                // These straight runs form a bottom bar 1.5283 tall (16.354 to 17.8823) spanning x
                // 2.0957 to 9.8721.
                verticalLineTo(16.354f)
                horizontalLineTo(9.8721f)
                verticalLineTo(17.8823f)
                horizontalLineTo(2.0957f)
                verticalLineTo(16.6646f)
                lineTo(5.9277f, 12.6685f)
                curveTo(6.4387f, 12.1378f, 6.8361f, 11.7024f, 7.1182f, 11.3628f)
                curveTo(7.4001f, 11.0181f, 7.5973f, 10.7105f, 7.709f, 10.4399f)
                curveTo(7.826f, 10.1693f, 7.8838f, 9.877f, 7.8838f, 9.564f)
                verticalLineTo(9.5483f)
                curveTo(7.8838f, 9.1716f, 7.8017f, 8.8373f, 7.6367f, 8.5454f)
                curveTo(7.4771f, 8.2483f, 7.2456f, 8.0175f, 6.9424f, 7.853f)
                curveTo(6.639f, 7.6832f, 6.2769f, 7.5982f, 5.8565f, 7.5981f)
                curveTo(5.4306f, 7.5981f, 5.0552f, 7.6857f, 4.7305f, 7.8608f)
                curveTo(4.4058f, 8.036f, 4.1526f, 8.2802f, 3.9717f, 8.5933f)
                curveTo(3.7908f, 8.9063f, 3.7002f, 9.2728f, 3.7002f, 9.6919f)
                verticalLineTo(9.7231f)
                lineTo(2.0078f, 9.7153f)
                lineTo(2f, 9.6997f)
                curveTo(2.0053f, 8.9994f, 2.1755f, 8.3811f, 2.5107f, 7.8452f)
                curveTo(2.8461f, 7.304f, 3.3121f, 6.8821f, 3.9082f, 6.5796f)
                curveTo(4.5043f, 6.2718f, 5.1882f, 6.1177f, 5.96f, 6.1177f)
                close()
            }
            // EvenOdd makes the inner contour a hole whatever its winding. The outer box runs x
            // 12.4111 to 22 and y 6.396 to 17.8823, and the inner one x 14.1992 to about 20.16 and
            // y 7.9409 to 16.3384. That leaves a left wall 1.7881 wide and top and bottom walls of
            // about 1.54.
            path(fill = SolidColor(Color(0xFF000000)), fillAlpha = 1.0f,
                strokeAlpha = 1.0f, pathFillType = PathFillType.EvenOdd) {
                moveTo(16.5713f, 6.396f)
                curveTo(17.7155f, 6.396f, 18.692f, 6.6218f, 19.501f, 7.0728f)
                curveTo(20.31f, 7.5238f, 20.9277f, 8.1739f, 21.3535f, 9.023f)
                curveTo(21.7846f, 9.8719f, 21.9999f, 10.8987f, 22f, 12.103f)
                verticalLineTo(12.1196f)
                curveTo(22f, 13.3348f, 21.7846f, 14.3723f, 21.3535f, 15.2319f)
                curveTo(20.9277f, 16.0915f, 20.31f, 16.7492f, 19.501f, 17.2056f)
                curveTo(18.6974f, 17.6566f, 17.7208f, 17.8823f, 16.5713f, 17.8823f)
                // The straight left edge at x = 12.4111 brings the outer contour back to its start
                // (16.5713, 6.396) before close().
                horizontalLineTo(12.4111f)
                verticalLineTo(6.396f)
                horizontalLineTo(16.5713f)
                close()
                // The inner contour starts at its bottom-left corner and runs right, then curves
                // up the right side and back to the left edge.
                moveTo(14.1992f, 16.3384f)
                horizontalLineTo(16.3711f)
                curveTo(17.1748f, 16.3384f, 17.8587f, 16.1732f, 18.4229f, 15.8442f)
                curveTo(18.9924f, 15.5152f, 19.424f, 15.0378f, 19.7168f, 14.4116f)
                curveTo(20.0148f, 13.7855f, 20.1641f, 13.0291f, 20.1641f, 12.1431f)
                verticalLineTo(12.1274f)
                curveTo(20.1641f, 11.2466f, 20.0123f, 10.4929f, 19.709f, 9.8667f)
                curveTo(19.4109f, 9.2405f, 18.9792f, 8.7631f, 18.415f, 8.4341f)
                curveTo(17.8508f, 8.1051f, 17.1695f, 7.9409f, 16.3711f, 7.9409f)
                horizontalLineTo(14.1992f)
                verticalLineTo(16.3384f)
                close()
            }
        }.build()
        // Non-null here because the field was assigned just above.
        return _icon2d!!
    }

/**
 * The shared cache for the getter; it stays null until the first read, and nothing in this file
 * clears it.
 */
private var _icon2d: ImageVector? = null
