/*
 * Builds a 24 by 24 vector icon of a central body with a round hole, flanked by two zigzag strips
 * on each side, and exposes it as an extension property on AppGroup. All outlines are gathered
 * into one PathBuilder and added as a single black path under the even-odd rule. The first built
 * vector is kept in a file-private cache that later calls return.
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

val AppGroup.VibrationHigh: ImageVector
    get() {
        // The local copy permits the smart cast, and the cache is written only after build()
        // succeeds.
        val existing = vibrationHighCache
        if (existing != null) return existing

        return ImageVector.Builder(
            name = "VibrationHigh",
            defaultWidth = 24.dp,
            defaultHeight = 24.dp,
            viewportWidth = 24f,
            viewportHeight = 24f,
            autoMirror = true
        ).apply {
            // Vertical rise of each zigzag step: six steps of 1.5 plus a 1-unit tip at each end
            // make strips 11 tall, from y 6.5 to 17.5.
            val edge = 1.5f

            val vibrationPath = PathBuilder().apply {
                // A relative move at the start of a path counts from the origin, so this lands on
                // (5.5,7.5). The inner left strip climbs to its top cap at y 6.5, zigzags down
                // between x 4.5 and 5.5, crosses its bottom cap at y 17.5 and climbs back between
                // x 5.5 and 6.5.
                moveToRelative(5.5f, 7.5f)
                lineToRelative(0.65f, -1f)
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
                // The outer left strip uses absolute corners: its left zigzag runs between x 2 and
                // 3 and its right between 3.25 and 4.25, so it is 1.25 wide.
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
                // The right strips mirror the left pair about x 12: this outer one spans about
                // 19.75 to 22, and the next one spans 17.5 to 19.5.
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
                // Flat edges 4.5 wide at y 5 and y 19 meet the sides through short curves. Each
                // side is an arc of radius 5 over a chord of about 8.4 that bows outward to
                // roughly x 7.0 and 17.0, short of the inner strips at 6.5 and 17.5, so even-odd
                // filling never cuts into a strip.
                moveTo(14.7f, 7.8f)
                curveToRelative(-0.2f, -0.7f, -0.35f, -2.3f, -0.45f, -2.8f)
                horizontalLineToRelative(-4.5f)
                curveToRelative(-0.1f, 0.5f, -0.25f, 2.1f, -0.45f, 2.8f)
                arcToRelative(5f, 5f, 0f, isMoreThanHalf = false, isPositiveArc = false, 0f, 8.4f)
                curveToRelative(0.2f, 0.7f, 0.35f, 2.3f, 0.45f, 2.8f)
                horizontalLineToRelative(4.5f)
                curveToRelative(0.1f, -0.5f, 0.25f, -2.1f, 0.45f, -2.8f)
                arcToRelative(5f, 5f, 0f, isMoreThanHalf = false, isPositiveArc = false, 0f, -8.45f)
                verticalLineToRelative(0.05f)
                close()
                // Two arcs of radius 3.5 form a full circle centred on (12,12), lying inside the
                // body.
                moveTo(12f, 15.5f)
                arcToRelative(3.5f, 3.5f, 0f, isMoreThanHalf = true, isPositiveArc = true, 0f, -7f)
                arcToRelative(3.5f, 3.5f, 0f, isMoreThanHalf = false, isPositiveArc = true, 0f, 7f)
                close()
            }

            // Even-odd filling leaves points inside both the body and the circle unpainted, which
            // makes the circle a hole whichever direction each outline runs.
            addPath(
                pathData = vibrationPath.nodes,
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
        }.build().also { vibrationHighCache = it }
    }

/**
 * Null until the first build completes.
 */
private var vibrationHighCache: ImageVector? = null
