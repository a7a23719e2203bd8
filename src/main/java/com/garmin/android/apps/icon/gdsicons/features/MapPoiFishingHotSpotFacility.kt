/*
 * Builds and caches a 24 by 24 vector icon from four black paths and exposes it as an extension
 * property on FeaturesGroup. The first getter call runs ImageVector.Builder once and stores the
 * result in a file-private field; later calls return that instance. The eye ring and the tail's
 * end points match mapPoiFishing's shifted 2.125 units left, which leaves room on the right for a
 * five-pointed star drawn last, on top. Only the second path uses EvenOdd; the others fill
 * NonZero.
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
 * Holds the built icon; it stays null until the first read.
 */
private var _mapPoiFishingHotSpotFacility: ImageVector? = null

// Built on first access and cached afterwards.
val FeaturesGroup.mapPoiFishingHotSpotFacility: ImageVector
	get() {
		if (_mapPoiFishingHotSpotFacility != null) {
			return _mapPoiFishingHotSpotFacility!!
		}
		_mapPoiFishingHotSpotFacility = ImageVector.Builder(
			name = "MapPoiFishingHotSpotFacility",
			defaultWidth = 24.dp,
			defaultHeight = 24.dp,
			viewportWidth = 24f,
			viewportHeight = 24f,
			autoMirror = true
		).apply {
			addPath(
				pathData = PathBuilder().apply {

					// Sliver about 0.03 units wide at the top tip. Its second point, (16.9672,
					// 2.3649), is where the next path starts and ends, so the two pieces touch
					// there.
					moveTo(17.0f, 2.375f)

					lineTo(16.9672f, 2.3649f)

					curveTo(16.9779f, 2.3266f, 16.9889f, 2.2883f, 17.0f, 2.25f)

					verticalLineTo(2.375f)
					close()
				}.nodes,
				pathFillType = PathFillType.NonZero,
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

					// One path with three closed subpaths under EvenOdd, so the ring of radius 1
					// around (11.0, 4.625) is cut out of the body it sits in.
					moveTo(16.9672f, 2.3649f)

					curveTo(16.6355f, 3.5473f, 16.4781f, 4.7719f, 16.5f, 6.0f)
					curveTo(15.1593f, 6.8855f, 13.736f, 7.6391f, 12.25f, 8.25f)
					curveTo(10.7043f, 9.2278f, 9.4784f, 10.6363f, 8.7233f, 12.3021f)
					curveTo(7.9681f, 13.9679f, 7.7167f, 15.8181f, 8.0f, 17.625f)
					curveTo(6.6986f, 16.8046f, 5.7164f, 15.5642f, 5.2163f, 14.1093f)
					curveTo(4.7162f, 12.6544f, 4.7281f, 11.0723f, 5.25f, 9.625f)
					horizontalLineTo(2.125f)

					curveTo(2.3668f, 8.7431f, 2.8866f, 7.9627f, 3.6072f, 7.3998f)
					curveTo(4.3278f, 6.8368f, 5.2108f, 6.5213f, 6.125f, 6.5f)

					curveTo(7.375f, 4.25f, 9.25f, 2.0f, 14.5f, 2.0f)

					curveTo(15.3361f, 1.9978f, 16.1677f, 2.1209f, 16.9672f, 2.3649f)

					close()

					moveTo(11.0f, 5.625f)
					curveTo(10.8022f, 5.625f, 10.6089f, 5.5664f, 10.4444f, 5.4565f)
					curveTo(10.28f, 5.3466f, 10.1518f, 5.1904f, 10.0761f, 5.0077f)
					curveTo(10.0004f, 4.825f, 9.9806f, 4.6239f, 10.0192f, 4.4299f)
					curveTo(10.0578f, 4.236f, 10.153f, 4.0578f, 10.2929f, 3.9179f)
					curveTo(10.4327f, 3.7781f, 10.6109f, 3.6828f, 10.8049f, 3.6442f)

					curveTo(10.9989f, 3.6057f, 11.2f, 3.6255f, 11.3827f, 3.7011f)

					curveTo(11.5654f, 3.7768f, 11.7216f, 3.905f, 11.8315f, 4.0695f)

					curveTo(11.9414f, 4.2339f, 12.0f, 4.4272f, 12.0f, 4.625f)

					curveTo(12.0f, 4.8902f, 11.8946f, 5.1446f, 11.7071f, 5.3321f)

					curveTo(11.5196f, 5.5197f, 11.2652f, 5.625f, 11.0f, 5.625f)

					close()
					moveTo(15.875f, 5.25f)

					curveTo(15.395f, 5.4242f, 14.8772f, 5.4673f, 14.375f, 5.375f)

					curveTo(14.375f, 5.375f, 14.5f, 3.0f, 16.125f, 3.125f)

					curveTo(15.9484f, 3.8192f, 15.8643f, 4.5338f, 15.875f, 5.25f)
					close()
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

					// Tail outline from (8.75, 15.125) down to (14.625, 22.0) and back. The final
					// horizontalLineTo closes the 0.125 gap between the end at x 8.875 and the
					// start, a gap that mapPoiFishing's tail leaves to the fill's implicit
					// closure.
					moveTo(8.75f, 15.125f)

					curveTo(8.7712f, 15.4013f, 8.7871f, 15.6604f, 8.802f, 15.905f)

					curveTo(8.9628f, 18.5373f, 9.0207f, 19.4838f, 14.625f, 22.0f)

					curveTo(14.25f, 20.375f, 14.25f, 19.25f, 17.625f, 17.25f)

					curveTo(16.9141f, 17.3047f, 16.1614f, 17.4491f, 15.4047f, 17.5942f)

					curveTo(12.702f, 18.1126f, 9.9492f, 18.6407f, 8.875f, 15.125f)

					horizontalLineTo(8.75f)

					close()
				}.nodes,
				pathFillType = PathFillType.NonZero,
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

					// Ten vertices alternate between outer points and inner corners, mirrored
					// about x 17.125. The pairs 16.0 and 18.25 sit 1.125 to either side, 12.375
					// and 21.875 sit 4.75 away, and the lower points 14.25 and 20.0 sit 2.875
					// away. The top point is at (17.125, 7.375).
					moveTo(18.25f, 10.75f)

					lineTo(17.125f, 7.375f)

					lineTo(16.0f, 10.75f)

					horizontalLineTo(12.375f)

					lineTo(15.375f, 12.875f)

					lineTo(14.25f, 16.25f)

					lineTo(17.125f, 14.125f)

					lineTo(20.0f, 16.25f)

					lineTo(18.875f, 12.875f)

					lineTo(21.875f, 10.75f)

					horizontalLineTo(18.25f)

					close()
				}.nodes,
				pathFillType = PathFillType.NonZero,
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
		return _mapPoiFishingHotSpotFacility!!
	}
