/*
 * Exposes a vector icon as the FeaturesGroup.Vomiting extension property, built lazily and cached.
 * The getter turns one NonZero-filled path into an ImageVector on first read and stores it in
 * vomitingCache. Later reads skip the builder and return the stored instance. The path holds one
 * large outline followed by seven small, separate outlines, each started by its own moveTo.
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
 * 24 dp "WhSymptomsVomiting" icon, built on first access and cached.
 */
public val FeaturesGroup.Vomiting: ImageVector
    get() {
        // A non-null cache means the icon has been built, so the stored vector is returned
        // unchanged.
        if (vomitingCache != null) {
            return vomitingCache!!
        }
        
        // At the default 24 dp, one viewport unit equals one dp; at 36 dp, each unit becomes 1.5
        // dp. autoMirror = true flips the drawing horizontally in right-to-left layouts.
        vomitingCache = ImageVector.Builder(
            name = "WhSymptomsVomiting",
            defaultWidth = 24.0.dp,
            defaultHeight = 24.0.dp,
            viewportWidth = 24.0f,
            viewportHeight = 24.0f,
            autoMirror = true
        ).apply {
            // The single solid fill covers every outline. With NonZero winding, each separate
            // outline is filled on its own regardless of its direction.
            path(
                fill = SolidColor(Color(4278190080)),
                fillAlpha = 1.0f,
                strokeAlpha = 1.0f,
                strokeLineCap = StrokeCap.Butt,
                strokeLineJoin = StrokeJoin.Miter,
                strokeLineMiter = 4.0f,
                pathFillType = PathFillType.NonZero
            ) {
                // The large outline starts here. All coordinates are absolute, and curveTo takes
                // two control points and then an end point.
                moveTo(20.9388f, 16.1838f)
                curveTo(19.817f, 17.5032f, 18.3893f, 18.5527f, 16.7678f, 19.2224f)
                curveTo(15.9622f, 19.5523f, 15.126f, 19.7822f, 14.2591f, 19.9221f)
                horizontalLineTo(14.2082f)
                curveTo(14.1266f, 19.9221f, 14.045f, 19.8921f, 13.9838f, 19.8322f)
                curveTo(13.9124f, 19.7622f, 13.8818f, 19.6622f, 13.9022f, 19.5623f)
                lineTo(14.1776f, 18.2528f)
                curveTo(14.2591f, 17.903f, 14.1878f, 17.5332f, 13.994f, 17.2333f)
                curveTo(13.7085f, 16.8335f, 13.4025f, 16.4436f, 13.066f, 16.0738f)
                curveTo(12.8824f, 15.8339f, 12.6377f, 15.644f, 12.3623f, 15.524f)
                curveTo(11.4445f, 15.664f, 10.5471f, 15.9339f, 9.7109f, 16.3237f)
                curveTo(9.5579f, 16.3837f, 9.3743f, 16.3237f, 9.3029f, 16.1638f)
                lineTo(9.0582f, 15.594f)
                curveTo(8.793f, 15.0043f, 8.3341f, 14.5145f, 7.7631f, 14.1846f)
                curveTo(7.6917f, 14.1446f, 7.6407f, 14.0847f, 7.6203f, 14.0047f)
                lineTo(7.4163f, 13.265f)
                lineTo(6.5393f, 12.9452f)
                curveTo(6.4475f, 12.9152f, 6.3863f, 12.8552f, 6.3557f, 12.7653f)
                curveTo(6.3149f, 12.6853f, 6.3149f, 12.5953f, 6.3557f, 12.5154f)
                curveTo(6.6821f, 11.9256f, 6.8962f, 11.2959f, 6.9982f, 10.6362f)
                curveTo(6.6209f, 10.0664f, 6.2945f, 9.4667f, 6.0192f, 8.847f)
                curveTo(5.3359f, 7.2877f, 6.3965f, 4.169f, 10.1188f, 2.6397f)
                curveTo(10.8938f, 2.2998f, 11.7199f, 2.0899f, 12.5663f, 2.0f)
                curveTo(12.6887f, 1.99f, 15.9724f, 1.6701f, 17.91f, 6.0182f)
                curveTo(17.91f, 6.0682f, 17.91f, 6.1082f, 17.91f, 6.1582f)
                curveTo(17.9508f, 6.2781f, 17.961f, 6.398f, 17.961f, 6.518f)
                curveTo(17.9814f, 6.8079f, 17.9712f, 7.1077f, 17.9202f, 7.3976f)
                curveTo(17.6959f, 9.1568f, 17.3491f, 10.9061f, 16.9004f, 12.6253f)
                curveTo(16.7984f, 12.9452f, 16.9004f, 13.285f, 17.1554f, 13.5049f)
                curveTo(17.5327f, 13.8248f, 17.9508f, 14.1047f, 18.3995f, 14.3246f)
                curveTo(18.6239f, 14.4345f, 18.838f, 14.5445f, 19.042f, 14.6544f)
                curveTo(19.5315f, 14.8943f, 20.0108f, 15.1542f, 20.4697f, 15.4541f)
                curveTo(20.6125f, 15.544f, 20.745f, 15.654f, 20.8776f, 15.7639f)
                curveTo(21.0204f, 15.8639f, 21.0408f, 16.0538f, 20.9388f, 16.1938f)
                // The curve above ends at (20.9388, 16.1938), and this step moves back to the
                // start y of 16.1838 so the outline meets its origin.
                verticalLineTo(16.1838f)
                // A new outline starts here without a close() call; the fill still treats the
                // previous outline as a closed region.
                moveTo(5.0504f, 16.0238f)
                curveTo(4.7139f, 16.3437f, 4.3569f, 16.7035f, 4.0f, 17.1034f)
                lineTo(4.7954f, 17.7331f)
                curveTo(5.1218f, 17.3732f, 5.4583f, 17.0334f, 5.7642f, 16.7435f)
                lineTo(5.0402f, 16.0338f)
                // lineTo brings the outline from (5.0402, 16.0338) back to its start at (5.0504,
                // 16.0238).
                lineTo(5.0504f, 16.0238f)
                moveTo(5.6419f, 15.4741f)
                lineTo(6.3659f, 16.1838f)
                curveTo(6.9778f, 15.644f, 7.4163f, 15.3041f, 7.4265f, 15.3041f)
                lineTo(6.8044f, 14.5145f)
                curveTo(6.8044f, 14.5145f, 6.2843f, 14.9043f, 5.6419f, 15.4841f)
                // The curve ends at (5.6419, 15.4841), and verticalLineTo returns to the outline's
                // start at (5.6419, 15.4741).
                verticalLineTo(15.4741f)
                // Each remaining small outline uses a lineTo and a curveTo pair that ends on its
                // own start point. For example, this one begins at (7.7121, 21.9112) and its curve
                // returns there.
                moveTo(7.7121f, 21.9112f)
                lineTo(8.7318f, 21.9912f)
                curveTo(8.793f, 21.5114f, 8.8746f, 21.0516f, 8.9664f, 20.6318f)
                lineTo(7.9568f, 20.4419f)
                curveTo(7.865f, 20.8917f, 7.7733f, 21.3915f, 7.7121f, 21.9112f)
                moveTo(8.1302f, 19.6622f)
                lineTo(9.1398f, 19.8521f)
                curveTo(9.3335f, 19.0625f, 9.4967f, 18.5527f, 9.5069f, 18.5427f)
                lineTo(8.5381f, 18.2329f)
                curveTo(8.5177f, 18.2828f, 8.3341f, 18.8426f, 8.1302f, 19.6722f)
                // The curve stops at (8.1302, 19.6722), and this steps back to the start at
                // (8.1302, 19.6622).
                verticalLineTo(19.6622f)
                moveTo(6.0396f, 18.8826f)
                lineTo(6.988f, 19.2624f)
                curveTo(7.2022f, 18.8226f, 7.4163f, 18.4128f, 7.6305f, 18.0429f)
                lineTo(6.733f, 17.5632f)
                curveTo(6.4985f, 17.963f, 6.2639f, 18.4128f, 6.0396f, 18.8826f)
                moveTo(8.8032f, 16.2037f)
                lineTo(7.9772f, 15.614f)
                curveTo(7.9772f, 15.614f, 7.5897f, 16.1338f, 7.141f, 16.8635f)
                lineTo(8.0384f, 17.3432f)
                curveTo(8.4667f, 16.6536f, 8.793f, 16.2137f, 8.8032f, 16.2037f)
                moveTo(5.2034f, 20.9916f)
                lineTo(6.1824f, 21.2715f)
                curveTo(6.3149f, 20.8417f, 6.4679f, 20.4119f, 6.6515f, 19.9921f)
                lineTo(5.7031f, 19.6123f)
                curveTo(5.5195f, 20.0621f, 5.3461f, 20.5219f, 5.2034f, 20.9916f)
                // close() applies only to the last outline. Its final curve already ends at the
                // start, (5.2034, 20.9916), so no extra segment appears.
                close()
            }
        }.build()
        
        // The vector is non-null here, because either the early return was taken or it was
        // assigned just above.
        return vomitingCache!!
    }

/**
 * It starts as null and is set once by the getter, which is the only code that reads or writes it.
 */
private var vomitingCache: ImageVector? = null
