/*
 * Builds a 24 by 24 vector icon for ActivityGroup on first read and caches it in a file-private
 * variable. Five black paths are added one after another, each from its own builder: a curved
 * shape closed onto its start, an open band and a curve finished by helpers, and two round shapes
 * drawn inline from curves and lines. The two round shapes share a centre at about (7.9165,
 * 11.1847) and nest. The smaller one is a disc with a hole and a lever, and the larger is a broken
 * ring around it. autoMirror keeps its default, so the icon is not flipped in right-to-left
 * layouts.
 */
package com.garmin.android.apps.icon.gdsicons.activity

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathFillType.Companion.EvenOdd
import androidx.compose.ui.graphics.PathFillType.Companion.NonZero
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.StrokeCap.Companion.Butt
import androidx.compose.ui.graphics.StrokeJoin.Companion.Miter
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.ImageVector.Builder
import androidx.compose.ui.unit.dp

import com.garmin.android.apps.icon.gdsicons.ActivityGroup

import app.icons.paths.VectorPathShapes

import paths.IconPathsPrimary
import paths.PathStarter

import shapes.PathShapes

/**
 * Null until the getter first builds the icon; afterwards every read returns this instance.
 */
private var sailOffshoreGrind: ImageVector? = null

public val ActivityGroup.SailOffshoreGrind: ImageVector
    get() {
        if (sailOffshoreGrind != null) {
            return sailOffshoreGrind!!
        }
        val w = 24.0f
        val h = 24.0f
        sailOffshoreGrind = Builder(
            name = "SailOffshoreGrind", defaultWidth = w.dp,
            defaultHeight = h.dp, viewportWidth = w, viewportHeight = h
        ).apply {
            // The curve returns to (17.8375, 3.0), the first point given to startShape, before
            // close().
            val sail = PathShapes.startShape(17.8375f, 3.0f, 16.6858f, 18.7848f, 19.7142f).apply {
                curveTo(21.4797f, 15.9319f, 21.1757f, 7.8991f, 17.8375f, 3.0f)
                close()
            }
            addPath(
                pathData = sail.nodes,
                fill = SolidColor(Color(0xFF000000)),
                strokeLineWidth = 0f,
                strokeLineCap = Butt,
                strokeLineJoin = Miter,
                strokeLineMiter = 4f,
                pathFillType = NonZero
            )
            // The path runs from (6.6946, 19.9541) to (22.0, 19.9541), on the same y, and
            // finishNodes is passed 6.6946, its starting x.
            val hull = PathStarter.startAt(6.6946f, 19.9541f).apply {
                curveTo(6.6946f, 21.2403f, 7.7176f, 21.708f, 8.3607f, 21.708f)
                horizontalLineTo(17.6621f)
                curveTo(18.732f, 21.708f, 21.2517f, 21.0824f, 22.0f, 19.9541f)
            }
            addPath(
                pathData = IconPathsPrimary.finishNodes(hull, 6.6946f),
                fill = SolidColor(Color(0xFF000000)),
                strokeLineWidth = 0f,
                strokeLineCap = Butt,
                strokeLineJoin = Miter,
                strokeLineMiter = 4f,
                pathFillType = NonZero
            )
            // The two curves end at (13.4528, 9.3256), and finishVectorNodes receives the
            // remaining coordinates.
            val mast = IconPathsPrimary.startPath(7.9165f, 18.7848f, 9.0039f, 16.9257f).apply {
                curveTo(11.7107f, 16.4171f, 13.7627f, 14.0435f, 13.7627f, 11.1906f)
                curveTo(13.7627f, 10.5358f, 13.6516f, 9.9102f, 13.4528f, 9.3256f)
            }
            addPath(
                pathData = VectorPathShapes.finishVectorNodes(mast, 15.5166f, 5.8003f, 18.7848f, 7.9165f),
                fill = SolidColor(Color(0xFF000000)),
                strokeLineWidth = 0f,
                strokeLineCap = Butt,
                strokeLineJoin = Miter,
                strokeLineMiter = 4f,
                pathFillType = NonZero
            )
            // Two subpaths. The outer contour has a round part spanning x 5.578 to 10.255, a
            // radius of about 2.34, plus a lever reaching out to (13.6399, 6.6656). The inner
            // circle spans 6.7472 to 9.0857, a radius of about 1.17.
            val handle = PathStarter.startAt(7.9165f, 8.8462f).apply {
                curveTo(6.6244f, 8.8462f, 5.578f, 9.8927f, 5.578f, 11.1847f)
                curveTo(5.578f, 12.4767f, 6.6244f, 13.5232f, 7.9165f, 13.5232f)
                curveTo(9.2085f, 13.5232f, 10.255f, 12.4767f, 10.255f, 11.1847f)
                curveTo(10.255f, 10.5826f, 10.0211f, 10.0389f, 9.6469f, 9.6296f)
                lineTo(11.6931f, 6.7591f)
                lineTo(12.9852f, 7.6361f)
                lineTo(13.6399f, 6.6656f)
                lineTo(11.4067f, 5.1514f)
                lineTo(8.6706f, 8.9807f)
                curveTo(8.4368f, 8.8989f, 8.1854f, 8.8462f, 7.9165f, 8.8462f)
                close()
                moveTo(7.9165f, 12.354f)
                curveTo(7.2734f, 12.354f, 6.7472f, 11.8278f, 6.7472f, 11.1847f)
                curveTo(6.7472f, 10.5416f, 7.2734f, 10.0155f, 7.9165f, 10.0155f)
                curveTo(8.5596f, 10.0155f, 9.0857f, 10.5416f, 9.0857f, 11.1847f)
                curveTo(9.0857f, 11.8278f, 8.5596f, 12.354f, 7.9165f, 12.354f)
                close()
            }
            // EvenOdd leaves the inner circle, which both contours cover, empty, giving a disc
            // with a hole.
            addPath(
                pathData = handle.nodes,
                fill = SolidColor(Color(0xFF000000)),
                strokeLineWidth = 0f,
                strokeLineCap = Butt,
                strokeLineJoin = Miter,
                strokeLineMiter = 4f,
                pathFillType = EvenOdd
            )
            // One contour traces a ring around (7.9164, 11.1847) with outer radius 4.677 (12.5934
            // − 7.9164) and inner radius 3.5077 (11.4241 − 7.9164). It leaves the ring between
            // (8.922, 6.6247) and (11.81, 8.6124), where the handle's lever crosses, and juts out
            // to (2.0, 15.0608). The ring's inner radius, 3.5077, is larger than the handle's
            // outer radius of about 2.34, so the two shapes do not touch.
            val winch = PathStarter.startAt(12.5934f, 11.1847f).apply {
                curveTo(12.5934f, 13.7688f, 10.5004f, 15.8617f, 7.9164f, 15.8617f)
                curveTo(7.0804f, 15.8617f, 6.2911f, 15.6396f, 5.613f, 15.2537f)
                lineTo(4.3385f, 16.9257f)
                lineTo(2.0f, 15.0608f)
                lineTo(2.7308f, 14.1488f)
                lineTo(4.1339f, 15.2654f)
                lineTo(4.6776f, 14.5522f)
                curveTo(3.7948f, 13.7045f, 3.2394f, 12.506f, 3.2394f, 11.1847f)
                curveTo(3.2394f, 8.6007f, 5.3324f, 6.5077f, 7.9164f, 6.5077f)
                curveTo(8.2613f, 6.5077f, 8.5946f, 6.5487f, 8.922f, 6.6247f)
                lineTo(8.1561f, 7.6945f)
                curveTo(8.128f, 7.6925f, 8.1005f, 7.6898f, 8.0733f, 7.6871f)
                curveTo(8.0213f, 7.682f, 7.9701f, 7.677f, 7.9164f, 7.677f)
                curveTo(5.9813f, 7.677f, 4.4086f, 9.2496f, 4.4086f, 11.1847f)
                curveTo(4.4086f, 13.1198f, 5.9813f, 14.6925f, 7.9164f, 14.6925f)
                curveTo(9.8515f, 14.6925f, 11.4241f, 13.1198f, 11.4241f, 11.1847f)
                curveTo(11.4241f, 10.6352f, 11.2897f, 10.1207f, 11.0617f, 9.6589f)
                lineTo(11.81f, 8.6124f)
                curveTo(12.3011f, 9.349f, 12.5934f, 10.2318f, 12.5934f, 11.1847f)
                close()
            }
            // NonZero is enough here: the ring is one C-shaped contour, so its central disc lies
            // outside the contour and stays unfilled.
            addPath(
                pathData = winch.nodes,
                fill = SolidColor(Color(0xFF000000)),
                strokeLineWidth = 0f,
                strokeLineCap = Butt,
                strokeLineJoin = Miter,
                strokeLineMiter = 4f,
                pathFillType = NonZero
            )
        }.build()
        return sailOffshoreGrind!!
    }
