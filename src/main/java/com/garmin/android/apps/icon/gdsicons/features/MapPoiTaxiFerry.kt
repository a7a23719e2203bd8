/*
 * Builds a 24 by 24 vector image from four solid black shapes and caches it in a file-private
 * variable, so the FeaturesGroup extension getter creates the ImageVector on its first read and
 * returns that same object afterwards. From top to bottom the drawing holds a small trapezoid, a
 * large outline with a window cut out by the even-odd rule, and two identical wavy bands stacked
 * 2.2576 apart.
 */
package com.garmin.android.apps.icon.gdsicons.features

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathFillType
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.StrokeJoin
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.PathBuilder
import androidx.compose.ui.unit.dp

import com.garmin.android.apps.icon.gdsicons.FeaturesGroup

/**
 * Cached icon; it stays null until the first read of MapPoiTaxiFerry and is reused after that.
 */
private var mapPoiTaxiFerryIcon: ImageVector? = null

/**
 * These suppress warnings for the PascalCase property name and for the receiver, which the getter
 * never uses.
 */
@Suppress("ObjectPropertyName", "UnusedReceiverParameter")
val FeaturesGroup.MapPoiTaxiFerry: ImageVector
    get() {
        // Returns the cached instance when one is present, skipping all path building.
        mapPoiTaxiFerryIcon?.let { return it }
        // The viewport and the default size are both 24, so units map 1:1 to dp at the default
        // size; autoMirror flips the image under a right-to-left layout.
        val icon = ImageVector.Builder(
            name = "MapPoiTaxiFerry",
            defaultWidth = 24.0.dp,
            defaultHeight = 24.0.dp,
            viewportWidth = 24f,
            viewportHeight = 24f,
            autoMirror = true,
        ).apply {
            // Wavy band across x 3.292 to 20.7081. The top edge peaks at y 17.5885 above x 3.292,
            // 9.0974, 14.9027 and 20.7081 and dips to 18.6636 halfway between. The bottom edge
            // follows the same rhythm, so the band is 1.29 thick under the peaks (18.8786 −
            // 17.5885) and 1.08 under the dips (19.7387 − 18.6636).
            addPath(
                pathData = PathBuilder().moveTo(9.0974f, 18.8786f)
                    .curveTo(8.2004f, 19.3647f, 7.2117f, 19.6576f, 6.1947f, 19.7387f)
                    .curveTo(5.188f, 19.7744f, 4.1888f, 19.5524f, 3.292f, 19.0936f)
                    .verticalLineTo(17.5885f)
                    .curveTo(3.292f, 17.696f, 3.6145f, 18.6636f, 6.1947f, 18.6636f)
                    .curveTo(7.2509f, 18.6177f, 8.2661f, 18.2417f, 9.0974f, 17.5885f)
                    .curveTo(9.925f, 18.2482f, 10.9424f, 18.6251f, 12.0001f, 18.6636f)
                    .curveTo(13.0577f, 18.6251f, 14.0752f, 18.2482f, 14.9027f, 17.5885f)
                    .curveTo(15.734f, 18.2417f, 16.7492f, 18.6177f, 17.8054f, 18.6636f)
                    .curveTo(20.3856f, 18.6636f, 20.7081f, 17.5885f, 20.7081f, 17.5885f)
                    .verticalLineTo(19.0936f)
                    .curveTo(19.8113f, 19.5524f, 18.8121f, 19.7744f, 17.8054f, 19.7387f)
                    .curveTo(16.7885f, 19.6576f, 15.7997f, 19.3647f, 14.9027f, 18.8786f)
                    .curveTo(14.0058f, 19.3647f, 13.017f, 19.6576f, 12.0001f, 19.7387f)
                    .curveTo(10.9831f, 19.6576f, 9.9943f, 19.3647f, 9.0974f, 18.8786f)
                    .close()
                    .nodes,
                pathFillType = PathFillType.NonZero,
                fill = SolidColor(Color(0xFF000000)),
                stroke = null,
                strokeLineWidth = 0f,
                strokeLineMiter = 4f,
                strokeLineCap = StrokeCap.Butt,
                strokeLineJoin = StrokeJoin.Miter,
                fillAlpha = 1f,
                strokeAlpha = 1f,
            )
            // The outer subpath has sides at x 7.1622 and 16.6229 from y 4.353, flares to 5.9797
            // and 17.8054 at y 12.2943, and narrows to a base from 8.3448 to 15.4403 at y 17.051.
            // The inner subpath has a V-shaped lower edge with its tip at (11.8926, 7.2942). A
            // point in the inner shape lies inside two subpaths, an even count, so EvenOdd leaves
            // it as a hole. Both subpaths turn the same way, so NonZero would fill it.
            addPath(
                pathData = PathBuilder().moveTo(8.3448f, 17.051f)
                    .lineTo(x = 5.9797f, y = 12.2943f)
                    .lineTo(x = 7.1622f, y = 11.2943f)
                    .verticalLineTo(4.353f)
                    .horizontalLineTo(16.6229f)
                    .verticalLineTo(11.2943f)
                    .lineTo(x = 17.8054f, y = 12.2943f)
                    .lineTo(x = 15.4403f, y = 17.051f)
                    .horizontalLineTo(8.3448f)
                    .close()
                    .moveTo(x = 15.4403f, y = 5.5295f)
                    .verticalLineTo(10.2943f)
                    .lineTo(x = 11.8926f, y = 7.2942f)
                    .lineTo(x = 8.3448f, y = 10.2943f)
                    .verticalLineTo(5.5295f)
                    .lineTo(x = 15.4403f, y = 5.5295f)
                    .close()
                    .nodes,
                pathFillType = PathFillType.EvenOdd,
                fill = SolidColor(Color(0xFF000000)),
                stroke = null,
                strokeLineWidth = 0f,
                strokeLineMiter = 4f,
                strokeLineCap = StrokeCap.Butt,
                strokeLineJoin = StrokeJoin.Miter,
                fillAlpha = 1f,
                strokeAlpha = 1f,
            )
            // Small trapezoid at the top, y 2 to 3.1765, wider at the bottom (10.1187 to 13.6664)
            // than at the top (10.71 to 13.0751). Both edges centre on x 11.8926, the same x as
            // the V tip of the window.
            addPath(
                pathData = PathBuilder().moveTo(13.0751f, 2f)
                    .lineTo(x = 13.6664f, y = 3.1765f)
                    .horizontalLineTo(10.1187f)
                    .lineTo(x = 10.71f, y = 2f)
                    .horizontalLineTo(13.0751f)
                    .close()
                    .nodes,
                pathFillType = PathFillType.NonZero,
                fill = SolidColor(Color(0xFF000000)),
                stroke = null,
                strokeLineWidth = 0f,
                strokeLineMiter = 4f,
                strokeLineCap = StrokeCap.Butt,
                strokeLineJoin = StrokeJoin.Miter,
                fillAlpha = 1f,
                strokeAlpha = 1f,
            )
            // The same band as the first path, shifted 2.2576 lower (21.1362 − 18.8786). This
            // leaves a gap of about 0.75 to 1.18 between the two bands at the curve end points,
            // for example 19.8461 − 19.0936 at x 3.292.
            addPath(
                pathData = PathBuilder().moveTo(9.0974f, 21.1362f)
                    .curveTo(8.2004f, 21.6223f, 7.2117f, 21.9153f, 6.1947f, 21.9963f)
                    .curveTo(5.188f, 22.032f, 4.1888f, 21.81f, 3.292f, 21.3512f)
                    .verticalLineTo(19.8461f)
                    .curveTo(3.292f, 19.9536f, 3.6145f, 20.9212f, 6.1947f, 20.9212f)
                    .curveTo(7.2509f, 20.8753f, 8.2661f, 20.4993f, 9.0974f, 19.8461f)
                    .curveTo(9.925f, 20.5059f, 10.9424f, 20.8827f, 12.0001f, 20.9212f)
                    .curveTo(13.0577f, 20.8827f, 14.0752f, 20.5059f, 14.9027f, 19.8461f)
                    .curveTo(15.734f, 20.4993f, 16.7492f, 20.8753f, 17.8054f, 20.9212f)
                    .curveTo(20.3856f, 20.9212f, 20.7081f, 19.8461f, 20.7081f, 19.8461f)
                    .verticalLineTo(21.3512f)
                    .curveTo(19.8113f, 21.81f, 18.8121f, 22.032f, 17.8054f, 21.9963f)
                    .curveTo(16.7885f, 21.9153f, 15.7997f, 21.6223f, 14.9027f, 21.1362f)
                    .curveTo(14.0058f, 21.6223f, 13.017f, 21.9153f, 12.0001f, 21.9963f)
                    .curveTo(10.9831f, 21.9153f, 9.9943f, 21.6223f, 9.0974f, 21.1362f)
                    .close()
                    .nodes,
                pathFillType = PathFillType.NonZero,
                fill = SolidColor(Color(0xFF000000)),
                stroke = null,
                strokeLineWidth = 0f,
                strokeLineMiter = 4f,
                strokeLineCap = StrokeCap.Butt,
                strokeLineJoin = StrokeJoin.Miter,
                fillAlpha = 1f,
                strokeAlpha = 1f,
            )

        }.build()

        // Caches the result so that later reads take the early return.
        mapPoiTaxiFerryIcon = icon

        return icon
    }
