/*
 * Lazily builds a 24 by 24 vector icon as an extension property on FeaturesGroup and keeps it in a
 * file-private field, so later reads get the cached ImageVector instead of a new one. The drawing
 * is a single path filled in opaque black with the even-odd rule, and it is made of two closed
 * subpaths.
 */
package com.garmin.android.apps.icon.gdsicons.features

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathFillType.Companion.EvenOdd
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.StrokeCap.Companion.Butt
import androidx.compose.ui.graphics.StrokeJoin.Companion.Miter
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.ImageVector.Builder
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.dp

import com.garmin.android.apps.icon.gdsicons.FeaturesGroup

/**
 * Each read checks the cached field first. Only a read that finds it null builds the path and
 * stores the result, and reads after that return the stored instance.
 */
val FeaturesGroup.WhSexualActivity: ImageVector
    get() {
        if (whSexualActivity != null) {
            return whSexualActivity!!
        }
        // The viewport and the default size are equal, so one viewport unit is one dp at the
        // default size. Drawn at 48dp, the point (22, 4.5) lands at (44, 9) dp. autoMirror lets
        // Compose flip the icon horizontally in right-to-left layouts.
        whSexualActivity = Builder(
            name = "WhSexualActivity", defaultWidth = 24.0.dp, defaultHeight = 24.0.dp,
            viewportWidth = 24.0f, viewportHeight = 24.0f, autoMirror = true,
        ).apply {
            // EvenOdd matters because this one path holds two subpaths. Any area covered by both
            // is counted twice and left unpainted, so the second subpath cuts into the first
            // instead of adding to it.
            path(
                fill = SolidColor(Color(0xFF000000)),
                strokeLineCap = Butt,
                strokeLineJoin = Miter,
                pathFillType = EvenOdd,
            ) {
                // All points of the first subpath stay inside the viewport, spanning x 2.0 to 22.0
                // and y 4.5 to 21.5.
                moveTo(22.0f, 4.5f)
                lineTo(18.44f, 4.87f)
                lineTo(19.6f, 5.515f)
                lineTo(18.5339f, 6.3973f)
                curveTo(18.4741f, 6.3644f, 18.4132f, 6.3335f, 18.3513f, 6.3044f)
                curveTo(17.9214f, 6.1028f, 17.4524f, 5.9982f, 16.9775f, 5.9982f)
                curveTo(16.5027f, 5.9982f, 16.0336f, 6.1028f, 15.6037f, 6.3044f)
                curveTo(15.1738f, 6.5061f, 14.7936f, 6.7999f, 14.49f, 7.165f)
                lineTo(13.255f, 8.555f)
                lineTo(12.0f, 7.165f)
                curveTo(11.6955f, 6.7971f, 11.3136f, 6.5009f, 10.8814f, 6.2976f)
                curveTo(10.4493f, 6.0943f, 9.9776f, 5.9888f, 9.5f, 5.9888f)
                curveTo(9.0224f, 5.9888f, 8.5507f, 6.0943f, 8.1186f, 6.2976f)
                curveTo(7.6864f, 6.5009f, 7.3045f, 6.7971f, 7.0f, 7.165f)
                curveTo(6.5231f, 7.6989f, 6.1954f, 8.3491f, 6.05f, 9.05f)
                curveTo(5.258f, 9.1922f, 4.5364f, 9.5953f, 4.0f, 10.195f)
                curveTo(3.3514f, 10.9135f, 2.9924f, 11.8471f, 2.9924f, 12.815f)
                curveTo(2.9924f, 13.783f, 3.3514f, 14.7165f, 4.0f, 15.435f)
                lineTo(4.05f, 15.5f)
                lineTo(4.095f, 15.545f)
                lineTo(5.6168f, 16.9802f)
                lineTo(4.95f, 17.5617f)
                lineTo(3.54f, 17.4236f)
                lineTo(2.0f, 18.7278f)
                lineTo(3.885f, 19.4541f)
                lineTo(4.23f, 21.5f)
                lineTo(5.77f, 20.1957f)
                lineTo(5.905f, 18.7534f)
                lineTo(6.7316f, 18.0317f)
                lineTo(8.905f, 20.08f)
                lineTo(9.935f, 19.11f)
                lineTo(11.935f, 17.245f)
                lineTo(13.25f, 18.5f)
                lineTo(19.465f, 12.555f)
                curveTo(20.1315f, 11.8156f, 20.5004f, 10.8555f, 20.5004f, 9.86f)
                curveTo(20.5004f, 8.9698f, 20.2054f, 8.1078f, 19.6663f, 7.4066f)
                lineTo(20.555f, 6.675f)
                lineTo(21.14f, 7.83f)
                // This segment returns to the starting point (22, 4.5), so the close() that
                // follows adds no visible edge and only marks the contour as closed.
                lineTo(22.0f, 4.5f)
                close()
                // moveTo starts a separate contour. It spans about x 4.49 to 13.31 and y 10.5 to
                // 18.0, which is inside the first subpath's bounds.
                moveTo(7.8776f, 17.0311f)
                lineTo(8.905f, 18.0f)
                lineTo(12.69f, 14.435f)
                curveTo(13.0877f, 13.9941f, 13.3079f, 13.4213f, 13.3079f, 12.8275f)
                curveTo(13.3079f, 12.2337f, 13.0877f, 11.661f, 12.69f, 11.22f)
                curveTo(12.5897f, 11.1066f, 12.4773f, 11.0043f, 12.355f, 10.915f)
                curveTo(12.1307f, 10.7458f, 11.8726f, 10.627f, 11.5982f, 10.5666f)
                curveTo(11.3238f, 10.5062f, 11.0396f, 10.5057f, 10.765f, 10.565f)
                curveTo(10.3363f, 10.66f, 9.9491f, 10.8895f, 9.66f, 11.22f)
                lineTo(8.91f, 12.055f)
                lineTo(8.155f, 11.22f)
                curveTo(7.8668f, 10.8884f, 7.4793f, 10.6587f, 7.05f, 10.565f)
                curveTo(6.7927f, 10.5125f, 6.5274f, 10.5125f, 6.27f, 10.565f)
                curveTo(6.1201f, 10.5924f, 5.9741f, 10.6378f, 5.835f, 10.7f)
                curveTo(5.5651f, 10.8136f, 5.3229f, 10.9842f, 5.125f, 11.2f)
                curveTo(4.7195f, 11.6411f, 4.4945f, 12.2184f, 4.4945f, 12.8175f)
                curveTo(4.4945f, 13.4166f, 4.7195f, 13.9939f, 5.125f, 14.435f)
                lineTo(6.7635f, 15.9803f)
                lineTo(8.305f, 14.636f)
                curveTo(9.0f, 14.1246f, 9.955f, 15.1731f, 9.25f, 15.8329f)
                // Returns to this subpath's own start, (7.8776, 17.0311), before closing.
                lineTo(7.8776f, 17.0311f)
                close()
            }
        }.build()
        // The field was assigned just above, so the non-null assertion holds on this path.
        return whSexualActivity!!
    }

/**
 * Null until the first read of WhSexualActivity. Only this file can write it, and nothing here
 * resets it, so the built icon is kept once it exists.
 */
private var whSexualActivity: ImageVector? = null
