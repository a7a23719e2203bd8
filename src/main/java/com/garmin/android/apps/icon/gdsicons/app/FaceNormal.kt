/*
 * Builds, on the first read, a 24 by 24 black vector from one NonZero path and caches it in a
 * file-private var for all later reads. The path is an outer loop with three inner sub-paths, each
 * wound the opposite way so that NonZero leaves them unfilled. Because the AppGroup receiver is
 * unused, one instance is shared by every receiver.
 */
package com.garmin.android.apps.icon.gdsicons.app

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathFillType
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.StrokeJoin
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.dp
import com.garmin.android.apps.icon.gdsicons.AppGroup

/**
 * Null until FaceNormal is first read; afterwards it holds the vector returned by every call.
 */
private var faceNormal: ImageVector? = null

val AppGroup.FaceNormal: ImageVector
    get() {
        if (faceNormal != null) {
            // The !! is needed because a mutable top-level var is not smart-cast after the null
            // check.
            return faceNormal!!
        }
        // Default size equals the viewport, so one unit is one dp; autoMirror flips the drawing in
        // right-to-left layouts.
        faceNormal = ImageVector.Builder(
            name = "FaceNormal",
            defaultWidth = 24.dp,
            defaultHeight = 24.dp,
            viewportWidth = 24f,
            viewportHeight = 24f,
            autoMirror = true
        ).apply {
            // ARGB 0xFF000000 is opaque black. NonZero fill makes a sub-path a hole only when its
            // winding cancels the enclosing loop's winding.
            path(fill = SolidColor(Color(0xFF000000)), fillAlpha = 1.0f,
                strokeAlpha = 1.0f, strokeLineWidth = 0.0f, strokeLineCap = StrokeCap.Butt,
                strokeLineJoin = StrokeJoin.Miter, strokeLineMiter = 4.0f,
                pathFillType = PathFillType.NonZero) {
                // The outer loop passes about (12, 22), (2.2, 14), (8.1, 2.8) and (21.2, 8.1). Its
                // bottom, left, top, right order is the turn that the inner sub-paths must oppose.
                moveTo(12.0165f, 22.0f)
                curveTo(9.7048f, 21.9984f, 7.4647f, 21.1989f, 5.6756f, 19.7369f)
                curveTo(3.8866f, 18.2749f, 2.6585f, 16.2402f, 2.1996f, 13.9776f)
                curveTo(1.7406f, 11.715f, 2.0789f, 9.3634f, 3.1571f, 7.3214f)
                curveTo(4.2354f, 5.2793f, 5.9873f, 3.6721f, 8.1161f, 2.7722f)
                curveTo(10.5625f, 1.7526f, 13.3137f, 1.7423f, 15.7676f, 2.7435f)
                curveTo(18.2216f, 3.7448f, 20.1784f, 5.676f, 21.21f, 8.1146f)
                curveTo(22.2415f, 10.5532f, 22.2637f, 13.3006f, 21.2717f, 15.7556f)
                curveTo(20.2798f, 18.2105f, 18.3544f, 20.173f, 15.9169f, 21.2137f)
                curveTo(14.683f, 21.7352f, 13.3564f, 22.0026f, 12.0165f, 22.0f)
                close()
                // A bar spanning x 9.1165 to 14.91 and y 16.2896 to 17.2279, 0.9383 tall, with
                // curve pairs rounding both ends. It runs left end, bottom edge, right end, top
                // edge, against the outer loop, so it stays empty.
                moveTo(9.5863f, 16.2896f)
                curveTo(9.4617f, 16.2896f, 9.3422f, 16.3391f, 9.2541f, 16.427f)
                curveTo(9.166f, 16.515f, 9.1165f, 16.6343f, 9.1165f, 16.7588f)
                curveTo(9.1165f, 16.8832f, 9.166f, 17.0025f, 9.2541f, 17.0905f)
                curveTo(9.3422f, 17.1784f, 9.4617f, 17.2279f, 9.5863f, 17.2279f)
                horizontalLineTo(14.4402f)
                curveTo(14.5648f, 17.2279f, 14.6843f, 17.1784f, 14.7724f, 17.0905f)
                curveTo(14.8605f, 17.0025f, 14.91f, 16.8832f, 14.91f, 16.7588f)
                curveTo(14.91f, 16.6343f, 14.8605f, 16.515f, 14.7724f, 16.427f)
                curveTo(14.6843f, 16.3391f, 14.5648f, 16.2896f, 14.4402f, 16.2896f)
                horizontalLineTo(9.5863f)
                close()
                // A round loop centred near (15.74, 10.7), spanning x 14.14 to 17.30. It is wound
                // top, left, bottom, right, the reverse of the outer loop, so NonZero cuts it out;
                // reversing its points would fill it.
                moveTo(15.7366f, 9.1408f)
                curveTo(15.4269f, 9.1408f, 15.1242f, 9.2325f, 14.8667f, 9.4044f)
                curveTo(14.6092f, 9.5762f, 14.4085f, 9.8204f, 14.29f, 10.1061f)
                curveTo(14.1715f, 10.3919f, 14.1405f, 10.7063f, 14.2009f, 11.0096f)
                curveTo(14.2613f, 11.3129f, 14.4104f, 11.5916f, 14.6294f, 11.8102f)
                curveTo(14.8484f, 12.0289f, 15.1274f, 12.1779f, 15.4312f, 12.2382f)
                curveTo(15.7349f, 12.2985f, 16.0497f, 12.2676f, 16.3358f, 12.1492f)
                curveTo(16.622f, 12.0309f, 16.8665f, 11.8304f, 17.0386f, 11.5733f)
                curveTo(17.2106f, 11.3161f, 17.3024f, 11.0138f, 17.3024f, 10.7045f)
                curveTo(17.302f, 10.29f, 17.1369f, 9.8925f, 16.8433f, 9.5993f)
                curveTo(16.5498f, 9.3062f, 16.1518f, 9.1413f, 15.7366f, 9.1408f)
                close()
                // The same loop moved left by 7.4402 (15.7366 − 8.2964) with the same winding, so
                // it is also a hole.
                moveTo(8.2964f, 9.1408f)
                curveTo(7.9867f, 9.1408f, 7.684f, 9.2325f, 7.4265f, 9.4044f)
                curveTo(7.169f, 9.5762f, 6.9683f, 9.8204f, 6.8498f, 10.1061f)
                curveTo(6.7313f, 10.3919f, 6.7003f, 10.7063f, 6.7607f, 11.0096f)
                curveTo(6.8211f, 11.3129f, 6.9703f, 11.5916f, 7.1892f, 11.8102f)
                curveTo(7.4082f, 12.0289f, 7.6872f, 12.1779f, 7.991f, 12.2382f)
                curveTo(8.2947f, 12.2985f, 8.6095f, 12.2676f, 8.8956f, 12.1492f)
                curveTo(9.1818f, 12.0309f, 9.4263f, 11.8304f, 9.5984f, 11.5733f)
                curveTo(9.7704f, 11.3161f, 9.8623f, 11.0138f, 9.8623f, 10.7045f)
                curveTo(9.8618f, 10.29f, 9.6967f, 9.8925f, 9.4031f, 9.5993f)
                curveTo(9.1096f, 9.3062f, 8.7116f, 9.1413f, 8.2964f, 9.1408f)
                close()
            }
        }.build()
        // Non-null because the build was just assigned; the !! only satisfies the compiler.
        return faceNormal!!
    }
