/*
 * Exposes a 24 by 24 dp icon as an extension property on ActivityGroup, cached after the first
 * build. Every shape sits in one path filled with the even-odd rule: small bars, a long outline
 * reaching from the far right to the lower left, and a ring with a narrow pointer inside it.
 * Because one path holds all the subpaths, what gets painted depends on how many contours enclose
 * each point.
 */
package com.garmin.android.apps.icon.gdsicons.activity

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathFillType.Companion.EvenOdd
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.ImageVector.Builder
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.dp
import com.garmin.android.apps.icon.gdsicons.ActivityGroup

val ActivityGroup.trackTimer: ImageVector
    get() {
        if (_trackTimer != null) {
            return _trackTimer!!
        }
        _trackTimer = Builder(
            name = "TrackTimer",
            defaultWidth = 24.0.dp,
            defaultHeight = 24.0.dp,
            viewportWidth = 24.0f,
            viewportHeight = 24.0f,
            autoMirror = true
        ).apply {
            // EvenOdd paints a point only when it lies inside an odd number of contours: (17,
            // 16.75) is inside both ring circles, count 2, and stays clear, while (15.245, 16.73)
            // is also inside the pointer, count 3, and is filled. Any area the long outline
            // encloses twice is likewise left unpainted.
            path(fill = SolidColor(Color(0xFF000000)), pathFillType = EvenOdd) {
                // Thin sliver whose corners (11.81, 11.67) and (10.85, 13.945) lie within 0.03 of
                // points on the long outline.
                moveTo(12.535f, 12.205f)
                curveTo(12.25f, 12.005f, 12.1f, 11.87f, 11.81f, 11.67f)
                lineTo(10.85f, 13.945f)
                curveTo(11.0f, 13.5f, 11.79f, 12.685f, 12.535f, 12.205f)
                close()
                // Rectangle 16.495 − 14 = 2.495 wide and 12 − 11.005 = 0.995 tall.
                moveTo(16.495f, 11.005f)
                horizontalLineTo(14.0f)
                verticalLineTo(12.0f)
                horizontalLineTo(16.495f)
                verticalLineTo(11.005f)
                close()
                // Slanted bar from (18.29, 12.86) to (19.415, 13.94) with short edges about 0.78
                // long.
                moveTo(18.29f, 12.86f)
                lineTo(19.415f, 13.94f)
                lineTo(19.975f, 13.4f)
                lineTo(18.85f, 12.32f)
                lineTo(18.29f, 12.86f)
                close()
                // Long outline: curves left along the top to about (8.985, 4.21), drops to the
                // lower left, then zig-zags back right through points such as (9.22, 10.415) and
                // (13.055, 8.71).
                moveTo(21.99f, 9.68f)
                curveTo(21.79f, 9.715f, 21.6f, 9.735f, 21.41f, 9.745f)
                curveTo(21.0296f, 9.7674f, 20.6551f, 9.7453f, 20.28f, 9.68f)
                curveTo(20.1793f, 9.6622f, 20.0772f, 9.6424f, 19.98f, 9.61f)
                curveTo(17.1f, 8.86f, 15.225f, 5.475f, 11.725f, 4.465f)
                curveTo(11.0692f, 4.2758f, 10.3783f, 4.17f, 9.695f, 4.17f)
                curveTo(9.4607f, 4.17f, 9.2184f, 4.1883f, 8.985f, 4.21f)
                curveTo(8.975f, 3.94f, 8.82f, 3.69f, 8.56f, 3.57f)
                curveTo(8.19f, 3.4f, 7.75f, 3.56f, 7.58f, 3.93f)
                // This segment from (2, 16.9) to (3.355, 17.485) is the leftmost edge of the icon.
                lineTo(2.0f, 16.9f)
                lineTo(3.355f, 17.485f)
                lineTo(5.22f, 13.145f)
                curveTo(5.5695f, 13.1101f, 5.9244f, 13.0931f, 6.275f, 13.12f)
                curveTo(6.5654f, 13.1345f, 6.8578f, 13.1593f, 7.14f, 13.205f)
                curveTo(7.3998f, 13.2435f, 7.6574f, 13.2979f, 7.91f, 13.37f)
                curveTo(8.865f, 13.635f, 9.7f, 14.075f, 10.47f, 14.595f)
                curveTo(10.575f, 14.375f, 10.7f, 14.165f, 10.835f, 13.965f)
                curveTo(10.065f, 13.44f, 9.225f, 12.98f, 8.26f, 12.69f)
                lineTo(9.22f, 10.415f)
                curveTo(8.41f, 10.185f, 7.565f, 10.105f, 6.73f, 10.155f)
                lineTo(7.985f, 7.18f)
                curveTo(8.825f, 7.13f, 9.665f, 7.215f, 10.475f, 7.445f)
                lineTo(9.225f, 10.415f)
                curveTo(10.19f, 10.69f, 11.035f, 11.15f, 11.805f, 11.68f)
                lineTo(13.055f, 8.71f)
                curveTo(12.28f, 8.175f, 11.44f, 7.715f, 10.475f, 7.44f)
                lineTo(11.59f, 4.795f)
                curveTo(12.55f, 5.075f, 13.38f, 5.55f, 14.155f, 6.1f)
                lineTo(13.055f, 8.705f)
                curveTo(13.64f, 9.11f, 14.185f, 9.56f, 14.715f, 10.01f)
                horizontalLineTo(15.62f)
                lineTo(16.475f, 7.98f)
                curveTo(17.255f, 8.625f, 18.035f, 9.215f, 18.9f, 9.61f)
                lineTo(17.815f, 12.18f)
                lineTo(17.83f, 12.185f)
                lineTo(18.845f, 11.24f)
                lineTo(20.695f, 13.0f)
                lineTo(21.995f, 9.685f)
                lineTo(21.99f, 9.68f)
                close()
                // Outer circle of the ring: radius 19.5 − 15.25 = 4.25 around (15.25, 16.75).
                moveTo(15.25f, 12.5f)
                curveTo(12.905f, 12.5f, 11.0f, 14.405f, 11.0f, 16.75f)
                curveTo(11.0f, 19.095f, 12.905f, 21.0f, 15.25f, 21.0f)
                curveTo(17.595f, 21.0f, 19.5f, 19.095f, 19.5f, 16.75f)
                curveTo(19.5f, 14.405f, 17.595f, 12.5f, 15.25f, 12.5f)
                close()
                // Inner circle, radius 18.5 − 15.25 = 3.25; its interior is covered twice, leaving
                // a painted ring 1 unit wide.
                moveTo(15.25f, 20.0f)
                curveTo(13.455f, 20.0f, 12.0f, 18.545f, 12.0f, 16.75f)
                curveTo(12.0f, 14.955f, 13.455f, 13.5f, 15.25f, 13.5f)
                curveTo(17.045f, 13.5f, 18.5f, 14.955f, 18.5f, 16.75f)
                curveTo(18.5f, 18.545f, 17.045f, 20.0f, 15.25f, 20.0f)
                close()
                // Pointer narrows from a rounded base about 1.64 wide (16.065 − 14.425) near
                // (15.245, 16.73) up to 0.28 wide (15.38 − 15.1) at y = 14.005.
                moveTo(15.62f, 16.025f)
                lineTo(15.38f, 14.005f)
                horizontalLineTo(15.1f)
                lineTo(14.865f, 16.03f)
                curveTo(14.605f, 16.16f, 14.425f, 16.425f, 14.425f, 16.73f)
                curveTo(14.425f, 17.17f, 14.79f, 17.52f, 15.245f, 17.52f)
                curveTo(15.695f, 17.52f, 16.065f, 17.165f, 16.065f, 16.73f)
                curveTo(16.06f, 16.42f, 15.88f, 16.155f, 15.62f, 16.025f)
                close()
            }
        }
        .build()
        return _trackTimer!!
    }

// Built on first access and reused afterwards
private var _trackTimer: ImageVector? = null
