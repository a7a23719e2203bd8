/*
 * Provides an icon as an extension property on FeaturesGroup: a 24 by 24 dp ImageVector made of
 * two filled black shapes. It is built on the first read and kept in a file-private nullable
 * field, which later reads return.
 */
package com.garmin.android.apps.icon.gdsicons.features

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathFillType.Companion.NonZero
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.StrokeCap.Companion.Butt
import androidx.compose.ui.graphics.StrokeJoin.Companion.Miter
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.ImageVector.Builder
import androidx.compose.ui.unit.dp
import com.garmin.android.apps.icon.gdsicons.FeaturesGroup
import paths.IconPathsSecondary
import shapes.PathShapes

public val FeaturesGroup.MapPoiAid: ImageVector
    get() {
        if (mapPoiAidIcon != null) {
            return mapPoiAidIcon!!
        }
        mapPoiAidIcon = Builder(name = "MapPoiAid", defaultWidth = 24.0.dp, defaultHeight =
                24.0.dp, viewportWidth = 24.0f, viewportHeight = 24.0f, autoMirror = true).apply {
            // Each shape is its own addPath with its own fill rule, so the two don't interact:
            // where they overlap, both paint opaque black and no hole appears.
            addPath(pathData = IconPathsSecondary.closeVerticalLine(
                    PathShapes.buildStepUp(22f, 9.5f, 2f, 14.5f, 22f), 9.5f),
                    pathFillType = NonZero, name = "", fill = SolidColor(Color(0xFF000000)),
                    fillAlpha = 1.0f, stroke = null, strokeAlpha = 1.0f, strokeLineWidth = 0.0f,
                    strokeLineCap = Butt, strokeLineJoin = Miter, strokeLineMiter = 4.0f)
            addPath(pathData = IconPathsSecondary.closeVerticalLine(
                    PathShapes.buildStepUp(14.5f, 2f, 9.5f, 22f, 14.5f), 2f),
                    pathFillType = NonZero, name = "", fill = SolidColor(Color(0xFF000000)),
                    fillAlpha = 1.0f, stroke = null, strokeAlpha = 1.0f, strokeLineWidth = 0.0f,
                    strokeLineCap = Butt, strokeLineJoin = Miter, strokeLineMiter = 4.0f)
        }.build()
        // The field was just assigned a built vector and nothing here writes null, so this
        // non-null assertion does not fail on this path.
        return mapPoiAidIcon!!
    }

private var mapPoiAidIcon: ImageVector? = null
