/*
 * Defines a lacrosse icon as a 24 by 24 Compose ImageVector and builds it lazily on first access.
 * The getter checks a nullable cache and returns it if set. Otherwise it runs the Builder once,
 * adds four filled paths, stores the built result in the cache and returns it. Later reads skip
 * the path work entirely, so the vector data below runs at most once per cache reset.
 */
package com.garmin.android.apps.icon.gdsicons.activity

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathFillType.Companion.NonZero
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.StrokeCap.Companion.Butt
import androidx.compose.ui.graphics.StrokeJoin.Companion.Miter
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.ImageVector.Builder
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.dp
import com.garmin.android.apps.icon.gdsicons.ActivityGroup

/**
 * Extension property on ActivityGroup; the getter's only state is the lacrosse cache, and it never
 * reads anything from the receiver itself.
 */
val ActivityGroup.Lacrosse: ImageVector
	get() {
		// The cache is a mutable var, so Kotlin cannot smart-cast it after the null check; the
		// non-null assertion on the next line is needed to return it as ImageVector.
		if (lacrosse != null) {
			return lacrosse!!
		}
		// The viewport is 24 by 24 units drawn at 24dp by default, so one unit maps to one dp. At
		// a 48dp size, the x coordinate 18.6046 lands near 37.2dp. autoMirror set to true flips
		// the icon horizontally in right-to-left layouts.
		lacrosse = Builder(name = "Lacrosse", defaultWidth = 24.0.dp, defaultHeight =
				24.0.dp, viewportWidth = 24.0f, viewportHeight = 24.0f, autoMirror = true).apply {
			// Each path fills with opaque black (ARGB alpha FF) and has a null stroke, so the
			// stroke width, cap, join and miter values draw nothing. All four paths share these
			// settings and differ only in their geometry.
			path(fill = SolidColor(Color(0xFF000000)), stroke = null, strokeLineWidth =
					0.0f, strokeLineCap = Butt, strokeLineJoin = Miter, strokeLineMiter =
					4.0f, pathFillType = NonZero) {
				// Path 0
				moveTo(18.6046f, 6.7062f)
				// Four cubic curves, each ending where the next begins; the last one ends exactly
				// at the moveTo point, giving one closed rounded outline.
				curveTo(19.7132f, 6.9741f, 20.7271f, 6.0547f, 20.5695f, 4.9199f)
				curveTo(20.4802f, 4.2894f, 19.9969f, 3.7588f, 19.3769f, 3.6117f)
				curveTo(18.2684f, 3.3437f, 17.2544f, 4.2631f, 17.412f, 5.398f)
				curveTo(17.5013f, 6.0284f, 17.9847f, 6.5591f, 18.6046f, 6.7062f)
				close()
			}
			path(fill = SolidColor(Color(0xFF000000)), stroke = null, strokeLineWidth =
					0.0f, strokeLineCap = Butt, strokeLineJoin = Miter, strokeLineMiter =
					4.0f, pathFillType = NonZero) {
				// Path 1
				moveTo(15.0793f, 16.0002f)
				// Straight segments only. The final lineTo already returns to the start point, so
				// close() just marks the subpath as closed.
				lineTo(16.4085f, 16.8933f)
				lineTo(13.7133f, 18.5482f)
				lineTo(13.7974f, 19.1367f)
				lineTo(19.44f, 17.1665f)
				lineTo(16.6712f, 14.0352f)
				lineTo(15.0793f, 16.0002f)
				close()
			}
			path(fill = SolidColor(Color(0xFF000000)), stroke = null, strokeLineWidth =
					0.0f, strokeLineCap = Butt, strokeLineJoin = Miter, strokeLineMiter =
					4.0f, pathFillType = NonZero) {
				// Path 2
				moveTo(6.9937f, 6.7587f)
				// Subpath made of curves and lines that winds back to the start; the path
				// continues with many more subpaths after it.
				curveTo(7.0252f, 6.7587f, 7.0567f, 6.7587f, 7.0935f, 6.7482f)
				curveTo(7.2144f, 6.7272f, 7.3142f, 6.6641f, 7.3772f, 6.5696f)
				lineTo(7.4718f, 6.433f)
				lineTo(7.9446f, 6.7639f)
				lineTo(7.4087f, 6.8585f)
				lineTo(8.1022f, 7.4785f)
				lineTo(8.9008f, 7.4259f)
				lineTo(18.0319f, 13.7936f)
				lineTo(18.5416f, 13.0633f)
				lineTo(17.9479f, 12.6482f)
				lineTo(21.1737f, 11.8076f)
				lineTo(18.9461f, 8.0984f)
				lineTo(16.0145f, 6.1808f)
				lineTo(11.2545f, 6.1703f)
				lineTo(9.1898f, 6.538f)
				lineTo(7.9919f, 5.7027f)
				lineTo(8.0865f, 5.5661f)
				curveTo(8.2441f, 5.3402f, 8.1443f, 5.0039f, 7.8553f, 4.8043f)
				lineTo(7.2249f, 4.3682f)
				curveTo(7.062f, 4.2526f, 6.9884f, 3.9269f, 6.9517f, 3.7745f)
				curveTo(6.8834f, 3.4698f, 6.689f, 3.1914f, 6.4105f, 2.997f)
				lineTo(5.1391f, 2.1091f)
				curveTo(4.6873f, 1.7938f, 3.9097f, 2.1826f, 3.3318f, 3.0075f)
				curveTo(2.7539f, 3.8376f, 2.6593f, 4.6992f, 3.1111f, 5.0144f)
				lineTo(4.3773f, 5.8971f)
				curveTo(4.6505f, 6.0862f, 4.9867f, 6.1703f, 5.2915f, 6.1335f)
				curveTo(5.4491f, 6.1125f, 5.7801f, 6.0704f, 5.9429f, 6.1808f)
				lineTo(6.5734f, 6.6221f)
				curveTo(6.7047f, 6.7114f, 6.8466f, 6.7587f, 6.9884f, 6.7587f)
				// horizontalLineTo changes only x, here from 6.9884 to 6.9937, to meet the
				// subpath's starting point before closing.
				horizontalLineTo(6.9937f)
				close()
				// Each moveTo starts a new subpath inside the same path, filled together under the
				// NonZero rule. Whether an inner subpath shows as a hole depends on its winding
				// direction relative to the shape around it.
				moveTo(19.3244f, 11.2402f)
				lineTo(17.2229f, 12.1439f)
				lineTo(16.708f, 11.7866f)
				lineTo(17.9952f, 9.8164f)
				lineTo(19.3244f, 11.2402f)
				close()
				moveTo(11.3701f, 7.2578f)
				lineTo(14.7063f, 7.8988f)
				lineTo(13.5662f, 9.5905f)
				lineTo(10.3193f, 7.3261f)
				lineTo(11.3701f, 7.2578f)
				close()
				moveTo(4.4666f, 2.6292f)
				lineTo(4.6663f, 2.997f)
				lineTo(4.0988f, 2.9129f)
				curveTo(4.2302f, 2.7868f, 4.3563f, 2.6923f, 4.4666f, 2.6292f)
				close()
				moveTo(7.0462f, 6.1335f)
				lineTo(6.7257f, 6.0862f)
				lineTo(6.3685f, 5.8393f)
				lineTo(6.1583f, 5.4505f)
				lineTo(6.8413f, 5.5503f)
				lineTo(7.1093f, 6.0442f)
				lineTo(7.0462f, 6.1335f)
				close()
				moveTo(3.6207f, 3.68f)
				lineTo(4.3037f, 3.7798f)
				lineTo(4.4613f, 4.0687f)
				curveTo(4.4088f, 4.1581f, 4.3615f, 4.2474f, 4.3195f, 4.3419f)
				lineTo(3.9465f, 4.2894f)
				lineTo(3.6207f, 3.6852f)
				// verticalLineTo changes only y, moving from 3.6852 to 3.68 to rejoin this
				// subpath's start.
				verticalLineTo(3.68f)
				close()
				moveTo(3.7731f, 4.2579f)
				lineTo(3.3633f, 4.2001f)
				curveTo(3.3843f, 4.074f, 3.4264f, 3.9269f, 3.4999f, 3.764f)
				lineTo(3.7678f, 4.2631f)
				lineTo(3.7731f, 4.2579f)
				close()
				moveTo(6.8203f, 4.6992f)
				lineTo(6.5156f, 4.6572f)
				lineTo(6.1898f, 4.053f)
				lineTo(6.4841f, 4.095f)
				curveTo(6.5419f, 4.2947f, 6.6417f, 4.5258f, 6.8203f, 4.6992f)
				close()
				moveTo(7.4035f, 5.1353f)
				lineTo(7.5506f, 5.4032f)
				lineTo(7.4875f, 5.4978f)
				lineTo(6.9306f, 5.419f)
				lineTo(6.6049f, 4.8148f)
				lineTo(7.0305f, 4.8778f)
				lineTo(7.4087f, 5.1405f)
				lineTo(7.4035f, 5.1353f)
				close()
				moveTo(4.4771f, 3.8061f)
				lineTo(4.6137f, 3.8271f)
				// The first control point equals the current point (4.6137, 3.8271). Only the
				// second control point shapes the start of this curve.
				curveTo(4.6137f, 3.8271f, 4.5874f, 3.8586f, 4.5769f, 3.8744f)
				curveTo(4.5664f, 3.8901f, 4.5559f, 3.9111f, 4.5454f, 3.9269f)
				lineTo(4.4771f, 3.8061f)
				close()
				moveTo(4.7135f, 4.5363f)
				lineTo(5.0393f, 5.1405f)
				lineTo(4.5664f, 5.0722f)
				curveTo(4.5769f, 4.9146f, 4.6137f, 4.736f, 4.703f, 4.5363f)
				horizontalLineTo(4.7135f)
				close()
				moveTo(4.7871f, 4.3787f)
				curveTo(4.8344f, 4.2947f, 4.8712f, 4.2106f, 4.9342f, 4.1213f)
				curveTo(4.992f, 4.0372f, 5.0603f, 3.9689f, 5.1233f, 3.8954f)
				horizontalLineTo(5.1601f)
				lineTo(5.4858f, 4.5048f)
				lineTo(4.8028f, 4.405f)
				lineTo(4.7871f, 4.3787f)
				close()
				moveTo(5.3335f, 3.9269f)
				lineTo(6.0165f, 4.0267f)
				lineTo(6.3422f, 4.6309f)
				lineTo(5.6592f, 4.5311f)
				lineTo(5.3335f, 3.9269f)
				close()
				moveTo(6.1058f, 3.8954f)
				lineTo(5.8326f, 3.3963f)
				curveTo(5.9061f, 3.3753f, 5.9745f, 3.3647f, 6.0322f, 3.37f)
				lineTo(6.1005f, 3.4173f)
				curveTo(6.2687f, 3.5329f, 6.3895f, 3.701f, 6.4263f, 3.8796f)
				curveTo(6.4263f, 3.9006f, 6.4368f, 3.9269f, 6.442f, 3.9479f)
				lineTo(6.1005f, 3.8954f)
				horizontalLineTo(6.1058f)
				close()
				moveTo(5.9324f, 3.8691f)
				lineTo(5.2494f, 3.7693f)
				verticalLineTo(3.7588f)
				curveTo(5.4018f, 3.6064f, 5.5541f, 3.5118f, 5.7013f, 3.4436f)
				lineTo(5.9324f, 3.8639f)
				verticalLineTo(3.8691f)
				close()
				moveTo(5.0288f, 3.3647f)
				lineTo(4.9237f, 3.1704f)
				lineTo(5.2284f, 3.2176f)
				curveTo(5.1601f, 3.2649f, 5.0918f, 3.3122f, 5.0288f, 3.37f)
				verticalLineTo(3.3647f)
				close()
				moveTo(4.9237f, 3.4646f)
				curveTo(4.8501f, 3.5329f, 4.7818f, 3.6117f, 4.7135f, 3.6905f)
				lineTo(4.3931f, 3.6432f)
				lineTo(4.0673f, 3.039f)
				lineTo(4.7503f, 3.1388f)
				lineTo(4.9237f, 3.4646f)
				close()
				moveTo(4.2565f, 4.4628f)
				curveTo(4.2249f, 4.5469f, 4.2039f, 4.6309f, 4.1829f, 4.7097f)
				lineTo(4.0305f, 4.4313f)
				lineTo(4.2565f, 4.4628f)
				close()
				moveTo(4.6768f, 5.4557f)
				lineTo(4.6085f, 5.4085f)
				curveTo(4.5822f, 5.3559f, 4.5717f, 5.2824f, 4.5612f, 5.2036f)
				lineTo(5.1233f, 5.2876f)
				lineTo(5.2915f, 5.5976f)
				// Here too the first control point repeats the current point (5.2915, 5.5976), so
				// the curve leaves along the direction of the second control point.
				curveTo(5.2915f, 5.5976f, 5.2442f, 5.6029f, 5.2231f, 5.6081f)
				curveTo(5.0445f, 5.6291f, 4.8449f, 5.5766f, 4.6768f, 5.461f)
				verticalLineTo(5.4557f)
				close()
				moveTo(4.8869f, 4.5521f)
				lineTo(5.5699f, 4.6519f)
				lineTo(5.8956f, 5.2561f)
				lineTo(5.2126f, 5.1563f)
				lineTo(4.8869f, 4.5521f)
				close()
				moveTo(5.7433f, 4.6782f)
				lineTo(6.4263f, 4.778f)
				lineTo(6.752f, 5.3822f)
				lineTo(6.069f, 5.2824f)
				lineTo(5.7433f, 4.6782f)
				close()
				moveTo(7.0094f, 5.5608f)
				lineTo(7.393f, 5.6186f)
				lineTo(7.1933f, 5.9023f)
				lineTo(7.0094f, 5.5608f)
				close()
				moveTo(4.8396f, 2.5399f)
				lineTo(5.4333f, 2.9549f)
				lineTo(5.4963f, 3.0705f)
				// Its first control point equals the current point (5.4963, 3.0705), which
				// flattens the start of this short curve.
				curveTo(5.4963f, 3.0705f, 5.4491f, 3.0968f, 5.4228f, 3.1073f)
				lineTo(4.8396f, 3.0232f)
				lineTo(4.5927f, 2.5714f)
				curveTo(4.7083f, 2.5241f, 4.7976f, 2.5136f, 4.8396f, 2.5451f)
				verticalLineTo(2.5399f)
				close()
				moveTo(4.2197f, 3.6274f)
				lineTo(3.6155f, 3.5381f)
				curveTo(3.6575f, 3.4646f, 3.7048f, 3.3858f, 3.7626f, 3.307f)
				curveTo(3.8151f, 3.2281f, 3.8729f, 3.1546f, 3.9307f, 3.0915f)
				lineTo(4.2197f, 3.6274f)
				close()
				moveTo(3.4158f, 4.5836f)
				curveTo(3.3738f, 4.5521f, 3.3475f, 4.4628f, 3.3528f, 4.3419f)
				lineTo(3.8572f, 4.4155f)
				lineTo(4.1409f, 4.9409f)
				// The first control point repeats the current point (4.1409, 4.9409), as in the
				// other degenerate-start curves of this path.
				curveTo(4.1409f, 4.9409f, 4.1356f, 4.9882f, 4.1304f, 5.0092f)
				lineTo(3.9938f, 4.9882f)
				lineTo(3.4106f, 4.5836f)
				horizontalLineTo(3.4158f)
				close()
				moveTo(5.302f, 5.3192f)
				lineTo(5.985f, 5.419f)
				lineTo(6.1268f, 5.6817f)
				curveTo(5.9639f, 5.6029f, 5.7801f, 5.5819f, 5.6172f, 5.5819f)
				curveTo(5.5594f, 5.5819f, 5.5016f, 5.5819f, 5.4491f, 5.5924f)
				lineTo(5.302f, 5.3244f)
				verticalLineTo(5.3192f)
				close()
			}
			path(fill = SolidColor(Color(0xFF000000)), stroke = null, strokeLineWidth =
					0.0f, strokeLineCap = Butt, strokeLineJoin = Miter, strokeLineMiter =
					4.0f, pathFillType = NonZero) {
				// Path 3
				moveTo(15.8831f, 13.0528f)
				// The last path is a single closed outline of lines and one curve. It reaches y
				// 22.0, still inside the 24-unit viewport.
				lineTo(12.7203f, 10.8462f)
				lineTo(12.1372f, 11.713f)
				curveTo(11.7641f, 12.2647f, 11.6381f, 12.9477f, 11.7799f, 13.5992f)
				lineTo(11.8482f, 13.8986f)
				lineTo(9.9201f, 17.4555f)
				lineTo(6.3159f, 21.1226f)
				lineTo(6.3632f, 22.0000f)
				lineTo(11.9060f, 18.4222f)
				lineTo(15.5416f, 13.5781f)
				lineTo(15.8884f, 13.0475f)
				// The final lineTo lands near the start point but not exactly on it; close() draws
				// the remaining short segment back to (15.8831, 13.0528).
				lineTo(15.8831f, 13.0528f)
				close()
			}
		}.build()
		// The assignment above always stores a non-null built vector, so this assertion returns
		// the value just cached.
		return lacrosse!!
	}

/**
 * Cache for the built icon; it is null until the first getter call and is reused for every call
 * after that.
 */
private var lacrosse: ImageVector? = null
