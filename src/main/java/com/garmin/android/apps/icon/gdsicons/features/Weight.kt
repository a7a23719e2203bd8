/*
 * Builds the 24 by 24 dp Weight icon once, caches it in _weight, and returns the cached instance
 * on later reads. The icon has three black paths with non-zero fill and no stroke. autoMirror is
 * set, so the icon is flipped in right-to-left layouts. Each path's node list comes from an
 * IconPathsSecondary helper, called with an already started builder and some trailing numbers.
 */
package com.garmin.android.apps.icon.gdsicons.features

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathFillType
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.StrokeJoin
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.unit.dp
import androidx.documentfile.provider.a_2
import com.garmin.android.apps.icon.gdsicons.FeaturesGroup
import paths.IconPathsSecondary
import paths.PathStarter

val FeaturesGroup.weight: ImageVector
    get() {
        // Returns the cached icon when present; otherwise the icon is built once below.
        if (_weight != null) {
            return _weight!!
        }
        _weight = ImageVector.Builder(name = "Weight", defaultWidth = 24.0.dp, defaultHeight = 24.0.dp,
                viewportWidth = 24f, viewportHeight = 24f, autoMirror = true).apply {
            // The outer loop uses arcs with sweep flag false and the inner loop after moveTo uses
            // sweep flag true. The two loops therefore wind in opposite directions, and non-zero
            // fill leaves the inner area empty, forming a ring.
            addPath(
                pathData = IconPathsSecondary.finishWithRelativeLine(PathStarter.start(11.997f, 3.0f).apply {
                    arcToRelative(5.101f, 5.101f, 0.0f, false, false, -3.634f, 1.467f)
                    arcToRelative(5.163f, 5.163f, 0.0f, false, false, -1.54f, 3.622f)
                    arcToRelative(5.168f, 5.168f, 0.0f, false, false, 1.542f, 3.62f)
                    arcToRelative(5.107f, 5.107f, 0.0f, false, false, 3.632f, 1.469f)
                    arcToRelative(5.09f, 5.09f, 0.0f, false, false, 3.635f, -1.467f)
                    arcTo(5.148f, 5.148f, 0.0f, false, false, 17.17f, 8.09f)
                    arcToRelative(5.162f, 5.162f, 0.0f, false, false, -1.54f, -3.622f)
                    arcTo(5.1f, 5.1f, 0.0f, false, false, 11.998f, 3.0f)
                    close()
                    moveTo(11.997f, 11.996f)
                    arcToRelative(3.917f, 3.917f, 0.0f, false, true, -2.788f, -1.127f)
                    arcToRelative(3.964f, 3.964f, 0.0f, false, true, -1.181f, -2.78f)
                    arcTo(3.967f, 3.967f, 0.0f, false, true, 9.21f, 5.31f)
                    arcTo(3.92f, 3.92f, 0.0f, false, true, 12.0f, 4.184f)
                    arcToRelative(3.917f, 3.917f, 0.0f, false, true, 2.79f, 1.126f)
                    arcToRelative(3.964f, 3.964f, 0.0f, false, true, 1.181f, 2.78f)
                    arcToRelative(3.972f, 3.972f, 0.0f, false, true, -1.18f, 2.782f)
                    // The two trailing offsets passed below equal this inner loop's start minus
                    // its end: 11.997 - 12.0 = -0.003 and 11.996 - 11.998 = -0.002.
                    arcTo(3.925f, 3.925f, 0.0f, false, true, 12.0f, 11.998f)
                }, -0.003f, -0.002f),
                pathFillType = PathFillType.NonZero, name = "", fill = SolidColor(Color(0xFF000000)),
                fillAlpha = 1.0f, stroke = null, strokeAlpha = 1.0f, strokeLineWidth = 0.0f,
                strokeLineCap = StrokeCap.Butt, strokeLineJoin = StrokeJoin.Miter, strokeLineMiter = 4.0f
            )
            // The helper's four trailing numbers mirror the earlier steps with opposite signs:
            // 0.717 against -0.717, -0.722 against 0.721, -2.06 against 2.06, and -2.072 against
            // 2.073.
            addPath(
                pathData = IconPathsSecondary.finishWithRelativeLines(a_2.c(12.353f, 7.726f, -0.717f, 0.721f).apply {
                    lineToRelative(2.06f, 2.073f)
                }, 0.717f, -0.722f, -2.06f, -2.072f),
                pathFillType = PathFillType.NonZero, name = "", fill = SolidColor(Color(0xFF000000)),
                fillAlpha = 1.0f, stroke = null, strokeAlpha = 1.0f, strokeLineWidth = 0.0f,
                strokeLineCap = StrokeCap.Butt, strokeLineJoin = StrokeJoin.Miter, strokeLineMiter = 4.0f
            )
            // The last two trailing numbers lead from (20.5, 7.703) back to the path's start: 20.5
            // - 2.215 = 18.285 and 7.703 - 1.297 = 6.406.
            addPath(
                pathData = IconPathsSecondary.finishWithLineAndRelativeLine(PathStarter.start(18.285f, 6.406f).apply {
                    curveToRelative(0.154f, 0.549f, 0.234f, 1.116f, 0.236f, 1.686f)
                    arcToRelative(6.509f, 6.509f, 0.0f, false, true, -1.941f, 4.566f)
                    arcToRelative(6.432f, 6.432f, 0.0f, false, true, -4.581f, 1.85f)
                    arcToRelative(6.437f, 6.437f, 0.0f, false, true, -4.58f, -1.852f)
                    arcToRelative(6.515f, 6.515f, 0.0f, false, true, -1.943f, -4.564f)
                    curveToRelative(0.003f, -0.57f, 0.082f, -1.137f, 0.236f, -1.686f)
                    // The side lines are symmetric about x 12. The 3.5 here pairs with the 20.5
                    // passed to the helper, and 4.418 + 15.165 = 19.583 lies about as far from 24
                    // as 4.418 lies from 0.
                    lineTo(3.5f, 7.703f)
                    lineTo(4.418f, 21.0f)
                    horizontalLineToRelative(15.165f)
                }, 20.5f, 7.703f, -2.215f, -1.297f),
                pathFillType = PathFillType.NonZero, name = "", fill = SolidColor(Color(0xFF000000)),
                fillAlpha = 1.0f, stroke = null, strokeAlpha = 1.0f, strokeLineWidth = 0.0f,
                strokeLineCap = StrokeCap.Butt, strokeLineJoin = StrokeJoin.Miter, strokeLineMiter = 4.0f
            )
        }
                .build()
        return _weight!!
    }

@JvmField
var _weight: ImageVector? = null
