/*
 * Lazily builds a 24 by 24 vector icon as an extension property on FeaturesGroup, caching the
 * built ImageVector in a private file-level variable checked at the start of the getter. Unlike
 * the other two icons it sets autoMirror = false, so it keeps its orientation in right-to-left
 * layouts. It draws one path on the non-zero rule with its fill and stroke arguments written out.
 * Under that rule an inner subpath is a hole only when it winds opposite to the one around it, so
 * the point order of each subpath decides what is filled.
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

// Built on first access and cached afterwards.
private var _bmiIcon: ImageVector? = null

val FeaturesGroup.bmiIcon: ImageVector
    get() {
        if (_bmiIcon != null) return _bmiIcon!!
        _bmiIcon = ImageVector.Builder(
            name = "Bmi",
            defaultWidth = 24.dp,
            defaultHeight = 24.dp,
            viewportWidth = 24f,
            viewportHeight = 24f,
            autoMirror = false,
        ).apply {
            // With stroke = null no outline is drawn, so the width, cap, join and miter values
            // have no visible effect; the fill is opaque black at full alpha.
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
                // Outer ring: from the top at 9.3562, 2.0002 the curves go left to 4.7944, 6.5433,
                // down to 9.3562, 11.0864, right to 13.908, 6.5332 and back to the top.
                moveTo(9.3562f, 2.0002f)
                curveTo(8.1557f, 1.99f, 7.0052f, 2.4565f, 6.1549f, 3.3083f)
                curveTo(5.2945f, 4.1602f, 4.8144f, 5.3264f, 4.7944f, 6.5433f)
                curveTo(4.8043f, 7.7602f, 5.2945f, 8.9264f, 6.1549f, 9.7783f)
                curveTo(7.0153f, 10.6301f, 8.1657f, 11.1067f, 9.3562f, 11.0864f)
                curveTo(10.5484f, 11.0864f, 11.711f, 10.6262f, 12.5575f, 9.7681f)
                curveTo(13.3967f, 8.9175f, 13.908f, 7.742f, 13.908f, 6.5332f)
                curveTo(13.898f, 5.3162f, 13.4078f, 4.15f, 12.5475f, 3.2982f)
                curveTo(11.7071f, 2.4565f, 10.5567f, 1.99f, 9.3562f, 2.0002f)
                close()
                // Wound the other way (left, top, right, bottom), so the winding numbers cancel
                // inside it and the ring's middle is left unfilled.
                moveTo(5.8548f, 6.5534f)
                curveTo(5.8753f, 4.637f, 7.4635f, 3.0441f, 9.3562f, 3.065f)
                curveTo(11.2506f, 3.0441f, 12.8371f, 4.6388f, 12.8576f, 6.5534f)
                curveTo(12.8576f, 7.4864f, 12.4575f, 8.389f, 11.8172f, 9.038f)
                curveTo(9.6432f, 11.1749f, 5.8871f, 9.5715f, 5.8548f, 6.5534f)
                close()
                // Quad inside that opening, wound the same way as the outer ring, so the winding
                // sum is non-zero again and it is filled.
                moveTo(9.6763f, 6.2289f)
                lineTo(9.0461f, 6.878f)
                lineTo(10.8668f, 8.7337f)
                lineTo(11.4971f, 8.0847f)
                lineTo(9.6763f, 6.2289f)
                close()
                // Rounded quadrilateral from 17.8096, 9.3016 via 10.0765, 18.033 and 14.0781,
                // 21.917 to 21.7812, 13.2059, wound like the outer ring.
                moveTo(17.8096f, 9.3016f)
                curveTo(17.8096f, 9.3016f, 17.7396f, 9.2509f, 17.6896f, 9.2306f)
                curveTo(17.6496f, 9.2205f, 17.5995f, 9.2104f, 17.5595f, 9.2205f)
                curveTo(17.4595f, 9.2205f, 17.3594f, 9.2712f, 17.2894f, 9.3523f)
                lineTo(10.0765f, 18.033f)
                curveTo(10.0165f, 18.1141f, 9.9865f, 18.2054f, 9.9965f, 18.3068f)
                curveTo(10.0065f, 18.4082f, 10.0465f, 18.4995f, 10.1165f, 18.5603f)
                lineTo(11.1969f, 19.4527f)
                lineTo(14.0781f, 21.917f)
                curveTo(14.1581f, 21.9778f, 14.2482f, 22.0082f, 14.3482f, 21.9981f)
                curveTo(14.4483f, 21.9879f, 14.5383f, 21.9474f, 14.5983f, 21.8764f)
                lineTo(21.7812f, 13.2059f)
                curveTo(21.8413f, 13.1248f, 21.8713f, 13.0335f, 21.8613f, 12.9321f)
                curveTo(21.8513f, 12.8307f, 21.8112f, 12.7394f, 21.7412f, 12.6786f)
                lineTo(17.8096f, 9.3016f)
                close()
                // Toothed outline wound against the quadrilateral around it, so it is cut out;
                // steps along the edge are about 0.6, -0.72, and the notches alternate between
                // short offsets such as 0.79, 0.67 and longer ones such as 1.35, 1.156.
                moveTo(11.9272f, 18.8848f)
                lineTo(12.5275f, 18.1648f)
                lineTo(13.3178f, 18.8341f)
                lineTo(13.918f, 18.1141f)
                lineTo(13.1277f, 17.4448f)
                lineTo(13.698f, 16.7552f)
                lineTo(15.0485f, 17.9113f)
                lineTo(15.6487f, 17.1913f)
                lineTo(14.2982f, 16.0352f)
                lineTo(14.8984f, 15.3152f)
                lineTo(15.6888f, 15.9845f)
                lineTo(16.289f, 15.2645f)
                lineTo(15.4987f, 14.5952f)
                lineTo(16.0989f, 13.8752f)
                lineTo(17.4495f, 15.0313f)
                lineTo(18.0197f, 14.3417f)
                lineTo(16.6692f, 13.1856f)
                lineTo(17.2694f, 12.4656f)
                lineTo(18.0597f, 13.1349f)
                lineTo(18.66f, 12.4149f)
                lineTo(17.8696f, 11.7456f)
                lineTo(18.4399f, 11.056f)
                // Leaves the teeth at 18.4399, 11.056, runs to 20.7208, 13.0132 and 14.2682,
                // 20.842, then back to the start.
                lineTo(20.7208f, 13.0132f)
                lineTo(14.2682f, 20.842f)
                lineTo(11.9272f, 18.8848f)
                close()
                // Separate shape: its curve from 3.814, 5.0526 dips to 9.3562, 12.2932, below the
                // ring's lowest point at y 11.0864, before rising to 14.8984, 5.0424.
                moveTo(8.796f, 18.0938f)
                horizontalLineTo(2.6735f)
                lineTo(1.8632f, 6.2087f)
                lineTo(3.814f, 5.0526f)
                curveTo(2.7757f, 8.6611f, 5.723f, 12.342f, 9.3562f, 12.2932f)
                curveTo(12.4765f, 12.3351f, 15.0677f, 9.6964f, 15.1085f, 6.5534f)
                curveTo(15.1085f, 6.0464f, 15.0385f, 5.5394f, 14.8984f, 5.0424f)
                lineTo(16.8492f, 6.1985f)
                lineTo(16.6892f, 8.5512f)
                lineTo(8.786f, 18.0837f)
                // Ends on the subpath's start point, so close() adds no segment.
                lineTo(8.796f, 18.0938f)
                close()
            }
        }.build()
        return _bmiIcon!!
    }
