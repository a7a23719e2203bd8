/*
 * Exposes a 24 by 24 icon through a FeaturesGroup extension property, building the ImageVector on
 * first read and returning the file-private cached copy afterwards. One nonzero path draws a
 * framed board with a top tab and a ring on a plus-shaped stem. It uses absolute lines, relative
 * steps and elliptical arcs.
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

public val FeaturesGroup.WomensHealth: ImageVector
    get() {
        if (_womensHealth != null) {
            return _womensHealth!!
        }
        _womensHealth = Builder(
            name = "WomensHealth", defaultWidth = 24.0.dp, defaultHeight =
            24.0.dp, viewportWidth = 24.0f, viewportHeight = 24.0f, autoMirror = true
        ).apply {
            path(
                fill = SolidColor(Color(4278190080)), stroke = null, strokeLineWidth = 0.0f,
                strokeLineCap = Butt, strokeLineJoin = Miter, strokeLineMiter = 4.0f,
                pathFillType = NonZero
            ) {
                moveTo(15.611f, 3.111f)
                lineTo(15.611f, 2.0f)
                lineTo(8.389f, 2.0f)
                // Relative steps depend on the current point: from (8.389, 2.0) this goes down to
                // y 3.111. Later, horizontalLineToRelative(16.111) from x 3.944 lands on 20.055.
                verticalLineToRelative(1.111f)
                lineTo(3.944f, 3.111f)
                lineTo(3.944f, 22.0f)
                horizontalLineToRelative(16.111f)
                lineTo(20.055f, 3.111f)
                horizontalLineToRelative(-4.444f)
                close()
                moveTo(18.389f, 20.333f)
                lineTo(5.61f, 20.333f)
                lineTo(5.61f, 4.778f)
                horizontalLineToRelative(2.778f)
                verticalLineToRelative(1.11f)
                horizontalLineToRelative(7.222f)
                verticalLineToRelative(-1.11f)
                horizontalLineToRelative(2.778f)
                verticalLineToRelative(15.555f)
                close()
                moveTo(15.611f, 10.611f)
                // Large-arc true with sweep false takes the long way round a circle of radius
                // 3.61, from (15.611, 10.611) to (11.167, 14.122). This draws most of the ring
                // before the stem.
                arcToRelative(3.61f, 3.61f, 0.0f, true, false, -4.444f, 3.511f)
                verticalLineToRelative(1.211f)
                lineTo(8.944f, 15.333f)
                lineTo(8.944f, 17.0f)
                horizontalLineToRelative(2.223f)
                verticalLineToRelative(2.222f)
                horizontalLineToRelative(1.666f)
                lineTo(12.833f, 17.0f)
                horizontalLineToRelative(2.222f)
                verticalLineToRelative(-1.667f)
                horizontalLineToRelative(-2.222f)
                verticalLineToRelative(-1.21f)
                // A short arc from (12.833, 14.123) returns to (15.611, 10.611), closing the ring
                // above the stem.
                arcToRelative(3.611f, 3.611f, 0.0f, false, false, 2.778f, -3.512f)
                close()
                moveTo(12.0f, 12.672f)
                // Two half circles make the hole. The chord of 4.123 is slightly longer than 2 ×
                // 2.061 = 4.122, so the arc rules enlarge the radius just enough to span it.
                arcToRelative(2.061f, 2.061f, 0.0f, true, true, 0.0f, -4.123f)
                arcToRelative(2.061f, 2.061f, 0.0f, false, true, 0.0f, 4.123f)
                close()
            }
        }.build()
        return _womensHealth!!
    }

private var _womensHealth: ImageVector? = null
