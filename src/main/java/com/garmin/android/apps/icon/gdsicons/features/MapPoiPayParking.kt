/*
 * Provides a 24 by 24 vector icon as an extension property on FeaturesGroup. The first getter call
 * builds it with the Compose ImageVector.Builder and stores it in a file-private field, and later
 * calls return that stored instance. The icon is drawn from two separate filled paths: an outline
 * with a hole on the upper left, and a curved shape on the lower right. Because they are separate
 * path elements, the fill rule is applied to each path on its own, so their windings never
 * combine.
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

public val FeaturesGroup.MapPoiPayParking: ImageVector
    get() {
        if (_MapPoiPayParking != null) {
            // This returns the cached instance after the first build. The assertion only narrows
            // the nullable field type, which Kotlin cannot smart-cast for a mutable top-level var.
            return _MapPoiPayParking!!
        }
        // No autoMirror argument is given, so the default leaves the icon unflipped in
        // right-to-left layouts. The viewport and dp size are both 24, giving one unit per dp at
        // default size.
        _MapPoiPayParking = Builder(name = "MapPoiPayParking", defaultWidth = 24.0.dp, defaultHeight
                = 24.0.dp, viewportWidth = 24.0f, viewportHeight = 24.0f).apply {
            // Black fill with no stroke, so the stroke settings here and in the second path have
            // no visible effect.
            path(fill = SolidColor(Color(0xFF000000)), stroke = null, strokeLineWidth = 0.0f,
                    strokeLineCap = Butt, strokeLineJoin = Miter, strokeLineMiter = 4.0f,
                    pathFillType = NonZero) {
                // Outer outline: it runs from (9.71, 2) left to x 2.88, then down a stem 6.76 -
                // 2.88 = 3.88 units wide to y 20.82, and back up to y 14.59. It then curves out to
                // a rightmost point near x 15.6 and returns to the start.
                moveTo(9.7058f, 2.0f)
                horizontalLineTo(2.8823f)
                verticalLineTo(20.8235f)
                horizontalLineTo(6.7647f)
                verticalLineTo(14.5882f)
                horizontalLineTo(9.7058f)
                curveTo(11.3078f, 14.5269f, 12.8216f, 13.8392f, 13.9217f, 12.6731f)
                curveTo(15.0218f, 11.507f, 15.6202f, 9.9557f, 15.5882f, 8.3529f)
                curveTo(15.6197f, 7.5494f, 15.4925f, 6.7476f, 15.2138f, 5.9932f)
                curveTo(14.9351f, 5.2389f, 14.5105f, 4.547f, 13.9641f, 3.9569f)
                curveTo(13.4178f, 3.3669f, 12.7605f, 2.8903f, 12.0298f, 2.5545f)
                curveTo(11.2991f, 2.2188f, 10.5094f, 2.0303f, 9.7058f, 2.0f)
                close()
                // This inner subpath is wound against the outer one. The outer traces top, left
                // side, then bottom; this one traces left side, top, right curve, then bottom,
                // which is the reverse sense. NonZero sums +1 and -1 to zero here, so the region
                // from x 6.76 to about 11.94 and y 6.24 to 10.35 stays empty.
                moveTo(6.7647f, 10.3529f)
                verticalLineTo(6.2353f)
                horizontalLineTo(9.9411f)
                curveTo(10.4716f, 6.2353f, 10.9803f, 6.446f, 11.3554f, 6.8211f)
                curveTo(11.7304f, 7.1961f, 11.9411f, 7.7049f, 11.9411f, 8.2353f)
                curveTo(11.9571f, 8.498f, 11.9209f, 8.7613f, 11.8349f, 9.0101f)
                curveTo(11.7488f, 9.2589f, 11.6145f, 9.4882f, 11.4396f, 9.6849f)
                curveTo(11.2647f, 9.8817f, 11.0528f, 10.0419f, 10.8158f, 10.1566f)
                curveTo(10.5788f, 10.2712f, 10.3216f, 10.3379f, 10.0588f, 10.3529f)
                horizontalLineTo(6.7647f)
                close()
            }
            // The second path sits in the lower right, between x 15.24 and 21.12 and between y
            // 10.24 and 22. It has a single subpath, so no inner subpath cuts into it.
            path(fill = SolidColor(Color(0xFF000000)), stroke = null, strokeLineWidth = 0.0f,
                    strokeLineCap = Butt, strokeLineJoin = Miter, strokeLineMiter = 4.0f,
                    pathFillType = NonZero) {
                moveTo(19.3952f, 18.3011f)
                curveTo(19.3952f, 17.963f, 19.3038f, 17.6949f, 19.1211f, 17.497f)
                curveTo(18.9423f, 17.2949f, 18.6363f, 17.1094f, 18.2033f, 16.9403f)
                curveTo(17.7702f, 16.7712f, 17.3967f, 16.6042f, 17.0828f, 16.4393f)
                curveTo(16.7689f, 16.2702f, 16.4988f, 16.0785f, 16.2723f, 15.864f)
                curveTo(16.0498f, 15.6455f, 15.875f, 15.3898f, 15.7478f, 15.0971f)
                curveTo(15.6246f, 14.8043f, 15.5631f, 14.4558f, 15.5631f, 14.0517f)
                curveTo(15.5631f, 13.3548f, 15.7776f, 12.7837f, 16.2067f, 12.3383f)
                curveTo(16.6358f, 11.893f, 17.206f, 11.6332f, 17.9172f, 11.559f)
                // A short stem rises from y 11.56 to 10.24. It is about 0.95 units wide, from x
                // 17.92 to 18.87, before the outline continues down the right side.
                verticalLineTo(10.2353f)
                horizontalLineTo(18.8708f)
                verticalLineTo(11.5775f)
                curveTo(19.574f, 11.6806f, 20.1243f, 11.9858f, 20.5216f, 12.493f)
                curveTo(20.919f, 12.9961f, 21.1176f, 13.6497f, 21.1176f, 14.4538f)
                horizontalLineTo(19.3952f)
                curveTo(19.3952f, 13.9589f, 19.2959f, 13.5899f, 19.0972f, 13.3466f)
                curveTo(18.9026f, 13.0992f, 18.6403f, 12.9754f, 18.3105f, 12.9754f)
                curveTo(17.9847f, 12.9754f, 17.7324f, 13.0723f, 17.5536f, 13.2662f)
                curveTo(17.3748f, 13.4558f, 17.2855f, 13.7198f, 17.2855f, 14.0579f)
                curveTo(17.2855f, 14.3713f, 17.3729f, 14.6228f, 17.5477f, 14.8125f)
                curveTo(17.7225f, 15.0022f, 18.0463f, 15.196f, 18.5191f, 15.394f)
                curveTo(18.9959f, 15.5919f, 19.3873f, 15.7795f, 19.6932f, 15.9568f)
                curveTo(19.9992f, 16.13f, 20.2574f, 16.328f, 20.468f, 16.5506f)
                curveTo(20.6786f, 16.7692f, 20.8395f, 17.0207f, 20.9507f, 17.3053f)
                curveTo(21.062f, 17.5857f, 21.1176f, 17.9135f, 21.1176f, 18.2887f)
                curveTo(21.1176f, 18.9898f, 20.907f, 19.5588f, 20.4859f, 19.9959f)
                curveTo(20.0647f, 20.433f, 19.4846f, 20.6907f, 18.7456f, 20.7691f)
                // The matching stem at the bottom reaches down to y 22 between x 17.80 and 18.75,
                // then goes back up to y 20.78.
                verticalLineTo(22.0f)
                horizontalLineTo(17.798f)
                verticalLineTo(20.7753f)
                curveTo(16.9835f, 20.6846f, 16.3517f, 20.3856f, 15.9028f, 19.8784f)
                curveTo(15.4578f, 19.3671f, 15.2353f, 18.6887f, 15.2353f, 17.8434f)
                horizontalLineTo(16.9577f)
                curveTo(16.9577f, 18.3341f, 17.0689f, 18.7114f, 17.2914f, 18.9753f)
                curveTo(17.5179f, 19.2351f, 17.8417f, 19.365f, 18.2629f, 19.365f)
                curveTo(18.6125f, 19.365f, 18.8886f, 19.2702f, 19.0913f, 19.0805f)
                curveTo(19.2939f, 18.8867f, 19.3952f, 18.6269f, 19.3952f, 18.3011f)
                close()
            }
        }
        .build()
        return _MapPoiPayParking!!
    }

/**
 * Holds the built icon once the getter has run. Only the getter writes it, always with a built
 * ImageVector, so the same instance is reused on every later read.
 */
private var _MapPoiPayParking: ImageVector? = null
