/*
 * Supplies a 24 by 24 dp vector icon as a FeaturesGroup extension property, built lazily once and
 * cached in a private lateinit field. The first read builds two black paths with Compose's
 * ImageVector.Builder and stores the result, and later reads return the stored vector. The first
 * path is a rounded square frame. The second is a right-angled shape inside it. autoMirror is
 * false, so the drawing is not flipped in right-to-left layouts.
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
 * Holds the built vector after the first read; unset until then, and the getter guards it with
 * isInitialized.
 */
private lateinit var mapPoiEuropeanParking: ImageVector

public val FeaturesGroup.MapPoiEuropeanParking: ImageVector
    get() {
        // Short-circuits every call after the first, so the path building below runs once per
        // field lifetime.
        if (::mapPoiEuropeanParking.isInitialized) {
            return mapPoiEuropeanParking
        }

        mapPoiEuropeanParking = Builder(
            name = "MapPoiEuropeanParking",
            defaultWidth = 24.dp,
            defaultHeight = 24.dp,
            viewportWidth = 24f,
            viewportHeight = 24f,
            autoMirror = false,
        ).apply {
            // First path holds two subpaths wound in opposite directions. The inner rounded square
            // runs clockwise on screen and the outer runs counterclockwise. Under NonZero, a point
            // inside both gets winding +1 and -1, which sums to 0, so the inside is left empty and
            // only the band about 1.25 units wide between x 2 and 3.25 (and the matching sides) is
            // filled.
            path(
                fill = SolidColor(Color(0xFF000000)),
                stroke = null,
                strokeLineWidth = 0.0f,
                strokeLineCap = Butt,
                strokeLineJoin = Miter,
                strokeLineMiter = 4.0f,
                pathFillType = NonZero,
            ) {
                moveTo(4.1281f, 3.2534f)
                horizontalLineTo(19.8719f)
                // The inner top-right corner starts with a straight diagonal before a short curve,
                // while the other three inner corners are chains of curves.
                lineTo(20.4967f, 3.5033f)
                curveTo(20.6413f, 3.6315f, 20.7308f, 3.8105f, 20.7466f, 4.0031f)
                verticalLineTo(19.9969f)
                curveTo(20.7481f, 20.1068f, 20.7255f, 20.2157f, 20.6802f, 20.3159f)
                curveTo(20.635f, 20.416f, 20.5683f, 20.5051f, 20.4848f, 20.5766f)
                curveTo(20.4014f, 20.6481f, 20.3032f, 20.7004f, 20.1973f, 20.7298f)
                curveTo(20.0914f, 20.7592f, 19.9803f, 20.7649f, 19.8719f, 20.7466f)
                horizontalLineTo(4.1281f)
                curveTo(4.0197f, 20.7649f, 3.9086f, 20.7592f, 3.8027f, 20.7298f)
                curveTo(3.6968f, 20.7004f, 3.5986f, 20.6481f, 3.5152f, 20.5766f)
                curveTo(3.4317f, 20.5051f, 3.365f, 20.416f, 3.3198f, 20.3159f)
                curveTo(3.2745f, 20.2157f, 3.2519f, 20.1068f, 3.2534f, 19.9969f)
                verticalLineTo(4.0031f)
                curveTo(3.2837f, 3.7934f, 3.389f, 3.6018f, 3.5499f, 3.4639f)
                curveTo(3.7108f, 3.3261f, 3.9162f, 3.2513f, 4.1281f, 3.2534f)
                close()
                // Outer subpath: a rounded square from 2.0 to 22.0 on both axes, with each corner
                // built from four curve segments.
                moveTo(4.1281f, 2.0039f)
                curveTo(3.8552f, 1.9868f, 3.5817f, 2.0259f, 3.3246f, 2.1187f)
                curveTo(3.0674f, 2.2115f, 2.832f, 2.356f, 2.6329f, 2.5434f)
                curveTo(2.4338f, 2.7308f, 2.2753f, 2.957f, 2.1671f, 3.2081f)
                curveTo(2.0589f, 3.4591f, 2.0034f, 3.7297f, 2.0039f, 4.0031f)
                verticalLineTo(19.9969f)
                curveTo(2.0034f, 20.2703f, 2.0589f, 20.5409f, 2.1671f, 20.7919f)
                curveTo(2.2753f, 21.043f, 2.4338f, 21.2692f, 2.6329f, 21.4566f)
                curveTo(2.832f, 21.644f, 3.0674f, 21.7885f, 3.3246f, 21.8813f)
                curveTo(3.5817f, 21.9741f, 3.8552f, 22.0132f, 4.1281f, 21.9961f)
                horizontalLineTo(19.8719f)
                curveTo(20.1448f, 22.0132f, 20.4182f, 21.9741f, 20.6754f, 21.8813f)
                curveTo(20.9326f, 21.7885f, 21.168f, 21.644f, 21.3671f, 21.4566f)
                curveTo(21.5662f, 21.2692f, 21.7247f, 21.043f, 21.8329f, 20.7919f)
                curveTo(21.9411f, 20.5409f, 21.9966f, 20.2703f, 21.9961f, 19.9969f)
                verticalLineTo(4.0031f)
                curveTo(21.9966f, 3.7297f, 21.9411f, 3.4591f, 21.8329f, 3.2081f)
                curveTo(21.7247f, 2.957f, 21.5662f, 2.7308f, 21.3671f, 2.5434f)
                curveTo(21.168f, 2.356f, 20.9326f, 2.2115f, 20.6754f, 2.1187f)
                curveTo(20.4182f, 2.0259f, 20.1448f, 1.9868f, 19.8719f, 2.0039f)
                horizontalLineTo(4.1281f)
                close()
            }
            path(
                fill = SolidColor(Color(0xFF000000)),
                stroke = null,
                strokeLineWidth = 0.0f,
                strokeLineCap = Butt,
                strokeLineJoin = Miter,
                strokeLineMiter = 4.0f,
                pathFillType = NonZero,
            ) {
                // Second path is only horizontal and vertical segments. It forms a stem along x
                // 8.13 to 10.88, spanning y 5.88 to 18.37. Three arms reach right: to x 15.62 at
                // the top (y 5.88 to 8.25), to x 15.37 in the middle (y 10.88 to 13.12) and to x
                // 15.87 at the bottom (y 16.12 to 18.37).
                moveTo(10.8754f, 16.1234f)
                verticalLineTo(13.1246f)
                horizontalLineTo(15.3737f)
                verticalLineTo(10.8754f)
                horizontalLineTo(10.8754f)
                verticalLineTo(8.2515f)
                horizontalLineTo(15.6236f)
                verticalLineTo(5.8774f)
                horizontalLineTo(8.1265f)
                verticalLineTo(18.3725f)
                horizontalLineTo(15.8735f)
                verticalLineTo(16.1234f)
                horizontalLineTo(10.8754f)
                close()
            }
        }.build()

        // Later reads return this same cached object rather than building a new one.
        return mapPoiEuropeanParking
    }
