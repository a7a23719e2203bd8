/*
 * Builds the WhSymptomsDiarrhea ImageVector lazily and caches it in the public diarrheaIcon
 * variable. The FeaturesGroup getter returns the cached value when it is non-null. Otherwise it
 * builds one black even-odd path of four closed subpaths, stores the result and returns it.
 */
package com.garmin.android.apps.icon.gdsicons.features

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathFillType.Companion.EvenOdd
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.StrokeCap.Companion.Butt
import androidx.compose.ui.graphics.StrokeJoin.Companion.Miter
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.dp
import com.garmin.android.apps.icon.gdsicons.FeaturesGroup

public var diarrheaIcon: ImageVector? = null

public val FeaturesGroup.WhSymptomsDiarrhea: ImageVector
    get() {
        diarrheaIcon?.let { return it }

        diarrheaIcon = ImageVector.Builder(
            name = "WhSymptomsDiarrhea", defaultWidth = 24.dp, defaultHeight = 24.dp,
            viewportWidth = 24f, viewportHeight = 24f, autoMirror = true
        ).apply {
            path(
                fill = SolidColor(Color(0xFF000000)),
                stroke = null, strokeLineWidth = 0f, strokeLineCap = Butt, strokeLineJoin = Miter,
                strokeLineMiter = 4f, pathFillType = EvenOdd
            ) {
                // Inner loop centred at (16.87, 9.21) with half-width 1.6 and half-height 2.41. It
                // lies inside the next loop around the same centre, which has half-width 4.13 and
                // half-height 6.21, so EvenOdd leaves the inner area unfilled and the pair renders
                // as a ring.
                moveTo(16.87f, 11.62f)
                curveTo(15.99f, 11.62f, 15.27f, 10.54f, 15.27f, 9.21f)
                curveTo(15.27f, 7.88f, 15.99f, 6.8f, 16.87f, 6.8f)
                curveTo(17.75f, 6.8f, 18.47f, 7.88f, 18.47f, 9.21f)
                curveTo(18.47f, 10.54f, 17.75f, 11.62f, 16.87f, 11.62f)
                close()
                moveTo(16.87f, 3.0f)
                curveTo(14.59f, 3.0f, 12.74f, 5.78f, 12.74f, 9.21f)
                curveTo(12.74f, 12.64f, 14.59f, 15.42f, 16.87f, 15.42f)
                curveTo(19.15f, 15.42f, 21.0f, 12.64f, 21.0f, 9.21f)
                curveTo(21.0f, 5.78f, 19.15f, 3.0f, 16.87f, 3.0f)
                close()
                // The top edge runs at y 16.43 from x 17.93 to 7.16, and the bottom is a zigzag
                // alternating between y 21.0 and 19.69 in x steps of 1.35, from 5.81 to 16.61.
                moveTo(17.93f, 16.43f)
                horizontalLineTo(7.16f)
                curveTo(7.16f, 16.43f, 5.14f, 17.74f, 5.81f, 21.0f)
                lineTo(7.16f, 19.69f)
                lineTo(8.51f, 21.0f)
                lineTo(9.86f, 19.69f)
                lineTo(11.21f, 21.0f)
                lineTo(12.56f, 19.69f)
                lineTo(13.91f, 21.0f)
                lineTo(15.26f, 19.69f)
                lineTo(16.61f, 21.0f)
                curveTo(16.61f, 21.0f, 15.94f, 17.73f, 17.96f, 16.43f)
                // The curve ends at x 17.96, and this 0.03 step back reaches the start x 17.93
                // before close().
                horizontalLineTo(17.93f)
                close()
                // Fourth subpath: its left side is a half-ellipse around (7.13, 9.21) spanning y
                // 3.0 to 15.42. Horizontal edges join it to a curved right side that runs from x
                // 13.37 at the top to 13.56 at the bottom.
                moveTo(11.5f, 11.03f)
                curveTo(10.93f, 6.64f, 12.32f, 4.19f, 13.37f, 3.0f)
                horizontalLineTo(7.13f)
                curveTo(4.85f, 3.0f, 3.0f, 5.78f, 3.0f, 9.21f)
                curveTo(3.0f, 12.64f, 4.85f, 15.42f, 7.13f, 15.42f)
                horizontalLineTo(13.56f)
                curveTo(12.53f, 14.28f, 11.74f, 12.85f, 11.5f, 11.03f)
                close()
            }
        }.build()

        // Returns the freshly stored vector.
        return diarrheaIcon!!
    }
