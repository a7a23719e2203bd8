/*
 * Builds a 24 by 24 dp black vector image from four paths, two NonZero and two EvenOdd, and serves
 * it through a FeaturesGroup extension property that caches the first build in a file-private
 * variable. The paths form two stacked pairs: in each, a thin trapezoid sits 1 unit above a taller
 * one with the same slanted sides, so the thin piece lines up as an extension of the piece below
 * it. Each taller piece carries a rounded slot that EvenOdd cuts out as a hole.
 */
package com.garmin.android.apps.icon.gdsicons.features

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathFillType.Companion.EvenOdd
import androidx.compose.ui.graphics.PathFillType.Companion.NonZero
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.StrokeCap.Companion.Butt
import androidx.compose.ui.graphics.StrokeJoin.Companion.Miter
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.ImageVector.Builder
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.dp
import com.garmin.android.apps.icon.gdsicons.FeaturesGroup

/**
 * Null until StrengthBox is first read; the getter then fills it and returns it on every later
 * read.
 */
private var strengthBox: ImageVector? = null

val FeaturesGroup.StrengthBox: ImageVector
    get() {
        if (strengthBox != null) {
            return strengthBox!!
        }
        strengthBox = Builder(
            name = "StrengthBox",
            defaultWidth = 24.dp,
            defaultHeight = 24.dp,
            viewportWidth = 24f,
            viewportHeight = 24f,
            autoMirror = true
        ).apply {
            // Right-hand thin piece: its sides move 0.1395 outward per unit down, the same slope
            // as the next path, so extending them 2 units to y 8.475 gives 11.7209 and 20.7791.
            path(
                fill = SolidColor(Color(0xFF000000)),
                stroke = null,
                fillAlpha = 1f,
                strokeAlpha = 1f,
                strokeLineWidth = 0f,
                strokeLineCap = Butt,
                strokeLineJoin = Miter,
                strokeLineMiter = 4f,
                pathFillType = NonZero
            ) {
                moveTo(12f, 6.475f)
                horizontalLineTo(20.5f)
                lineTo(20.6395f, 7.475f)
                horizontalLineTo(11.8605f)
                lineTo(12f, 6.475f)
                close()
            }
            path(
                fill = SolidColor(Color(0xFF000000)),
                stroke = null,
                fillAlpha = 1f,
                strokeAlpha = 1f,
                strokeLineWidth = 0f,
                strokeLineCap = Butt,
                strokeLineJoin = Miter,
                strokeLineMiter = 4f,
                pathFillType = EvenOdd
            ) {
                moveTo(11.7209f, 8.475f)
                horizontalLineTo(20.7791f)
                lineTo(22f, 17.225f)
                horizontalLineTo(10.5f)
                lineTo(11.7209f, 8.475f)
                close()
                // Rounded slot from x 14 to 18.5 and y 9.475 to 10.975, with end radius 0.75 and
                // control offset 0.4142; because it lies inside the trapezoid, EvenOdd leaves it
                // empty.
                moveTo(14.75f, 9.475f)
                curveTo(x1=14.3358f, y1=9.475f, x2=14f, y2=9.8108f, x3=14f, y3=10.225f)
                curveTo(x1=14f, y1=10.6392f, x2=14.3358f, y2=10.975f, x3=14.75f, y3=10.975f)
                horizontalLineTo(17.75f)
                curveTo(x1=18.1642f, y1=10.975f, x2=18.5f, y2=10.6392f, x3=18.5f, y3=10.225f)
                curveTo(x1=18.5f, y1=9.8108f, x2=18.1642f, y2=9.475f, x3=17.75f, y3=9.475f)
                horizontalLineTo(14.75f)
                close()
            }
            path(
                fill = SolidColor(Color(0xFF000000)),
                stroke = null,
                fillAlpha = 1f,
                strokeAlpha = 1f,
                strokeLineWidth = 0f,
                strokeLineCap = Butt,
                strokeLineJoin = Miter,
                strokeLineMiter = 4f,
                pathFillType = NonZero
            ) {
                // Left-hand thin piece: its left side moves 0.1212 and its right side 0.1395 per
                // unit down, matching the path below; two units on, 3 becomes 2.7576 and 10.2761
                // becomes 9.9971.
                moveTo(3f, 7.975f)
                horizontalLineTo(10.2761f)
                lineTo(10.1366f, 8.975f)
                horizontalLineTo(2.8788f)
                lineTo(3f, 7.975f)
                close()
            }
            path(
                fill = SolidColor(Color(0xFF000000)),
                stroke = null,
                fillAlpha = 1f,
                strokeAlpha = 1f,
                strokeLineWidth = 0f,
                strokeLineCap = Butt,
                strokeLineJoin = Miter,
                strokeLineMiter = 4f,
                pathFillType = EvenOdd
            ) {
                moveTo(2.7576f, 9.975f)
                horizontalLineTo(9.9971f)
                lineTo(9.125f, 16.225f)
                horizontalLineTo(2.0f)
                lineTo(2.7576f, 9.975f)
                close()
                // Slot from x 5 to 8.5 and y 10.975 to 12.475 with ends of radius 0.75, cut as a
                // hole by EvenOdd.
                moveTo(5.0f, 11.725f)
                curveTo(x1=5.0f, y1=11.3108f, x2=5.3358f, y2=10.975f, x3=5.75f, y3=10.975f)
                horizontalLineTo(7.75f)
                curveTo(x1=8.1642f, y1=10.975f, x2=8.5f, y2=11.3108f, x3=8.5f, y3=11.725f)
                curveTo(x1=8.5f, y1=12.1392f, x2=8.1642f, y2=12.475f, x3=7.75f, y3=12.475f)
                horizontalLineTo(5.75f)
                curveTo(x1=5.3358f, y1=12.475f, x2=5.0f, y2=12.1392f, x3=5.0f, y3=11.725f)
                close()
            }
        }.build()
        return strengthBox!!
    }
