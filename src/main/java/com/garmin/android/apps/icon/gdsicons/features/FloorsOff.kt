/*
 * Supplies the FloorsOff icon, built once on the first read of the FeaturesGroup extension and
 * cached in a file-private field for later reads. It draws two black paths. The first uses the
 * even-odd rule and combines a stepped band with a diagonal bar running from the lower left to the
 * upper right. The second uses the nonzero rule and holds an arrow at the upper left, with nearly
 * the same corners as the arrow in Floors. Keeping them as separate paths lets each use its own
 * fill rule.
 */
package com.garmin.android.apps.icon.gdsicons.features

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathFillType.Companion.EvenOdd
import androidx.compose.ui.graphics.PathFillType.Companion.NonZero
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.StrokeCap.Companion.Butt
import androidx.compose.ui.graphics.StrokeJoin.Companion.Miter
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.ImageVector.Builder
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.dp
import com.garmin.android.apps.icon.gdsicons.FeaturesGroup

public val FeaturesGroup.FloorsOff: ImageVector
    get() {
        if (_floorsOff != null) {
            return _floorsOff!!
        }
        _floorsOff = Builder(name = "FloorsOff", defaultWidth = 24.0.dp, defaultHeight = 24.0.dp,
                viewportWidth = 24.0f, viewportHeight = 24.0f, autoMirror = false).apply {
            path(fill = SolidColor(Color(0xFF000000)), stroke = null, strokeLineWidth = 0.0f,
                    strokeLineCap = Butt, strokeLineJoin = Miter, strokeLineMiter = 4.0f,
                    pathFillType = EvenOdd) {
                // The outer contour starts on the bar's upper edge at (21.2,3.2) and follows the
                // step outline down to (7.5,20.5). It then returns along the bar: from (10.5,14.1)
                // the relative step (-7.7,6.7) reaches (2.8,20.8), and (-0.8,-0.9) lands on
                // (2,19.9) before the straight edge back to the start.
                moveTo(x = 21.2f, y = 3.2f)
                lineToRelative(dx = 0.8f, dy = 0.9f)
                lineTo(x = 17.5f, y = 8.0f)
                horizontalLineToRelative(dx = 3.0f)
                verticalLineToRelative(dy = 1.5f)
                lineTo(x = 18.0f, y = 9.5f)
                verticalLineToRelative(dy = 3.0f)
                horizontalLineToRelative(dx = -3.0f)
                verticalLineToRelative(dy = 3.0f)
                horizontalLineToRelative(dx = -3.0f)
                verticalLineToRelative(dy = 3.0f)
                lineTo(x = 9.0f, y = 18.5f)
                verticalLineToRelative(dy = 2.0f)
                lineTo(x = 7.5f, y = 20.5f)
                lineTo(x = 7.5f, y = 17.0f)
                horizontalLineToRelative(dx = 3.0f)
                verticalLineToRelative(dy = -2.9f)
                lineToRelative(dx = -7.7f, dy = 6.7f)
                lineToRelative(dx = -0.8f, dy = -0.9f)
                lineTo(x = 21.2f, y = 3.2f)
                close()
                // Both triangles lie inside the outer contour, so the even-odd rule leaves them
                // unfilled. This cuts away the wedges between the bar's upper edge and the step
                // outline. Their sloped edges, e.g. (13.5,11.5) to (10.6,14), run nearly parallel
                // to the bar.
                moveTo(x = 13.5f, y = 11.5f)
                lineTo(x = 10.6f, y = 14.0f)
                horizontalLineToRelative(dx = 2.9f)
                verticalLineToRelative(dy = -2.5f)
                close()
                moveTo(x = 14.05f, y = 11.0f)
                horizontalLineToRelative(dx = 2.45f)
                lineTo(x = 16.5f, y = 8.9f)
                lineTo(x = 14.05f, y = 11.0f)
                close()
            }
            // Drawn as its own nonzero path, so the arrow is filled whatever the even-odd holes
            // above do. Its relative steps put corners at (5.2,12.05) and (3.95,10.75).
            path(fill = SolidColor(Color(0xFF000000)), stroke = null, strokeLineWidth = 0.0f,
                    strokeLineCap = Butt, strokeLineJoin = Miter, strokeLineMiter = 4.0f,
                    pathFillType = NonZero) {
                moveTo(x = 10.0f, y = 7.3f)
                lineToRelative(dx = -4.8f, dy = 4.75f)
                lineToRelative(dx = -1.25f, dy = -1.3f)
                lineTo(x = 8.75f, y = 6.0f)
                lineTo(x = 7.0f, y = 4.25f)
                lineTo(x = 11.9f, y = 4.0f)
                lineToRelative(dx = -0.2f, dy = 5.0f)
                lineTo(x = 10.0f, y = 7.3f)
                close()
            }
        }
        .build()

        return _floorsOff!!
    }

/**
 * Cache for the built vector; null until the getter first runs.
 */
private var _floorsOff: ImageVector? = null
