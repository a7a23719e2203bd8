/*
 * Defines a 24 by 24 dp vector icon as an ActivityGroup extension property, built on first read
 * and cached in a private file-level variable. One builder collects several subpaths from direct
 * curve and line calls and from IconPathsPrimary and IconPathsSecondary helpers, each helper
 * taking the builder as its first argument. The builder is finally passed to closeTriangle, and
 * that call's result is the path data for one even-odd black path.
 */
package com.garmin.android.apps.icon.gdsicons.activity

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathFillType
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.StrokeJoin
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.unit.dp
import com.garmin.android.apps.icon.gdsicons.ActivityGroup
import paths.IconPathsPrimary
import paths.IconPathsSecondary
import paths.PathStarter

/**
 * Null until the first read of WaterTubing, then reused by every later read.
 */
private var waterTubing: ImageVector? = null

public val ActivityGroup.WaterTubing: ImageVector
	get() {
		waterTubing?.let { return it }
		waterTubing = ImageVector.Builder(
			name = "WaterTubing",
			defaultWidth = 24.dp, defaultHeight = 24.dp,
			viewportWidth = 24f, viewportHeight = 24f,
			autoMirror = true
		).apply {
			// The first five cubic curves leave (6.4048, 8.8394) and return to that same point
			// before the helper calls continue on the builder.
			val path = PathStarter.start(6.4048f, 8.8394f)
			path.curveTo(7.0122f, 8.4335f, 7.3326f, 7.66f, 7.1901f, 6.9436f)
			path.curveTo(7.0475f, 6.227f, 6.4555f, 5.635f, 5.739f, 5.4925f)
			path.curveTo(5.0225f, 5.35f, 4.249f, 5.6704f, 3.8432f, 6.2778f)
			path.curveTo(3.3604f, 7.0003f, 3.4568f, 7.9937f, 4.0728f, 8.6097f)
			path.curveTo(4.6888f, 9.2257f, 5.6823f, 9.3222f, 6.4048f, 8.8394f)
			// addClosedSegment starts from (21.5779, 11.2085), and the addDiagonalTriangle call
			// two lines down ends with that same pair.
			IconPathsPrimary.addClosedSegment(path, 21.5779f, 11.2085f, 22f, 10.206f)
			path.lineTo(17.9898f, 9.4672f)
			IconPathsSecondary.addDiagonalTriangle(path, 20.6281f, 11.2613f, 21.5779f, 11.2085f)
			// This subpath runs left along y 12.8443 to x 7.806, drops to y 18.1209, and returns
			// right. The four curves then trace a half circle of radius 2.6383 centred at
			// (15.6681, 15.4826), since 18.3064 − 15.6681 and 18.1209 − 15.4826 both give 2.6383.
			path.moveTo(15.6681f, 12.8443f)
			path.horizontalLineTo(7.806f)
			path.lineTo(7.3838f, 13.8996f)
			path.lineTo(7.0672f, 15.0604f)
			path.lineTo(9.0723f, 18.1209f)
			path.horizontalLineTo(15.6681f)
			path.curveTo(16.3678f, 18.1209f, 17.0389f, 17.8429f, 17.5336f, 17.3481f)
			path.curveTo(18.0284f, 16.8533f, 18.3064f, 16.1823f, 18.3064f, 15.4826f)
			path.curveTo(18.3064f, 14.7828f, 18.0284f, 14.1118f, 17.5336f, 13.617f)
			path.curveTo(17.0389f, 13.1222f, 16.3678f, 12.8443f, 15.6681f, 12.8443f)
			path.close()
			// Curves from (3.9013, 12.9498) down to (4.5872, 18.1209); the triangle helper after
			// the horizontal line is given this start point as its last pair.
			path.moveTo(3.9013f, 12.9498f)
			path.curveTo(3.2956f, 13.126f, 2.773f, 13.5135f, 2.4284f, 14.0419f)
			path.curveTo(2.0838f, 14.5703f, 1.94f, 15.2046f, 2.0229f, 15.83f)
			path.curveTo(2.1059f, 16.4554f, 2.4102f, 17.0303f, 2.8806f, 17.4506f)
			path.curveTo(3.351f, 17.8708f, 3.9565f, 18.1087f, 4.5872f, 18.1209f)
			path.horizontalLineTo(5.4843f)
			IconPathsSecondary.addDiagonalTriangle(path, 3.5319f, 15.8519f, 3.9013f, 12.9498f)
			// closeTriangle's last pair (11.8689, 11.6834) repeats this start point. Its result,
			// not path.nodes, becomes the path data, so every subpath above reaches addPath
			// through that call.
			path.moveTo(11.8689f, 11.6834f)
			path.lineTo(7.3838f, 9.5728f)
			path.lineTo(5.0094f, 10.8919f)
			path.lineTo(4.5872f, 15.6409f)
			path.lineTo(7.3311f, 18.543f)
			path.lineTo(7.9643f, 18.1209f)
			path.lineTo(6.0647f, 15.1132f)
			path.lineTo(6.8562f, 11.7889f)
			path.horizontalLineTo(16.1957f)
			path.lineTo(20.8919f, 14.1106f)
			path.lineTo(21.7362f, 13.0026f)
			addPath(
				pathData = IconPathsPrimary.closeTriangle(path, 15.9319f, 9.4145f, 11.8689f, 11.6834f),
				pathFillType = PathFillType.EvenOdd,
				name = "",
				fill = SolidColor(Color(0xFF000000)),
				fillAlpha = 1f,
				stroke = null,
				strokeAlpha = 1f,
				strokeLineWidth = 0f,
				strokeLineCap = StrokeCap.Butt,
				strokeLineJoin = StrokeJoin.Miter,
				strokeLineMiter = 4f
			)
		}.build()

		// The assertion holds because the variable was assigned just above; a mutable top-level
		// property cannot be smart-cast.
		return waterTubing!!
	}
