/*
 * Lazily builds and caches a 24 by 24 filled icon behind a FeaturesGroup extension property; the
 * getter runs the builder only while the file-private cache is null. One nonzero path draws a
 * separate tab and a solid board whose top steps down around the tab. It also draws a ring-on-stem
 * symbol cut out of the board, with a filled disc kept inside the ring.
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

public val FeaturesGroup.WhWomensHealthTrackingSolid: ImageVector
    get() {
        if (_whWomensHealthTrackingSolid != null) {
            return _whWomensHealthTrackingSolid!!
        }
        _whWomensHealthTrackingSolid = Builder(
            name = "WhWomensHealthTrackingSolid", defaultWidth = 24.0.dp,
            defaultHeight = 24.0.dp, viewportWidth = 24.0f, viewportHeight = 24.0f,
            autoMirror = true
        ).apply {
            // Fill only: with no stroke, the cap, join and miter values have no effect.
            path(
                fill = SolidColor(Color(4278190080)), stroke = null, strokeLineWidth = 0.0f,
                strokeLineCap = Butt, strokeLineJoin = Miter, strokeLineMiter = 4.0f,
                pathFillType = NonZero
            ) {
                moveTo(15.1428f, 2.0f)
                horizontalLineTo(8.8571f)
                verticalLineTo(4.8571f)
                horizontalLineTo(15.1428f)
                verticalLineTo(2.0f)
                close()
                // Between x 7.7143 and 16.2857 the board's top dips to y 6. This leaves a gap of
                // about 1.14 around the tab (8.8571 − 7.7143, and 6 − 4.8571).
                moveTo(16.2857f, 3.7143f)
                verticalLineTo(6.0f)
                horizontalLineTo(7.7143f)
                verticalLineTo(3.7143f)
                horizontalLineTo(4.2857f)
                verticalLineTo(22.0f)
                horizontalLineTo(19.7143f)
                verticalLineTo(3.7143f)
                horizontalLineTo(16.2857f)
                close()
                // The symbol is wound against the board, so the winding sums to zero and it shows
                // as a cutout. Its ring spans x 8.2857 to 15.7143 around (12, 11.4286).
                moveTo(15.1428f, 16.2857f)
                verticalLineTo(18.0f)
                horizontalLineTo(12.8571f)
                verticalLineTo(20.2857f)
                horizontalLineTo(11.1428f)
                verticalLineTo(18.0f)
                horizontalLineTo(8.8571f)
                verticalLineTo(16.2857f)
                horizontalLineTo(11.1428f)
                verticalLineTo(15.0286f)
                curveTo(9.4857f, 14.6286f, 8.2857f, 13.2f, 8.2857f, 11.4286f)
                curveTo(8.2857f, 9.3714f, 9.9429f, 7.7143f, 12.0f, 7.7143f)
                curveTo(14.0571f, 7.7143f, 15.7143f, 9.3714f, 15.7143f, 11.4286f)
                curveTo(15.7143f, 13.2f, 14.5143f, 14.6286f, 12.8571f, 15.0286f)
                verticalLineTo(16.2857f)
                horizontalLineTo(15.1428f)
                close()
                // The inner circle, radius about 2.11, winds the same way as the board. The
                // winding returns to nonzero, so a filled disc sits inside the cut ring.
                moveTo(14.1143f, 11.4286f)
                curveTo(14.1143f, 10.2857f, 13.1428f, 9.3143f, 12.0f, 9.3143f)
                curveTo(10.8571f, 9.3143f, 9.8857f, 10.2857f, 9.8857f, 11.4286f)
                curveTo(9.8857f, 12.5714f, 10.8571f, 13.5429f, 12.0f, 13.5429f)
                curveTo(13.1428f, 13.5429f, 14.1143f, 12.5714f, 14.1143f, 11.4286f)
                close()
            }
        }.build()
        return _whWomensHealthTrackingSolid!!
    }

private var _whWomensHealthTrackingSolid: ImageVector? = null
