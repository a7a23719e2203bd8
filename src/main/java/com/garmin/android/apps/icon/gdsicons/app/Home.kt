/*
 * Builds the Home icon for AppGroup on first read and caches it in a private variable. It is one
 * opaque black NonZero path on a 24 by 24 viewport. Because autoMirror is set, Compose flips it
 * horizontally in right-to-left layouts.
 */
package com.garmin.android.apps.icon.gdsicons.app

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathFillType.Companion.NonZero
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.StrokeCap.Companion.Butt
import androidx.compose.ui.graphics.StrokeJoin.Companion.Miter
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.ImageVector.Builder
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.dp
import com.garmin.android.apps.icon.gdsicons.AppGroup

private var homeIcon: ImageVector? = null

val AppGroup.home: ImageVector
	get() {
		if (homeIcon != null) {
			return homeIcon!!
		}
		homeIcon = Builder(name = "Home", defaultWidth = 24.0.dp, defaultHeight = 24.0.dp,
				viewportWidth = 24.0f, viewportHeight = 24.0f, autoMirror = true).apply {
			path(fill = SolidColor(Color(0xFF000000)), stroke = null, strokeLineWidth = 0.0f,
					strokeLineCap = Butt, strokeLineJoin = Miter, strokeLineMiter = 4.0f,
					pathFillType = NonZero) {
				// The outline runs from (9.777, 20.847) to (4.222, 20.847), up to the eave at y
				// 13.427, to the peak at (12.0, 3.153), and to the right eave at (22.0, 13.427).
				// It then leaves a notch between x 9.777 and 14.222 that rises to y 15.713 before
				// closing.
				moveTo(9.777f, 20.847f)
				horizontalLineTo(4.222f)
				verticalLineToRelative(-7.42f)
				horizontalLineTo(2.0f)
				lineTo(12.0f, 3.153f)
				lineToRelative(10.0f, 10.274f)
				horizontalLineToRelative(-2.223f)
				verticalLineToRelative(7.419f)
				horizontalLineToRelative(-5.555f)
				verticalLineToRelative(-5.133f)
				horizontalLineTo(9.777f)
				verticalLineToRelative(5.133f)
				close()
			}
		}
		.build()
		return homeIcon!!
	}
