/*
 * Builds and caches a 24 by 24 vector icon from five solid black paths and exposes it as an
 * extension property on FeaturesGroup. The first read of the getter runs ImageVector.Builder once
 * and stores the result in a file-private nullable field. Every later read returns that same
 * instance without rebuilding it. Paths are painted in order, so later ones draw over earlier
 * ones.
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
 * Cache for the built icon; it stays null until the getter first runs and is only assigned there.
 */
private var _mapPoiFhsFacility: ImageVector? = null

// Built on first access and cached afterwards.
val FeaturesGroup.mapPoiFhsFacility: ImageVector
	get() {
		if (_mapPoiFhsFacility != null) {
			return _mapPoiFhsFacility!!
		}
		// autoMirror = true lets Compose flip the icon in right-to-left layouts, and the 24f
		// viewport matching 24.dp makes one coordinate unit one dp at default size.
		_mapPoiFhsFacility = ImageVector.Builder(
			name = "MapPoiFhsFacility",
			defaultWidth = 24.dp,
			defaultHeight = 24.dp,
			viewportWidth = 24f,
			viewportHeight = 24f,
			autoMirror = true
		).apply {
			// Chevron band: the outer edge rises from (16.4444, 7.9241) to the apex (9.2222,
			// 3.3889) and falls to (2.0, 7.9293), then the inner edge returns through (9.2222,
			// 4.6122), so the band is about 1.22 units thick at the apex.
			addPath(
				pathData = PathBuilder().apply {

					moveTo(16.4444f, 7.9241f)

					lineTo(9.2222f, 3.3889f)
					lineTo(2.0f, 7.9293f)
					lineTo(2.5556f, 8.9445f)
					lineTo(9.2222f, 4.6122f)

					lineTo(15.8889f, 8.9445f)

					lineTo(16.4444f, 7.9241f)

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

			// A single contour walks around a notch from x 7.5556 to 10.8889, reaching up to y
			// 11.7223, so that gap stays unfilled without a second subpath or EvenOdd.
			addPath(
				pathData = PathBuilder().apply {

					moveTo(4.2222f, 8.8449f)

					lineTo(9.225f, 5.6111f)

					lineTo(14.2222f, 8.8449f)
					verticalLineTo(17.8334f)

					horizontalLineTo(10.8889f)

					verticalLineTo(11.7223f)
					horizontalLineTo(7.5556f)

					verticalLineTo(17.8334f)

					horizontalLineTo(4.2222f)

					verticalLineTo(8.8449f)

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

					// Four quarter-arc cubics approximate a circle centred at (16.7222, 11.4445)
					// with radius about 0.8333.
					moveTo(16.7222f, 12.2778f)

					curveTo(17.1825f, 12.2778f, 17.5556f, 11.9047f, 17.5556f, 11.4445f)
					curveTo(17.5556f, 10.9842f, 17.1825f, 10.6111f, 16.7222f, 10.6111f)
					curveTo(16.262f, 10.6111f, 15.8889f, 10.9842f, 15.8889f, 11.4445f)
					curveTo(15.8889f, 11.9047f, 16.262f, 12.2778f, 16.7222f, 12.2778f)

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

					// The rounded top spans the circle's width, x 15.8889 to 17.5556, leaving a
					// 0.4167 gap below it; a diagonal then runs out to a 0.5556-wide upright at x
					// 21.4444 to 22.0.
					moveTo(16.7222f, 12.6945f)

					curveTo(17.0105f, 12.6945f, 17.2641f, 12.84f, 17.4136f, 13.0618f)
					lineTo(22.0f, 9.1786f)
					verticalLineTo(20.0556f)
					horizontalLineTo(21.4444f)
					verticalLineTo(10.377f)
					lineTo(17.5556f, 13.6695f)
					verticalLineTo(17.8334f)
					horizontalLineTo(15.8889f)

					verticalLineTo(13.5278f)

					curveTo(15.8889f, 13.0667f, 16.2611f, 12.6945f, 16.7222f, 12.6945f)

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

					// Base bar 1.6666 units tall, spanning x 3.1111 to 18.6667.
					moveTo(18.6667f, 20.6111f)

					verticalLineTo(18.9445f)

					horizontalLineTo(3.1111f)

					verticalLineTo(20.6111f)

					horizontalLineTo(18.6667f)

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
		return _mapPoiFhsFacility!!
	}
