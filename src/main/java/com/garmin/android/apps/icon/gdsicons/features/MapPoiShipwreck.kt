/*
 * Defines an icon named MapPoiShipwreck as a Compose ImageVector, exposed as an extension property
 * on FeaturesGroup and built only once. The getter checks a private file-level field. On the first
 * read it builds the vector with ImageVector.Builder, stores it in that field and returns it.
 * Later reads return the stored instance. The drawing is six black-filled paths in a 24 by 24
 * viewport, and the cached field is the only state involved.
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
 * Once the field is filled, each read costs a single null check; the first read pays for building
 * all six paths.
 */
val FeaturesGroup.mapPoiShipwreck: ImageVector
    get() {
        // A non-null field means an earlier read already built the vector, so the same instance is
        // handed back without rebuilding.
        if (_mapPoiShipwreck != null) {
            // The `!!` is needed because Kotlin cannot smart-cast a mutable top-level var, even
            // right after a null check.
            return _mapPoiShipwreck!!
        }
        // The viewport equals the default size, so at 24 dp one path unit is one dp. autoMirror =
        // true flips the drawing horizontally when the layout direction is right-to-left.
        _mapPoiShipwreck = Builder(name = "MapPoiShipwreck", defaultWidth = 24.0.dp, defaultHeight =
                24.0.dp, viewportWidth = 24.0f, viewportHeight = 24.0f, autoMirror = true).apply {
            // Every path in this icon has the same solid black fill and stroke = null, so the
            // stroke width, cap, join and miter arguments have no visible effect.
            path(fill = SolidColor(Color(0xFF000000)), stroke = null, strokeLineWidth = 0.0f,
                    strokeLineCap = Butt, strokeLineJoin = Miter, strokeLineMiter = 4.0f,
                    pathFillType = NonZero) {
                moveTo(6.4444f, 6.8418f)
                lineTo(12.0f, 11.6567f)
                curveTo(12.6864f, 10.1169f, 13.557f, 8.666f, 14.5926f, 7.3357f)
                curveTo(15.7179f, 5.9672f, 17.1024f, 4.8344f, 18.6667f, 4.0023f)
                curveTo(18.5432f, 3.8789f, 16.9383f, 3.8789f, 13.8518f, 4.7431f)
                curveTo(13.1525f, 4.9389f, 12.4532f, 5.1474f, 11.7739f, 5.3499f)
                curveTo(9.4555f, 6.0411f, 7.3713f, 6.6624f, 6.321f, 6.4715f)
                curveTo(5.4525f, 6.3136f, 5.5434f, 6.3576f, 5.8509f, 6.5068f)
                curveTo(6.0242f, 6.5909f, 6.2664f, 6.7083f, 6.4444f, 6.8418f)
                close()
            }
            path(fill = SolidColor(Color(0xFF000000)), stroke = null, strokeLineWidth = 0.0f,
                    strokeLineCap = Butt, strokeLineJoin = Miter, strokeLineMiter = 4.0f,
                    pathFillType = NonZero) {
                // Besides its curved lower body, this outline includes a thin slanted strip that
                // ends near (19.90, 4.74) at the top right.
                moveTo(11.5062f, 13.3851f)
                lineTo(5.3333f, 8.4468f)
                curveTo(4.5926f, 7.8295f, 4.2222f, 8.1999f, 4.2222f, 8.1999f)
                curveTo(3.9075f, 8.7311f, 3.698f, 9.3179f, 3.6049f, 9.9283f)
                curveTo(3.6049f, 9.9283f, 5.8609f, 11.9587f, 8.5261f, 13.9859f)
                curveTo(8.5735f, 13.951f, 8.6203f, 13.9154f, 8.6667f, 13.8789f)
                curveTo(9.6171f, 14.6365f, 10.7854f, 15.0693f, 12.0f, 15.1135f)
                curveTo(12.4571f, 15.0968f, 12.9077f, 15.0252f, 13.3426f, 14.9019f)
                // The strip runs from (12.30, 14.10) to (19.90, 4.74), across to (19.16, 4.13) and
                // back down to (11.58, 13.46). The short end is about 0.96 units wide (dx 0.74, dy
                // 0.62).
                lineTo(12.2955f, 14.104f)
                lineTo(19.9012f, 4.7431f)
                lineTo(19.1605f, 4.1258f)
                lineTo(11.5785f, 13.4574f)
                lineTo(11.5062f, 13.3851f)
                close()
            }
            path(fill = SolidColor(Color(0xFF000000)), stroke = null, strokeLineWidth = 0.0f,
                    strokeLineCap = Butt, strokeLineJoin = Miter, strokeLineMiter = 4.0f,
                    pathFillType = NonZero) {
                moveTo(7.838f, 14.4224f)
                curveTo(7.3005f, 14.7126f, 6.72f, 14.9163f, 6.1182f, 15.0256f)
                curveTo(5.3717f, 14.3825f, 4.5805f, 13.7029f, 3.7284f, 13.0147f)
                curveTo(3.358f, 12.7678f, 3.358f, 11.2863f, 3.358f, 10.669f)
                curveTo(4.8091f, 11.975f, 6.2981f, 13.2204f, 7.838f, 14.4224f)
                close()
            }
            path(fill = SolidColor(Color(0xFF000000)), stroke = null, strokeLineWidth = 0.0f,
                    strokeLineCap = Butt, strokeLineJoin = Miter, strokeLineMiter = 4.0f,
                    pathFillType = NonZero) {
                // This closed shape sits on the right, bounded by x = 14.22 to 20.48, and reaches
                // its lowest point at (18.54, 14.74).
                moveTo(20.2437f, 10.0723f)
                curveTo(20.4776f, 8.4136f, 20.3609f, 6.7243f, 19.9012f, 5.1135f)
                curveTo(19.6543f, 8.1999f, 14.2222f, 12.027f, 14.2222f, 12.027f)
                curveTo(15.3562f, 13.3467f, 16.8623f, 14.2934f, 18.5432f, 14.7431f)
                curveTo(19.4305f, 13.3222f, 20.0098f, 11.731f, 20.2437f, 10.0723f)
                close()
            }
            path(fill = SolidColor(Color(0xFF000000)), stroke = null, strokeLineWidth = 0.0f,
                    strokeLineCap = Butt, strokeLineJoin = Miter, strokeLineMiter = 4.0f,
                    pathFillType = NonZero) {
                // This path and the next are wave bands spanning the full width from x = 2 to x =
                // 22. Their crests repeat every 3.33 units, at x = 5.33, 8.67, 12, 15.33 and
                // 18.67.
                moveTo(5.3333f, 17.5826f)
                curveTo(6.5012f, 17.4896f, 7.6366f, 17.1532f, 8.6667f, 16.595f)
                curveTo(9.6967f, 17.1532f, 10.8321f, 17.4896f, 12.0f, 17.5826f)
                curveTo(13.1679f, 17.4896f, 14.3033f, 17.1532f, 15.3333f, 16.595f)
                curveTo(16.3634f, 17.1532f, 17.4988f, 17.4896f, 18.6667f, 17.5826f)
                curveTo(19.8227f, 17.6237f, 20.9701f, 17.3687f, 22.0f, 16.8419f)
                // The bottom edge ends at x = 22, and this vertical step rises to y = 15.11 so the
                // top edge can run back leftward.
                verticalLineTo(15.1135f)
                curveTo(22.0f, 15.1135f, 21.6296f, 16.3481f, 18.6667f, 16.3481f)
                curveTo(17.4538f, 16.2954f, 16.2879f, 15.8636f, 15.3333f, 15.1135f)
                curveTo(14.383f, 15.8711f, 13.2146f, 16.3038f, 12.0f, 16.3481f)
                curveTo(10.7854f, 16.3038f, 9.617f, 15.8711f, 8.6667f, 15.1135f)
                curveTo(7.7121f, 15.8636f, 6.5462f, 16.2954f, 5.3333f, 16.3481f)
                curveTo(2.3704f, 16.3481f, 2.0f, 15.237f, 2.0f, 15.1135f)
                // The left end at x = 2 drops back to 16.84 to meet the starting curve, which
                // closes the band.
                verticalLineTo(16.8419f)
                curveTo(3.0299f, 17.3687f, 4.1773f, 17.6237f, 5.3333f, 17.5826f)
                close()
            }
            path(fill = SolidColor(Color(0xFF000000)), stroke = null, strokeLineWidth = 0.0f,
                    strokeLineCap = Butt, strokeLineJoin = Miter, strokeLineMiter = 4.0f,
                    pathFillType = NonZero) {
                // This band has the same outline shifted down by about 2.47 units. For example,
                // the bottom point at x = 5.33 moves from y = 17.58 to 20.05, giving a second
                // parallel wave.
                moveTo(8.6667f, 19.0641f)
                curveTo(7.6366f, 19.6223f, 6.5012f, 19.9587f, 5.3333f, 20.0518f)
                curveTo(4.1773f, 20.0928f, 3.0299f, 19.8378f, 2.0f, 19.311f)
                verticalLineTo(17.5826f)
                curveTo(2.0f, 17.7061f, 2.3704f, 18.8172f, 5.3333f, 18.8172f)
                curveTo(6.5462f, 18.7645f, 7.7121f, 18.3327f, 8.6667f, 17.5826f)
                curveTo(9.617f, 18.3402f, 10.7854f, 18.773f, 12.0f, 18.8172f)
                curveTo(13.2146f, 18.773f, 14.383f, 18.3402f, 15.3333f, 17.5826f)
                curveTo(16.2879f, 18.3327f, 17.4538f, 18.7645f, 18.6667f, 18.8172f)
                curveTo(21.6296f, 18.8172f, 22.0f, 17.5826f, 22.0f, 17.5826f)
                verticalLineTo(19.311f)
                curveTo(20.9701f, 19.8378f, 19.8227f, 20.0928f, 18.6667f, 20.0518f)
                curveTo(17.4988f, 19.9587f, 16.3634f, 19.6223f, 15.3333f, 19.0641f)
                curveTo(14.3033f, 19.6223f, 13.1679f, 19.9587f, 12.0f, 20.0518f)
                curveTo(10.8321f, 19.9587f, 9.6967f, 19.6223f, 8.6667f, 19.0641f)
                close()
            }
        }
            .build()
        // This returns the instance just stored, so this first read and every later read share one
        // object.
        return _mapPoiShipwreck!!
    }

/**
 * This suppresses the property-naming inspection that the leading underscore would trigger. The
 * field is private to the file, so only the getter above reads or writes it.
 */
@Suppress("ObjectPropertyName")
private var _mapPoiShipwreck: ImageVector? = null
