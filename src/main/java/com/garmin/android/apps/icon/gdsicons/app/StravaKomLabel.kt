/*
 * Builds a 24-by-24 vector icon on the first read of the AppGroup.StravaKomLabel extension
 * property and returns that same ImageVector on every later read. The getter checks the private
 * stravaKomLabelIcon field. Only when that field is null does it run the builder, add two solid
 * black unstroked paths, build the icon, store it and return it. The first path draws three
 * diamonds, a notched outline and one glyph, and the second adds two more glyphs.
 */
package com.garmin.android.apps.icon.gdsicons.app

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathFillType.Companion.NonZero
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.StrokeCap.Companion.Butt
import androidx.compose.ui.graphics.StrokeJoin.Companion.Miter
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.ImageVector.Builder
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.dp
import com.garmin.android.apps.icon.gdsicons.AppGroup

/**
 * The receiver is never read, so every AppGroup value shares one cached icon, and later reads cost
 * only a null check.
 */
val AppGroup.StravaKomLabel: ImageVector
    get() {
        // Kotlin cannot smart-cast a mutable top-level property, so a non-null assertion is needed
        // after this check and again at the final return.
        if (stravaKomLabelIcon != null) {
            return stravaKomLabelIcon!!
        }
        // One viewport unit maps to one dp at the 24.dp default size, so drawn at 48.dp, the side
        // diamond that is 2.72 units wide would span 5.44 dp.
        stravaKomLabelIcon = Builder(
            name = "StravaKomLabel",
            defaultWidth = 24.dp,
            defaultHeight = 24.dp,
            viewportWidth = 24f,
            viewportHeight = 24f
        ).apply {
            path(
                fill = SolidColor(Color(0xFF000000)),
                fillAlpha = 1.0f,
                stroke = null,
                strokeAlpha = 1.0f,
                strokeLineWidth = 0.0f,
                strokeLineCap = Butt,
                strokeLineJoin = Miter,
                strokeLineMiter = 4.0f,
                pathFillType = NonZero
            ) {
                // From (6.288, 11.821) the relative steps reach (4.928, 10.354), (6.288, 8.888)
                // and (7.648, 10.354), closing a diamond 2.72 wide; the next contour repeats it
                // with absolute points centred at x 17.888.
                moveTo(6.288f, 11.821f)
                lineToRelative(-1.36f, -1.467f)
                lineToRelative(1.36f, -1.466f)
                lineToRelative(1.36f, 1.466f)
                lineToRelative(-1.36f, 1.467f)
                close()
                moveTo(17.888f, 11.821f)
                lineTo(16.528f, 10.354f)
                lineTo(17.888f, 8.888f)
                lineTo(19.248f, 10.354f)
                lineTo(17.888f, 11.821f)
                close()
                moveTo(12.072f, 12.99f)
                lineTo(9.624f, 10.354f)
                lineTo(12.072f, 7.75f)
                lineTo(14.528f, 10.394f)
                lineTo(12.072f, 12.99f)
                close()
                // Each arc pair dips from the top edge at y 2.26 down to y 5.86 and back, cutting
                // a notch 6.752 wide. The notches centre at x 16.472 and 7.528, mirrored about x
                // 12, and the sides then slant inward to a base at y 15.594.
                moveTo(19.848f, 2.26f)
                arcToRelative(3.42f, 3.42f, 0.0f, false, true, -0.928f, 2.485f)
                arcToRelative(3.558f, 3.558f, 0.0f, false, true, -2.448f, 1.115f)
                arcToRelative(3.558f, 3.558f, 0.0f, false, true, -2.448f, -1.115f)
                arcToRelative(3.42f, 3.42f, 0.0f, false, true, -0.928f, -2.485f)
                horizontalLineToRelative(-2.192f)
                arcToRelative(3.42f, 3.42f, 0.0f, false, true, -0.928f, 2.485f)
                arcTo(3.558f, 3.558f, 0.0f, false, true, 7.528f, 5.86f)
                arcTo(3.558f, 3.558f, 0.0f, false, true, 5.08f, 4.745f)
                arcToRelative(3.42f, 3.42f, 0.0f, false, true, -0.928f, -2.485f)
                lineTo(2.0f, 2.26f)
                lineToRelative(1.488f, 13.334f)
                horizontalLineToRelative(17.024f)
                lineTo(22.0f, 2.26f)
                horizontalLineToRelative(-2.152f)
                close()
                moveTo(4.47f, 16.559f)
                horizontalLineToRelative(1.18f)
                verticalLineToRelative(1.854f)
                lineToRelative(1.712f, -1.854f)
                horizontalLineToRelative(1.38f)
                lineToRelative(-2.221f, 2.406f)
                lineToRelative(2.447f, 2.673f)
                lineTo(7.486f, 21.638f)
                lineTo(5.65f, 19.641f)
                verticalLineToRelative(2.0f)
                lineTo(4.47f, 21.641f)
                lineTo(4.47f, 16.56f)
                close()
            }
            // The outer contour's arcs use sweep true while the inner one starting at (11.15,
            // 17.419) uses sweep false, so the two wind in opposite directions and the nonzero
            // fill leaves the middle of the ring empty; reversing only one of them would fill it.
            path(
                fill = SolidColor(Color(0xFF000000)),
                fillAlpha = 1.0f,
                stroke = null,
                strokeAlpha = 1.0f,
                strokeLineWidth = 0.0f,
                strokeLineCap = Butt,
                strokeLineJoin = Miter,
                strokeLineMiter = 4.0f,
                pathFillType = NonZero
            ) {
                moveTo(11.15f, 16.467f)
                arcToRelative(2.222f, 2.222f, 0.0f, false, true, 1.739f, 0.701f)
                arcToRelative(2.81f, 2.81f, 0.0f, false, true, 0.635f, 1.937f)
                curveToRelative(0.037f, 0.7f, -0.19f, 1.389f, -0.635f, 1.93f)
                arcToRelative(2.222f, 2.222f, 0.0f, false, true, -1.74f, 0.701f)
                arcToRelative(2.222f, 2.222f, 0.0f, false, true, -1.736f, -0.701f)
                arcToRelative(2.787f, 2.787f, 0.0f, false, true, -0.635f, -1.93f)
                arcToRelative(2.794f, 2.794f, 0.0f, false, true, 0.635f, -1.937f)
                arcToRelative(2.222f, 2.222f, 0.0f, false, true, 1.736f, -0.701f)
                close()
                moveTo(11.15f, 17.419f)
                arcToRelative(0.953f, 0.953f, 0.0f, false, false, -0.842f, 0.441f)
                curveToRelative(-0.22f, 0.378f, -0.324f, 0.812f, -0.299f, 1.248f)
                arcToRelative(2.2f, 2.2f, 0.0f, false, false, 0.299f, 1.241f)
                arcToRelative(1.025f, 1.025f, 0.0f, false, false, 1.686f, 0.0f)
                arcToRelative(2.2f, 2.2f, 0.0f, false, false, 0.298f, -1.241f)
                arcToRelative(2.222f, 2.222f, 0.0f, false, false, -0.292f, -1.25f)
                arcToRelative(0.951f, 0.951f, 0.0f, false, false, -0.85f, -0.439f)
                close()
                // This glyph spans x 14.41 to 19.54 with its base at y 21.638, 5.079 below its
                // top, and its middle notch reaches down to y 19.276.
                moveTo(14.41f, 16.559f)
                horizontalLineToRelative(1.51f)
                lineToRelative(1.048f, 2.717f)
                lineToRelative(1.064f, -2.717f)
                horizontalLineToRelative(1.508f)
                verticalLineToRelative(5.079f)
                horizontalLineToRelative(-1.134f)
                verticalLineToRelative(-3.714f)
                lineTo(17.35f, 20.66f)
                horizontalLineToRelative(-0.752f)
                lineToRelative(-1.06f, -2.736f)
                verticalLineToRelative(3.714f)
                lineTo(14.41f, 21.638f)
                verticalLineToRelative(-5.08f)
                close()
            }
        }
        .build()
        return stravaKomLabelIcon!!
    }

/**
 * Set only by the getter above and never reset to null, so the first built icon is kept for the
 * rest of the process.
 */
@Suppress("ObjectPropertyName", "ObjectPropertyNaming")
private var stravaKomLabelIcon: ImageVector? = null
