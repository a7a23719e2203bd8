/*
 * Supplies the LifestyleLogging icon as a cached FeaturesGroup extension property. The first read
 * builds a 24×24 ImageVector with four black NonZero paths and stores it in lifestyleLoggingIcon;
 * later reads return that instance. The first path is one long straight-edged outline plus a small
 * triangle. The other three are bars, each 1.4642 tall, stacked inside that outline.
 */
package com.garmin.android.apps.icon.gdsicons.features

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathFillType.Companion.NonZero
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.StrokeCap.Companion.Butt
import androidx.compose.ui.graphics.StrokeJoin.Companion.Miter
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.dp
import com.garmin.android.apps.icon.gdsicons.FeaturesGroup

var lifestyleLoggingIcon: ImageVector? = null

val FeaturesGroup.getLifestyleLoggingIcon: ImageVector
		get() = lifestyleLoggingIcon ?: ImageVector.Builder(
				name = "LifestyleLogging",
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
					pathFillType = NonZero,
			) {
				// There is no close() before the next moveTo. The final lineTo already returns to
				// (22, 8.7301), and filling treats the subpath as closed regardless.
				moveTo(22f, 8.7301f)
				lineTo(19.3696f, 6.0996f)
				lineTo(12.3113f, 13.1579f)
				lineTo(11.0399f, 17.0597f)
				lineTo(14.6699f, 15.876f)
				verticalLineTo(19.3219f)
				horizontalLineTo(3.4643f)
				verticalLineTo(5.6875f)
				horizontalLineTo(5.9018f)
				verticalLineTo(6.6608f)
				horizontalLineTo(12.2324f)
				verticalLineTo(5.6875f)
				horizontalLineTo(14.6699f)
				verticalLineTo(9.0457f)
				lineTo(16.1342f, 7.5814f)
				verticalLineTo(4.2233f)
				horizontalLineTo(12.2411f)
				verticalLineTo(3.25f)
				horizontalLineTo(5.9106f)
				verticalLineTo(4.2233f)
				horizontalLineTo(2f)
				verticalLineTo(20.7862f)
				horizontalLineTo(16.1254f)
				verticalLineTo(14.6047f)
				lineTo(22f, 8.7301f)
				// A triangle with corners (11.978,16.122), (12.837,13.491) and (14.617,15.262).
				// The trailing horizontal step of 0.0087 brings the end back onto the exact start.
				moveTo(11.9781f, 16.1215f)
				lineTo(12.8374f, 13.4911f)
				lineTo(14.6173f, 15.2623f)
				lineTo(11.9868f, 16.1215f)
				horizontalLineTo(11.9781f)
				close()
			}
			path(
					fill = SolidColor(Color(0xFF000000)),
					stroke = null,
					strokeLineWidth = 0f,
					strokeLineCap = Butt,
					strokeLineJoin = Miter,
					strokeLineMiter = 4f,
					pathFillType = NonZero,
			) {
				// A plain rectangle, x 5.4108 to 12.7146 and y 9.0983 to 10.5625.
				moveTo(12.7146f, 9.0983f)
				horizontalLineTo(5.4108f)
				verticalLineTo(10.5625f)
				horizontalLineTo(12.7146f)
				verticalLineTo(9.0983f)
				close()
			}
			path(
					fill = SolidColor(Color(0xFF000000)),
					stroke = null,
					strokeLineWidth = 0f,
					strokeLineCap = Butt,
					strokeLineJoin = Miter,
					strokeLineMiter = 4f,
					pathFillType = NonZero,
			) {
				// The lowest bar's right edge slants from x 9.8123 at y 16.4021 to x 10.2771 at y
				// 14.9379.
				moveTo(5.4108f, 16.4021f)
				horizontalLineTo(9.8123f)
				lineTo(10.2771f, 14.9379f)
				horizontalLineTo(5.4108f)
				verticalLineTo(16.4021f)
				close()
			}
			path(
					fill = SolidColor(Color(0xFF000000)),
					stroke = null,
					strokeLineWidth = 0f,
					strokeLineCap = Butt,
					strokeLineJoin = Miter,
					strokeLineMiter = 4f,
					pathFillType = NonZero,
			) {
				// The middle bar's right edge slants the other way: from x 11.224 at the top to x
				// 10.7505 at the bottom.
				moveTo(11.224f, 12.0181f)
				horizontalLineTo(5.4108f)
				verticalLineTo(13.4823f)
				horizontalLineTo(10.7505f)
				lineTo(11.224f, 12.0181f)
				close()
			}
		}.build().also { lifestyleLoggingIcon = it }
