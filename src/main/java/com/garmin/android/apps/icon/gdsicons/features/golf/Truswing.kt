/*
 * Builds a 24 by 24 vector icon the first time the GolfGroup extension property is read, keeps it
 * in a file-private variable and returns that stored instance on later reads. Every shape sits in
 * a single path filled with the even-odd rule, so a contour drawn inside another cuts a hole in
 * it. That is how the two rings near the bottom get their open centers. The other contours are
 * solid pieces: four segments spaced along an arc running from the upper right, over the top and
 * down the left side, plus a slanted bar. autoMirror is off, so the drawing keeps its orientation
 * in right-to-left layouts.
 */
package com.garmin.android.apps.icon.gdsicons.features.golf

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathFillType
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.StrokeJoin
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.dp
import com.garmin.android.apps.icon.gdsicons.features.GolfGroup

/**
 * Null before the first read; afterwards it holds the built icon for reuse.
 */
private var cachedTruswing: ImageVector? = null

val GolfGroup.Truswing: ImageVector
    get() {
        // Returns the stored icon without rebuilding once it exists.
        if (cachedTruswing != null) {
            return cachedTruswing!!
        }
        // The viewport equals the default size, so one unit is one dp at 24dp. autoMirror is
        // false, so the drawing is not flipped in right-to-left layouts.
        cachedTruswing = ImageVector.Builder(
            name = "Truswing",
            defaultWidth = 24.dp,
            defaultHeight = 24.dp,
            viewportWidth = 24f,
            viewportHeight = 24f,
            autoMirror = false
        ).apply {
            // Even-odd fill: a point is painted when a ray from it crosses an odd number of
            // contour edges, so a contour nested inside another becomes a hole.
            path(
                fill = SolidColor(Color(0xFF000000)),
                fillAlpha = 1.0f,
                strokeAlpha = 1.0f,
                strokeLineCap = StrokeCap.Butt,
                strokeLineJoin = StrokeJoin.Miter,
                strokeLineMiter = 4.0f,
                pathFillType = PathFillType.EvenOdd
            ) {
                // First of the four arc segments. Each one closes before the next moveTo starts a
                // new contour.
                moveTo(19.5589f, 4.3529f)
                lineTo(20.1059f, 3.3f)
                curveTo(18.4903f, 2.6957f, 16.8041f, 2.3003f, 15.0883f, 2.1235f)
                lineTo(14.2353f, 9.5765f)
                curveTo(14.9931f, 9.7313f, 15.7179f, 10.018f, 16.3765f, 10.4235f)
                lineTo(19.5589f, 4.3529f)
                close()
                moveTo(12.9059f, 9.4412f)
                horizontalLineTo(13.1177f)
                lineTo(13.9647f, 2.0f)
                // The control points and end of this curve all lie on y 2.0, so it reduces to a
                // straight step from (13.9647, 2.0) to (13.0765, 2.0).
                curveTo(13.4706f, 2.0f, 13.0765f, 2.0f, 13.0765f, 2.0f)
                curveTo(11.4085f, 2.0032f, 9.7677f, 2.4236f, 8.3037f, 3.2229f)
                curveTo(6.8397f, 4.0222f, 5.5988f, 5.1751f, 4.6942f, 6.5765f)
                lineTo(8.8824f, 10.8824f)
                curveTo(10.0142f, 9.9469f, 11.4376f, 9.4371f, 12.9059f, 9.4412f)
                close()
                moveTo(8.0706f, 11.6588f)
                lineTo(4.1059f, 7.5882f)
                curveTo(3.4098f, 9.0385f, 2.996f, 10.58f, 3.0f, 12.2f)
                curveTo(2.9963f, 13.5289f, 3.252f, 14.8457f, 3.753f, 16.0765f)
                lineTo(6.4177f, 15.4882f)
                curveTo(6.5373f, 14.0659f, 7.1177f, 12.7214f, 8.0706f, 11.6588f)
                close()
                moveTo(6.4118f, 16.6353f)
                lineTo(4.2589f, 17.1176f)
                curveTo(5.4353f, 19.2118f, 7.2f, 21.1412f, 9.4706f, 22.0f)
                curveTo(8.5876f, 21.396f, 7.8533f, 20.5993f, 7.3234f, 19.6699f)
                curveTo(6.7935f, 18.7405f, 6.4818f, 17.7028f, 6.4118f, 16.6353f)
                close()
                // The slanted bar is a parallelogram from y 12 down to y 21.4118. It is 1.1765
                // units wide horizontally at both top and bottom (18.2942 minus 17.1177, 13.5883
                // minus 12.4118).
                moveTo(17.1177f, 12.0f)
                lineTo(12.4118f, 21.4118f)
                horizontalLineTo(13.5883f)
                lineTo(18.2942f, 12.0f)
                horizontalLineTo(17.1177f)
                close()
                // Outer circle of the lower-right ring, centered at (18.2942, 19.0588) with radius
                // 2.3529 (20.6471 minus 18.2942).
                moveTo(18.2942f, 16.7059f)
                curveTo(17.3526f, 16.7059f, 16.4807f, 17.2885f, 16.1203f, 18.1584f)
                curveTo(15.76f, 19.0283f, 15.9646f, 20.0568f, 16.6304f, 20.7226f)
                curveTo(17.2962f, 21.3884f, 18.3247f, 21.593f, 19.1946f, 21.2327f)
                curveTo(20.0645f, 20.8723f, 20.6471f, 20.0004f, 20.6471f, 19.0588f)
                curveTo(20.6471f, 18.4348f, 20.3992f, 17.8363f, 19.9579f, 17.395f)
                curveTo(19.5167f, 16.9538f, 18.9182f, 16.7059f, 18.2942f, 16.7059f)
                close()
                // Inner circle of radius 1.1764 (19.4706 minus 18.2942). Because it lies inside
                // the outer circle, even-odd filling leaves it unpainted, giving a ring about 1.18
                // units thick.
                moveTo(18.2942f, 20.2353f)
                curveTo(17.8288f, 20.2353f, 17.3853f, 19.939f, 17.2072f, 19.509f)
                curveTo(17.0292f, 19.0791f, 17.1332f, 18.556f, 17.4623f, 18.2269f)
                curveTo(17.7913f, 17.8979f, 18.3144f, 17.7938f, 18.7444f, 17.9719f)
                curveTo(19.1743f, 18.15f, 19.4706f, 18.5935f, 19.4706f, 19.0588f)
                curveTo(19.4706f, 19.6996f, 18.9349f, 20.2353f, 18.2942f, 20.2353f)
                close()
                // Second ring, centered at (12.4118, 14.3529) with the same outer radius of 2.3529
                // (14.7647 minus 12.4118).
                moveTo(14.7647f, 14.3529f)
                curveTo(14.7647f, 13.4114f, 14.1821f, 12.5394f, 13.3122f, 12.1791f)
                curveTo(12.4423f, 11.8188f, 11.4138f, 12.0234f, 10.748f, 12.6892f)
                curveTo(10.0822f, 13.355f, 9.8776f, 14.3835f, 10.238f, 15.2534f)
                curveTo(10.5983f, 16.1233f, 11.4702f, 16.7059f, 12.4118f, 16.7059f)
                curveTo(13.6934f, 16.7059f, 14.7647f, 15.6345f, 14.7647f, 14.3529f)
                close()
                // Hole of the second ring, radius 1.1765 (12.4118 minus 11.2353). Under even-odd
                // filling, the direction in which it is traced does not affect the hole.
                moveTo(11.2353f, 14.3529f)
                curveTo(11.2353f, 13.8876f, 11.5316f, 13.4441f, 11.9616f, 13.266f)
                curveTo(12.3915f, 13.0879f, 12.9146f, 13.192f, 13.2437f, 13.5211f)
                curveTo(13.5728f, 13.8501f, 13.6768f, 14.3732f, 13.4987f, 14.8032f)
                curveTo(13.3206f, 15.2331f, 12.8772f, 15.5294f, 12.4118f, 15.5294f)
                curveTo(11.771f, 15.5294f, 11.2353f, 14.9937f, 11.2353f, 14.3529f)
                close()
            }
        }.build()
        // Non-null because it was assigned just above.
        return cachedTruswing!!
    }
