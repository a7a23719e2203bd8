/*
 * Builds and caches a 24 by 24 vector icon from two black paths, both filled with EvenOdd, and
 * exposes it as an extension property on FeaturesGroup. The getter builds it on first read, keeps
 * it in a file-private field and returns that instance afterwards.
 */
package com.garmin.android.apps.icon.gdsicons.features

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathFillType
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.StrokeJoin
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.PathBuilder
import androidx.compose.ui.unit.dp
import com.garmin.android.apps.icon.gdsicons.FeaturesGroup

/**
 * Null until the first getter call builds the icon.
 */
private var _mapPoiFishing: ImageVector? = null

// Built on first access and cached afterwards.
val FeaturesGroup.mapPoiFishing: ImageVector
	get() {
		if (_mapPoiFishing != null) {
			return _mapPoiFishing!!
		}
		_mapPoiFishing = ImageVector.Builder(
			name = "MapPoiFishing",
			defaultWidth = 24.dp,
			defaultHeight = 24.dp,
			viewportWidth = 24f,
			viewportHeight = 24f,
			autoMirror = true
		).apply {
			// Three subpaths share this path, so EvenOdd decides the holes. The ring centred at
			// (13.125, 4.625) with radius 1 lies inside the large outline, so points there are
			// crossed by two contours and are cut out.
			addPath(
				pathData = PathBuilder().apply {

					moveTo(19.25f, 2.375f)

					curveTo(18.4404f, 2.1242f, 17.5975f, 1.9978f, 16.75f, 2.0f)

					curveTo(11.5f, 2.0f, 9.625f, 4.25f, 8.25f, 6.5f)

					curveTo(7.3358f, 6.5213f, 6.4528f, 6.8368f, 5.7322f, 7.3998f)

					curveTo(5.0116f, 7.9627f, 4.4918f, 8.7431f, 4.25f, 9.625f)

					horizontalLineTo(7.375f)

					curveTo(6.8531f, 11.0722f, 6.8412f, 12.6543f, 7.3413f, 14.1092f)

					curveTo(7.8414f, 15.5642f, 8.8236f, 16.8046f, 10.125f, 17.625f)

					curveTo(9.854f, 15.8055f, 10.1243f, 13.9464f, 10.9022f, 12.2794f)

					curveTo(11.6802f, 10.6124f, 12.9314f, 9.2111f, 14.5f, 8.25f)

					curveTo(15.986f, 7.639f, 17.4093f, 6.8855f, 18.75f, 6.0f)

					curveTo(18.7274f, 4.732f, 18.8959f, 3.4678f, 19.25f, 2.25f)

					// The last curve ends at (19.25, 2.25), and this step returns exactly to the
					// start at (19.25, 2.375), so close() adds no further edge.
					verticalLineTo(2.375f)

					close()

					moveTo(13.125f, 5.625f)

					curveTo(12.9272f, 5.625f, 12.7339f, 5.5664f, 12.5694f, 5.4565f)

					curveTo(12.405f, 5.3466f, 12.2768f, 5.1904f, 12.2011f, 5.0077f)

					curveTo(12.1254f, 4.825f, 12.1056f, 4.6239f, 12.1442f, 4.4299f)

					curveTo(12.1828f, 4.2359f, 12.278f, 4.0578f, 12.4179f, 3.9179f)

					curveTo(12.5577f, 3.7781f, 12.7359f, 3.6828f, 12.9299f, 3.6442f)

					curveTo(13.1239f, 3.6057f, 13.3249f, 3.6255f, 13.5077f, 3.7011f)

					curveTo(13.6904f, 3.7768f, 13.8466f, 3.905f, 13.9565f, 4.0695f)

					curveTo(14.0663f, 4.2339f, 14.125f, 4.4272f, 14.125f, 4.625f)

					curveTo(14.125f, 4.8902f, 14.0196f, 5.1446f, 13.8321f, 5.3321f)

					curveTo(13.6446f, 5.5197f, 13.3902f, 5.625f, 13.125f, 5.625f)

					close()

					// This subpath has no close(). Filling treats it as closed by a straight edge
					// from its last point (18.0, 5.375) back to (18.0, 5.25).
					moveTo(18.0f, 5.25f)

					curveTo(17.52f, 5.4242f, 17.0022f, 5.4673f, 16.5f, 5.375f)

					curveTo(16.5f, 5.375f, 16.625f, 3.125f, 18.25f, 3.25f)

					curveTo(18.0733f, 3.9442f, 17.9893f, 4.6588f, 18.0f, 5.375f)
				}.nodes,
				pathFillType = PathFillType.EvenOdd,
				name = "",
				fill = SolidColor(Color(0xFF000000)),
				fillAlpha = 1.0f,
				stroke = null,
				strokeAlpha = 1.0f,
				strokeLineWidth = 0.0f,
				strokeLineCap = StrokeCap.Butt,
				strokeLineJoin = StrokeJoin.Miter,
				strokeLineMiter = 4.0f
			)

			addPath(
				pathData = PathBuilder().apply {

					// This contour is also open: the fill closes it with a 0.125-unit edge from
					// (11.0, 15.125) back to the start at (10.875, 15.125).
					moveTo(10.875f, 15.125f)

					curveTo(11.125f, 18.375f, 10.625f, 19.25f, 16.75f, 22.0f)

					curveTo(16.375f, 20.375f, 16.375f, 19.25f, 19.75f, 17.25f)

					curveTo(16.5f, 17.5f, 12.375f, 19.625f, 11.0f, 15.125f)
				}.nodes,
				pathFillType = PathFillType.EvenOdd,
				name = "",
				fill = SolidColor(Color(0xFF000000)),
				fillAlpha = 1.0f,
				stroke = null,
				strokeAlpha = 1.0f,
				strokeLineWidth = 0.0f,
				strokeLineCap = StrokeCap.Butt,
				strokeLineJoin = StrokeJoin.Miter,
				strokeLineMiter = 4.0f
			)


		}.build()
		return _mapPoiFishing!!
	}
