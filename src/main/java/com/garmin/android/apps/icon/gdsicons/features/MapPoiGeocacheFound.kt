/*
 * Lazily builds and caches a 24-by-24 Compose ImageVector made of two black even-odd paths,
 * exposed as the MapPoiGeocacheFound extension property on FeaturesGroup; later reads return the
 * stored instance.
 */
package com.garmin.android.apps.icon.gdsicons.features

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathFillType
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.StrokeJoin
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.dp
import com.garmin.android.apps.icon.gdsicons.FeaturesGroup

val FeaturesGroup.MapPoiGeocacheFound: ImageVector
    get() {
        // Returns the cached vector once set; !! is needed because a mutable top-level var cannot
        // be smart-cast.
        if (mapPoiGeocacheFoundVector != null) {
            return mapPoiGeocacheFoundVector!!
        }
        // autoMirror = false, so the image is not flipped in right-to-left layouts.
        mapPoiGeocacheFoundVector =
            ImageVector.Builder(
                    name = "MapPoiGeocacheFound",
                    defaultWidth = 24.0.dp,
                    defaultHeight = 24.0.dp,
                    viewportWidth = 24.0f,
                    viewportHeight = 24.0f,
                    autoMirror = false,
                )
                .apply {
                    // lid
                    path(
                        fill = SolidColor(Color(0xFF000000)),
                        stroke = null,
                        strokeLineWidth = 0.0f,
                        strokeLineCap = StrokeCap.Butt,
                        strokeLineJoin = StrokeJoin.Miter,
                        strokeLineMiter = 4.0f,
                        pathFillType = PathFillType.EvenOdd,
                    ) {
                        // Outer outline spanning x 2..22 and y 2..8, with its top corners cut at
                        // 45 degrees by 3 units.
                        moveTo(x = 5.0f, y = 2.0f)
                        horizontalLineTo(19.0f)
                        lineTo(22.0f, 5.0f)
                        verticalLineTo(8.0f)
                        horizontalLineTo(2.0f)
                        verticalLineTo(5.0f)
                        lineTo(5.0f, 2.0f)
                        close()
                        // Inner outline inset 1.25 units at the top and sides and 1.375 at the
                        // bottom. It is nested once inside the outer outline, so EvenOdd leaves it
                        // empty.
                        moveTo(x = 20.75f, y = 5.5f)
                        lineTo(18.5f, 3.25f)
                        horizontalLineTo(5.5f)
                        lineTo(3.25f, 5.5f)
                        verticalLineTo(6.625f)
                        horizontalLineTo(20.75f)
                        verticalLineTo(5.5f)
                        close()
                    }
                    // box with check mark
                    path(
                        fill = SolidColor(Color(0xFF000000)),
                        stroke = null,
                        strokeLineWidth = 0.0f,
                        strokeLineCap = StrokeCap.Butt,
                        strokeLineJoin = StrokeJoin.Miter,
                        strokeLineMiter = 4.0f,
                        pathFillType = PathFillType.EvenOdd,
                    ) {
                        // Rectangle spanning x 2..22 and y 9.625..22, leaving a 1.625-unit gap
                        // below the first path's bottom at y 8.
                        moveTo(x = 22.0f, y = 22.0f)
                        horizontalLineTo(2.0f)
                        verticalLineTo(9.625f)
                        horizontalLineTo(22.0f)
                        verticalLineTo(22.0f)
                        close()
                        // Six-point outline that EvenOdd cuts out of the rectangle. Each end cap
                        // runs 1.375 units in both axes, for example from (6.125, 16.5) to (7.5,
                        // 15.125).
                        moveTo(x = 6.125f, y = 16.5f)
                        lineTo(10.25f, 20.625f)
                        lineTo(18.5f, 12.375f)
                        lineTo(17.125f, 11.0f)
                        lineTo(10.25f, 17.875f)
                        lineTo(7.5f, 15.125f)
                        lineTo(6.125f, 16.5f)
                        close()
                    }
                }
                .build()

        // Returns the vector just assigned; !! only satisfies the compiler.
        return mapPoiGeocacheFoundVector!!
    }

/**
 * Cache for MapPoiGeocacheFound, null until the getter first runs; only that getter assigns it.
 */
private var mapPoiGeocacheFoundVector: ImageVector? = null
