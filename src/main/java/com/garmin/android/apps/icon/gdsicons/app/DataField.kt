/*
 * Builds a 24 by 24 glyph for AppGroup on first read and keeps it in a file-private cache, so
 * later reads get the same instance. The getter checks the cache and, only when it is empty,
 * assembles one even-odd filled path. That path is a circle of radius 10 around (12, 12) with four
 * inner subpaths: a top cap, a bottom cap, and a left and a right band. The even-odd rule turns
 * those four subpaths into holes.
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
val AppGroup.dataField: ImageVector
    get() {
        // Reads the cache into a local so the null check and the return both see one value.
        val backing = dataFieldCache
        if (backing != null) return backing
        // Viewport and default size are both 24, so one viewport unit maps to one dp. autoMirror
        // lets Compose flip the glyph in right-to-left layouts. The fill colour is opaque black in
        // ARGB form.
        val newGlyph = ImageVector.Builder(
            name = "DataField",
            defaultWidth = 24f.dp,
            defaultHeight = 24f.dp,
            viewportWidth = 24f,
            viewportHeight = 24f,
            autoMirror = true
        ).addPath(
            pathData = PathBuilder().moveTo(22f, 12f)
                .curveTo(22f, 17.5228f, 17.5228f, 22f, 12f, 22f)
                .curveTo(6.4771f, 22f, 2f, 17.5228f, 2f, 12f)
                .curveTo(2f, 6.4771f, 6.4771f, 2f, 12f, 2f)
                .curveTo(17.5228f, 2f, 22f, 6.4771f, 22f, 12f)
                .close()
                .moveTo(18.98f, 16.4f)
                .curveTo(17.5186f, 18.7135f, 14.9387f, 20.25f, 12f, 20.25f)
                .curveTo(9.0613f, 20.25f, 6.4814f, 18.7135f, 5.02f, 16.4f)
                .lineTo(18.98f, 16.4f)
                .close()
                .moveTo(19.6876f, 15f)
                .horizontalLineTo(12.6998f)
                .verticalLineTo(9f)
                .horizontalLineTo(19.6876f)
                .curveTo(20.0507f, 9.9298f, 20.25f, 10.9416f, 20.25f, 12f)
                .curveTo(20.25f, 13.0584f, 20.0507f, 14.0702f, 19.6876f, 15f)
                .close()
                .moveTo(18.98f, 7.6f)
                .lineTo(5.02f, 7.6f)
                .curveTo(6.4814f, 5.2865f, 9.0613f, 3.75f, 12f, 3.75f)
                .curveTo(14.9387f, 3.75f, 17.5186f, 5.2865f, 18.98f, 7.6f)
                .close()
                .moveTo(4.3124f, 9f)
                .curveTo(3.9493f, 9.9298f, 3.75f, 10.9416f, 3.75f, 12f)
                .curveTo(3.75f, 13.0584f, 3.9493f, 14.0702f, 4.3124f, 15f)
                .horizontalLineTo(11.2998f)
                .verticalLineTo(9f)
                .horizontalLineTo(4.3124f)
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
        // Assigned only after build() returns, so a failed build leaves the cache null. Nothing in
        // this file clears it.
        dataFieldCache = newGlyph

        return newGlyph
    }

/**
 * Null until dataField is first read, and private to this file, so only that getter writes it.
 */
private var dataFieldCache: ImageVector? = null
