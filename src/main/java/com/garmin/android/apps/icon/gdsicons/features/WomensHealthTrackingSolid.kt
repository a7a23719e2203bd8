/*
 * Builds a 24 by 24 filled icon on the first read of the FeaturesGroup extension property and
 * returns the file-private cached copy afterwards. One nonzero path draws a tab and a solid board
 * whose top dips around the tab. It also draws a ring-on-stem symbol cut out of the board, with
 * the inner disc filled again by winding. Absolute and relative commands are mixed, so each
 * relative step depends on where the previous command ended.
 */
package com.garmin.android.apps.icon.gdsicons.features

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathFillType.Companion.NonZero
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.StrokeCap.Companion.Butt
import androidx.compose.ui.graphics.StrokeJoin.Companion.Miter
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.ImageVector.Builder
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.dp
import com.garmin.android.apps.icon.gdsicons.FeaturesGroup

public val FeaturesGroup.WomensHealthTrackingSolid: ImageVector
    get() {
        if (_womensHealthTrackingSolid != null) {
            return _womensHealthTrackingSolid!!
        }
        _womensHealthTrackingSolid = Builder(
            name = "WomensHealthTrackingSolid", defaultWidth = 24.0.dp,
            defaultHeight = 24.0.dp, viewportWidth = 24.0f, viewportHeight = 24.0f,
            autoMirror = true
        ).apply {
            path(
                fill = SolidColor(Color(4278190080)), stroke = null, strokeLineWidth = 0.0f,
                strokeLineCap = Butt, strokeLineJoin = Miter, strokeLineMiter = 4.0f,
                pathFillType = NonZero
            ) {
                moveTo(15.143f, 2.0f)
                lineTo(8.857f, 2.0f)
                verticalLineToRelative(2.857f)
                horizontalLineToRelative(6.286f)
                lineTo(15.143f, 2.0f)
                close()
                // The board's top drops to y 6 between x 7.714 and 16.286.
                // horizontalLineToRelative(15.428) from x 4.286 reaches 19.714.
                moveTo(16.286f, 3.714f)
                lineTo(16.286f, 6.0f)
                lineTo(7.714f, 6.0f)
                lineTo(7.714f, 3.714f)
                lineTo(4.286f, 3.714f)
                lineTo(4.286f, 22.0f)
                horizontalLineToRelative(15.428f)
                lineTo(19.714f, 3.714f)
                horizontalLineToRelative(-3.428f)
                close()
                // Wound against the board, so this symbol is cut out. Tracing the relative steps,
                // h −2.286 from 15.143 gives 12.857, and the stem bottom is 18 + 2.286 = 20.286.
                moveTo(15.143f, 16.286f)
                lineTo(15.143f, 18.0f)
                horizontalLineToRelative(-2.286f)
                verticalLineToRelative(2.286f)
                horizontalLineToRelative(-1.714f)
                lineTo(11.143f, 18.0f)
                lineTo(8.857f, 18.0f)
                verticalLineToRelative(-1.714f)
                horizontalLineToRelative(2.286f)
                verticalLineToRelative(-1.257f)
                curveToRelative(-1.657f, -0.4f, -2.857f, -1.829f, -2.857f, -3.6f)
                // Absolute arc to the ring's top at (12, 7.714), starting from (8.286, 11.429)
                // where the preceding relative curve ended.
                arcTo(3.707f, 3.707f, 0.0f, false, true, 12.0f, 7.714f)
                arcToRelative(3.707f, 3.707f, 0.0f, false, true, 3.714f, 3.715f)
                curveToRelative(0.0f, 1.771f, -1.2f, 3.2f, -2.857f, 3.6f)
                verticalLineToRelative(1.257f)
                horizontalLineToRelative(2.286f)
                close()
                // Four relative cubics draw a circle of radius about 2.114. It winds the same way
                // as the board, so the winding returns to nonzero and the disc fills.
                moveTo(14.114f, 11.429f)
                curveToRelative(0.0f, -1.143f, -0.971f, -2.115f, -2.114f, -2.115f)
                curveToRelative(-1.143f, 0.0f, -2.114f, 0.972f, -2.114f, 2.115f)
                curveToRelative(0.0f, 1.142f, 0.971f, 2.114f, 2.114f, 2.114f)
                curveToRelative(1.143f, 0.0f, 2.114f, -0.972f, 2.114f, -2.114f)
                close()
            }
        }.build()
        return _womensHealthTrackingSolid!!
    }

private var _womensHealthTrackingSolid: ImageVector? = null
