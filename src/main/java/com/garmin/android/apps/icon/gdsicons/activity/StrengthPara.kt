/*
 * Builds the StrengthPara icon from four separate filled paths and caches the finished vector in a
 * private field, so the ActivityGroup extension runs the builder only on its first read. Each path
 * call carries its own fill settings and is drawn in the order given, so a later path paints over
 * an earlier one where they overlap. All four paths use opaque black with no stroke. Only the
 * second switches to the EvenOdd fill rule, which it needs in order to draw a ring.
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
 * Cache for the built vector, written only by the getter below; null means it has not been built
 * yet.
 */
private var strengthPara: ImageVector? = null

public val ActivityGroup.StrengthPara: ImageVector
    get() {
        // The field is copied to a val so the null test can smart-cast, which the mutable field
        // itself cannot be.
        val current = strengthPara
        if (current != null) return current

        // With viewport and default size both at 24, one coordinate unit is one dp at default
        // size. autoMirror makes the icon flip in right-to-left layouts, and the trailing also
        // stores the result before returning it.
        return ImageVector.Builder(
            name = "StrengthPara",
            defaultWidth = 24.dp,
            defaultHeight = 24.dp,
            viewportWidth = 24f,
            viewportHeight = 24f,
            autoMirror = true,
        ).apply {
            // First path: four curves around the centre (10.6485, 3.738), each reaching about
            // 1.738 units out, from x 8.9104 to 12.3865 and from y 2.0 to 5.4761.
            path(
                fill = SolidColor(Color(0xFF000000)),
                fillAlpha = 1.0f,
                stroke = null,
                strokeAlpha = 1.0f,
                strokeLineCap = StrokeCap.Butt,
                strokeLineJoin = StrokeJoin.Miter,
                strokeLineMiter = 4f,
                pathFillType = PathFillType.NonZero,
            ) {
                moveTo(x = 12.3865f, y = 3.738f)
                curveTo(x1 = 12.3865f, y1 = 4.6979f, x2 = 11.6084f, y2 = 5.4761f, x3 = 10.6485f, y3 = 5.4761f)
                curveTo(x1 = 9.6886f, y1 = 5.4761f, x2 = 8.9104f, y2 = 4.6979f, x3 = 8.9104f, y3 = 3.738f)
                curveTo(x1 = 8.9104f, y1 = 2.7782f, x2 = 9.6886f, y2 = 2.0f, x3 = 10.6485f, y3 = 2.0f)
                curveTo(x1 = 11.6084f, y1 = 2.0f, x2 = 12.3865f, y2 = 2.7782f, x3 = 12.3865f, y3 = 3.738f)
                close()
            }

            // EvenOdd is needed because this path has an outer loop with a second loop inside it.
            // Under EvenOdd, any point inside both loops is crossed twice and stays empty
            // whichever direction each loop runs, so only the band between them is filled.
            path(
                fill = SolidColor(Color(0xFF000000)),
                fillAlpha = 1.0f,
                stroke = null,
                strokeAlpha = 1.0f,
                strokeLineCap = StrokeCap.Butt,
                strokeLineJoin = StrokeJoin.Miter,
                strokeLineMiter = 4f,
                pathFillType = PathFillType.EvenOdd,
            ) {
                // The outer loop starts and ends at (8.7363, 13.6797) and reaches down to near y
                // 22.0.
                moveTo(x = 8.7363f, y = 13.6797f)
                curveTo(x1 = 7.9135f, y1 = 13.6797f, x2 = 7.1092f, y2 = 13.9237f, x3 = 6.4251f, y3 = 14.3808f)
                curveTo(x1 = 5.7409f, y1 = 14.8379f, x2 = 5.2077f, y2 = 15.4876f, x3 = 4.8928f, y3 = 16.2478f)
                curveTo(x1 = 4.578f, y1 = 17.008f, x2 = 4.4956f, y2 = 17.8445f, x3 = 4.6561f, y3 = 18.6515f)
                curveTo(x1 = 4.8166f, y1 = 19.4584f, x2 = 5.2129f, y2 = 20.1997f, x3 = 5.7947f, y3 = 20.7815f)
                curveTo(x1 = 6.3765f, y1 = 21.3633f, x2 = 7.1177f, y2 = 21.7595f, x3 = 7.9247f, y3 = 21.9201f)
                curveTo(x1 = 8.7317f, y1 = 22.0806f, x2 = 9.5682f, y2 = 21.9982f, x3 = 10.3284f, y3 = 21.6833f)
                curveTo(x1 = 11.0885f, y1 = 21.3684f, x2 = 11.7383f, y2 = 20.8352f, x3 = 12.1954f, y3 = 20.1511f)
                curveTo(x1 = 12.6525f, y1 = 19.467f, x2 = 12.8965f, y2 = 18.6626f, x3 = 12.8965f, y3 = 17.8398f)
                curveTo(x1 = 12.8972f, y1 = 17.2933f, x2 = 12.79f, y2 = 16.752f, x3 = 12.5812f, y3 = 16.247f)
                curveTo(x1 = 12.3724f, y1 = 15.7419f, x2 = 12.066f, y2 = 15.2831f, x3 = 11.6796f, y3 = 14.8966f)
                curveTo(x1 = 11.2931f, y1 = 14.5102f, x2 = 10.8342f, y2 = 14.2038f, x3 = 10.3292f, y3 = 13.9949f)
                curveTo(x1 = 9.8241f, y1 = 13.7861f, x2 = 9.2829f, y2 = 13.679f, x3 = 8.7363f, y3 = 13.6797f)
                close()
                // The inner loop starts at (8.7363, 14.8502), 1.1705 below the outer start, which
                // sets the band's thickness at the top.
                moveTo(x = 8.7363f, y = 14.8502f)
                curveTo(x1 = 9.3279f, y1 = 14.8492f, x2 = 9.9064f, y2 = 15.0236f, x3 = 10.3987f, y3 = 15.3515f)
                curveTo(x1 = 10.891f, y1 = 15.6794f, x2 = 11.275f, y2 = 16.1459f, x3 = 11.5021f, y3 = 16.6921f)
                curveTo(x1 = 11.7292f, y1 = 17.2383f, x2 = 11.7892f, y2 = 17.8396f, x3 = 11.6744f, y3 = 18.4199f)
                curveTo(x1 = 11.5597f, y1 = 19.0001f, x2 = 11.2753f, y2 = 19.5333f, x3 = 10.8574f, y3 = 19.9519f)
                curveTo(x1 = 10.4396f, y1 = 20.3706f, x2 = 9.9069f, y2 = 20.6558f, x3 = 9.3268f, y3 = 20.7716f)
                curveTo(x1 = 8.7467f, y1 = 20.8874f, x2 = 8.1453f, y2 = 20.8285f, x3 = 7.5988f, y3 = 20.6024f)
                curveTo(x1 = 7.0522f, y1 = 20.3763f, x2 = 6.5849f, y2 = 19.9931f, x3 = 6.2562f, y3 = 19.5013f)
                curveTo(x1 = 5.9275f, y1 = 19.0096f, x2 = 5.752f, y2 = 18.4314f, x3 = 5.752f, y3 = 17.8398f)
                curveTo(x1 = 5.752f, y1 = 17.0479f, x2 = 6.0662f, y2 = 16.2882f, x3 = 6.6258f, y3 = 15.7277f)
                curveTo(x1 = 7.1853f, y1 = 15.1672f, x2 = 7.9443f, y2 = 14.8516f, x3 = 8.7363f, y3 = 14.8502f)
                close()
            }

            // Third path: mostly straight edges with one curve, filled under NonZero on its own,
            // so the EvenOdd rule of the previous path does not apply to it.
            path(
                fill = SolidColor(Color(0xFF000000)),
                fillAlpha = 1.0f,
                stroke = null,
                strokeAlpha = 1.0f,
                strokeLineCap = StrokeCap.Butt,
                strokeLineJoin = StrokeJoin.Miter,
                strokeLineMiter = 4f,
                pathFillType = PathFillType.NonZero,
            ) {
                moveTo(x = 10.9577f, y = 6.3678f)
                lineTo(x = 12.6251f, y = 7.7226f)
                lineTo(x = 14.0843f, y = 9.6483f)
                lineTo(x = 15.929f, y = 8.7456f)
                lineTo(x = 16.4814f, y = 9.39f)
                lineTo(x = 14.0843f, y = 11.2659f)
                lineTo(x = 12.4814f, y = 10.0221f)
                lineTo(x = 12.3125f, y = 12.7251f)
                lineTo(x = 16.4812f, y = 14.1842f)
                lineTo(x = 15.9601f, y = 20.6457f)
                lineTo(x = 14.918f, y = 21.0626f)
                lineTo(x = 15.9559f, y = 13.4589f)
                // This is the only curve in this outline. It runs from (15.9559, 13.4589) to
                // (8.9775, 12.8293), and then the edge rises vertically to y 7.8268.
                curveTo(x1 = 13.042f, y1 = 14.9484f, x2 = 11.5621f, y2 = 12.9127f, x3 = 8.9775f, y3 = 12.8293f)
                verticalLineTo(y = 7.8268f)
                lineTo(x = 9.0817f, y = 6.8889f)
                lineTo(x = 9.6028f, y = 6.3678f)
                horizontalLineTo(x = 10.9577f)
                close()
            }

            // Fourth path: six straight edges joining six points within x 16.2647 to 19.4238 and y
            // 6.1723 to 9.2179.
            path(
                fill = SolidColor(Color(0xFF000000)),
                fillAlpha = 1.0f,
                stroke = null,
                strokeAlpha = 1.0f,
                strokeLineCap = StrokeCap.Butt,
                strokeLineJoin = StrokeJoin.Miter,
                strokeLineMiter = 4f,
                pathFillType = PathFillType.NonZero,
            ) {
                moveTo(x = 19.4238f, y = 7.3854f)
                lineTo(x = 18.3658f, y = 6.1723f)
                lineTo(x = 16.7862f, y = 6.482f)
                lineTo(x = 16.2647f, y = 8.0048f)
                lineTo(x = 17.3227f, y = 9.2179f)
                lineTo(x = 18.9022f, y = 8.9082f)
                // This ends on the starting point (19.4238, 7.3854), so close() adds no further
                // edge.
                lineTo(x = 19.4238f, y = 7.3854f)
                close()
            }
        }.build().also { strengthPara = it }
    }
