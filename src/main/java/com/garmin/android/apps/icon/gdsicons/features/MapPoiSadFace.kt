/*
 * Builds a single-path vector image on first access and caches it in a file-private variable, so
 * later reads return the same instance. The `Builder` sets a 24 by 24 viewport drawn at 24 dp by
 * default, so one path unit equals one dp at default size. The one filled path is an outer circle
 * plus three inner contours. Those inner contours run the opposite way round, so the NonZero rule
 * leaves them unfilled.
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

/**
 * Holds the built image. It stays null until the first read of the property below.
 */
private var mapPoiSadFace: ImageVector? = null

/**
 * Getter is the only code that writes the cache. Construction cost is paid only on the first read.
 */
val FeaturesGroup.MapPoiSadFace: ImageVector
    get() {
        // Once a value is stored it is returned directly, so `Builder` runs at most once per
        // successful build in a single thread.
        if (mapPoiSadFace != null) {
            return mapPoiSadFace!!
        }

        // `autoMirror = true` makes the image flip horizontally when the layout direction is
        // right-to-left. Keeping viewport and default size equal at 24 keeps coordinates in dp.
        mapPoiSadFace =
            Builder(
                name = "MapPoiSadFace",


                defaultWidth = 24.dp,
                defaultHeight = 24.dp,
                viewportWidth = 24f,
                viewportHeight = 24f,
                autoMirror = true,
            ).apply {
                // Only a fill brush is given and no stroke brush, so the stroke width, cap, join
                // and miter settings have no visible effect. NonZero is what turns the inner
                // contours below into holes.
                path(
                    fill = SolidColor(Color(0xFF000000)),


                    strokeLineWidth = 0.0f,
                    strokeLineCap = Butt,
                    strokeLineJoin = Miter,
                    strokeLineMiter = 4f,
                    pathFillType = NonZero,
                ) {
                    // Outer contour starts at the top point (12, 2). Its ten cubic segments
                    // approximate a circle of radius 10 centred on (12, 12), for example passing
                    // through (2.1922, 13.9509) and (22, 12), and they run top, left, bottom,
                    // right.
                    moveTo(x = 12f, y = 2f)
                    curveTo(x1 = 10.0222f, y1 = 2f, x2 = 8.0888f, y2 = 2.5865f, x3 = 6.4443f, y3 = 3.6853f)
                    curveTo(x1 = 4.7998f, y1 = 4.7841f, x2 = 3.5181f, y2 = 6.3459f, x3 = 2.7612f, y3 = 8.1732f)
                    curveTo(x1 = 2.0043f, y1 = 10.0004f, x2 = 1.8063f, y2 = 12.0111f, x3 = 2.1922f, y3 = 13.9509f)
                    curveTo(x1 = 2.578f, y1 = 15.8907f, x2 = 3.5304f, y2 = 17.6725f, x3 = 4.9289f, y3 = 19.0711f)
                    curveTo(x1 = 6.3275f, y1 = 20.4696f, x2 = 8.1093f, y2 = 21.422f, x3 = 10.0491f, y3 = 21.8078f)
                    curveTo(x1 = 11.9889f, y1 = 22.1937f, x2 = 13.9996f, y2 = 21.9957f, x3 = 15.8268f, y3 = 21.2388f)
                    curveTo(x1 = 17.6541f, y1 = 20.4819f, x2 = 19.2159f, y2 = 19.2002f, x3 = 20.3147f, y3 = 17.5557f)
                    curveTo(x1 = 21.4135f, y1 = 15.9112f, x2 = 22f, y2 = 13.9778f, x3 = 22f, y3 = 12f)
                    curveTo(x1 = 22f, y1 = 9.3478f, x2 = 20.9464f, y2 = 6.8043f, x3 = 19.0711f, y3 = 4.9289f)
                    curveTo(x1 = 17.1957f, y1 = 3.0536f, x2 = 14.6522f, y2 = 2f, x3 = 12f, y3 = 2f)
                    // Pen is already at y = 2 after the last curve, so this segment has zero
                    // length and does not change the filled area.
                    verticalLineTo(y = 2f)
                    close()
                    // Left inner contour is a circle of radius 1.875 centred on (8.25, 9.5),
                    // spanning x 6.375 to 10.125 and y 7.625 to 11.375. It runs top, right,
                    // bottom, left, which is opposite to the outer contour, so its winding sums to
                    // zero and it shows as a hole.
                    moveTo(x = 6.375f, y = 9.5f)
                    curveTo(x1 = 6.375f, y1 = 9.1292f, x2 = 6.485f, y2 = 8.7667f, x3 = 6.691f, y3 = 8.4583f)
                    curveTo(x1 = 6.897f, y1 = 8.15f, x2 = 7.1899f, y2 = 7.9096f, x3 = 7.5325f, y3 = 7.7677f)
                    curveTo(x1 = 7.8751f, y1 = 7.6258f, x2 = 8.2521f, y2 = 7.5887f, x3 = 8.6158f, y3 = 7.661f)
                    curveTo(x1 = 8.9795f, y1 = 7.7334f, x2 = 9.3136f, y2 = 7.912f, x3 = 9.5758f, y3 = 8.1742f)
                    curveTo(x1 = 9.838f, y1 = 8.4364f, x2 = 10.0166f, y2 = 8.7705f, x3 = 10.089f, y3 = 9.1342f)
                    curveTo(x1 = 10.1613f, y1 = 9.4979f, x2 = 10.1242f, y2 = 9.8749f, x3 = 9.9823f, y3 = 10.2175f)
                    curveTo(x1 = 9.8404f, y1 = 10.5601f, x2 = 9.6f, y2 = 10.853f, x3 = 9.2917f, y3 = 11.059f)
                    curveTo(x1 = 8.9834f, y1 = 11.265f, x2 = 8.6208f, y2 = 11.375f, x3 = 8.25f, y3 = 11.375f)
                    curveTo(x1 = 7.7527f, y1 = 11.375f, x2 = 7.2758f, y2 = 11.1775f, x3 = 6.9242f, y3 = 10.8258f)
                    curveTo(x1 = 6.5725f, y1 = 10.4742f, x2 = 6.375f, y2 = 9.9973f, x3 = 6.375f, y3 = 9.5f)
                    verticalLineTo(y = 9.5f)
                    close()
                    // Band-shaped contour runs leftwards along a lower edge through (12, 15.375)
                    // and then rightwards along an upper edge through (12, 14). Like the other
                    // inner contours it winds against the outer circle and is left unfilled.
                    moveTo(x = 15.875f, y = 16.625f)
                    horizontalLineTo(x = 15.375f)
                    lineTo(x = 14.75f, y = 16.375f)
                    curveTo(x1 = 14.382f, y1 = 16.0325f, x2 = 13.949f, y2 = 15.7675f, x3 = 13.4766f, y3 = 15.5957f)
                    curveTo(x1 = 13.0041f, y1 = 15.4239f, x2 = 12.502f, y2 = 15.3489f, x3 = 12f, y3 = 15.375f)
                    curveTo(x1 = 11.498f, y1 = 15.3489f, x2 = 10.9959f, y2 = 15.4239f, x3 = 10.5234f, y3 = 15.5957f)
                    curveTo(x1 = 10.051f, y1 = 15.7675f, x2 = 9.618f, y2 = 16.0325f, x3 = 9.25f, y3 = 16.375f)
                    curveTo(x1 = 9.1843f, y1 = 16.4489f, x2 = 9.1048f, y2 = 16.5091f, x3 = 9.0158f, y3 = 16.5522f)
                    curveTo(x1 = 8.9269f, y1 = 16.5953f, x2 = 8.8304f, y2 = 16.6205f, x3 = 8.7317f, y3 = 16.6263f)
                    curveTo(x1 = 8.633f, y1 = 16.6321f, x2 = 8.5342f, y2 = 16.6184f, x3 = 8.4408f, y3 = 16.586f)
                    curveTo(x1 = 8.3475f, y1 = 16.5536f, x2 = 8.2614f, y2 = 16.5032f, x3 = 8.1875f, y3 = 16.4375f)
                    curveTo(x1 = 8.1136f, y1 = 16.3718f, x2 = 8.0534f, y2 = 16.2923f, x3 = 8.0103f, y3 = 16.2033f)
                    curveTo(x1 = 7.9672f, y1 = 16.1144f, x2 = 7.942f, y2 = 16.0179f, x3 = 7.9362f, y3 = 15.9192f)
                    curveTo(x1 = 7.9304f, y1 = 15.8205f, x2 = 7.9441f, y2 = 15.7217f, x3 = 7.9765f, y3 = 15.6283f)
                    curveTo(x1 = 8.0089f, y1 = 15.5349f, x2 = 8.0593f, y2 = 15.4489f, x3 = 8.125f, y3 = 15.375f)
                    curveTo(x1 = 8.641f, y1 = 14.8907f, x2 = 9.2516f, y2 = 14.5185f, x3 = 9.9186f, y3 = 14.2819f)
                    curveTo(x1 = 10.5855f, y1 = 14.0452f, x2 = 11.2942f, y2 = 13.9492f, x3 = 12f, y3 = 14f)
                    curveTo(x1 = 12.7241f, y1 = 13.9817f, x2 = 13.4438f, y2 = 14.117f, x3 = 14.1117f, y3 = 14.3971f)
                    curveTo(x1 = 14.7796f, y1 = 14.6772f, x2 = 15.3806f, y2 = 15.0957f, x3 = 15.875f, y3 = 15.625f)
                    curveTo(x1 = 15.9821f, y1 = 15.7774f, x2 = 16.0286f, y2 = 15.9643f, x3 = 16.0055f, y3 = 16.1491f)
                    curveTo(x1 = 15.9824f, y1 = 16.334f, x2 = 15.8913f, y2 = 16.5036f, x3 = 15.75f, y3 = 16.625f)
                    // Moves back from x 15.75 to 15.875 at y 16.625, so `close()` returns to the
                    // start point with no diagonal segment.
                    horizontalLineTo(x = 15.875f)
                    close()
                    // Right inner contour mirrors the left one across x = 12 (24 − 8.25 = 15.75).
                    // It has the same radius 1.875 centred on (15.75, 9.5) and the same winding
                    // direction, so it is also a hole.
                    moveTo(x = 15.75f, y = 11.375f)
                    curveTo(x1 = 15.3792f, y1 = 11.375f, x2 = 15.0167f, y2 = 11.265f, x3 = 14.7083f, y3 = 11.059f)
                    curveTo(x1 = 14.4f, y1 = 10.853f, x2 = 14.1596f, y2 = 10.5601f, x3 = 14.0177f, y3 = 10.2175f)
                    curveTo(x1 = 13.8758f, y1 = 9.8749f, x2 = 13.8387f, y2 = 9.4979f, x3 = 13.911f, y3 = 9.1342f)
                    curveTo(x1 = 13.9834f, y1 = 8.7705f, x2 = 14.162f, y2 = 8.4364f, x3 = 14.4242f, y3 = 8.1742f)
                    curveTo(x1 = 14.6864f, y1 = 7.912f, x2 = 15.0205f, y2 = 7.7334f, x3 = 15.3842f, y3 = 7.661f)
                    curveTo(x1 = 15.7479f, y1 = 7.5887f, x2 = 16.1249f, y2 = 7.6258f, x3 = 16.4675f, y3 = 7.7677f)
                    curveTo(x1 = 16.8101f, y1 = 7.9096f, x2 = 17.103f, y2 = 8.15f, x3 = 17.309f, y3 = 8.4583f)
                    curveTo(x1 = 17.515f, y1 = 8.7667f, x2 = 17.625f, y2 = 9.1292f, x3 = 17.625f, y3 = 9.5f)
                    curveTo(x1 = 17.625f, y1 = 9.9973f, x2 = 17.4275f, y2 = 10.4742f, x3 = 17.0758f, y3 = 10.8258f)
                    curveTo(x1 = 16.7242f, y1 = 11.1775f, x2 = 16.2473f, y2 = 11.375f, x3 = 15.75f, y3 = 11.375f)
                    close()
                }
            }
                .build()

        // Non-null here because the assignment above has just stored the built image.
        return mapPoiSadFace!!
    }
