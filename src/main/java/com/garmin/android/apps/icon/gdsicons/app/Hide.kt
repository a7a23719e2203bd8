/*
 * Builds the Hide icon for AppGroup on first read and caches it in a private variable. The icon is
 * three opaque black paths drawn in order on a 24 by 24 viewport. The first and third use NonZero
 * fill. The middle one uses EvenOdd, so any area where its two subpaths overlap stays unfilled. No
 * autoMirror is set, so right-to-left layouts draw it unflipped.
 */
package com.garmin.android.apps.icon.gdsicons.app

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathFillType.Companion.EvenOdd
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
 * Null until the getter first builds the icon; afterwards every read returns this one instance.
 */
private var hideIcon: ImageVector? = null

val AppGroup.hide: ImageVector
	get() {
		if (hideIcon != null) {
			return hideIcon!!
		}
		hideIcon = Builder(name = "Hide", defaultWidth = 24.0.dp, defaultHeight = 24.0.dp,
				viewportWidth = 24.0f, viewportHeight = 24.0f).apply {
			path(fill = SolidColor(Color(0xFF000000)), stroke = null, strokeLineWidth = 0.0f,
					strokeLineCap = Butt, strokeLineJoin = Miter, strokeLineMiter = 4.0f,
					pathFillType = NonZero) {
				// A closed outline starting at (15.951, 6.205). Its last edge steps 1.324 right
				// and 1.145 up, a slope of about 0.865, which matches the long diagonal in the
				// next path.
				moveTo(15.951f, 6.205f)
				curveToRelative(-1.195f, -0.531f, -2.522f, -0.87f, -3.95f, -0.87f)
				curveToRelative(-5.0f, 0.0f, -8.75f, 4.143f, -10.0f, 6.214f)
				curveToRelative(0.604f, 1.0f, 1.793f, 2.486f, 3.424f, 3.753f)
				lineToRelative(1.204f, -1.04f)
				lineToRelative(-0.091f, -0.068f)
				arcToRelative(13.81f, 13.81f, 0.0f, false, true, -2.651f, -2.645f)
				curveToRelative(0.61f, -0.809f, 1.515f, -1.79f, 2.65f, -2.645f)
				curveTo(8.082f, 7.74f, 9.946f, 6.889f, 12.0f, 6.889f)
				curveToRelative(0.918f, 0.0f, 1.797f, 0.17f, 2.627f, 0.461f)
				lineToRelative(1.324f, -1.145f)
				close()
			}
			path(fill = SolidColor(Color(0xFF000000)), stroke = null, strokeLineWidth = 0.0f,
					strokeLineCap = Butt, strokeLineJoin = Miter, strokeLineMiter = 4.0f,
					pathFillType = EvenOdd) {
				// The long diagonal edge is split into six segments (4.103/3.547, 4.434/3.833,
				// 1.235/1.066, 1.81/1.565, 4.7/4.061, 1.67/1.443), all at a slope of about 0.864.
				// They are joined by offsets of only 0.002 to 0.005 units. The 0.788, 0.9 step
				// near the top and the move from (2.787, 20.75) to (2.0, 19.85) set the bar's
				// width.
				moveTo(15.844f, 7.878f)
				lineTo(17.1f, 6.794f)
				lineToRelative(0.004f, 0.003f)
				lineToRelative(4.103f, -3.547f)
				lineToRelative(0.788f, 0.9f)
				lineToRelative(-3.847f, 3.325f)
				curveTo(20.0f, 8.805f, 21.344f, 10.462f, 22.0f, 11.549f)
				curveToRelative(-1.25f, 2.07f, -5.0f, 6.213f, -10.0f, 6.213f)
				curveToRelative(-1.637f, 0.0f, -3.14f, -0.445f, -4.466f, -1.115f)
				lineTo(2.787f, 20.75f)
				lineTo(2.0f, 19.85f)
				lineToRelative(4.434f, -3.833f)
				lineToRelative(-0.004f, -0.003f)
				lineToRelative(1.235f, -1.066f)
				lineToRelative(0.004f, 0.002f)
				lineToRelative(1.81f, -1.565f)
				lineToRelative(-0.002f, -0.004f)
				lineToRelative(4.7f, -4.061f)
				lineToRelative(0.003f, 0.003f)
				lineToRelative(1.67f, -1.443f)
				lineToRelative(-0.005f, -0.003f)
				close()
				// Under EvenOdd, any point inside both this subpath and the first one is left
				// unfilled. The other two paths use NonZero and do not behave this way.
				moveTo(12.0f, 14.655f)
				arcToRelative(3.123f, 3.123f, 0.0f, false, true, -1.632f, -0.457f)
				lineToRelative(-1.545f, 1.335f)
				curveToRelative(0.988f, 0.42f, 2.054f, 0.675f, 3.177f, 0.675f)
				curveToRelative(2.056f, 0.0f, 3.92f, -0.852f, 5.463f, -2.014f)
				arcToRelative(13.807f, 13.807f, 0.0f, false, false, 2.65f, -2.645f)
				arcToRelative(13.81f, 13.81f, 0.0f, false, false, -2.65f, -2.645f)
				arcToRelative(12.33f, 12.33f, 0.0f, false, false, -0.53f, -0.379f)
				lineToRelative(-2.066f, 1.785f)
				curveToRelative(0.166f, 0.38f, 0.258f, 0.798f, 0.258f, 1.239f)
				arcTo(3.116f, 3.116f, 0.0f, false, true, 12.0f, 14.655f)
				close()
			}
			path(fill = SolidColor(Color(0xFF000000)), stroke = null, strokeLineWidth = 0.0f,
					strokeLineCap = Butt, strokeLineJoin = Miter, strokeLineMiter = 4.0f,
					pathFillType = NonZero) {
				// A small closed piece starting at (13.124, 8.649). Its final 4.168, -3.603 step
				// has a slope of about 0.864, parallel to the diagonal in the previous path.
				moveTo(13.124f, 8.649f)
				arcTo(3.133f, 3.133f, 0.0f, false, false, 12.0f, 8.442f)
				arcToRelative(3.116f, 3.116f, 0.0f, false, false, -3.044f, 3.81f)
				lineToRelative(4.168f, -3.603f)
				close()
			}
		}
		.build()
		// Non-null because it was assigned just above.
		return hideIcon!!
	}
