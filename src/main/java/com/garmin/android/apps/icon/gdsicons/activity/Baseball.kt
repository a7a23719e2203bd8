/*
 * Builds a 24 by 24 dp baseball icon once, caches it in a file-private variable, and serves that
 * cached ImageVector on every later read of ActivityGroup.Baseball. All of the geometry lives in a
 * single black path made of five subpaths. Its even-odd fill rule decides which overlapping areas
 * are painted.
 */
package com.garmin.android.apps.icon.gdsicons.activity

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathFillType.Companion.EvenOdd
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.StrokeCap.Companion.Butt
import androidx.compose.ui.graphics.StrokeJoin.Companion.Miter
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.ImageVector.Builder
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.dp
import com.garmin.android.apps.icon.gdsicons.ActivityGroup

/**
 * Starts as null and is filled by the first read of the Baseball getter. Later reads return this
 * stored instance.
 */
private var baseballIcon: ImageVector? = null

public val ActivityGroup.Baseball: ImageVector
    get() {
        if (baseballIcon != null) {
            return baseballIcon!!
        }
        baseballIcon = Builder(name = "Baseball", defaultWidth = 24.0.dp, defaultHeight =
                24.0.dp, viewportWidth = 24.0f, viewportHeight = 24.0f, autoMirror = true).apply {
            // EvenOdd paints a point only when it falls inside an odd number of subpath outlines.
            // This matters because one subpath below sits inside another, and the fill rule turns
            // it into a hole. It does not matter for the subpaths that stand apart.
            path(fill = SolidColor(Color(0xFF000000)), stroke = null, strokeLineWidth = 0.0f,
                    strokeLineCap = Butt, strokeLineJoin = Miter, strokeLineMiter = 4.0f,
                    pathFillType = EvenOdd) {
                moveTo(11.2f, 13.948f)
                lineTo(10.0f, 16.2487f)
                lineTo(11.4f, 17.249f)
                lineTo(13.5f, 21.0f)
                // horizontalLineTo keeps the current y. From (13.5, 21.0) this draws a flat edge
                // to (14.5, 21.0).
                horizontalLineTo(14.5f)
                lineTo(12.45f, 16.2987f)
                lineTo(11.2f, 13.948f)
                close()
                moveTo(20.0f, 8.9967f)
                horizontalLineTo(14.15f)
                lineTo(10.9f, 7.7463f)
                curveTo(10.9f, 7.7463f, 6.6118f, 7.253f, 5.95f, 7.5463f)
                curveTo(5.2882f, 7.8396f, 5.75f, 8.5966f, 5.75f, 8.5966f)
                lineTo(7.2f, 11.9975f)
                lineTo(6.9f, 15.7986f)
                lineTo(3.0f, 20.4999f)
                lineTo(3.85f, 20.9f)
                lineTo(8.4f, 16.7488f)
                lineTo(10.4f, 12.8978f)
                lineTo(10.15f, 10.9472f)
                lineTo(10.9f, 11.1473f)
                lineTo(14.5f, 9.7969f)
                lineTo(20.0f, 10.5471f)
                curveTo(20.5f, 10.5471f, 21.0f, 10.3971f, 21.0f, 9.7469f)
                curveTo(21.0f, 9.0967f, 20.5f, 8.9967f, 20.0f, 8.9967f)
                close()
                // This small shape lies inside the outline drawn just above it. At x = 10.9 that
                // outline spans y from 7.7463 to 11.1473, which contains 9.6468. Under EvenOdd the
                // overlap counts twice, so it is left unpainted and shows as a gap.
                moveTo(10.9f, 9.6468f)
                lineTo(9.95f, 9.2467f)
                horizontalLineTo(11.4f)
                lineTo(12.5f, 9.4468f)
                lineTo(10.9f, 9.6468f)
                close()
                // Four cubic curves trace an approximate circle. Its leftmost point is (5.5,
                // 4.7455) and its bottom is (7.25, 6.496), giving a centre near (7.25, 4.7455) and
                // a radius of 1.75.
                moveTo(7.25f, 6.496f)
                curveTo(7.9422f, 6.496f, 8.6019f, 6.0551f, 8.8668f, 5.4154f)
                curveTo(9.1317f, 4.7757f, 8.9769f, 3.9973f, 8.4874f, 3.5077f)
                curveTo(7.998f, 3.0181f, 7.2199f, 2.8633f, 6.5803f, 3.1282f)
                curveTo(5.9408f, 3.3932f, 5.5f, 4.0531f, 5.5f, 4.7455f)
                curveTo(5.5f, 5.6989f, 6.2968f, 6.496f, 7.25f, 6.496f)
                close()
                // A second circle is built the same way, with radius 1 centred near (20.0,
                // 6.4963). It starts at its bottom point, (20.0, 7.4963).
                moveTo(20.0f, 7.4963f)
                curveTo(20.3956f, 7.4963f, 20.7725f, 7.2443f, 20.9239f, 6.8788f)
                curveTo(21.0753f, 6.5132f, 20.9868f, 6.0685f, 20.7071f, 5.7887f)
                curveTo(20.4274f, 5.5089f, 19.9828f, 5.4204f, 19.6173f, 5.5718f)
                curveTo(19.2519f, 5.7233f, 19.0f, 6.1003f, 19.0f, 6.496f)
                curveTo(19.0f, 7.0408f, 19.4553f, 7.4963f, 20.0f, 7.4963f)
                close()
            }
        }
           .build()
            return baseballIcon!!
    }
