/*
 * Builds a 24 by 24 vector icon from four filled black shapes and caches it so the geometry is
 * laid out only once. The first call runs the builder and stores the result in diveGasMultiIcon,
 * and later calls return that stored instance. Two tall rounded bodies sit side by side at x 5.5
 * to 11.5 and 12.5 to 18.5, and each has a small half disc above it. Each shape is its own path,
 * so the winding of one shape never affects another.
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
 * Holds the built icon after the first call. It is null until then, and nothing here resets it.
 */
private var diveGasMultiIcon: ImageVector? = null

/**
 * Returns the cached vector when there is one. Otherwise it builds the vector with autoMirror on,
 * so the image flips horizontally in right-to-left layouts, and caches it through also before
 * returning it.
 */
public fun AppGroup.getDiveGasMultiIcon(): ImageVector =
    diveGasMultiIcon ?: ImageVector.Builder(
        name = "DiveGasMulti",
        defaultWidth = 24.dp,
        defaultHeight = 24.dp,
        viewportWidth = 24f,
        viewportHeight = 24f,
        autoMirror = true,
    ).apply {
        // Left body: a rounded top of radius 3 spanning y 4.5 to 7.5, straight sides down to y 20,
        // and bottom corners of radius 2 reaching y 22.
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
            moveTo(x = 5.5f, y = 7.5f)
            // The control points sit 1.6568 from the end points (7.5 minus 5.8432), which is 3
            // times 0.5523, the usual cubic factor for a quarter circle. Each top curve is
            // therefore a quarter circle of radius 3 about (8.5, 7.5).
            curveTo(
                x1 = 5.5f,
                y1 = 5.8432f,
                x2 = 6.8432f,
                y2 = 4.5f,
                x3 = 8.5f,
                y3 = 4.5f,
            )
            curveTo(
                x1 = 10.1569f,
                y1 = 4.5f,
                x2 = 11.5f,
                y2 = 5.8432f,
                x3 = 11.5f,
                y3 = 7.5f,
            )
            verticalLineTo(y = 20f)
            // The bottom corners use 1.1046, which is 2 times 0.5523, giving quarter circles of
            // radius 2. This corner ends at (9.5, 22), and the flat bottom runs from there to x
            // 7.5.
            curveTo(
                x1 = 11.5f,
                y1 = 21.1046f,
                x2 = 10.6046f,
                y2 = 22f,
                x3 = 9.5f,
                y3 = 22f,
            )
            horizontalLineTo(x = 7.5f)
            curveTo(
                x1 = 6.3954f,
                y1 = 22f,
                x2 = 5.5f,
                y2 = 21.1046f,
                x3 = 5.5f,
                y3 = 20f,
            )
            verticalLineTo(y = 7.5f)
            close()
        }
        // Left cap: a half disc of radius 1.5 centered at (8.5, 3.5). Its flat edge lies at y 3.5,
        // leaving a 1-unit gap above the body top at y 4.5.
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
            moveTo(x = 7f, y = 3.5f)
            curveTo(
                x1 = 7f,
                y1 = 2.6716f,
                x2 = 7.6716f,
                y2 = 2f,
                x3 = 8.5f,
                y3 = 2f,
            )
            curveTo(
                x1 = 9.3284f,
                y1 = 2f,
                x2 = 10f,
                y2 = 2.6716f,
                x3 = 10f,
                y3 = 3.5f,
            )
            horizontalLineTo(x = 7f)
            close()
        }
        // Right cap: the same half disc centered at (15.5, 3.5), over the right body. It is traced
        // leftward from x 17, which has no effect because it is a separate path.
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
            moveTo(x = 17f, y = 3.5f)
            curveTo(
                x1 = 17f,
                y1 = 2.6716f,
                x2 = 16.3284f,
                y2 = 2f,
                x3 = 15.5f,
                y3 = 2f,
            )
            curveTo(
                x1 = 14.6716f,
                y1 = 2f,
                x2 = 14f,
                y2 = 2.6716f,
                x3 = 14f,
                y3 = 3.5f,
            )
            horizontalLineTo(x = 17f)
            close()
        }
        // Right body: the left outline shifted 7 units right, for example 6.8432 + 7 ≈ 13.8431.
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
            moveTo(x = 12.5f, y = 7.5f)
            curveTo(
                x1 = 12.5f,
                y1 = 5.8432f,
                x2 = 13.8431f,
                y2 = 4.5f,
                x3 = 15.5f,
                y3 = 4.5f,
            )
            curveTo(
                x1 = 17.1569f,
                y1 = 4.5f,
                x2 = 18.5f,
                y2 = 5.8432f,
                x3 = 18.5f,
                y3 = 7.5f,
            )
            verticalLineTo(y = 20f)
            curveTo(
                x1 = 18.5f,
                y1 = 21.1046f,
                x2 = 17.6046f,
                y2 = 22f,
                x3 = 16.5f,
                y3 = 22f,
            )
            horizontalLineTo(x = 14.5f)
            curveTo(
                x1 = 13.3954f,
                y1 = 22f,
                x2 = 12.5f,
                y2 = 21.1046f,
                x3 = 12.5f,
                y3 = 20f,
            )
            verticalLineTo(y = 7.5f)
            close()
        }
    }.build().also { diveGasMultiIcon = it }
