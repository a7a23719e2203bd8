/*
 * Builds a 24 by 24 vector icon from three filled black paths and caches it in a file-private
 * variable, so only the first read of the getter runs the builder and later reads return that same
 * object. The getter below is the only code that reads or writes the cache. The outer two paths
 * are mirror images about x = 12. The middle path uses even-odd filling to leave a hole.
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

/**
 * Stays null until the first read of the getter. It is private to this file, so a variable with
 * the same name in another icon file is a separate cache.
 */
private var cachedImage: ImageVector? = null

/**
 * Reads like a property but builds on demand; the trailing also stores the built vector before it
 * is returned, so the next read takes the early return.
 */
public val FeaturesGroup.getStrengthSquatRack: ImageVector
    get() {
        // Copying the mutable top-level var into a local lets the null check smart-cast one stable
        // read.
        val cached = cachedImage
        if (cached != null) {
            return cached
        }

        // The viewport units match the 24 dp default size, so one path unit is one dp at that
        // size; autoMirror lets Compose flip the drawing in right-to-left layouts.
        return ImageVector.Builder(
            name = "StrengthSquatRack",
            defaultWidth = 24.0.dp,
            defaultHeight = 24.0.dp,
            viewportWidth = 24.0f,
            viewportHeight = 24.0f,
            autoMirror = true,
        ).apply {
            // Left strip from x 6.5 to 8.5, running from y 8 down to 20.5, then widening to x
            // 5.5–9.5 between y 21 and 21.5.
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
                moveTo(6.5f, 20.5f)
                verticalLineTo(8.0f)
                horizontalLineTo(8.5f)
                // The right edge steps in to x 7.5 three times, each for one unit (y 10.5–11.5,
                // 13–14, 15.5–16.5), cutting notches on the side that faces the right strip.
                verticalLineTo(10.5f)
                horizontalLineTo(7.5f)
                verticalLineTo(11.5f)
                horizontalLineTo(8.5f)
                verticalLineTo(13.0f)
                horizontalLineTo(7.5f)
                verticalLineTo(14.0f)
                horizontalLineTo(8.5f)
                verticalLineTo(15.5f)
                horizontalLineTo(7.5f)
                verticalLineTo(16.5f)
                horizontalLineTo(8.5f)
                verticalLineTo(20.5f)
                lineTo(9.5f, 21.0f)
                verticalLineTo(21.5f)
                horizontalLineTo(5.5f)
                verticalLineTo(21.0f)
                lineTo(6.5f, 20.5f)
                close()
            }

            // EvenOdd keeps the second subpath, which lies inside the first, unfilled whichever
            // way it is wound; under NonZero it would fill solid if both were wound the same way.
            path(
                fill = SolidColor(Color(0xFF000000)),
                fillAlpha = 1.0f,
                stroke = null,
                strokeAlpha = 1.0f,
                strokeLineWidth = 0.0f,
                strokeLineCap = StrokeCap.Butt,
                strokeLineJoin = StrokeJoin.Miter,
                strokeLineMiter = 4.0f,
                pathFillType = PathFillType.EvenOdd
            ) {
                // The outer outline joins a band from x 5 to 19 at y 5.5–7, a block from x 6.5 to
                // 17.5 rising to y 2.5, and stepped ends that reach x 2 and x 22 between y 3.5 and
                // 9.
                moveTo(5.0f, 7.0f)
                verticalLineTo(9.0f)
                horizontalLineTo(3.0f)
                verticalLineTo(8.0f)
                horizontalLineTo(2.0f)
                verticalLineTo(4.5f)
                horizontalLineTo(3.0f)
                verticalLineTo(3.5f)
                horizontalLineTo(5.0f)
                verticalLineTo(5.5f)
                horizontalLineTo(6.5f)
                verticalLineTo(2.5f)
                horizontalLineTo(17.5f)
                verticalLineTo(5.5f)
                horizontalLineTo(19.0f)
                verticalLineTo(3.5f)
                horizontalLineTo(21.0f)
                verticalLineTo(4.5f)
                horizontalLineTo(22.0f)
                verticalLineTo(8.0f)
                horizontalLineTo(21.0f)
                verticalLineTo(9.0f)
                horizontalLineTo(19.0f)
                verticalLineTo(7.0f)
                horizontalLineTo(5.0f)
                close()

                // The rectangle x 8.5–15.5, y 4–5.5 sits inside the top block and becomes its
                // hole.
                moveTo(15.5f, 5.5f)
                verticalLineTo(4.0f)
                horizontalLineTo(8.5f)
                verticalLineTo(5.5f)
                horizontalLineTo(15.5f)
                close()
            }

            // This path mirrors the first one about x = 12, with each x mapping to 24 − x: 8.5
            // becomes 15.5, 7.5 becomes 16.5, and the foot spans 14.5–18.5.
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
                moveTo(15.5f, 8.0f)
                horizontalLineTo(17.5f)
                verticalLineTo(20.5f)
                lineTo(18.5f, 21.0f)
                verticalLineTo(21.5f)
                horizontalLineTo(14.5f)
                verticalLineTo(21.0f)
                lineTo(15.5f, 20.5f)
                verticalLineTo(16.5f)
                horizontalLineTo(16.5f)
                verticalLineTo(15.5f)
                horizontalLineTo(15.5f)
                verticalLineTo(14.0f)
                horizontalLineTo(16.5f)
                verticalLineTo(13.0f)
                horizontalLineTo(15.5f)
                verticalLineTo(11.5f)
                horizontalLineTo(16.5f)
                verticalLineTo(10.5f)
                horizontalLineTo(15.5f)
                verticalLineTo(8.0f)
                close()
            }
        }.build()
            .also { cachedImage = it }
    }
