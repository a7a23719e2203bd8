/*
 * Supplies the Kicks vector icon as an extension property on FeaturesGroup, building it at most
 * once per cache reset. The first read finds kicksIcon null, runs ImageVector.Builder over a 24×24
 * viewport and stores the result via also. Later reads return that stored instance. The icon is
 * one opaque black NonZero path made of ten closed subpaths: six curved shapes followed by four
 * straight-edged quadrilaterals.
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

/**
 * Cache slot for the built icon. It is public and mutable, so setting it to null makes the next
 * getter read rebuild the vector, and any other assigned ImageVector is returned instead.
 */
var kicksIcon: ImageVector? = null

/**
 * The Elvis operator skips the builder entirely when the cache is non-null. defaultWidth and
 * defaultHeight equal the viewport size, so one path unit maps to one dp at default size.
 * autoMirror flips the icon horizontally in right-to-left layouts.
 */
val FeaturesGroup.getKicksIcon: ImageVector
		get() = kicksIcon ?: ImageVector.Builder(
				name = "Kicks",
				defaultWidth = 24.dp,
				defaultHeight = 24.dp,
				viewportWidth = 24f,
				viewportHeight = 24f,
				autoMirror = true,
		).apply {
			// The stroke is null, so the cap, join, miter and zero-width settings draw nothing.
			// Only the fill and the NonZero rule affect the result.
			path(
					fill = SolidColor(Color(0xFF000000)),
					stroke = null,
					strokeLineWidth = 0f,
					strokeLineCap = Butt,
					strokeLineJoin = Miter,
					strokeLineMiter = 4f,
					pathFillType = NonZero,
			) {
				// Four relative cubics return exactly to the start: (12.833,3.944) →
				// (11.444,5.889) → (10.055,3.944) → (11.445,2.0) → (12.833,3.944). This gives an
				// oval about 2.8 wide and 3.9 tall.
				moveTo(12.833f, 3.944f)
				curveToRelative(0f, 1.073f, -0.622f, 1.945f, -1.389f, 1.945f)
				curveToRelative(-0.766f, 0f, -1.389f, -0.872f, -1.389f, -1.945f)
				curveToRelative(0f, -1.072f, 0.623f, -1.944f, 1.39f, -1.944f)
				curveToRelative(0.766f, 0f, 1.388f, 0.872f, 1.388f, 1.944f)
				close()
				moveTo(12.808f, 12.654f)
				curveToRelative(-0.085f, 0.515f, -0.163f, 0.983f, -0.178f, 1.34f)
				curveToRelative(-0.06f, 1.215f, 0.467f, 2.025f, 1.071f, 2.954f)
				curveToRelative(0.217f, 0.335f, 0.445f, 0.684f, 0.658f, 1.074f)
				curveToRelative(0.652f, 1.198f, 1.027f, 2.414f, 0.3f, 3.231f)
				curveToRelative(-1.343f, 1.51f, -5.195f, 0.97f, -8.205f, -3.847f)
				curveToRelative(-3.01f, -4.818f, -0.651f, -9.412f, 2.266f, -10.229f)
				// The arguments are the x and y radii, the rotation, two flags, then the end
				// offset. Equal radii of 3.46 make this a circular arc ending 1.51 right and 0.152
				// up.
				arcToRelative(3.46f, 3.46f, 0f, isMoreThanHalf = false, isPositiveArc = true, 1.51f, -0.152f)
				curveToRelative(0.508f, 0.062f, 0.994f, 0.235f, 1.42f, 0.506f)
				arcToRelative(3.149f, 3.149f, 0f, isMoreThanHalf = false, isPositiveArc = true, 1.343f, 2.038f)
				curveToRelative(0.179f, 0.891f, -0.018f, 2.077f, -0.185f, 3.085f)
				close()
				moveTo(8.547f, 5.806f)
				curveToRelative(0.276f, -0.067f, 0.517f, -0.234f, 0.673f, -0.47f)
				curveToRelative(0.156f, -0.235f, 0.216f, -0.52f, 0.169f, -0.797f)
				arcToRelative(1.073f, 1.073f, 0f, isMoreThanHalf = false, isPositiveArc = false, -0.321f, -0.753f)
				arcToRelative(1.094f, 1.094f, 0f, isMoreThanHalf = false, isPositiveArc = false, -0.762f, -0.314f)
				curveToRelative(-0.28f, 0.058f, -0.526f, 0.223f, -0.684f, 0.459f)
				arcToRelative(1.064f, 1.064f, 0f, isMoreThanHalf = false, isPositiveArc = false, -0.158f, 0.802f)
				curveToRelative(0.01f, 0.282f, 0.127f, 0.549f, 0.328f, 0.748f)
				curveToRelative(0.201f, 0.199f, 0.471f, 0.315f, 0.755f, 0.325f)
				close()
				moveTo(6.983f, 6.217f)
				arcToRelative(0.976f, 0.976f, 0f, isMoreThanHalf = false, isPositiveArc = true, -0.512f, 0.539f)
				arcToRelative(1.007f, 1.007f, 0f, isMoreThanHalf = false, isPositiveArc = true, -0.737f, -0.135f)
				arcToRelative(0.99f, 0.99f, 0f, isMoreThanHalf = false, isPositiveArc = true, -0.436f, -0.604f)
				arcToRelative(0.969f, 0.969f, 0f, isMoreThanHalf = false, isPositiveArc = true, -0.016f, -0.739f)
				arcToRelative(0.982f, 0.982f, 0f, isMoreThanHalf = false, isPositiveArc = true, 0.51f, -0.54f)
				curveToRelative(0.254f, -0.05f, 0.519f, -0.003f, 0.738f, 0.135f)
				arcToRelative(0.99f, 0.99f, 0f, isMoreThanHalf = false, isPositiveArc = true, 0.435f, 0.605f)
				curveToRelative(0.104f, 0.234f, 0.11f, 0.5f, 0.018f, 0.74f)
				close()
				moveTo(5.085f, 7.028f)
				arcToRelative(0.889f, 0.889f, 0f, isMoreThanHalf = false, isPositiveArc = false, -1.122f, -0.361f)
				arcToRelative(0.842f, 0.842f, 0f, isMoreThanHalf = false, isPositiveArc = false, -0.112f, 1.189f)
				arcToRelative(0.872f, 0.872f, 0f, isMoreThanHalf = false, isPositiveArc = false, 1.161f, 0.361f)
				arcToRelative(0.84f, 0.84f, 0f, isMoreThanHalf = false, isPositiveArc = false, 0.242f, -0.906f)
				arcToRelative(0.837f, 0.837f, 0f, isMoreThanHalf = false, isPositiveArc = false, -0.169f, -0.283f)
				close()
				moveTo(2.877f, 9.07f)
				arcToRelative(0.77f, 0.77f, 0f, isMoreThanHalf = false, isPositiveArc = true, 0.16f, -0.264f)
				arcToRelative(0.808f, 0.808f, 0f, isMoreThanHalf = false, isPositiveArc = true, 1.122f, 0.155f)
				arcToRelative(0.773f, 0.773f, 0f, isMoreThanHalf = false, isPositiveArc = true, 0.233f, 0.846f)
				arcToRelative(0.77f, 0.77f, 0f, isMoreThanHalf = false, isPositiveArc = true, -0.16f, 0.265f)
				arcToRelative(0.808f, 0.808f, 0f, isMoreThanHalf = false, isPositiveArc = true, -1.122f, -0.155f)
				arcToRelative(0.774f, 0.774f, 0f, isMoreThanHalf = false, isPositiveArc = true, -0.233f, -0.846f)
				close()
				// Each bar's last lineTo lands back on its start before close, so close adds no
				// extra edge. This bar spans x 15.186 to 18.686.
				moveTo(18.162f, 8.852f)
				lineTo(15.186f, 10.41f)
				lineTo(15.71f, 11.392f)
				lineTo(18.686f, 9.834f)
				lineTo(18.162f, 8.852f)
				close()
				moveTo(19.154f, 8.339f)
				lineTo(20.642f, 7.559f)
				lineTo(21.167f, 8.542f)
				lineTo(19.679f, 9.322f)
				lineTo(19.154f, 8.339f)
				close()
				// From (14.62,7.582), the relative offsets (0.927,0.856), (2.297,-2.437) and
				// (-0.928,-0.856) reach (15.547,8.438), then (17.844,6.001), then back to the
				// start at (16.916,5.145).
				moveTo(16.916f, 5.145f)
				lineTo(14.62f, 7.582f)
				lineToRelative(0.927f, 0.856f)
				lineToRelative(2.297f, -2.437f)
				lineToRelative(-0.928f, -0.856f)
				close()
				moveTo(17.688f, 4.33f)
				lineTo(18.836f, 3.111f)
				lineTo(19.764f, 3.968f)
				lineTo(18.616f, 5.186f)
				lineTo(17.688f, 4.33f)
				close()
			}
		}.build().also { kicksIcon = it }
