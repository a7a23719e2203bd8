/*
 * Builds a 24 by 24 vector icon from three black filled paths and caches it, so the shape is
 * assembled only on the first read of the Pregnancy extension property. The getter checks the
 * private pregnancyIcon field and, while it is still null, runs the ImageVector builder, stores
 * the result there and returns it. Later reads return that stored instance. The first path is a
 * two-lobed outline. The second holds a smaller copy of that outline plus a curved band and a
 * curved arm. The third path mirrors that arm across x = 12.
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

public val FeaturesGroup.Pregnancy: ImageVector
  get() {
    // pregnancyIcon is a mutable top-level property, so Kotlin will not smart-cast it after the
    // null check and the !! is needed; nothing shown ever sets it back to null.
    if (pregnancyIcon != null) {
      return pregnancyIcon!!
    }
    // The 24-unit viewport equals the 24 dp default size, so one path unit is one dp at default
    // size; autoMirror = true lets the icon be flipped horizontally in right-to-left layouts.
    pregnancyIcon = Builder(name = "Pregnancy", defaultWidth = 24.0.dp, defaultHeight =
        24.0.dp, viewportWidth = 24.0f, viewportHeight = 24.0f, autoMirror = true).apply {
      // With stroke = null nothing is stroked, so the stroke width, cap, join and miter values
      // have no visible effect; only the opaque black fill is drawn.
      path(fill = SolidColor(Color(0xFF000000)), stroke = null, strokeLineWidth = 0.0f,
          strokeLineCap = Butt, strokeLineJoin = Miter, strokeLineMiter = 4.0f,
          pathFillType = NonZero) {
        moveTo(6.914f, 8.727f)
        arcToRelative(2.938f, 2.938f, 0.0f, isMoreThanHalf = false, isPositiveArc = false, 0.0f,
            4.024f)
        lineToRelative(4.792f, 4.524f)
        lineToRelative(0.92f, -0.866f)
        lineToRelative(-0.778f, -0.736f)
        lineToRelative(-0.071f, -0.071f)
        arcToRelative(2.834f, 2.834f, 0.0f, isMoreThanHalf = false, isPositiveArc = true, 0.0f,
            -3.847f)
        arcToRelative(2.679f, 2.679f, 0.0f, isMoreThanHalf = false, isPositiveArc = true, 1.97f,
            -0.878f)
        curveToRelative(0.496f, 0.0f, 0.986f, 0.142f, 1.405f, 0.407f)
        arcToRelative(2.633f, 2.633f, 0.0f, isMoreThanHalf = false, isPositiveArc = true, 1.405f,
            -0.407f)
        curveToRelative(0.248f, 0.0f, 0.49f, 0.048f, 0.726f, 0.118f)
        arcToRelative(2.925f, 2.925f, 0.0f, isMoreThanHalf = false, isPositiveArc = false, -0.78f,
            -2.256f)
        curveToRelative(-1.062f, -1.16f, -2.773f, -1.16f, -3.835f, 0.0f)
        // These two steps, each 0.95 wide, rise 1.037 and fall back, forming the notch where the
        // two upper lobes meet.
        lineToRelative(-0.95f, 1.037f)
        lineToRelative(-0.95f, -1.037f)
        // Ends exactly on the moveTo point (6.914, 8.727), so close() adds no visible segment.
        curveTo(9.694f, 7.573f, 7.97f, 7.573f, 6.914f, 8.727f)
        close()
      }
      path(fill = SolidColor(Color(0xFF000000)), stroke = null, strokeLineWidth = 0.0f,
          strokeLineCap = Butt, strokeLineJoin = Miter, strokeLineMiter = 4.0f,
          pathFillType = NonZero) {
        moveTo(15.235f, 13.473f)
        lineToRelative(-0.451f, -0.492f)
        arcToRelative(1.209f, 1.209f, 0.0f, isMoreThanHalf = false, isPositiveArc = false, -1.818f,
            0.0f)
        arcToRelative(1.392f, 1.392f, 0.0f, isMoreThanHalf = false, isPositiveArc = false, 0.0f,
            1.905f)
        // The 2.27 and 2.269 steps go down and back up by 2.146, giving this small outline its
        // lower point.
        lineToRelative(2.27f, 2.146f)
        lineToRelative(2.269f, -2.146f)
        arcToRelative(1.392f, 1.392f, 0.0f, isMoreThanHalf = false, isPositiveArc = false, 0.0f,
            -1.905f)
        arcToRelative(1.209f, 1.209f, 0.0f, isMoreThanHalf = false, isPositiveArc = false, -1.818f,
            0.0f)
        lineToRelative(-0.452f, 0.492f)
        close()
        // Tracing the steps: (5.932, 17.549) to (12, 20.216) to (18.068, 17.549), out by (1.462,
        // 1.012) to (19.53, 18.561), then two arcs 7.53 wide through (12, 21.981) to (4.47,
        // 18.561); the band is symmetric about x = 12.
        moveTo(5.932f, 17.549f)
        arcTo(8.213f, 8.213f, 0.0f, isMoreThanHalf = false, isPositiveArc = false, 12.0f, 20.216f)
        arcToRelative(8.213f, 8.213f, 0.0f, isMoreThanHalf = false, isPositiveArc = false, 6.068f,
            -2.667f)
        lineToRelative(1.462f, 1.012f)
        arcToRelative(9.976f, 9.976f, 0.0f, isMoreThanHalf = false, isPositiveArc = true, -7.53f,
            3.42f)
        arcToRelative(9.977f, 9.977f, 0.0f, isMoreThanHalf = false, isPositiveArc = true, -7.53f,
            -3.42f)
        lineToRelative(1.462f, -1.012f)
        close()
        moveTo(11.118f, 3.792f)
        arcToRelative(8.236f, 8.236f, 0.0f, isMoreThanHalf = false, isPositiveArc = false, -6.234f,
            12.336f)
        lineToRelative(-1.455f, 1.007f)
        arcTo(9.953f, 9.953f, 0.0f, isMoreThanHalf = false, isPositiveArc = true, 2.0f, 11.981f)
        curveToRelative(0.0f, -5.226f, 4.008f, -9.515f, 9.118f, -9.962f)
        verticalLineToRelative(1.773f)
        close()
      }
      path(fill = SolidColor(Color(0xFF000000)), stroke = null, strokeLineWidth = 0.0f,
          strokeLineCap = Butt, strokeLineJoin = Miter, strokeLineMiter = 4.0f,
          pathFillType = NonZero) {
        // Mirror image of the arm that starts at (11.118, 3.792): 12.882 = 12 + 0.882, the arc's x
        // offset is negated and the arcTo ends at x 22 instead of 2, with isPositiveArc flipped
        // because mirroring reverses the sweep direction.
        moveTo(12.882f, 3.792f)
        arcToRelative(8.236f, 8.236f, 0.0f, isMoreThanHalf = false, isPositiveArc = true, 6.234f,
            12.336f)
        lineToRelative(1.455f, 1.007f)
        arcTo(9.954f, 9.954f, 0.0f, isMoreThanHalf = false, isPositiveArc = false, 22.0f, 11.981f)
        curveToRelative(0.0f, -5.226f, -4.008f, -9.515f, -9.118f, -9.962f)
        verticalLineToRelative(1.773f)
        close()
      }
    }.build()
    return pregnancyIcon!!
  }

/**
 * Cache for the built vector; it is null until the first read of Pregnancy and is reused
 * afterwards.
 */
private var pregnancyIcon: ImageVector? = null
