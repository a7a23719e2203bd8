/*
 * Supplies the LiveTrack icon as a cached FeaturesGroup extension property, built once into
 * liveTrackIcon and reused afterwards. It draws two black paths. The first is a pie-shaped disc of
 * radius 2 centred at (12,12). The second is an outer closed curve with a radius-4 circle cut out
 * of it by the EvenOdd rule.
 */
package com.garmin.android.apps.icon.gdsicons.features

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathFillType.Companion.EvenOdd
import androidx.compose.ui.graphics.PathFillType.Companion.NonZero
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.StrokeCap.Companion.Butt
import androidx.compose.ui.graphics.StrokeJoin.Companion.Miter
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.dp
import com.garmin.android.apps.icon.gdsicons.FeaturesGroup

var liveTrackIcon: ImageVector? = null

val FeaturesGroup.getLiveTrackIcon: ImageVector
		get() = liveTrackIcon ?: ImageVector.Builder(
				name = "LiveTrack",
				defaultWidth = 24.dp,
				defaultHeight = 24.dp,
				viewportWidth = 24f,
				viewportHeight = 24f,
				autoMirror = true,
		).apply {
			path(
					fill = SolidColor(Color(0xFF000000)),
					stroke = null,
					strokeLineWidth = 0f,
					strokeLineCap = Butt,
					strokeLineJoin = Miter,
					strokeLineMiter = 4f,
					pathFillType = NonZero,
			) {
				// The path goes up 2 to (12,10), then takes a large positive arc to
				// (10.285,10.97), also 2 from the centre, and returns to the centre. The wedge
				// fills about 301° and leaves a 59° gap.
				moveTo(12f, 12f)
				verticalLineToRelative(-2f)
				arcToRelative(2f, 2f, 0f, isMoreThanHalf = true, isPositiveArc = true, -1.715f, 0.97f)
				lineTo(12f, 12f)
				close()
			}
			path(
					fill = SolidColor(Color(0xFF000000)),
					stroke = null,
					strokeLineWidth = 0f,
					strokeLineCap = Butt,
					strokeLineJoin = Miter,
					strokeLineMiter = 4f,
					pathFillType = EvenOdd,
			) {
				// With no curve before it, reflectiveCurveTo uses the current point as its first
				// control point.
				moveTo(22f, 12.075f)
				reflectiveCurveTo(17.5f, 6.04f, 12f, 6f)
				curveToRelative(-5.5f, 0.04f, -10f, 6.075f, -10f, 6.075f)
				curveTo(4.729f, 15.35f, 8.132f, 18f, 12.537f, 18f)
				curveToRelative(3.859f, -0.15f, 7.124f, -3.118f, 9.463f, -5.925f)
				close()
				moveTo(12f, 16f)
				arcToRelative(4f, 4f, 0f, isMoreThanHalf = false, isPositiveArc = true, 0f, -8f)
				arcToRelative(4f, 4f, 0f, isMoreThanHalf = false, isPositiveArc = true, 0f, 8f)
				close()
			}
		}.build().also { liveTrackIcon = it }
