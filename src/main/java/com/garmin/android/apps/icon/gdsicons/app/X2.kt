/*
 * Builds the X2 icon as a 24 by 24 black vector and caches it in the private x2 field, returning
 * the cached instance on later reads. One even-odd path holds a disc plus two glyph outlines
 * inside it, and the fill leaves those glyphs unpainted. autoMirror is false, so the glyphs are
 * never flipped in right-to-left layouts.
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

private var x2: ImageVector? = null

public val AppGroup.X2: ImageVector
    get() {
        x2?.let { return it }

        return ImageVector.Builder(
            name = "X2",
            defaultWidth = 24.dp,
            defaultHeight = 24.dp,
            viewportWidth = 24f,
            viewportHeight = 24f,
            autoMirror = false,
        ).apply {
            path(
            fill = SolidColor(Color(0xFF000000)),
            fillAlpha = 1f,
            stroke = null,
            strokeAlpha = 1f,
            strokeLineWidth = 0f,
            strokeLineCap = StrokeCap.Butt,
            strokeLineJoin = StrokeJoin.Miter,
            strokeLineMiter = 4f,
            pathFillType = PathFillType.EvenOdd,
            ) {
                // The circle has radius 10 around (12,12) and is built from four cubic quarters.
                // Each control point sits 5.5228 from its end point, which is 10 times the common
                // Bezier circle constant of about 0.5523.
                moveTo(22f, 12f)

                curveTo(22f, 17.5228f, 17.5228f, 22f, 12f, 22f)
                curveTo(6.4771f, 22f, 2f, 17.5228f, 2f, 12f)

                curveTo(2f, 6.4771f, 6.4771f, 2f, 12f, 2f)

                curveTo(17.5228f, 2f, 22f, 6.4771f, 22f, 12f)

                close()

                // This is the digit-2 outline, starting at the bottom right of its base bar. The
                // bar spans x 12.7708 to 18.7483 and is 1.1845 tall (16.2621 minus 15.0776). A
                // diagonal then rises to the bowl, which curves round to the stroke end at x
                // 14.0835.
                moveTo(18.7483f, 16.2621f)
                horizontalLineTo(12.7708f)
                verticalLineTo(15.2424f)
                lineTo(15.7321f, 12.0125f)

                curveTo(16.1595f, 11.5362f, 16.4628f, 11.1394f, 16.6419f, 10.8219f)

                curveTo(16.825f, 10.5003f, 16.9166f, 10.1787f, 16.9166f, 9.8572f)
                curveTo(16.9166f, 9.4338f, 16.7965f, 9.0919f, 16.5564f, 8.8314f)

                curveTo(16.3203f, 8.5709f, 16.0007f, 8.4406f, 15.5978f, 8.4406f)

                curveTo(15.1175f, 8.4406f, 14.745f, 8.5872f, 14.4804f, 8.8802f)

                curveTo(14.2158f, 9.1733f, 14.0835f, 9.5743f, 14.0835f, 10.0831f)

                // A flat cut 1.4836 wide closes off the stroke end, joining the bowl's inner edge
                // to its outer edge, which the following curves trace back.
                horizontalLineTo(12.5999f)
                curveTo(12.5999f, 9.5417f, 12.722f, 9.0553f, 12.9662f, 8.6238f)

                curveTo(13.2145f, 8.1882f, 13.5666f, 7.8504f, 14.0225f, 7.6102f)

                curveTo(14.4825f, 7.3701f, 15.0116f, 7.25f, 15.61f, 7.25f)

                curveTo(16.4729f, 7.25f, 17.1527f, 7.4678f, 17.6493f, 7.9033f)

                curveTo(18.15f, 8.3348f, 18.4003f, 8.9332f, 18.4003f, 9.6984f)

                curveTo(18.4003f, 10.1421f, 18.2741f, 10.6082f, 18.0217f, 11.0966f)

                curveTo(17.7734f, 11.581f, 17.3644f, 12.1326f, 16.7945f, 12.7513f)

                lineTo(14.6209f, 15.0776f)
                horizontalLineTo(18.7483f)
                verticalLineTo(16.2621f)
                close()

                // This is a cross outline of twelve straight segments whose bottom lies at y
                // 16.2617, beside the 2's base at 16.2621. Its inner corners sit at
                // (8.1429,11.8289), (7.2881,12.9096), (8.1612,14.0026) and (9.0282,12.9096).
                moveTo(9.4007f, 9.6553f)
                lineTo(8.1429f, 11.8289f)
                lineTo(6.9096f, 9.6553f)
                horizontalLineTo(5.2732f)
                lineTo(7.2881f, 12.9096f)
                lineTo(5.2f, 16.2617f)
                horizontalLineTo(6.8485f)
                lineTo(8.1612f, 14.0026f)
                lineTo(9.4801f, 16.2617f)
                horizontalLineTo(11.1164f)
                lineTo(9.0282f, 12.9096f)
                lineTo(11.0492f, 9.6553f)
                horizontalLineTo(9.4007f)
                close()
            }
        }.build().also { x2 = it }
    }
