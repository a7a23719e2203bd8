/*
 * Builds a 24×24 black vector image once and returns it as an extension property on ActivityGroup.
 * The first read assembles two paths with ImageVector.Builder and stores the result in a
 * file-private variable. Every later read returns that same instance without rebuilding. The first
 * path is a single dot near the top. The second is a larger outline plus a small triangle, drawn
 * with the even-odd rule.
 */
package com.garmin.android.apps.icon.gdsicons.activity

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathFillType
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.dp

import com.garmin.android.apps.icon.gdsicons.ActivityGroup

/**
 * Stays null until the getter first runs, then holds the built image for all later reads.
 */
private var cachedSup: ImageVector? = null
public val ActivityGroup.sup: ImageVector
    get() {
        // Copying to a local lets the null check smart-cast, which a mutable top-level var does
        // not allow.
        val cached = cachedSup
        if (cached != null) return cached
        // The viewport matches the default size, so one unit is 1dp at 24dp. autoMirror makes
        // Compose flip the image in right-to-left layouts.
        cachedSup = ImageVector.Builder(
            name = "Sup",
            defaultWidth = 24.dp,
            defaultHeight = 24.dp,
            viewportWidth = 24f,
            viewportHeight = 24f,
            autoMirror = true
        ).apply {
            path(
                fill = SolidColor(Color.Black),
            ) {
                // Four cubics trace a roughly round dot spanning about x 12.25–15.15 and y 2–5. Y
                // grows downward, so the dot sits near the top.
                moveTo(13.5f, 5.0f)
                curveTo(12.3383f, 5.0f, 11.5963f, 3.6491f, 12.2528f, 2.6667f)
                curveTo(12.5824f, 2.1733f, 13.2107f, 1.9131f, 13.7926f, 2.0288f)
                curveTo(14.3746f, 2.1446f, 14.8554f, 2.6254f, 14.9712f, 3.2074f)
                curveTo(15.1507f, 4.1099f, 14.4316f, 5.0f, 13.5f, 5.0f)
                close()
            }
            // EvenOdd matters because this path holds two contours: wherever the triangle overlaps
            // the outline, that area is left unpainted.
            path(
                fill = SolidColor(Color.Black),
                pathFillType = PathFillType.EvenOdd
            ) {
                moveTo(8.85f, 14.35f)
                lineTo(9.1501f, 11.7f)
                lineTo(10.6f, 13.35f)
                lineTo(10.2f, 15.15f)
                lineTo(8.5874f, 17.6056f)
                curveTo(9.5164f, 17.6554f, 10.4465f, 17.6857f, 11.377f, 17.6965f)
                lineTo(15.4278f, 9.3526f)
                lineTo(13.9f, 9.0f)
                lineTo(13.15f, 8.25f)
                lineTo(12.3f, 10.65f)
                lineTo(13.05f, 11.9f)
                lineTo(12.1f, 13.7f)
                lineTo(9.55f, 10.75f)
                curveTo(9.4377f, 10.6221f, 9.364f, 10.4649f, 9.3374f, 10.2967f)
                curveTo(9.3109f, 10.1286f, 9.3326f, 9.9563f, 9.4f, 9.8f)
                lineTo(11.45f, 5.0f)
                lineTo(13.55f, 6.05f)
                lineTo(14.75f, 7.9f)
                lineTo(15.8753f, 8.4308f)
                lineTo(16.4f, 7.35f)
                horizontalLineTo(17.4f)
                lineTo(16.6864f, 8.8134f)
                lineTo(17.4f, 9.15f)
                lineTo(17.15f, 9.75f)
                lineTo(16.3228f, 9.5591f)
                lineTo(14.0352f, 14.2506f)
                lineTo(14.563f, 17.6603f)
                lineTo(20.3f, 17.55f)
                lineTo(21.25f, 17.7f)
                curveTo(20.0655f, 18.501f, 18.6791f, 18.9516f, 17.25f, 19.0f)
                horizontalLineTo((11.7194f))
                lineTo(11.5f, 19.45f)
                lineTo(11.95f, 20.0f)
                lineTo(11.0f, 22.0f)
                horizontalLineTo(8.6f)
                lineTo(9.65f, 19.9f)
                lineTo(10.55f, 19.4f)
                lineTo(10.7442f, 19.0f)
                horizontalLineTo((6.5f))
                curveTo(6.3427f, 19.27f, 6.1258f, 19.5004f, 5.8658f, 19.6738f)
                curveTo(5.6059f, 19.8471f, 5.3097f, 19.9587f, 5.0f, 20.0f)
                horizontalLineTo((4.0f))
                curveTo(4.0f, 20.0f, 4.9f, 19.15f, 4.9f, 19.0f)
                horizontalLineTo((4.0f))
                lineTo(2.5f, 18.5f)
                lineTo(4.0f, 17.2f)
                curveTo(5.2174f, 17.3503f, 6.4384f, 17.4668f, 7.6617f, 17.5495f)
                lineTo(8.85f, 14.35f)
                close()
                // The triangle's corners are (12.353, 17.7006), (13.7522, 17.6759) and (13.2218,
                // 15.9189).
                moveTo(12.353f, 17.7006f)
                curveTo(12.8194f, 17.6992f, 13.2859f, 17.6849f, 13.7522f, 17.6759f)
                lineTo(13.2218f, 15.9189f)
                lineTo(12.353f, 17.7006f)
                close()
            }
        }.build()
        // The assertion holds because the field was assigned a few lines above in this same call.
        return cachedSup!!
    }
