/*
 * Lazily builds and caches the ProjectWaypoint vector for AppGroup. The first read runs
 * ImageVector.Builder and stores the result in a file-private field, and later reads return that
 * stored instance. The single path uses the even-odd fill rule and has four closed contours: a
 * small square, a curved hook shape above it, a pin outline, and a circle inside the pin.
 */
package com.garmin.android.apps.icon.gdsicons.app

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathFillType
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.ImageVector.Builder
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.dp
import com.garmin.android.apps.icon.gdsicons.AppGroup

/**
 * Null until the first read of projectWaypoint builds the icon.
 */
@Suppress("unused")
private var _projectWaypoint: ImageVector? = null

public val AppGroup.projectWaypoint: ImageVector
  get() {
    if (_projectWaypoint != null) {
      return _projectWaypoint!!
    }

    _projectWaypoint =
        Builder(
                name = "ProjectWaypoint",
                defaultWidth = 24.dp,
                defaultHeight = 24.dp,
                viewportWidth = 24f,
                viewportHeight = 24f,
                autoMirror = false
            )
            .apply {
              // Even-odd fill makes the circle contour, which lies inside the pin contour, render
              // as a hole instead of being filled twice.
              path(fill = SolidColor(Color.Black), pathFillType = PathFillType.EvenOdd) {
                // Relative commands offset from the current point. From (18.357, 9.884), +1.454 in
                // x reaches 19.811, then the absolute lineTo rises to y = 8.43, and -1.454 in x
                // and +1.454 in y return to the start, giving a square 1.454 units on a side.
                moveTo(18.357f, 9.884f)
                horizontalLineToRelative(1.454f)
                lineTo(19.811f, 8.43f)
                horizontalLineToRelative(-1.454f)
                verticalLineToRelative(1.454f)
                close()
                moveTo(19.205f, 2.008f)
                curveToRelative(-1.393f, 0f, -2.06f, 0.909f, -2.06f, 2.181f)
                verticalLineToRelative(0.243f)
                horizontalLineToRelative(1.273f)
                verticalLineToRelative(-0.243f)
                curveToRelative(0f, -0.666f, 0.242f, -1.15f, 0.787f, -1.15f)
                reflectiveCurveToRelative(0.788f, 0.363f, 0.788f, 0.908f)
                arcToRelative(1.395f, 1.395f, 0f, false, true, -0.424f, 1.03f)
                lineToRelative(-0.485f, 0.484f)
                arcToRelative(2.24f, 2.24f, 0f, false, false, -0.727f, 1.636f)
                verticalLineToRelative(0.364f)
                horizontalLineToRelative(1.393f)
                verticalLineToRelative(-0.182f)
                arcToRelative(1.454f, 1.454f, 0f, false, true, 0.546f, -1.151f)
                lineToRelative(0.484f, -0.485f)
                arcToRelative(2.303f, 2.303f, 0f, false, false, 0.606f, -1.636f)
                arcToRelative(2f, 2f, 0f, false, false, -2.18f, -1.999f)
                close()
                moveTo(9.27f, 3.22f)
                arcTo(7.27f, 7.27f, 0f, false, false, 2f, 10.49f)
                arcToRelative(7.452f, 7.452f, 0f, false, false, 1.817f, 4.907f)
                lineTo(9.27f, 22f)
                lineToRelative(5.513f, -6.664f)
                arcToRelative(7.452f, 7.452f, 0f, false, false, 1.757f, -4.846f)
                arcToRelative(7.27f, 7.27f, 0f, false, false, -7.27f, -7.27f)
                close()
                // Two arcs of radius 3.817 go from (9.27, 14.306) up to (9.391, 6.674) and back,
                // tracing a circle about 7.63 units across inside the pin.
                moveTo(9.27f, 14.306f)
                arcToRelative(3.817f, 3.817f, 0f, true, true, 0.121f, -7.632f)
                arcToRelative(3.817f, 3.817f, 0f, false, true, -0.121f, 7.632f)
                close()
              }
            }
            .build()

    return _projectWaypoint!!
  }
