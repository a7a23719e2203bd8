/*
 * Lazily builds a 24 by 24 vector icon as an extension property on FeaturesGroup, using the same
 * check, build, store and return steps as MapPoiWrecker. The getter returns the file-private
 * cached ImageVector when present. Otherwise it builds one from a single filled path, caches it
 * and returns it. The path has one moveTo and one close, so with NonZero fill and no second
 * subpath the shape has no holes.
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

// Built once on first access, then reused.
private var mapPoiZooImage: ImageVector? = null

/**
 * The receiver is unused, so every FeaturesGroup instance reads the same cached image.
 */
val FeaturesGroup.MapPoiZoo: ImageVector
        get() {
                // Skips the build once the cache is set; nothing here clears it, so after the
                // first completed build this branch always returns.
                if (mapPoiZooImage != null) {
                        return mapPoiZooImage!!
                }
                // The viewport matches the 24.dp default size, so one path unit is one dp at that
                // size, and autoMirror = true lets Compose flip the image horizontally in
                // right-to-left layouts.
                mapPoiZooImage = ImageVector.Builder(
                        name = "MapPoiZoo",
                        defaultWidth = 24.dp,
                        defaultHeight = 24.dp,
                        viewportWidth = 24f,
                        viewportHeight = 24f,
                        autoMirror = true
                ).apply {
                        // Only the black fill is drawn; the stroke width, cap, join and miter
                        // settings have no effect while stroke is null.
                        path(
                                fill = SolidColor(Color(0xFF000000)),
                                stroke = null,
                                strokeLineWidth = 0f,
                                strokeLineCap = StrokeCap.Butt,
                                strokeLineJoin = StrokeJoin.Miter,
                                strokeLineMiter = 4f,
                                pathFillType = PathFillType.NonZero
                        ) {
                                // The outline starts near the top at (13.4791, 5.4494) and goes
                                // clockwise on screen. It reaches its top at (21.2149, 4.7008),
                                // its right side near x 22.01, its bottom at y 19.2992 and its
                                // leftmost point at (2.0, 18.4258).
                                moveTo(13.4791f, 5.4494f)
                                lineTo(15.4754f, 6.1981f)
                                verticalLineTo(6.4476f)
                                horizontalLineTo(17.2222f)
                                lineTo(17.9709f, 7.1962f)
                                verticalLineTo(7.4458f)
                                lineTo(18.3452f, 8.8183f)
                                curveTo(18.3596f, 8.8849f, 18.3876f, 8.9479f, 18.4273f, 9.0033f)
                                curveTo(18.467f, 9.0587f, 18.5177f, 9.1053f, 18.5761f, 9.1404f)
                                curveTo(18.6346f, 9.1755f, 18.6996f, 9.1982f, 18.7672f, 9.2072f)
                                curveTo(18.8348f, 9.2162f, 18.9035f, 9.2112f, 18.969f, 9.1926f)
                                horizontalLineTo(19.9672f)
                                lineTo(20.3415f, 8.8183f)
                                lineTo(21.0902f, 7.0715f)
                                curveTo(21.134f, 6.9956f, 21.157f, 6.9095f, 21.157f, 6.8219f)
                                curveTo(21.157f, 6.7343f, 21.134f, 6.6483f, 21.0902f, 6.5724f)
                                lineTo(20.4663f, 5.5742f)
                                verticalLineTo(5.0751f)
                                lineTo(21.2149f, 4.7008f)
                                lineTo(21.9636f, 6.5724f)
                                // Rounds the outline's rightmost corner: both ends sit at x
                                // 21.9636 while both control points sit at x 22.0121.
                                curveTo(22.0121f, 6.6924f, 22.0121f, 6.8267f, 21.9636f, 6.9467f)
                                lineTo(21.0902f, 9.5669f)
                                lineTo(20.7159f, 9.9412f)
                                lineTo(18.2917f, 10.679f)
                                // These curves leave (18.2917, 10.679) and reach (21.4645,
                                // 11.9376). The next curve's control points pull back left to end
                                // at (16.9572, 10.8146), so the outline forms a narrow pointed
                                // spur to the right before continuing left.
                                curveTo(18.5713f, 11.0321f, 18.9198f, 11.3286f, 19.3191f, 11.5489f)
                                curveTo(19.9725f, 11.9094f, 20.7261f, 12.0459f, 21.4645f, 11.9376f)
                                curveTo(18.9553f, 13.4203f, 17.0717f, 11.7753f, 16.9572f, 10.8146f)
                                horizontalLineTo(15.725f)
                                curveTo(15.6594f, 10.7961f, 15.5907f, 10.7911f, 15.5231f, 10.8001f)
                                curveTo(15.4555f, 10.809f, 15.3905f, 10.8318f, 15.3321f, 10.8668f)
                                curveTo(15.2736f, 10.9019f, 15.223f, 10.9486f, 15.1832f, 11.004f)
                                curveTo(15.1435f, 11.0594f, 15.1156f, 11.1223f, 15.1011f, 11.189f)
                                verticalLineTo(11.6881f)
                                horizontalLineTo(14.9763f)
                                lineTo(14.1029f, 12.5615f)
                                // The second control point equals the end point (16.5984,
                                // 18.9249), so the edge bends down from (14.1029, 12.5615) onto
                                // the lower boundary.
                                curveTo(14.2277f, 14.0588f, 16.5984f, 18.9249f, 16.5984f, 18.9249f)
                                horizontalLineTo(14.8516f)
                                curveTo(14.6423f, 17.5817f, 13.9823f, 16.3496f, 12.98f, 15.4312f)
                                curveTo(12.941f, 15.3987f, 12.9026f, 15.3671f, 12.8649f, 15.3365f)
                                curveTo(12.6061f, 15.8032f, 12.3938f, 16.2946f, 12.2313f, 16.8037f)
                                curveTo(12.0794f, 17.5026f, 12.0794f, 18.226f, 12.2313f, 18.9248f)
                                horizontalLineTo(10.6093f)
                                lineTo(10.9836f, 16.8037f)
                                // From (11.1223, 14.9711) the edge runs almost flat, with y
                                // staying near 14.97, back to (6.9909, 15.1817). This forms the
                                // underside between the lower parts on either side.
                                curveTo(11.0731f, 16.1966f, 11.1194f, 15.5842f, 11.1223f, 14.9711f)
                                curveTo(10.8827f, 14.9714f, 10.6084f, 14.9695f, 10.3177f, 14.9675f)
                                curveTo(8.8921f, 14.9577f, 7.0697f, 14.9452f, 6.9909f, 15.1817f)
                                lineTo(6.6166f, 15.8055f)
                                verticalLineTo(17.4276f)
                                lineTo(7.6148f, 19.2992f)
                                horizontalLineTo(5.9927f)
                                lineTo(4.9946f, 17.3028f)
                                curveTo(4.7112f, 17.0194f, 4.3956f, 16.6202f, 4.0874f, 16.1505f)
                                lineTo(3.2477f, 17.6771f)
                                lineTo(3.4973f, 19.2992f)
                                horizontalLineTo(2.4991f)
                                // (2.0, 18.4258) is the leftmost point of the whole outline.
                                lineTo(2.0f, 18.4258f)
                                lineTo(2.1248f, 16.5542f)
                                lineTo(2.4991f, 15.6808f)
                                lineTo(2.7923f, 13.4331f)
                                curveTo(2.4872f, 12.4245f, 2.4031f, 11.4302f, 2.7487f, 10.6899f)
                                horizontalLineTo(2.6239f)
                                lineTo(3.2477f, 9.5669f)
                                curveTo(3.7706f, 8.8024f, 4.5292f, 8.23f, 5.4079f, 7.9372f)
                                curveTo(6.2865f, 7.6443f, 7.2369f, 7.647f, 8.1139f, 7.9449f)
                                curveTo(8.7037f, 8.2049f, 9.3663f, 8.2491f, 9.9854f, 8.0696f)
                                lineTo(10.7341f, 7.6953f)
                                lineTo(10.4845f, 10.5651f)
                                curveTo(10.4735f, 10.7605f, 10.5138f, 10.9555f, 10.6013f, 11.1306f)
                                curveTo(10.6888f, 11.3057f, 10.8206f, 11.4548f, 10.9836f, 11.5633f)
                                lineTo(12.2313f, 12.3119f)
                                horizontalLineTo(12.8552f)
                                // A tiny bump: y moves only 0.01, from 12.3119 to 12.3219, before
                                // the curve climbs to (13.8966, 11.8298).
                                curveTo(12.8896f, 12.3119f, 12.9287f, 12.3166f, 12.9719f, 12.3219f)
                                curveTo(13.1989f, 12.3494f, 13.5387f, 12.3905f, 13.8966f, 11.8298f)
                                lineTo(13.7286f, 10.066f)
                                lineTo(13.2295f, 11.6881f)
                                curveTo(13.2043f, 11.7599f, 13.163f, 11.8251f, 13.1087f, 11.8785f)
                                curveTo(13.0544f, 11.932f, 12.9886f, 11.9723f, 12.9164f, 11.9964f)
                                curveTo(12.8441f, 12.0204f, 12.7673f, 12.0277f, 12.6918f, 12.0175f)
                                curveTo(12.6163f, 12.0073f, 12.5442f, 11.98f, 12.4809f, 11.9376f)
                                lineTo(11.2332f, 11.189f)
                                curveTo(11.1466f, 11.1401f, 11.0766f, 11.0665f, 11.0321f, 10.9776f)
                                curveTo(10.9877f, 10.8886f, 10.9708f, 10.7885f, 10.9836f, 10.6899f)
                                lineTo(11.3579f, 6.6972f)
                                curveTo(11.3673f, 6.6196f, 11.3948f, 6.5453f, 11.4381f, 6.4803f)
                                curveTo(11.4815f, 6.4153f, 11.5395f, 6.3614f, 11.6075f, 6.3229f)
                                lineTo(12.98f, 5.4494f)
                                // This line ends exactly at the start point (13.4791, 5.4494), so
                                // the close that follows adds no visible edge.
                                horizontalLineTo(13.4791f)
                                close()
                        }
                }.build()
                // Returns the value stored above; the !! only restates that the assignment made it
                // non-null.
                return mapPoiZooImage!!
        }
