/*
 * Builds a 24 by 24 vector icon from five black filled paths and exposes it as an extension
 * property on ActivityGroup. The getter first reads the top-level snowmobileIcon slot and returns
 * it when it is set. Otherwise it runs ImageVector.Builder, adds each path in turn, calls build(),
 * stores the result in that slot and returns it. So the image is built on the first read only, and
 * later reads share one instance until other code assigns the var, for example back to null, which
 * makes the next read rebuild it.
 */
package com.garmin.android.apps.icon.gdsicons.activity

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathFillType.Companion.EvenOdd
import androidx.compose.ui.graphics.PathFillType.Companion.NonZero
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.StrokeCap.Companion.Butt
import androidx.compose.ui.graphics.StrokeJoin.Companion.Miter
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.dp
import com.garmin.android.apps.icon.gdsicons.ActivityGroup

/**
 * Cache for ActivityGroup.Snowmobile, where null means the image has not been built yet. As a
 * top-level var with no modifier it is public, so any code can read or replace it.
 */
var snowmobileIcon: ImageVector? = null

public val ActivityGroup.Snowmobile: ImageVector
    get() {
        // Kotlin cannot smart-cast a mutable top-level var, so the slot is read into a local val
        // first. The null check then narrows cached to ImageVector, and the value returned is the
        // same one that was checked.
        val cached = snowmobileIcon
        if (cached != null) {
            return cached
        }
        // sl sets both the default size in dp and the viewport size, so one path unit equals one
        // dp at default size. For example, x = 12 lands 12 dp from the left, and 24 dp when the
        // icon is drawn at 48 dp. Every coordinate below stays within 0 to 24.
        val sl = 24.0
        // With autoMirror set, Compose flips the drawing horizontally in right-to-left layouts.
        val result = ImageVector.Builder(
            name = "Snowmobile",
            defaultWidth = sl.dp,
            defaultHeight = sl.dp,
            viewportWidth = sl.toFloat(),
            viewportHeight = sl.toFloat(),
            autoMirror = true,
        ).apply {
            // Every path fills with opaque black and has a null stroke, so the stroke width, cap,
            // join and miter arguments have no visible effect. Because all fills share one colour,
            // the order in which the paths are added does not change the result where they
            // overlap.
            path(
                fill = SolidColor(Color(0xFF000000)),
                stroke = null,
                strokeLineWidth = 0.0f,
                strokeLineCap = Butt,
                strokeLineJoin = Miter,
                strokeLineMiter = 4.0f,
                pathFillType = NonZero,
            ) {
                // curveTo draws a cubic Bézier with two control points (x1, y1 and x2, y2) ending
                // at x3, y3. close() joins the last point back to the moveTo point.
                moveTo(x = 14.0823f, y = 5.46f)
                curveTo(x1 = 14.1143f, y1 = 5.4731f, x2 = 14.1442f, y2 = 5.4864f, x3 = 14.1721f, y3 = 5.5001f)
                lineTo(x = 14.3399f, y = 5.1446f)
                lineTo(x = 13.1151f, y = 4.3963f)
                curveTo(x1 = 12.9896f, y1 = 4.2764f, x2 = 12.8401f, y2 = 4.1774f, x3 = 12.6698f, y3 = 4.1075f)
                curveTo(x1 = 11.9393f, y1 = 3.8076f, x2 = 11.104f, y2 = 4.1568f, x3 = 10.8041f, y3 = 4.8873f)
                curveTo(x1 = 10.5043f, y1 = 5.6178f, x2 = 10.8534f, y2 = 6.453f, x3 = 11.5839f, y3 = 6.7529f)
                lineTo(x = 11.5903f, y = 6.7555f)
                lineTo(x = 13.3476f, y = 7.4767f)
                lineTo(x = 13.6415f, y = 6.7606f)
                lineTo(x = 12.4225f, y = 6.2611f)
                curveTo(x1 = 12.4422f, y1 = 6.2341f, x2 = 12.4633f, y2 = 6.2045f, x3 = 12.4858f, y3 = 6.173f)
                // This curve ends exactly at the moveTo point (14.0823, 5.46), so close() adds no
                // visible edge.
                curveTo(x1 = 12.759f, y1 = 5.7891f, x2 = 13.2385f, y2 = 5.1154f, x3 = 14.0823f, y3 = 5.46f)
                close()
            }
            path(
                fill = SolidColor(Color(0xFF000000)),
                stroke = null,
                strokeLineWidth = 0.0f,
                strokeLineCap = Butt,
                strokeLineJoin = Miter,
                strokeLineMiter = 4.0f,
                pathFillType = NonZero,
            ) {
                moveTo(x = 11.2677f, y = 9.6429f)
                lineTo(x = 12.8442f, y = 10.8343f)
                lineTo(x = 16.5345f, y = 10.3208f)
                lineTo(x = 15.9308f, y = 9.6994f)
                lineTo(x = 13.4743f, y = 9.618f)
                lineTo(x = 11.4799f, y = 7.4504f)
                lineTo(x = 9.96f, y = 7.0035f)
                lineTo(x = 7.1265f, y = 10.9715f)
                curveTo(x1 = 7.0861f, y1 = 11.0286f, x2 = 7.0578f, y2 = 11.0934f, x3 = 7.0434f, y3 = 11.1619f)
                curveTo(x1 = 7.029f, y1 = 11.2303f, x2 = 7.0288f, y2 = 11.301f, x3 = 7.0427f, y3 = 11.3695f)
                curveTo(x1 = 7.0567f, y1 = 11.4381f, x2 = 7.0845f, y2 = 11.5031f, x3 = 7.1245f, y3 = 11.5604f)
                curveTo(x1 = 7.1645f, y1 = 11.6178f, x2 = 7.2158f, y2 = 11.6664f, x3 = 7.2754f, y3 = 11.7032f)
                lineTo(x = 10.8586f, y = 13.4617f)
                lineTo(x = 11.4363f, y = 17.6133f)
                lineTo(x = 12.0821f, y = 17.5235f)
                lineTo(x = 12.4218f, y = 12.868f)
                lineTo(x = 10.1225f, y = 11.213f)
                lineTo(x = 11.2677f, y = 9.6429f)
                close()
            }
            path(
                fill = SolidColor(Color(0xFF000000)),
                stroke = null,
                strokeLineWidth = 0.0f,
                strokeLineCap = Butt,
                strokeLineJoin = Miter,
                strokeLineMiter = 4.0f,
                pathFillType = NonZero,
            ) {
                moveTo(x = 17.6379f, y = 10.5998f)
                lineTo(x = 14.9273f, y = 10.977f)
                lineTo(x = 14.1571f, y = 11.7753f)
                lineTo(x = 12.9617f, y = 12.6167f)
                lineTo(x = 12.5918f, y = 17.6855f)
                // horizontalLineTo keeps the current y, so from (12.5918, 17.6855) the path goes
                // to (15.7189, 17.6855).
                horizontalLineTo(x = 15.7189f)
                lineTo(x = 16.6507f, y = 18.9456f)
                horizontalLineTo(x = 11.4368f)
                // verticalLineTo keeps the current x, so from (11.4368, 18.9456) the path goes to
                // (11.4368, 20.0).
                verticalLineTo(y = 20.0f)
                horizontalLineTo(x = 18.4741f)
                lineTo(x = 20.8588f, y = 17.9621f)
                lineTo(x = 20.2221f, y = 17.1452f)
                lineTo(x = 18.7787f, y = 18.3787f)
                lineTo(x = 16.3095f, y = 15.0396f)
                curveTo(x1 = 16.8407f, y1 = 14.1859f, x2 = 17.7605f, y2 = 13.6206f, x3 = 18.8046f, y3 = 13.6206f)
                curveTo(x1 = 19.9376f, y1 = 13.6206f, x2 = 20.9194f, y2 = 14.2797f, x3 = 21.423f, y3 = 15.255f)
                horizontalLineTo(x = 21.6093f)
                curveTo(x1 = 21.6093f, y1 = 15.1496f, x2 = 21.4078f, y2 = 13.2516f, x3 = 21.4078f, y3 = 13.2516f)
                lineTo(x = 17.1783f, y = 8.4011f)
                horizontalLineTo(x = 16.122f)
                lineTo(x = 16.6492f, y = 9.1919f)
                lineTo(x = 16.6394f, y = 9.2021f)
                lineTo(x = 17.6379f, y = 10.5998f)
                close()
            }
            path(
                fill = SolidColor(Color(0xFF000000)),
                stroke = null,
                strokeLineWidth = 0.0f,
                strokeLineCap = Butt,
                strokeLineJoin = Miter,
                strokeLineMiter = 4.0f,
                pathFillType = NonZero,
            ) {
                moveTo(x = 2.9177f, y = 10.5100f)
                lineTo(x = 7.8659f, y = 12.4804f)
                lineTo(x = 10.3752f, y = 13.7119f)
                lineTo(x = 10.9281f, y = 17.6855f)
                horizontalLineTo(x = 9.2118f)
                lineTo(x = 8.5270f, y = 17.2954f)
                curveTo(x1 = 8.5320f, y1 = 17.2479f, x2 = 8.5320f, y2 = 17.2057f, x3 = 8.5320f, y3 = 17.1583f)
                curveTo(x1 = 8.5320f, y1 = 16.7170f, x2 = 8.4586f, y2 = 16.2953f, x3 = 8.3247f, y3 = 15.9071f)
                lineTo(x = 7.5267f, y = 16.7313f)
                lineTo(x = 5.8147f, y = 15.6768f)
                lineTo(x = 7.1326f, y = 14.2509f)
                curveTo(x1 = 6.8949f, y1 = 14.0742f, x2 = 6.6344f, y2 = 13.9323f, x3 = 6.3568f, y3 = 13.8315f)
                horizontalLineTo(x = 6.3417f)
                curveTo(x1 = 6.2108f, y1 = 13.7841f, x2 = 6.0748f, y2 = 13.7472f, x3 = 5.9388f, y3 = 13.7208f)
                curveTo(x1 = 5.9273f, y1 = 13.7188f, x2 = 5.9164f, y2 = 13.7160f, x3 = 5.9060f, y3 = 13.7133f)
                curveTo(x1 = 5.8893f, y1 = 13.7090f, x2 = 5.8738f, y2 = 13.7050f, x3 = 5.8583f, y3 = 13.7050f)
                curveTo(x1 = 5.7022f, y1 = 13.6786f, x2 = 5.5411f, y2 = 13.6628f, x3 = 5.3799f, y3 = 13.6628f)
                curveTo(x1 = 5.3095f, y1 = 13.6628f, x2 = 5.2389f, y2 = 13.6681f, x3 = 5.1685f, y3 = 13.6734f)
                curveTo(x1 = 4.6448f, y1 = 13.6734f, x2 = 4.1262f, y2 = 13.7419f, x3 = 3.6226f, y3 = 13.8842f)
                lineTo(x = 2.9177f, y = 14.0951f)
                // x is still 2.9177 from the earlier lineTo, so this returns exactly to the
                // starting point (2.9177, 10.51).
                verticalLineTo(y = 10.5100f)
                close()
            }
            // EvenOdd applies because this path holds two subpaths, and the second outline,
            // starting at (3.3976, 18.43), lies inside the first. Any point inside both outlines
            // is crossed an even number of times and stays unfilled, so the inner shape is cut out
            // of the outer one instead of painted over it.
            path(
                fill = SolidColor(Color(0xFF000000)),
                stroke = null,
                strokeLineWidth = 0.0f,
                strokeLineCap = Butt,
                strokeLineJoin = Miter,
                strokeLineMiter = 4.0f,
                pathFillType = EvenOdd,
            ) {
                moveTo(x = 8.4027f, y = 18.1146f)
                lineTo(x = 5.1841f, y = 16.1549f)
                lineTo(x = 2.3906f, y = 17.9059f)
                verticalLineTo(y = 20.0f)
                horizontalLineTo(x = 8.4027f)
                verticalLineTo(y = 18.1146f)
                close()
                moveTo(x = 3.3976f, y = 18.43f)
                lineTo(x = 5.1962f, y = 17.3604f)
                lineTo(x = 7.4812f, y = 18.6536f)
                verticalLineTo(y = 18.9456f)
                horizontalLineTo(x = 3.3976f)
                verticalLineTo(y = 18.43f)
                close()
            }
        }.build()
        // The result is stored only after build() returns, so if construction throws, the slot
        // stays null and the next read tries again.
        snowmobileIcon = result
        return result
    }
