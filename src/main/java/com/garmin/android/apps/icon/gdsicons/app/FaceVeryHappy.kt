/*
 * Builds a vector icon of a very happy face on first access and caches it, exposing it as an
 * extension property on AppGroup. A cache hit returns the stored ImageVector; a miss runs
 * ImageVector.Builder with one black filled path and saves the result. The path has four closed
 * subpaths: a disc about 20 units across, a mouth and two arched eyes. All three inner shapes run
 * against the disc's direction, so NonZero fill leaves them as openings.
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
 * Starts null and is assigned once by the getter's also block, after which every read of
 * FaceVeryHappy returns this same instance.
 */
private var faceVeryHappy: ImageVector? = null

public val AppGroup.FaceVeryHappy: ImageVector
    get() {
        // Once the cache is set, the builder is never run again. The 24-unit viewport at 24.dp
        // means one unit equals one dp at default size. With autoMirror set, the icon is flipped
        // horizontally when the layout direction is right-to-left.
        return faceVeryHappy ?: ImageVector.Builder(
            name = "FaceVeryHappy",
            defaultWidth = 24.dp,
            defaultHeight = 24.dp,
            viewportWidth = 24f,
            viewportHeight = 24f,
            autoMirror = true
        ).apply {
            // Only the fill draws, because stroke is null, so the stroke settings are inert.
            // Openings rely on winding direction under NonZero, not on the EvenOdd rule.
            path(
                name = "",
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
                // The disc outline runs from the bottom center (11.9968, 22) through nine cubic
                // curves, clockwise on screen, and closes at its start.
                moveTo(11.9968f, 22.0f)
                curveTo(9.6897f, 21.9985f, 7.454f, 21.1996f, 5.6684f, 19.7389f)
                curveTo(3.8829f, 18.2781f, 2.6573f, 16.2451f, 2.1992f, 13.9844f)
                curveTo(1.7411f, 11.7236f, 2.0787f, 9.3741f, 3.1548f, 7.3337f)
                curveTo(4.2309f, 5.2933f, 5.9794f, 3.6875f, 8.104f, 2.7883f)
                curveTo(10.5479f, 1.7561f, 13.3018f, 1.7368f, 15.76f, 2.7347f)
                curveTo(18.2181f, 3.7326f, 20.1791f, 5.6659f, 21.2115f, 8.1093f)
                curveTo(22.2439f, 10.5527f, 22.2632f, 13.3061f, 21.2651f, 15.7638f)
                curveTo(20.2671f, 18.2214f, 18.3334f, 20.182f, 15.8895f, 21.2142f)
                curveTo(14.658f, 21.7353f, 13.334f, 22.0025f, 11.9968f, 22.0f)
                verticalLineTo(22.0f)
                close()
                // The mouth has a nearly flat top edge from (15.7033, 15.3196) back to (8.209,
                // 15.2071), sloping about 0.11 units across. Its curved bottom dips to y 17.5379.
                // Tracing left, down, right and back along the top is counterclockwise, so it is
                // cut out of the disc.
                moveTo(8.209f, 15.2071f)
                curveTo(9.2593f, 16.7102f, 10.6043f, 17.5379f, 11.997f, 17.5379f)
                curveTo(13.3707f, 17.5379f, 14.6525f, 16.7707f, 15.7033f, 15.3196f)
                lineTo(8.209f, 15.2071f)
                close()
                // The right eye is an arch about 0.94 units thick. It starts on the inner edge at
                // (15.7095, 10.2452), runs right to a rounded foot near (17.27, 11.81), then back
                // over the outer edge, whose top is at y 9.3078, to the left foot near (14.11,
                // 11.82). It closes at the start. That counterclockwise order makes it an opening.
                moveTo(15.7095f, 10.2452f)
                curveTo(15.9841f, 10.2452f, 16.2486f, 10.3485f, 16.4506f, 10.5344f)
                curveTo(16.6526f, 10.7204f, 16.7772f, 10.9754f, 16.7999f, 11.249f)
                lineTo(16.8035f, 11.3388f)
                curveTo(16.8035f, 11.4631f, 16.8529f, 11.5823f, 16.9408f, 11.6702f)
                curveTo(17.0287f, 11.7581f, 17.148f, 11.8075f, 17.2723f, 11.8075f)
                curveTo(17.3967f, 11.8075f, 17.5159f, 11.7581f, 17.6038f, 11.6702f)
                curveTo(17.6917f, 11.5823f, 17.7411f, 11.4631f, 17.7411f, 11.3388f)
                curveTo(17.7411f, 10.8001f, 17.5271f, 10.2835f, 17.1461f, 9.9026f)
                curveTo(16.7652f, 9.5217f, 16.2485f, 9.3078f, 15.7097f, 9.3078f)
                curveTo(15.1709f, 9.3078f, 14.6542f, 9.5217f, 14.2733f, 9.9026f)
                curveTo(13.8923f, 10.2835f, 13.6783f, 10.8001f, 13.6783f, 11.3388f)
                curveTo(13.6744f, 11.4599f, 13.7178f, 11.5777f, 13.7991f, 11.6676f)
                curveTo(13.8804f, 11.7574f, 13.9934f, 11.8122f, 14.1143f, 11.8204f)
                curveTo(14.2352f, 11.8286f, 14.3546f, 11.7896f, 14.4473f, 11.7116f)
                curveTo(14.5401f, 11.6336f, 14.5989f, 11.5227f, 14.6116f, 11.4022f)
                lineTo(14.6157f, 11.3388f)
                curveTo(14.6161f, 11.0489f, 14.7314f, 10.7709f, 14.9365f, 10.5659f)
                curveTo(15.1415f, 10.3609f, 15.4195f, 10.2456f, 15.7095f, 10.2452f)
                verticalLineTo(10.2452f)
                close()
                // The left eye repeats the right arch shifted left by 7.4817 units (15.7095 minus
                // 8.2278), keeping the same height and direction. Its feet sit near x 6.67 and
                // 9.79.
                moveTo(8.2278f, 10.2452f)
                curveTo(8.5023f, 10.2452f, 8.7668f, 10.3485f, 8.9688f, 10.5344f)
                curveTo(9.1707f, 10.7204f, 9.2954f, 10.9754f, 9.3179f, 11.249f)
                lineTo(9.3216f, 11.3388f)
                curveTo(9.3216f, 11.4003f, 9.3337f, 11.4613f, 9.3573f, 11.5181f)
                curveTo(9.3808f, 11.575f, 9.4153f, 11.6266f, 9.4589f, 11.6702f)
                curveTo(9.5024f, 11.7137f, 9.5541f, 11.7482f, 9.6109f, 11.7717f)
                curveTo(9.6678f, 11.7953f, 9.7287f, 11.8074f, 9.7903f, 11.8074f)
                curveTo(9.8518f, 11.8074f, 9.9128f, 11.7953f, 9.9697f, 11.7717f)
                curveTo(10.0265f, 11.7482f, 10.0782f, 11.7137f, 10.1217f, 11.6702f)
                curveTo(10.1653f, 11.6266f, 10.1998f, 11.575f, 10.2233f, 11.5181f)
                curveTo(10.2469f, 11.4613f, 10.259f, 11.4003f, 10.259f, 11.3388f)
                curveTo(10.259f, 10.8001f, 10.045f, 10.2836f, 9.6641f, 9.9027f)
                curveTo(9.2831f, 9.5218f, 8.7664f, 9.3078f, 8.2277f, 9.3078f)
                curveTo(7.6889f, 9.3078f, 7.1722f, 9.5218f, 6.7913f, 9.9027f)
                curveTo(6.4103f, 10.2836f, 6.1963f, 10.8001f, 6.1963f, 11.3388f)
                curveTo(6.1963f, 11.4003f, 6.2084f, 11.4613f, 6.232f, 11.5181f)
                curveTo(6.2556f, 11.575f, 6.2901f, 11.6266f, 6.3336f, 11.6702f)
                curveTo(6.3771f, 11.7137f, 6.4288f, 11.7482f, 6.4857f, 11.7717f)
                curveTo(6.5426f, 11.7953f, 6.6035f, 11.8074f, 6.6651f, 11.8074f)
                curveTo(6.7266f, 11.8074f, 6.7876f, 11.7953f, 6.8444f, 11.7717f)
                curveTo(6.9013f, 11.7482f, 6.953f, 11.7137f, 6.9965f, 11.6702f)
                curveTo(7.04f, 11.6266f, 7.0745f, 11.575f, 7.0981f, 11.5181f)
                curveTo(7.1217f, 11.4613f, 7.1338f, 11.4003f, 7.1338f, 11.3388f)
                curveTo(7.1342f, 11.0488f, 7.2495f, 10.7709f, 7.4546f, 10.5658f)
                curveTo(7.6597f, 10.3608f, 7.9377f, 10.2455f, 8.2278f, 10.2452f)
                verticalLineTo(10.2452f)
                close()
            }
        }.build().also { faceVeryHappy = it }
    }
