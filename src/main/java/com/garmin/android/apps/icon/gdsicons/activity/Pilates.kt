/*
 * Lazily builds and caches the Pilates icon, a 24 by 24 vector of two black filled paths, on first
 * read of the extension property. Later reads return the stored instance. The first path uses
 * even-odd fill, so its second contour becomes a hole. The second path is a single closed curve
 * filled with the non-zero rule.
 */
package com.garmin.android.apps.icon.gdsicons.activity

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathFillType
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.StrokeJoin
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.dp
import com.garmin.android.apps.icon.gdsicons.ActivityGroup

/**
 * Null until the first read. Setting it back to null makes the next read rebuild the vector.
 */
var pilatesIcon: ImageVector? = null
public val ActivityGroup.Pilates: ImageVector
	get() {
		// A local copy lets the null check smart-cast, which a mutable top-level var does not
		// allow.
		val temp = pilatesIcon
		if (temp != null) {
			return temp
		}

		val icon = ImageVector.Builder(
			name = "Pilates",
			defaultWidth = 24.0.dp,
			defaultHeight = 24.0.dp,
			viewportWidth = 24.0f,
			viewportHeight = 24.0f,
			autoMirror = true
		).apply {
			// With even-odd fill, the small triangle-like contour that starts at the second moveTo
			// lies inside the outer shape, so it is left unpainted.
			path(
				fill = SolidColor(Color.Black),
				fillAlpha = 1.0f,
				strokeAlpha = 1.0f,
				strokeLineCap = StrokeCap.Butt,
				strokeLineJoin = StrokeJoin.Miter,
				strokeLineMiter = 4.0f,
				pathFillType = PathFillType.EvenOdd
			) {
				moveTo(15.3112f, 9.0921f)
				lineTo(19.6216f, 2.0f)
				lineTo(20.1472f, 3.5763f)
				lineTo(11.6848f, 21.3862f)
				curveTo(11.2644f, 22.1257f, 10.162f, 22.1759f, 9.845f, 21.6503f)
				lineTo(5.4306f, 14.0828f)
				curveTo(5.2598f, 13.7887f, 5.286f, 13.4102f, 5.4957f, 13.1425f)
				curveTo(5.5645f, 13.0547f, 5.6501f, 12.9814f, 5.7475f, 12.927f)
				lineTo(15.3112f, 9.0921f)
				close()
				moveTo(9.7399f, 13.5578f)
				curveTo(10.003f, 14.0305f, 10.949f, 15.8693f, 10.949f, 15.8693f)
				lineTo(13.3667f, 11.9836f)
				lineTo(9.7399f, 13.5578f)
				close()
			}
			path(
				fill = SolidColor(Color.Black),
				fillAlpha = 1.0f,
				strokeAlpha = 1.0f,
				strokeLineCap = StrokeCap.Butt,
				strokeLineJoin = StrokeJoin.Miter,
				strokeLineMiter = 4.0f,
				pathFillType = PathFillType.NonZero
			) {
				// One closed contour made only of cubic curves, filled with the non-zero rule.
				moveTo(8.5836f, 8.5665f)
				curveTo(8.5834f, 7.2799f, 7.5055f, 6.2021f, 6.2187f, 6.2026f)
				curveTo(5.272f, 6.2024f, 4.3952f, 6.7881f, 4.0328f, 7.6628f)
				curveTo(3.6705f, 8.5375f, 3.8764f, 9.5717f, 4.546f, 10.241f)
				curveTo(5.2156f, 10.9104f, 6.2499f, 11.1157f, 7.1244f, 10.753f)
				curveTo(7.9989f, 10.3903f, 8.5843f, 9.5132f, 8.5836f, 8.5665f)
				close()
			}
		}.build()

		// Caches before returning, so later reads hit the early return.
		pilatesIcon = icon

		return pilatesIcon!!
	}
