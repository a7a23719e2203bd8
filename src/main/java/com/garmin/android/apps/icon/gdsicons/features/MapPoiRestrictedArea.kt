/*
 * Lazily builds a 24×24 dp black vector icon on first read and caches it in a private top-level
 * field, so later reads of this FeaturesGroup extension property return the same ImageVector. On a
 * cache miss the getter runs the ImageVector.Builder DSL with one even-odd path, a diamond outline
 * with six triangular cut-outs, and stores the result before returning it.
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

/**
 * The getter never reads its FeaturesGroup receiver, which serves only as the scope for the
 * property name.
 */
@Suppress("UnusedReceiverParameter")
public val FeaturesGroup.MapPoiRestrictedArea: ImageVector
    get() {
        if (mapPoiRestrictedArea != null) {
            return mapPoiRestrictedArea!!
        }
        mapPoiRestrictedArea = Builder(
            name = "MapPoiRestrictedArea", defaultWidth = 24.0.dp, defaultHeight =
                24.0.dp, viewportWidth = 24.0f, viewportHeight = 24.0f, autoMirror = true
        ).apply {
            // Even-odd fill turns each triangle inside the diamond into a hole, because points
            // there lie inside two subpaths.
            path(
                fill = SolidColor(Color(0xFF000000)), stroke = null, strokeLineWidth = 0.0f,
                strokeLineCap = Butt, strokeLineJoin = Miter, strokeLineMiter = 4.0f,
                pathFillType = EvenOdd
            ) {
                // The outer diamond has corners at (22,12), (12,2), (2,12) and (12,22), each 2
                // units in from a viewport edge.
                moveTo(22.0f, 12.0f)
                lineTo(12.0f, 2.0f)
                lineTo(2.0f, 12.0f)
                lineTo(12.0f, 22.0f)
                lineTo(22.0f, 12.0f)
                close()
                moveTo(7.5303f, 8.5911f)
                lineTo(4.8713f, 11.25f)
                horizontalLineTo(10.1892f)
                lineTo(7.5303f, 8.5911f)
                close()
                moveTo(12.75f, 13.8108f)
                verticalLineTo(19.1287f)
                lineTo(15.409f, 16.4697f)
                lineTo(12.75f, 13.8108f)
                close()
                moveTo(16.4696f, 15.4091f)
                lineTo(13.8105f, 12.75f)
                horizontalLineTo(19.1287f)
                lineTo(16.4696f, 15.4091f)
                close()
                moveTo(11.25f, 10.1895f)
                lineTo(8.5909f, 7.5304f)
                lineTo(11.25f, 4.8713f)
                verticalLineTo(10.1895f)
                close()
                moveTo(11.25f, 19.1287f)
                lineTo(4.8713f, 12.75f)
                horizontalLineTo(11.25f)
                verticalLineTo(19.1287f)
                close()
                moveTo(12.75f, 11.25f)
                horizontalLineTo(19.1287f)
                lineTo(12.75f, 4.8713f)
                verticalLineTo(11.25f)
                close()
            }
        }
            .build()
        // The !! is needed because the compiler cannot smart-cast a mutable top-level property,
        // even right after assigning it.
        return mapPoiRestrictedArea!!
    }

private var mapPoiRestrictedArea: ImageVector? = null
