/*
 * Lazily builds and caches a 24 by 24 black vector icon as an extension property on FeaturesGroup.
 * The first read builds the ImageVector and stores it in a private file-level variable, and later
 * reads return that stored instance. The path is an oval spanning x 4 to 20 whose lower curves
 * meet in a point at (12, 19.68), with a small triangle under it.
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

val FeaturesGroup.WhSymptomsBloating: ImageVector
    get() {
        whSymptomsBloatingIcon?.let { return it }

        whSymptomsBloatingIcon = ImageVector.Builder(
            name = "WhSymptomsBloating",
            defaultWidth = 24.dp,
            defaultHeight = 24.dp,
            viewportWidth = 24.0f,
            viewportHeight = 24.0f,
            autoMirror = true,
        ).apply {
            path(
                fill = SolidColor(Color(0xFF000000)),
                fillAlpha = 1.0f,
                stroke = null,
                strokeAlpha = 1.0f,
                strokeLineWidth = 0.0f,
                strokeLineCap = StrokeCap.Butt,
                strokeLineJoin = StrokeJoin.Miter,
                strokeLineMiter = 4.0f,
                pathFillType = PathFillType.EvenOdd,
            ) {
                moveTo(20.0f, 9.87f)
                curveTo(20.0f, 14.22f, 15.21f, 19.68f, 12.0f, 19.68f)
                curveTo(8.79f, 19.68f, 4.0f, 14.22f, 4.0f, 9.87f)
                curveTo(4.0f, 5.52f, 7.58f, 2.0f, 12.0f, 2.0f)
                curveTo(16.42f, 2.0f, 20.0f, 5.52f, 20.0f, 9.87f)
                close()
                // Triangle with its apex at (12, 20.19), 0.51 below the oval's point, and its base
                // on y 22. The two shapes never touch, so even-odd filling leaves both solid.
                moveTo(13.84f, 22.0f)
                lineTo(12.0f, 20.19f)
                lineTo(10.16f, 22.0f)
                horizontalLineTo(13.84f)
                close()
            }
        }.build()

        return whSymptomsBloatingIcon!!
    }

@Suppress("ObjectPropertyName")
private var whSymptomsBloatingIcon: ImageVector? = null
