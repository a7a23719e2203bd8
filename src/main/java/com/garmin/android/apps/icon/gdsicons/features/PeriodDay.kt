/*
 * Builds a single filled drop shape, mirrored in right-to-left layouts, and caches it in a
 * top-level variable. The getter returns that cached instance after the first build.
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
 * Null until the getter's first call; afterwards it holds the vector that every read returns.
 */
var periodDayIcon: ImageVector? = null

val FeaturesGroup.PeriodDay: ImageVector get() {
	val it = periodDayIcon
	if (it != null) return it

	return ImageVector.Builder(
		name = "PeriodDay",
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
			pathFillType = PathFillType.NonZero
		) {
			
			moveTo(18.544f, 13.922f)
			curveToRelative(-0.557f, -2.728f, -2.17f, -5.283f, -3.606f, -7.583f)
			// This curve ends at the tip (12, 2) with its second control point on the tip itself.
			// The reflectiveCurveTo below therefore mirrors that point onto the tip too, and the
			// top stays a sharp point.
			curveTo(14.014f, 4.856f, 12f, 2f, 12f, 2f)
			reflectiveCurveTo(9.986f, 4.856f, 9.062f, 6.339f)
			// The left side mirrors the right about x = 12: it ends at (5.456, 13.922), the
			// reflection of the start (18.544, 13.922).
			curveToRelative(-1.436f, 2.328f, -3.05f, 4.855f, -3.606f, 7.583f)
			// Four arcs and two short curves round off the bottom through (12, 22). Their relative
			// steps add up to (13.088, 0), which brings the pen exactly back to the start before
			// close().
			arcToRelative(6.808f, 6.808f, 0f, false, false, 1.037f, 5.09f)
			arcToRelative(6.828f, 6.828f, 0f, false, false, 4.327f, 2.882f)
			curveToRelative(0.39f, 0.072f, 0.784f, 0.107f, 1.18f, 0.106f)
			curveToRelative(0.396f, 0f, 0.79f, -0.034f, 1.18f, -0.106f)
			arcToRelative(6.828f, 6.828f, 0f, false, false, 4.326f, -2.882f)
			arcToRelative(6.808f, 6.808f, 0f, false, false, 1.038f, -5.09f)
			close()
		}
	}.build().also { periodDayIcon = it }
}
