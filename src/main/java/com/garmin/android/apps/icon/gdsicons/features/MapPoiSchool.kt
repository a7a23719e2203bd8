/*
 * Returns a 24 by 24 vector from the file-private field. It builds the vector on first access from
 * a single black even-odd path and stores the result through also, so later reads reuse that
 * instance.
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

/**
 * Null until the getter's first run, then holds the vector that every later read returns.
 */
private var mapPoiSchool: androidx.compose.ui.graphics.vector.ImageVector? = null

public val FeaturesGroup.getMapPoiSchool: ImageVector
    get() {
        mapPoiSchool?.let {
            return it
        }
        return ImageVector.Builder(
                name = "MapPoiSchool",
                defaultWidth = 24.dp,
                defaultHeight = 24.dp,
                viewportWidth = 24.0f,
                viewportHeight = 24.0f,
                autoMirror = true,
            ).apply {
                // EvenOdd cuts holes only where subpaths overlap, and these two do not: at x 12
                // the first ends at y 14.5 and the second begins at y 16.0839, so both shapes
                // render solid.
                path(
                    fill = SolidColor(Color(0xFF000000)),
                    fillAlpha = 1.0f,
                    stroke = null,
                    strokeAlpha = 1.0f,
                    strokeLineWidth = 0.0f,
                    strokeLineCap = StrokeCap.Butt,
                    strokeLineJoin = StrokeJoin.Miter,
                    strokeLineMiter = 4.0f,
                    pathFillType = PathFillType.EvenOdd
                ) {
                    // The outline runs out to (21.5, 9.75) and drops a narrow tab from y 10.5882
                    // to 16.1765 between x 18.1471 and 19.8235 before returning to its start at
                    // (12, 5).
                    moveTo(12.0f, 5.0f)
                    lineTo(21.5f, 9.75f)
                    lineTo(19.8235f, 10.5882f)
                    verticalLineTo(16.1765f)
                    horizontalLineTo(18.1471f)
                    verticalLineTo(11.4265f)
                    lineTo(12.0f, 14.5f)
                    lineTo(2.5f, 9.75f)
                    lineTo(12.0f, 5.0f)
                    close()
                    // A second closed shape lies below the first; its bottom edge curves through
                    // (12, 19.5294) between x 6.9706 and 17.0294.
                    moveTo(6.9706f, 13.5901f)
                    verticalLineTo(17.1544f)
                    curveTo(6.9706f, 18.4661f, 9.2223f, 19.5294f, 12.0f, 19.5294f)
                    curveTo(14.7777f, 19.5294f, 17.0294f, 18.4661f, 17.0294f, 17.1544f)
                    verticalLineTo(13.5902f)
                    lineTo(12.0001f, 16.0839f)
                    lineTo(6.9706f, 13.5901f)
                    close()
                }
            }.build().also { mapPoiSchool = it }
    }
