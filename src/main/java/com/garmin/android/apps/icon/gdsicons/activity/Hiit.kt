/*
 * Builds the Hiit icon once, on the first read of the ActivityGroup.Hiit property, and caches the
 * ImageVector in a private top-level variable for every later read. All shapes share one black
 * path with NonZero filling and several subpaths. A hole therefore appears only where a subpath
 * winds opposite to the one around it. autoMirror is false, so the drawing keeps its orientation
 * in right-to-left layouts.
 */
package com.garmin.android.apps.icon.gdsicons.activity

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathFillType
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.StrokeJoin
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.dp

import com.garmin.android.apps.icon.gdsicons.ActivityGroup

/**
 * Null before the first read; set once the getter has built the icon.
 */
private var hiit: ImageVector? = null

val ActivityGroup.Hiit: ImageVector
    get() {
        val current = hiit
        if (current != null) return current

        val next = ImageVector.Builder(
            name = "Hiit",
            defaultWidth = 24.dp,
            defaultHeight = 24.dp,
            viewportWidth = 24f,
            viewportHeight = 24f,
            autoMirror = false
        ).apply {
            path(
                fill = SolidColor(Color(0xFF000000)),
                stroke = null,
                strokeLineWidth = 0f,
                strokeLineCap = StrokeCap.Butt,
                strokeLineJoin = StrokeJoin.Miter,
                strokeLineMiter = 4f,
                pathFillType = PathFillType.NonZero,
            ) {
                // Four-sided outline with sides of about 1.646 and 0.823 units, both at 45 degrees
                // because each step changes x and y by the same amount (1.164, then 0.582).
                moveTo(19.8836f, 13.9048f)
                lineTo(18.7196f, 12.7407f)
                lineTo(18.1376f, 13.3228f)
                lineTo(19.3016f, 14.4868f)
                lineTo(19.8836f, 13.9048f)
                close()
                // Outer loop that starts at the top (14.963, 13.0053) and goes left, down, right
                // and back up.
                moveTo(14.963f, 13.0053f)
                curveTo(13.1633f, 13.0053f, 11.4967f, 14.1189f, 10.808f, 15.7816f)
                curveTo(10.1193f, 17.4443f, 10.5103f, 19.4102f, 11.7829f, 20.6828f)
                curveTo(13.0555f, 21.9553f, 15.0214f, 22.3464f, 16.6841f, 21.6577f)
                curveTo(19.5808f, 20.4578f, 20.3401f, 16.4879f, 18.1589f, 14.3067f)
                curveTo(17.3209f, 13.4686f, 16.1482f, 12.9911f, 14.963f, 13.0053f)
                close()
                // Inner loop that runs the opposite way (left side, top, right side, bottom), so
                // its NonZero winding cancels the outer loop and leaves a ring with an empty
                // middle.
                moveTo(13.0229f, 20.4062f)
                curveTo(11.861f, 19.6298f, 11.2654f, 18.192f, 11.5381f, 16.8214f)
                curveTo(11.8107f, 15.4508f, 12.9112f, 14.3503f, 14.2817f, 14.0777f)
                curveTo(16.3882f, 13.6587f, 18.4551f, 15.3304f, 18.4551f, 17.5026f)
                curveTo(18.4551f, 18.8992f, 17.5848f, 20.1964f, 16.2994f, 20.7289f)
                curveTo(15.2325f, 21.1708f, 13.9844f, 21.0486f, 13.0229f, 20.4062f)
                close()
                // This shape lies in that empty middle, where the winding count is zero, so it is
                // filled whatever its direction. It spans y from 14.4339 to about 18.5.
                moveTo(15.3863f, 16.9206f)
                lineTo(15.1217f, 14.4339f)
                horizontalLineTo(14.8043f)
                lineTo(14.5397f, 16.9206f)
                curveTo(14.3783f, 17.0138f, 14.2522f, 17.1576f, 14.1809f, 17.3298f)
                curveTo(14.0383f, 17.6742f, 14.152f, 18.0985f, 14.4477f, 18.3254f)
                curveTo(14.7434f, 18.5523f, 15.1827f, 18.5523f, 15.4784f, 18.3254f)
                curveTo(15.6262f, 18.2119f, 15.7325f, 18.0529f, 15.7807f, 17.8729f)
                curveTo(15.8772f, 17.5129f, 15.7091f, 17.1070f, 15.3863f, 16.9206f)
                close()
                moveTo(13.1112f, 12.4762f)
                lineTo(16.8149f, 11.418f)
                lineTo(13.1112f, 12.4762f)
                close()
                moveTo(6.6561f, 8.9312f)
                lineTo(8.3493f, 8.2434f)
                curveTo(8.3493f, 8.2434f, 7.7673f, 10.4656f, 7.6085f, 11.1534f)
                curveTo(7.4498f, 11.8413f, 7.2911f, 12.3175f, 7.7143f, 12.5291f)
                lineTo(10.6773f, 13.9048f)
                curveTo(11.0806f, 13.3428f, 11.5826f, 12.8588f, 12.1588f, 12.4762f)
                lineTo(10.8889f, 11.418f)
                lineTo(11.3651f, 8.7196f)
                lineTo(13.6932f, 9.9894f)
                lineTo(16.2329f, 5.9683f)
                horizontalLineTo(15.7038f)
                lineTo(13.3757f, 7.7143f)
                lineTo(11.418f, 6.6561f)
                lineTo(8.6667f, 6.4444f)
                lineTo(5.6508f, 7.4497f)
                lineTo(5.1217f, 11.418f)
                lineTo(5.5979f, 11.8942f)
                lineTo(6.6561f, 8.9312f)
                close()
                moveTo(11.9648f, 5.1978f)
                curveTo(12.8664f, 4.5954f, 12.9868f, 3.2688f, 12.2294f, 2.5114f)
                curveTo(11.4626f, 1.7446f, 10.1381f, 1.8854f, 9.543f, 2.776f)
                curveTo(9.0866f, 3.4591f, 9.1777f, 4.3983f, 9.7601f, 4.9807f)
                curveTo(10.3425f, 5.5631f, 11.2817f, 5.6542f, 11.9648f, 5.1978f)
                close()
                moveTo(6.5503f, 16.3386f)
                lineTo(4.1165f, 20.8889f)
                lineTo(4.7514f, 21.4709f)
                lineTo(8.2963f, 16.9735f)
                lineTo(9.7249f, 14.7513f)
                lineTo(7.1323f, 13.4815f)
                lineTo(6.5503f, 16.3386f)
                close()
            }
        }.build()

        // Caching here makes later reads return this same instance instead of building again.
        hiit = next
        return next
    }
