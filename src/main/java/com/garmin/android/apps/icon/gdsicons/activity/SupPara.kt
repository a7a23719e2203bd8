/*
 * Lazily builds a 24×24 black vector image exposed on ActivityGroup and caches it in a
 * file-private variable, so repeated reads share one instance. The first path is an exact circle
 * near the top. The second is an even-odd outline that includes a round section, with a smaller
 * concentric circle inside it that the fill rule leaves hollow.
 */
package com.garmin.android.apps.icon.gdsicons.activity

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathFillType
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.dp

import com.garmin.android.apps.icon.gdsicons.ActivityGroup

/**
 * Null until the first read; after that it holds the image that every call returns.
 */
private var cachedSupPara: ImageVector? = null
public val ActivityGroup.supPara: ImageVector
	get() {
		val cached = cachedSupPara
		if (cached != null) return cached
		// Each viewport unit is 1dp at the default size. autoMirror flips the drawing under a
		// right-to-left layout direction.
		cachedSupPara = ImageVector.Builder(
			name = "SupPara",
			defaultWidth = 24.dp,
			defaultHeight = 24.dp,
			viewportWidth = 24f,
			viewportHeight = 24f,
			autoMirror = true
		).apply {
			path(
				fill = SolidColor(Color.Black),
			) {
				// The circle has radius 1.4919 and center (12.0077, 3.4919). Each cubic covers a
				// quarter, for example from the right point (13.4996, 3.4919) to the bottom point
				// (12.0077, 4.9838).
				moveTo(13.4996f, 3.4919f)
				curveTo(13.4996f, 4.3158f, 12.8316f, 4.9838f, 12.0077f, 4.9838f)
				curveTo(11.1837f, 4.9838f, 10.5158f, 4.3158f, 10.5158f, 3.4919f)
				curveTo(10.5158f, 2.6679f, 11.1837f, 2.0f, 12.0077f, 2.0f)
				curveTo(12.8316f, 2.0f, 13.4996f, 2.6679f, 13.4996f, 3.4919f)
				close()
			}
			path(
				fill = SolidColor(Color.Black),
				pathFillType = PathFillType.EvenOdd
			) {
				moveTo(13.2639f, 6.6100f)
				lineTo(14.6596f, 8.1703f)
				lineTo(17.1302f, 8.2653f)
				lineTo(17.6383f, 7.2127f)
				horizontalLineTo(18.4894f)
				lineTo(15.8551f, 12.6694f)
				verticalLineTo(16.7391f)
				lineTo(15.1484f, 16.8961f)
				lineTo(14.834f, 14.7847f)
				lineTo(13.3421f, 17.8749f)
				curveTo(15.261f, 17.8581f, 17.5744f, 17.8166f, 20.3646f, 17.7447f)
				lineTo(21.3617f, 17.9574f)
				curveTo(20.7709f, 18.312f, 19.1681f, 19.0425f, 17.4841f, 19.1276f)
				curveTo(16.668f, 19.1689f, 14.7784f, 19.1785f, 12.7153f, 19.1734f)
				lineTo(12.5319f, 19.5532f)
				lineTo(12.9575f, 20.0851f)
				lineTo(12.1064f, 22.0f)
				horizontalLineTo((9.766f))
				lineTo(10.8298f, 19.9787f)
				lineTo(11.6809f, 19.5532f)
				lineTo(11.8656f, 19.1705f)
				curveTo(9.9237f, 19.1624f, 7.938f, 19.1436f, 6.6267f, 19.1276f)
				curveTo(6.2722f, 19.8085f, 5.4449f, 20.0496f, 5.0756f, 20.0851f)
				horizontalLineTo((4.0785f))
				lineTo(4.9648f, 19.1276f)
				horizontalLineTo(4.0785f)
				lineTo(2.6383f, 18.5957f)
				lineTo(4.0785f, 17.3191f)
				curveTo(4.3582f, 17.5339f, 5.1402f, 17.727f, 7.5448f, 17.8218f)
				// These curves wrap the center (9.5532, 15.0851) at radius about 3.39 (12.9476 −
				// 9.5532).
				curveTo(6.7043f, 17.204f, 6.1588f, 16.2083f, 6.1588f, 15.0851f)
				curveTo(6.1588f, 13.2105f, 7.6785f, 11.6908f, 9.5532f, 11.6908f)
				curveTo(11.4279f, 11.6908f, 12.9476f, 13.2105f, 12.9476f, 15.0851f)
				curveTo(12.9476f, 16.2465f, 12.3643f, 17.2716f, 11.4748f, 17.8836f)
				curveTo(11.7984f, 17.8836f, 12.136f, 17.8827f, 12.4882f, 17.8809f)
				lineTo(16.8012f, 8.9468f)
				lineTo(14.3632f, 9.2012f)
				lineTo(13.1047f, 8.4256f)
				lineTo(12.8713f, 11.0855f)
				lineTo(14.7639f, 11.3844f)
				lineTo(13.8568f, 13.2056f)
				horizontalLineTo((13.4995f))
				curveTo(13.1069f, 12.4728f, 11.8663f, 10.9599f, 10.0446f, 10.7715f)
				verticalLineTo(7.7091f)
				lineTo(10.5106f, 6.3617f)
				lineTo(10.8298f, 5.8298f)
				lineTo(12.2432f, 5.9032f)
				lineTo(13.2639f, 6.6100f)
				close()
				// This inner circle shares that center with radius 2.3503 (11.9035 − 9.5532).
				// Under EvenOdd it is left unpainted, leaving a band about 1.04 units wide.
				moveTo(7.2029f, 15.0851f)
				curveTo(7.2029f, 13.7871f, 8.2551f, 12.7348f, 9.5532f, 12.7348f)
				curveTo(10.8512f, 12.7348f, 11.9035f, 13.7871f, 11.9035f, 15.0851f)
				curveTo(11.9035f, 16.3832f, 10.8512f, 17.4355f, 9.5532f, 17.4355f)
				curveTo(8.2551f, 17.4355f, 7.2029f, 16.3832f, 7.2029f, 15.0851f)
				close()
			}
		}.build()
		// The field was just assigned in this call, so the assertion cannot fail here.
		return cachedSupPara!!
	}
