/*
 * Builds a 24-by-24 vector icon from two filled black paths and exposes it through an
 * ActivityGroup extension property with a lazily filled file-private cache. The first read builds
 * a long outline made mostly of straight segments, then a small round shape near the top, and
 * stores the result. Reads after that return the stored instance. The builder sets autoMirror to
 * false, so the drawing keeps the same orientation in right-to-left layouts.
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
 * Cached icon, built on first access.
 */
private var snowboardParaIcon: ImageVector? = null

/**
 * The receiver is not read. All ActivityGroup receivers get the same cached vector.
 */
public val ActivityGroup.snowboardPara: ImageVector
    get() {
        // Null means the vector has not been built yet. Only this getter assigns the cache, and it
        // never clears it.
        if (snowboardParaIcon != null) {
            // The !! is needed because Kotlin does not smart-cast a mutable top-level var after a
            // null check.
            return snowboardParaIcon!!
        }
        // With a 24-unit viewport and 24dp defaults, one unit is one dp at the default size.
        // Because autoMirror is false, the icon is not flipped horizontally in right-to-left
        // layouts.
        snowboardParaIcon = ImageVector.Builder(
            name = "SnowboardPara",
            defaultWidth = 24.0.dp,
            defaultHeight = 24.0.dp,
            viewportWidth = 24.0f,
            viewportHeight = 24.0f,
            autoMirror = false,
        ).apply {
            // A single subpath, mostly straight segments with a few curves. The fill is opaque
            // black with no stroke, so the stroke settings have no effect, and NonZero fills
            // wherever the winding count is not zero.
            path(
                fill = SolidColor(Color(0xFF000000)),
                stroke = null,
                strokeLineWidth = 0.0f,
                strokeLineCap = StrokeCap.Butt,
                strokeLineJoin = StrokeJoin.Miter,
                strokeLineMiter = 4.0f,
                pathFillType = PathFillType.NonZero,
            ) {
                moveTo(x = 15.5374f, y = 6.8762f)
                // A very short edge: from (15.5374, 6.8762) to (15.6022, 6.9187) is about 0.08
                // units, under a tenth of a dp at the default size.
                lineTo(x = 15.6022f, y = 6.9187f)
                lineTo(x = 16.381f, y = 7.331f)
                lineTo(x = 17.1436f, y = 10.6009f)
                lineTo(x = 19.1892f, y = 11.4564f)
                lineTo(x = 19.5057f, y = 12.329f)
                lineTo(x = 16.381f, y = 11.5748f)
                lineTo(x = 15.1266f, y = 9.0257f)
                lineTo(x = 13.8101f, y = 10.902f)
                lineTo(x = 17.6984f, y = 14.2171f)
                lineTo(x = 14.9321f, y = 19.263f)
                lineTo(x = 19.0443f, y = 20.0823f)
                curveTo(
                    x1 = 19.3442f,
                    y1 = 20.074f,
                    x2 = 19.8345f,
                    y2 = 20.0602f,
                    x3 = 20.1024f,
                    y3 = 20.0163f,
                )
                lineTo(x = 20.3874f, y = 19.9692f)
                curveTo(
                    x1 = 20.5814f,
                    y1 = 20.402f,
                    x2 = 20.9751f,
                    y2 = 21.3044f,
                    x3 = 20.9966f,
                    y3 = 21.4495f,
                )
                curveTo(
                    x1 = 21.0179f,
                    y1 = 21.5945f,
                    x2 = 20.9322f,
                    y2 = 21.6762f,
                    x3 = 20.8869f,
                    y3 = 21.6991f,
                )
                curveTo(
                    x1 = 20.0775f,
                    y1 = 22.1315f,
                    x2 = 19.1222f,
                    y2 = 22.012f,
                    x3 = 18.623f,
                    y3 = 21.8664f,
                )
                lineTo(x = 4.6162f, y = 19.0776f)
                // Moving from (4.6162, 19.0776) to (4.6172, 19.0713) covers only about 0.006
                // units, so this edge is far below one pixel at normal sizes.
                lineTo(x = 4.6172f, y = 19.0713f)
                curveTo(
                    x1 = 4.5892f,
                    y1 = 19.0695f,
                    x2 = 4.5612f,
                    y2 = 19.0652f,
                    x3 = 4.5333f,
                    y3 = 19.0568f,
                )
                // The second control point's x of 2.4506 is the smallest x in this file. The curve
                // bulges left toward it but stays inside the hull of its four points.
                curveTo(
                    x1 = 3.8542f,
                    y1 = 18.8516f,
                    x2 = 2.4506f,
                    y2 = 15.2348f,
                    x3 = 3.2283f,
                    y3 = 16.0374f,
                )
                curveTo(
                    x1 = 3.7494f,
                    y1 = 16.5752f,
                    x2 = 4.7497f,
                    y2 = 17.0829f,
                    x3 = 5.3979f,
                    y3 = 17.364f,
                )
                lineTo(x = 9.2871f, y = 18.139f)
                lineTo(x = 10.4157f, y = 15.4831f)
                lineTo(x = 8.045f, y = 14.5472f)
                lineTo(x = 8.7018f, y = 12.5156f)
                lineTo(x = 9.2871f, y = 13.9361f)
                lineTo(x = 13.7289f, y = 15.1861f)
                lineTo(x = 13.1057f, y = 16.4749f)
                lineTo(x = 12.0848f, y = 16.1414f)
                lineTo(x = 11.0839f, y = 18.4971f)
                lineTo(x = 13.1057f, y = 18.8995f)
                lineTo(x = 15.3563f, y = 14.4387f)
                lineTo(x = 12.0791f, y = 13.5507f)
                curveTo(
                    x1 = 12.0545f,
                    y1 = 13.5467f,
                    x2 = 12.0291f,
                    y2 = 13.5426f,
                    x3 = 12.0047f,
                    y3 = 13.5389f,
                )
                lineTo(x = 10.6826f, y = 13.1645f)
                curveTo(
                    x1 = 10.6649f,
                    y1 = 13.1533f,
                    x2 = 10.6469f,
                    y2 = 13.1413f,
                    x3 = 10.6292f,
                    y3 = 13.1293f,
                )
                curveTo(
                    x1 = 10.3301f,
                    y1 = 12.9251f,
                    x2 = 9.8458f,
                    y2 = 12.5047f,
                    x3 = 9.6426f,
                    y3 = 11.9601f,
                )
                curveTo(
                    x1 = 9.2383f,
                    y1 = 10.8762f,
                    x2 = 9.7028f,
                    y2 = 9.9886f,
                    x3 = 10.2765f,
                    y3 = 8.8927f,
                )
                curveTo(
                    x1 = 10.4726f,
                    y1 = 8.5181f,
                    x2 = 10.6791f,
                    y2 = 8.1179f,
                    x3 = 10.8704f,
                    y3 = 7.6783f,
                )
                lineTo(x = 9.002f, y = 8.5175f)
                lineTo(x = 8.6522f, y = 10.5964f)
                lineTo(x = 7.8582f, y = 11.1245f)
                lineTo(x = 7.842f, y = 8.1033f)
                lineTo(x = 10.9476f, y = 5.5487f)
                lineTo(x = 12.7692f, y = 5.2024f)
                lineTo(x = 12.7797f, y = 5.1924f)
                // This point equals the moveTo point (15.5374, 6.8762), so close() adds a
                // zero-length edge.
                lineTo(x = 15.5374f, y = 6.8762f)
                close()
            }

            // The four curves pass through (15.8396, 2.0021), (17.8776, 3.7592), (16.0254, 5.6934)
            // and (13.9865, 3.9355). Together they form a round shape about 3.9 units wide and 3.7
            // tall at the top of the viewport.
            path(
                fill = SolidColor(Color(0xFF000000)),
                stroke = null,
                strokeLineWidth = 0.0f,
                strokeLineCap = StrokeCap.Butt,
                strokeLineJoin = StrokeJoin.Miter,
                strokeLineMiter = 4.0f,
                pathFillType = PathFillType.NonZero,
            ) {
                moveTo(x = 15.8396f, y = 2.0021f)
                curveTo(
                    x1 = 16.9139f,
                    y1 = 1.9535f,
                    x2 = 17.8262f,
                    y2 = 2.74f,
                    x3 = 17.8776f,
                    y3 = 3.7592f,
                )
                curveTo(
                    x1 = 17.9289f,
                    y1 = 4.7784f,
                    x2 = 17.0999f,
                    y2 = 5.6447f,
                    x3 = 16.0254f,
                    y3 = 5.6934f,
                )
                curveTo(
                    x1 = 14.951f,
                    y1 = 5.7421f,
                    x2 = 14.0378f,
                    y2 = 4.9548f,
                    x3 = 13.9865f,
                    y3 = 3.9355f,
                )
                // The last curve ends on the start point (15.8396, 2.0021), so the shape closes
                // without a visible seam.
                curveTo(
                    x1 = 13.9353f,
                    y1 = 2.9163f,
                    x2 = 14.7652f,
                    y2 = 2.0508f,
                    x3 = 15.8396f,
                    y3 = 2.0021f,
                )
                close()
            }
        }.build()

        // Returns the vector assigned above. The !! is needed because the cache is a var that
        // cannot be smart-cast.
        return snowboardParaIcon!!
    }
