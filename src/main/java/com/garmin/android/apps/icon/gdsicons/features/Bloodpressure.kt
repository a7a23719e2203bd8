/*
 * Lazily builds a 24 by 24 vector icon as an extension property on FeaturesGroup, keeping the
 * built ImageVector in a private file-level variable that the getter checks before building. One
 * even-odd path holds four closed subpaths. Two of them are separate filled outlines. The third is
 * a hole inside the second outline, and the fourth is a shape inside that hole, filled again
 * because three nested boundaries give an odd crossing count.
 */
package com.garmin.android.apps.icon.gdsicons.features

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathFillType
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.dp
import com.garmin.android.apps.icon.gdsicons.FeaturesGroup

// Built on first access and cached afterwards.
private var _bloodpressureIcon: ImageVector? = null

val FeaturesGroup.bloodpressureIcon: ImageVector
    get() {
        // !! is needed since a mutable top-level var cannot be smart-cast.
        if (_bloodpressureIcon != null) return _bloodpressureIcon!!
        _bloodpressureIcon = ImageVector.Builder(
            name = "Bloodpressure",
            defaultWidth = 24.dp,
            defaultHeight = 24.dp,
            viewportWidth = 24f,
            viewportHeight = 24f,
            autoMirror = true,
        ).apply {
            // Even-odd lets the nested subpaths alternate between hole and fill without depending
            // on their winding direction.
            path(
                fill = SolidColor(Color(0xFF000000)),
                pathFillType = PathFillType.EvenOdd
            ) {
                // From 15.728, 4.0 the outline passes 18.838, 5.44 and 20.125, 8.748, then a
                // concave arc (isPositiveArc = false) to 14.023, 9.274 before curving down to
                // 13.183, 17.583.
                moveTo(15.728f, 4.0f)
                curveToRelative(1.192f, 0.0f, 2.325f, 0.525f, 3.11f, 1.44f)
                arcToRelative(
                    a = 4.98f, b = 4.98f,
                    theta = 0.0f, isMoreThanHalf = false,
                    isPositiveArc = true,
                    dx1 = 1.287f, dy1 = 3.308f
                )
                arcToRelative(
                    a = 5.55f, b = 5.55f,
                    theta = 0.0f, isMoreThanHalf = false,
                    isPositiveArc = false,
                    dx1 = -6.102f, dy1 = 0.526f
                )
                curveToRelative(-1.757f, 1.384f, -2.555f, 3.69f, -2.04f, 5.893f)
                curveToRelative(0.205f, 0.892f, 0.617f, 1.72f, 1.2f, 2.416f)
                // The two lines meet at 11.063, 19.625 and rise to 3.291, 12.139; the arcs and
                // curves climb to 12.617, 5.44, and the absolute arc ends at 15.727, 4.0, a
                // thousandth off the start.
                lineToRelative(-2.12f, 2.042f)
                lineToRelative(-7.772f, -7.486f)
                arcToRelative(
                    a = 4.951f, b = 4.951f,
                    theta = 0.0f, isMoreThanHalf = false,
                    isPositiveArc = true,
                    dx1 = 0.0f, dy1 = -6.67f
                )
                arcToRelative(
                    a = 4.116f, b = 4.116f,
                    theta = 0.0f, isMoreThanHalf = false,
                    isPositiveArc = true,
                    dx1 = 3.12f, dy1 = -1.44f
                )
                curveToRelative(1.194f, 0.0f, 2.33f, 0.524f, 3.119f, 1.44f)
                lineToRelative(1.543f, 1.721f)
                lineToRelative(1.544f, -1.75f)
                arcTo(
                    horizontalEllipseRadius = 4.099f, verticalEllipseRadius = 4.099f,
                    theta = 0.0f, isMoreThanHalf = false,
                    isPositiveArc = true,
                    x1 = 15.727f, y1 = 4.0f
                )
                close()
                // Second outline: curves reach 21.813, 12.772 and 18.616, 18.184, the two lines
                // form a point down to 18.616, 19.882 and back to 16.694, 18.237, and the last
                // curves return to the start.
                moveTo(17.178f, 9.274f)
                curveToRelative(2.17f, -0.192f, 4.146f, 1.299f, 4.635f, 3.498f)
                curveToRelative(0.537f, 2.406f, -0.885f, 4.813f, -3.197f, 5.412f)
                verticalLineToRelative(1.698f)
                lineToRelative(-1.922f, -1.645f)
                curveToRelative(-2.136f, -0.442f, -3.632f, -2.445f, -3.51f, -4.699f)
                curveToRelative(0.121f, -2.254f, 1.824f, -4.071f, 3.994f, -4.264f)
                close()
                // Lies within the second outline, spanning about x 14.3 to 20.8 and y 10.4 to
                // 17.3, so it is cut out.
                moveTo(17.576f, 10.396f)
                lineTo(16.808f, 10.502f)
                curveToRelative(-1.615f, 0.425f, -2.677f, 2.024f, -2.483f, 3.739f)
                curveToRelative(0.194f, 1.715f, 1.585f, 3.016f, 3.25f, 3.041f)
                lineToRelative(0.774f, -0.106f)
                curveToRelative(1.651f, -0.294f, 2.678f, -2.025f, 2.482f, -3.741f)
                curveToRelative(-0.196f, -1.716f, -1.588f, -3.016f, -3.255f, -3.039f)
                close()
                // Lies inside that hole and is filled; it runs 17.788, 12.927 to 19.296, 15.1 and
                // 19.02, 15.382, then round to 17.058, 13.062.
                moveTo(17.058f, 13.063f)
                arcToRelative(
                    a = 0.729f, b = 0.729f,
                    theta = 0.0f, isMoreThanHalf = false,
                    isPositiveArc = true,
                    dx1 = 0.73f, dy1 = -0.136f
                )
                curveToRelative(0.377f, 0.136f, 0.58f, 0.553f, 0.461f, 0.943f)
                lineToRelative(1.047f, 1.23f)
                lineToRelative(-0.276f, 0.282f)
                lineToRelative(-1.202f, -1.025f)
                horizontalLineToRelative(-0.03f)
                arcToRelative(
                    a = 0.755f, b = 0.755f,
                    theta = 0.0f, isMoreThanHalf = false,
                    isPositiveArc = true,
                    dx1 = -0.5f, dy1 = 0.0f
                )
                arcToRelative(
                    a = 0.77f, b = 0.77f,
                    theta = 0.0f, isMoreThanHalf = false,
                    isPositiveArc = true,
                    dx1 = -0.23f, dy1 = -1.295f
                )
                close()
            }
        }.build()
        return _bloodpressureIcon!!
    }
