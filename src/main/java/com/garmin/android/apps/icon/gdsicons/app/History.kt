/*
 * Builds the History icon for AppGroup on first read and caches it. It is one opaque black NonZero
 * path on a 24 by 24 viewport with two closed subpaths: an open ring ending in a triangular point,
 * and an L-shaped bar. No autoMirror is set.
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

private var historyIcon: ImageVector? = null

val AppGroup.history: ImageVector
	get() {
		if (historyIcon != null) {
			return historyIcon!!
		}
		historyIcon = Builder(name = "History", defaultWidth = 24.0.dp, defaultHeight = 24.0.dp,
				viewportWidth = 24.0f, viewportHeight = 24.0f).apply {
			path(fill = SolidColor(Color(0xFF000000)), stroke = null, strokeLineWidth = 0.0f,
					strokeLineCap = Butt, strokeLineJoin = Miter, strokeLineMiter = 4.0f,
					pathFillType = NonZero) {
				moveTo(13.335f, 3.3f)
				arcTo(8.7f, 8.7f, 0.0f, false, false, 4.636f, 12.0f)
				verticalLineToRelative(0.264f)
				// The two 3.427-unit steps form a triangle with its base from (2.0, 12.264) to
				// (8.854, 12.264) and its apex at (5.427, 15.954).
				lineTo(2.0f, 12.264f)
				lineToRelative(3.427f, 3.69f)
				lineToRelative(3.427f, -3.69f)
				lineTo(6.218f, 12.264f)
				lineTo(6.218f, 12.0f)
				// A large arc of radius 7.118 runs from (6.218, 12.0) to (8.327, 17.009). A 1.16
				// step then moves to (7.167, 18.169), and the outer arc closes the ring back to
				// the start.
				arcToRelative(7.118f, 7.118f, 0.0f, true, true, 2.109f, 5.009f)
				lineToRelative(-1.16f, 1.16f)
				arcTo(8.7f, 8.7f, 0.0f, true, false, 13.335f, 3.3f)
				close()
				// An L-shape about 1.58 units thick: down 7.381 to y 13.845, right 5.8 to x
				// 17.817, then back up and left to close.
				moveTo(12.017f, 6.464f)
				verticalLineToRelative(7.381f)
				horizontalLineToRelative(5.8f)
				verticalLineToRelative(-1.581f)
				horizontalLineToRelative(-4.218f)
				verticalLineToRelative(-5.8f)
				horizontalLineToRelative(-1.582f)
				close()
			}
		}
		.build()
		return historyIcon!!
	}
