/*
 * Lazily builds a 24 by 24 vector icon and exposes it as an extension property on FeaturesGroup.
 * The getter checks a file-private cache and returns it if set. Otherwise it runs
 * ImageVector.Builder with six filled paths, stores the result and returns it, so later reads get
 * the same ImageVector instance. Every path is opaque black fill with no stroke. Because the
 * default size equals the viewport size, one path unit maps to one dp at the default size.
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
private var mapPoiWreckerImage: ImageVector? = null

/**
 * The getter runs on every read, and the FeaturesGroup receiver is never used inside it, so every
 * instance reads the same cached image.
 */
val FeaturesGroup.MapPoiWrecker: ImageVector
        get() {
                // Fast path: once the cache holds a value it is returned without rebuilding, and
                // nothing in this file resets it to null, which is what keeps the !! from
                // throwing.
                if (mapPoiWreckerImage != null) {
                        return mapPoiWreckerImage!!
                }
                // Builds and stores the image in one assignment. Because defaultWidth and
                // defaultHeight equal the viewport, a coordinate of 12f lands 12 dp in at the
                // default size. autoMirror = true lets Compose flip the image horizontally in
                // right-to-left layouts.
                mapPoiWreckerImage = ImageVector.Builder(
                        name = "MapPoiWrecker",
                        defaultWidth = 24.dp,
                        defaultHeight = 24.dp,
                        viewportWidth = 24f,
                        viewportHeight = 24f,
                        autoMirror = true
                ).apply {
                        // Stroke is null, so the width, cap, join and miter settings here have no
                        // visible effect and only the black fill is drawn; the same holds for
                        // every path in this builder.
                        path(
                                fill = SolidColor(Color(0xFF000000)),
                                stroke = null,
                                strokeLineWidth = 0f,
                                strokeLineCap = StrokeCap.Butt,
                                strokeLineJoin = StrokeJoin.Miter,
                                strokeLineMiter = 4f,
                                pathFillType = PathFillType.NonZero
                        ) {
                                // Traces a full circle with ten cubic segments, from the leftmost
                                // point (3.9015, 18.1156) through the bottom point (5.7736,
                                // 19.9877), so the centre is (5.7736, 18.1156) and the radius is
                                // 1.8721.
                                moveTo(3.9015f, 18.1156f)
                                curveTo(3.9015f, 17.7453f, 4.0113f, 17.3834f, 4.217f, 17.0755f)
                                curveTo(4.4227f, 16.7676f, 4.7151f, 16.5277f, 5.0572f, 16.386f)
                                curveTo(5.3993f, 16.2443f, 5.7757f, 16.2072f, 6.1389f, 16.2795f)
                                curveTo(6.502f, 16.3517f, 6.8356f, 16.53f, 7.0974f, 16.7918f)
                                curveTo(7.3593f, 17.0536f, 7.5375f, 17.3872f, 7.6098f, 17.7504f)
                                curveTo(7.682f, 18.1135f, 7.6449f, 18.4899f, 7.5033f, 18.832f)
                                curveTo(7.3615f, 19.1741f, 7.1216f, 19.4665f, 6.8137f, 19.6722f)
                                curveTo(6.5059f, 19.8779f, 6.1439f, 19.9877f, 5.7736f, 19.9877f)
                                curveTo(5.2771f, 19.9877f, 4.8009f, 19.7905f, 4.4498f, 19.4394f)
                                curveTo(4.0988f, 19.0883f, 3.9015f, 18.6121f, 3.9015f, 18.1156f)
                                close()
                        }
                        path(
                                fill = SolidColor(Color(0xFF000000)),
                                stroke = null,
                                strokeLineWidth = 0f,
                                strokeLineCap = StrokeCap.Butt,
                                strokeLineJoin = StrokeJoin.Miter,
                                strokeLineMiter = 4f,
                                pathFillType = PathFillType.NonZero
                        ) {
                                // The first circle moved 12.4808 to the right (16.3823 − 3.9015),
                                // giving centre (18.2544, 18.1156) with the same 1.8721 radius.
                                moveTo(16.3823f, 18.1156f)
                                curveTo(16.3823f, 17.7453f, 16.4921f, 17.3834f, 16.6978f, 17.0755f)
                                curveTo(16.9035f, 16.7676f, 17.1959f, 16.5277f, 17.538f, 16.386f)
                                curveTo(17.8801f, 16.2443f, 18.2565f, 16.2072f, 18.6197f, 16.2795f)
                                curveTo(18.9828f, 16.3517f, 19.3164f, 16.53f, 19.5782f, 16.7918f)
                                curveTo(19.8401f, 17.0536f, 20.0184f, 17.3872f, 20.0906f, 17.7504f)
                                curveTo(20.1628f, 18.1135f, 20.1258f, 18.4899f, 19.9841f, 18.832f)
                                curveTo(19.8424f, 19.1741f, 19.6024f, 19.4665f, 19.2945f, 19.6722f)
                                curveTo(18.9867f, 19.8779f, 18.6247f, 19.9877f, 18.2544f, 19.9877f)
                                curveTo(17.7579f, 19.9877f, 17.2817f, 19.7905f, 16.9307f, 19.4394f)
                                curveTo(16.5796f, 19.0883f, 16.3823f, 18.6121f, 16.3823f, 18.1156f)
                                close()
                        }
                        path(
                                fill = SolidColor(Color(0xFF000000)),
                                stroke = null,
                                strokeLineWidth = 0f,
                                strokeLineCap = StrokeCap.Butt,
                                strokeLineJoin = StrokeJoin.Miter,
                                strokeLineMiter = 4f,
                                pathFillType = PathFillType.NonZero
                        ) {
                                // Outer outline of the largest shape. Its lower edge runs along y
                                // = 18.1156 and rises over each circle in a half-arc of radius
                                // 2.4962; for example it goes from x 3.2775 to 8.2698 around
                                // centre x 5.7736. That leaves a 0.6241-wide unfilled ring (2.4962
                                // − 1.8721) between the outline and each circle drawn above.
                                moveTo(17.88f, 11.8752f)
                                lineTo(16.1327f, 8.755f)
                                curveTo(16.0197f, 8.5589f, 15.8554f, 8.3972f, 15.6576f, 8.2873f)
                                curveTo(15.4597f, 8.1774f, 15.2357f, 8.1233f, 15.0094f, 8.1309f)
                                horizontalLineTo(10.766f)
                                verticalLineTo(11.8752f)
                                horizontalLineTo(2.0294f)
                                verticalLineTo(18.1156f)
                                horizontalLineTo(3.2775f)
                                curveTo(3.2775f, 17.4536f, 3.5405f, 16.8187f, 4.0086f, 16.3506f)
                                curveTo(4.4767f, 15.8824f, 5.1116f, 15.6194f, 5.7736f, 15.6194f)
                                curveTo(6.4357f, 15.6194f, 7.0706f, 15.8824f, 7.5387f, 16.3506f)
                                curveTo(8.0068f, 16.8187f, 8.2698f, 17.4536f, 8.2698f, 18.1156f)
                                horizontalLineTo(15.7583f)
                                curveTo(15.7583f, 17.4536f, 16.0213f, 16.8187f, 16.4894f, 16.3506f)
                                curveTo(16.9575f, 15.8824f, 17.5924f, 15.6194f, 18.2544f, 15.6194f)
                                curveTo(18.9165f, 15.6194f, 19.5514f, 15.8824f, 20.0195f, 16.3506f)
                                curveTo(20.4876f, 16.8187f, 20.7506f, 17.4536f, 20.7506f, 18.1156f)
                                horizontalLineTo(21.9987f)
                                verticalLineTo(13.9969f)
                                curveTo(22.0113f, 13.7216f, 21.9324f, 13.4499f, 21.7744f, 13.2241f)
                                curveTo(21.6163f, 12.9984f, 21.388f, 12.8312f, 21.125f, 12.7489f)
                                lineTo(17.88f, 11.8752f)
                                close()
                                // Second subpath of this path, traced in the opposite turning
                                // direction to the outline: its top edge runs rightward, while the
                                // outline's runs leftward. Under the NonZero rule the winding
                                // count inside it therefore drops to zero, so this quadrilateral,
                                // which lies wholly inside the outline, shows as a hole.
                                moveTo(12.014f, 11.8752f)
                                verticalLineTo(9.379f)
                                horizontalLineTo(15.2591f)
                                lineTo(16.5071f, 11.8752f)
                                horizontalLineTo(12.014f)
                                close()
                        }
                        path(
                                fill = SolidColor(Color(0xFF000000)),
                                stroke = null,
                                strokeLineWidth = 0f,
                                strokeLineCap = StrokeCap.Butt,
                                strokeLineJoin = StrokeJoin.Miter,
                                strokeLineMiter = 4f,
                                pathFillType = PathFillType.NonZero
                        ) {
                                // A curved band. The short inner arc from (4.0263, 8.1309) to
                                // (3.2775, 8.6302) has a radius of about 0.62 around a point near
                                // (3.89, 8.75). A straight step to (2.0294, 8.3806) follows, then
                                // an outer arc of about 1.85 radius returns to the start, so the
                                // fill lies between the two arcs.
                                moveTo(4.2759f, 6.8829f)
                                lineTo(4.0263f, 8.1309f)
                                curveTo(4.1458f, 8.1573f, 4.2549f, 8.2183f, 4.34f, 8.3062f)
                                curveTo(4.4251f, 8.3941f, 4.4825f, 8.5051f, 4.5051f, 8.6253f)
                                curveTo(4.5276f, 8.7456f, 4.5143f, 8.8698f, 4.4668f, 8.9826f)
                                curveTo(4.4193f, 9.0954f, 4.3397f, 9.1917f, 4.2379f, 9.2595f)
                                curveTo(4.1361f, 9.3274f, 4.0165f, 9.3639f, 3.8942f, 9.3643f)
                                curveTo(3.7718f, 9.3648f, 3.652f, 9.3293f, 3.5497f, 9.2623f)
                                curveTo(3.4473f, 9.1952f, 3.367f, 9.0995f, 3.3186f, 8.9871f)
                                curveTo(3.2702f, 8.8748f, 3.2559f, 8.7506f, 3.2775f, 8.6302f)
                                lineTo(2.0294f, 8.3806f)
                                curveTo(1.9646f, 8.7419f, 2.0075f, 9.1143f, 2.1527f, 9.4514f)
                                curveTo(2.2979f, 9.7886f, 2.539f, 10.0756f, 2.846f, 10.2768f)
                                curveTo(3.153f, 10.478f, 3.5124f, 10.5845f, 3.8795f, 10.583f)
                                curveTo(4.2466f, 10.5816f, 4.6052f, 10.4722f, 4.9106f, 10.2686f)
                                curveTo(5.216f, 10.065f, 5.4549f, 9.7761f, 5.5974f, 9.4378f)
                                curveTo(5.7399f, 9.0995f, 5.7798f, 8.7268f, 5.7122f, 8.366f)
                                curveTo(5.6446f, 8.0052f, 5.4724f, 7.6722f, 5.217f, 7.4085f)
                                curveTo(4.9616f, 7.1448f, 4.6344f, 6.962f, 4.2759f, 6.8829f)
                                close()
                        }
                        path(
                                fill = SolidColor(Color(0xFF000000)),
                                stroke = null,
                                strokeLineWidth = 0f,
                                strokeLineCap = StrokeCap.Butt,
                                strokeLineJoin = StrokeJoin.Miter,
                                strokeLineMiter = 4f,
                                pathFillType = PathFillType.NonZero
                        ) {
                                // Slanted parallelogram 1.3729 wide (6.6473 − 5.2744), running
                                // from y 4.0123 down to y 8.1309 where it overlaps the band above;
                                // overlapping separate paths just paint the same black.
                                moveTo(6.6473f, 4.0123f)
                                horizontalLineTo(5.2744f)
                                lineTo(3.9015f, 8.1309f)
                                horizontalLineTo(5.2744f)
                                lineTo(6.6473f, 4.0123f)
                                close()
                        }
                        path(
                                fill = SolidColor(Color(0xFF000000)),
                                stroke = null,
                                strokeLineWidth = 0f,
                                strokeLineCap = StrokeCap.Butt,
                                strokeLineJoin = StrokeJoin.Miter,
                                strokeLineMiter = 4f,
                                pathFillType = PathFillType.NonZero
                        ) {
                                // Shares its top edge, x 5.2744 to 6.6473 at y 4.0123, with the
                                // parallelogram. It then runs down to (10.6411, 11.8752) on the
                                // outline's edge at y 11.8752, with its corner (8.0202, 12.9985)
                                // dipping inside the outline.
                                moveTo(10.6411f, 11.8752f)
                                lineTo(8.0202f, 12.9985f)
                                lineTo(5.2744f, 4.0123f)
                                horizontalLineTo(6.6473f)
                                lineTo(10.6411f, 11.8752f)
                                close()
                        }
                }.build()
                // Returns the value stored just above; the !! only restates that this assignment
                // made it non-null.
                return mapPoiWreckerImage!!
        }
