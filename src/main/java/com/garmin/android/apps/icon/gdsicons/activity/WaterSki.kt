/*
 * Defines a 24 by 24 dp vector icon as an ActivityGroup extension property, built on first read
 * and cached in a private file-level variable. Every outline goes into one builder through direct
 * moveTo, lineTo and curveTo calls mixed with helpers from IconPathsPrimary, IconPathsSecondary,
 * PathShapes and ArcPathFinisher. The result is added as a single even-odd black path, so any area
 * covered by two subpaths stays unpainted.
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
import paths.ArcPathFinisher
import paths.IconPathsPrimary
import paths.IconPathsSecondary
import paths.PathShapes

/**
 * Null until the first read of WaterSki; each later read returns this same instance.
 */
private var waterSki: ImageVector? = null

public val ActivityGroup.WaterSki: ImageVector
	get() {
		waterSki?.let { return it }
		// autoMirror = true lets Compose mirror the icon in right-to-left layouts.
		waterSki = ImageVector.Builder(
			name = "WaterSki",
			defaultWidth = 24.dp, defaultHeight = 24.dp,
			viewportWidth = 24f, viewportHeight = 24f,
			autoMirror = true
		).apply {
			// Each addDiagonalTriangle call below gets, as its last pair, the point where its
			// subpath began. These are (20.8391, 17.7749) here, then (6.591, 14.3976) and
			// (17.3034, 8.8108) for the subpaths opened by the following moveTo calls.
			val ski = IconPathsPrimary.startDiagonalPath(20.8391f, 17.7749f, 19.7836f, 18.5137f)
			ski.lineTo(2f, 20.4662f)
			ski.lineTo(2.6332f, 21.5216f)
			ski.lineTo(20.3113f, 19.6219f)
			IconPathsSecondary.addDiagonalTriangle(ski, 22f, 17.8804f, 20.8391f, 17.7749f)
			ski.moveTo(6.591f, 14.3976f)
			ski.lineTo(10.7599f, 15.2947f)
			ski.lineTo(13.1873f, 18.3554f)
			ski.lineTo(14.4011f, 18.1443f)
			ski.lineTo(12.4485f, 13.8203f)
			ski.lineTo(9.124f, 12.2372f)
			ski.lineTo(7.9103f, 9.3348f)
			ski.lineTo(11.1821f, 9.8625f)
			ski.lineTo(14.6121f, 8.6488f)
			ski.lineTo(14.0317f, 7.91f)
			ski.lineTo(10.971f, 8.3322f)
			ski.lineTo(6.4855f, 6.538f)
			IconPathsSecondary.addDiagonalTriangle(ski, 3.7414f, 8.1211f, 6.591f, 14.3976f)
			ski.moveTo(17.3034f, 8.8108f)
			ski.lineTo(14.2427f, 5.2271f)
			ski.lineTo(13.8206f, 6.4936f)
			IconPathsSecondary.addDiagonalTriangle(ski, 16.934f, 10.0794f, 17.3034f, 8.8108f)
			// Both helpers receive y 7.7554 and x 21.4723 and append to the same builder after the
			// subpath begun at (17.3034, 8.8108).
			PathShapes.addClosedStepLeft(ski, 21.4723f, 7.7554f, 6.7f, 16.723f)
			ArcPathFinisher.traceLineHorizontalCornerClosed(ski, 17.7256f, 7.7554f, 21.4723f)
			// Starts the last subpath with five cubic curves around (4.3219, 6.1723), ending at
			// (4.3219, 6.177) without a close call; filling treats an open subpath as closed.
			ski.moveTo(4.3219f, 6.1723f)
			ski.curveTo(4.6874f, 6.1723f, 5.0447f, 6.0638f, 5.3485f, 5.8607f)
			ski.curveTo(5.9562f, 5.4543f, 6.2763f, 4.68f, 6.133f, 3.9632f)
			ski.curveTo(6.0614f, 3.6048f, 5.885f, 3.2757f, 5.6262f, 3.0176f)
			ski.curveTo(4.8136f, 2.2071f, 3.4116f, 2.3586f, 2.7839f, 3.3026f)
			ski.curveTo(2.303f, 4.0258f, 2.4002f, 5.0204f, 3.0159f, 5.6361f)
			ski.curveTo(3.3623f, 5.9824f, 3.8321f, 6.177f, 4.3219f, 6.177f)
			addPath(
				pathData = ski.nodes,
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

		// The assertion holds because the assignment above stores a built vector before this line
		// runs.
		return waterSki!!
	}
