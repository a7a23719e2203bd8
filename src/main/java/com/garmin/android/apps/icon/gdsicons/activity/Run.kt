/*
 * Provides the Run icon as a lazily built ImageVector extension on ActivityGroup. The getter
 * returns a file-private cached vector when one exists; otherwise it assembles a single black
 * even-odd path from IconPathsPrimary and IconPathsSecondary calls mixed with direct line and
 * curve steps, builds it, and stores it for later reads.
 */
package com.garmin.android.apps.icon.gdsicons.activity

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathFillType
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.unit.dp
import com.garmin.android.apps.icon.gdsicons.ActivityGroup
import paths.IconPathsPrimary
import paths.IconPathsSecondary

// Built once on first access and reused afterwards.
private var runIcon: ImageVector? = null

val ActivityGroup.Run: ImageVector
    get() {
        runIcon?.let {
            return it
        }

        // A 24 unit viewport at a 24dp default size maps one path unit to 1dp, and autoMirror lets
        // Compose flip the icon in right-to-left layouts.
        return ImageVector.Builder(
            name = "Run",
            defaultWidth = 24.dp,
            defaultHeight = 24.dp,
            viewportWidth = 24f,
            viewportHeight = 24f,
            autoMirror = true
        ).apply {
            addPath(
                pathData = IconPathsPrimary.startDiagonalPath(7.8333f, 16.2222f, 3f, 19.2222f).apply {
                    lineTo(3.5556f, 19.7778f)
                    lineTo(9.4445f, 17.2778f)
                    lineTo(11.1111f, 15.1667f)
                    IconPathsSecondary.addDiagonalTriangle(this, 8.9444f, 13.5f, 7.8333f, 16.2222f)
                    // moveTo opens a new subpath, and under even-odd fill any area enclosed by two
                    // overlapping subpaths is left unpainted.
                    moveTo(18f, 11.4444f)
                    lineTo(21.8889f, 8.1111f)
                    lineTo(21.3333f, 7.5556f)
                    lineTo(18f, 9.2222f)
                    lineTo(14.6667f, 5.8889f)
                    lineTo(10.2222f, 5.3333f)
                    lineTo(7.4444f, 8.6667f)
                    lineTo(8f, 9.2222f)
                    lineTo(10.7778f, 7f)
                    lineTo(12.6667f, 7.3889f)
                    // The first control point equals the current point left by the previous
                    // lineTo, so the curve leaves heading toward (10.1111, 10.6111).
                    curveTo(12.6667f, 7.3889f, 10.1111f, 10.6111f, 9.6667f, 11.3333f)
                    curveTo(9.2222f, 12.0556f, 9.6667f, 12.3333f, 9.7778f, 12.3889f)
                    lineTo(13.7778f, 15.6667f)
                    lineTo(11.8889f, 21.4444f)
                    lineTo(12.4444f, 22f)
                    lineTo(16.5f, 15.6111f)
                    lineTo(13.7222f, 11.8889f)
                    IconPathsSecondary.addDiagonalTriangle(this, 15.4444f, 9.6667f, 18f, 11.4444f)
                    // Five curves run through (20.05, 5.07), (19.57, 2.65), (17.15, 2.17) and
                    // (15.78, 4.22) and back to (18, 6.4444), forming one closed rounded outline.
                    moveTo(18f, 6.4444f)
                    curveTo(18.879f, 6.4444f, 19.7167f, 5.8847f, 20.0531f, 5.0726f)
                    curveTo(20.3895f, 4.2605f, 20.1929f, 3.2724f, 19.5713f, 2.6509f)
                    curveTo(18.9498f, 2.0293f, 17.9617f, 1.8328f, 17.1496f, 2.1692f)
                    curveTo(16.3375f, 2.5055f, 15.7778f, 3.3432f, 15.7778f, 4.2222f)
                    curveTo(15.7778f, 5.4326f, 16.7896f, 6.4444f, 18f, 6.4444f)
                    close()
                }.nodes,
                fill = SolidColor(Color(0xFF000000)),
                pathFillType = PathFillType.EvenOdd
            )
        }.build().also {
            runIcon = it
        }
    }
