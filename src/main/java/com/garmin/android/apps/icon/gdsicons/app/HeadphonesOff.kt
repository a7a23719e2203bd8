/*
 * Builds the HeadphonesOff vector icon for AppGroup on first access and stores it in a
 * file-private variable, so later reads return the same ImageVector. The icon is one opaque black
 * NonZero path made of two closed subpaths on a 24 by 24 viewport. Because autoMirror is set,
 * Compose flips it horizontally in right-to-left layouts.
 */
package com.garmin.android.apps.icon.gdsicons.app

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathFillType.Companion.NonZero
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.StrokeCap.Companion.Butt
import androidx.compose.ui.graphics.StrokeJoin.Companion.Miter
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.ImageVector.Builder
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.dp
import com.garmin.android.apps.icon.gdsicons.AppGroup

/**
 * Null until the getter first runs; after that, every later read reuses it.
 */
private var headphonesOffIcon: ImageVector? = null

val AppGroup.headphonesOff: ImageVector
	get() {
		// On a cache hit the getter returns early, so the path data is not rebuilt and no new
		// ImageVector is allocated on each read.
		if (headphonesOffIcon != null) {
			return headphonesOffIcon!!
		}
		// The default size of 24dp matches the 24-unit viewport, so at default size one path unit
		// equals one dp. With autoMirror = true, the drawing is mirrored when the layout direction
		// is right-to-left.
		headphonesOffIcon = Builder(name = "HeadphonesOff", defaultWidth = 24.0.dp, defaultHeight =
				24.0.dp, viewportWidth = 24.0f, viewportHeight = 24.0f, autoMirror = true).apply {
			// Stroke is null, so only the fill is drawn and the stroke width, cap, join and miter
			// values have no visible effect.
			path(fill = SolidColor(Color(0xFF000000)), stroke = null, strokeLineWidth = 0.0f,
					strokeLineCap = Butt, strokeLineJoin = Miter, strokeLineMiter = 4.0f,
					pathFillType = NonZero) {
				// The first subpath starts at (3.975, 15.295). After this point it uses only
				// relative steps, so each command's position depends on where the previous one
				// ended.
				moveTo(3.975f, 15.295f)
				lineToRelative(-0.05f, 0.095f)
				arcToRelative(3.373f, 3.373f, 0.0f, false, false, -0.39f, 2.03f)
				// This edge and the later 0.99, -0.86 step both have a slope of 3.13/3.6 ≈ 0.87.
				// That makes them parallel to the diagonal bar in the second subpath (8.42/9.68 ≈
				// 0.87).
				lineToRelative(3.6f, -3.13f)
				lineToRelative(-0.245f, -0.78f)
				arcToRelative(0.677f, 0.677f, 0.0f, false, false, -0.335f, -0.405f)
				arcToRelative(0.605f, 0.605f, 0.0f, false, false, -0.475f, -0.03f)
				arcToRelative(0.68f, 0.68f, 0.0f, false, false, -0.445f, 0.66f)
				verticalLineToRelative(0.175f)
				lineToRelative(-0.16f, 0.065f)
				curveToRelative(-0.04f, 0.015f, -0.075f, 0.035f, -0.11f, 0.055f)
				curveToRelative(-0.035f, 0.02f, -0.065f, 0.04f, -0.1f, 0.055f)
				lineToRelative(-0.3f, 0.15f)
				lineToRelative(-0.065f, -0.33f)
				arcToRelative(7.792f, 7.792f, 0.0f, false, true, -0.155f, -1.515f)
				curveToRelative(0.0f, -4.18f, 3.26f, -7.58f, 7.26f, -7.58f)
				curveToRelative(1.615f, 0.0f, 3.105f, 0.56f, 4.315f, 1.495f)
				lineToRelative(0.99f, -0.86f)
				curveTo(15.845f, 4.235f, 14.005f, 3.5f, 12.0f, 3.5f)
				curveToRelative(-4.685f, 0.0f, -8.5f, 3.99f, -8.5f, 8.895f)
				curveToRelative(0.0f, 0.935f, 0.15f, 1.875f, 0.44f, 2.795f)
				lineToRelative(0.035f, 0.105f)
				close()
				// The second subpath contains the diagonal bar. After the opening curve ends at
				// (18.905, 7.24), the steps reach (21.995, 4.555) and (21.21, 3.65). They then run
				// down through (17.21, 7.125) and (7.53, 15.545) to the absolute point (2.0,
				// 20.35).
				moveTo(20.5f, 12.395f)
				curveToRelative(0.0f, -1.925f, -0.6f, -3.695f, -1.595f, -5.155f)
				lineToRelative(3.09f, -2.685f)
				lineToRelative(-0.785f, -0.905f)
				lineToRelative(-3.04f, 2.64f)
				lineToRelative(-0.96f, 0.835f)
				lineToRelative(-9.68f, 8.42f)
				lineToRelative(-3.585f, 3.115f)
				lineTo(2.0f, 20.35f)
				// The step of 0.785 right and 0.905 down, from (2.0, 20.35) to (2.785, 21.255),
				// gives the bar its width at the lower-left end. It mirrors the -0.785, -0.905
				// step at the upper-right end.
				lineToRelative(0.785f, 0.905f)
				lineToRelative(1.945f, -1.69f)
				curveToRelative(0.74f, 0.59f, 1.71f, 0.83f, 2.67f, 0.56f)
				lineToRelative(0.175f, -0.05f)
				lineToRelative(0.105f, 0.15f)
				arcToRelative(0.631f, 0.631f, 0.0f, false, false, 0.72f, 0.245f)
				curveToRelative(0.34f, -0.12f, 0.53f, -0.51f, 0.415f, -0.875f)
				lineToRelative(-0.89f, -2.8f)
				lineToRelative(10.025f, -8.72f)
				arcToRelative(7.715f, 7.715f, 0.0f, false, true, 1.31f, 4.32f)
				curveToRelative(0.0f, 0.47f, -0.05f, 0.95f, -0.16f, 1.51f)
				lineToRelative(-0.065f, 0.33f)
				lineToRelative(-0.3f, -0.15f)
				arcToRelative(0.64f, 0.64f, 0.0f, false, true, -0.1f, -0.055f)
				curveToRelative(-0.035f, -0.02f, -0.065f, -0.04f, -0.105f, -0.055f)
				lineToRelative(-0.16f, -0.065f)
				verticalLineToRelative(-0.175f)
				arcToRelative(0.68f, 0.68f, 0.0f, false, false, -0.445f, -0.66f)
				arcToRelative(0.586f, 0.586f, 0.0f, false, false, -0.475f, 0.03f)
				arcToRelative(0.664f, 0.664f, 0.0f, false, false, -0.335f, 0.405f)
				lineToRelative(-1.925f, 6.075f)
				curveToRelative(-0.115f, 0.365f, 0.07f, 0.755f, 0.415f, 0.875f)
				arcToRelative(0.624f, 0.624f, 0.0f, false, false, 0.72f, -0.245f)
				lineToRelative(0.105f, -0.15f)
				lineToRelative(0.175f, 0.05f)
				curveToRelative(1.58f, 0.45f, 3.225f, -0.475f, 3.74f, -2.105f)
				arcToRelative(3.32f, 3.32f, 0.0f, false, false, -0.265f, -2.63f)
				lineToRelative(-0.05f, -0.095f)
				lineToRelative(0.035f, -0.105f)
				arcToRelative(9.483f, 9.483f, 0.0f, false, false, 0.435f, -2.785f)
				close()
			}
		}
		.build()
		// Non-null here because the assignment above has just stored the built vector.
		return headphonesOffIcon!!
	}
