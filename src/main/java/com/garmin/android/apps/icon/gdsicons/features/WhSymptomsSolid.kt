/*
 * Builds and caches a 24 by 24 vector icon from two filled paths: a small top rectangle, and a
 * body with a top notch and three cut-out bars. The WhSymptomsSolid getter returns the
 * file-private cached value when it is set. Otherwise it builds the icon, stores it and returns
 * it. Each path keeps its own fill rule, so the second path's EvenOdd has no effect on the first.
 */
package com.garmin.android.apps.icon.gdsicons.features

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathFillType.Companion.EvenOdd
import androidx.compose.ui.graphics.PathFillType.Companion.NonZero
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.StrokeJoin
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.ImageVector.Builder
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.dp

import com.garmin.android.apps.icon.gdsicons.FeaturesGroup

@Suppress("UnusedReceiverParameter")
val FeaturesGroup.WhSymptomsSolid: ImageVector
    get() {
        if (whSymptomsSolid != null) {
            return whSymptomsSolid!!
        }
        whSymptomsSolid = Builder(
            name = "WhSymptomsSolid",
            defaultWidth = 24.0.dp,
            defaultHeight = 24.0.dp,
            viewportWidth = 24.0f,
            viewportHeight = 24.0f,
            autoMirror = true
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
                pathFillType = NonZero
            ) {
                // This rectangle spans x 8.8572 to 15.1429 and y 2.0 to 4.8571. Its bottom sits
                // above the notch floor at y 6.0, which leaves an empty gap of about 1.1429
                // between it and the body.
                moveTo(8.8572f, 2.0f)
                horizontalLineTo(15.1429f)
                verticalLineTo(4.8571f)
                horizontalLineTo(8.8572f)
                verticalLineTo(2.0f)
                close()
            }
            // EvenOdd fills a point only when it lies inside an odd number of contours. Each bar
            // lies inside the body, so it counts two and stays empty in whatever direction it is
            // drawn.
            path(
                fill = SolidColor(Color(0xFF000000)),
                fillAlpha = 1.0f,
                stroke = null,
                strokeAlpha = 1.0f,
                strokeLineWidth = 0.0f,
                strokeLineCap = StrokeCap.Butt,
                strokeLineJoin = StrokeJoin.Miter,
                strokeLineMiter = 4.0f,
                pathFillType = EvenOdd
            ) {
                // The body's top edge dips from y 3.7143 down to 6.0 between x 7.7143 and 16.2858,
                // forming the notch that sits under the separate rectangle.
                moveTo(7.7143f, 6.0f)
                horizontalLineTo(16.2858f)
                verticalLineTo(3.7143f)
                horizontalLineTo(19.7143f)
                verticalLineTo(22.0f)
                horizontalLineTo(4.2858f)
                verticalLineTo(3.7143f)
                horizontalLineTo(7.7143f)
                verticalLineTo(6.0f)
                close()
                // The three bars each span x 7.7143 to 16.2858 and are 1.7143 tall. They are
                // separated by the same 1.7143 gap, for example 17.4286 − 15.7143 and 15.7143 −
                // 14.0.
                moveTo(7.7143f, 17.4286f)
                horizontalLineTo(16.2858f)
                verticalLineTo(15.7143f)
                horizontalLineTo(7.7143f)
                verticalLineTo(17.4286f)
                close()
                moveTo(7.7143f, 14.0f)
                horizontalLineTo(16.2858f)
                verticalLineTo(12.2857f)
                horizontalLineTo(7.7143f)
                verticalLineTo(14.0f)
                close()
                moveTo(7.7143f, 10.5714f)
                horizontalLineTo(16.2858f)
                verticalLineTo(8.8571f)
                horizontalLineTo(7.7143f)
                verticalLineTo(10.5714f)
                close()
            }
        }.build()
        return whSymptomsSolid!!
    }

private var whSymptomsSolid: ImageVector? = null
