/*
 * Exposes a cached vector icon as the FeaturesGroup.TroubleSleeping extension property. The first
 * read builds the ImageVector from one even-odd filled path, and later reads return the stored
 * instance from troubleSleepingCache.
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
 * 24 dp "WhSymptomsTroubleSleeping" icon, built on first access and cached.
 */
public val FeaturesGroup.TroubleSleeping: ImageVector
    get() {
        if (troubleSleepingCache != null) {
            return troubleSleepingCache!!
        }
        
        // autoMirror = false keeps the drawing unflipped even in right-to-left layouts.
        troubleSleepingCache = ImageVector.Builder(
            name = "WhSymptomsTroubleSleeping",
            defaultWidth = 24.0.dp,
            defaultHeight = 24.0.dp,
            viewportWidth = 24.0f,
            viewportHeight = 24.0f,
            autoMirror = false
        ).apply {
            // EvenOdd paints a point only if it lies inside an odd number of outlines, so any area
            // where the two outlines overlap would be left empty.
            path(
                fill = SolidColor(Color(4278190080)),
                fillAlpha = 1.0f,
                strokeAlpha = 1.0f,
                strokeLineCap = StrokeCap.Butt,
                strokeLineJoin = StrokeJoin.Miter,
                strokeLineMiter = 4.0f,
                pathFillType = PathFillType.EvenOdd
            ) {
                // The first outline starts at (17.1748, 3.0), and the curve at the end returns to
                // that exact point. The next moveTo begins a new outline without a close() call.
                moveTo(17.1748f, 3.0f)
                horizontalLineTo(12.1541f)
                verticalLineTo(4.65f)
                horizontalLineTo(15.256f)
                lineTo(12.4623f, 7.59f)
                curveTo(12.2336f, 7.83f, 12.174f, 8.18f, 12.3032f, 8.49f)
                curveTo(12.4325f, 8.79f, 12.7307f, 8.99f, 13.0588f, 8.99f)
                horizontalLineTo(18.0f)
                verticalLineTo(7.34f)
                horizontalLineTo(14.9776f)
                lineTo(17.7713f, 4.4f)
                curveTo(18.0f, 4.16f, 18.0597f, 3.81f, 17.9304f, 3.5f)
                curveTo(17.8012f, 3.2f, 17.5029f, 3.0f, 17.1748f, 3.0f)
                moveTo(13.9635f, 11.45f)
                horizontalLineTo(6.0f)
                verticalLineTo(14.16f)
                horizontalLineTo(10.8119f)
                lineTo(6.4971f, 18.71f)
                curveTo(6.1193f, 19.1f, 6.0199f, 19.68f, 6.2287f, 20.18f)
                curveTo(6.4374f, 20.68f, 6.9246f, 21.0f, 7.4714f, 21.0f)
                horizontalLineTo(15.3157f)
                verticalLineTo(18.29f)
                horizontalLineTo(10.623f)
                lineTo(14.9379f, 13.75f)
                curveTo(15.3157f, 13.36f, 15.4151f, 12.78f, 15.2063f, 12.28f)
                curveTo(14.9975f, 11.78f, 14.5104f, 11.46f, 13.9635f, 11.46f)
                // The curve above ends at (13.9635, 11.46), and this step returns to the start at
                // (13.9635, 11.45) before close().
                verticalLineTo(11.45f)
                close()
            }
        }.build()
        
        return troubleSleepingCache!!
    }

/**
 * It is null until the first read; after that it keeps the built vector, and nothing resets it.
 */
private var troubleSleepingCache: ImageVector? = null
