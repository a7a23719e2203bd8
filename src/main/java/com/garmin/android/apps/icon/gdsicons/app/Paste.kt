/*
 * Lazily builds and caches a 24 by 24 dp icon from one non-zero filled path, exposed as an
 * AppGroup extension property. No autoMirror is passed, so the Builder default of false applies
 * and the icon keeps its orientation in right-to-left layouts. The outline value is threaded
 * through four helpers. IconPathsSecondary.closeVerticalLine then supplies the final path data.
 */
package com.garmin.android.apps.icon.gdsicons.app

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathFillType.Companion.NonZero
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.StrokeJoin
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.unit.dp
import com.garmin.android.apps.icon.gdsicons.AppGroup
import app.icons.paths.VectorPathShapes
import gdsicons.path.segments.VectorPaths
import paths.IconPathsSecondary
import shapes.PathShapes

/**
 * Holds the built icon after the first read so later reads skip construction.
 */
private var paste: ImageVector? = null

public val AppGroup.Paste: ImageVector
    get() {
        val current = paste

        if (current != null) {
            return current
        }

        val image = ImageVector.Builder(name = "Paste", defaultWidth = 24.dp, defaultHeight =
                24.dp, viewportWidth = 24f, viewportHeight = 24f).apply {
            val outline = PathShapes.startStep(7.625f, 2.0f, 7.625f, 2.0f, 22.0f)
            VectorPathShapes.traceHVHV(outline, 16.375f, 16.375f, 22.0f, 2.0f)
            VectorPaths.closedMoveSegment(outline, 7.625f, 20.125f, 14.5f, 16.375f)
            PathShapes.drawZigzagRight(outline, 7.625f, 9.5f, 3.875f, 20.125f)
            // Non-zero fill paints every region the outline encloses, whatever the winding
            // direction.
            addPath(pathData = IconPathsSecondary.closeVerticalLine(outline, 14.5f), pathFillType = NonZero,
                    name = "", fill = SolidColor(Color(0xFF000000)), fillAlpha = 1.0f, stroke = null,
                    strokeAlpha = 1.0f, strokeLineWidth = 0.0f, strokeLineCap = StrokeCap.Butt,
                    strokeLineJoin = StrokeJoin.Miter, strokeLineMiter = 4.0f)
        }.build()

        paste = image

        return image
    }
