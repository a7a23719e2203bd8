/*
 * Defines the StarOutlined icon as an AppGroup extension property, built once on first read and
 * cached in a file-private variable. Its path holds an outer star and a smaller inner star.
 * Even-odd fill paints only the band between them, which draws the star as an outline.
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

private var starOutlinedIcon: ImageVector? = null

public val AppGroup.StarOutlined: ImageVector
	get() {
		// Later reads reuse the stored vector instead of rebuilding it.
		if (starOutlinedIcon != null) {
			return starOutlinedIcon!!
		}
		// autoMirror = true flips the icon horizontally in right-to-left layouts.
		starOutlinedIcon = Builder(name = "StarOutlined",
				defaultWidth = 24.0.dp, defaultHeight = 24.0.dp,
				viewportWidth = 24.0f, viewportHeight = 24.0f,
				autoMirror = true).apply {
			path(fill = SolidColor(Color(0xFF000000)), fillAlpha =
					1.0f, stroke = null, strokeAlpha = 1.0f,
					strokeLineWidth = 0.0f, strokeLineCap =
					StrokeCap.Butt, strokeLineJoin = StrokeJoin.Miter,
					strokeLineMiter = 4.0f, pathFillType =
					PathFillType.EvenOdd) {
				// Outer star, with tips at (22,9.866), (18.18,21.453), (5.82,21.453), (2,9.867)
				// and (12,2.734).
				moveTo(14.81f, 9.256f)
				lineToRelative(7.19f, 0.61f)
				lineToRelative(-5.45f, 4.661f)
				lineToRelative(1.63f, 6.926f)
				lineTo(12.0f, 17.778f)
				lineToRelative(-6.18f, 3.675f)
				lineToRelative(1.64f, -6.926f)
				lineTo(2.0f, 9.867f)
				lineToRelative(7.19f, -0.601f)
				lineTo(12.0f, 2.734f)
				lineToRelative(2.81f, 6.522f)
				close()
				// Inner star, whose top point (12,6.774) sits below the outer top at (12,2.734). A
				// point such as (12,12) lies inside both subpaths, an even count, so it stays
				// unpainted. A point such as (12,4) lies inside only the outer star and is filled.
				moveTo(8.24f, 18.172f)
				lineTo(12.0f, 15.936f)
				lineToRelative(3.77f, 2.246f)
				lineToRelative(-1.0f, -4.217f)
				lineToRelative(3.32f, -2.837f)
				lineToRelative(-4.38f, -0.374f)
				lineTo(12.0f, 6.774f)
				lineToRelative(-1.7f, 3.97f)
				lineToRelative(-4.38f, 0.374f)
				lineToRelative(3.32f, 2.838f)
				lineToRelative(-1.0f, 4.216f)
				close()
			}
		}
		.build()
		return starOutlinedIcon!!
	}
