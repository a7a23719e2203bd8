/*
 * Builds and caches a 24 dp icon from two filled black paths, read through an extension property
 * on FeaturesGroup. The getter returns the file-private ImageVector if one is stored; otherwise it
 * runs the Builder, adds a seven-point polygon and then a large curved outline, builds, stores and
 * returns the result. The large outline has a stepped notch that runs one unit outside the
 * polygon's lower-left edges and parallel to its right edge, so a change to either path's geometry
 * needs the matching change in the other to keep the gap.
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

val FeaturesGroup.WhPhysicalSymptoms: ImageVector
    get() {
        // A non-null field means the image was already built, so the same instance is handed back.
        if (_whPhysicalSymptoms != null) {
            return _whPhysicalSymptoms!!
        }
        // A 24-unit viewport drawn at 24 dp gives one unit per dp; autoMirror = true makes Compose
        // flip the drawing in right-to-left layouts.
        _whPhysicalSymptoms = Builder(name = "WhPhysicalSymptoms", defaultWidth = 24.0.dp,
                defaultHeight = 24.0.dp, viewportWidth = 24.0f, viewportHeight = 24.0f,
                autoMirror = true).apply {
            // Polygon traced from (15, 7.5): down to (15, 11), diagonally up to (18.5, 5.5), left
            // to (15, 5.5), up to (15, 2), diagonally down to (11.5, 7.5), then right back to the
            // start.
            path(fill = SolidColor(Color(0xFF000000)), stroke = null, strokeLineWidth = 0.0f,
                    strokeLineCap = Butt, strokeLineJoin = Miter, strokeLineMiter = 4.0f,
                    pathFillType = NonZero) {
                moveTo(15.0f, 7.5f)
                verticalLineTo(11.0f)
                lineTo(18.5f, 5.5f)
                horizontalLineTo(15.0f)
                verticalLineTo(2.0f)
                lineTo(11.5f, 7.5f)
                horizontalLineTo(15.0f)
                close()
            }
            // Second contour: a large outline whose corners are rounded by runs of short cubic
            // curves, starting and ending at (18.05, 8.07).
            path(fill = SolidColor(Color(0xFF000000)), stroke = null, strokeLineWidth = 0.0f,
                    strokeLineCap = Butt, strokeLineJoin = Miter, strokeLineMiter = 4.0f,
                    pathFillType = NonZero) {
                moveTo(18.05f, 8.07f)
                curveTo(18.118f, 8.3762f, 18.1631f, 8.6871f, 18.185f, 9.0f)
                curveTo(18.3279f, 9.7819f, 18.3279f, 10.5832f, 18.185f, 11.365f)
                curveTo(17.2825f, 12.9278f, 16.2804f, 14.4309f, 15.185f, 15.865f)
                curveTo(15.0761f, 15.9902f, 15.0063f, 16.1445f, 14.9841f, 16.3088f)
                curveTo(14.9619f, 16.4732f, 14.9883f, 16.6404f, 15.06f, 16.79f)
                curveTo(15.2813f, 17.2356f, 15.5494f, 17.6563f, 15.86f, 18.045f)
                lineTo(16.295f, 18.59f)
                curveTo(16.6573f, 19.002f, 16.9914f, 19.438f, 17.295f, 19.895f)
                curveTo(17.3861f, 20.0405f, 17.4695f, 20.1907f, 17.545f, 20.345f)
                curveTo(17.5639f, 20.3803f, 17.5756f, 20.4191f, 17.5793f, 20.4591f)
                curveTo(17.583f, 20.499f, 17.5787f, 20.5392f, 17.5665f, 20.5775f)
                curveTo(17.5544f, 20.6157f, 17.5348f, 20.6511f, 17.5087f, 20.6816f)
                curveTo(17.4827f, 20.7121f, 17.4508f, 20.737f, 17.415f, 20.755f)
                // This long curve forms the bottom edge, running from about (17.4, 20.8) left to
                // (9.88, 21.685) before the short curves turn the corner upward.
                curveTo(15.1054f, 21.9884f, 12.4201f, 22.3198f, 9.88f, 21.685f)
                curveTo(9.8326f, 21.6721f, 9.7888f, 21.6488f, 9.7516f, 21.6168f)
                curveTo(9.7144f, 21.5848f, 9.6848f, 21.5449f, 9.665f, 21.5f)
                curveTo(9.6475f, 21.4534f, 9.6411f, 21.4034f, 9.6463f, 21.354f)
                curveTo(9.6515f, 21.3045f, 9.6681f, 21.2569f, 9.695f, 21.215f)
                lineTo(10.435f, 20.095f)
                curveTo(10.5371f, 19.9405f, 10.6078f, 19.7673f, 10.6429f, 19.5854f)
                curveTo(10.6781f, 19.4035f, 10.6771f, 19.2165f, 10.64f, 19.035f)
                curveTo(10.5387f, 18.5433f, 10.4101f, 18.0575f, 10.255f, 17.58f)
                curveTo(10.1856f, 17.2888f, 10.0427f, 17.0202f, 9.84f, 16.8f)
                curveTo(9.61f, 16.64f, 8.255f, 16.52f, 7.11f, 16.52f)
                curveTo(7.0286f, 16.5187f, 6.951f, 16.4855f, 6.894f, 16.4275f)
                curveTo(6.8369f, 16.3695f, 6.805f, 16.2914f, 6.805f, 16.21f)
                verticalLineTo(15.58f)
                curveTo(6.8027f, 14.9267f, 6.5965f, 14.2904f, 6.215f, 13.76f)
                curveTo(6.1913f, 13.728f, 6.1743f, 13.6917f, 6.1649f, 13.653f)
                curveTo(6.1554f, 13.6144f, 6.1537f, 13.5743f, 6.16f, 13.535f)
                lineTo(6.275f, 12.76f)
                lineTo(5.595f, 12.12f)
                curveTo(5.5631f, 12.089f, 5.5381f, 12.0516f, 5.5217f, 12.0102f)
                curveTo(5.5054f, 11.9688f, 5.4979f, 11.9245f, 5.5f, 11.88f)
                curveTo(5.5022f, 11.8358f, 5.5135f, 11.7925f, 5.5333f, 11.753f)
                curveTo(5.5531f, 11.7134f, 5.5809f, 11.6783f, 5.615f, 11.65f)
                curveTo(6.1664f, 11.2311f, 6.6359f, 10.7141f, 7.0f, 10.125f)
                curveTo(6.8743f, 9.4454f, 6.8091f, 8.7561f, 6.805f, 8.065f)
                curveTo(6.805f, 6.5f, 8.855f, 3.84f, 12.5f, 4.075f)
                lineTo(10.655f, 6.965f)
                // The notch: the rounded corner ends at (11.5, 8.5), one unit below the polygon's
                // vertex (11.5, 7.5); the edge then runs along y = 8.5 and down x = 14, one unit
                // outside the polygon's y = 7.5 and x = 15 edges.
                curveTo(10.5592f, 7.1163f, 10.5058f, 7.2904f, 10.5003f, 7.4694f)
                curveTo(10.4948f, 7.6483f, 10.5374f, 7.8254f, 10.6238f, 7.9823f)
                curveTo(10.7101f, 8.1391f, 10.837f, 8.2699f, 10.9911f, 8.3609f)
                curveTo(11.1452f, 8.452f, 11.3209f, 8.5f, 11.5f, 8.5f)
                horizontalLineTo(14.0f)
                verticalLineTo(11.695f)
                curveTo(14.0015f, 11.8668f, 14.0583f, 12.0335f, 14.1619f, 12.1705f)
                curveTo(14.2655f, 12.3075f, 14.4105f, 12.4075f, 14.5753f, 12.4557f)
                curveTo(14.7402f, 12.504f, 14.9162f, 12.4978f, 15.0773f, 12.4383f)
                curveTo(15.2384f, 12.3787f, 15.3761f, 12.2689f, 15.47f, 12.125f)
                // This closing segment goes 2.58 across and 4.055 up, a slope of about 1.57,
                // matching the polygon's edge from (15, 11) to (18.5, 5.5) at 3.5 across by 5.5,
                // so the gap between them stays even.
                lineTo(18.05f, 8.07f)
                close()
            }
        }
        .build()
        return _whPhysicalSymptoms!!
    }

/**
 * File-private cache, null until the getter's first build.
 */
private var _whPhysicalSymptoms: ImageVector? = null
