/*
 * Supplies the LoadFocus icon as a cached FeaturesGroup extension property, built once into
 * loadFocusIcon and reused on later reads. Each of its three black EvenOdd paths draws a circle of
 * radius about 4.444 with a short straight-edged tab. The centres sit near (6.444,16.722),
 * (17.556,16.722) and (12,7.278).
 */
package com.garmin.android.apps.icon.gdsicons.features

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathFillType.Companion.EvenOdd
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.StrokeCap.Companion.Butt
import androidx.compose.ui.graphics.StrokeJoin.Companion.Miter
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.dp
import com.garmin.android.apps.icon.gdsicons.FeaturesGroup

var loadFocusIcon: ImageVector? = null

val FeaturesGroup.getLoadFocusIcon: ImageVector
		get() = loadFocusIcon ?: ImageVector.Builder(
				name = "LoadFocus",
				defaultWidth = 24.dp,
				defaultHeight = 24.dp,
				viewportWidth = 24f,
				viewportHeight = 24f,
				autoMirror = true,
		).apply {
			path(
					fill = SolidColor(Color(0xFF000000)),
					stroke = null,
					strokeLineWidth = 0f,
					strokeLineCap = Butt,
					strokeLineJoin = Miter,
					strokeLineMiter = 4f,
					pathFillType = EvenOdd,
			) {
				// Three lines build the tab, then four cubics each cover a quarter turn. The
				// opposite endpoints (2.5961,18.9441) and (10.2928,14.5004) average to the centre,
				// (6.444,16.722).
				moveTo(9.1585f, 13.2021f)
				lineTo(9.8942f, 12.025f)
				lineTo(8.4809f, 11.1417f)
				lineTo(7.6637f, 12.4491f)
				curveTo(6.5471f, 12.1306f, 5.3076f, 12.2474f, 4.2226f, 12.8739f)
				curveTo(2.0972f, 14.101f, 1.369f, 16.8187f, 2.5961f, 18.9441f)
				curveTo(3.8232f, 21.0695f, 6.5409f, 21.7977f, 8.6663f, 20.5706f)
				curveTo(10.7917f, 19.3435f, 11.5199f, 16.6258f, 10.2928f, 14.5004f)
				curveTo(9.9934f, 13.9817f, 9.6052f, 13.5463f, 9.1585f, 13.2021f)
				close()
			}
			path(
					fill = SolidColor(Color(0xFF000000)),
					stroke = null,
					strokeLineWidth = 0f,
					strokeLineCap = Butt,
					strokeLineJoin = Miter,
					strokeLineMiter = 4f,
					pathFillType = EvenOdd,
			) {
				// This circle mirrors the left one about x = 12. The horizontal and vertical steps
				// between its cubics add a tab 1.6667 tall that reaches left to x 11.6875.
				moveTo(19.7774f, 20.5706f)
				curveTo(17.652f, 21.7977f, 14.9343f, 21.0695f, 13.7072f, 18.9441f)
				curveTo(13.4388f, 18.4792f, 13.2639f, 17.9859f, 13.1768f, 17.4861f)
				horizontalLineTo(11.6875f)
				verticalLineTo(15.8194f)
				horizontalLineTo(13.2045f)
				curveTo(13.4532f, 14.6227f, 14.1918f, 13.5331f, 15.3337f, 12.8739f)
				curveTo(17.4591f, 11.6468f, 20.1768f, 12.375f, 21.4039f, 14.5004f)
				curveTo(22.631f, 16.6258f, 21.9028f, 19.3435f, 19.7774f, 20.5706f)
				close()
			}
			path(
					fill = SolidColor(Color(0xFF000000)),
					stroke = null,
					strokeLineWidth = 0f,
					strokeLineCap = Butt,
					strokeLineJoin = Miter,
					strokeLineMiter = 4f,
					pathFillType = EvenOdd,
			) {
				// The top circle's endpoints (8.1516,9.4996) and (15.8484,5.0559) average to its
				// centre, (12,7.278). The three closing lines form its tab, which extends down to
				// y 12.6218.
				moveTo(13.6953f, 11.3859f)
				curveTo(11.6663f, 12.2262f, 9.2794f, 11.453f, 8.1516f, 9.4996f)
				curveTo(6.9246f, 7.3742f, 7.6528f, 4.6565f, 9.7781f, 3.4294f)
				curveTo(11.9035f, 2.2023f, 14.6213f, 2.9305f, 15.8484f, 5.0559f)
				curveTo(16.889f, 6.8584f, 16.5234f, 9.0868f, 15.0919f, 10.4709f)
				lineTo(15.8485f, 11.7949f)
				lineTo(14.4015f, 12.6218f)
				lineTo(13.6953f, 11.3859f)
				close()
			}
		}.build().also { loadFocusIcon = it }
