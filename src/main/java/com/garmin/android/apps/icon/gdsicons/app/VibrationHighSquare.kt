/*
 * Builds a 24 by 24 vector icon of a rounded square frame with tabs above and below, flanked by
 * two zigzag strips on each side, and exposes it as an extension property on AppGroup. Every
 * outline is a closed subpath of one PathBuilder, filled black as a single path under the even-odd
 * rule. The first built vector is cached in a file-private variable that later calls return.
 */
package com.garmin.android.apps.icon.gdsicons.app

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathFillType
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.StrokeJoin
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.PathBuilder
import androidx.compose.ui.unit.dp

import com.garmin.android.apps.icon.gdsicons.AppGroup

val AppGroup.VibrationHighSquare: ImageVector
    get() {
        // The local copy permits the smart cast, and the cache is set only once build() has
        // returned.
        val existing = vibrationHighSquareCache
        if (existing != null) return existing

        return ImageVector.Builder(
            name = "VibrationHighSquare",
            defaultWidth = 24.dp,
            defaultHeight = 24.dp,
            viewportWidth = 24f,
            viewportHeight = 24f,
            autoMirror = true
        ).apply {
            // Rise of each relative zigzag step: six steps of 1.5 plus a 1-unit tip at each end
            // make the strips run from y 6.5 to 17.5.
            val edge = 1.5f
            // Each subpath is closed, and even-odd filling depends only on how many outlines
            // enclose a point, so the order of the subpaths below does not change the result.
            val treeBuilder = PathBuilder().apply {
                // The outer body is a 9 by 9 square from (7.5,7.5) to (16.5,16.5) with corners of
                // radius 1. Tabs leave the square's edge between x 9.35 and 14.6 and narrow over
                // short curves to flat ends 4.5 wide at y 5 and y 19.
                moveTo(15.5f, 7.5f)
                horizontalLineToRelative(-0.9f)
                curveToRelative(-0.15f, -0.8f, -0.3f, -2.05f, -0.35f, -2.5f)
                horizontalLineToRelative(-4.5f)
                curveToRelative(-0.1f, 0.45f, -0.25f, 1.75f, -0.4f, 2.5f)
                lineTo(8.5f, 7.5f)
                arcToRelative(1f, 1f, 0f, isMoreThanHalf = false, isPositiveArc = false, -1f, 1f)
                verticalLineToRelative(7f)
                arcToRelative(1f, 1f, 0f, isMoreThanHalf = false, isPositiveArc = false, 1f, 1f)
                horizontalLineToRelative(0.85f)
                curveToRelative(0.15f, 0.8f, 0.3f, 2.05f, 0.4f, 2.5f)
                horizontalLineToRelative(4.5f)
                curveToRelative(0.1f, -0.45f, 0.2f, -1.7f, 0.35f, -2.5f)
                horizontalLineToRelative(0.9f)
                arcToRelative(1f, 1f, 0f, isMoreThanHalf = false, isPositiveArc = false, 1f, -1f)
                verticalLineToRelative(-7f)
                arcToRelative(1f, 1f, 0f, isMoreThanHalf = false, isPositiveArc = false, -1f, -1f)
                close()
                // The inner square runs from (9,9) to (15,15) with corners of radius 0.5. Because
                // both squares enclose it, it stays unpainted, leaving a frame 1.5 thick.
                moveTo(15f, 14.5f)
                arcToRelative(0.5f, 0.5f, 0f, isMoreThanHalf = false, isPositiveArc = true, -0.5f, 0.5f)
                horizontalLineToRelative(-5f)
                arcToRelative(0.5f, 0.5f, 0f, isMoreThanHalf = false, isPositiveArc = true, -0.5f, -0.5f)
                verticalLineToRelative(-5f)
                arcToRelative(0.5f, 0.5f, 0f, isMoreThanHalf = false, isPositiveArc = true, 0.5f, -0.5f)
                horizontalLineToRelative(5f)
                arcToRelative(0.5f, 0.5f, 0f, isMoreThanHalf = false, isPositiveArc = true, 0.5f, 0.5f)
                verticalLineToRelative(5f)
                close()
                // The inner left strip is one unit wide: its left zigzag runs between x 4.5 and
                // 5.5 and its right between 5.5 and 6.5, leaving a gap of one unit to the square
                // at x 7.5.
                moveTo(5.5f, 7.5f)
                lineTo(6.15f, 6.5f)
                horizontalLineToRelative(-1f)
                lineToRelative(-0.65f, 1f)
                lineToRelative(1f, edge)
                lineToRelative(-1f, edge)
                lineToRelative(1f, edge)
                lineToRelative(-1f, edge)
                lineToRelative(1f, edge)
                lineToRelative(-1f, edge)
                lineToRelative(0.65f, 1f)
                horizontalLineToRelative(1f)
                lineToRelative(-0.65f, -1f)
                lineToRelative(1f, -edge)
                lineToRelative(-1f, -edge)
                lineToRelative(1f, -edge)
                lineToRelative(-1f, -edge)
                lineToRelative(1f, -edge)
                lineToRelative(-1f, -edge)
                close()
                // The outer left strip is drawn from absolute corners and is 1.25 wide: its left
                // zigzag runs between x 2 and 3 and its right between 3.25 and 4.25.
                moveTo(3.25f, 7.5f)
                lineTo(3.9f, 6.5f)
                lineTo(2.7f, 6.5f)
                lineToRelative(-0.7f, 1f)
                lineTo(3f, 9f)
                lineToRelative(-1f, edge)
                lineTo(3f, 12f)
                lineToRelative(-1f, edge)
                lineTo(3.05f, 15f)
                lineTo(2f, 16.5f)
                lineToRelative(0.65f, 1f)
                lineTo(3.9f, 17.5f)
                lineToRelative(-0.65f, -1f)
                lineToRelative(1f, -edge)
                lineToRelative(-1f, -edge)
                lineToRelative(1f, -edge)
                lineToRelative(-1f, -edge)
                lineToRelative(1f, -edge)
                lineToRelative(-1f, -edge)
                close()
                // The right strips mirror the left pair about x 12. This inner one spans 17.5 to
                // 19.5, one unit clear of the square's side at 16.5.
                moveTo(18.8f, 6.5f)
                horizontalLineToRelative(-1f)
                lineToRelative(0.7f, 1f)
                lineToRelative(-1f, edge)
                lineToRelative(1f, edge)
                lineToRelative(-1f, edge)
                lineToRelative(1f, edge)
                lineToRelative(-1f, edge)
                lineToRelative(1f, edge)
                lineToRelative(-0.65f, 1f)
                horizontalLineToRelative(1f)
                lineToRelative(0.65f, -1f)
                lineToRelative(-1f, -edge)
                lineToRelative(1f, -edge)
                lineToRelative(-1f, -edge)
                lineToRelative(1f, -edge)
                lineToRelative(-1f, -edge)
                lineToRelative(1f, -edge)
                lineToRelative(-0.7f, -1f)
                close()
                // The outer right strip spans about 19.75 to 22. Its bottom cap runs 1.25 from x
                // 20.1 to 21.35, the same span as its top cap.
                moveTo(21f, 9f)
                lineToRelative(1f, -edge)
                lineToRelative(-0.65f, -1f)
                lineTo(20.1f, 6.5f)
                lineToRelative(0.65f, 1f)
                lineToRelative(-1f, edge)
                lineToRelative(1f, edge)
                lineToRelative(-1f, edge)
                lineToRelative(1f, edge)
                lineToRelative(-1f, edge)
                lineToRelative(1f, edge)
                lineToRelative(-0.65f, 1f)
                horizontalLineToRelative(1.25f)
                lineToRelative(0.65f, -1f)
                lineToRelative(-1f, -edge)
                lineToRelative(1f, -edge)
                lineToRelative(-1f, -edge)
                lineToRelative(1f, -edge)
                lineTo(21f, 9f)
                close()
            }

            // The even-odd rule makes the inner square a hole whichever direction either square is
            // traced.
            addPath(
                pathData = treeBuilder.nodes,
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
        }.build().also { vibrationHighSquareCache = it }
    }

/**
 * Null until the first build completes.
 */
private var vibrationHighSquareCache: ImageVector? = null
