/*
 * Builds and caches the Pulseox icon the same way: the first read of the extension property runs
 * the ImageVector builder, stores the result in pulseoxIcon and returns it. Later reads return the
 * stored instance. It has a single black path. Its first subpath is a full circle, and its other
 * two subpaths are an upper and a lower inner region, each with a zigzag edge.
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

public val FeaturesGroup.Pulseox: ImageVector
  get() {
    if (pulseoxIcon != null) {
      return pulseoxIcon!!
    }
    // autoMirror = false, so unlike the icons built with true, this one keeps its orientation in
    // right-to-left layouts.
    pulseoxIcon = Builder(name = "Pulseox", defaultWidth = 24.0.dp, defaultHeight = 24.0.dp,
        viewportWidth = 24.0f, viewportHeight = 24.0f, autoMirror = false).apply {
      path(fill = SolidColor(Color(0xFF000000)), stroke = null, strokeLineWidth = 0.0f,
          strokeLineCap = Butt, strokeLineJoin = Miter, strokeLineMiter = 4.0f,
          pathFillType = NonZero) {
        moveTo(12.0f, 2.0f)
        // Two arcs of radius 10 go from (12, 2) down to (12, 22) and back, tracing the full outer
        // circle centred on (12, 12).
        arcToRelative(10.0f, 10.0f, 0.0f, true, false, 0.0f, 20.0f)
        arcToRelative(10.0f, 10.0f, 0.0f, isMoreThanHalf = false, isPositiveArc = false, 0.0f,
            -20.0f)
        close()
        moveTo(12.0f, 3.43f)
        arcToRelative(8.677f, 8.677f, 0.0f, isMoreThanHalf = false, isPositiveArc = true, 8.535f,
            7.982f)
        // The arc ends at y 3.43 + 7.982 = 11.412, the same y that lineTo(3.465, 11.412) returns
        // to, so this upper region's bottom edge is the zigzag between x 3.465 and 20.535.
        horizontalLineToRelative(-2.83f)
        lineToRelative(-3.1f, 4.223f)
        lineToRelative(-1.764f, -3.576f)
        lineToRelative(3.994f, -6.047f)
        lineToRelative(-1.176f, -0.794f)
        lineToRelative(-3.565f, 5.353f)
        lineToRelative(-2.488f, -4.953f)
        lineToRelative(-4.047f, 5.794f)
        lineTo(3.465f, 11.412f)
        arcTo(8.665f, 8.665f, 0.0f, isMoreThanHalf = false, isPositiveArc = true, 12.0f, 3.429f)
        close()
        moveTo(12.0f, 20.57f)
        // This is the lower counterpart: it starts at y 20.57 and the arc rises 7.982 to y 12.588,
        // leaving a band about 1.18 high between the two inner regions.
        arcToRelative(8.67f, 8.67f, 0.0f, isMoreThanHalf = false, isPositiveArc = true, -8.535f,
            -7.982f)
        horizontalLineToRelative(2.83f)
        lineToRelative(3.1f, -4.223f)
        lineToRelative(1.764f, 3.564f)
        lineToRelative(-4.041f, 6.1f)
        lineToRelative(1.176f, 0.794f)
        lineToRelative(3.6f, -5.411f)
        lineToRelative(2.482f, 4.964f)
        lineToRelative(4.095f, -5.788f)
        horizontalLineToRelative(2.094f)
        arcTo(8.682f, 8.682f, 0.0f, isMoreThanHalf = false, isPositiveArc = true, 12.0f, 20.571f)
        close()
      }
    }.build()
    return pulseoxIcon!!
  }

private var pulseoxIcon: ImageVector? = null
