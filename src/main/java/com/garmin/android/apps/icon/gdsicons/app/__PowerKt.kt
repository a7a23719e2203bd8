/*
 * Builds the four power-group icons (BatteryOff, BatteryUnknown, BatteryUnknownSolid and Power) as
 * 24 by 24 dp Compose ImageVectors and returns them as one list. Caching happens at two levels.
 * Each icon is first read from its own nullable variable in the power package and is built and
 * stored back only when that variable is null. The finished list is then kept in powerIconsCache,
 * so later calls return it without reading the per-icon variables. Every icon is a single even-odd
 * path, so a subpath nested inside another cuts a hole, and one nested twice fills again.
 */
@file:JvmName("__PowerKt")

package com.garmin.android.apps.icon.gdsicons.app

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathFillType
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.StrokeJoin
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.dp

/**
 * Returns the power icons, building and caching each one on first use.
 */
fun PowerGroup.getPowerIcons(): List<ImageVector> {
    // A non-null cache is returned unchanged. The run block executes only on the first call, or
    // after powerIconsCache has been set back to null, which its public var allows.
    return powerIconsCache ?: run {
        // The elvis operator reuses an already built BatteryOff. Otherwise the builder result is
        // written back through also, so a later rebuild of the list returns this same instance
        // instead of drawing it again. Unlike the three icons below, this builder is given no
        // autoMirror argument, so the builder's default applies.
        val batteryOff = com.garmin.android.apps.icon.gdsicons.app.power.batteryOff ?: ImageVector.Builder(
            name = "BatteryOff",
            defaultWidth = 24.0.dp,
            defaultHeight = 24.0.dp,
            viewportWidth = 24.0f,
            viewportHeight = 24.0f,
        ).apply {
            // The fill is 0xFFF4F4F4, while the other three icons use 0xFF000000. Because stroke
            // is null, the stroke width, cap, join and miter values have no visible effect.
            path(
                fill = SolidColor(Color(0xFFF4F4F4)),
                fillAlpha = 1.0f,
                stroke = null,
                strokeAlpha = 1.0f,
                strokeLineWidth = 0.0f,
                strokeLineCap = StrokeCap.Butt,
                strokeLineJoin = StrokeJoin.Miter,
                strokeLineMiter = 4.0f,
                pathFillType = PathFillType.EvenOdd,
            ) {
                // This subpath traces the diagonal slash from (21.25, 3.2) down to (2, 19.9). It
                // also takes in the right and lower part of the body, from x 19.3 across to the
                // 6.45 bottom corner.
                moveTo(21.25f, 3.20f)
                lineTo(22.00f, 4.15f)
                lineTo(19.30f, 6.55f)
                curveTo(19.40f, 6.70f, 19.50f, 6.90f, 19.50f, 7.15f)
                verticalLineTo(16.65f)
                curveTo(19.50f, 17.20f, 19.05f, 17.65f, 18.50f, 17.65f)
                horizontalLineTo(6.45f)
                lineTo(2.80f, 20.80f)
                lineTo(2.00f, 19.90f)
                lineTo(21.25f, 3.20f)
                close()
                // This is the upper-left piece of the body. Its diagonal edge runs parallel to the
                // slash: at x 2.8 the slash is at y of about 19.2 and this edge at 17.65. That
                // leaves an unfilled band between the two pieces instead of an overlap.
                moveTo(2.80f, 17.65f)
                lineTo(16.05f, 6.15f)
                horizontalLineTo(3.00f)
                curveTo(2.45f, 6.15f, 2.00f, 6.60f, 2.00f, 7.15f)
                verticalLineTo(16.65f)
                curveTo(2.00f, 17.15f, 2.35f, 17.55f, 2.80f, 17.65f)
                close()
                // The terminal spans x 20.5 to 22 and y 9.15 to 14.65. It touches no other
                // subpath, so it fills normally.
                moveTo(22.00f, 14.65f)
                verticalLineTo(9.15f)
                horizontalLineTo(20.50f)
                verticalLineTo(14.65f)
                horizontalLineTo(22.00f)
                close()
            }
        }.build().also { com.garmin.android.apps.icon.gdsicons.app.power.batteryOff = it }

        // With autoMirror set to true, the builder marks the vector to be flipped horizontally in
        // right-to-left layouts.
        val batteryUnknown = com.garmin.android.apps.icon.gdsicons.app.power.batteryUnknown ?: ImageVector.Builder(
            name = "BatteryUnknown",
            defaultWidth = 24.0.dp,
            defaultHeight = 24.0.dp,
            viewportWidth = 24.0f,
            viewportHeight = 24.0f,
            autoMirror = true
        ).apply {
            path(
                fill = SolidColor(Color(0xFF000000)),
                fillAlpha = 1.0f,
                stroke = null,
                strokeAlpha = 1.0f,
                strokeLineWidth = 0.0f,
                strokeLineCap = StrokeCap.Butt,
                strokeLineJoin = StrokeJoin.Miter,
                strokeLineMiter = 4.0f,
                pathFillType = PathFillType.EvenOdd
            ) {
                // === Outer battery casing (outer border rounded rect) ===
                moveTo(18.5f, 6f)
                // The casing spans x 2 to 19.5 and y 6 to 17.5. Each corner is rounded by two
                // short cubic curves.
                horizontalLineTo(3f)
                curveTo(2.73f, 6f, 2.48f, 6.11f, 2.29f, 6.29f)
                curveTo(2.10f, 6.48f, 2.00f, 6.73f, 2.00f, 7f)
                verticalLineTo(16.5f)
                curveTo(2.00f, 16.77f, 2.11f, 17.02f, 2.29f, 17.21f)
                curveTo(2.47f, 17.40f, 2.73f, 17.50f, 3.00f, 17.50f)
                horizontalLineTo(18.5f)
                curveTo(18.77f, 17.50f, 19.02f, 17.39f, 19.21f, 17.21f)
                curveTo(19.40f, 17.03f, 19.50f, 16.77f, 19.50f, 16.5f)
                verticalLineTo(7f)
                curveTo(19.50f, 6.73f, 19.39f, 6.48f, 19.21f, 6.29f)
                curveTo(19.02f, 6.10f, 18.77f, 6f, 18.5f, 6f)
                close() // Closes outer casing

                // === Inner cutout rectangle (knockout fill) ===
                moveTo(18f, 15.5f)
                // The cutout spans x 3.5 to 18 and y 7.5 to 16. Against the casing this leaves a
                // wall 1.5 units thick on every side, for example 3.5 minus 2 on the left and 17.5
                // minus 16 at the bottom.
                curveTo(18f, 15.63f, 17.95f, 15.76f, 17.85f, 15.85f)
                curveTo(17.76f, 15.94f, 17.63f, 16f, 17.5f, 16f)
                horizontalLineTo(4f)
                curveTo(3.87f, 16f, 3.74f, 15.95f, 3.65f, 15.85f)
                curveTo(3.56f, 15.76f, 3.5f, 15.63f, 3.5f, 15.5f)
                verticalLineTo(8f)
                curveTo(3.5f, 7.87f, 3.55f, 7.74f, 3.65f, 7.65f)
                curveTo(3.74f, 7.56f, 3.87f, 7.5f, 4f, 7.5f)
                horizontalLineTo(17.5f)
                curveTo(17.63f, 7.50f, 17.76f, 7.55f, 17.85f, 7.65f)
                curveTo(17.94f, 7.74f, 18f, 7.87f, 18f, 8f)
                verticalLineTo(15.5f)
                close()
                // The terminal starts at x 20.5, past the casing's right edge at 19.5. Since it is
                // crossed only once, it is filled.
                moveTo(20.5f, 14.5f)
                horizontalLineTo(22f)
                verticalLineTo(9f)
                horizontalLineTo(20.5f)
                verticalLineTo(14.5f)
                close()
                // This is the question-mark dot, x 10.03 to 11.16 and y 13.61 to 14.74. A point
                // inside it lies within the casing, the cutout and the dot, which is three
                // crossings, so even-odd fills it.
                moveTo(11.16f, 14.74f)
                horizontalLineTo(10.03f)
                verticalLineTo(13.61f)
                horizontalLineTo(11.16f)
                verticalLineTo(14.74f)
                close()
                // The hook of the question mark also lies inside the cutout. By the same
                // three-crossing count, it is drawn filled.
                moveTo(11.44f, 11.91f)
                curveTo(11.36f, 11.94f, 11.29f, 11.99f, 11.24f, 12.06f)
                curveTo(11.19f, 12.13f, 11.16f, 12.22f, 11.16f, 12.30f)
                verticalLineTo(12.75f)
                horizontalLineTo(10.03f)
                verticalLineTo(12.18f)
                curveTo(10.01f, 11.99f, 10.05f, 11.81f, 10.16f, 11.65f)
                curveTo(10.26f, 11.49f, 10.42f, 11.38f, 10.60f, 11.33f)
                curveTo(10.78f, 11.28f, 10.93f, 11.16f, 11.04f, 11.01f)
                curveTo(11.14f, 10.85f, 11.19f, 10.67f, 11.17f, 10.48f)
                curveTo(11.17f, 10.20f, 11.17f, 9.91f, 10.60f, 9.91f)
                curveTo(10.03f, 9.91f, 10.03f, 9.91f, 10.03f, 10.48f)
                horizontalLineTo(8.9f)
                curveTo(8.88f, 10.25f, 8.92f, 10.02f, 8.99f, 9.81f)
                curveTo(9.07f, 9.6f, 9.19f, 9.4f, 9.35f, 9.24f)
                curveTo(9.51f, 9.08f, 9.7f, 8.95f, 9.92f, 8.88f)
                curveTo(10.13f, 8.800f, 10.36f, 8.770f, 10.59f, 8.79f)
                curveTo(10.81f, 8.79f, 11.04f, 8.82f, 11.25f, 8.90f)
                curveTo(11.46f, 8.98f, 11.65f, 9.11f, 11.81f, 9.27f)
                curveTo(11.97f, 9.43f, 12.09f, 9.62f, 12.18f, 9.83f)
                curveTo(12.26f, 10.04f, 12.30f, 10.26f, 12.29f, 10.49f)
                curveTo(12.31f, 10.780f, 12.25f, 11.08f, 12.09f, 11.33f)
                curveTo(11.94f, 11.58f, 11.71f, 11.78f, 11.44f, 11.90f)
                verticalLineTo(11.91f)
                close()
            }
        }.build().also { com.garmin.android.apps.icon.gdsicons.app.power.batteryUnknown = it }

        // This variant has no inner cutout, so the body itself is filled and the question mark
        // shows as a hole.
        val batteryUnknownSolid = com.garmin.android.apps.icon.gdsicons.app.power.batteryUnknownSolid ?: ImageVector.Builder(
            name = "BatteryUnknownSolid",
            defaultWidth = 24.0.dp,
            defaultHeight = 24.0.dp,
            viewportWidth = 24.0f,
            viewportHeight = 24.0f,
            autoMirror = true
        ).apply {
            path(
                fill = SolidColor(Color(0xFF000000)),
                fillAlpha = 1.0f,
                stroke = null,
                strokeAlpha = 1.0f,
                strokeLineWidth = 0.0f,
                strokeLineCap = StrokeCap.Butt,
                strokeLineJoin = StrokeJoin.Miter,
                strokeLineMiter = 4.0f,
                pathFillType = PathFillType.EvenOdd
            ) {
                // The terminal is drawn first here. Subpath order does not change the even-odd
                // result.
                moveTo(22.00f, 9.00f)
                verticalLineTo(14.50f)
                horizontalLineTo(20.50f)
                verticalLineTo(9.00f)
                horizontalLineTo(22.00f)
                close()
                // This solid body has the same 2 to 19.5 by 6 to 17.5 extent as the outlined
                // casing, with single-curve corners of radius 0.5.
                moveTo(19.50f, 7.00f)
                verticalLineTo(16.50f)
                curveTo(19.50f, 17.05f, 19.05f, 17.50f, 18.50f, 17.50f)
                horizontalLineTo(3.00f)
                curveTo(2.45f, 17.50f, 2.00f, 17.05f, 2.00f, 16.50f)
                verticalLineTo(7.00f)
                curveTo(2.00f, 6.45f, 2.45f, 6.00f, 3.00f, 6.00f)
                horizontalLineTo(18.50f)
                curveTo(19.05f, 6.00f, 19.50f, 6.45f, 19.50f, 7.00f)
                close()
                // The dot, x 10.14 to 11.72 and y 14.32 to 15.9, lies only inside the body. That
                // is two crossings, so it stays unfilled.
                moveTo(11.72f, 14.32f)
                horizontalLineTo(10.14f)
                verticalLineTo(15.90f)
                horizontalLineTo(11.72f)
                verticalLineTo(14.32f)
                close()
                // The hook is likewise nested once inside the body and is cut out of the fill.
                moveTo(13.30f, 9.98f)
                curveTo(13.31f, 9.67f, 13.26f, 9.35f, 13.14f, 9.06f)
                curveTo(13.02f, 8.77f, 12.85f, 8.50f, 12.63f, 8.28f)
                curveTo(12.41f, 8.06f, 12.14f, 7.88f, 11.85f, 7.77f)
                curveTo(11.56f, 7.65f, 11.25f, 7.60f, 10.93f, 7.61f)
                curveTo(10.61f, 7.59f, 10.29f, 7.63f, 10.00f, 7.74f)
                curveTo(9.70f, 7.85f, 9.43f, 8.02f, 9.21f, 8.25f)
                curveTo(8.99f, 8.47f, 8.81f, 8.75f, 8.70f, 9.04f)
                curveTo(8.59f, 9.34f, 8.54f, 9.66f, 8.57f, 9.97f)
                horizontalLineTo(10.15f)
                curveTo(10.15f, 9.4433f, 10.4133f, 9.18f, 10.94f, 9.18f)
                curveTo(11.73f, 9.18f, 11.73f, 9.57f, 11.73f, 9.97f)
                curveTo(11.76f, 10.23f, 11.7f, 10.49f, 11.55f, 10.71f)
                curveTo(11.41f, 10.93f, 11.19f, 11.09f, 10.94f, 11.16f)
                curveTo(10.69f, 11.23f, 10.47f, 11.39f, 10.33f, 11.61f)
                curveTo(10.19f, 11.83f, 10.12f, 12.09f, 10.15f, 12.35f)
                verticalLineTo(13.14f)
                horizontalLineTo(11.73f)
                verticalLineTo(12.51f)
                curveTo(11.73f, 12.39f, 11.77f, 12.27f, 11.84f, 12.17f)
                curveTo(11.91f, 12.07f, 12.01f, 12.00f, 12.12f, 11.96f)
                curveTo(12.50f, 11.800f, 12.820f, 11.520f, 13.03f, 11.16f)
                curveTo(13.24f, 10.81f, 13.34f, 10.39f, 13.30f, 9.98f)
                close()
            }
        }.build().also { com.garmin.android.apps.icon.gdsicons.app.power.batteryUnknownSolid = it }

        // This icon follows the same lookup-or-build-and-store pattern as the three above, using
        // its own variable in the power package.
        val power = com.garmin.android.apps.icon.gdsicons.app.power.power ?: ImageVector.Builder(
            name = "Power",
            defaultWidth = 24.0.dp,
            defaultHeight = 24.0.dp,
            viewportWidth = 24.0f,
            viewportHeight = 24.0f,
            autoMirror = true
        ).apply {
            path(
                fill = SolidColor(Color(0xFF000000)),
                fillAlpha = 1.0f,
                stroke = null,
                strokeAlpha = 1.0f,
                strokeLineWidth = 0.0f,
                strokeLineCap = StrokeCap.Butt,
                strokeLineJoin = StrokeJoin.Miter,
                strokeLineMiter = 4.0f,
                pathFillType = PathFillType.EvenOdd,
            ) {
                // This subpath traces a ring that is open at the top. The lines at 243 and 253
                // join the outer and inner arcs at the two ends of the gap, between about x 7.6
                // and 16.4.
                moveTo(16.3641f, 5.0158f)
                lineTo(15.5156f, 6.584f)
                curveTo(16.6529f, 7.1943f, 17.6028f, 8.0998f, 18.2645f, 9.2043f)
                curveTo(18.9261f, 10.3088f, 19.2747f, 11.571f, 19.2732f, 12.8569f)
                verticalLineTo(12.8569f)
                curveTo(19.2574f, 14.7717f, 18.4861f, 16.6035f, 17.1256f, 17.9575f)
                curveTo(15.7651f, 19.3115f, 13.9244f, 20.0791f, 12.0005f, 20.0949f)
                curveTo(10.0814f, 20.0638f, 8.2496f, 19.2913f, 6.8924f, 17.9406f)
                curveTo(5.5352f, 16.5899f, 4.759f, 14.7669f, 4.7277f, 12.8569f)
                curveTo(4.7203f, 11.5771f, 5.0598f, 10.319f, 5.7104f, 9.2151f)
                curveTo(6.3611f, 8.1111f, 7.2987f, 7.2022f, 8.4247f, 6.584f)
                lineTo(7.5762f, 5.0158f)
                curveTo(6.1624f, 5.7851f, 4.9829f, 6.9193f, 4.1617f, 8.2991f)
                curveTo(3.3406f, 9.6788f, 2.908f, 11.2533f, 2.9096f, 12.8569f)
                curveTo(2.8926f, 14.4578f, 3.3027f, 16.0345f, 4.0981f, 17.4261f)
                curveTo(4.8935f, 18.8177f, 6.0458f, 19.9743f, 7.4371f, 20.7779f)
                curveTo(8.8285f, 21.5814f, 10.4092f, 22.0031f, 12.0179f, 22.0f)
                curveTo(13.6266f, 21.9968f, 15.2056f, 21.5689f, 16.5938f, 20.7599f)
                curveTo(17.982f, 19.9509f, 19.1296f, 18.7898f, 19.9195f, 17.3951f)
                curveTo(20.7094f, 16.0004f, 21.1133f, 14.422f, 21.0899f, 12.8212f)
                curveTo(21.0666f, 11.2204f, 20.6168f, 9.6544f, 19.7866f, 8.2831f)
                curveTo(18.9563f, 6.9118f, 17.7753f, 5.7844f, 16.3641f, 5.0158f)
                verticalLineTo(5.0158f)
                close()
                // The stem spans x 10.79 to 13.21 and y 2 to 9.24. It sits in the ring's top gap
                // and never overlaps the ring band, so even-odd leaves both shapes filled.
                moveTo(13.2126f, 2.0f)
                horizontalLineTo(10.7884f)
                verticalLineTo(9.238f)
                horizontalLineTo(13.2126f)
                verticalLineTo(2.0f)
                close()
            }
        }.build().also { com.garmin.android.apps.icon.gdsicons.app.power.power = it }

        // The list follows the build order above, so index 0 is BatteryOff and index 3 is Power.
        powerIconsCache = listOf(
            batteryOff,
            batteryUnknown,
            batteryUnknownSolid,
            power,
        )

        // The non-null assertion is needed because the compiler cannot smart-cast a top-level var.
        // The value was assigned on the line just above.
        powerIconsCache!!
    }
}

/**
 * This holds the assembled list. Setting it to null makes the next call rebuild the list, but the
 * icons come back from their per-icon variables as the same instances.
 */
var powerIconsCache: List<ImageVector>? = null
