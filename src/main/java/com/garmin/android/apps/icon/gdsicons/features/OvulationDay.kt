/*
 * Lazily builds the OvulationDay vector, mirrored in right-to-left layouts, and stores it in a
 * top-level variable so later reads skip rebuilding. One non-zero path holds six closed subpaths:
 * a solid dot at the centre and five separate curved bands. The bands lie between about 8.2 and
 * 10.2 units from (12, 12).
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
 * Cache shared by every read of the getter; null means the vector has not been built yet.
 */
var ovulationDayIcon: ImageVector? = null

val FeaturesGroup.OvulationDay: ImageVector get() {
	val it = ovulationDayIcon
	if (it != null) return it

	return ImageVector.Builder(
		name = "OvulationDay",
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
			
			// First band: it starts 8.24 from the centre and steps out to an outer arc of radius
			// 10.182 ending at (6.022, 4.02). It then steps back in and returns along an inner arc
			// of radius 8.35.
			moveTo(13.096f, 3.837f)
			lineToRelative(0.22f, -1.766f)
			arcTo(10.182f, 10.182f, 0f, false, false, 6.022f, 4.02f)
			lineToRelative(1.07f, 1.412f)
			arcToRelative(8.35f, 8.35f, 0f, false, true, 6.004f, -1.594f)
			close()
			moveTo(2.568f, 15.25f)
			arcToRelative(9.836f, 9.836f, 0f, false, true, 0.09f, -6.83f)
			curveToRelative(0.06f, -0.159f, 0.13f, -0.311f, 0.2f, -0.464f)
			lineToRelative(0.079f, -0.172f)
			lineToRelative(1.646f, 0.748f)
			curveToRelative(-0.083f, 0.17f, -0.166f, 0.34f, -0.231f, 0.517f)
			arcToRelative(8.158f, 8.158f, 0f, false, false, -0.101f, 5.613f)
			lineToRelative(-1.683f, 0.588f)
			close()
			// Centre dot: from (15.53, 12) a half-circle of radius 3.53 reaches (8.47, 12.001) and
			// a second half-circle returns, giving a disc of diameter 7.06 around (12, 12).
			moveTo(15.53f, 12f)
			arcToRelative(3.53f, 3.53f, 0f, true, true, -7.06f, 0.001f)
			arcToRelative(3.53f, 3.53f, 0f, false, true, 7.06f, 0f)
			close()
			moveTo(22f, 10.09f)
			lineToRelative(-1.748f, 0.336f)
			arcToRelative(8.23f, 8.23f, 0f, false, false, -3.388f, -5.16f)
			lineToRelative(1.023f, -1.442f)
			arcTo(9.994f, 9.994f, 0f, false, true, 22f, 10.09f)
			close()
			// The relative steps of this band sum to zero. After the arcs and the 1.7 inward step,
			// the pen is at (20.038, 14.444), and the two small curves climb (-0.178, 0.512) back
			// to the start (19.86, 14.956).
			moveTo(19.86f, 14.956f)
			arcToRelative(8.263f, 8.263f, 0f, false, true, -3.733f, 4.248f)
			lineToRelative(0.868f, 1.571f)
			arcToRelative(9.998f, 9.998f, 0f, false, false, 4.53f, -5.16f)
			arcToRelative(9.31f, 9.31f, 0f, false, false, 0.213f, -0.653f)
			lineToRelative(-1.7f, -0.518f)
			curveToRelative(-0.028f, 0.073f, -0.053f, 0.15f, -0.08f, 0.231f)
			curveToRelative(-0.03f, 0.09f, -0.06f, 0.185f, -0.098f, 0.281f)
			close()
			moveTo(6.42f, 18.027f)
			arcToRelative(8.273f, 8.273f, 0f, false, false, 2.687f, 1.665f)
			curveToRelative(0.995f, 0.38f, 2.415f, 0.563f, 3.481f, 0.542f)
			verticalLineToRelative(1.765f)
			curveToRelative(-2.603f, 0.04f, -5.452f, -0.92f, -7.357f, -2.677f)
			lineToRelative(1.19f, -1.295f)
			close()
		}
	}.build().also { ovulationDayIcon = it }
}
