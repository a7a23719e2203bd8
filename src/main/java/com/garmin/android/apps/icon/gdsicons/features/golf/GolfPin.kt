/*
 * Defines the GolfPin icon as a single filled outline that is built on first access and then
 * reused. One path traces, in order: a rounded top between x 6 and 7, the left edge of a one-unit
 * pole down to y 20.0315, an oval base, the right edge back up to y 12.4006, and a loop that
 * returns to the pole top before closing.
 */
package com.garmin.android.apps.icon.gdsicons.features.golf

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathFillType
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.StrokeJoin
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.unit.dp
import com.garmin.android.apps.icon.gdsicons.features.GolfGroup
import paths.PathStarter

// Built on first access, then reused.
private var _GolfPin: ImageVector? = null

public val GolfGroup.GolfPin: ImageVector
    get() {
        if (_GolfPin != null) return _GolfPin!!

        _GolfPin = ImageVector.Builder(
            name = "GolfPin",
            defaultWidth = 24.dp,
            defaultHeight = 24.dp,
            viewportWidth = 24f,
            viewportHeight = 24f,
            autoMirror = true,
        ).apply {
            val center = PathStarter.startPath(6.9996F, 2.4804F)
            // These two curves round the pole top through (6.5, 2), so the pole ends in a cap
            // rather than a flat edge.
            center.curveTo(6.9893F, 2.2144F, 6.7684F, 2F, 6.5F, 2F)
            center.curveTo(6.225F, 2F, 6F, 2.225F, 6F, 2.5F)
            center.verticalLineTo(20.0315F)
            // The four base curves centre on (6.5, 21) and reach 2 units to each side (x 4.5 to
            // 8.5) and 1 unit down (y 22). They start and end on the pole edges at x 6 and x 7.
            center.curveTo(5.1374F, 20.1425F, 4.5F, 20.534F, 4.5F, 21F)
            center.curveTo(4.5F, 21.5523F, 5.3954F, 22F, 6.5F, 22F)
            center.curveTo(7.6046F, 22F, 8.5F, 21.5523F, 8.5F, 21F)
            center.curveTo(8.5F, 20.534F, 7.8626F, 20.1425F, 7F, 20.0315F)
            // The right edge is traced only up to 12.4006. Above that, the outline leaves the pole
            // for the loop and comes back at (6.9996, 2.4804), the start point.
            center.verticalLineTo(12.4006F)
            center.curveTo(7.3986F, 12.3662F, 7.9672F, 12.3468F, 8.4448F, 12.4438F)
            center.curveTo(8.5065F, 12.9477F, 8.7048F, 14.4118F, 8.9333F, 14.4885F)
            center.curveTo(8.9531F, 14.6333F, 9.0561F, 14.7896F, 9.305F, 14.975F)
            center.curveTo(10.305F, 15.725F, 15.675F, 18.24F, 15.675F, 18.24F)
            center.curveTo(15.675F, 18.24F, 16.35F, 14.575F, 19.5F, 8.355F)
            center.curveTo(19.5F, 8.355F, 15.8805F, 7.5309F, 6.9996F, 2.4804F)
            // close adds the last short join to the start; the outline has no inner subpaths, so
            // it uses non-zero fill.
            center.close()
            addPath(center.nodes, pathFillType = PathFillType.NonZero, name = "",
                fill = SolidColor(Color(0xFF000000)), fillAlpha = 1f, stroke = null, strokeAlpha = 1f,
                strokeLineWidth = 0f, strokeLineCap = StrokeCap.Butt, strokeLineJoin = StrokeJoin.Miter,
                strokeLineMiter = 4f,
            )
        }.build()
        return _GolfPin!!
    }
