/*
 * Builds a 24 by 24 black arrow icon the first time this FeaturesGroup extension property is read,
 * and returns the cached instance on every later read. The single path is a closed polygon with
 * seven corners and a solid NonZero fill.
 */
package com.garmin.android.apps.icon.gdsicons.features

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathFillType
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.StrokeJoin
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.dp
import com.garmin.android.apps.icon.gdsicons.FeaturesGroup

/**
 * Null until the first build, then holds the icon.
 */
private var runningDynamicsBalanceLeft: ImageVector? = null

public val FeaturesGroup.FeaturesRunningDynamicsBalanceLeft: ImageVector
    get() {
        runningDynamicsBalanceLeft?.let {
            return it
        }
        val icon = ImageVector.Builder(
            name = "RunningDynamicsBalanceLeft",
            defaultWidth = 24.dp,
            defaultHeight = 24.dp,
            viewportWidth = 24f,
            viewportHeight = 24f,
            autoMirror = false,
        ).apply {
            path(
                fill = SolidColor(Color(0xFF000000)),
                fillAlpha = 1f,
                stroke = null,
                strokeAlpha = 1f,
                strokeLineWidth = 0f,
                strokeLineCap = StrokeCap.Butt,
                strokeLineJoin = StrokeJoin.Miter,
                strokeLineMiter = 4f,
                pathFillType = PathFillType.NonZero,
            ) {
                // Draws an arrow pointing left. The tip is at (3, 11.8), and the head's back edge
                // sits at x 12 from y 3.8 to 19.8. The shaft runs to x 21 and is 3.5555 tall,
                // centred at (10.0223 + 13.5778) / 2, about 11.8, level with the tip.
                moveTo(12f, 3.8001f)
                lineTo(3f, 11.8f)
                lineTo(12f, 19.8f)
                lineTo(12f, 13.5778f)
                lineTo(21f, 13.5778f)
                lineTo(21f, 10.0223f)
                lineTo(12f, 10.0223f)
                lineTo(12f, 3.8001f)
                close()
            }
        }.build()
        // Caches the icon so that later reads skip the builder.
        runningDynamicsBalanceLeft = icon
        return icon
    }
