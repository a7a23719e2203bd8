/*
 * Builds a 24 by 24 dp icon from seven filled paths the first time the property is read, and
 * stores it in a file-private variable. Every later read returns that same ImageVector. The getter
 * checks the cache first. Only when the cache is null does it run the Builder, add the paths in
 * drawing order, call build() and store the result. Later paths paint over earlier ones where they
 * overlap.
 */
package com.garmin.android.apps.icon.gdsicons.features

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathFillType.Companion.EvenOdd
import androidx.compose.ui.graphics.PathFillType.Companion.NonZero
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.StrokeCap.Companion.Butt
import androidx.compose.ui.graphics.StrokeJoin.Companion.Miter
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.ImageVector.Builder
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.dp
import com.garmin.android.apps.icon.gdsicons.FeaturesGroup

/**
 * The getter never reads its FeaturesGroup receiver, so every receiver gets the one cached
 * instance.
 */
public val FeaturesGroup.StrengthMachine: ImageVector
    get() {
        if (strengthMachine != null) {
            return strengthMachine!!
        }
        // Viewport and default size are both 24, so at default size one path unit is one dp.
        // autoMirror = true lets the icon flip in right-to-left layouts.
        strengthMachine = Builder(name = "StrengthMachine", defaultWidth = 24.0.dp, defaultHeight =
                24.0.dp, viewportWidth = 24.0f, viewportHeight = 24.0f, autoMirror = true).apply {
            // The fill is opaque black. The stroke is null with width 0, so the cap, join and
            // miter settings change nothing and each shape is fill only.
            path(fill = SolidColor(Color(0xFF000000)), fillAlpha = 1.0f, stroke = null, strokeAlpha
                    = 1.0f, strokeLineWidth = 0.0f, strokeLineCap = Butt, strokeLineJoin = Miter,
                    strokeLineMiter = 4.0f, pathFillType = NonZero) {
                // Vertical bar 1.2 wide (15.454 to 16.654), running from y 5.7838 to 11.1892.
                moveTo(15.454f, 5.7838f)
                verticalLineTo(11.1892f)
                horizontalLineTo(16.654f)
                verticalLineTo(5.7838f)
                horizontalLineTo(15.454f)
                close()
            }
            path(fill = SolidColor(Color(0xFF000000)), fillAlpha = 1.0f, stroke = null, strokeAlpha
                    = 1.0f, strokeLineWidth = 0.0f, strokeLineCap = Butt, strokeLineJoin = Miter,
                    strokeLineMiter = 4.0f, pathFillType = NonZero) {
                // Three equal bars share x 14.1622 to 17.9459. Each is 1.6216 tall, with a 1.0811
                // gap between bars, for example 17.6757 - 16.5946.
                moveTo(14.1622f, 19.2973f)
                horizontalLineTo(17.9459f)
                verticalLineTo(17.6757f)
                horizontalLineTo(14.1622f)
                verticalLineTo(19.2973f)
                close()
            }
            path(fill = SolidColor(Color(0xFF000000)), fillAlpha = 1.0f, stroke = null, strokeAlpha
                    = 1.0f, strokeLineWidth = 0.0f, strokeLineCap = Butt, strokeLineJoin = Miter,
                    strokeLineMiter = 4.0f, pathFillType = NonZero) {
                moveTo(17.9459f, 16.5946f)
                horizontalLineTo(14.1622f)
                verticalLineTo(14.973f)
                horizontalLineTo(17.9459f)
                verticalLineTo(16.5946f)
                close()
            }
            path(fill = SolidColor(Color(0xFF000000)), fillAlpha = 1.0f, stroke = null, strokeAlpha
                    = 1.0f, strokeLineWidth = 0.0f, strokeLineCap = Butt, strokeLineJoin = Miter,
                    strokeLineMiter = 4.0f, pathFillType = NonZero) {
                moveTo(14.1622f, 13.8919f)
                horizontalLineTo(17.9459f)
                verticalLineTo(12.2703f)
                horizontalLineTo(14.1622f)
                verticalLineTo(13.8919f)
                close()
            }
            // EvenOdd is needed because the second subpath lies wholly inside the first. That area
            // is crossed twice and stays unfilled, leaving a window where the bars drawn earlier
            // show through.
            path(fill = SolidColor(Color(0xFF000000)), fillAlpha = 1.0f, stroke = null, strokeAlpha
                    = 1.0f, strokeLineWidth = 0.0f, strokeLineCap = Butt, strokeLineJoin = Miter,
                    strokeLineMiter = 4.0f, pathFillType = EvenOdd) {
                // Outer contour: posts at x 11.4595 to 13.0811 and 19.027 to 20.6486 rise to y 2.
                // A base runs from x 2.2703 to 21.7297 along y 22, and a step from x 5.5135 to
                // 7.6757 rises to y 18.2162.
                moveTo(11.4595f, 2.0f)
                horizontalLineTo(13.0811f)
                verticalLineTo(3.0811f)
                horizontalLineTo(19.027f)
                verticalLineTo(2.0f)
                horizontalLineTo(20.6486f)
                verticalLineTo(20.3784f)
                lineTo(21.7297f, 21.4595f)
                verticalLineTo(22.0f)
                horizontalLineTo(2.2703f)
                verticalLineTo(21.4595f)
                lineTo(3.3513f, 20.3784f)
                lineTo(5.5135f, 20.3784f)
                verticalLineTo(18.2162f)
                horizontalLineTo(7.6757f)
                verticalLineTo(20.3784f)
                lineTo(11.4595f, 20.3784f)
                verticalLineTo(2.0f)
                close()
                // The window spans x 13.0811 to 19.027 and y 4.7027 to 20.3784. It leaves a top
                // crossbar 4.7027 - 3.0811 = 1.6216 thick.
                moveTo(19.027f, 20.3784f)
                verticalLineTo(4.7027f)
                horizontalLineTo(13.0811f)
                verticalLineTo(20.3784f)
                horizontalLineTo(19.027f)
                close()
            }
            path(fill = SolidColor(Color(0xFF000000)), fillAlpha = 1.0f, stroke = null, strokeAlpha
                    = 1.0f, strokeLineWidth = 0.0f, strokeLineCap = Butt, strokeLineJoin = Miter,
                    strokeLineMiter = 4.0f, pathFillType = NonZero) {
                // Each curve is a quarter arc of radius 2.7027 about (6.5946, 10.1081), since
                // 6.5946 - 3.8919 = 2.7027. The control offset is 1.4927, about 0.552 of the
                // radius.
                moveTo(6.5946f, 7.4054f)
                curveTo(5.1019f, 7.4054f, 3.8919f, 8.6154f, 3.8919f, 10.1081f)
                verticalLineTo(14.4324f)
                horizontalLineTo(9.2973f)
                verticalLineTo(10.1081f)
                curveTo(9.2973f, 8.6154f, 8.0873f, 7.4054f, 6.5946f, 7.4054f)
                close()
            }
            path(fill = SolidColor(Color(0xFF000000)), fillAlpha = 1.0f, stroke = null, strokeAlpha
                    = 1.0f, strokeLineWidth = 0.0f, strokeLineCap = Butt, strokeLineJoin = Miter,
                    strokeLineMiter = 4.0f, pathFillType = NonZero) {
                // Pad from x 3.3514 to 9.8378 and y 15.5135 to 17.1351, with top corners rounded
                // at radius 4.4324 - 3.3514 = 1.081.
                moveTo(4.4324f, 15.5135f)
                curveTo(3.8354f, 15.5135f, 3.3514f, 15.9975f, 3.3514f, 16.5946f)
                verticalLineTo(17.1351f)
                horizontalLineTo(9.8378f)
                verticalLineTo(16.5946f)
                curveTo(9.8378f, 15.9975f, 9.3538f, 15.5135f, 8.7568f, 15.5135f)
                horizontalLineTo(4.4324f)
                close()
            }
        }
        .build()
        // The field was assigned just above, so the non-null assertion holds here.
        return strengthMachine!!
    }

/**
 * This cache is visible only in this file. Nothing outside it can clear the icon or force a
 * rebuild.
 */
private var strengthMachine: ImageVector? = null
