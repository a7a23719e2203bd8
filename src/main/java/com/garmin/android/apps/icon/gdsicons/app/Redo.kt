/*
 * Lazily builds the Redo vector for AppGroup on first read and keeps it in a file-private field
 * for reuse. One closed path outlines a U-shaped band that ends in a right-pointing arrowhead, and
 * autoMirror flips it in right-to-left layouts.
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
 * Null until the first read of redo.
 */
@Suppress("unused")
private var _redo: ImageVector? = null

public val AppGroup.redo: ImageVector
  get() {
    if (_redo != null) {
      return _redo!!
    }

    _redo =
        Builder(
                name = "Redo",
                defaultWidth = 24.dp,
                defaultHeight = 24.dp,
                viewportWidth = 24f,
                viewportHeight = 24f,
                autoMirror = true
            )
            .apply {
              path(fill = SolidColor(Color.Black)) {
                // The band is 1.9753 units thick: its bottom runs between y = 17.2046 and 19.1799
                // and its top between 7.0515 and 9.0268. The arrowhead spans y 3.1799 to 13.0565
                // at x = 16.1334, with its tip at (21.0717, 8.1182).
                moveTo(2.9285f, 13.1157f)
                curveTo(2.9285f, 16.4639f, 5.6445f, 19.1799f, 8.9926f, 19.1799f)
                curveTo(12.4509f, 19.1799f, 17.1347f, 19.1799f, 19.6025f, 19.1799f)
                verticalLineTo(17.2046f)
                curveTo(16.0469f, 17.2046f, 12.5482f, 17.2046f, 8.9926f, 17.2046f)
                curveTo(6.7309f, 17.2046f, 4.9037f, 15.3774f, 4.9037f, 13.1157f)
                curveTo(4.9037f, 10.854f, 6.7309f, 9.0268f, 8.9926f, 9.0268f)
                horizontalLineTo(16.1334f)
                verticalLineTo(13.0565f)
                lineTo(21.0717f, 8.1182f)
                lineTo(16.1334f, 3.1799f)
                verticalLineTo(7.0515f)
                horizontalLineTo(8.9926f)
                curveTo(5.6445f, 7.0515f, 2.9285f, 9.7676f, 2.9285f, 13.1157f)
                close()
              }
            }
            .build()

    return _redo!!
  }
