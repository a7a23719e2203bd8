/*
 * Returns a 24 by 24 icon through a FeaturesGroup extension property, building the ImageVector
 * once and keeping it in a file-private cache that the getter checks first. One even-odd path
 * holds three subpaths: a two-lobed outline that narrows to a point with its lower right stepped
 * back, a gear beside it, and the gear's centre circle. Under the even-odd rule each overlap flips
 * between filled and empty whatever the drawing direction, so the centre circle is a hole in the
 * gear.
 */
package com.garmin.android.apps.icon.gdsicons.features

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathFillType.Companion.EvenOdd
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.StrokeCap.Companion.Butt
import androidx.compose.ui.graphics.StrokeJoin.Companion.Miter
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.ImageVector.Builder
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.dp
import com.garmin.android.apps.icon.gdsicons.FeaturesGroup

public val FeaturesGroup.Whr: ImageVector
    get() {
        if (_whr != null) {
            return _whr!!
        }
        _whr = Builder(
            name = "Whr", defaultWidth = 24.0.dp, defaultHeight = 24.0.dp,
            viewportWidth = 24.0f, viewportHeight = 24.0f, autoMirror = true
        ).apply {
            path(
                fill = SolidColor(Color(4278190080)), stroke = null, strokeLineWidth = 0.0f,
                strokeLineCap = Butt, strokeLineJoin = Miter, strokeLineMiter = 4.0f,
                pathFillType = EvenOdd
            ) {
                // Relative steps climb from (13.76, 14.497) to (19.902, 12.095). They trace a
                // stepped edge that stays about 0.75 to 1 unit clear of the gear's teeth, whose
                // leftmost point is at x 14.01.
                moveTo(13.76f, 14.497f)
                lineToRelative(0.1f, -0.1f)
                lineToRelative(-0.399f, -0.65f)
                lineToRelative(1.797f, -1.802f)
                lineToRelative(0.65f, 0.4f)
                lineToRelative(0.1f, -0.1f)
                lineToRelative(0.199f, -0.75f)
                horizontalLineToRelative(2.596f)
                lineToRelative(0.2f, 0.75f)
                verticalLineToRelative(0.1f)
                horizontalLineToRelative(0.1f)
                lineToRelative(0.649f, -0.4f)
                lineToRelative(0.15f, 0.15f)
                // Three relative arcs form the right lobe, ending at (13.511, 5.942). Two lines
                // then dip to (12.013, 7.542) between the lobes and rise to (10.465, 5.892).
                arcToRelative(4.66f, 4.66f, 0.0f, false, false, -0.2f, -6.153f)
                arcToRelative(4.145f, 4.145f, 0.0f, false, false, -3.096f, -1.392f)
                arcToRelative(4.136f, 4.136f, 0.0f, false, false, -3.095f, 1.392f)
                lineToRelative(-1.498f, 1.6f)
                lineToRelative(-1.548f, -1.65f)
                arcToRelative(4.144f, 4.144f, 0.0f, false, false, -4.792f, -1.028f)
                arcToRelative(4.15f, 4.15f, 0.0f, false, false, -1.399f, 1.028f)
                // This arc ends at (4.274, 12.296). The line of (7.74, 7.204) then reaches the
                // bottom point at (12.014, 19.5), and the edge steps back up to the start.
                arcToRelative(4.658f, 4.658f, 0.0f, false, false, 0.0f, 6.404f)
                lineToRelative(7.74f, 7.204f)
                lineToRelative(1.497f, -1.4f)
                lineToRelative(0.3f, -0.501f)
                lineToRelative(-0.1f, -0.1f)
                lineToRelative(-0.7f, -0.2f)
                verticalLineToRelative(-2.602f)
                lineToRelative(0.75f, -0.2f)
                close()
                // Gear outline, drawn with relative lines only, starting from (21, 16.498). The
                // teeth alternate around a centre near (17.5, 16) and span x 14.01 to 21.
                moveTo(21.0f, 16.498f)
                verticalLineToRelative(-1.0f)
                lineToRelative(-1.049f, -0.3f)
                lineToRelative(-0.15f, -0.4f)
                lineToRelative(0.55f, -0.951f)
                lineToRelative(-0.749f, -0.75f)
                lineToRelative(-0.949f, 0.55f)
                lineToRelative(-0.399f, -0.15f)
                lineToRelative(-0.25f, -1.001f)
                horizontalLineToRelative(-0.998f)
                lineToRelative(-0.3f, 1.05f)
                lineToRelative(-0.35f, 0.15f)
                lineToRelative(-0.948f, -0.55f)
                lineToRelative(-0.749f, 0.75f)
                lineToRelative(0.55f, 0.951f)
                lineToRelative(-0.15f, 0.35f)
                lineToRelative(-1.049f, 0.3f)
                verticalLineToRelative(1.001f)
                lineToRelative(1.049f, 0.3f)
                lineToRelative(0.15f, 0.35f)
                lineToRelative(-0.55f, 0.951f)
                lineToRelative(0.75f, 0.75f)
                lineToRelative(0.948f, -0.55f)
                lineToRelative(0.35f, 0.15f)
                lineToRelative(0.299f, 1.051f)
                horizontalLineToRelative(0.998f)
                lineToRelative(0.3f, -1.05f)
                lineToRelative(0.35f, -0.15f)
                lineToRelative(0.948f, 0.55f)
                lineToRelative(0.749f, -0.75f)
                lineToRelative(-0.55f, -0.951f)
                lineToRelative(0.15f, -0.4f)
                lineToRelative(1.049f, -0.25f)
                close()
                // Four relative arcs of radius about 1.5 end at (17.505, 17.499), within 0.001 of
                // the start, so the circle meets itself.
                moveTo(17.505f, 17.498f)
                arcToRelative(1.495f, 1.495f, 0.0f, false, true, -1.384f, -0.926f)
                arcToRelative(1.504f, 1.504f, 0.0f, false, true, 1.092f, -2.046f)
                arcToRelative(1.495f, 1.495f, 0.0f, false, true, 1.537f, 0.638f)
                arcToRelative(1.503f, 1.503f, 0.0f, false, true, -1.245f, 2.335f)
            }
        }.build()
        return _whr!!
    }

private var _whr: ImageVector? = null
