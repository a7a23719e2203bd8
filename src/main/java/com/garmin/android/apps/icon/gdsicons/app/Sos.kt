/*
 * Defines the Sos icon as a Compose ImageVector, exposed as an extension property on AppGroup and
 * built lazily. The first read runs the Builder and stores the result in a file-private variable;
 * every later read returns that stored instance. The drawing is one black path on a 24 by 24
 * viewport. It is a filled disc with three shapes cut out of it by the even-odd fill rule, and the
 * middle shape holds an inner subpath that is painted again.
 */
package com.garmin.android.apps.icon.gdsicons.app

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathFillType
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.StrokeJoin
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.ImageVector.Builder
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.dp
import com.garmin.android.apps.icon.gdsicons.AppGroup

/**
 * Cache for the built vector. It is null until the first read of Sos, then set once and never
 * reset anywhere in this file.
 */
private var sosIcon: ImageVector? = null

public val AppGroup.Sos: ImageVector
	get() {
		// After the first build, reads skip the Builder and return the stored object, so every
		// caller gets the same instance.
		if (sosIcon != null) {
			return sosIcon!!
		}
		// A 24dp default size over a 24-unit viewport means one path unit equals one dp at default
		// size. autoMirror keeps its default of false, so this icon is not flipped in
		// right-to-left layouts.
		sosIcon = Builder(
			name = "Sos",
			defaultWidth = 24.0.dp,
			defaultHeight = 24.0.dp,
			viewportWidth = 24.0f,
			viewportHeight = 24.0f,
		).apply {
			// With stroke = null, the stroke width, cap, join and miter values have no visible
			// effect. EvenOdd is what turns the nested subpaths below into holes and islands.
			path(
				fill = SolidColor(Color(0xFF000000)),
				fillAlpha = 1.0f,
				stroke = null,
				strokeAlpha = 1.0f,
				strokeLineWidth = 0.0f,
				strokeLineCap = StrokeCap.Butt,
				strokeLineJoin = StrokeJoin.Miter,
				strokeLineMiter = 4.0f,
				pathFillType = PathFillType.EvenOdd,
			) {
				// Outer disc made of two half-circle arcs of radius 10 between (12,2) and (12,22).
				// With sweep false both times, the first arc passes the left edge at x=2 and the
				// second the right edge at x=22, giving a full circle centred at (12,12).
				moveTo(12.0f, 2.0f)
				arcToRelative(10.0f, 10.0f, 0.0f, true, false, 0.0f, 20.0f)
				arcToRelative(10.0f, 10.0f, 0.0f, false, false, 0.0f, -20.0f)
				close()
				// Left cut-out, spanning about x 4.94 to 9 and y 9 to 15. It lies inside the disc,
				// so even-odd gives it a crossing count of 2 and leaves it unpainted.
				moveTo(9.0f, 13.47f)
				arcToRelative(1.47f, 1.47f, 0.0f, false, true,
					-0.412f, 1.118f)
				arcTo(1.53f, 1.53f, 0.0f, false, true, 7.471f, 15.0f)
				horizontalLineToRelative(-1.0f)
				arcToRelative(1.53f, 1.53f, 0.0f, false, true,
					-1.118f, -0.412f)
				arcToRelative(1.47f, 1.47f, 0.0f, false, true,
					-0.412f, -1.117f)
				verticalLineToRelative(-0.177f)
				arcToRelative(0.177f, 0.177f, 0.0f, false, true,
					0.177f, -0.176f)
				horizontalLineToRelative(0.823f)
				arcToRelative(0.176f, 0.176f, 0.0f, false, true,
					0.177f, 0.176f)
				arcToRelative(0.647f, 0.647f, 0.0f, false, false,
					0.117f, 0.47f)
				arcToRelative(0.765f, 0.765f, 0.0f, false, false,
					0.53f, 0.118f)
				horizontalLineToRelative(0.411f)
				arcToRelative(0.707f, 0.707f, 0.0f, false, false,
					0.53f, -0.117f)
				arcToRelative(0.706f, 0.706f, 0.0f, false, false,
					0.118f, -0.53f)
				verticalLineToRelative(-0.058f)
				arcToRelative(0.47f, 0.47f, 0.0f, false, false,
					-0.236f, -0.412f)
				lineToRelative(-0.53f, -0.177f)
				lineToRelative(-0.705f, -0.117f)
				lineToRelative(-0.706f, -0.177f)
				arcToRelative(1.059f, 1.059f, 0.0f, false, true,
					-0.53f, -0.47f)
				arcToRelative(1.823f, 1.823f, 0.0f, false, true,
					-0.176f, -0.942f)
				verticalLineToRelative(-0.294f)
				arcToRelative(1.47f, 1.47f, 0.0f, false, true,
					0.412f, -1.117f)
				arcToRelative(1.53f, 1.53f, 0.0f, false, true,
					1.118f, -0.412f)
				horizontalLineToRelative(0.94f)
				arcToRelative(1.53f, 1.53f, 0.0f, false, true,
					1.118f, 0.412f)
				arcToRelative(1.47f, 1.47f, 0.0f, false, true,
					0.412f, 1.117f)
				verticalLineToRelative(0.177f)
				arcToRelative(0.177f, 0.177f, 0.0f, false, true,
					-0.176f, 0.176f)
				lineTo(7.94f, 10.941f)
				arcToRelative(0.176f, 0.176f, 0.0f, false, true,
					-0.176f, -0.176f)
				arcToRelative(0.647f, 0.647f, 0.0f, false, false,
					-0.118f, -0.47f)
				arcToRelative(0.764f, 0.764f, 0.0f, false, false,
					-0.53f, -0.118f)
				horizontalLineToRelative(-0.352f)
				arcToRelative(0.705f, 0.705f, 0.0f, false, false,
					-0.53f, 0.117f)
				arcToRelative(0.823f, 0.823f, 0.0f, false, false,
					-0.117f, 0.53f)
				lineTo(6.117f, 11.0f)
				// Cubic segments whose control points and end points are relative to the current
				// point. Their end offsets carry the point from (6.117,11) to about
				// (9.058,13.118), and the absolute lineTo then returns to the subpath's start at
				// (9,13.47).
				curveToRelative(0.0f, 0.274f, 0.255f, 0.431f, 0.764f,
					0.47f)
				curveToRelative(0.483f, 0.025f, 0.96f, 0.125f, 1.412f,
					0.295f)
				curveToRelative(0.22f, 0.098f, 0.406f, 0.263f, 0.53f,
					0.47f)
				curveToRelative(0.157f, 0.268f, 0.238f, 0.573f,
					0.235f, 0.883f)
				lineTo(9.0f, 13.47f)
				close()
				// Middle outline, a rounded box from about x 9.94 to 14.059 and y 9 to 15. Its
				// interior sits inside both the disc and this outline, so it stays unpainted
				// except where the subpath starting at (12.353,10.059) nests inside it.
				moveTo(14.059f, 13.47f)
				arcToRelative(1.471f, 1.471f, 0.0f, false, true,
					-0.412f, 1.118f)
				arcTo(1.53f, 1.53f, 0.0f, false, true, 12.53f, 15.0f)
				horizontalLineToRelative(-1.058f)
				arcToRelative(1.53f, 1.53f, 0.0f, false, true,
					-1.118f, -0.412f)
				arcToRelative(1.473f, 1.473f, 0.0f, false, true,
					-0.412f, -1.117f)
				verticalLineToRelative(-2.942f)
				arcToRelative(1.471f, 1.471f, 0.0f, false, true,
					0.412f, -1.117f)
				arcTo(1.53f, 1.53f, 0.0f, false, true, 11.47f, 9.0f)
				horizontalLineToRelative(1.0f)
				arcToRelative(1.529f, 1.529f, 0.0f, false, true,
					1.117f, 0.412f)
				arcTo(1.47f, 1.47f, 0.0f, false, true, 14.0f, 10.529f)
				horizontalLineToRelative(0.059f)
				verticalLineToRelative(2.942f)
				close()
				// Right cut-out, using nearly the same command sequence as the left one shifted
				// right by 10.059. For example, its bottom arc ends at x 17.53 here versus 7.471
				// there.
				moveTo(19.059f, 13.47f)
				arcToRelative(1.471f, 1.471f, 0.0f, false, true,
					-0.412f, 1.118f)
				arcTo(1.53f, 1.53f, 0.0f, false, true, 17.53f, 15.0f)
				horizontalLineToRelative(-1.0f)
				arcToRelative(1.53f, 1.53f, 0.0f, false, true,
					-1.117f, -0.412f)
				arcTo(1.47f, 1.47f, 0.0f, false, true, 15.0f,
					13.471f)
				verticalLineToRelative(-0.177f)
				arcToRelative(0.177f, 0.177f, 0.0f, false, true,
					0.177f, -0.176f)
				horizontalLineToRelative(0.764f)
				arcToRelative(0.177f, 0.177f, 0.0f, false, true,
					0.177f, 0.176f)
				arcToRelative(0.647f, 0.647f, 0.0f, false, false,
					0.117f, 0.47f)
				arcToRelative(0.765f, 0.765f, 0.0f, false, false,
					0.53f, 0.118f)
				horizontalLineToRelative(0.412f)
				arcToRelative(0.707f, 0.707f, 0.0f, false, false,
					0.529f, -0.117f)
				arcToRelative(0.706f, 0.706f, 0.0f, false, false,
					0.117f, -0.53f)
				verticalLineToRelative(-0.058f)
				arcToRelative(0.47f, 0.47f, 0.0f, false, false,
					-0.235f, -0.412f)
				lineToRelative(-0.53f, -0.177f)
				lineToRelative(-0.705f, -0.117f)
				lineToRelative(-0.706f, -0.177f)
				arcToRelative(1.059f, 1.059f, 0.0f, false, true,
					-0.53f, -0.47f)
				arcToRelative(1.824f, 1.824f, 0.0f, false, true,
					-0.235f, -0.942f)
				verticalLineToRelative(-0.294f)
				arcToRelative(1.469f, 1.469f, 0.0f, false, true,
					0.412f, -1.117f)
				arcToRelative(1.53f, 1.53f, 0.0f, false, true,
					1.118f, -0.412f)
				horizontalLineToRelative(0.94f)
				arcToRelative(1.53f, 1.53f, 0.0f, false, true,
					1.119f, 0.412f)
				arcToRelative(1.47f, 1.47f, 0.0f, false, true,
					0.411f, 1.117f)
				verticalLineToRelative(0.177f)
				arcToRelative(0.176f, 0.176f, 0.0f, false, true,
					-0.109f, 0.163f)
				arcToRelative(0.176f, 0.176f, 0.0f, false, true,
					-0.067f, 0.013f)
				lineTo(18.0f, 10.941f)
				arcToRelative(0.177f, 0.177f, 0.0f, false, true,
					-0.177f, -0.176f)
				arcToRelative(0.647f, 0.647f, 0.0f, false, false,
					-0.117f, -0.47f)
				arcToRelative(0.764f, 0.764f, 0.0f, false, false,
					-0.53f, -0.118f)
				horizontalLineToRelative(-0.352f)
				arcToRelative(0.705f, 0.705f, 0.0f, false, false,
					-0.53f, 0.117f)
				arcToRelative(0.824f, 0.824f, 0.0f, false, false,
					-0.117f, 0.53f)
				lineTo(16.177f, 11.0f)
				curveToRelative(0.0f, 0.274f, 0.254f, 0.431f, 0.764f,
					0.47f)
				curveToRelative(0.483f, 0.025f, 0.96f, 0.125f, 1.412f,
					0.295f)
				curveToRelative(0.22f, 0.098f, 0.405f, 0.263f, 0.53f,
					0.47f)
				curveToRelative(0.157f, 0.268f, 0.238f, 0.573f,
					0.235f, 0.883f)
				horizontalLineToRelative(-0.06f)
				verticalLineToRelative(0.353f)
				close()
				// Innermost subpath, about x 11.12 to 12.82 and y 10.06 to 13.94. It lies inside
				// the disc and the middle outline, giving a crossing count of 3. That count is
				// odd, so even-odd paints it black again as an island.
				moveTo(12.353f, 10.059f)
				horizontalLineToRelative(-0.706f)
				lineToRelative(-0.412f, 0.118f)
				arcToRelative(0.588f, 0.588f, 0.0f, false, false,
					-0.117f, 0.411f)
				verticalLineToRelative(2.824f)
				arcToRelative(0.441f, 0.441f, 0.0f, false, false,
					0.53f, 0.53f)
				horizontalLineToRelative(0.646f)
				lineToRelative(0.412f, -0.119f)
				arcToRelative(0.588f, 0.588f, 0.0f, false, false,
					0.117f, -0.411f)
				verticalLineToRelative(-2.824f)
				arcToRelative(0.588f, 0.588f, 0.0f, false, false,
					-0.117f, -0.411f)
				lineToRelative(-0.412f, -0.118f)
			}
		}
		.build()
		// Returns the value assigned just above; the assertion only narrows the nullable
		// variable's type.
		return sosIcon!!
	}
