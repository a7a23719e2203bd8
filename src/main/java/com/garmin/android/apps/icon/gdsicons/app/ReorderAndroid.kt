/*
 * Lazily builds the ReorderAndroid vector for AppGroup on first read and reuses it from a
 * file-private field afterwards; autoMirror is set, though the drawing is symmetric left to right
 * about x = 12.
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
 * Null until the first read of reorderAndroid.
 */
@Suppress("unused")
private var _reorderAndroid: ImageVector? = null

public val AppGroup.reorderAndroid: ImageVector
  get() {
    if (_reorderAndroid != null) {
      return _reorderAndroid!!
    }

    _reorderAndroid =
        Builder(
                name = "ReorderAndroid",
                defaultWidth = 24.dp,
                defaultHeight = 24.dp,
                viewportWidth = 24f,
                viewportHeight = 24f,
                autoMirror = true
            )
            .apply {
              path(fill = SolidColor(Color.Black)) {
                // Two 16 by 2 rectangles span x 4 to 20, one at y 13 to 15 and one at y 9 to 11,
                // leaving a 2-unit gap centred on y = 12.
                moveTo(4f, 15f)
                verticalLineTo(13f)
                horizontalLineTo(20f)
                verticalLineTo(15f)
                horizontalLineTo(4f)
                close()
                moveTo(4f, 11f)
                verticalLineTo(9f)
                horizontalLineTo(20f)
                verticalLineTo(11f)
                horizontalLineTo(4f)
                close()
              }
            }
            .build()

    return _reorderAndroid!!
  }
