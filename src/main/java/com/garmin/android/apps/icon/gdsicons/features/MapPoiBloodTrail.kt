/*
 * Builds a 24 by 24 vector icon of three red blobs outlined in dark red, once, and exposes it as
 * an extension property on FeaturesGroup. The getter checks a file-private cache field first. Only
 * the first read runs ImageVector.Builder, adds two filled-and-stroked paths, builds the result
 * and stores it, so every later read returns that same object. The first path holds three subpaths
 * and the second holds a single outline, and both use identical paint settings.
 */
package com.garmin.android.apps.icon.gdsicons.features

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathFillType.Companion.NonZero
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.StrokeCap.Companion.Butt
import androidx.compose.ui.graphics.StrokeJoin.Companion.Miter
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.dp
import com.garmin.android.apps.icon.gdsicons.FeaturesGroup

/**
 * Cache for the built icon. It is null until the getter's first read, then holds the one
 * ImageVector every read returns, shared by all FeaturesGroup receivers because it is private and
 * top-level.
 */
private var mapPoiBloodTrailIcon: ImageVector? = null

/**
 * Getter-only extension whose receiver is never used, so every FeaturesGroup value yields the same
 * icon.
 */
public val FeaturesGroup.`MapPoiBloodTrail`: ImageVector
    get() {
        if (mapPoiBloodTrailIcon != null) {
            return mapPoiBloodTrailIcon!!
        }
        // Viewport and default size are both 24, so one path unit is one dp at the default size,
        // and drawn at 48.dp each unit becomes 2 dp. autoMirror makes Compose flip the icon
        // horizontally in right-to-left layouts.
        mapPoiBloodTrailIcon = ImageVector.Builder(
            name = "MapPoiBloodTrail",
            defaultWidth = 24.dp,
            defaultHeight = 24.dp,
            viewportWidth = 24f,
            viewportHeight = 24f,
            autoMirror = true,
        ).apply {
            // Colors are ARGB, so the leading 0xFF makes fill and stroke fully opaque. The 2-unit
            // stroke is centred on the outline, so 1 unit spills outside each shape: the rightmost
            // point at x 21.0 is stroked out to x 22.0, still inside the 24-unit viewport.
            path(
                fill = SolidColor(Color(0xFFFF0000)),
                fillAlpha = 1f,
                stroke = SolidColor(Color(0xFF550000)),
                strokeAlpha = 1f,
                strokeLineWidth = 2f,
                strokeLineCap = Butt,
                strokeLineJoin = Miter,
                strokeLineMiter = 4f,
                pathFillType = NonZero,
            ){
                // First subpath is a closed blob spanning roughly x 2.9 to 10.7 and y 9.2 to 16.8.
                // Each curveTo gives two Bézier control points and then the end point.
                moveTo(3.1912f, 13.0764f)
                curveTo(3.1912f, 13.0764f, 3.1946f, 13.0642f, 3.2052f, 13.0382f)
                curveTo(3.2169f, 13.0096f, 3.2344f, 12.9712f, 3.2598f, 12.9224f)
                curveTo(3.3111f, 12.8236f, 3.3844f, 12.7008f, 3.4813f, 12.5549f)
                curveTo(3.6755f, 12.2627f, 3.9377f, 11.9181f, 4.2409f, 11.5482f)
                curveTo(4.846f, 10.8098f, 5.5712f, 10.0229f, 6.1341f, 9.4414f)
                curveTo(6.2175f, 9.3553f, 6.2839f, 9.299f, 6.3373f, 9.2633f)
                curveTo(6.3882f, 9.2293f, 6.4138f, 9.2231f, 6.4188f, 9.2221f)
                curveTo(6.8323f, 9.1368f, 7.6009f, 9.1569f, 9.4626f, 9.3905f)
                curveTo(9.9282f, 9.4489f, 10.1837f, 9.5702f, 10.3223f, 9.6693f)
                curveTo(10.4536f, 9.7631f, 10.5258f, 9.869f, 10.5733f, 9.9883f)
                curveTo(10.6708f, 10.2328f, 10.6641f, 10.4596f, 10.6553f, 10.7566f)
                curveTo(10.6546f, 10.7795f, 10.6539f, 10.8028f, 10.6533f, 10.8265f)
                curveTo(10.5823f, 10.8806f, 10.4755f, 10.95f, 10.3271f, 11.0302f)
                curveTo(9.9235f, 11.2483f, 9.3978f, 11.4487f, 8.9752f, 11.5901f)
                curveTo(8.6135f, 11.7111f, 8.279f, 11.9279f, 8.0098f, 12.1325f)
                curveTo(7.7291f, 12.3457f, 7.4598f, 12.592f, 7.2257f, 12.8255f)
                curveTo(6.5182f, 13.5311f, 6.2299f, 14.4767f, 6.2299f, 15.3621f)
                // Straight drop at x 6.2299 from y 15.3621 to 16.8006, the only straight edge of
                // this blob.
                verticalLineTo(16.8006f)
                curveTo(5.8033f, 16.7583f, 5.2979f, 16.6902f, 4.775f, 16.5853f)
                curveTo(3.8184f, 16.3933f, 3.4146f, 15.6491f, 3.1161f, 15.0497f)
                curveTo(2.9862f, 14.7892f, 2.9113f, 14.2001f, 3.1913f, 13.0758f)
                curveTo(3.1912f, 13.0762f, 3.1912f, 13.0764f, 3.1912f, 13.0764f)
                close()
                moveTo(10.7454f, 10.7438f)
                curveTo(10.7458f, 10.7438f, 10.7429f, 10.7478f, 10.7353f, 10.7557f)
                curveTo(10.7412f, 10.7478f, 10.7449f, 10.7439f, 10.7454f, 10.7438f)
                close()
                // Third subpath is a separate closed blob spanning roughly x 12.2 to 21.1 and y
                // 14.9 to 20.7, painted with the same fill and stroke as the first.
                moveTo(12.4826f, 19.0825f)
                curveTo(12.331f, 18.8542f, 12.2017f, 18.3963f, 12.1691f, 17.8399f)
                curveTo(12.1538f, 17.5796f, 12.1622f, 17.3352f, 12.1864f, 17.1373f)
                curveTo(12.2122f, 16.9263f, 12.2481f, 16.8336f, 12.25f, 16.8289f)
                curveTo(12.25f, 16.8288f, 12.25f, 16.8287f, 12.25f, 16.8287f)
                curveTo(12.9092f, 15.5056f, 13.3547f, 15.1591f, 13.7409f, 15.0369f)
                curveTo(13.9615f, 14.9672f, 14.2574f, 14.94f, 14.7115f, 14.9832f)
                curveTo(15.1712f, 15.0269f, 15.7245f, 15.1347f, 16.4483f, 15.2904f)
                curveTo(18.339f, 15.697f, 19.3769f, 16.4151f, 19.9799f, 17.1355f)
                curveTo(20.5917f, 17.8665f, 20.8426f, 18.7026f, 20.9757f, 19.5039f)
                curveTo(21.0775f, 20.1172f, 20.8367f, 20.4558f, 20.6214f, 20.6405f)
                curveTo(20.6211f, 20.6408f, 20.6018f, 20.6583f, 20.532f, 20.6757f)
                curveTo(20.4575f, 20.6942f, 20.3519f, 20.7059f, 20.2045f, 20.7059f)
                // Flat bottom edge at y 20.7059, running left from x 20.2045 to 16.3639. With the
                // stroke, the ink reaches y 21.7.
                horizontalLineTo(16.3639f)
                curveTo(16.364f, 20.7059f, 16.3624f, 20.7059f, 16.359f, 20.7057f)
                lineTo(16.3447f, 20.7049f)
                curveTo(16.3322f, 20.704f, 16.3152f, 20.7025f, 16.2935f, 20.6998f)
                curveTo(16.2495f, 20.6944f, 16.193f, 20.6854f, 16.1235f, 20.6719f)
                curveTo(15.984f, 20.6446f, 15.811f, 20.6024f, 15.6116f, 20.5455f)
                curveTo(15.2128f, 20.4318f, 14.7412f, 20.2686f, 14.2748f, 20.0779f)
                curveTo(13.8061f, 19.8863f, 13.3644f, 19.6757f, 13.0176f, 19.4716f)
                curveTo(12.8443f, 19.3697f, 12.7082f, 19.2772f, 12.6093f, 19.1982f)
                curveTo(12.5241f, 19.1301f, 12.4898f, 19.0904f, 12.483f, 19.0825f)
                curveTo(12.4813f, 19.0806f, 12.4813f, 19.0805f, 12.4826f, 19.0825f)
                close()
            }
            // Repeats the first path's paint but is a separate draw, so its outline is stroked on
            // its own rather than merged with the first path's blobs.
            path(
                fill = SolidColor(Color(0xFFFF0000)),
                fillAlpha = 1f,
                stroke = SolidColor(Color(0xFF550000)),
                strokeAlpha = 1f,
                strokeLineWidth = 2f,
                strokeLineCap = Butt,
                strokeLineJoin = Miter,
                strokeLineMiter = 4f,
                pathFillType = NonZero,
            ){
                // Single closed blob in the upper right, roughly x 10.8 to 21.0 and y 3.3 to 10.5,
                // mixing straight segments and curves.
                moveTo(11.4195f, 4.1885f)
                lineTo(11.7913f, 3.886f)
                curveTo(12.2619f, 3.5031f, 12.85f, 3.2941f, 13.4566f, 3.2941f)
                horizontalLineTo(14.7658f)
                curveTo(15.2914f, 3.2941f, 15.7676f, 3.604f, 15.9804f, 4.0846f)
                lineTo(16.0533f, 4.2491f)
                curveTo(16.5997f, 5.4826f, 17.8845f, 6.2178f, 19.2248f, 6.0638f)
                curveTo(19.5896f, 6.0219f, 19.9508f, 6.1676f, 20.1845f, 6.4508f)
                lineTo(20.5262f, 6.8648f)
                curveTo(20.8325f, 7.236f, 21.0f, 7.7023f, 21.0f, 8.1836f)
                verticalLineTo(8.6959f)
                curveTo(21.0f, 9.2238f, 20.7528f, 9.7211f, 20.3321f, 10.0398f)
                curveTo(19.8823f, 10.3805f, 19.2919f, 10.4736f, 18.7591f, 10.2878f)
                lineTo(18.3315f, 10.1388f)
                curveTo(17.8825f, 9.9822f, 17.4867f, 9.7023f, 17.1894f, 9.3312f)
                lineTo(16.5306f, 8.5087f)
                curveTo(15.6642f, 7.4271f, 14.3535f, 6.7976f, 12.9678f, 6.7976f)
                horizontalLineTo(12.8016f)
                curveTo(12.53f, 6.7976f, 12.2618f, 6.7371f, 12.0165f, 6.6205f)
                lineTo(11.6932f, 6.4667f)
                lineTo(11.2973f, 7.2993f)
                lineTo(11.6932f, 6.4667f)
                curveTo(11.143f, 6.2052f, 10.8346f, 5.609f, 10.9389f, 5.0088f)
                curveTo(10.9949f, 4.6863f, 11.1656f, 4.395f, 11.4195f, 4.1885f)
                close()
            }
        }.build()

        // The field was assigned just above and is never set back to null, so the assertion holds.
        return mapPoiBloodTrailIcon!!
    }
