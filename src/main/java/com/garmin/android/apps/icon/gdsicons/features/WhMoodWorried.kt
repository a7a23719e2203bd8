/*
 * Builds a 24 by 24 vector icon once, stores it in the private whMoodWorried field and hands back
 * that same instance on every later call. The single path is filled opaque black with the even-odd
 * rule. Its last subpath is a disc of radius 10 around (12, 12). The five subpaths drawn before it
 * all lie inside that disc, so each becomes a transparent hole rather than being painted on top.
 */
package com.garmin.android.apps.icon.gdsicons.features

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathFillType
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.StrokeJoin
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.dp
import com.garmin.android.apps.icon.gdsicons.FeaturesGroup

/**
 * Cache for the built icon; it stays null until the first call of getWhMoodWorried and is only
 * written inside that function.
 */
private var whMoodWorried: ImageVector? = null

public fun FeaturesGroup.getWhMoodWorried(): ImageVector {
    // Cache hit: later calls return the stored ImageVector without rebuilding the paths, so all
    // callers share one instance.
    if ((whMoodWorried) != null) return whMoodWorried!!
    // autoMirror = true lets Compose flip the drawing horizontally in right-to-left layouts.
    // Viewport and default size are both 24, so one path unit maps to one dp at default size.
    whMoodWorried = ImageVector.Builder(
        name = "WhMoodWorried",
        defaultWidth = 24.0.dp,
        defaultHeight = 24.0.dp,
        viewportWidth = 24f,
        viewportHeight = 24f,
        autoMirror = true
    ).apply {
        // Stroke is null, so the stroke width, cap, join and miter values have no visible effect
        // and only the black fill draws.
        path(
            fill = SolidColor(Color(0xFF000000)),
            stroke = null,
            strokeLineWidth = 0f,
            strokeLineCap = StrokeCap.Butt,
            strokeLineJoin = StrokeJoin.Miter,
            strokeLineMiter = 4f,
            pathFillType = PathFillType.EvenOdd
        ) {
            moveTo(17.06f, 9.79f)
            curveTo(16.96f, 9.79f, 16.86f, 9.79f, 16.76f, 9.79f)
            curveTo(14.59f, 9.79f, 13.45f, 7.65f, 13.4f, 7.56f)
            curveTo(13.29f, 7.32f, 13.4f, 7.05f, 13.63f, 6.94f)
            curveTo(13.85f, 6.84f, 14.11f, 6.92f, 14.23f, 7.13f)
            curveTo(14.23f, 7.13f, 15.24f, 9.01f, 16.97f, 8.85f)
            curveTo(17.23f, 8.81f, 17.47f, 8.98f, 17.51f, 9.24f)
            curveTo(17.55f, 9.5f, 17.38f, 9.74f, 17.12f, 9.78f)
            curveTo(17.1f, 9.78f, 17.08f, 9.78f, 17.06f, 9.78f)
            // The preceding curve ends at (17.06, 9.78); this closes the 0.01 gap back to the
            // subpath's start point (17.06, 9.79).
            verticalLineTo(9.79f)
            close()
            // Circle of radius 1.56 centred at (14.81, 11.62), drawn as four quarter curves: 14.81
            // - 13.25 = 1.56 horizontally and 13.18 - 11.62 = 1.56 vertically.
            moveTo(14.81f, 13.18f)
            curveTo(13.95f, 13.18f, 13.25f, 12.48f, 13.25f, 11.62f)
            curveTo(13.25f, 10.76f, 13.95f, 10.06f, 14.81f, 10.06f)
            curveTo(15.67f, 10.06f, 16.37f, 10.76f, 16.37f, 11.62f)
            curveTo(16.37f, 12.48f, 15.68f, 13.18f, 14.82f, 13.18f)
            horizontalLineTo(14.81f)
            close()
            // Slanted bar with rounded ends running from about (7.55, 16.7) down to (14.68, 18.5);
            // the two lineTo edges are its long sides.
            moveTo(14.68f, 18.53f)
            curveTo(14.63f, 18.74f, 14.44f, 18.88f, 14.23f, 18.88f)
            horizontalLineTo(14.11f)
            lineTo(7.89f, 17.26f)
            curveTo(7.64f, 17.19f, 7.49f, 16.94f, 7.55f, 16.69f)
            curveTo(7.62f, 16.44f, 7.87f, 16.29f, 8.13f, 16.35f)
            lineTo(14.38f, 17.97f)
            curveTo(14.61f, 18.05f, 14.74f, 18.29f, 14.68f, 18.53f)
            close()
            // Second circle with the same radius 1.56, centred at (8.74, 12.59), since 10.3 - 8.74
            // = 1.56.
            moveTo(8.74f, 11.03f)
            curveTo(9.6f, 11.03f, 10.3f, 11.73f, 10.3f, 12.59f)
            curveTo(10.3f, 13.45f, 9.6f, 14.15f, 8.74f, 14.15f)
            curveTo(7.88f, 14.15f, 7.18f, 13.45f, 7.18f, 12.59f)
            curveTo(7.18f, 11.73f, 7.87f, 11.03f, 8.74f, 11.02f)
            verticalLineTo(11.03f)
            close()
            // Curved band spanning x 6.17 to 10.68 and y about 8.4 to 10.3, built only from short
            // cubic segments plus a final 0.01 lineTo back to its start.
            moveTo(6.18f, 9.43f)
            curveTo(6.26f, 9.19f, 6.53f, 9.05f, 6.77f, 9.14f)
            curveTo(6.77f, 9.14f, 6.79f, 9.14f, 6.8f, 9.15f)
            curveTo(6.8f, 9.15f, 8.81f, 9.85f, 9.98f, 8.56f)
            curveTo(10.16f, 8.38f, 10.46f, 8.38f, 10.64f, 8.56f)
            curveTo(10.82f, 8.73f, 10.83f, 9f, 10.68f, 9.18f)
            curveTo(10f, 9.91f, 9.04f, 10.31f, 8.05f, 10.27f)
            curveTo(7.52f, 10.27f, 6.99f, 10.18f, 6.49f, 10.01f)
            curveTo(6.24f, 9.94f, 6.1f, 9.67f, 6.17f, 9.43f)
            curveTo(6.17f, 9.43f, 6.17f, 9.43f, 6.17f, 9.42f)
            lineTo(6.18f, 9.43f)
            close()
            // Outer disc of radius 10 centred at (12, 12), made of four curves through (2, 12),
            // (12, 22) and (22, 12). Under the even-odd rule this is what gets painted, with the
            // earlier shapes left as holes.
            moveTo(12f, 2f)
            curveTo(6.48f, 2f, 2f, 6.48f, 2f, 12f)
            curveTo(2f, 17.52f, 6.48f, 22f, 12f, 22f)
            curveTo(17.52f, 22f, 22f, 17.52f, 22f, 12f)
            curveTo(22f, 6.48f, 17.52f, 2f, 12f, 2f)
            close()
        }
    }.build()
    // Non-null here because the builder result was just assigned above.
    return whMoodWorried!!
}
