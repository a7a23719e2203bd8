/*
 * Builds a 24 by 24 glyph for AppGroup on first read as one even-odd path and caches it in a
 * file-private variable. The first subpath mixes absolute and relative curves and arcs into a
 * closed outline. The second is a circle of radius about 5.5 around (12, 12), which the even-odd
 * rule cuts out to leave a ring inside the outline.
 */
package com.garmin.android.apps.icon.gdsicons.app

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathFillType
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.StrokeJoin
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.PathBuilder
import androidx.compose.ui.unit.dp
import com.garmin.android.apps.icon.gdsicons.AppGroup

/**
 * The default image used to represent this glyph.
 */
val AppGroup.devices: ImageVector
    get() {
        // Local copy of the cache, so the null check and the returned value are the same object.
        val backing = devicesCache
        if (backing != null) return backing
        // arcTo takes an absolute end point, while arcToRelative takes an offset. After arcTo ends
        // at (5, 12.002), the next relative arc ends at (5 + 3.217, 12.002 + 5.907) = (8.217,
        // 17.909).
        val newGlyph = ImageVector.Builder(
            name = "Devices",
            defaultWidth = 24f.dp,
            defaultHeight = 24f.dp,
            viewportWidth = 24f,
            viewportHeight = 24f,
            autoMirror = true
        ).addPath(
            pathData = PathBuilder().moveTo(15.77f, 6.101f)
                .curveToRelative(-0.245f, -0.985f, -0.475f, -3.386f, -0.61f, -4.101f)
                .lineTo(8.847f, 2f)
                .curveToRelative(-0.135f, 0.72f, -0.38f, 3.136f, -0.63f, 4.116f)
                .arcTo(6.98f, 6.98f, 0f, false, false, 5f, 12.002f)
                .arcToRelative(7.022f, 7.022f, 0f, false, false, 3.217f, 5.907f)
                .curveToRelative(0.25f, 0.98f, 0.495f, 3.376f, 0.63f, 4.091f)
                .horizontalLineToRelative(6.313f)
                .curveToRelative(0.135f, -0.715f, 0.365f, -3.096f, 0.61f, -4.081f)
                .arcToRelative(7.003f, 7.003f, 0f, false, false, 3.237f, -5.917f)
                .arcToRelative(6.977f, 6.977f, 0f, false, false, -3.237f, -5.901f)
                .close()
                .moveTo(12.004f, 17.504f)
                .arcTo(5.484f, 5.484f, 0f, false, true, 6.5f, 12.012f)
                .arcToRelative(5.501f, 5.501f, 0f, false, true, 5.503f, -5.51f)
                .arcToRelative(5.493f, 5.493f, 0f, false, true, 5.502f, 5.5f)
                .arcToRelative(5.493f, 5.493f, 0f, false, true, -5.502f, 5.502f)
                .close()
                .nodes,
            pathFillType = PathFillType.EvenOdd,
            name = "",
            fill = SolidColor(Color(0xFF000000)),
            fillAlpha = 1f,
            stroke = null,
            strokeAlpha = 1f,
            strokeLineWidth = 0f,
            strokeLineCap = StrokeCap.Butt,
            strokeLineJoin = StrokeJoin.Miter,
            strokeLineMiter = 4f,
            trimPathStart = 0f,
            trimPathEnd = 1f,
            trimPathOffset = 0f
        ).build()
        // Stored only after build() completes; later reads return it through the early return
        // above.
        devicesCache = newGlyph

        return newGlyph
    }

/**
 * Null until devices is first read, and never reset in this file.
 */
private var devicesCache: ImageVector? = null
