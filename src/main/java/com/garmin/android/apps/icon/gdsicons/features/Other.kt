/*
 * Builds a 24 by 24 vector on first access, mirrored in right-to-left layouts, and caches it in a
 * top-level variable so later reads return the same instance. The whole shape is one even-odd
 * path: a large circle with three small circles inside it.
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
 * Null until the getter's first call stores the built vector; setting it back to null makes the
 * next read build a fresh one.
 */
var otherIcon: ImageVector? = null

val FeaturesGroup.Other: ImageVector get() {
	val it = otherIcon
	if (it != null) return it

	return ImageVector.Builder(
		name = "Other",
		defaultWidth = 24.dp,
		defaultHeight = 24.dp,
		viewportWidth = 24f,
		viewportHeight = 24f,
		autoMirror = true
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
			pathFillType = PathFillType.EvenOdd
		) {
			
			moveTo(6.118f, 13.765f)
			// Each small circle starts at its bottom point and is drawn as two half-circle arcs of
			// radius 1.765, up 3.53 and back down, so this first centre is (6.118, 12).
			arcToRelative(1.765f, 1.765f, 0f, true, true, 0f, -3.53f)
			arcToRelative(1.765f, 1.765f, 0f, false, true, 0f, 3.53f)
			close()
			moveTo(12f, 13.765f)
			arcToRelative(1.765f, 1.765f, 0f, true, true, 0f, -3.53f)
			arcToRelative(1.765f, 1.765f, 0f, false, true, 0f, 3.53f)
			close()
			moveTo(17.882f, 13.765f)
			arcToRelative(1.765f, 1.765f, 0f, true, true, 0f, -3.53f)
			arcToRelative(1.765f, 1.765f, 0f, false, true, 0f, 3.53f)
			close()
			// Circle of radius 10 centred at (12, 12). Under EvenOdd the three dots inside it are
			// crossed twice, so they are left unfilled and cut out of the disc.
			moveTo(12f, 2f)
			arcToRelative(10f, 10f, 0f, true, false, 0f, 20f)
			arcToRelative(10f, 10f, 0f, false, false, 0f, -20f)
			close()
		}
	}.build().also { otherIcon = it }
}
