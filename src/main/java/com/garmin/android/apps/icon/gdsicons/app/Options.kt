/*
 * Lazily builds and caches a 24 by 24 dp, auto-mirrored icon made of three filled shapes, each a
 * closed outline with a circle of radius 2 cut out of it, and exposes it as an AppGroup extension
 * property. The first read builds the ImageVector and stores it in the file-private options field.
 * Later reads return that stored instance without rebuilding. Each shape is traced in its own path
 * builder and added with even-odd fill, so paint falls only between the outer outline and the
 * inner circle.
 */
package com.garmin.android.apps.icon.gdsicons.app

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathFillType.Companion.EvenOdd
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.StrokeJoin
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.unit.dp
import com.garmin.android.apps.icon.gdsicons.AppGroup
import paths.PathStarter
import shapes.PathShapes

/**
 * Null until the getter first runs; after that, reads return the instance stored here.
 */
private var options: ImageVector? = null

public val AppGroup.Options: ImageVector
    get() {
        // Read once into a local so the null check and the return see the same value.
        val current = options

        if (current != null) {
            return current
        }

        // Viewport units match the dp size one to one, so every coordinate below is a position in
        // dp. autoMirror lets Compose flip the icon horizontally in right-to-left layouts.
        val image = ImageVector.Builder(name = "Options", defaultWidth = 24.dp, defaultHeight =
                24.dp, viewportWidth = 24f, viewportHeight = 24f, autoMirror = true).apply {
            // The outer curves run from (6, 10.126) out to (9, 14) and back to (6, 17.874), then
            // from (4, 17.874) through (1, 14) to (4, 10.126). Each of these points is about 4
            // units from (5, 14), and PathShapes.addStep is called between the two curve pairs.
            val leftSlider = PathShapes.startStep(4.0f, 10.126f, 2.0f, 6.0f, 10.126f).apply {
                curveTo(7.7252f, 10.5701f, 9.0f, 12.1362f, 9.0f, 14.0f)
                curveTo(9.0f, 15.8638f, 7.7252f, 17.4299f, 6.0f, 17.874f)
                PathShapes.addStep(this, 22.0f, 4.0f, 17.874f)
                curveTo(2.2748f, 17.4299f, 1.0f, 15.8638f, 1.0f, 14.0f)
                curveTo(1.0f, 12.1362f, 2.2748f, 10.5701f, 4.0f, 10.126f)
                close()
                // This second sub-path is a circle of radius 2 around (5, 14), drawn as four
                // quarter curves. Their control points sit 1.1046 from each end, which is 0.5523
                // times the radius, the usual cubic quarter-circle approximation.
                moveTo(3.0f, 14.0f)
                curveTo(3.0f, 12.8954f, 3.8954f, 12.0f, 5.0f, 12.0f)
                curveTo(6.1046f, 12.0f, 7.0f, 12.8954f, 7.0f, 14.0f)
                curveTo(7.0f, 15.1046f, 6.1046f, 16.0f, 5.0f, 16.0f)
                curveTo(3.8954f, 16.0f, 3.0f, 15.1046f, 3.0f, 14.0f)
                close()
            }
            // Both loops run the same way round: the outer one goes down the right side, and the
            // circle goes left, top, right, bottom. A non-zero rule would therefore fill the hole,
            // while even-odd leaves it empty.
            addPath(pathData = leftSlider.nodes, pathFillType = EvenOdd, name = "", fill =
                    SolidColor(Color(0xFF000000)), fillAlpha = 1.0f, stroke = null, strokeAlpha =
                    1.0f, strokeLineWidth = 0.0f, strokeLineCap = StrokeCap.Butt, strokeLineJoin =
                    StrokeJoin.Miter, strokeLineMiter = 4.0f)
            // Same construction around (12, 8), with the outline spanning x 8 to 16 and y 4.126 to
            // 11.874. The hole is the radius-2 circle at (12, 8).
            val middleSlider = PathStarter.start(16.0f, 8.0f).apply {
                curveTo(16.0f, 6.1362f, 14.7252f, 4.5701f, 13.0f, 4.126f)
                PathShapes.addStep(this, 2.0f, 11.0f, 4.126f)
                curveTo(9.2748f, 4.5701f, 8.0f, 6.1362f, 8.0f, 8.0f)
                curveTo(8.0f, 9.8638f, 9.2748f, 11.4299f, 11.0f, 11.874f)
                PathShapes.addStep(this, 22.0f, 13.0f, 11.874f)
                curveTo(14.7252f, 11.4299f, 16.0f, 9.8638f, 16.0f, 8.0f)
                close()
                moveTo(12.0f, 6.0f)
                curveTo(10.8954f, 6.0f, 10.0f, 6.8954f, 10.0f, 8.0f)
                curveTo(10.0f, 9.1046f, 10.8954f, 10.0f, 12.0f, 10.0f)
                curveTo(13.1046f, 10.0f, 14.0f, 9.1046f, 14.0f, 8.0f)
                curveTo(14.0f, 6.8954f, 13.1046f, 6.0f, 12.0f, 6.0f)
                close()
            }
            addPath(pathData = middleSlider.nodes, pathFillType = EvenOdd, name = "", fill =
                    SolidColor(Color(0xFF000000)), fillAlpha = 1.0f, stroke = null, strokeAlpha =
                    1.0f, strokeLineWidth = 0.0f, strokeLineCap = StrokeCap.Butt, strokeLineJoin =
                    StrokeJoin.Miter, strokeLineMiter = 4.0f)
            // Right shape centred on (19, 16), spanning x 15 to 23 and y 12.126 to 19.874. Its
            // hole is again a radius-2 circle.
            val rightSlider = PathShapes.startStep(18.0f, 19.874f, 22.0f, 20.0f, 19.874f).apply {
                curveTo(21.7252f, 19.4299f, 23.0f, 17.8638f, 23.0f, 16.0f)
                curveTo(23.0f, 14.1362f, 21.7252f, 12.5701f, 20.0f, 12.126f)
                PathShapes.addStep(this, 2.0f, 18.0f, 12.126f)
                curveTo(16.2748f, 12.5701f, 15.0f, 14.1362f, 15.0f, 16.0f)
                curveTo(15.0f, 17.8638f, 16.2748f, 19.4299f, 18.0f, 19.874f)
                close()
                moveTo(17.0f, 16.0f)
                curveTo(17.0f, 14.8954f, 17.8954f, 14.0f, 19.0f, 14.0f)
                curveTo(20.1046f, 14.0f, 21.0f, 14.8954f, 21.0f, 16.0f)
                curveTo(21.0f, 17.1046f, 20.1046f, 18.0f, 19.0f, 18.0f)
                curveTo(17.8954f, 18.0f, 17.0f, 17.1046f, 17.0f, 16.0f)
                close()
            }
            addPath(pathData = rightSlider.nodes, pathFillType = EvenOdd, name = "", fill =
                    SolidColor(Color(0xFF000000)), fillAlpha = 1.0f, stroke = null, strokeAlpha =
                    1.0f, strokeLineWidth = 0.0f, strokeLineCap = StrokeCap.Butt, strokeLineJoin =
                    StrokeJoin.Miter, strokeLineMiter = 4.0f)
        }.build()

        options = image

        return image
    }
