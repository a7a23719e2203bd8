/*
 * Builds a 24×24 black vector image on first read of the ActivityGroup extension, keeps it in a
 * file-private variable and returns the cached copy afterwards. Three paths are added in order.
 * The first is an even-odd outline with an inner contour. The second is a rounded blob near the
 * upper right. The third is a small wedge near the lower left.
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
 * Holds the built image once the getter has run; before that it is null and triggers a build.
 */
private var cachedSurf: ImageVector? = null
public val ActivityGroup.surf: ImageVector
    get() {
        val cached = cachedSurf
        if (cached != null) return cached
        // The 24-unit viewport maps one unit to 1dp at the default size. autoMirror makes Compose
        // mirror it in right-to-left layouts.
        cachedSurf = ImageVector.Builder(
            name = "Surf",
            defaultWidth = 24.dp,
            defaultHeight = 24.dp,
            viewportWidth = 24f,
            viewportHeight = 24f,
            autoMirror = true
        ).apply {
            // The path has two contours: the outer one runs from (19.5358, 19.8752), and the
            // second moveTo begins the inner one. The even-odd rule unpaints any area where they
            // overlap.
            path(
                fill = SolidColor(Color.Black),
                pathFillType = PathFillType.EvenOdd
            ) {
                moveTo(19.5358f, 19.8752f)
                lineTo(17.6447f, 19.0729f)
                curveTo(17.5162f, 18.6554f, 17.2077f, 17.8778f, 16.8605f, 17.0025f)
                curveTo(16.5882f, 16.3161f, 16.292f, 15.5696f, 16.0401f, 14.8896f)
                curveTo(15.5464f, 14.0691f, 14.9703f, 13.301f, 14.3209f, 12.5973f)
                lineTo(16.0401f, 10.8781f)
                lineTo(17.7593f, 13.1704f)
                lineTo(21.1977f, 14.8896f)
                lineTo(21.7708f, 14.4884f)
                lineTo(18.6762f, 11.8523f)
                lineTo(17.7593f, 9.1589f)
                lineTo(14.3209f, 6.2936f)
                lineTo(11.3983f, 5.0901f)
                lineTo(7.2149f, 2.5686f)
                lineTo(7.1003f, 3.3709f)
                lineTo(10.3095f, 6.3509f)
                lineTo(13.1748f, 8.0128f)
                lineTo(11.4556f, 10.8781f)
                lineTo(10.3095f, 9.732f)
                curveTo(9.5072f, 9.0443f, 8.533f, 9.2162f, 8.1891f, 9.9612f)
                lineTo(6.2407f, 15.7491f)
                lineTo(4.1203f, 15.1188f)
                lineTo(2.0f, 14.6603f)
                lineTo(2.9742f, 16.6087f)
                curveTo(3.2073f, 16.8572f, 3.5049f, 17.0358f, 3.8338f, 17.1245f)
                lineTo(8.4756f, 18.5572f)
                lineTo(17.4155f, 21.1933f)
                curveTo(17.7593f, 21.3079f, 21.255f, 21.5944f, 22.0f, 21.3079f)
                // This curve ends exactly at the starting point, so close() only ends the contour.
                curveTo(21.2161f, 20.7687f, 20.3923f, 20.2897f, 19.5358f, 19.8752f)
                close()
                // The inner contour has corners (7.1003, 16.0357), (9.1633, 12.7119), (11.1691,
                // 13.8007) and (13.9198, 14.9469), then curves out to (16.6132, 18.901).
                moveTo(7.1003f, 16.0357f)
                lineTo(9.1633f, 12.7119f)
                lineTo(11.1691f, 13.8007f)
                lineTo(13.9198f, 14.9469f)
                curveTo(14.0344f, 15.2334f, 15.9828f, 18.0414f, 16.6132f, 18.901f)
                lineTo(8.9341f, 16.5514f)
                lineTo(7.1003f, 16.0357f)
                close()
            }
            path(
                fill = SolidColor(Color.Black),
            ) {
                // Five cubics start and end at (20.5101, 6.752) and enclose a blob spanning
                // roughly x 16.7–20.7 and y 4.0–7.9. It has a single contour, so the default fill
                // rule applies.
                moveTo(20.5101f, 6.7520f)
                curveTo(20.676f, 6.3369f, 20.6985f, 5.8783f, 20.5739f, 5.4489f)
                curveTo(20.3207f, 4.576f, 19.4826f, 3.9701f, 18.5743f, 4.0033f)
                curveTo(17.666f, 4.0365f, 16.8744f, 4.702f, 16.6856f, 5.591f)
                curveTo(16.4968f, 6.4801f, 16.9497f, 7.4099f, 17.7661f, 7.8093f)
                curveTo(18.7931f, 8.3118f, 20.0829f, 7.8209f, 20.5101f, 6.752f)
                close()
            }
            path(
                fill = SolidColor(Color.Black),
            ) {
                // Two straight edges reach (6.0688, 18.5572), and one curve returns to the start.
                moveTo(3.3754f, 19.9325f)
                lineTo(2.3439f, 20.1044f)
                lineTo(4.0631f, 17.9268f)
                lineTo(6.0688f, 18.5572f)
                curveTo(5.3373f, 19.2866f, 4.3952f, 19.7677f, 3.3754f, 19.9325f)
                close()
            }
        }.build()
        // The assignment above makes the field non-null, so this assertion holds.
        return cachedSurf!!
    }
