/*
 * Builds a 24 by 24 black vector icon the first time it is read and returns that same ImageVector
 * on every later read. The public extension property checks a private file-level cache, and runs
 * ImageVector.Builder only while the cache is empty. The icon is one filled path with four closed
 * subpaths. The three inner subpaths wind the opposite way to the outer one, and the fill rule is
 * NonZero, so they are cut out of the shape instead of painted over it.
 */
package com.garmin.android.apps.icon.gdsicons.features

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathFillType
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.StrokeJoin
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.ImageVector.Builder
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.dp
import com.garmin.android.apps.icon.gdsicons.FeaturesGroup

/**
 * Holds the built icon, and null means it has not been built yet. Only the getter below writes it,
 * so after the first read every caller gets this one instance.
 */
private var mapPoiCar: ImageVector? = null

public val FeaturesGroup.MapPoiCar: ImageVector
    get() {
        if (mapPoiCar != null) {
            // Kotlin will not smart-cast a mutable top-level var after a null check, so !! is
            // still needed here even though the branch has just tested for null.
            return mapPoiCar!!
        }
        // The viewport and the default size are both 24, so one path unit is one dp at default
        // size. With autoMirror set, Compose flips the drawing horizontally in a right-to-left
        // layout.
        mapPoiCar = Builder(
            name = "MapPoiCar",
            defaultWidth = 24.0.dp,
            defaultHeight = 24.0.dp,
            viewportWidth = 24.0f,
            viewportHeight = 24.0f,
            autoMirror = true
        ).apply {
            // The fill is solid opaque black and the stroke is null, so the stroke width, cap,
            // join and miter values have no visible effect.
            path(
                fill = SolidColor(Color(0xFF000000)),
                fillAlpha = 1.0f,
                stroke = null,
                strokeAlpha = 1.0f,
                strokeLineWidth = 0.0f,
                strokeLineCap = StrokeCap.Butt,
                strokeLineJoin = StrokeJoin.Miter,
                strokeLineMiter = 4.0f,
                pathFillType = PathFillType.NonZero
            ) {
                // The outer outline uses absolute coordinates. From the right end it runs leftward
                // along the top, down the left side, rightward across the bottom and back up the
                // right side. With y growing downward, that is counterclockwise on screen.
                this.moveTo(21.1075f, 7.8257f)
                this.lineTo(20.3485f, 8.0787f)
                // curveTo is a cubic Bezier: the first two pairs are control points and the last
                // pair is the end point. The curve passes through (19.8426, 8.5847) but not
                // through (20.0956, 8.2052).
                this.curveTo(20.0956f, 8.2052f, 20.0956f, 8.5847f, 19.8426f, 8.5847f)
                this.lineTo(18.4511f, 4.9164f)
                this.curveTo(18.4043f, 4.7809f, 18.32f, 4.6615f, 18.208f, 4.5719f)
                this.curveTo(18.0961f, 4.4824f, 17.9611f, 4.4264f, 17.8187f, 4.4104f)
                // horizontalLineTo keeps the current y of 4.4104 and changes only x, which draws
                // the straight top edge from 17.8187 to 6.4343.
                this.horizontalLineTo(6.4343f)
                this.curveTo(6.2919f, 4.4264f, 6.1569f, 4.4824f, 6.0449f, 4.5719f)
                this.curveTo(5.933f, 4.6615f, 5.8487f, 4.7809f, 5.8018f, 4.9164f)
                this.lineTo(4.5369f, 8.5847f)
                this.horizontalLineTo(4.4104f)
                this.curveTo(4.1574f, 8.5847f, 4.2839f, 8.2052f, 3.9044f, 8.0787f)
                this.lineTo(3.1455f, 7.8257f)
                this.curveTo(3.0124f, 7.808f, 2.8772f, 7.817f, 2.7476f, 7.852f)
                this.curveTo(2.6181f, 7.8871f, 2.4968f, 7.9476f, 2.3909f, 8.03f)
                this.curveTo(2.2849f, 8.1124f, 2.1964f, 8.2151f, 2.1305f, 8.332f)
                this.curveTo(2.0646f, 8.449f, 2.0227f, 8.5778f, 2.0071f, 8.7112f)
                this.curveTo(1.9892f, 8.8709f, 2.0054f, 9.0327f, 2.0545f, 9.1857f)
                this.curveTo(2.1037f, 9.3388f, 2.1847f, 9.4797f, 2.2922f, 9.5992f)
                this.curveTo(2.3998f, 9.7187f, 2.5314f, 9.8141f, 2.6785f, 9.8791f)
                this.curveTo(2.8256f, 9.944f, 2.9847f, 9.9771f, 3.1455f, 9.9761f)
                this.horizontalLineTo(3.272f)
                this.curveTo(3.6515f, 9.9761f, 3.019f, 11.494f, 3.272f, 15.2888f)
                this.curveTo(3.4707f, 15.5908f, 3.729f, 15.849f, 4.0309f, 16.0477f)
                // verticalLineTo keeps x at 4.0309 and drops to y 18.5776. The lower-left
                // extension goes down to 19.463, while the right one goes down to 19.5895, so the
                // two sides are not mirror images.
                this.verticalLineTo(18.5776f)
                this.curveTo(4.0124f, 18.6873f, 4.0182f, 18.7998f, 4.0479f, 18.907f)
                this.curveTo(4.0777f, 19.0142f, 4.1306f, 19.1136f, 4.203f, 19.1981f)
                this.curveTo(4.2754f, 19.2826f, 4.3656f, 19.3501f, 4.467f, 19.3959f)
                this.curveTo(4.5684f, 19.4417f, 4.6786f, 19.4646f, 4.7899f, 19.463f)
                this.horizontalLineTo(7.3198f)
                this.curveTo(7.431f, 19.4646f, 7.5413f, 19.4417f, 7.6427f, 19.3959f)
                this.curveTo(7.7441f, 19.3501f, 7.8342f, 19.2826f, 7.9066f, 19.1981f)
                this.curveTo(7.9791f, 19.1136f, 8.032f, 19.0142f, 8.0617f, 18.907f)
                this.curveTo(8.0915f, 18.7998f, 8.0973f, 18.6873f, 8.0787f, 18.5776f)
                this.verticalLineTo(16.8067f)
                // These four curves turn the corner from (8.0787, 16.8067) to (8.4582, 16.4272), a
                // 0.3795 offset on each axis. The corner at 15.9213 to 16.3008 repeats it on the
                // other side.
                this.curveTo(8.0787f, 16.7569f, 8.0885f, 16.7075f, 8.1076f, 16.6615f)
                this.curveTo(8.1267f, 16.6154f, 8.1546f, 16.5736f, 8.1899f, 16.5384f)
                this.curveTo(8.2251f, 16.5031f, 8.2669f, 16.4752f, 8.313f, 16.4561f)
                this.curveTo(8.359f, 16.437f, 8.4084f, 16.4272f, 8.4582f, 16.4272f)
                this.horizontalLineTo(15.9213f)
                this.curveTo(15.9711f, 16.4272f, 16.0205f, 16.437f, 16.0665f, 16.4561f)
                this.curveTo(16.1125f, 16.4752f, 16.1544f, 16.5031f, 16.1896f, 16.5384f)
                this.curveTo(16.2249f, 16.5736f, 16.2528f, 16.6154f, 16.2719f, 16.6615f)
                this.curveTo(16.2909f, 16.7075f, 16.3008f, 16.7569f, 16.3008f, 16.8067f)
                this.verticalLineTo(18.7041f)
                this.curveTo(16.2822f, 18.8138f, 16.288f, 18.9263f, 16.3177f, 19.0335f)
                this.curveTo(16.3475f, 19.1407f, 16.4004f, 19.2401f, 16.4728f, 19.3246f)
                this.curveTo(16.5453f, 19.4091f, 16.6354f, 19.4766f, 16.7368f, 19.5224f)
                this.curveTo(16.8382f, 19.5682f, 16.9485f, 19.5911f, 17.0597f, 19.5895f)
                this.horizontalLineTo(19.2101f)
                this.curveTo(19.3214f, 19.5911f, 19.4316f, 19.5682f, 19.533f, 19.5224f)
                this.curveTo(19.6344f, 19.4766f, 19.7246f, 19.4091f, 19.797f, 19.3246f)
                this.curveTo(19.8694f, 19.2401f, 19.9223f, 19.1407f, 19.9521f, 19.0335f)
                this.curveTo(19.9818f, 18.9263f, 19.9876f, 18.8138f, 19.9691f, 18.7041f)
                this.verticalLineTo(16.1742f)
                this.lineTo(20.728f, 15.4153f)
                this.curveTo(20.981f, 11.6205f, 20.3485f, 10.1026f, 20.728f, 10.1026f)
                this.horizontalLineTo(20.8545f)
                this.curveTo(21.0153f, 10.1036f, 21.1744f, 10.0705f, 21.3215f, 10.0055f)
                this.curveTo(21.4686f, 9.9406f, 21.6002f, 9.8452f, 21.7078f, 9.7257f)
                this.curveTo(21.8153f, 9.6062f, 21.8963f, 9.4653f, 21.9455f, 9.3122f)
                this.curveTo(21.9946f, 9.1592f, 22.0108f, 8.9974f, 21.9929f, 8.8376f)
                this.curveTo(21.9773f, 8.7043f, 21.9354f, 8.5754f, 21.8695f, 8.4585f)
                this.curveTo(21.8036f, 8.3416f, 21.7151f, 8.2389f, 21.6091f, 8.1565f)
                this.curveTo(21.5032f, 8.0741f, 21.3819f, 8.0136f, 21.2524f, 7.9785f)
                this.curveTo(21.1228f, 7.9435f, 20.9876f, 7.9345f, 20.8545f, 7.9522f)
                // This line returns to the start point, and close() ends the subpath, so the next
                // moveTo starts a separate loop inside the same path.
                this.lineTo(21.1075f, 7.8257f)
                this.close()
                // Left circle: every end point lies 1.265 from (6.0548, 12.7589), for example
                // (4.8142, 12.5121). The points run bottom, left, top, right, which is clockwise
                // on screen and opposite to the outer outline.
                this.moveTo(6.0548f, 14.0239f)
                this.curveTo(5.8046f, 14.0239f, 5.5601f, 13.9497f, 5.3521f, 13.8107f)
                this.curveTo(5.1441f, 13.6717f, 4.9819f, 13.4741f, 4.8862f, 13.243f)
                this.curveTo(4.7905f, 13.0119f, 4.7654f, 12.7575f, 4.8142f, 12.5121f)
                this.curveTo(4.863f, 12.2668f, 4.9835f, 12.0414f, 5.1604f, 11.8645f)
                this.curveTo(5.3373f, 11.6876f, 5.5627f, 11.5671f, 5.8081f, 11.5183f)
                this.curveTo(6.0534f, 11.4695f, 6.3078f, 11.4945f, 6.5389f, 11.5903f)
                this.curveTo(6.77f, 11.686f, 6.9676f, 11.8481f, 7.1066f, 12.0562f)
                this.curveTo(7.2456f, 12.2642f, 7.3198f, 12.5087f, 7.3198f, 12.7589f)
                this.curveTo(7.3198f, 13.0944f, 7.1865f, 13.4161f, 6.9493f, 13.6534f)
                this.curveTo(6.712f, 13.8906f, 6.3903f, 14.0239f, 6.0548f, 14.0239f)
                // A bare close() is the same PathBuilder call as this.close(), because the builder
                // is the block's receiver.
                close()
                // This hole starts at (14.2769, 9.4701). It runs left along y 9.4701, up the
                // slanted left edge, right along y 5.8018, then down to (18.4511, 9.0906). That is
                // clockwise too, so it is cut out.
                this.moveTo(14.2769f, 9.4701f)
                this.horizontalLineTo(6.0548f)
                this.curveTo(5.9283f, 9.4701f, 5.6754f, 9.3436f, 5.8018f, 9.0906f)
                this.lineTo(6.6873f, 6.1813f)
                this.curveTo(6.7086f, 6.0888f, 6.7555f, 6.0042f, 6.8226f, 5.9371f)
                this.curveTo(6.8897f, 5.87f, 6.9743f, 5.8231f, 7.0668f, 5.8018f)
                this.horizontalLineTo(17.1862f)
                this.curveTo(17.2787f, 5.8231f, 17.3633f, 5.87f, 17.4304f, 5.9371f)
                this.curveTo(17.4975f, 6.0042f, 17.5444f, 6.0888f, 17.5657f, 6.1813f)
                this.lineTo(18.4511f, 9.0906f)
                this.curveTo(18.4511f, 9.2171f, 18.3247f, 9.4701f, 18.1982f, 9.4701f)
                this.horizontalLineTo(14.2769f)
                close()
                // This copies the left circle shifted 12.2699 to the right (18.3247 minus 6.0548),
                // with the same radius and direction.
                this.moveTo(18.3247f, 14.0239f)
                this.curveTo(18.0745f, 14.0239f, 17.8299f, 13.9497f, 17.6219f, 13.8107f)
                this.curveTo(17.4139f, 13.6717f, 17.2517f, 13.4741f, 17.156f, 13.243f)
                this.curveTo(17.0603f, 13.0119f, 17.0352f, 12.7575f, 17.084f, 12.5121f)
                this.curveTo(17.1328f, 12.2668f, 17.2533f, 12.0414f, 17.4302f, 11.8645f)
                this.curveTo(17.6071f, 11.6876f, 17.8325f, 11.5671f, 18.0779f, 11.5183f)
                this.curveTo(18.3232f, 11.4695f, 18.5776f, 11.4945f, 18.8087f, 11.5903f)
                this.curveTo(19.0399f, 11.686f, 19.2374f, 11.8481f, 19.3764f, 12.0562f)
                this.curveTo(19.5154f, 12.2642f, 19.5896f, 12.5087f, 19.5896f, 12.7589f)
                this.curveTo(19.5896f, 13.0944f, 19.4563f, 13.4161f, 19.2191f, 13.6534f)
                this.curveTo(18.9819f, 13.8906f, 18.6601f, 14.0239f, 18.3247f, 14.0239f)
                this.close()
            }
        }.build()
        // This is reached only after the assignment above, so the cached value is set here.
        return mapPoiCar!!
    }
