/*
 * Lazily builds and caches a 24 × 24 image of three filled bars, each 3 units tall and centred on
 * x = 12, that shorten from top to bottom; the getter builds it on first read and returns the
 * stored instance afterwards.
 */
package com.garmin.android.apps.icon.gdsicons.app

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathFillType.Companion.NonZero
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.StrokeCap.Companion.Butt
import androidx.compose.ui.graphics.StrokeJoin.Companion.Miter
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.dp
import com.garmin.android.apps.icon.gdsicons.AppGroup

private var _Filter: ImageVector? = null

public val AppGroup.Filter: ImageVector
    get() {
        if (_Filter != null) {
            return _Filter!!
        }
        _Filter = ImageVector.Builder(
            name = "Filter",
            defaultWidth = 24.dp,
            defaultHeight = 24.dp,
            viewportWidth = 24f,
            viewportHeight = 24f,
            autoMirror = true
        ).apply {
            path(
                fill = SolidColor(Color(0xFF000000)),
                stroke = null,
                strokeLineWidth = 0f,
                strokeLineCap = Butt,
                strokeLineJoin = Miter,
                strokeLineMiter = 4f,
                pathFillType = NonZero
            ) {
                // Each bar is traced the same way: right along the top, down 3, back to the left
                // edge, up 3, close; this one spans x 2 to 22 and y 3.5 to 6.5.
                moveTo(2.0f, 3.5f)
                horizontalLineToRelative(20.0f)
                verticalLineToRelative(3.0f)
                lineTo(2.0f, 6.5f)
                verticalLineToRelative(-3.0f)
                close()
                // Middle bar spans x 5 to 19 and y 10.5 to 13.5, leaving a 4-unit gap below the
                // top bar; the bottom bar below spans x 8 to 16.
                moveTo(5.0f, 10.5f)
                horizontalLineToRelative(14.0f)
                verticalLineToRelative(3.0f)
                lineTo(5.0f, 13.5f)
                verticalLineToRelative(-3.0f)
                close()
                moveTo(8.0f, 17.5f)
                horizontalLineToRelative(8.0f)
                verticalLineToRelative(3.0f)
                lineTo(8.0f, 20.5f)
                verticalLineToRelative(-3.0f)
                close()
            }
        }.build()

        return _Filter!!
    }
