/*
 * Exposes a 24 by 24 dp vector icon on FeaturesGroup that is built once and then reused. The first
 * read of the property assembles six filled black paths with ImageVector.Builder, stores the
 * result in a file-private variable and returns it. Later reads skip building and return the
 * stored instance, whichever FeaturesGroup they are called on. The paths range from about 2 to 22
 * units on both axes, so this icon uses the full area inside a 2-unit margin of the 24-unit
 * viewport.
 */
package com.garmin.android.apps.icon.gdsicons.features

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathFillType.Companion.NonZero
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.StrokeCap.Companion.Butt
import androidx.compose.ui.graphics.StrokeJoin.Companion.Miter
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.ImageVector.Builder
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.dp
import com.garmin.android.apps.icon.gdsicons.FeaturesGroup

public val FeaturesGroup.mapPoiDogTree: ImageVector
    get() {
        // Checking for null before building means the six paths are built at most once while the
        // variable keeps its value.
        if (_mapPoiDogTree != null) {
            // The property is a mutable top-level var, so Kotlin does not smart-cast it here, and
            // `!!` is what turns it into a non-null type.
            return _mapPoiDogTree!!
        }
        // The viewport and the default size are both 24, so each unit is 1 dp at default size and
        // 1.5 dp when drawn at 36 dp. autoMirror flips the drawing in right-to-left layouts.
        _mapPoiDogTree = Builder(name = "MapPoiDogTree", defaultWidth = 24.0.dp, defaultHeight =
                24.0.dp, viewportWidth = 24.0f, viewportHeight = 24.0f, autoMirror = true).apply {
            // These settings give a solid black fill with no stroke; the stroke cap, join and
            // width values are unused because stroke is null.
            path(fill = SolidColor(Color(0xFF000000)), fillAlpha = 1.0f, stroke = null,
                    strokeAlpha = 1.0f, strokeLineWidth = 0.0f, strokeLineCap = Butt, strokeLineJoin
                    = Miter, strokeLineMiter = 4.0f, pathFillType = NonZero) {
                moveTo(10.9729f, 3.57f)
                lineTo(9.4729f, 4.415f)
                // A cubic curve from (9.4729, 4.415) to (6.3329, 6.715) that bends toward the
                // control points (8.0979, 3.75) and (5.9729, 4.665).
                curveTo(8.0979f, 3.75f, 5.9729f, 4.665f, 6.3329f, 6.715f)
                curveTo(6.7079f, 8.93f, 9.3329f, 8.985f, 10.3079f, 7.6f)
                lineTo(11.9929f, 5.215f)
                lineTo(11.4929f, 3.715f)
                curveTo(11.4347f, 3.6365f, 11.3519f, 3.5796f, 11.2578f, 3.5534f)
                // This curve ends on the start point (10.9729, 3.57), so close() only seals the
                // outline.
                curveTo(11.1636f, 3.5271f, 11.0634f, 3.533f, 10.9729f, 3.57f)
                close()
            }
            path(fill = SolidColor(Color(0xFF000000)), fillAlpha = 1.0f, stroke = null,
                    strokeAlpha = 1.0f, strokeLineWidth = 0.0f, strokeLineCap = Butt, strokeLineJoin
                    = Miter, strokeLineMiter = 4.0f, pathFillType = NonZero) {
                moveTo(6.8979f, 4.95f)
                lineTo(5.6829f, 5.465f)
                lineTo(5.0979f, 8.66f)
                lineTo(5.9379f, 9.07f)
                lineTo(7.8279f, 9.01f)
                lineTo(6.8979f, 4.95f)
                close()
            }
            path(fill = SolidColor(Color(0xFF000000)), fillAlpha = 1.0f, stroke = null,
                    strokeAlpha = 1.0f, strokeLineWidth = 0.0f, strokeLineCap = Butt, strokeLineJoin
                    = Miter, strokeLineMiter = 4.0f, pathFillType = NonZero) {
                // A short polygon of seven segments; horizontalLineTo(7.6979) below keeps y at
                // 21.42.
                moveTo(6.0929f, 16.98f)
                lineTo(6.0729f, 18.495f)
                lineTo(6.7529f, 21.42f)
                horizontalLineTo(7.6979f)
                lineTo(7.1879f, 19.19f)
                lineTo(7.2429f, 18.93f)
                lineTo(6.8379f, 17.405f)
                lineTo(6.0929f, 16.98f)
                close()
            }
            path(fill = SolidColor(Color(0xFF000000)), fillAlpha = 1.0f, stroke = null,
                    strokeAlpha = 1.0f, strokeLineWidth = 0.0f, strokeLineCap = Butt, strokeLineJoin
                    = Miter, strokeLineMiter = 4.0f, pathFillType = NonZero) {
                // The longest path here is a single closed polygon of twenty segments, and it
                // touches the left margin at x 2.0029.
                moveTo(10.9279f, 8.405f)
                lineTo(8.6279f, 9.365f)
                lineTo(7.5529f, 10.225f)
                lineTo(5.3229f, 14.72f)
                lineTo(2.0029f, 16.83f)
                lineTo(2.4579f, 17.525f)
                lineTo(5.4829f, 16.1f)
                lineTo(7.2329f, 17.1f)
                lineTo(7.9579f, 19.83f)
                lineTo(9.2929f, 21.985f)
                // This point at y 22.0 reaches the bottom edge of the 2-unit margin.
                lineTo(10.1229f, 22.0f)
                lineTo(8.8529f, 19.235f)
                lineTo(9.2679f, 15.87f)
                lineTo(12.2979f, 11.575f)
                lineTo(14.8829f, 10.53f)
                lineTo(16.7529f, 9.205f)
                verticalLineTo(8.165f)
                lineTo(14.7979f, 9.225f)
                horizontalLineTo(12.7779f)
                lineTo(10.9279f, 8.405f)
                close()
            }
            path(fill = SolidColor(Color(0xFF000000)), fillAlpha = 1.0f, stroke = null,
                    strokeAlpha = 1.0f, strokeLineWidth = 0.0f, strokeLineCap = Butt, strokeLineJoin
                    = Miter, strokeLineMiter = 4.0f, pathFillType = NonZero) {
                moveTo(14.5079f, 8.765f)
                lineTo(14.7629f, 8.495f)
                verticalLineTo(7.07f)
                lineTo(14.3129f, 7.445f)
                lineTo(11.8929f, 8.325f)
                lineTo(12.8779f, 8.76f)
                lineTo(14.5079f, 8.765f)
                close()
            }
            path(fill = SolidColor(Color(0xFF000000)), fillAlpha = 1.0f, stroke = null,
                    strokeAlpha = 1.0f, strokeLineWidth = 0.0f, strokeLineCap = Butt, strokeLineJoin
                    = Miter, strokeLineMiter = 4.0f, pathFillType = NonZero) {
                // This outline spans the full height: it climbs to y 2.0 and then finishes along
                // the bottom at y 22.0.
                moveTo(21.7829f, 21.435f)
                lineTo(20.3329f, 20.75f)
                lineTo(19.8879f, 19.675f)
                lineTo(19.7979f, 18.705f)
                // This keeps x at 19.7979 and moves up to y 2.0, the top of the margin.
                verticalLineTo(2.0f)
                // This runs along y 2.0 from x 19.7979 left to 15.3179.
                horizontalLineTo(15.3179f)
                verticalLineTo(8.315f)
                lineTo(17.3079f, 7.235f)
                verticalLineTo(9.495f)
                lineTo(15.3179f, 10.905f)
                verticalLineTo(18.705f)
                lineTo(15.2279f, 19.675f)
                lineTo(14.7829f, 20.75f)
                lineTo(13.3329f, 21.435f)
                lineTo(13.1129f, 22.0f)
                // This runs along y 22.0 from x 13.1129 to 22.0029, just past the usual 22-unit
                // edge but still well inside the 24-unit viewport.
                horizontalLineTo(22.0029f)
                lineTo(21.7829f, 21.435f)
                close()
            }
        }
        .build()
        // The assignment above guarantees a value, so this returns the vector that was just built.
        return _mapPoiDogTree!!
    }

/**
 * This file-private cache starts as null and is set once by the first read of mapPoiDogTree;
 * nothing in this file resets it.
 */
private var _mapPoiDogTree: ImageVector? = null
