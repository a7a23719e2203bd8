/*
 * Builds a 24 by 24 dp vector icon from two opaque black non-zero filled paths and exposes it as
 * an internal AppGroup extension property, caching the built ImageVector in a file-level variable
 * on its first read. The first path is a closed polygon made only of straight absolute segments.
 * The second is a closed outline made of many absolute cubic curves, some only thousandths of a
 * unit long. autoMirror is on, so the icon is flipped horizontally in right-to-left layouts.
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
 * This is the shared cache for the built vector: null until the getter first runs, then reused by
 * every later read.
 */
private var _PhoneSafety: ImageVector? = null

internal val AppGroup.PhoneSafety: ImageVector
    get() {
        // Returning here skips the builder on every read after the first.
        if (_PhoneSafety != null) return _PhoneSafety!!

        // The 24 by 24 viewport matches the 24 dp default size, so coordinates map one to one onto
        // dp at default size.
        _PhoneSafety = ImageVector.Builder(
            name = "PhoneSafety",
            defaultWidth = 24.dp,
            defaultHeight = 24.dp,
            viewportWidth = 24f,
            viewportHeight = 24f,
            autoMirror = true,
        ).apply {
            // Stroke is null, so only the fill draws and the stroke parameters have no visible
            // effect.
            path(
                fill = SolidColor(Color(0xFF000000)),
                fillAlpha = 1f,
                stroke = null,
                strokeAlpha = 1f,
                strokeLineWidth = 0f,
                strokeLineCap = StrokeCap.Butt,
                strokeLineJoin = StrokeJoin.Miter,
                strokeLineMiter = 4f,
                pathFillType = PathFillType.NonZero,
            ) {
                // Every command in this path is absolute, so each point reads directly as a
                // viewport coordinate; the polygon has 18 points before it returns to its start.
                moveTo(20.8957f, 9.3733f);
                lineTo(21.9461f, 7.6267f);
                lineTo(19.7965f, 6.4267f);
                lineTo(22.0435f, 5.42f);
                lineTo(21.153f, 3.5867f);
                lineTo(18.5722f, 4.7467f);
                // verticalLineTo keeps x at 18.5722 and sets y to 2, then horizontalLineTo keeps y
                // at 2 and sets x to 16.4713, giving a flat edge between the two.
                verticalLineTo(2.0f);
                horizontalLineTo(16.4713f);
                verticalLineTo(4.58f);
                lineTo(14.1478f, 3.2933f);
                lineTo(13.0974f, 5.04f);
                lineTo(15.247f, 6.24f);
                lineTo(13.0f, 7.2467f);
                lineTo(13.8904f, 9.08f);
                lineTo(16.4713f, 7.92f);
                // The same pattern repeats lower down: y becomes 10.6667 at x 16.4713, then x
                // becomes 18.5722 at that y.
                verticalLineTo(10.6667f);
                horizontalLineTo(18.5722f);
                verticalLineTo(8.0867f);
                // This point repeats the start point, so close() adds no visible edge.
                lineTo(20.8957f, 9.3733f);
                close();
            }
            // Every curve in this path is an absolute cubic curveTo that takes two control points
            // and then the end point, each given as x, y.
            path(
                fill = SolidColor(Color(0xFF000000)),
                fillAlpha = 1f,
                stroke = null,
                strokeAlpha = 1f,
                strokeLineWidth = 0f,
                strokeLineCap = StrokeCap.Butt,
                strokeLineJoin = StrokeJoin.Miter,
                strokeLineMiter = 4f,
                pathFillType = PathFillType.NonZero,
            ) {
                // The outline starts at (17.2675, 15.5734); near that point, around (14.4, 17.28)
                // and around (17.3, 21.89), the curves step by a few thousandths of a unit, so
                // those stretches form smooth, tight bends.
                moveTo(17.2675f, 15.5734f);
                curveTo(17.3377f, 15.5798f, 17.4016f, 15.5862f, 17.4463f, 15.6117f);
                curveTo(19.0813f, 16.3909f, 20.4608f, 17.2211f, 22.0f, 18.3835f);
                // verticalLineTo moves only y, from 18.3835 to 18.4729, while x stays at 22.
                verticalLineTo(18.4729f);
                curveTo(21.8504f, 18.6182f, 21.4551f, 18.9241f, 21.1464f, 19.163f);
                curveTo(21.0072f, 19.2708f, 20.8855f, 19.365f, 20.8121f, 19.4245f);
                curveTo(20.4985f, 19.674f, 20.2133f, 19.9134f, 19.9373f, 20.1452f);
                curveTo(19.2238f, 20.7443f, 18.5717f, 21.2917f, 17.6507f, 21.8259f);
                curveTo(17.5932f, 21.8515f, 17.5229f, 21.8706f, 17.4527f, 21.8834f);
                curveTo(17.4271f, 21.8898f, 17.4016f, 21.8898f, 17.376f, 21.8898f);
                curveTo(17.3569f, 21.8898f, 17.3377f, 21.8914f, 17.3186f, 21.893f);
                curveTo(17.2994f, 21.8946f, 17.2802f, 21.8962f, 17.2611f, 21.8962f);
                // horizontalLineTo keeps y at 21.8962 and moves x from 17.2611 to 17.2355.
                horizontalLineTo(17.2355f);
                curveTo(17.1844f, 21.8962f, 17.1334f, 21.8962f, 17.0823f, 21.8898f);
                curveTo(17.0631f, 21.8834f, 17.0439f, 21.8834f, 17.0248f, 21.8834f);
                curveTo(16.9609f, 21.877f, 16.9098f, 21.8706f, 16.8779f, 21.8643f);
                curveTo(15.7091f, 21.6535f, 14.2977f, 21.3342f, 13.2503f, 20.7594f);
                curveTo(9.0798f, 18.4665f, 5.912f, 15.1582f, 3.5553f, 11.0516f);
                curveTo(2.8017f, 9.7423f, 2.3099f, 8.5736f, 2.0097f, 7.0919f);
                curveTo(1.9906f, 6.6193f, 1.9969f, 6.4021f, 2.0544f, 6.2425f);
                curveTo(2.1566f, 5.9678f, 4.3089f, 3.3876f, 5.714f, 2.1039f);
                // This is a straight run along y 2.1039, from x 5.714 to 5.8928.
                horizontalLineTo(5.8928f);
                curveTo(7.0233f, 3.5089f, 7.8918f, 5.0737f, 8.7221f, 6.664f);
                curveTo(8.9009f, 7.0089f, 8.8562f, 7.2388f, 8.5561f, 7.4879f);
                curveTo(8.2447f, 7.7433f, 7.9458f, 8.0113f, 7.6469f, 8.2792f);
                curveTo(7.4676f, 8.44f, 7.2883f, 8.6007f, 7.1063f, 8.7588f);
                curveTo(6.8572f, 8.9759f, 6.7678f, 9.2314f, 6.87f, 9.5444f);
                curveTo(7.9238f, 12.7249f, 9.7504f, 15.2604f, 12.8287f, 16.7677f);
                curveTo(12.977f, 16.8394f, 13.3435f, 16.972f, 13.6042f, 17.0662f);
                curveTo(13.6917f, 17.0979f, 13.7673f, 17.1252f, 13.8187f, 17.1445f);
                curveTo(13.908f, 17.1764f, 13.9975f, 17.2084f, 14.0805f, 17.2339f);
                curveTo(14.0869f, 17.2371f, 14.0933f, 17.2387f, 14.0997f, 17.2403f);
                curveTo(14.1061f, 17.2419f, 14.1125f, 17.2435f, 14.1188f, 17.2467f);
                curveTo(14.2019f, 17.2722f, 14.2913f, 17.285f, 14.3743f, 17.285f);
                // This is another short horizontal run: y stays at 17.285 while x goes from
                // 14.3743 to 14.4382.
                horizontalLineTo(14.4382f);
                curveTo(14.4573f, 17.2818f, 14.4749f, 17.2802f, 14.4925f, 17.2786f);
                curveTo(14.51f, 17.277f, 14.5276f, 17.2754f, 14.5468f, 17.2722f);
                curveTo(14.5723f, 17.2722f, 14.5978f, 17.2659f, 14.6234f, 17.2595f);
                curveTo(14.6425f, 17.2531f, 14.6633f, 17.2467f, 14.6841f, 17.2403f);
                curveTo(14.7048f, 17.2339f, 14.7256f, 17.2275f, 14.7447f, 17.2211f);
                curveTo(14.7703f, 17.2148f, 14.7958f, 17.2084f, 14.8214f, 17.1956f);
                curveTo(14.8595f, 17.1813f, 14.8941f, 17.1635f, 14.9304f, 17.1447f);
                curveTo(14.9427f, 17.1383f, 14.9553f, 17.1318f, 14.9683f, 17.1253f);
                curveTo(14.9874f, 17.1126f, 15.013f, 17.0998f, 15.0385f, 17.087f);
                curveTo(15.0574f, 17.0744f, 15.0767f, 17.0619f, 15.0962f, 17.0491f);
                curveTo(15.1561f, 17.01f, 15.2186f, 16.9691f, 15.2812f, 16.921f);
                curveTo(15.4904f, 16.7446f, 15.7808f, 16.5319f, 16.0672f, 16.3221f);
                curveTo(16.3927f, 16.0836f, 16.7132f, 15.8489f, 16.9034f, 15.6756f);
                curveTo(16.9354f, 15.6436f, 16.9865f, 15.6245f, 17.0439f, 15.6053f);
                curveTo(17.0509f, 15.6019f, 17.0596f, 15.6003f, 17.0693f, 15.5985f);
                curveTo(17.0775f, 15.5971f, 17.0862f, 15.5955f, 17.095f, 15.5925f);
                curveTo(17.1334f, 15.5798f, 17.1717f, 15.5734f, 17.2164f, 15.5734f);
                curveTo(17.2228f, 15.5734f, 17.2276f, 15.5718f, 17.2323f, 15.5702f);
                curveTo(17.2371f, 15.5686f, 17.2419f, 15.567f, 17.2483f, 15.567f);
                curveTo(17.2515f, 15.567f, 17.2547f, 15.5686f, 17.2579f, 15.5702f);
                curveTo(17.2611f, 15.5718f, 17.2643f, 15.5734f, 17.2675f, 15.5734f);
                // The last curve ends exactly at the start point, so close() only marks the
                // subpath as closed.
                close();
            }
        }.build()

        // Returns the instance stored by the assignment above.
        return _PhoneSafety!!
    }
