/*
 * Supplies a 24 by 24 vector icon as an extension property on ActivityGroup, built on first read
 * and kept in a file-private variable. All subpaths, whether written inline or appended by helper
 * calls, go into one builder, and that builder becomes a single black EvenOdd path. autoMirror is
 * set, so Compose flips the icon horizontally in right-to-left layouts.
 */
package com.garmin.android.apps.icon.gdsicons.activity

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathFillType.Companion.EvenOdd
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.StrokeCap.Companion.Butt
import androidx.compose.ui.graphics.StrokeJoin.Companion.Miter
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.ImageVector.Builder
import androidx.compose.ui.unit.dp

import com.garmin.android.apps.icon.gdsicons.ActivityGroup

import paths.IconPathsPrimary
import paths.IconPathsSecondary
import paths.PathStarter

import shapes.PathShapes

/**
 * Null until the getter first builds the icon; every later read returns this same instance.
 */
private var runVirtualtrainer: ImageVector? = null

public val ActivityGroup.RunVirtualtrainer: ImageVector
    get() {
        if (runVirtualtrainer != null) {
            return runVirtualtrainer!!
        }
        // Viewport and default size use the same numbers, so one path unit is one dp at default
        // size.
        val w = 24.0f
        val h = 24.0f
        runVirtualtrainer = Builder(
            name = "RunVirtualtrainer", defaultWidth = w.dp,
            defaultHeight = h.dp, viewportWidth = w, viewportHeight = h, autoMirror = true
        ).apply {
            val outline = IconPathsPrimary.startPath(18.805f, 19.2927f, 11.2953f, 19.7653f).apply {
                lineTo(14.4987f, 14.4612f)
                lineTo(12.1355f, 11.3628f)
                lineTo(13.5535f, 9.4722f)
                lineTo(15.8641f, 10.8376f)
                lineTo(18.9626f, 8.1593f)
                lineTo(18.2799f, 7.7392f)
                lineTo(15.8641f, 8.9996f)
                lineTo(12.6082f, 6.2162f)
                lineTo(8.827f, 5.6386f)
                lineTo(6.7264f, 8.2644f)
                lineTo(7.2516f, 8.7895f)
                lineTo(9.3522f, 7.214f)
                lineTo(11.2428f, 7.5816f)
                curveTo(11.2428f, 7.5816f, 9.0896f, 10.3125f, 8.722f, 10.8901f)
                curveTo(8.3544f, 11.4678f, 8.722f, 11.7304f, 8.827f, 11.7829f)
                lineTo(12.188f, 14.5137f)
                lineTo(10.4025f, 19.2927f)
                lineTo(10.6651f, 19.8178f)
                IconPathsSecondary.appendPoints(this, 2.0f, 20.343f, 21.3933f, 20.3805f)
                PathShapes.appendShape(this, 19.2927f, 21.956f, 8.7895f, 20.3805f)
                // The first pair repeats startPath's first pair (18.805, 19.2927); the four curves
                // after it start and end at (16.175, 6.5067), forming a closed loop.
                PathStarter.closeAndMoveTo(this, 18.805f, 19.2927f, 16.175f, 6.5067f)
                curveTo(16.9053f, 6.1694f, 17.3388f, 5.3699f, 17.2232f, 4.5739f)
                curveTo(17.1076f, 3.7779f, 16.4645f, 3.1348f, 15.6684f, 3.0191f)
                curveTo(14.8724f, 2.9035f, 14.0729f, 3.3371f, 13.7356f, 4.0673f)
                curveTo(13.4202f, 4.7502f, 13.5727f, 5.6059f, 14.1045f, 6.1378f)
                curveTo(14.6364f, 6.6697f, 15.4921f, 6.8222f, 16.175f, 6.5067f)
                IconPathsPrimary.addClosedSegment(this, 9.8773f, 14.0411f, 8.0918f, 12.6232f)
                lineTo(7.2516f, 15.0914f)
                lineTo(3.0503f, 17.7172f)
                lineTo(4.1006f, 18.2423f)
                IconPathsSecondary.appendClosingLines(this, 8.827f, 16.1417f, 9.8773f, 14.0411f)
                // This contour runs along an outer arc from (21.1287, 8.0) to (19.5402, 4.2207),
                // steps in to (19.3302, 5.0609) and returns along a tighter arc, so close() yields
                // a thin curved band.
                moveTo(21.1287f, 8.0f)
                lineTo(21.9034f, 8.2118f)
                curveTo(22.1115f, 7.3696f, 21.9804f, 6.4793f, 21.5384f, 5.7328f)
                curveTo(21.0964f, 4.9862f, 20.3788f, 4.4432f, 19.5402f, 4.2207f)
                lineTo(19.3302f, 5.0609f)
                curveTo(19.9634f, 5.2219f, 20.5069f, 5.6274f, 20.8416f, 6.1886f)
                curveTo(21.1763f, 6.7497f, 21.2879f, 7.3663f, 21.1287f, 8.0f)
                close()
                // A smaller band of the same form, from (20.3805, 7.8967) around to (19.5928,
                // 7.6867), with no close() call.
                moveTo(20.3805f, 7.8967f)
                curveTo(20.4911f, 7.4692f, 20.4254f, 7.0028f, 20.201f, 6.6224f)
                curveTo(19.9767f, 6.2419f, 19.6003f, 5.9588f, 19.1726f, 5.8486f)
                lineTo(18.9626f, 6.6889f)
                curveTo(19.404f, 6.7917f, 19.6896f, 7.2439f, 19.5928f, 7.6867f)
            }
            // EvenOdd leaves any area covered by two of the contours above unfilled.
            addPath(
                pathData = outline.nodes,
                fill = SolidColor(Color(0xFF000000)),
                strokeLineWidth = 0f,
                strokeLineCap = Butt,
                strokeLineJoin = Miter,
                strokeLineMiter = 4f,
                pathFillType = EvenOdd
            )
        }.build()
        return runVirtualtrainer!!
    }
