/*
 * Builds a 24 by 24 black icon from seven filled paths on the first read of StrengthRope and
 * caches it in the file-private _strengthRope, which is declared after the getter; later reads
 * return the cached instance. The first path is a wide bar at the top that narrows into a short
 * neck. The next five are short pieces stacked down a column around x 10.4 to 13.1, each cut by
 * edges at the same slope so that thin diagonal gaps separate them. The last path is a small
 * triangle below them.
 */
package com.garmin.android.apps.icon.gdsicons.features

import androidx.compose.ui.graphics.Color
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
 * Extension getter that uses nothing from its receiver; Kotlin lets it read the cache declared
 * further down the file.
 */
public val FeaturesGroup.StrengthRope: ImageVector
    get() {
        if (_strengthRope != null) {
            return _strengthRope!!
        }
        // Builder is the imported ImageVector.Builder. Size and viewport match, so units map to
        // dp, and autoMirror flips the icon in right-to-left layouts; the trailing comma after
        // autoMirror is legal Kotlin syntax.
        _strengthRope= Builder(name = "StrengthRope", defaultWidth = 24.0.dp, defaultHeight = 
                24.0.dp, viewportWidth = 24.0f, viewportHeight = 24.0f, autoMirror = true,
                ).apply {
            // Top bar 12.8088 units wide (x 5.5956 to 18.4044) and 1.4779 tall, stepping in on
            // both sides to a neck between x 11.2611 and 12.739.
            path(fill = SolidColor(Color(0xFF000000)), fillAlpha = 1.0f, stroke = null, strokeAlpha = 1.0f,
                    strokeLineWidth = 0.0f, strokeLineCap = Butt, strokeLineJoin = Miter,
                    strokeLineMiter = 4.0f, pathFillType = NonZero) {
                moveTo(5.5956f, 2.1791f)
                horizontalLineTo(18.4044f)
                verticalLineTo(3.657f)
                horizontalLineTo(14.9559f)
                lineTo(13.9706f, 4.6423f)
                horizontalLineTo(12.739f)
                // The neck's right side stops higher (y 5.7152) than its left (y 6.5773), so its
                // bottom edge has a slope of -0.8621 over 1.4779, about -0.58. That is the slope
                // of the cuts on every piece below.
                verticalLineTo(5.7152f)
                lineTo(11.2611f, 6.5773f)
                verticalLineTo(4.6423f)
                horizontalLineTo(10.0294f)
                lineTo(9.0441f, 3.657f)
                horizontalLineTo(5.5956f)
                verticalLineTo(2.1791f)
                close()
            }
            path(fill = SolidColor(Color(0xFF000000)), fillAlpha = 1.0f, stroke = null, strokeAlpha = 1.0f,
                    strokeLineWidth = 0.0f, strokeLineCap = Butt, strokeLineJoin = Miter,
                    strokeLineMiter = 4.0f, pathFillType = NonZero) {
                // First piece under the neck, spanning x 10.92 to 12.74. Its top edge starts at
                // (12.739, 7.141), about 1.43 below the neck's cut at the same x, which leaves the
                // gap.
                moveTo(11.054f, 9.1306f)
                curveTo(11.1332f, 8.7656f, 11.1898f, 8.3964f, 11.2236f, 8.0251f)
                lineTo(12.739f, 7.141f)
                verticalLineTo(7.1989f)
                curveTo(12.739f, 7.7138f, 12.7015f, 8.2277f, 12.6268f, 8.7365f)
                lineTo(10.9241f, 9.7298f)
                lineTo(11.054f, 9.1306f)
                close()
            }
            path(fill = SolidColor(Color(0xFF000000)), fillAlpha = 1.0f, stroke = null, strokeAlpha = 1.0f,
                    strokeLineWidth = 0.0f, strokeLineCap = Butt, strokeLineJoin = Miter,
                    strokeLineMiter = 4.0f, pathFillType = NonZero) {
                // Like the others, this piece has straight top and bottom edges of slope about
                // -0.58, joined by short curves at the sides. Those curves shift each piece's
                // horizontal span a little: x 10.56 to 12.30 here, 10.86 to 12.62 in the next.
                moveTo(10.617f, 11.3348f)
                lineTo(12.3014f, 10.3522f)
                lineTo(12.184f, 10.8933f)
                curveTo(12.1028f, 11.2681f, 12.0592f, 11.6479f, 12.0528f, 12.0273f
                    )
                lineTo(10.6118f, 12.8678f)
                curveTo(10.5598f, 12.3594f, 10.5613f, 11.8455f, 10.617f, 11.3348f
                    )
                close()
            }
            path(fill = SolidColor(Color(0xFF000000)), fillAlpha = 1.0f, stroke = null, strokeAlpha = 1.0f,
                    strokeLineWidth = 0.0f, strokeLineCap = Butt, strokeLineJoin = Miter,
                    strokeLineMiter = 4.0f, pathFillType = NonZero) {
                // Third piece, between y 13.37 and 15.41, with its right side curving out to x
                // 12.62.
                moveTo(10.8602f, 14.1488f)
                lineTo(12.1876f, 13.3745f)
                curveTo(12.2675f, 13.7379f, 12.3825f, 14.0947f, 12.5321f, 14.4397f)
                curveTo(12.5627f, 14.5101f, 12.5921f, 14.581f, 12.6203f, 14.6521f
                    )
                lineTo(11.3253f, 15.4075f)
                curveTo(11.2802f, 15.2797f, 11.2305f, 15.153f, 11.1762f, 15.0278f
                    )
                curveTo(11.0517f, 14.7407f, 10.9463f, 14.4471f, 10.8602f, 14.1488f)
                close()
            }
            path(fill = SolidColor(Color(0xFF000000)), fillAlpha = 1.0f, stroke = null, strokeAlpha = 1.0f,
                    strokeLineWidth = 0.0f, strokeLineCap = Butt, strokeLineJoin = Miter,
                    strokeLineMiter = 4.0f, pathFillType = NonZero) {
                // Fourth piece, x 11.59 to 13.13 and y 15.87 to 18.21, shifted furthest right of
                // the column.
                moveTo(11.6167f, 16.6634f)
                lineTo(12.9836f, 15.8661f)
                curveTo(13.0818f, 16.3417f, 13.1321f, 16.8249f, 13.1343f, 17.3082f
                    )
                lineTo(11.5915f, 18.2081f)
                curveTo(11.6686f, 17.6964f, 11.677f, 17.1768f, 11.6167f, 16.6634f
                    )
                close()
            }
            path(fill = SolidColor(Color(0xFF000000)), fillAlpha = 1.0f, stroke = null, strokeAlpha = 1.0f,
                    strokeLineWidth = 0.0f, strokeLineCap = Butt, strokeLineJoin = Miter,
                    strokeLineMiter = 4.0f, pathFillType = NonZero) {
                // Last piece: its bottom is flat at y 21.3923 and 1.6109 units wide (x 10.423 to
                // 12.0339).
                moveTo(11.0481f, 19.951f)
                lineTo(12.9825f, 18.8226f)
                curveTo(12.8821f, 19.3066f, 12.732f, 19.7829f, 12.5321f, 20.2437f
                    )
                lineTo(12.0339f, 21.3923f)
                horizontalLineTo(10.423f)
                lineTo(11.0481f, 19.951f)
                close()
            }
            path(fill = SolidColor(Color(0xFF000000)), fillAlpha = 1.0f, stroke = null, strokeAlpha = 1.0f,
                    strokeLineWidth = 0.0f, strokeLineCap = Butt, strokeLineJoin = Miter,
                    strokeLineMiter = 4.0f, pathFillType = NonZero) {
                // Small triangle with a flat top 0.8057 wide at y 21.885, 0.4927 below the
                // previous piece, and its tip at (11.6927, 22.1791).
                moveTo(11.0146f, 21.885f)
                horizontalLineTo(11.8203f)
                lineTo(11.6927f, 22.1791f)
                lineTo(11.0146f, 21.885f)
                close()
            }
        }
        .build()
        // Returns the instance just stored in the cache.
        return _strengthRope!!
    }

/**
 * Cache for the built icon, null until the first read.
 */
private var _strengthRope: ImageVector? = null
