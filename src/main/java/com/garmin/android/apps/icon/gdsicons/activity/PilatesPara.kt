/*
 * Builds the PilatesPara icon the first time the property is read and caches it in a top-level
 * field. Every later read returns that same ImageVector until the field is cleared. The vector has
 * three black filled paths in a 24 by 24 viewport. The first two use the non-zero rule. The third
 * has two nested closed contours filled even-odd, which paints only the band between them as a
 * ring.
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
 * Shared cache: null before the first build. Because it is public and mutable, code elsewhere can
 * clear it to force a rebuild on the next read.
 */
var pilatesParaIcon: ImageVector? = null
public val ActivityGroup.PilatesPara: ImageVector
	get() {
		// Read once into a local so the null check and the returned value cannot differ, and so
		// Kotlin can smart-cast it.
		val temp = pilatesParaIcon
		if (temp != null) {
			return temp
		}

		// autoMirror flips the icon horizontally in right-to-left layouts. A 24dp size over a
		// 24-unit viewport maps one unit to one dp.
		val icon = ImageVector.Builder(
			name = "PilatesPara",
			defaultWidth = 24.0.dp,
			defaultHeight = 24.0.dp,
			viewportWidth = 24.0f,
			viewportHeight = 24.0f,
			autoMirror = true
		).apply {
			// A single closed contour built from four cubic curves that returns to its starting
			// point (13.706, 3.7397).
			path(
				fill = SolidColor(Color.Black),
				fillAlpha = 1.0f,
				strokeAlpha = 1.0f,
				strokeLineCap = StrokeCap.Butt,
				strokeLineJoin = StrokeJoin.Miter,
				strokeLineMiter = 4.0f,
				pathFillType = PathFillType.NonZero
			) {
				moveTo(13.706f, 3.7397f)
				curveTo(13.706f, 4.7005f, 12.9272f, 5.4794f, 11.9663f, 5.4794f)
				curveTo(11.0055f, 5.4794f, 10.2266f, 4.7005f, 10.2266f, 3.7397f)
				curveTo(10.2266f, 2.7789f, 11.0055f, 2.0f, 11.9663f, 2.0f)
				curveTo(12.9272f, 2.0f, 13.706f, 2.7789f, 13.706f, 3.7397f)
				close()
			}
			// Straight segments only. horizontalLineTo changes x and keeps the current y; for
			// example, from (16.2019, 20.8618), horizontalLineTo(15.2513) goes to (15.2513,
			// 20.8618).
			path(
				fill = SolidColor(Color.Black),
				fillAlpha = 1.0f,
				strokeAlpha = 1.0f,
				strokeLineCap = StrokeCap.Butt,
				strokeLineJoin = StrokeJoin.Miter,
				strokeLineMiter = 4.0f,
				pathFillType = PathFillType.NonZero
			) {
				moveTo(13.2836f, 6.2432f)
				lineTo(14.6162f, 6.7118f)
				lineTo(14.6122f, 6.7784f)
				lineTo(17.298f, 7.3342f)
				lineTo(20.2804f, 6.9846f)
				lineTo(20.7715f, 7.5823f)
				lineTo(17.298f, 8.4507f)
				lineTo(14.5111f, 8.4507f)
				lineTo(14.3707f, 10.7714f)
				lineTo(14.0504f, 13.14f)
				lineTo(18.1215f, 13.7962f)
				lineTo(16.2019f, 20.8618f)
				horizontalLineTo(15.2513f)
				lineTo(16.0083f, 15.4006f)
				lineTo(14.3707f, 15.37f)
				// The two curves here replace straight edges in the outline; the second has
				// coincident control points, giving a gentle bend from (10.1009, 12.7738) to
				// (9.5681, 8.2297).
				curveTo(13.5196f, 13.8662f, 11.9326f, 12.8365f, 10.1009f, 12.7738f)
				curveTo(10.1009f, 10.9726f, 9.5681f, 8.2297f, 9.5681f, 8.2297f)
				horizontalLineTo(6.5492f)
				lineTo(3.2285f, 7.5516f)
				lineTo(3.4297f, 6.8472f)
				lineTo(6.8511f, 7.1491f)
				lineTo(9.5681f, 6.2432f)
				horizontalLineTo(13.2836f)
				close()
			}
			// Even-odd fill: points between the outer contour and the one from the second moveTo
			// are crossed once and painted. Points inside both are crossed twice and left empty,
			// giving a ring.
			path(
				fill = SolidColor(Color.Black),
				fillAlpha = 1.0f,
				strokeAlpha = 1.0f,
				strokeLineCap = StrokeCap.Butt,
				strokeLineJoin = StrokeJoin.Miter,
				strokeLineMiter = 4.0f,
				pathFillType = PathFillType.EvenOdd
			) {
				moveTo(9.9332f, 13.7962f)
				curveTo(9.1246f, 13.7962f, 8.3341f, 14.0368f, 7.6618f, 14.4875f)
				curveTo(6.9895f, 14.9382f, 6.4655f, 15.5789f, 6.156f, 16.3284f)
				curveTo(5.8466f, 17.0779f, 5.7656f, 17.9027f, 5.9234f, 18.6984f)
				curveTo(6.0811f, 19.4941f, 6.4705f, 20.2249f, 7.0423f, 20.7986f)
				curveTo(7.614f, 21.3722f, 8.3425f, 21.7629f, 9.1356f, 21.9212f)
				curveTo(9.9286f, 22.0795f, 10.7507f, 21.9982f, 11.4977f, 21.6878f)
				curveTo(12.2448f, 21.3773f, 12.8833f, 20.8516f, 13.3325f, 20.177f)
				curveTo(13.7818f, 19.5025f, 14.0216f, 18.7094f, 14.0216f, 17.8981f)
				curveTo(14.0222f, 17.3593f, 13.917f, 16.8256f, 13.7117f, 16.3276f)
				curveTo(13.5065f, 15.8296f, 13.2054f, 15.3772f, 12.8256f, 14.9961f)
				curveTo(12.4458f, 14.6151f, 11.9949f, 14.313f, 11.4986f, 14.1071f)
				curveTo(11.0022f, 13.9012f, 10.4703f, 13.7956f, 9.9332f, 13.7962f)
				close()
				// Inner contour of the ring. It starts at the same x as the outer one (9.9332) but
				// lower, at y 14.9504, and stays inside it so the even-odd rule cuts it out.
				moveTo(9.9332f, 14.9504f)
				curveTo(10.5145f, 14.9494f, 11.083f, 15.1214f, 11.5669f, 15.4446f)
				curveTo(12.0507f, 15.7679f, 12.4281f, 16.2279f, 12.6513f, 16.7665f)
				curveTo(12.8744f, 17.305f, 12.9334f, 17.8979f, 12.8206f, 18.47f)
				curveTo(12.7078f, 19.0422f, 12.4284f, 19.5679f, 12.0177f, 19.9806f)
				curveTo(11.607f, 20.3934f, 11.0835f, 20.6747f, 10.5135f, 20.7888f)
				curveTo(9.9434f, 20.903f, 9.3524f, 20.8449f, 8.8152f, 20.622f)
				curveTo(8.2781f, 20.399f, 7.8189f, 20.0212f, 7.4959f, 19.5363f)
				curveTo(7.1728f, 19.0515f, 7.0003f, 18.4813f, 7.0003f, 17.8981f)
				curveTo(7.0003f, 17.1172f, 7.3092f, 16.3682f, 7.859f, 15.8156f)
				curveTo(8.4089f, 15.2629f, 9.1549f, 14.9518f, 9.9332f, 14.9504f)
				close()
			}
		}.build()

		// Stored before returning, so every later read takes the early return instead of building
		// again.
		pilatesParaIcon = icon

		return pilatesParaIcon!!
	}
