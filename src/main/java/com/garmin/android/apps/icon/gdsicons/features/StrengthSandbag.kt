/*
 * Builds a 24 by 24 black icon on the first read of StrengthSandbag and caches it in
 * _strengthSandbag, declared below the getter; later reads return that instance. Every shape is a
 * subpath of one EvenOdd path, so the two small rectangles inside the body become holes.
 */
package com.garmin.android.apps.icon.gdsicons.features

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathFillType.Companion.EvenOdd
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.StrokeCap.Companion.Butt
import androidx.compose.ui.graphics.StrokeJoin.Companion.Miter
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.ImageVector.Builder
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.dp
import com.garmin.android.apps.icon.gdsicons.FeaturesGroup

public val FeaturesGroup.StrengthSandbag: ImageVector
    get() {
        if (_strengthSandbag != null) {
            return _strengthSandbag!!
        }
        _strengthSandbag= Builder(name = "StrengthSandbag", defaultWidth = 24.0.dp, defaultHeight
                = 24.0.dp, viewportWidth = 24.0f, viewportHeight = 24.0f, autoMirror = true).apply {
            // EvenOdd counts the overlap of every closed subpath, which is what turns the inner
            // rectangles into holes.
            path(fill = SolidColor(Color(0xFF000000)), fillAlpha = 1.0f, stroke = null, strokeAlpha = 1.0f,
                    strokeLineWidth = 0.0f, strokeLineCap = Butt, strokeLineJoin = Miter,
                    strokeLineMiter = 4.0f, pathFillType = EvenOdd) {
                // Handle: one outline with 2-unit corner curves, spanning x 6.5 to 17.5 and y 5.35
                // to 8.85. The area between x 8.5 and 15.5 below y 7.35 lies outside it, so its
                // two legs end on the body's top edge at y 8.85.
                moveTo(8.5f, 5.35f)
                curveTo(7.3954f, 5.35f, 6.5f, 6.2454f, 6.5f, 7.35f)
                verticalLineTo(8.85f)
                horizontalLineTo(8.5f)
                verticalLineTo(7.35f)
                horizontalLineTo(15.5f)
                verticalLineTo(8.85f)
                horizontalLineTo(17.5f)
                verticalLineTo(7.35f)
                curveTo(17.5f, 6.2454f, 16.6046f, 5.35f, 15.5f, 5.35f)
                horizontalLineTo(8.5f)
                close()
                // Body: rectangle from x 2 to 22 and y 8.85 to 16.85. Its top edge dips to y 10.35
                // in two 1.5 by 1.5 notches (x 17.5 to 19 and x 5 to 6.5), just outside the handle
                // legs.
                moveTo(22.0f, 16.85f)
                verticalLineTo(8.85f)
                horizontalLineTo(19.0f)
                verticalLineTo(10.35f)
                horizontalLineTo(17.5f)
                verticalLineTo(8.85f)
                horizontalLineTo(6.5f)
                verticalLineTo(10.35f)
                horizontalLineTo(5.0f)
                verticalLineTo(8.85f)
                lineTo(2.0f, 8.85f)
                verticalLineTo(16.85f)
                lineTo(22.0f, 16.85f)
                close()
                // Left slot, 4.5 wide and 1.5 tall (x 4.5 to 9, y 14.1 to 15.6), inside the body,
                // so EvenOdd draws it as a hole.
                moveTo(9.0f, 15.6f)
                verticalLineTo(14.1f)
                lineTo(4.5f, 14.1f)
                verticalLineTo(15.6f)
                horizontalLineTo(9.0f)
                close()
                // Right slot of the same size at x 15 to 19.5, mirroring the left one about x 12.
                moveTo(15.0f, 15.6f)
                verticalLineTo(14.1f)
                lineTo(19.5f, 14.1f)
                verticalLineTo(15.6f)
                horizontalLineTo(15.0f)
                close()
            }
        }
        .build()
        // Returns the instance just stored in the cache.
        return _strengthSandbag!!
    }

/**
 * Cache for the built icon, null until the first read.
 */
private var _strengthSandbag: ImageVector? = null
