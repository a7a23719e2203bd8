/*
 * Builds a 24 by 24 dp vector icon of a figure with a round head and caches it in a private
 * file-level variable, so the drawing work runs only on the first read. The getter fills an
 * ImageVector builder with two opaque black filled paths, the body outline first and the head
 * second, then builds it and stores the result. The figure outline is begun and ended through
 * helper calls in the paths package, while the head is drawn directly with four curves.
 */
package com.garmin.android.apps.icon.gdsicons.activity

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathFillType
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.StrokeJoin
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.unit.dp
import com.garmin.android.apps.icon.gdsicons.ActivityGroup
import paths.IconPathsPrimary
import paths.PathStarter

// Built on first access and cached afterwards.
private var _danceFitness: ImageVector? = null

/**
 * Returns the stored icon when one exists; otherwise it builds the icon, saves it in _danceFitness
 * through also, and returns that same instance, so every later read gets the cached object.
 */
val ActivityGroup.danceFitness: ImageVector
    get() {
        _danceFitness?.let { return it }
        // The viewport of 24 units matches the 24 dp default size, so one path unit equals one dp,
        // and autoMirror lets Compose flip the icon horizontally in right-to-left layouts.
        return ImageVector.Builder(
            name = "DanceFitness",
            defaultWidth = 24.dp,
            defaultHeight = 24.dp,
            viewportWidth = 24f,
            viewportHeight = 24f,
            autoMirror = true,
        ).apply {
            // The body outline begins at (13.8919, 6.3243), level with the bottom of the head, and
            // runs through straight segments for the arms, legs and raised hand.
            val figure = IconPathsPrimary.startDiagonalPath(13.8919f, 6.3243f, 10.152f, 7.7268f).apply {
                curveTo(9.765f, 7.8719f, 9.4044f, 8.0795f, 9.0845f, 8.3412f)
                lineTo(6.5946f, 10.3784f)
                lineTo(5.2433f, 14.1622f)
                lineTo(6.0541f, 13.8919f)
                lineTo(7.6757f, 11.1892f)
                lineTo(9.5676f, 10.1081f)
                lineTo(9.027f, 13.3514f)
                lineTo(7.4054f, 17.4054f)
                lineTo(5.2433f, 20.9189f)
                lineTo(5.5135f, 22.0f)
                lineTo(11.1892f, 15.2432f)
                lineTo(13.6216f, 17.1351f)
                lineTo(13.8919f, 21.4595f)
                lineTo(14.7027f, 22.0f)
                lineTo(15.5135f, 15.7838f)
                lineTo(12.8108f, 13.0811f)
                lineTo(13.6216f, 9.027f)
                lineTo(16.3243f, 6.054f)
                lineTo(18.7568f, 2.5405f)
            }
            // finishPath receives the figure together with the end point 13.8919, 6.3243, which
            // equals the start point given to startDiagonalPath, and its result is used as the
            // path data directly rather than through nodes.
            addPath(
                pathData = IconPathsPrimary.finishPath(figure, 18.2162f, 2.0f, 13.8919f, 6.3243f),
                pathFillType = PathFillType.NonZero,
                name = "",
                fill = SolidColor(Color(0xFF000000)),
                fillAlpha = 1f,
                stroke = null,
                strokeAlpha = 1f,
                strokeLineWidth = 0f,
                strokeLineCap = StrokeCap.Butt,
                strokeLineJoin = StrokeJoin.Miter,
                strokeLineMiter = 4f,
            )
            // The four curves trace a circle around centre (11.4595, 4.4324) with radius 1.8919,
            // since 13.3514 − 11.4595 = 1.8919 and 6.3243 − 4.4324 = 1.8919, which puts its lowest
            // point at the figure's starting height.
            val head = PathStarter.startPath(11.4595f, 6.3243f).apply {
                curveTo(12.5043f, 6.3243f, 13.3514f, 5.4773f, 13.3514f, 4.4324f)
                curveTo(13.3514f, 3.3876f, 12.5043f, 2.5405f, 11.4595f, 2.5405f)
                curveTo(10.4146f, 2.5405f, 9.5676f, 3.3876f, 9.5676f, 4.4324f)
                curveTo(9.5676f, 5.4773f, 10.4146f, 6.3243f, 11.4595f, 6.3243f)
                close()
            }
            addPath(
                pathData = head.nodes,
                pathFillType = PathFillType.NonZero,
                name = "",
                fill = SolidColor(Color(0xFF000000)),
                fillAlpha = 1f,
                stroke = null,
                strokeAlpha = 1f,
                strokeLineWidth = 0f,
                strokeLineCap = StrokeCap.Butt,
                strokeLineJoin = StrokeJoin.Miter,
                strokeLineMiter = 4f,
            )
        }.build().also { _danceFitness = it }
    }
