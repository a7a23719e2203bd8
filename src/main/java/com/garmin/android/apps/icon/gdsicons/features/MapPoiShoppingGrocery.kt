/*
 * Provides an icon named MapPoiShoppingGrocery as a Compose ImageVector extension property on
 * FeaturesGroup, built on first read and cached in a private file-level field. If the field is
 * set, the getter returns it. Otherwise it builds a 24 dp vector with a 24 by 24 viewport and
 * right-to-left mirroring, stores it and returns it. The drawing is one black-filled path made of
 * three closed subpaths.
 */
package com.garmin.android.apps.icon.gdsicons.features

import androidx.compose.ui.graphics.PathFillType.Companion.NonZero
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.StrokeCap.Companion.Butt
import androidx.compose.ui.graphics.StrokeJoin.Companion.Miter
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.ImageVector.Builder
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.dp
import com.garmin.android.apps.icon.gdsicons.FeaturesGroup

val FeaturesGroup.mapPoiShoppingGrocery: ImageVector
    get() {
        // An existing value is returned as is, so the path data below runs at most once per cached
        // instance.
        if (_mapPoiShoppingGrocery != null) {
            // The `!!` is needed because a mutable top-level var cannot be smart-cast after the
            // null check.
            return _mapPoiShoppingGrocery!!
        }
        // One viewport unit maps to one dp at the default size, and autoMirror flips the icon in
        // right-to-left layouts.
        _mapPoiShoppingGrocery = Builder(name = "MapPoiShoppingGrocery", defaultWidth = 24.0.dp,
                defaultHeight = 24.0.dp, viewportWidth = 24.0f, viewportHeight = 24.0f,
                autoMirror = true).apply {
            // The three subpaths do not overlap: the outline covers y = 2 to 17.07 and the circles
            // cover y = 18 to 22. With NonZero fill, each one is therefore filled solid whatever
            // its winding direction.
            path(fill = SolidColor(Color(0xFF000000)), stroke = null, strokeLineWidth = 0.0f,
                    strokeLineCap = Butt, strokeLineJoin = Miter, strokeLineMiter = 4.0f,
                    pathFillType = NonZero) {
                // The first circle starts at its top (8, 18) and goes round with ten cubic curves
                // through about (10, 20). Its centre is (8, 20) and its radius is 2.
                moveTo(7.9996f, 17.9996f)
                curveTo(7.6041f, 17.9996f, 7.2174f, 18.1169f, 6.8885f, 18.3366f)
                curveTo(6.5596f, 18.5564f, 6.3033f, 18.8687f, 6.152f, 19.2341f)
                curveTo(6.0006f, 19.5996f, 5.961f, 20.0017f, 6.0381f, 20.3896f)
                curveTo(6.1153f, 20.7775f, 6.3058f, 21.1339f, 6.5855f, 21.4136f)
                curveTo(6.8652f, 21.6933f, 7.2215f, 21.8837f, 7.6094f, 21.9609f)
                curveTo(7.9974f, 22.0381f, 8.3995f, 21.9985f, 8.7649f, 21.8471f)
                curveTo(9.1303f, 21.6957f, 9.4427f, 21.4394f, 9.6624f, 21.1105f)
                curveTo(9.8822f, 20.7816f, 9.9995f, 20.395f, 9.9995f, 19.9995f)
                curveTo(9.9995f, 19.4691f, 9.7888f, 18.9604f, 9.4137f, 18.5853f)
                curveTo(9.0387f, 18.2103f, 8.53f, 17.9996f, 7.9996f, 17.9996f)
                verticalLineTo(17.9996f)
                close()
                // The outline starts at (2, 2), drops to y = 4, steps right to x = 4 and then runs
                // diagonally down to (7.6, 11.6).
                moveTo(2.0f, 2.0007f)
                verticalLineTo(4.0005f)
                horizontalLineTo(3.9999f)
                lineTo(7.5996f, 11.6f)
                lineTo(6.2664f, 13.9999f)
                curveTo(6.0832f, 14.3071f, 5.9845f, 14.6572f, 5.9804f, 15.0149f)
                curveTo(5.9762f, 15.3725f, 6.0667f, 15.7249f, 6.2427f, 16.0363f)
                curveTo(6.4187f, 16.3477f, 6.6739f, 16.607f, 6.9825f, 16.7879f)
                curveTo(7.291f, 16.9688f, 7.6419f, 17.0648f, 7.9996f, 17.0663f)
                // The bottom bar runs right to x = 20 at y ≈ 17.07 and rises to 15.07, so it is 2
                // units tall before the edge returns left to x = 8.4.
                horizontalLineTo(19.9988f)
                verticalLineTo(15.0665f)
                horizontalLineTo(8.3996f)
                curveTo(8.3288f, 15.0665f, 8.261f, 15.0384f, 8.211f, 14.9884f)
                curveTo(8.161f, 14.9383f, 8.1329f, 14.8705f, 8.1329f, 14.7998f)
                verticalLineTo(14.7998f)
                lineTo(9.0662f, 13.1999f)
                horizontalLineTo(16.5323f)
                curveTo(16.8903f, 13.1935f, 17.2399f, 13.0912f, 17.5448f, 12.9036f)
                curveTo(17.8496f, 12.716f, 18.0986f, 12.45f, 18.2656f, 12.1333f)
                // The straight run from (18.27, 12.13) to (21.87, 5.60) forms the slanted right
                // side. A rounded corner then leads to (20.93, 4), where the top edge goes left to
                // x = 6.13.
                lineTo(21.8653f, 5.6004f)
                curveTo(21.9623f, 5.4401f, 22.0087f, 5.2543f, 21.9986f, 5.0671f)
                curveTo(21.9986f, 4.7842f, 21.8863f, 4.513f, 21.6862f, 4.3129f)
                curveTo(21.4862f, 4.1129f, 21.2149f, 4.0005f, 20.932f, 4.0005f)
                horizontalLineTo(6.133f)
                lineTo(5.1998f, 2.0007f)
                horizontalLineTo(2.0f)
                close()
                // The second circle repeats the first shifted right by about 10 units (17.9989 −
                // 7.9996), with its centre near (18, 20) and radius 2.
                moveTo(17.9989f, 17.9996f)
                curveTo(17.6034f, 17.9996f, 17.2167f, 18.1169f, 16.8878f, 18.3366f)
                curveTo(16.559f, 18.5564f, 16.3026f, 18.8687f, 16.1513f, 19.2341f)
                curveTo(15.9999f, 19.5996f, 15.9603f, 20.0017f, 16.0375f, 20.3896f)
                curveTo(16.1146f, 20.7775f, 16.3051f, 21.1339f, 16.5848f, 21.4136f)
                curveTo(16.8645f, 21.6933f, 17.2208f, 21.8837f, 17.6088f, 21.9609f)
                curveTo(17.9967f, 22.0381f, 18.3988f, 21.9985f, 18.7642f, 21.8471f)
                curveTo(19.1297f, 21.6957f, 19.442f, 21.4394f, 19.6617f, 21.1105f)
                curveTo(19.8815f, 20.7816f, 19.9988f, 20.395f, 19.9988f, 19.9995f)
                curveTo(19.9988f, 19.4691f, 19.7881f, 18.9604f, 19.413f, 18.5853f)
                curveTo(19.038f, 18.2103f, 18.5293f, 17.9996f, 17.9989f, 17.9996f)
                close()
            }
        }
            .build()
        // The stored instance is returned, so every read after this one gets the same object.
        return _mapPoiShoppingGrocery!!
    }

/**
 * The leading underscore would trip the property-naming inspection, hence the suppression. The
 * field is private, so only the getter above touches it.
 */
@Suppress("ObjectPropertyName")
private var _mapPoiShoppingGrocery: ImageVector? = null
