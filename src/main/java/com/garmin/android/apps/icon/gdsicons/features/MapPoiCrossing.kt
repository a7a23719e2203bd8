/*
 * Builds a 24×24 black vector icon from one filled path made of three subpaths. The result is
 * stored in a private field, so later reads of FeaturesGroup.mapPoiCrossing return the same
 * ImageVector. Nothing clears the field.
 */
package com.garmin.android.apps.icon.gdsicons.features

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathFillType
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.StrokeJoin
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.PathBuilder
import androidx.compose.ui.unit.dp
import com.garmin.android.apps.icon.gdsicons.FeaturesGroup
import paths.IconPathsPrimary
import paths.IconPathsSecondary

// Built on first access and reused afterwards.
private var mapPoiCrossingIcon: ImageVector? = null

val FeaturesGroup.mapPoiCrossing: ImageVector
    get() {
        // Returns the stored vector once it exists, skipping the builder.
        mapPoiCrossingIcon?.let { return it }
        mapPoiCrossingIcon = ImageVector.Builder(
            name = "MapPoiCrossing",
            defaultWidth = 24.0f.dp,
            defaultHeight = 24.0f.dp,
            viewportWidth = 24.0f,
            viewportHeight = 24.0f,
            autoMirror = true
        ).apply {
            // Each subpath is drawn with absolute lineTo and moveTo calls and then passed to a
            // helper. The helper's last two arguments repeat where that subpath began: (5.375,
            // 2.0), (12.75, 7.625) and (2.0, 18.375).
            val crossPath: PathBuilder = IconPathsPrimary.startPath(5.375f, 2.0f, 22.0f, 18.5f).apply {
                lineTo(18.5f, 22.0f)
                IconPathsSecondary.addClosingLines(this, 2.0f, 5.375f, 5.375f, 2.0f)
                // Starts the second subpath without a connecting line from the first.
                moveTo(12.75f, 7.625f)
                lineTo(18.375f, 2.0f)
                lineTo(22.0f, 5.625f)
                IconPathsSecondary.addClosingLines(this, 16.375f, 11.25f, 12.75f, 7.625f)
                moveTo(2.0f, 18.375f)
                lineTo(7.625f, 12.75f)
                lineTo(11.25f, 16.375f)
            }
            // The last two arguments match the third subpath's moveTo point. The fill is NonZero,
            // opaque black, with no stroke.
            addPath(
                pathData = IconPathsPrimary.finishPath(crossPath, 5.625f, 22.0f, 2.0f, 18.375f),
                pathFillType = PathFillType.NonZero,
                name = "",
                fill = SolidColor(Color(0xFF000000L)),
                fillAlpha = 1.0f,
                stroke = null,
                strokeAlpha = 1.0f,
                strokeLineWidth = 0.0f,
                strokeLineCap = StrokeCap.Butt,
                strokeLineJoin = StrokeJoin.Miter,
                strokeLineMiter = 4.0f
            )
        }.build()
        return mapPoiCrossingIcon!!
    }
