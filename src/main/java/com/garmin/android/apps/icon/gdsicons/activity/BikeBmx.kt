/*
 * Defines the BikeBmx icon on ActivityGroup as a 24 by 24 Compose vector made from three black
 * filled paths. The vector is built the first time the property is read and kept in a file-private
 * variable for later reads. The first path is a small closed shape near the top left. The second
 * is a large outline that runs into a ring on the right. The third is a ring on the lower left.
 * The two ring paths use the even-odd rule, so their inner contours show as holes.
 */
package com.garmin.android.apps.icon.gdsicons.activity

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathFillType.Companion.EvenOdd
import androidx.compose.ui.graphics.PathFillType.Companion.NonZero
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.StrokeCap.Companion.Butt
import androidx.compose.ui.graphics.StrokeJoin.Companion.Miter
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.ImageVector.Builder
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.dp
import com.garmin.android.apps.icon.gdsicons.ActivityGroup

/**
 * Null until the getter below builds the vector, and nothing in this file sets it back to null
 * afterwards.
 */
private var _bikeBmxIcon: ImageVector? = null

public val ActivityGroup.BikeBmx: ImageVector
    get() {
        // A stored vector skips the builder, so the paths are parsed and assembled on the first
        // read and not again on later reads.
        if (_bikeBmxIcon != null) {
            // The !! is needed because Kotlin will not smart-cast a mutable top-level var after a
            // null check, even though the check above has just passed.
            return _bikeBmxIcon!!
        }
        // Viewport and default size are both 24, so one path unit is one dp at the default size;
        // drawn at 48dp, every coordinate is doubled. With autoMirror = true the drawing is
        // flipped horizontally in a right-to-left layout.
        _bikeBmxIcon = Builder(name = "BikeBmx", defaultWidth = 24.0.dp, defaultHeight =
                24.0.dp, viewportWidth = 24.0f, viewportHeight = 24.0f, autoMirror = true).apply {
            // Solid opaque black fill with stroke = null, so the stroke width, cap, join and miter
            // values have no visible effect here; this path is a single closed contour.
            path(fill = SolidColor(Color(0xFF000000)), stroke = null, strokeLineWidth = 0.0f,
                    strokeLineCap = Butt, strokeLineJoin = Miter, strokeLineMiter = 4.0f,
                    pathFillType = NonZero) {
                moveTo(8.521f, 2.975f)
                curveTo(8.4858f, 2.9701f, 8.4484f, 2.9663f, 8.4089f, 2.9636f)
                curveTo(7.3664f, 2.8923f, 7.0869f, 3.7979f, 6.9277f, 4.314f)
                curveTo(6.9146f, 4.3564f, 6.9023f, 4.3962f, 6.8905f, 4.4326f)
                lineTo(8.2986f, 4.5314f)
                lineTo(8.2994f, 4.5307f)
                lineTo(8.3972f, 4.5376f)
                lineTo(8.3349f, 5.4227f)
                lineTo(6.1625f, 5.27f)
                lineTo(6.1547f, 5.2695f)
                curveTo(5.2516f, 5.2061f, 4.571f, 4.4227f, 4.6345f, 3.5199f)
                curveTo(4.6979f, 2.617f, 5.4172f, 2.0f, 6.3845f, 2.0f)
                curveTo(6.5951f, 2.0148f, 6.7935f, 2.0687f, 6.9732f, 2.1541f)
                lineTo(8.5758f, 2.5277f)
                lineTo(8.521f, 2.975f)
                close()
            }
            // Even-odd fill: any area covered by both this path's outer contour and its second
            // contour is left empty, and that is what opens up the ring on the right.
            path(fill = SolidColor(Color(0xFF000000)), stroke = null, strokeLineWidth = 0.0f,
                    strokeLineCap = Butt, strokeLineJoin = Miter, strokeLineMiter = 4.0f,
                    pathFillType = EvenOdd) {
                moveTo(12.395f, 7.8699f)
                lineTo(9.892f, 9.4292f)
                lineTo(7.0914f, 8.4364f)
                lineTo(6.2068f, 10.9473f)
                lineTo(10.1552f, 11.7368f)
                lineTo(12.5242f, 15.421f)
                lineTo(11.9978f, 16.4736f)
                lineTo(8.8391f, 13.0525f)
                curveTo(8.8391f, 13.0525f, 5.0354f, 13.1148f, 4.7722f, 13.1146f)
                curveTo(4.2457f, 13.1141f, 3.8637f, 13.1137f, 3.3377f, 12.5869f)
                curveTo(2.7416f, 11.9899f, 3.209f, 10.685f, 3.5755f, 9.6618f)
                curveTo(3.6116f, 9.5609f, 3.6468f, 9.4628f, 3.6798f, 9.3684f)
                lineTo(4.724f, 6.5925f)
                curveTo(4.7304f, 6.5804f, 4.7369f, 6.5677f, 4.7437f, 6.5546f)
                curveTo(4.8459f, 6.3571f, 4.9963f, 6.0665f, 5.2509f, 6.0667f)
                curveTo(5.5223f, 6.0669f, 6.4819f, 6.0677f, 7.0082f, 6.3313f)
                curveTo(7.5344f, 6.5949f, 9.892f, 7.7895f, 9.892f, 7.7895f)
                lineTo(13.0506f, 6.7368f)
                lineTo(16.5665f, 12.2451f)
                // These cubic segments arc around the centre (17.7887, 15.1579) at a radius of
                // about 3.158. The right edge sits at x = 20.9473 and the left edge at x = 14.63,
                // each 3.158 from the centre.
                curveTo(16.9424f, 12.0873f, 17.3553f, 12.0f, 17.7887f, 12.0f)
                curveTo(19.5332f, 12.0f, 20.9473f, 13.4139f, 20.9473f, 15.1579f)
                curveTo(20.9473f, 16.902f, 19.5332f, 18.3158f, 17.7887f, 18.3158f)
                curveTo(16.0442f, 18.3158f, 14.63f, 16.902f, 14.63f, 15.1579f)
                curveTo(14.63f, 14.2402f, 15.0216f, 13.4138f, 15.6469f, 12.8369f)
                lineTo(15.2144f, 12.1763f)
                lineTo(13.5771f, 14.6314f)
                lineTo(13.0507f, 13.5789f)
                lineTo(14.5246f, 11.1228f)
                lineTo(14.4685f, 11.037f)
                lineTo(12.1859f, 12.3049f)
                lineTo(11.581f, 11.1558f)
                lineTo(13.815f, 10.0389f)
                lineTo(12.395f, 7.8699f)
                close()
                // This second contour is an inner arc of radius about 2.106 (19.8944 - 17.7887).
                // Its two straight segments from near the centre leave a wedge toward the upper
                // left outside it. Under even-odd, the band between radii 2.106 and 3.158 and that
                // wedge stay filled, and the rest of the inside is empty.
                moveTo(18.1331f, 15.616f)
                curveTo(17.8889f, 15.796f, 17.5436f, 15.7338f, 17.3774f, 15.48f)
                lineTo(16.2356f, 13.7361f)
                curveTo(15.8924f, 14.1107f, 15.6829f, 14.6099f, 15.6829f, 15.1579f)
                curveTo(15.6829f, 16.3206f, 16.6257f, 17.2632f, 17.7887f, 17.2632f)
                curveTo(18.9517f, 17.2632f, 19.8944f, 16.3206f, 19.8944f, 15.1579f)
                curveTo(19.8944f, 13.9952f, 18.9517f, 13.0527f, 17.7887f, 13.0527f)
                curveTo(17.5644f, 13.0527f, 17.3484f, 13.0877f, 17.1457f, 13.1526f)
                lineTo(18.2651f, 14.9064f)
                curveTo(18.4148f, 15.1409f, 18.357f, 15.4511f, 18.1331f, 15.616f)
                close()
            }
            // Same even-odd scheme: the outer contour circles (7.2597, 18.8421) at a radius of
            // about 3.158 (22.0 - 18.8421), and the second contour at radius about 2.106 (7.2597 -
            // 5.154) becomes the hole.
            path(fill = SolidColor(Color(0xFF000000)), stroke = null, strokeLineWidth = 0.0f,
                    strokeLineCap = Butt, strokeLineJoin = Miter, strokeLineMiter = 4.0f,
                    pathFillType = EvenOdd) {
                moveTo(11.2243f, 17.3891f)
                lineTo(10.4378f, 16.4957f)
                lineTo(9.8923f, 16.8024f)
                lineTo(8.3126f, 17.7894f)
                lineTo(9.1023f, 15.1579f)
                lineTo(8.4478f, 14.5035f)
                lineTo(7.919f, 15.7531f)
                curveTo(7.7064f, 15.708f, 7.4858f, 15.6842f, 7.2597f, 15.6842f)
                curveTo(5.5153f, 15.6842f, 4.1011f, 17.0981f, 4.1011f, 18.8421f)
                curveTo(4.1011f, 20.5862f, 5.5153f, 22.0f, 7.2597f, 22.0f)
                curveTo(9.0042f, 22.0f, 10.4184f, 20.5862f, 10.4184f, 18.8421f)
                curveTo(10.4184f, 18.5055f, 10.3657f, 18.1811f, 10.2681f, 17.8768f)
                lineTo(11.2243f, 17.3891f)
                close()
                // The inner contour begins and ends with short segments out to (9.3112, 18.365)
                // and (7.4971, 16.7501). This keeps the slice between them out of the hole, so it
                // stays filled from near the centre toward the upper right.
                moveTo(6.7193f, 18.5881f)
                curveTo(6.6086f, 18.8497f, 6.7194f, 19.1523f, 6.9728f, 19.2807f)
                curveTo(7.1066f, 19.3486f, 7.2552f, 19.3554f, 7.3871f, 19.3117f)
                curveTo(7.4441f, 19.305f, 7.5011f, 19.2883f, 7.5557f, 19.2604f)
                lineTo(9.3112f, 18.365f)
                curveTo(9.3468f, 18.5183f, 9.3655f, 18.678f, 9.3655f, 18.8421f)
                curveTo(9.3655f, 20.0048f, 8.4227f, 20.9474f, 7.2597f, 20.9474f)
                curveTo(6.0967f, 20.9474f, 5.154f, 20.0048f, 5.154f, 18.8421f)
                curveTo(5.154f, 17.6794f, 6.0967f, 16.7369f, 7.2597f, 16.7369f)
                curveTo(7.34f, 16.7369f, 7.4192f, 16.7413f, 7.4971f, 16.7501f)
                lineTo(6.7193f, 18.5881f)
                close()
            }
        }
        .build()
        // Returns the object just stored; later reads get this same instance from the check above.
        return _bikeBmxIcon!!
    }
