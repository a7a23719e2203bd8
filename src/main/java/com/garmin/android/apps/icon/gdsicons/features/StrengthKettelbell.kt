/*
 * Builds a 24 by 24 viewport vector image the first time the kettlebell property is read, stores
 * it in a file-private field, and hands back that same instance afterwards, whatever the receiver.
 * The drawing is a single opaque black even-odd path with no stroke and one opening cut out near
 * the top.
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

public val FeaturesGroup.kettlebell: ImageVector
    get() {
        // The field is non-null after the first build and is never cleared in this file.
        if (_kettlebell != null) {
            return _kettlebell!!
        }
        _kettlebell = Builder(name = "StrengthKettelbell", defaultWidth = 24.0.dp, defaultHeight =
                24.0.dp, viewportWidth = 24.0f, viewportHeight = 24.0f, autoMirror = true).apply {
            // With EvenOdd the second subpath becomes an opening, since it lies wholly inside the
            // first.
            path(fill = SolidColor(Color(0xFF000000)), stroke = null, strokeLineWidth = 0.0f,
                    strokeLineCap = Butt, strokeLineJoin = Miter, strokeLineMiter = 4.0f,
                    pathFillType = EvenOdd) {
                // The outer contour spans x 4.0 to 20.0 and ends in a flat bottom edge at y 22.0,
                // running from 7.1888 to 16.8112.
                moveTo(15.6865f, 2.3256f)
                curveTo(13.2462f, 1.8915f, 10.7538f, 1.8915f, 8.3135f, 2.3256f)
                curveTo(5.7902f, 2.7746f, 4.5658f, 5.4068f, 5.1596f, 7.7046f)
                lineTo(5.9083f, 10.6021f)
                curveTo(4.7183f, 12.0422f, 4.0f, 13.9096f, 4.0f, 15.95f)
                curveTo(4.0f, 18.1075f, 4.8031f, 20.0716f, 6.1178f, 21.5417f)
                curveTo(6.3914f, 21.8476f, 6.7852f, 22.0f, 7.1888f, 22.0f)
                horizontalLineTo(16.8112f)
                curveTo(17.2148f, 22.0f, 17.6086f, 21.8476f, 17.8822f, 21.5417f)
                curveTo(19.1969f, 20.0716f, 20.0f, 18.1075f, 20.0f, 15.95f)
                curveTo(20.0f, 13.9096f, 19.2817f, 12.0421f, 18.0916f, 10.6019f)
                lineTo(18.8403f, 7.7047f)
                curveTo(19.4342f, 5.4068f, 18.2098f, 2.7746f, 15.6865f, 2.3256f)
                close()
                // The opening lies between an upper arc near y 4.9 and a lower arc through (12.0,
                // 7.7). Its lower corners sit at y 8.7766, which is 1.0766 below that arc's
                // midpoint.
                moveTo(15.9541f, 8.7766f)
                lineTo(16.4042f, 7.0352f)
                curveTo(16.6836f, 5.954f, 16.0762f, 5.0334f, 15.2578f, 4.8878f)
                curveTo(13.1012f, 4.5041f, 10.8988f, 4.5041f, 8.7421f, 4.8878f)
                curveTo(7.9237f, 5.0334f, 7.3164f, 5.9539f, 7.5958f, 7.0352f)
                lineTo(8.0458f, 8.7766f)
                curveTo(9.2121f, 8.0914f, 10.5617f, 7.7f, 12.0f, 7.7f)
                curveTo(13.4383f, 7.7f, 14.7879f, 8.0914f, 15.9541f, 8.7766f)
                close()
            }
        }
            .build()
        // The field was set just above, so this !! cannot throw.
        return _kettlebell!!
    }

private var _kettlebell: ImageVector? = null
