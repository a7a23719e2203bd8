/*
 * Builds and caches a 24 by 24 icon of four black paths stacked on the centre line x = 12: a cap,
 * a dome, a middle band and a rounded base; only the first call runs the builder, and every
 * receiver gets the same ImageVector.
 */
package com.garmin.android.apps.icon.gdsicons.activity

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.unit.dp
import com.garmin.android.apps.icon.gdsicons.ActivityGroup
import paths.ArcPathFinisher
import paths.IconPathsPrimary
import paths.PathClosers
import paths.PathStarter
import shapes.PathShapes

@Suppress("UNUSED")
fun ActivityGroup.getDiveGasSingleIcon(): ImageVector {
    val current = diveGasSingleIcon

    if (current != null) {
        return current
    }
    val icon = ImageVector.Builder(
            name = "DiveGasSingle",
            defaultWidth = 24.0.dp,
            defaultHeight = 24.0.dp,
            viewportWidth = 24.0f,
            viewportHeight = 24.0f,
            autoMirror = true
        ).apply {
            // Cap: a rounded top of radius 1.5 (0.8284 = 1.5 × 0.5523) around (12, 3.5).
            addPath(IconPathsPrimary.closeHorizontalSquare(PathStarter.start(13.5f, 3.5f).apply {
                curveTo(13.5f, 2.6716f, 12.8284f, 2.0f, 12.0f, 2.0f)
                curveTo(11.1716f, 2.0f, 10.5f, 2.6716f, 10.5f, 3.5f)
            }, 13.5f), fill = SolidColor(Color(0xFF000000)))
            // Dome of radius 3.5 (1.933 = 3.5 × 0.5523) around (12, 8), spanning x 8.5 to 15.5,
            // the width the lower paths also use.
            addPath(PathShapes.buildClosedTriangleNodes(PathStarter.start(8.5f, 8.0f).apply {
                curveTo(8.5f, 6.067f, 10.067f, 4.5f, 12.0f, 4.5f)
                curveTo(13.933f, 4.5f, 15.5f, 6.067f, 15.5f, 8.0f)
            }, 9.0f, 8.5f, 8.0f), fill = SolidColor(Color(0xFF000000)))
            addPath(IconPathsPrimary.closeHorizontalSquare(PathShapes.buildZigzagPath(8.5f, 15.5f, 10.0f,
                    15.5f, 15.5f), 8.5f), fill = SolidColor(Color(0xFF000000)))
            // Base: startArc gets x 8.5, y 16.5 and 20; the bottom corners have radius 2 (1.1046 =
            // 2 × 0.5523) and meet the floor at y = 22.
            addPath(PathClosers.finishRelative(ArcPathFinisher.startArc(8.5f, 16.5f, 20.0f).apply {
                curveTo(8.5f, 21.1046f, 9.3954f, 22.0f, 10.5f, 22.0f)
                horizontalLineTo(13.5f)
                curveTo(14.6046f, 22.0f, 15.5f, 21.1046f, 15.5f, 20.0f)
            }, 16.5f, 8.5f), fill = SolidColor(Color(0xFF000000)))
        }.build()
    diveGasSingleIcon = icon
    return icon
}

private var diveGasSingleIcon: ImageVector? = null
