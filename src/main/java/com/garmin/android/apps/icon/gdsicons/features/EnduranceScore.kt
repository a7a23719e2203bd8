/*
 * Lazily builds and caches a 24 by 24 dp black vector image from three filled paths, returned by
 * an extension property on FeaturesGroup. The first read runs ImageVector.Builder and stores the
 * result in a private file-level variable; later reads skip the builder and return that instance.
 * The paths draw in order: a five-pointed star at the top right, a ring around (12, 12.2857) left
 * open in its top-right quarter, and a smaller shape inside the ring. All use NonZero filling with
 * no stroke.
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

/**
 * Null until the property is first read; after that it holds the built image.
 */
private var enduranceScoreIcon: ImageVector? = null

val FeaturesGroup.EnduranceScore: ImageVector
    get() {
        if (enduranceScoreIcon != null) {
            return enduranceScoreIcon!!
        }
        // Viewport and default size are both 24, so one path unit equals one dp at default size.
        enduranceScoreIcon = ImageVector.Builder(name = "EnduranceScore", defaultWidth = 24.0.dp, defaultHeight =
                24.0.dp, viewportWidth = 24.0f, viewportHeight = 24.0f).apply {
            // The star has ten vertices that alternate between outer tips and inner corners,
            // mirrored about x = 17.4284; for example, 18.5141 and 16.3427 both lie 1.0857 from
            // it. The last lineTo returns to the start, so close() adds no length.
            path(
                fill = SolidColor(Color(0xFF000000)),
                fillAlpha = 1.0f,
                strokeAlpha = 1.0f,
                strokeLineWidth = 0.0f,
                strokeLineCap = StrokeCap.Butt,
                strokeLineJoin = StrokeJoin.Miter,
                strokeLineMiter = 4.0f,
                pathFillType = PathFillType.NonZero
            ) {
                moveTo(17.4284f, 2.0f)
                lineTo(18.5141f, 4.4f)
                lineTo(21.0855f, 4.6286f)
                lineTo(19.1427f, 6.3429f)
                lineTo(19.7141f, 8.8571f)
                lineTo(17.4284f, 7.5429f)
                lineTo(15.1427f, 8.8571f)
                lineTo(15.7141f, 6.3429f)
                lineTo(13.7712f, 4.6286f)
                lineTo(16.3427f, 4.4f)
                lineTo(17.4284f, 2.0f)
                close()
            }
            // This ring path follows an inner curve of radius 8 and an outer curve of radius
            // 9.7143, both centred on (12, 12.2857). The inner curve runs from the right side,
            // around the bottom and left, to the top at (12, 4.2857), and the outer curve returns
            // the same way.
            path(
                fill = SolidColor(Color(0xFF000000)),
                fillAlpha = 1.0f,
                strokeAlpha = 1.0f,
                strokeLineWidth = 0.0f,
                strokeLineCap = StrokeCap.Butt,
                strokeLineJoin = StrokeJoin.Miter,
                strokeLineMiter = 4.0f,
                pathFillType = PathFillType.NonZero
            ) {
                moveTo(19.9427f, 11.1429f)
                curveTo(19.9399f, 11.1809f, 19.9399f, 11.2191f, 19.9427f, 11.2571f)
                curveTo(19.9833f, 11.5985f, 20.0024f, 11.942f, 19.9998f, 12.2857f)
                curveTo(19.9998f, 13.868f, 19.5306f, 15.4147f, 18.6516f, 16.7303f)
                curveTo(17.7725f, 18.0459f, 16.5231f, 19.0712f, 15.0613f, 19.6767f)
                curveTo(13.5995f, 20.2822f, 11.9909f, 20.4407f, 10.4391f, 20.132f)
                curveTo(8.8872f, 19.8233f, 7.4618f, 19.0614f, 6.343f, 17.9426f)
                curveTo(5.2241f, 16.8237f, 4.4622f, 15.3983f, 4.1535f, 13.8464f)
                curveTo(3.8449f, 12.2946f, 4.0033f, 10.6861f, 4.6088f, 9.2242f)
                curveTo(5.2143f, 7.7624f, 6.2397f, 6.513f, 7.5553f, 5.634f)
                curveTo(8.8708f, 4.7549f, 10.4176f, 4.2857f, 11.9998f, 4.2857f)
                // This step crosses the band at the top: 4.2857 - 2.5714 = 1.7143, which is the
                // outer radius 9.7143 minus the inner radius 8.
                verticalLineTo(2.5714f)
                curveTo(10.0785f, 2.5714f, 8.2003f, 3.1412f, 6.6028f, 4.2086f)
                curveTo(5.0053f, 5.276f, 3.7602f, 6.7932f, 3.025f, 8.5682f)
                curveTo(2.2897f, 10.3433f, 2.0974f, 12.2965f, 2.4722f, 14.1809f)
                curveTo(2.847f, 16.0653f, 3.7722f, 17.7962f, 5.1308f, 19.1547f)
                curveTo(6.4893f, 20.5133f, 8.2203f, 21.4385f, 10.1046f, 21.8133f)
                curveTo(11.989f, 22.1882f, 13.9423f, 21.9958f, 15.7173f, 21.2605f)
                curveTo(17.4924f, 20.5253f, 19.0095f, 19.2802f, 20.0769f, 17.6827f)
                curveTo(21.1444f, 16.0852f, 21.7141f, 14.207f, 21.7141f, 12.2857f)
                curveTo(21.7171f, 11.904f, 21.698f, 11.5224f, 21.657f, 11.1429f)
                // This step crosses the band's right end: 21.657 - 19.9427 = 1.7143, the same
                // width as the top crossing, so both open ends of the ring are cut square.
                horizontalLineTo(19.9427f)
                close()
            }
            path(
                fill = SolidColor(Color(0xFF000000)),
                fillAlpha = 1.0f,
                strokeAlpha = 1.0f,
                strokeLineWidth = 0.0f,
                strokeLineCap = StrokeCap.Butt,
                strokeLineJoin = StrokeJoin.Miter,
                strokeLineMiter = 4.0f,
                pathFillType = PathFillType.NonZero
            ) {
                // The third path forms two rounded lobes that meet at a notch at (11.7141,
                // 11.0592) and a point at (11.7141, 17.5455). Its farthest point, (6.8569,
                // 11.9511), lies about 5.1 from the ring centre, well inside the inner radius of
                // 8, so it never touches the ring.
                moveTo(15.1258f, 9.6403f)
                curveTo(15.4124f, 9.7697f, 15.6682f, 9.9585f, 15.8762f, 10.1943f)
                curveTo(16.3227f, 10.6703f, 16.5712f, 11.2984f, 16.5712f, 11.9511f)
                curveTo(16.5712f, 12.6037f, 16.3227f, 13.2318f, 15.8762f, 13.7078f)
                lineTo(11.7141f, 17.5455f)
                lineTo(7.552f, 13.7078f)
                curveTo(7.1055f, 13.2318f, 6.8569f, 12.6037f, 6.8569f, 11.9511f)
                curveTo(6.8569f, 11.2984f, 7.1055f, 10.6703f, 7.552f, 10.1943f)
                curveTo(7.76f, 9.954f, 8.0174f, 9.7612f, 8.3065f, 9.6291f)
                curveTo(8.5956f, 9.497f, 8.9098f, 9.4286f, 9.2276f, 9.4286f)
                curveTo(9.5455f, 9.4286f, 9.8597f, 9.497f, 10.1488f, 9.6291f)
                curveTo(10.4379f, 9.7612f, 10.6952f, 9.954f, 10.9033f, 10.1943f)
                lineTo(11.7141f, 11.0592f)
                lineTo(12.5519f, 10.1943f)
                curveTo(12.7599f, 9.9585f, 13.0156f, 9.7697f, 13.3022f, 9.6403f)
                curveTo(13.5888f, 9.5109f, 13.8996f, 9.444f, 14.214f, 9.444f)
                curveTo(14.5284f, 9.444f, 14.8393f, 9.5109f, 15.1258f, 9.6403f)
                close()
            }
        }.build()
        // The assertion holds because enduranceScoreIcon was assigned above, in this same call.
        return enduranceScoreIcon!!
    }
