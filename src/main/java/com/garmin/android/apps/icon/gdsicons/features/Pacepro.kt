/*
 * Builds the Pacepro vector once and caches it. Unlike the other icons here it leaves autoMirror
 * at its default, so it is not flipped in right-to-left layouts. Two filled paths in absolute
 * coordinates form a right-pointing chevron and a triangle to its left.
 */
package com.garmin.android.apps.icon.gdsicons.features

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathFillType
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.StrokeJoin
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.dp
import com.garmin.android.apps.icon.gdsicons.FeaturesGroup

/**
 * Null until the first read of the getter stores the built vector.
 */
var paceproIcon: ImageVector? = null

val FeaturesGroup.Pacepro: ImageVector get() {
	val it = paceproIcon
	if (it != null) return it

	return ImageVector.Builder(
		name = "Pacepro",
		defaultWidth = 24.dp,
		defaultHeight = 24.dp,
		viewportWidth = 24f,
		viewportHeight = 24f
	).apply {
		path(
			fill = SolidColor(Color(0xFF000000)),
			fillAlpha = 1f,
			stroke = null,
			strokeAlpha = 1f,
			strokeLineWidth = 0f,
			strokeLineCap = StrokeCap.Butt,
			strokeLineJoin = StrokeJoin.Miter,
			strokeLineMiter = 4f,
			pathFillType = PathFillType.NonZero
		) {
			
			// Chevron: the outer tip is at (19.7942, 12.0003), the inner notch at (14.3225,
			// 12.0003), and the arms span y 2 to 22.
			moveTo(9.1783f, 2f)
			verticalLineTo(7.1547f)
			lineTo(14.3225f, 12.0003f)
			lineTo(9.1783f, 16.8459f)
			verticalLineTo(22f)
			lineTo(19.7942f, 12.0003f)
			lineTo(9.1783f, 2f)
			close()
		}
		path(
			fill = SolidColor(Color(0xFF000000)),
			fillAlpha = 1f,
			stroke = null,
			strokeAlpha = 1f,
			strokeLineWidth = 0f,
			strokeLineCap = StrokeCap.Butt,
			strokeLineJoin = StrokeJoin.Miter,
			strokeLineMiter = 4f,
			pathFillType = PathFillType.NonZero
		) {
			
			// The triangle's apex (10.4351, 11.9997) sits inside the chevron's notch. Its upper
			// and lower edges have the same slopes (about ±0.942) as the notch sides, so a
			// constant gap separates the two shapes.
			moveTo(4.5f, 6.409f)
			verticalLineTo(17.5903f)
			lineTo(10.4351f, 11.9997f)
			lineTo(4.5f, 6.409f)
			close()
		}
	}.build().also { paceproIcon = it }
}
