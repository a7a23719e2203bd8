/*
 * Lazily builds a 24×24 navigation-arrow outline icon as a Compose ImageVector and caches it in a
 * file-private variable, so the AppGroup getter does the path work only on its first successful
 * call and returns the same instance afterwards.
 */
package com.garmin.android.apps.icon.gdsicons.app

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathFillType
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.StrokeJoin
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.unit.dp

import com.garmin.android.apps.icon.gdsicons.AppGroup

import paths.IconPathsPrimary
import paths.IconPathsSecondary

// Built on first access and cached.
private var navigationOutline: ImageVector? = null

public val AppGroup.NavigationOutline: ImageVector
  get() {
    // Returns the cached vector once the also block at the end has stored one.
    navigationOutline?.let {
      return it
    }

    return ImageVector.Builder(
      name = "NavigationOutline",
      defaultWidth = 24.dp,
      defaultHeight = 24.dp,
      viewportWidth = 24f,
      viewportHeight = 24f,
    ).apply {
      val pathBuilder = IconPathsPrimary.startDiagonalPath(13.357f, 10.643f, 15.2019f, 16.5467f)
      pathBuilder.lineTo(19.2607f, 4.7393f)
      IconPathsSecondary.addDiagonalTriangle(pathBuilder, 7.4533f, 8.7981f, 13.357f, 10.643f)

      // Starts a second subpath at the centre point (12, 12); with EvenOdd fill, areas covered by
      // both subpaths are left unfilled.
      pathBuilder.moveTo(12f, 12f)
      pathBuilder.lineTo(15.125f, 22f)
      pathBuilder.lineTo(22f, 2f)
      addPath(
        pathData = IconPathsPrimary.finishOutline(pathBuilder, 2f, 8.875f, 12f, 12f),
        pathFillType = PathFillType.EvenOdd,
        name = "",
        fill = SolidColor(Color(0xFF000000)),
        fillAlpha = 1f,
        stroke = null,
        strokeAlpha = 1f,
        strokeLineWidth = 0f,
        strokeLineCap = StrokeCap.Butt,
        strokeLineJoin = StrokeJoin.Miter,
        strokeLineMiter = 4f,
      )
    }.build()
      .also { navigationOutline = it }
  }
