/*
 * Builds a 24×24 vector icon once and caches it in a file-private variable, exposing it as an
 * extension property on FeaturesGroup. On first read the getter runs ImageVector.Builder with a
 * single black, non-zero-filled path made of several closed subpaths and stores the result. Every
 * later read returns that same instance. The subpaths draw a two-lobed shape centred near x = 12,
 * with short dashes fanned along both sides.
 */
package com.garmin.android.apps.icon.gdsicons.features

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathFillType.Companion.NonZero
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.StrokeCap.Companion.Butt
import androidx.compose.ui.graphics.StrokeJoin.Companion.Miter
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.dp
import com.garmin.android.apps.icon.gdsicons.FeaturesGroup

/**
 * Null until the getter below first runs, and only that getter writes it.
 */
private var sexualDrive: ImageVector? = null

public val FeaturesGroup.SexualDrive: ImageVector
  get() {
    // The cache check skips re-parsing all the path commands on each access; the assertion holds
    // because the check just saw a non-null value.
    if (sexualDrive != null) {
      return sexualDrive!!
    }
    // Viewport units map one to one onto dp at the default 24dp size, so x = 12 lands 12dp from
    // the left edge; autoMirror flips the drawing horizontally in right-to-left layouts.
    sexualDrive = ImageVector.Builder(
        name = "SexualDrive",
        defaultWidth = 24.dp,
        defaultHeight = 24.dp,
        viewportWidth = 24f,
        viewportHeight = 24f,
        autoMirror = true
          ).apply {
        // Every subpath below lives in this one path, so all share the black fill; with stroke set
        // to null the width, cap, join and miter values have no visible effect.
        path(fill = SolidColor(Color(0xFF000000)), stroke = null, strokeLineWidth = 1.0f,
                strokeLineCap = Butt, strokeLineJoin = Miter, strokeLineMiter = 4.0f,
                pathFillType = NonZero) {
          // Upper-left dash traced: from (3.2, 6.192) a relative line reaches (4.574, 7.006), a
          // radius 5.1 arc with the sweep flag set reaches (5.1, 6.396), a line returns to (4.058,
          // 5.157), and a radius 6.936 arc ends back at the start.
          moveTo(3.2f, 6.192f)
          lineToRelative(1.374f, 0.814f)
          arcToRelative(5.1f, 5.1f, 0.0f, false, true, 0.526f, -.61f)
          lineTo(4.058f, 5.157f)
          arcTo(6.936f, 6.936f, 0.0f, false, false, 3.2f, 6.192f)
          close()

          // Central shape: from (13.17, 7.375) it dips to the notch at (12.003, 8.768) and rises
          // to (10.835, 7.375). Arcs then run over the left lobe to (6.132, 7.375) and down to
          // (5.158, 10.074), and a curve and a line reach the bottom point near (12.002, 18.842).
          // The right side mirrors this back to the start.
          moveTo(13.17f, 7.375f)
          lineTo(12.003f, 8.768f)
          lineTo(10.835f, 7.375f)
          arcToRelative(3.04f, 3.04f, 0.0f, false, false, -1.048f, -0.859f)
          arcToRelative(2.936f, 2.936f, 0.0f, false, false, -2.607f, 0.0f)
          arcToRelative(3.039f, 3.039f, 0.0f, false, false, -1.048f, 0.859f)
          arcToRelative(4.204f, 4.204f, 0.0f, false, false, -0.974f, 2.699f)
          curveToRelative(0.0f, 0.992f, 0.346f, 1.95f, 0.974f, 2.70f)
          lineToRelative(5.870f, 6.068f)
          lineToRelative(5.866f, -6.068f)
          curveToRelative(0.628f, -0.75f, 0.974f, -1.708f, 0.974f, -2.70f)
          curveToRelative(0.0f, -0.992f, -0.346f, -1.95f, -0.974f, -2.70f)
          arcToRelative(3.033f, 3.033f, 0.0f, false, false, -1.046f, -0.857f)
          arcToRelative(2.931f, 2.931f, 0.0f, false, false, -2.605f, 0.0f)
          arcToRelative(3.033f, 3.033f, 0.0f, false, false, -1.046f, 0.858f)
          close()
          // Middle-left dash traced: (3.579, 9.76) down to (3.579, 10.157), a curve to (3.611,
          // 10.553), out to (2.031, 10.837), across to x = 2, up to (2.0, 9.477) and back.
          moveTo(3.579f, 9.76f)
          verticalLineToRelative(0.397f)
          curveToRelative(0.0f, 0.107f, 0.0f, 0.24f, 0.032f, 0.396f)
          lineToRelative(-1.580f, 0.284f)
          curveTo(2.0f, 10.612f, 2.0f, 10.414f, 2.0f, 10.157f)
          verticalLineToRelative(-0.68f)
          lineToRelative(1.579f, 0.283f)
          close()
          moveTo(3.2f, 14.063f)
          curveToRelative(0.25f, 0.375f, 0.538f, 0.723f, 0.858f, 1.04f)
          lineToRelative(1.016f, -1.239f)
          arcToRelative(5.104f, 5.104f, 0.0f, false, true, -0.527f, -.610f)
          lineToRelative(-1.347f, 0.809f)
          close()
          moveTo(2.2f, 11.86f)
          lineTo(3.779f, 11.582f)
          curveToRelative(0.065f, 0.254f, 0.148f, 0.503f, 0.247f, 0.745f)
          lineToRelative(-1.368f, .809f)
          arcTo(6.672f, 6.672f, 0.0f, false, true, 2.200f, 11.860f)
          close()
          moveTo(4.047f, 7.933f)
          lineTo(2.68f, 7.124f)
          arcToRelative(6.673f, 6.673f, 0.0f, false, false, -0.458f, 1.275f)
          lineToRelative(1.579f, 0.279f)
          curveToRelative(0.065f, -0.254f, 0.148f, -0.503f, 0.247f, -0.745f)
          close()

          // The right-hand dashes roughly mirror the left ones about x = 12; the middle one below
          // spans x 20.39 to 22, matching the left one at x 2 to 3.579.
          moveTo(19.942f, 5.158f)
          curveToRelative(0.318f, 0.315f, 0.606f, 0.662f, 0.858f, 1.034f)
          lineToRelative(-1.347f, 0.825f)
          arcToRelative(5.096f, 5.096f, 0.0f, false, false, -0.527f, -0.61f)
          lineToRelative(1.016f, -1.25f)
          close()
          moveTo(20.221f, 8.678f)
          lineTo(21.8f, 8.399f)
          arcToRelative(6.671f, 6.671f, 0.0f, false, false, -0.458f, -1.275f)
          lineToRelative(-1.368f, 0.81f)
          curveToRelative(0.1f, 0.241f, 0.182f, 0.49f, 0.247f, 0.744f)
          close()
          moveTo(20.39f, 9.733f)
          lineTo(21.968f, 9.449f)
          curveToRelative(0.032f, 0.225f, 0.032f, 0.45f, 0.032f, 0.68f)
          curveToRelative(0.0f, 0.117f, -0.008f, 0.231f, -0.016f, 0.345f)
          arcToRelative(4.806f, 4.806f, 0.0f, false, false, -0.016f, 0.336f)
          lineToRelative(-1.578f, -0.284f)
          verticalLineToRelative(-0.793f)
          close()

          moveTo(18.926f, 13.864f)
          lineTo(19.942f, 15.102f)
          curveToRelative(0.32f, -0.316f, 0.607f, -0.664f, 0.858f, -1.04f)
          lineToRelative(-1.374f, -0.808f)
          curveToRelative(-0.15f, 0.216f, -0.318f, 0.42f, -0.5f, 0.61f)
          close()
          moveTo(21.321f, 13.136f)
          lineTo(19.953f, 12.326f)
          curveToRelative(0.1f, -0.241f, 0.182f, -0.49f, 0.247f, -0.744f)
          lineToRelative(1.579f, 0.278f)
          curveToRelative(-0.11f, 0.44f, -0.263f, 0.868f, -0.458f, 1.276f)
          close()
          }
        }.build()
    // Returns the value just stored, which is what makes the non-null assertion hold on this first
    // call.
    return sexualDrive!!
  }
