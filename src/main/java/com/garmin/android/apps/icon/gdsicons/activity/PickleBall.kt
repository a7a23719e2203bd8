/*
 * Builds a 24 by 24 vector icon once, on first read of the PickleBall property, and keeps it in a
 * top-level field so later reads reuse the same ImageVector. The getter checks the cache, builds
 * two filled black paths on a miss, stores the result and returns it. The first path uses the
 * non-zero rule. The second uses the even-odd rule, so its inner contour is cut out as a hole.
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
 * Cache shared by every read of the property: it starts null, and the getter fills it on the first
 * build. Because it is a public var, assigning null from anywhere makes the next read build a new
 * vector.
 */
var pickleBallIcon: ImageVector? = null
public val ActivityGroup.PickleBall: ImageVector
	get() {
		// Copied into a local because Kotlin cannot smart-cast a mutable top-level var, so the
		// null check and the return must see the same value.
		val temp = pickleBallIcon
		if (temp != null) {
			return temp
		}

		// A 24-unit viewport at a 24dp default size gives one unit per dp. At 48dp each unit
		// becomes 2dp, so the point (12, 12) lands at (24dp, 24dp). autoMirror flips the drawing
		// horizontally in right-to-left layouts.
		val icon = ImageVector.Builder(
			name = "PickleBall",
			defaultWidth = 24.0.dp,
			defaultHeight = 24.0.dp,
			viewportWidth = 24.0f,
			viewportHeight = 24.0f,
			autoMirror = true
		).apply {
			// No stroke brush is passed, so the stroke cap, join and miter settings do not affect
			// the result; only the fill is painted.
			path(
				fill = SolidColor(Color.Black),
				fillAlpha = 1.0f,
				strokeAlpha = 1.0f,
				strokeLineCap = StrokeCap.Butt,
				strokeLineJoin = StrokeJoin.Miter,
				strokeLineMiter = 4.0f,
				pathFillType = PathFillType.NonZero
			) {
				moveTo(17.6416f, 15.1525f)
				lineTo(20.7794f, 18.1638f)
				curveTo(21.0627f, 18.4383f, 21.0748f, 18.9128f, 20.806f, 19.2022f)
				lineTo(20.3433f, 19.6777f)
				curveTo(20.0665f, 19.9762f, 19.5884f, 19.9762f, 19.3115f, 19.6777f)
				lineTo(16.3811f, 16.4532f)
				curveTo(15.9475f, 15.9626f, 15.3927f, 15.6018f, 14.7755f, 15.4094f)
				curveTo(14.1584f, 15.2169f, 13.502f, 15.1999f, 12.8762f, 15.3602f)
				curveTo(12.6993f, 14.6397f, 12.3739f, 13.9667f, 11.9219f, 13.3867f)
				curveTo(11.4699f, 12.8068f, 10.9019f, 12.3334f, 10.2564f, 11.9986f)
				curveTo(9.6109f, 11.6638f, 8.9029f, 11.4755f, 8.1804f, 11.4463f)
				curveTo(7.4578f, 11.4171f, 6.7377f, 11.5479f, 6.0686f, 11.8296f)
				lineTo(5.3612f, 11.1027f)
				curveTo(4.265f, 9.9695f, 4.265f, 8.0823f, 5.3612f, 6.9491f)
				lineTo(8.3981f, 3.8449f)
				curveTo(9.5008f, 2.7184f, 11.3374f, 2.7184f, 12.4401f, 3.8449f)
				lineTo(15.8439f, 7.3426f)
				curveTo(16.8019f, 8.3384f, 17.1331f, 9.8462f, 16.6842f, 11.1683f)
				curveTo(16.439f, 11.8548f, 16.3992f, 12.6009f, 16.5698f, 13.3109f)
				curveTo(16.7404f, 14.0208f, 17.1136f, 14.6621f, 17.6416f, 15.1525f)
				// The last curve already ends at the moveTo point, so close adds no visible
				// segment; it only marks the contour as closed for filling.
				close()
			}
			// Even-odd fill: a point inside both the outer contour and the contour that starts at
			// the second moveTo is crossed twice, so it is left unpainted and the inner shape
			// shows as a hole.
			path(
				fill = SolidColor(Color.Black),
				fillAlpha = 1.0f,
				strokeAlpha = 1.0f,
				strokeLineCap = StrokeCap.Butt,
				strokeLineJoin = StrokeJoin.Miter,
				strokeLineMiter = 4.0f,
				pathFillType = PathFillType.EvenOdd
			) {
				moveTo(10.1563f, 14.723f)
				curveTo(10.4908f, 15.0668f, 11.0163f, 15.139f, 11.4243f, 14.8956f)
				curveTo(11.7691f, 15.5126f, 11.9505f, 16.2117f, 11.9505f, 16.9232f)
				curveTo(11.9505f, 17.6347f, 11.7691f, 18.3338f, 11.4243f, 18.9508f)
				curveTo(11.0097f, 18.6868f, 10.4543f, 18.7516f, 10.1084f, 19.107f)
				curveTo(9.7625f, 19.4624f, 9.6994f, 20.0332f, 9.9564f, 20.4592f)
				curveTo(9.356f, 20.8135f, 8.6756f, 21.0f, 7.9832f, 21.0f)
				curveTo(7.2909f, 21.0f, 6.6105f, 20.8135f, 6.0101f, 20.4592f)
				curveTo(6.2543f, 20.0283f, 6.1853f, 19.4432f, 5.8422f, 19.0906f)
				curveTo(5.4963f, 18.7352f, 4.9408f, 18.6704f, 4.5262f, 18.9344f)
				curveTo(4.1814f, 18.3174f, 4.0f, 17.6183f, 4.0f, 16.9068f)
				curveTo(4.0f, 16.1953f, 4.1814f, 15.4962f, 4.5262f, 14.8792f)
				curveTo(4.9531f, 15.1531f, 5.5501f, 15.0886f, 5.906f, 14.723f)
				curveTo(6.2518f, 14.3676f, 6.3149f, 13.7968f, 6.058f, 13.3708f)
				curveTo(6.6584f, 13.0165f, 7.3387f, 12.83f, 8.0311f, 12.83f)
				curveTo(8.7235f, 12.83f, 9.4038f, 13.0165f, 10.0043f, 13.3708f)
				curveTo(9.7473f, 13.7968f, 9.8104f, 14.3676f, 10.1563f, 14.723f)
				close()
				// Inner contour; it lies inside the outer outline closed just above, which is what
				// makes the even-odd rule cut it out.
				moveTo(7.9832f, 18.0272f)
				curveTo(8.5771f, 18.0272f, 9.0735f, 17.517f, 9.0735f, 16.9068f)
				curveTo(9.0735f, 16.2111f, 8.4345f, 15.6722f, 7.7705f, 15.808f)
				curveTo(7.1064f, 15.9437f, 6.72f, 16.7006f, 6.9759f, 17.3356f)
				curveTo(7.141f, 17.745f, 7.552f, 18.0272f, 7.9832f, 18.0272f)
				close()
			}
		}.build()

		// Stores the result before returning, so the next read takes the early return above and
		// skips rebuilding.
		pickleBallIcon = icon
		return pickleBallIcon!!
	}
