/*
 * Defines a 24 by 24 dp vector icon as a read-only extension property on ActivityGroup. It is
 * built the first time it is read and cached in a private file-level variable. The getter returns
 * the cached value when present. Otherwise it adds three separately filled black paths in order: a
 * two-contour even-odd shape, a single closed curve, and a line-and-curve outline finished by a
 * helper. It stores the result before returning it. Path building relies on PathStarter and
 * IconPathsPrimary, whose returned builders supply the node lists.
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
import paths.IconPathsPrimary
import paths.PathStarter

/**
 * Holds the built icon; null until the first read of WalkPara, then returned by every later read.
 */
private var walkPara: ImageVector? = null

public val ActivityGroup.WalkPara: ImageVector
	get() {
		walkPara?.let { return it }
		// autoMirror = true makes Compose flip the icon horizontally in right-to-left layouts; the
		// 24-unit viewport maps one path unit to one dp at the default size.
		walkPara = ImageVector.Builder(
			name = "WalkPara",
			defaultWidth = 24.dp, defaultHeight = 24.dp,
			viewportWidth = 24f, viewportHeight = 24f,
			autoMirror = true
		).apply {
			// Two closed contours go into one path: an outer curve from (9.9987, 13.4947) and an
			// inner one from (11.6981, 15.2037). The inner one lies wholly inside the outer,
			// spanning x about 6.8 to 13.2 against 5.8 to 14.25, so the even-odd fill leaves the
			// inner area unpainted.
			val ring = PathStarter.start(9.9987f, 13.4947f)
			ring.curveTo(8.2969f, 13.4947f, 6.7211f, 14.5477f, 6.0698f, 16.1199f)
			ring.curveTo(5.4186f, 17.6922f, 5.7883f, 19.5511f, 6.9917f, 20.7544f)
			ring.curveTo(8.195f, 21.9578f, 10.0539f, 22.3275f, 11.6262f, 21.6763f)
			ring.curveTo(13.1984f, 21.025f, 14.2514f, 19.4491f, 14.2514f, 17.7473f)
			ring.curveTo(14.2528f, 16.63f, 13.7975f, 15.5288f, 13.0074f, 14.7387f)
			ring.curveTo(12.2173f, 13.9486f, 11.1161f, 13.4933f, 9.9987f, 13.4947f)
			ring.close()
			ring.moveTo(11.6981f, 15.2037f)
			ring.curveTo(12.7164f, 15.8818f, 13.2395f, 17.1401f, 13.0022f, 18.3403f)
			ring.curveTo(12.7648f, 19.5404f, 11.8021f, 20.5048f, 10.6023f, 20.7443f)
			ring.curveTo(9.4026f, 20.9838f, 8.1434f, 20.4629f, 7.4635f, 19.4458f)
			ring.curveTo(6.6647f, 18.2509f, 6.8233f, 16.608f, 7.8412f, 15.5883f)
			ring.curveTo(8.8592f, 14.5685f, 10.5019f, 14.407f, 11.6981f, 15.2037f)
			ring.close()
			// Stroke is null, so the stroke width, cap, join and miter values have no visible
			// effect; only the opaque black fill draws.
			addPath(
				pathData = ring.nodes,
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
			val head = PathStarter.start(14.7825f, 5.7807f)
			head.curveTo(15.5282f, 5.6498f, 16.1658f, 5.0661f, 16.3472f, 4.331f)
			head.curveTo(16.5175f, 3.5979f, 16.2087f, 2.7923f, 15.596f, 2.3552f)
			head.curveTo(14.9825f, 1.9176f, 14.1195f, 1.8883f, 13.4795f, 2.2863f)
			head.curveTo(12.8392f, 2.6844f, 12.4833f, 3.4724f, 12.6079f, 4.2159f)
			head.curveTo(12.7737f, 5.2319f, 13.7701f, 5.9378f, 14.7825f, 5.7807f)
			head.close()
			addPath(
				pathData = head.nodes,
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
			// closeTriangle below receives (15.1104, 7.593) as its last pair, the same pair passed
			// first here, and its result rather than diagonal1.nodes becomes the path data.
			val diagonal1 = IconPathsPrimary.startDiagonalPath(15.1104f, 7.593f, 12.5964f, 6.1548f)
			diagonal1.lineTo(8.7247f, 6.9832f)
			diagonal1.lineTo(7.6777f, 11.085f)
			diagonal1.lineTo(8.3393f, 11.5107f)
			diagonal1.lineTo(9.8063f, 8.4387f)
			diagonal1.lineTo(11.4056f, 8.2488f)
			diagonal1.lineTo(10.4971f, 12.4301f)
			// Two cubic segments follow the straight lines; the second keeps its control points
			// between y 15.5221 and 15.5283, so it runs nearly straight to (16.5431, 15.5283).
			diagonal1.curveTo(12.4373f, 12.6096f, 14.0767f, 13.8271f, 14.8547f, 15.5221f)
			diagonal1.curveTo(15.4172f, 15.5221f, 15.9801f, 15.5283f, 16.5431f, 15.5283f)
			diagonal1.lineTo(17.0689f, 20.3278f)
			diagonal1.lineTo(18.254f, 20.155f)
			// Keeps x at 18.254 and moves from y 20.155 to y 13.4394 before the helper finishes
			// the outline.
			diagonal1.verticalLineTo(13.4394f)
			addPath(
				pathData = IconPathsPrimary.closeTriangle(diagonal1, 14.1669f, 12.8396f, 15.1104f, 7.593f),
				pathFillType = PathFillType.NonZero,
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

		// The non-null assertion holds because the variable was assigned just above; Kotlin cannot
		// smart-cast a mutable top-level property, so the assertion is needed.
		return walkPara!!
	}
