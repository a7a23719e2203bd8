/*
 * Builds the MapPoiCoastGuard icon as a Compose ImageVector on first use and returns that same
 * instance on later calls. The getter checks a file-level cache. On a miss it runs the Builder
 * with five filled paths, stores the built vector, then returns it. Paths are drawn in the order
 * they are added, so later paths paint over earlier ones where they overlap.
 */
package com.garmin.android.apps.icon.gdsicons.features

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.ImageVector.Builder
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.dp
import com.garmin.android.apps.icon.gdsicons.FeaturesGroup

/**
 * Holds the built vector once the getter has run; null means nothing has been built yet. Because
 * it is file-level, every call shares it, whichever FeaturesGroup receiver is used.
 */
private var mapPoiCoastGuard: ImageVector? = null

/**
 * Returns the cached vector if there is one; otherwise it builds, stores and returns it, so later
 * calls skip processing the path data again.
 */
public fun FeaturesGroup.getMapPoiCoastGuard(): ImageVector {
    if (mapPoiCoastGuard != null) {
        return mapPoiCoastGuard!!
    }
    // The two dp values set the default drawn size and the two floats set the viewport, so path
    // coordinates live in a 0 to 24 space. With both at 24, one unit maps to 1dp: the point
    // (18.359, 9.2787) lands about 18.4dp right of and 9.3dp below the top-left corner.
    mapPoiCoastGuard = Builder("MapPoiCoastGuard", 24.0.dp, 24.0.dp, 24.0f, 24.0f).apply {
        // First filled shape. Its corner points match the inner contour of the next path to within
        // about 0.0002 units, so it fills the area that path leaves open.
        path(fill = SolidColor(Color(0xFFFFAA00))) {
            moveTo(18.359f, 9.2787f)
            curveTo(17.9849f, 9.7774f, 15.6158f, 12.6453f, 12.3738f, 12.6453f)
            curveTo(11.3843f, 12.6642f, 10.4009f, 12.4866f, 9.4806f, 12.1227f)
            curveTo(8.5603f, 11.7588f, 7.7212f, 11.216f, 7.0121f, 10.5256f)
            // Straight edge from the curve's end (7.0121, 10.5256) up to (5.5159, 3.5429). Each
            // curveTo takes two control points and then the end point, all in absolute
            // coordinates.
            lineTo(5.5159f, 3.5429f)
            curveTo(7.6357f, 4.6838f, 9.9728f, 5.3636f, 12.3738f, 5.538f)
            curveTo(14.3576f, 5.529f, 16.2841f, 4.8723f, 17.8602f, 3.6676f)
            lineTo(18.359f, 9.2787f)
            close()
        }
        // Forms an outline ring from two contours traced in opposite directions. With the default
        // nonzero fill, the region inside the inner contour winds to zero and stays unfilled, so
        // the previous shape shows through it.
        path(fill = SolidColor(Color(0xFFAA5500))) {
            moveTo(12.374f, 13.5182f)
            curveTo(11.2272f, 13.5465f, 10.0878f, 13.3273f, 9.0335f, 12.8754f)
            curveTo(7.9791f, 12.4235f, 7.0346f, 11.7497f, 6.2642f, 10.8997f)
            lineTo(4.5185f, 2.4208f)
            curveTo(4.4966f, 2.3829f, 4.4851f, 2.3398f, 4.4851f, 2.2961f)
            curveTo(4.4851f, 2.2523f, 4.4966f, 2.2093f, 4.5185f, 2.1714f)
            // horizontalLineTo keeps the current y of 2.1714 and moves x to 4.7679, giving a short
            // flat edge.
            horizontalLineTo(4.7679f)
            curveTo(7.1312f, 3.5386f, 9.7752f, 4.3488f, 12.4987f, 4.5405f)
            curveTo(14.6439f, 4.5165f, 16.6976f, 3.6683f, 18.2344f, 2.1714f)
            lineTo(18.4838f, 2.4208f)
            lineTo(18.9826f, 9.4034f)
            curveTo(18.8579f, 9.5281f, 16.3641f, 13.5182f, 12.374f, 13.5182f)
            close()
            // The inner contour runs bottom, right, top, left, while the outer contour ran bottom,
            // left, top, right; this reversed winding makes the hole.
            moveTo(12.374f, 12.6454f)
            curveTo(15.616f, 12.6454f, 17.9851f, 9.7775f, 18.3591f, 9.2787f)
            lineTo(17.8604f, 3.6677f)
            curveTo(16.2843f, 4.8723f, 14.3577f, 5.5291f, 12.374f, 5.538f)
            curveTo(9.973f, 5.3637f, 7.6359f, 4.6838f, 5.516f, 3.543f)
            lineTo(7.0123f, 10.5256f)
            curveTo(7.7214f, 11.216f, 8.5604f, 11.7589f, 9.4808f, 12.1227f)
            curveTo(10.4011f, 12.4866f, 11.3845f, 12.6642f, 12.374f, 12.6454f)
            close()
        }
        // Thin slanted shape running from near (4.8, 2.4) down to about (7.1, 20.6). The paired
        // curves at each end round off its top and bottom.
        path(fill = SolidColor(Color(0xFF000000))) {
            moveTo(4.768f, 2.4208f)
            curveTo(4.6433f, 2.0468f, 4.0198f, 1.9221f, 3.2717f, 2.0468f)
            curveTo(2.5235f, 2.1714f, 2.0248f, 2.6702f, 2.0248f, 2.9196f)
            lineTo(6.6383f, 20.3762f)
            curveTo(6.6383f, 20.3762f, 6.6383f, 20.6256f, 7.1371f, 20.6256f)
            curveTo(7.6358f, 20.6256f, 7.7605f, 20.3762f, 7.7605f, 20.3762f)
            lineTo(4.768f, 2.4208f)
            close()
        }
        // Single closed outline. The flat runs use verticalLineTo and horizontalLineTo, so only
        // one coordinate changes; for example, verticalLineTo(17.5084) keeps x at 9.5062.
        path(fill = SolidColor(Color(0xFF000000))) {
            moveTo(15.2419f, 19.3787f)
            curveTo(15.2623f, 19.7263f, 15.2059f, 20.0741f, 15.0766f, 20.3974f)
            curveTo(14.9473f, 20.7206f, 14.7483f, 21.0114f, 14.4938f, 21.2491f)
            curveTo(13.8926f, 21.7197f, 13.1343f, 21.9427f, 12.3741f, 21.8725f)
            curveTo(11.6135f, 21.8725f, 10.884f, 21.5704f, 10.3462f, 21.0325f)
            curveTo(9.8083f, 20.4947f, 9.5062f, 19.7653f, 9.5062f, 19.0046f)
            verticalLineTo(17.5084f)
            curveTo(9.4706f, 16.7314f, 9.739f, 15.9711f, 10.2543f, 15.3886f)
            curveTo(10.5238f, 15.0989f, 10.8528f, 14.8708f, 11.2187f, 14.7202f)
            curveTo(11.5845f, 14.5695f, 11.9787f, 14.4998f, 12.3741f, 14.5158f)
            curveTo(13.1318f, 14.469f, 13.882f, 14.6896f, 14.4938f, 15.1392f)
            curveTo(14.7556f, 15.3712f, 14.9596f, 15.661f, 15.0895f, 15.9858f)
            curveTo(15.2194f, 16.3105f, 15.2716f, 16.6611f, 15.2419f, 17.0096f)
            // Steps left from x 15.2419 to 13.621 while staying at y 17.0096.
            horizontalLineTo(13.621f)
            curveTo(13.6703f, 16.6573f, 13.5809f, 16.2997f, 13.3716f, 16.0121f)
            curveTo(13.2326f, 15.902f, 13.0717f, 15.8228f, 12.8997f, 15.7798f)
            curveTo(12.7277f, 15.7368f, 12.5485f, 15.731f, 12.3741f, 15.7627f)
            curveTo(12.1974f, 15.7611f, 12.0236f, 15.8065f, 11.8702f, 15.8941f)
            curveTo(11.7169f, 15.9817f, 11.5895f, 16.1085f, 11.5012f, 16.2615f)
            curveTo(11.2925f, 16.6418f, 11.2054f, 17.077f, 11.2519f, 17.5084f)
            verticalLineTo(19.0046f)
            curveTo(11.2336f, 19.4504f, 11.3653f, 19.8894f, 11.6259f, 20.2515f)
            curveTo(11.7343f, 20.4144f, 11.8834f, 20.5461f, 12.0583f, 20.6336f)
            curveTo(12.2333f, 20.7211f, 12.4281f, 20.7613f, 12.6234f, 20.7503f)
            curveTo(12.7783f, 20.7718f, 12.9359f, 20.7608f, 13.0862f, 20.7178f)
            curveTo(13.2365f, 20.6749f, 13.3762f, 20.601f, 13.4963f, 20.5009f)
            curveTo(13.6946f, 20.2083f, 13.783f, 19.8549f, 13.7457f, 19.5034f)
            // Ends exactly at the starting point (15.2419, 19.3787), so close() adds only a
            // zero-length closing segment.
            lineTo(15.2419f, 19.3787f)
            close()
        }
        // Another closed outline, spanning x from about 15.99 to 21.98 and y from about 14.5 to
        // 22.0.
        path(fill = SolidColor(Color(0xFF000000))) {
            moveTo(20.853f, 21.6231f)
            lineTo(21.9752f, 20.875f)
            verticalLineTo(18.2565f)
            horizontalLineTo(18.9826f)
            verticalLineTo(19.3787f)
            horizontalLineTo(20.2295f)
            verticalLineTo(20.6256f)
            lineTo(19.8555f, 20.875f)
            horizontalLineTo(19.1073f)
            curveTo(18.9138f, 20.875f, 18.7228f, 20.8299f, 18.5497f, 20.7434f)
            curveTo(18.3766f, 20.6568f, 18.226f, 20.5311f, 18.1098f, 20.3762f)
            curveTo(17.8492f, 20.0141f, 17.7175f, 19.5751f, 17.7357f, 19.1293f)
            verticalLineTo(17.633f)
            curveTo(17.7071f, 17.186f, 17.8398f, 16.7436f, 18.1098f, 16.3861f)
            curveTo(18.2182f, 16.2233f, 18.3673f, 16.0916f, 18.5422f, 16.0041f)
            curveTo(18.7172f, 15.9166f, 18.912f, 15.8764f, 19.1073f, 15.8874f)
            lineTo(19.9802f, 16.1368f)
            curveTo(20.0704f, 16.238f, 20.1391f, 16.3565f, 20.1819f, 16.4851f)
            curveTo(20.2248f, 16.6138f, 20.241f, 16.7498f, 20.2295f, 16.8849f)
            horizontalLineTo(21.8505f)
            curveTo(21.8702f, 16.5558f, 21.8128f, 16.2266f, 21.6829f, 15.9236f)
            curveTo(21.553f, 15.6206f, 21.3542f, 15.352f, 21.1024f, 15.1392f)
            curveTo(20.4956f, 14.6796f, 19.7416f, 14.4578f, 18.9826f, 14.5158f)
            curveTo(18.5883f, 14.5077f, 18.1965f, 14.581f, 17.8318f, 14.7312f)
            curveTo(17.467f, 14.8814f, 17.1372f, 15.1052f, 16.8629f, 15.3886f)
            curveTo(16.5853f, 15.6672f, 16.3652f, 15.9979f, 16.2155f, 16.3616f)
            curveTo(16.0657f, 16.7253f, 15.9891f, 17.115f, 15.9901f, 17.5084f)
            verticalLineTo(19.0046f)
            curveTo(15.982f, 19.399f, 16.0553f, 19.7908f, 16.2055f, 20.1555f)
            curveTo(16.3557f, 20.5202f, 16.5795f, 20.8501f, 16.8629f, 21.1244f)
            curveTo(17.1562f, 21.4174f, 17.5071f, 21.6463f, 17.8935f, 21.7965f)
            curveTo(18.2798f, 21.9468f, 18.6932f, 22.0151f, 19.1073f, 21.9972f)
            curveTo(19.7092f, 21.9978f, 20.3043f, 21.8703f, 20.853f, 21.6231f)
            close()
        }
    }.build()
    // The assignment above has just run, so the non-null assertion holds here.
    return mapPoiCoastGuard!!
}
