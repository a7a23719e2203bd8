/*
 * Builds a 24 by 24 vector icon for ActivityGroup on first read and caches it in a file-private
 * variable. Four black paths are added in order, each from its own builder: a curved shape closed
 * onto its start, an open band finished by finishNodes, a shape from newPathMoveVLine, and a shape
 * begun with beginVectorPath and extended with appended points. autoMirror keeps its default, so
 * the icon is not flipped in right-to-left layouts.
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
import paths.IconPathsSecondary
import paths.PathStarter

import shapes.PathShapes

/**
 * Null until the getter first builds the icon; afterwards every read returns this instance.
 */
private var sailExpedition: ImageVector? = null

public val ActivityGroup.SailExpedition: ImageVector
    get() {
        if (sailExpedition != null) {
            return sailExpedition!!
        }
        val w = 24.0f
        val h = 24.0f
        sailExpedition = Builder(
            name = "SailExpedition", defaultWidth = w.dp,
            defaultHeight = h.dp, viewportWidth = w, viewportHeight = h
        ).apply {
            // The curve ends at (16.0011, 2.0), the first point given to startShape, so close()
            // adds no visible edge.
            val sail = PathShapes.startShape(16.0011f, 2.0f, 14.7699f, 18.875f, 18.0074f).apply {
                curveTo(19.8949f, 15.825f, 19.5699f, 7.2375f, 16.0011f, 2.0f)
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
            // The path starts at (3.9675, 20.125) and ends at (20.33, 20.125), on the same y, and
            // finishNodes is passed 3.9675, its starting x.
            val hull = PathStarter.startAt(3.9675f, 20.125f).apply {
                curveTo(3.9675f, 21.5f, 5.0613f, 22.0f, 5.7488f, 22.0f)
                horizontalLineTo(15.6925f)
                curveTo(16.8363f, 22.0f, 19.53f, 21.3313f, 20.33f, 20.125f)
            }
            addPath(
                pathData = IconPathsPrimary.finishNodes(hull, 3.9675f),
                fill = SolidColor(Color(0xFF000000)),
                strokeLineWidth = 0f,
                strokeLineCap = Butt,
                strokeLineJoin = Miter,
                strokeLineMiter = 4f,
                pathFillType = NonZero
            )
            // The second argument repeats the first x given to newPathMoveVLine, 14.0127.
            addPath(
                pathData = IconPathsPrimary.finishNodes(
                    VectorPathShapes.newPathMoveVLine(14.0127f, 18.9634f, 3.1918f, 5.9186f, 18.9634f), 14.0127f
                ),
                fill = SolidColor(Color(0xFF000000)),
                strokeLineWidth = 0f,
                strokeLineCap = Butt,
                strokeLineJoin = Miter,
                strokeLineMiter = 4f,
                pathFillType = NonZero
            )
            // The only EvenOdd path in this icon. finishPath receives (8.6354, 8.6203), the pair
            // this path began with, after one more point.
            val flag = VectorPathShapes.beginVectorPath(8.6354f, 8.6203f, 3.6699f, 5.0241f, 6.8147f).apply {
                IconPathsSecondary.appendLinePoints(this, 3.6699f, 5.0091f, 9.5382f, 10.4726f)
            }
            addPath(
                pathData = IconPathsPrimary.finishPath(flag, 8.7152f, 11.9813f, 8.6354f, 8.6203f),
                fill = SolidColor(Color(0xFF000000)),
                strokeLineWidth = 0f,
                strokeLineCap = Butt,
                strokeLineJoin = Miter,
                strokeLineMiter = 4f,
                pathFillType = EvenOdd
            )
        }.build()
        return sailExpedition!!
    }
