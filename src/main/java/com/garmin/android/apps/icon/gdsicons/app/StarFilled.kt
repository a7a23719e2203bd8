/*
 * Defines the StarFilled icon as an AppGroup extension property. It builds a solid five-pointed
 * star ImageVector on first read and returns the cached instance on every later read.
 */
package com.garmin.android.apps.icon.gdsicons.app

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathFillType
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.StrokeJoin
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.ImageVector.Builder
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.dp
import com.garmin.android.apps.icon.gdsicons.AppGroup

private var starFilledIcon: ImageVector? = null

public val AppGroup.StarFilled: ImageVector
	get() {
		if (starFilledIcon != null) {
			return starFilledIcon!!
		}
		// autoMirror = true lets Compose flip this icon horizontally in right-to-left layouts.
		starFilledIcon = Builder(name = "StarFilled", defaultWidth =
				24.0.dp, defaultHeight = 24.0.dp, viewportWidth =
				24.0f, viewportHeight = 24.0f, autoMirror = true).apply {
			path(fill = SolidColor(Color(0xFF000000)), fillAlpha =
					1.0f, stroke = null, strokeAlpha = 1.0f,
					strokeLineWidth = 0.0f, strokeLineCap =
					StrokeCap.Butt, strokeLineJoin = StrokeJoin.Miter,
					strokeLineMiter = 4.0f, pathFillType =
					PathFillType.EvenOdd) {
				// One closed ten-vertex outline that alternates inner points, such as (12,17.556),
				// with tips at (18.18,21.111), (22,9.901), (12,3), (2,9.9) and (5.82,21.11).
				// Because the outline never crosses itself, even-odd fills the whole star.
				moveTo(12.0f, 17.556f)
				lineToRelative(6.18f, 3.555f)
				lineToRelative(-1.64f, -6.701f)
				lineTo(22.0f, 9.901f)
				lineToRelative(-7.19f, -0.581f)
				lineTo(12.0f, 3.0f)
				lineTo(9.19f, 9.32f)
				lineTo(2.0f, 9.9f)
				lineToRelative(5.46f, 4.509f)
				lineToRelative(-1.64f, 6.701f)
				lineTo(12.0f, 17.556f)
				close()
			}
		}
		.build()
		return starFilledIcon!!
	}
