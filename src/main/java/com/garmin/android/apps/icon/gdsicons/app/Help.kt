/*
 * Builds the Help icon for AppGroup on first read and caches it for later reads. It is one opaque
 * black path on a 24 by 24 viewport, and its EvenOdd fill cuts a small square and a curved hook
 * out of a filled disc. No autoMirror is set, so the icon is not flipped in right-to-left layouts.
 */
package com.garmin.android.apps.icon.gdsicons.app

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathFillType.Companion.EvenOdd
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.StrokeCap.Companion.Butt
import androidx.compose.ui.graphics.StrokeJoin.Companion.Miter
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.ImageVector.Builder
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.dp
import com.garmin.android.apps.icon.gdsicons.AppGroup

private var helpIcon: ImageVector? = null

val AppGroup.help: ImageVector
	get() {
		if (helpIcon != null) {
			return helpIcon!!
		}
		helpIcon = Builder(name = "Help", defaultWidth = 24.0.dp, defaultHeight = 24.0.dp,
				viewportWidth = 24.0f, viewportHeight = 24.0f).apply {
			path(fill = SolidColor(Color(0xFF000000)), stroke = null, strokeLineWidth = 0.0f,
					strokeLineCap = Butt, strokeLineJoin = Miter, strokeLineMiter = 4.0f,
					pathFillType = EvenOdd) {
				moveTo(12.0f, 2.0f)
				// Two 180-degree arcs of radius 10, from (12, 2) to (12, 22) and back, form the
				// full outer circle centred at (12, 12).
				arcToRelative(10.0f, 10.0f, 0.0f, true, false, 0.0f, 20.0f)
				arcToRelative(10.0f, 10.0f, 0.0f, false, false, 0.0f, -20.0f)
				close()
				// This is a square about 2.222 units wide, from (10.89, 15.89) to about (13.112,
				// 18.112). It lies inside the circle, so EvenOdd leaves it unfilled.
				moveTo(13.111f, 18.111f)
				lineTo(10.89f, 18.111f)
				lineTo(10.89f, 15.89f)
				horizontalLineToRelative(2.222f)
				verticalLineToRelative(2.222f)
				close()
				moveTo(13.667f, 12.556f)
				arcToRelative(0.833f, 0.833f, 0.0f, false, false, -0.556f, 0.777f)
				verticalLineToRelative(0.89f)
				lineTo(10.89f, 14.223f)
				lineTo(10.89f, 13.11f)
				arcTo(1.555f, 1.555f, 0.0f, false, true, 12.0f, 11.444f)
				arcToRelative(1.555f, 1.555f, 0.0f, false, false, 1.111f, -1.666f)
				curveToRelative(0.0f, -0.556f, 0.0f, -1.111f, -1.111f, -1.111f)
				// The first control point is the previous curve's second control point reflected
				// through that curve's end, which puts it 1.111 units left of the end. The hook
				// therefore leaves that point horizontally, with no corner.
				reflectiveCurveToRelative(-1.111f, 0.0f, -1.111f, 1.11f)
				lineTo(8.667f, 9.777f)
				arcTo(3.111f, 3.111f, 0.0f, false, true, 12.0f, 6.445f)
				arcToRelative(3.222f, 3.222f, 0.0f, false, true, 3.333f, 3.334f)
				arcToRelative(2.778f, 2.778f, 0.0f, false, true, -1.666f, 2.778f)
				close()
			}
		}
		.build()
		return helpIcon!!
	}
