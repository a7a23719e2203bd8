/*
 * Builds a 24 by 24 black arrow icon the first time this FeaturesGroup extension property is read,
 * and returns the stored instance afterwards. The single path is a closed polygon with seven
 * corners and a solid NonZero fill.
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
private var runningDynamicsBalanceLeftRight: ImageVector? = null

public val FeaturesGroup.FeaturesRunningDynamicsBalanceLeftRight: ImageVector
    get() {
        runningDynamicsBalanceLeftRight?.let {
            return it
        }
        val icon = ImageVector.Builder(
            name = "RunningDynamicsBalanceLeftRight",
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
                // Draws an arrow pointing right. The tip is at (21, 11.6), and the head's back
                // edge sits at x 12 from y 3.6 to 19.6. The shaft runs back to x 3 and is 3.5556
                // tall, centred at (9.8222 + 13.3778) / 2 = 11.6, level with the tip.
                moveTo(12f, 19.6f)
                lineTo(21f, 11.6f)
                lineTo(12f, 3.6f)
                lineTo(12f, 9.8222f)
                lineTo(3f, 9.8222f)
                lineTo(3f, 13.3778f)
                lineTo(12f, 13.3778f)
                lineTo(12f, 19.6f)
                close()
            }
        }.build()
        // Caches the icon so that later reads skip the builder.
        runningDynamicsBalanceLeftRight = icon
        return icon
    }
