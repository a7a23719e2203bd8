/*
 * Builds and caches a 24 dp icon from five filled black paths via an extension property on
 * FeaturesGroup; the first read runs the Builder and stores the ImageVector in a file-private
 * field, and later reads return it. The first two paths sit near the middle, the second inside a
 * notch of the first. The last three are pieces of one ring centred near (12, 11.98), outer radius
 * 10 and inner about 8.24, separated by gaps at the top and on the lower sides.
 */
package com.garmin.android.apps.icon.gdsicons.features

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathFillType.Companion.NonZero
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.StrokeCap.Companion.Butt
import androidx.compose.ui.graphics.StrokeJoin.Companion.Miter
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.ImageVector.Builder
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.dp

import com.garmin.android.apps.icon.gdsicons.FeaturesGroup

val FeaturesGroup.WhPregnancy: ImageVector
    get() {
        // Return the already built instance without rebuilding.
        if (_whPregnancy != null) {
            return _whPregnancy!!
        }
        // Same 24 by 24 viewport and dp size, so units equal dp; autoMirror = true makes Compose
        // flip it in right-to-left layouts.
        _whPregnancy = Builder(name = "WhPregnancy", defaultWidth = 24.0.dp, defaultHeight =
                24.0.dp, viewportWidth = 24.0f, viewportHeight = 24.0f, autoMirror = true).apply {
            path(fill = SolidColor(Color(0xFF000000)), stroke = null, strokeLineWidth = 0.0f,
                    strokeLineCap = Butt, strokeLineJoin = Miter, strokeLineMiter = 4.0f,
                    pathFillType = NonZero) {
                // First path: a lobed outline spanning roughly x 5.85 to 17.35, whose lowest point
                // is (11.706, 17.2748).
                moveTo(6.9143f, 8.7275f)
                curveTo(5.8521f, 9.8879f, 5.8521f, 11.5903f, 6.9143f, 12.7508f)
                lineTo(11.706f, 17.2748f)
                // These points cut a notch from (12.6266, 16.4088) up through (13.7478, 10.8775)
                // and (16.5567, 10.8775) that runs to the left of and above the second path,
                // leaving a gap so the two fills stay apart.
                lineTo(12.6266f, 16.4088f)
                lineTo(11.8476f, 15.6725f)
                lineTo(11.7768f, 15.6018f)
                curveTo(10.7736f, 14.5062f, 10.7736f, 12.8509f, 11.7768f, 11.7552f)
                curveTo(12.2902f, 11.1956f, 13.0042f, 10.8775f, 13.7478f, 10.8775f)
                curveTo(14.2435f, 10.8775f, 14.7333f, 11.0189f, 15.1523f, 11.284f)
                curveTo(15.5712f, 11.0189f, 16.061f, 10.8775f, 16.5567f, 10.8775f)
                curveTo(16.8046f, 10.8775f, 17.0465f, 10.9247f, 17.2826f, 10.9954f)
                curveTo(17.3534f, 10.2001f, 17.0996f, 9.3872f, 16.5036f, 8.7392f)
                curveTo(15.4414f, 7.5788f, 13.7301f, 7.5788f, 12.6679f, 8.7392f)
                lineTo(11.7178f, 9.776f)
                lineTo(10.7677f, 8.7392f)
                curveTo(9.6937f, 7.5729f, 7.9706f, 7.5729f, 6.9143f, 8.7275f)
                close()
            }
            // Second path: a small closed shape mirrored about x = 15.2353, e.g. 14.7836 and
            // 15.687 each lie 0.4517 from it, with its bottom point at (15.2353, 17.0322).
            path(fill = SolidColor(Color(0xFF000000)), stroke = null, strokeLineWidth = 0.0f,
                    strokeLineCap = Butt, strokeLineJoin = Miter, strokeLineMiter = 4.0f,
                    pathFillType = NonZero) {
                moveTo(15.2353f, 13.473f)
                lineTo(14.7836f, 12.9809f)
                curveTo(14.2805f, 12.4316f, 13.4687f, 12.4316f, 12.9656f, 12.9809f)
                curveTo(12.4625f, 13.5302f, 12.4625f, 14.3371f, 12.9656f, 14.8864f)
                lineTo(15.2353f, 17.0322f)
                lineTo(17.505f, 14.8864f)
                curveTo(18.0081f, 14.3371f, 18.0081f, 13.5302f, 17.505f, 12.9809f)
                curveTo(17.0019f, 12.4316f, 16.1901f, 12.4316f, 15.687f, 12.9809f)
                lineTo(15.2353f, 13.473f)
                close()
            }
            // Bottom ring piece: inner edge through (12, 20.2159), outer edge through (12,
            // 21.9807), about 1.76 apart, matching 10 minus 8.2353; both ends are straight cuts,
            // e.g. (5.9323, 17.5487) to (4.47, 18.5611).
            path(fill = SolidColor(Color(0xFF000000)), stroke = null, strokeLineWidth = 0.0f,
                    strokeLineCap = Butt, strokeLineJoin = Miter, strokeLineMiter = 4.0f,
                    pathFillType = NonZero) {
                moveTo(5.9323f, 17.5487f)
                curveTo(7.4376f, 19.1883f, 9.5988f, 20.2159f, 12.0f, 20.2159f)
                curveTo(14.4012f, 20.2159f, 16.5624f, 19.1883f, 18.0677f, 17.5487f)
                lineTo(19.53f, 18.5611f)
                curveTo(17.697f, 20.6569f, 15.0031f, 21.9807f, 12.0f, 21.9807f)
                curveTo(8.9969f, 21.9807f, 6.303f, 20.6569f, 4.47f, 18.5611f)
                lineTo(5.9323f, 17.5487f)
                close()
            }
            // Left ring piece: the outer edge reaches x = 2, 10 from x = 12, and the inner edge
            // reaches x = 3.7647, 8.2353 from it; the top end stops at x = 11.1177, leaving about
            // 1.76 units to the right piece.
            path(fill = SolidColor(Color(0xFF000000)), stroke = null, strokeLineWidth = 0.0f,
                    strokeLineCap = Butt, strokeLineJoin = Miter, strokeLineMiter = 4.0f,
                    pathFillType = NonZero) {
                moveTo(11.1177f, 3.7921f)
                curveTo(6.9843f, 4.2323f, 3.7647f, 7.7305f, 3.7647f, 11.9807f)
                curveTo(3.7647f, 13.493f, 4.1724f, 14.9102f, 4.8838f, 16.1282f)
                lineTo(3.4291f, 17.1353f)
                curveTo(2.5219f, 15.63f, 2.0f, 13.8663f, 2.0f, 11.9807f)
                curveTo(2.0f, 6.7551f, 6.0081f, 2.4657f, 11.1177f, 2.019f)
                lineTo(11.1177f, 3.7921f)
                close()
            }
            // Right ring piece: the left one mirrored about x = 12, e.g. 12.8824 and 11.1177 each
            // lie about 0.882 from it.
            path(fill = SolidColor(Color(0xFF000000)), stroke = null, strokeLineWidth = 0.0f,
                    strokeLineCap = Butt, strokeLineJoin = Miter, strokeLineMiter = 4.0f,
                    pathFillType = NonZero) {
                moveTo(12.8824f, 3.7921f)
                curveTo(17.0157f, 4.2324f, 20.2353f, 7.7305f, 20.2353f, 11.9807f)
                curveTo(20.2353f, 13.493f, 19.8276f, 14.9102f, 19.1162f, 16.1282f)
                lineTo(20.5709f, 17.1353f)
                curveTo(21.4781f, 15.63f, 22.0f, 13.8663f, 22.0f, 11.9807f)
                curveTo(22.0f, 6.7551f, 17.992f, 2.4658f, 12.8824f, 2.019f)
                verticalLineTo(3.7921f)
                close()
            }
        }
        .build()
        return _whPregnancy!!
    }

/**
 * Null until the getter first builds the image.
 */
private var _whPregnancy: ImageVector? = null
