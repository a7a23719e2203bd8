/*
 * Lazily builds and caches the Radar vector for AppGroup in a file-private field, building it only
 * on the first read. It draws three separately filled black paths, each a curved band between the
 * left edge and the top edge, nested from largest to smallest.
 */
package com.garmin.android.apps.icon.gdsicons.app

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.ImageVector.Builder
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.dp
import com.garmin.android.apps.icon.gdsicons.AppGroup

/**
 * Null until the first read of radar assigns it.
 */
@Suppress("unused")
private var _radar: ImageVector? = null

public val AppGroup.radar: ImageVector
  get() {
    if (_radar != null) {
      return _radar!!
    }

    // autoMirror true lets Compose flip the icon horizontally in right-to-left layouts.
    _radar =
        Builder(
                name = "Radar",
                defaultWidth = 24.dp,
                defaultHeight = 24.dp,
                viewportWidth = 24f,
                viewportHeight = 24f,
                autoMirror = true
            )
            .apply {
              path(fill = SolidColor(Color.Black)) {
                // Outermost band: it starts and ends at (2.675, 22) and reaches the top edge at y
                // = 2, where it is 2.516 units wide, before two curves bring it back.
                moveTo(2.675f, 22f)
                lineToRelative(2.03f, -2.58f)
                arcToRelative(16.453f, 16.453f, 0f, false, false, 12.322f, -4.84f)
                arcTo(17.098f, 17.098f, 0f, false, false, 19.45f, 2f)
                horizontalLineToRelative(2.516f)
                curveToRelative(0.13f, 5.355f, -2.193f, 10.387f, -6f, 14.194f)
                curveTo(12.16f, 20f, 7.836f, 22f, 2.675f, 22f)
                close()
              }
              path(fill = SolidColor(Color.Black)) {
                moveTo(3.32f, 16.194f)
                lineToRelative(2.03f, -2.581f)
                arcTo(11.225f, 11.225f, 0f, false, false, 13.643f, 2f)
                horizontalLineToRelative(2.516f)
                arcToRelative(13.549f, 13.549f, 0f, false, true, -4.194f, 10f)
                curveToRelative(-2.58f, 2.58f, -5.032f, 4.194f, -8.645f, 4.194f)
                close()
              }
              path(fill = SolidColor(Color.Black)) {
                moveTo(2.03f, 10.387f)
                horizontalLineToRelative(0.645f)
                arcTo(7.225f, 7.225f, 0f, false, false, 8.03f, 8f)
                arcToRelative(8.194f, 8.194f, 0f, false, false, 2.322f, -6f)
                // The absolute horizontalLineTo moves back to x = 7.836 on the top edge, so this
                // band is 10.352 minus 7.836 = 2.516 units wide there, matching the other two
                // bands.
                horizontalLineTo(7.836f)
                arcToRelative(5.871f, 5.871f, 0f, false, true, -1.484f, 4.387f)
                curveToRelative(-1.096f, 1.097f, -2.71f, 1.42f, -4.322f, 1.42f)
                verticalLineToRelative(2.58f)
                close()
              }
            }
            .build()

    return _radar!!
  }
