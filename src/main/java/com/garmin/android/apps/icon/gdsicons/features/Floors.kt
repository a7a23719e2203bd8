/*
 * Supplies a 24 by 24 filled vector icon as a FeaturesGroup extension property whose getter builds
 * the ImageVector on first read, stores it in a file-private nullable field and returns that same
 * instance on later reads. Its single black nonzero path holds two closed outlines: a stepped band
 * running from the upper right down to the lower left, and a separate arrow polygon to its upper
 * left.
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

public val FeaturesGroup.Floors: ImageVector
    get() {
        // A non-null field means the vector was built by an earlier read, so the path data is not
        // rebuilt each time.
        if (_floors != null) {
            return _floors!!
        }
        // Viewport and default size are both 24, so one path unit equals one dp at default size;
        // autoMirror false keeps the drawing unflipped in right-to-left layouts.
        _floors = Builder(name = "Floors", defaultWidth = 24.0.dp, defaultHeight = 24.0.dp,
                viewportWidth = 24.0f, viewportHeight = 24.0f, autoMirror = false).apply {
            path(fill = SolidColor(Color(0xFF000000)), stroke = null, strokeLineWidth = 0.0f,
                    strokeLineCap = Butt, strokeLineJoin = Miter, strokeLineMiter = 4.0f,
                    pathFillType = NonZero) {
                // The upper edge drops 3 then moves left 3 for each step, e.g. (16.5,8) to
                // (16.5,11) to (13.5,11). The return edge climbs from (9,20.5) offset 1.5 right
                // and 1.5 down from it, e.g. (15,12.5) against (13.5,11), giving a band 1.5 units
                // thick.
                moveTo(x = 16.5f, y = 8.0f)
                verticalLineToRelative(dy = 3.0f)
                horizontalLineToRelative(dx = -3.0f)
                verticalLineToRelative(dy = 3.0f)
                horizontalLineToRelative(dx = -3.0f)
                verticalLineToRelative(dy = 3.0f)
                horizontalLineToRelative(dx = -3.0f)
                verticalLineToRelative(dy = 3.5f)
                lineTo(x = 9.0f, y = 20.5f)
                verticalLineToRelative(dy = -2.0f)
                horizontalLineToRelative(dx = 3.0f)
                verticalLineToRelative(dy = -3.0f)
                horizontalLineToRelative(dx = 3.0f)
                verticalLineToRelative(dy = -3.0f)
                horizontalLineToRelative(dx = 3.0f)
                verticalLineToRelative(dy = -3.0f)
                horizontalLineToRelative(dx = 2.5f)
                lineTo(x = 20.5f, y = 8.0f)
                horizontalLineToRelative(dx = -4.0f)
                close()
                // Arrow with its head the triangle near (7,4.25), (11.9,4) and (11.7,9), and its
                // shaft running down-left to (4,10.7) and (5.2,12). It does not overlap the band,
                // so the nonzero rule fills both outlines.
                moveTo(x = 11.7f, y = 9.0f)
                lineTo(x = 11.9f, y = 4.0f)
                lineTo(x = 7.0f, y = 4.25f)
                lineTo(x = 8.75f, y = 6.0f)
                lineTo(x = 4.0f, y = 10.7f)
                lineTo(x = 5.2f, y = 12.0f)
                lineTo(x = 10.0f, y = 7.3f)
                lineTo(x = 11.7f, y = 9.0f)
                close()
            }
        }
        .build()

        return _floors!!
    }

/**
 * Holds the built vector after the first read; file-private, so only the getter above reads or
 * writes it.
 */
private var _floors: ImageVector? = null
