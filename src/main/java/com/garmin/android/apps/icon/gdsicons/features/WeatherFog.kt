/*
 * Builds a 32 by 32 vector icon and exposes it as an extension property on FeaturesGroup. The icon
 * has a lobed outline, two pairs of slanted shapes and a rounded bar. The getter checks a
 * file-private field first. Only when that field is null does it run the ImageVector Builder, add
 * seven filled paths in drawing order, and store the built result. Later reads return that stored
 * instance instead of building the paths again.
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

public val FeaturesGroup.WeatherFog: ImageVector
    get() {
        // A non-null field means the vector was already built, so returning it skips rebuilding
        // all seven paths.
        if (_weatherFog != null) {
            return _weatherFog!!
        }
        // Viewport and default size are both 32, so one path unit maps to one dp at default size.
        // For example, x 25.872 lands 25.872dp from the left, and drawing at 64dp doubles every
        // coordinate.
        _weatherFog = Builder(name = "WeatherFog", defaultWidth = 32.0.dp, defaultHeight =
                32.0.dp, viewportWidth = 32.0f, viewportHeight = 32.0f).apply {
            // Paths paint in declaration order, so each later path covers earlier ones wherever
            // they overlap.
            path(fill = SolidColor(Color(0xFFFFFFFF)), stroke = null, strokeLineWidth = 1.0f,
                    strokeLineCap = Butt, strokeLineJoin = Miter, strokeLineMiter = 1.0f,
                    pathFillType = EvenOdd) {
                // The 0xFF6C6C6C path further down traces this same outline again, visiting the
                // points in reverse order.
                moveTo(25.872f, 15.526f)
                curveTo(28.107f, 15.729f, 29.865f, 17.587f, 29.865f, 19.877f)
                curveTo(29.865f, 22.3f, 27.9f, 24.266f, 25.476f, 24.266f)
                horizontalLineTo(7.66799f)
                curveTo(4.613f, 24.266f, 2.135f, 21.789f, 2.135f, 18.733f)
                curveTo(2.135f, 15.678f, 4.613f, 13.199f, 7.668f, 13.199f)
                curveTo(8.477f, 13.199f, 9.238f, 13.382f, 9.931f, 13.694f)
                curveTo(10.955f, 10.336f, 14.042f, 7.876f, 17.734f, 7.876f)
                curveTo(22.071f, 7.876f, 25.585f, 11.259f, 25.872f, 15.526f)
                close()
            }
            path(fill = SolidColor(Color(0xFFFF9735)), stroke = null, strokeLineWidth = 1.0f,
                    strokeLineCap = Butt, strokeLineJoin = Miter, strokeLineMiter = 1.0f,
                    pathFillType = EvenOdd) {
                // This is a right triangle with its right angle at (14.22, 20.809): a slanted edge
                // runs up to x 16.321, then the path goes straight left and back down.
                moveTo(14.22f, 27.09f)
                lineTo(16.321f, 20.809f)
                horizontalLineTo(14.22f)
                verticalLineTo(27.09f)
                close()
            }
            path(fill = SolidColor(Color(0xFF30B147)), stroke = null, strokeLineWidth = 1.0f,
                    strokeLineCap = Butt, strokeLineJoin = Miter, strokeLineMiter = 1.0f,
                    pathFillType = EvenOdd) {
                // This four-sided shape has a slanted left edge. Its bottom spans x 12.14 to 18.4,
                // its top spans 15.27 to 18.4, and its height is 25.6549 minus 13.8359, about
                // 11.82.
                moveTo(12.1401f, 25.6549f)
                lineTo(15.2701f, 13.8359f)
                horizontalLineTo(18.4001f)
                verticalLineTo(25.6549f)
                horizontalLineTo(12.1401f)
                close()
            }
            path(fill = SolidColor(Color(0xFFFF9735)), stroke = null, strokeLineWidth = 1.0f,
                    strokeLineCap = Butt, strokeLineJoin = Miter, strokeLineMiter = 1.0f,
                    pathFillType = EvenOdd) {
                moveTo(7.97501f, 27.09f)
                lineTo(11.565f, 16.358f)
                horizontalLineTo(7.97501f)
                verticalLineTo(27.09f)
                close()
            }
            path(fill = SolidColor(Color(0xFF4ECF64)), stroke = null, strokeLineWidth = 1.0f,
                    strokeLineCap = Butt, strokeLineJoin = Miter, strokeLineMiter = 1.0f,
                    pathFillType = EvenOdd) {
                // This is a taller shape of the same form. Its bottom spans x 4.4218 to 15.1178
                // and its top spans 9.7698 to 15.1178. It runs from y 4.44537 to 25.0144, so it
                // reaches close to the top of the viewport.
                moveTo(4.4218f, 25.0144f)
                lineTo(9.7698f, 4.44537f)
                horizontalLineTo(15.1178f)
                verticalLineTo(25.0144f)
                horizontalLineTo(4.4218f)
                close()
            }
            path(fill = SolidColor(Color(0xFF6C6C6C)), stroke = null, strokeLineWidth = 1.0f,
                    strokeLineCap = Butt, strokeLineJoin = Miter, strokeLineMiter = 1.0f,
                    pathFillType = EvenOdd) {
                moveTo(25.872f, 15.526f)
                curveTo(25.585f, 11.259f, 22.071f, 7.876f, 17.734f, 7.876f)
                curveTo(14.042f, 7.876f, 10.955f, 10.336f, 9.931f, 13.694f)
                curveTo(9.238f, 13.382f, 8.477f, 13.199f, 7.668f, 13.199f)
                curveTo(4.613f, 13.199f, 2.135f, 15.678f, 2.135f, 18.733f)
                curveTo(2.135f, 21.789f, 4.613f, 24.266f, 7.668f, 24.266f)
                horizontalLineTo(25.476f)
                curveTo(27.9f, 24.266f, 29.865f, 22.3f, 29.865f, 19.877f)
                curveTo(29.865f, 17.587f, 28.107f, 15.729f, 25.872f, 15.526f)
                close()
            }
            path(fill = SolidColor(Color(0xFF515151)), stroke = null, strokeLineWidth = 1.0f,
                    strokeLineCap = Butt, strokeLineJoin = Miter, strokeLineMiter = 1.0f,
                    pathFillType = EvenOdd) {
                // This horizontal bar runs from x 4.7744 to 27.7204 and from y 26.625 to 27.555,
                // making it 0.93 tall. Each end is two curves that bulge 0.465 outward, which
                // gives it rounded caps.
                moveTo(27.2554f, 27.555f)
                horizontalLineTo(5.2394f)
                curveTo(4.9824f, 27.555f, 4.7744f, 27.347f, 4.7744f, 27.09f)
                curveTo(4.7744f, 26.833f, 4.9824f, 26.625f, 5.2394f, 26.625f)
                horizontalLineTo(27.2554f)
                curveTo(27.5124f, 26.625f, 27.7204f, 26.833f, 27.7204f, 27.09f)
                curveTo(27.7204f, 27.347f, 27.5124f, 27.555f, 27.2554f, 27.555f)
                close()
            }
        }
            .build()
        // This reads the field assigned just above, so here it holds the freshly built vector.
        return _weatherFog!!
    }

/**
 * This file-private field backs WeatherFog and stays null until the getter's first call builds and
 * stores the vector.
 */
private var _weatherFog: ImageVector? = null
