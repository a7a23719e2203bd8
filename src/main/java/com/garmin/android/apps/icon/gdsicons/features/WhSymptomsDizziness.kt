/*
 * Builds and caches a single black 24 by 24 vector icon exposed as an extension property on
 * FeaturesGroup. The first read of the property runs ImageVector.Builder with one filled path made
 * of seven closed subpaths and stores the result in the private file-level field. Every later read
 * returns that stored object without rebuilding it. The getter never uses its receiver, so all
 * FeaturesGroup values share the one cached icon.
 */
package com.garmin.android.apps.icon.gdsicons.features

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathFillType
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.StrokeJoin
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.dp

import com.garmin.android.apps.icon.gdsicons.FeaturesGroup

/**
 * Reading this property is what triggers the build. After the first read, callers get the same
 * ImageVector instance every time, as long as nothing else writes the backing field, which is
 * private to this file.
 */
public val FeaturesGroup.dizzinessIcon: ImageVector
    get() {
        // A non-null field means the build below has already run once, so the cached vector is
        // returned and the builder work is skipped.
        if (_dizzinessIcon != null) {
            // The double-bang is needed because Kotlin cannot smart-cast a mutable top-level
            // property after a null check. The check just above means it cannot throw here unless
            // the field changes in between.
            return _dizzinessIcon!!
        }
        // The default size equals the viewport, so at 24 dp one path unit is one dp; drawn at 48
        // dp, the point (12, 12) lands at (24, 24). With autoMirror set, the icon is flipped
        // horizontally in right-to-left layouts, so left and right in these coordinates hold only
        // for left-to-right layouts.
        _dizzinessIcon = ImageVector.Builder(
            name = "WhSymptomsDizziness",
            defaultWidth = 24.dp,
            defaultHeight = 24.dp,
            viewportWidth = 24f,
            viewportHeight = 24f,
            autoMirror = true
        ).apply {
            // Only a fill is drawn. Because stroke is null, the stroke width, cap, join and miter
            // values have no visible effect. Under NonZero, overlapping subpaths stay filled
            // unless their windings cancel.
            path(
                fill = SolidColor(Color(0xFF000000)),
                fillAlpha = 1f,
                stroke = null,
                strokeAlpha = 1f,
                strokeLineWidth = 0f,
                strokeLineCap = StrokeCap.Butt,
                strokeLineJoin = StrokeJoin.Miter,
                strokeLineMiter = 4f,
                pathFillType = PathFillType.NonZero,
            ) {
                // Each moveTo starts a new subpath, and each close() ends it with a straight
                // segment back to that moveTo point. All seven subpaths here are painted with the
                // same opaque black fill, and every coordinate is absolute within the 24-unit
                // viewport.
                moveTo(13.5242f, 6.8348f)
                curveTo(13.8441f, 6.8548f, 14.094f, 7.1351f, 14.074f, 7.4655f)
                curveTo(14.054f, 7.7858f, 13.8041f, 8.026f, 13.4843f, 8.026f)
                horizontalLineTo(13.4543f)
                curveTo(12.9145f, 7.996f, 12.3548f, 7.956f, 11.7851f, 7.9059f)
                curveTo(11.4953f, 7.8859f, 11.2054f, 7.8559f, 10.9255f, 7.8258f)
                curveTo(10.6057f, 7.7858f, 10.3758f, 7.4955f, 10.4058f, 7.1652f)
                curveTo(10.4358f, 6.8348f, 10.7256f, 6.6046f, 11.0455f, 6.6246f)
                curveTo(11.3153f, 6.6547f, 11.6052f, 6.6847f, 11.8851f, 6.7047f)
                curveTo(12.4448f, 6.7547f, 12.9845f, 6.7948f, 13.5142f, 6.8248f)
                // This line lands exactly on the start point (13.5242, 6.8348), so the close()
                // after it adds a zero-length segment.
                lineTo(13.5242f, 6.8348f)
                close()
                moveTo(5.928f, 7.015f)
                curveTo(6.6877f, 7.1952f, 7.5272f, 7.3554f, 8.4368f, 7.5055f)
                // Starting from the current point (8.4368, 7.5055), this keeps y and moves x to
                // 8.5267, a step of 0.0899.
                horizontalLineTo(8.5267f)
                curveTo(8.8066f, 7.5055f, 9.0665f, 7.2953f, 9.1065f, 6.995f)
                curveTo(9.1564f, 6.6647f, 8.9365f, 6.3644f, 8.6167f, 6.3143f)
                curveTo(7.7371f, 6.1742f, 6.9275f, 6.014f, 6.1979f, 5.8438f)
                curveTo(5.8881f, 5.7638f, 5.5682f, 5.974f, 5.4883f, 6.2943f)
                curveTo(5.4083f, 6.6146f, 5.6082f, 6.9349f, 5.928f, 7.015f)
                close()
                // The last curve of this subpath ends back on (17.7621, 5.7738), so close() adds
                // no visible edge.
                moveTo(17.7621f, 5.7738f)
                curveTo(16.8026f, 3.0911f, 14.8136f, 2.4504f, 14.7236f, 2.4204f)
                curveTo(13.944f, 2.1502f, 13.0545f, 2.0f, 12.085f, 2.0f)
                curveTo(9.1564f, 2.0f, 7.1075f, 3.3013f, 6.108f, 4.7527f)
                curveTo(7.7271f, 5.4735f, 11.2954f, 6.4745f, 17.7621f, 5.7738f)
                close()
                moveTo(18.4518f, 6.8048f)
                curveTo(17.7321f, 6.8649f, 16.9125f, 6.9049f, 16.003f, 6.9049f)
                curveTo(15.6832f, 6.9049f, 15.4133f, 7.1752f, 15.4133f, 7.5055f)
                curveTo(15.4133f, 7.8358f, 15.6732f, 8.1061f, 16.003f, 8.1061f)
                curveTo(16.9525f, 8.1061f, 17.8021f, 8.0661f, 18.5517f, 7.996f)
                curveTo(18.8816f, 7.966f, 19.1214f, 7.6757f, 19.0915f, 7.3453f)
                curveTo(19.0615f, 7.015f, 18.7916f, 6.7848f, 18.4618f, 6.7948f)
                // The previous curve stops at (18.4618, 6.7948), 0.01 away on each axis, so this
                // line steps back onto the start point before close().
                lineTo(18.4518f, 6.8048f)
                close()
                moveTo(3.8891f, 5.1331f)
                curveTo(3.6192f, 5.013f, 3.4493f, 4.9129f, 3.3293f, 4.8328f)
                curveTo(3.3893f, 4.8028f, 3.4593f, 4.7728f, 3.5592f, 4.7427f)
                curveTo(3.8691f, 4.6326f, 4.039f, 4.3023f, 3.939f, 3.982f)
                curveTo(3.8491f, 3.6617f, 3.5092f, 3.4915f, 3.1994f, 3.5916f)
                curveTo(2.9195f, 3.6817f, 2.06f, 3.962f, 2.0f, 4.7628f)
                curveTo(2.0f, 5.5135f, 2.8096f, 5.964f, 3.4293f, 6.2342f)
                curveTo(3.5192f, 6.2643f, 3.5892f, 6.2843f, 3.6692f, 6.2843f)
                curveTo(3.899f, 6.2843f, 4.109f, 6.1441f, 4.2089f, 5.9239f)
                curveTo(4.3288f, 5.6136f, 4.1889f, 5.2633f, 3.899f, 5.1331f)
                // This keeps y at 5.1331 and moves x from 3.899 to 3.8891, which is this subpath's
                // start point.
                horizontalLineTo(3.8891f)
                close()
                moveTo(20.2009f, 4.8128f)
                curveTo(19.901f, 4.6927f, 19.5612f, 4.8528f, 19.4413f, 5.1632f)
                curveTo(19.3213f, 5.4735f, 19.4813f, 5.8238f, 19.7811f, 5.9439f)
                curveTo(20.2409f, 6.1241f, 20.5107f, 6.2643f, 20.6607f, 6.3744f)
                curveTo(20.4008f, 6.5245f, 20.2809f, 6.8649f, 20.4108f, 7.1552f)
                curveTo(20.5007f, 7.3754f, 20.7206f, 7.5055f, 20.9405f, 7.5055f)
                curveTo(21.0205f, 7.5055f, 21.1004f, 7.4855f, 21.1904f, 7.4454f)
                curveTo(21.6802f, 7.2152f, 21.95f, 6.8849f, 21.98f, 6.4344f)
                curveTo(21.98f, 5.5936f, 20.9505f, 5.1131f, 20.1809f, 4.8128f)
                // This keeps y at 4.8128 and moves x from 20.1809 to 20.2009, returning to the
                // subpath's start before close().
                horizontalLineTo(20.2009f)
                close()
                // This is the largest subpath, running from about y 7.79 down to y 22.01. It mixes
                // curves with straight lineTo, verticalLineTo and horizontalLineTo steps.
                moveTo(13.0645f, 9.0871f)
                curveTo(9.4663f, 9.027f, 7.0075f, 8.4164f, 5.4283f, 7.7858f)
                curveTo(5.4583f, 8.1962f, 5.5083f, 8.6066f, 5.5682f, 8.987f)
                curveTo(5.2684f, 9.5776f, 4.4888f, 10.2883f, 4.2089f, 10.5285f)
                curveTo(4.0989f, 10.6186f, 4.029f, 10.7487f, 4.019f, 10.8989f)
                curveTo(4.019f, 11.049f, 4.069f, 11.1892f, 4.1689f, 11.2893f)
                lineTo(4.8186f, 11.9199f)
                lineTo(4.7186f, 12.6707f)
                curveTo(4.6986f, 12.8008f, 4.7186f, 12.9309f, 4.8086f, 13.041f)
                curveTo(5.1984f, 13.5916f, 5.3983f, 14.2322f, 5.3983f, 14.9129f)
                // This keeps x at 5.3983 and moves y from 14.9129 to 15.5936, a step of 0.6807.
                verticalLineTo(15.5936f)
                curveTo(5.3983f, 15.8639f, 5.6182f, 16.0941f, 5.8881f, 16.1041f)
                curveTo(7.0275f, 16.1041f, 8.4168f, 16.2242f, 8.6467f, 16.3544f)
                curveTo(8.8366f, 16.5345f, 8.9365f, 16.8348f, 9.0365f, 17.1251f)
                curveTo(9.1964f, 17.6356f, 9.3263f, 18.1562f, 9.4363f, 18.6767f)
                curveTo(9.5063f, 19.027f, 9.4363f, 19.3974f, 9.2464f, 19.6877f)
                lineTo(8.4668f, 20.8989f)
                curveTo(8.3768f, 21.039f, 8.3668f, 21.2092f, 8.4168f, 21.3694f)
                curveTo(8.4668f, 21.5295f, 8.6067f, 21.6296f, 8.7566f, 21.6697f)
                curveTo(9.6762f, 21.8999f, 10.5957f, 22.01f, 11.4753f, 22.01f)
                curveTo(13.3243f, 22.01f, 15.1734f, 21.5395f, 16.8226f, 20.6486f)
                curveTo(17.0625f, 20.5185f, 17.1524f, 20.2182f, 17.0325f, 19.978f)
                lineTo(16.9925f, 19.9079f)
                curveTo(16.9225f, 19.7678f, 16.8426f, 19.6176f, 16.7526f, 19.4875f)
                curveTo(16.4428f, 18.977f, 16.083f, 18.5265f, 15.7331f, 18.0861f)
                lineTo(15.7131f, 18.0661f)
                curveTo(15.6332f, 17.966f, 15.5632f, 17.8759f, 15.4833f, 17.7758f)
                curveTo(15.4033f, 17.6757f, 15.3233f, 17.5856f, 15.2534f, 17.4855f)
                curveTo(14.8736f, 16.975f, 14.6137f, 16.5646f, 14.4338f, 16.1642f)
                curveTo(14.3138f, 15.8839f, 14.3438f, 15.5636f, 14.5337f, 15.3534f)
                curveTo(14.7436f, 15.1331f, 16.7726f, 12.2302f, 17.7221f, 10.4384f)
                curveTo(17.912f, 10.1381f, 18.052f, 9.8178f, 18.1519f, 9.5175f)
                curveTo(18.2219f, 9.3373f, 18.2519f, 9.1972f, 18.2719f, 9.0671f)
                curveTo(18.2719f, 9.017f, 18.2919f, 8.957f, 18.2919f, 8.9169f)
                verticalLineTo(8.8068f)
                curveTo(16.3428f, 9.027f, 14.6137f, 9.1171f, 13.0945f, 9.0871f)
                // This moves x from 13.0945 to 13.0645 at y 9.0871, back onto the start point,
                // before close().
                horizontalLineTo(13.0645f)
                close()
            }
        }.build()
        // This returns the vector just stored. The double-bang is needed for the same smart-cast
        // reason as in the early return.
        return _dizzinessIcon!!
    }

/**
 * This is the backing cache for the property. It is null until the first read, and nothing in this
 * file sets it back to null.
 */
private var _dizzinessIcon: ImageVector? = null
