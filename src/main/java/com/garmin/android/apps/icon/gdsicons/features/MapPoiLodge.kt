/*
 * Supplies a 24 by 24 dp vector icon as an extension property on FeaturesGroup, built on the first
 * read and cached in a file-private variable after that. It draws two black paths: a stepped
 * outline with one rounded corner, and a separate round shape that sits in the notch of that
 * outline. autoMirror lets Compose flip the icon in right-to-left layouts.
 */
package com.garmin.android.apps.icon.gdsicons.features

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.dp
import com.garmin.android.apps.icon.gdsicons.FeaturesGroup

public val FeaturesGroup.MapPoiLodge: ImageVector
    public get() {
        if (_mapPoiLodge != null) {
            return _mapPoiLodge!!
        }
        // The viewport matches the default size, so one path unit equals one dp.
        _mapPoiLodge = ImageVector.Builder(
            name = "MapPoiLodge",
            defaultWidth = 24.dp,
            defaultHeight = 24.dp,
            viewportWidth = 24f,
            viewportHeight = 24f,
            autoMirror = true,
        ).apply {
            // Traced from the top edge, the outline drops to y 13.3754 and steps left to x 3.8752.
            // It rises to 5.1251, runs down the strip between x 2 and 3.8752 to 18.8749, then
            // crosses at y 16.1248 to a matching right-hand strip that ends at x 22.
            path(fill = SolidColor(Color(0xFF000000))) {
                moveTo(x = 18.375f, y = 7.0003f)
                horizontalLineTo(11.1251f)
                verticalLineTo(13.3754f)
                horizontalLineTo(3.8752f)
                verticalLineTo(5.1251f)
                horizontalLineTo(2f)
                verticalLineTo(18.8749f)
                horizontalLineTo(3.8752f)
                verticalLineTo(16.1248f)
                horizontalLineTo(20.1248f)
                verticalLineTo(18.8749f)
                horizontalLineTo(22f)
                verticalLineTo(10.6253f)
                // These two curves round the corner at (22, 7.0003) with a radius of about 3.625,
                // since 22 − 18.375 and 10.6253 − 7.0003 both give 3.625.
                curveTo(x1 = 22f, y1 = 9.6639f, x2 = 21.6181f,
                        y2 = 8.7418f, x3 = 20.9383f, y3 = 8.062f)
                curveTo(x1 = 20.2585f, y1 = 7.3822f, x2 = 19.3364f,
                        y2 = 7.0003f, x3 = 18.375f, y3 = 7.0003f)
                close()
            }
            path(fill = SolidColor(Color(0xFF000000))) {
                // Eight cubic segments approximate a circle centred near (7.5, 9.75) with radius
                // 2.75. The bottom point at y 12.5005 and the left point at x 4.7501 each lie 2.75
                // from that centre.
                moveTo(x = 7.5002f, y = 12.5005f)
                curveTo(x1 = 8.0441f, y1 = 12.5005f, x2 = 8.5758f,
                        y2 = 12.3392f, x3 = 9.0281f, y3 = 12.037f)
                curveTo(x1 = 9.4803f, y1 = 11.7348f, x2 = 9.8328f,
                        y2 = 11.3053f, x3 = 10.0409f, y3 = 10.8028f)
                curveTo(x1 = 10.2491f, y1 = 10.3003f, x2 = 10.3036f,
                        y2 = 9.7474f, x3 = 10.1974f, y3 = 9.2139f)
                curveTo(x1 = 10.0913f, y1 = 8.6804f, x2 = 9.8294f,
                        y2 = 8.1904f, x3 = 9.4448f, y3 = 7.8058f)
                curveTo(x1 = 9.0602f, y1 = 7.4212f, x2 = 8.5702f,
                        y2 = 7.1593f, x3 = 8.0367f, y3 = 7.0532f)
                curveTo(x1 = 7.5032f, y1 = 6.947f, x2 = 6.9503f,
                        y2 = 7.0015f, x3 = 6.4478f, y3 = 7.2097f)
                curveTo(x1 = 5.9453f, y1 = 7.4178f, x2 = 5.5157f,
                        y2 = 7.7703f, x3 = 5.2136f, y3 = 8.2225f)
                curveTo(x1 = 4.9114f, y1 = 8.6748f, x2 = 4.7501f,
                        y2 = 9.2065f, x3 = 4.7501f, y3 = 9.7504f)
                curveTo(x1 = 4.7501f, y1 = 10.4798f, x2 = 5.0398f,
                        y2 = 11.1793f, x3 = 5.5556f, y3 = 11.695f)
                curveTo(x1 = 6.0713f, y1 = 12.2108f, x2 = 6.7708f,
                        y2 = 12.5005f, x3 = 7.5002f, y3 = 12.5005f)
                close()
            }
        }.build()

        return _mapPoiLodge!!
    }

private var _mapPoiLodge: ImageVector? = null
