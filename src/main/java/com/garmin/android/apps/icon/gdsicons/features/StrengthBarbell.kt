/*
 * Builds a 24 by 24 dp black vector icon named StrengthBarbell on first access and caches it in a
 * file-level variable for all later reads. On a miss, buildStepUp creates the path builder, and
 * four drawZigzagRight calls then extend that same builder in a fixed order. closeVerticalLine
 * then produces the nodes that are passed to addPath with non-zero fill.
 */
package com.garmin.android.apps.icon.gdsicons.features

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathFillType
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.StrokeJoin
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.unit.dp
import com.garmin.android.apps.icon.gdsicons.FeaturesGroup
import paths.closeVerticalLine
import shapes.buildStepUp
import shapes.drawZigzagRight

// Built once on first access, then reused
private var strengthBarbell: ImageVector? = null

val FeaturesGroup.StrengthBarbell: ImageVector
    get() {
        // A cached icon is returned at once, so the builder below runs only while the variable is
        // still null.
        if (strengthBarbell != null) {
            return strengthBarbell!!
        }
        
        // Sharing this value between the dp size and the viewport maps one path unit to one dp.
        val size = 24f
        
        strengthBarbell = ImageVector.Builder(
            name = "StrengthBarbell",
            defaultWidth = size.dp,
            defaultHeight = size.dp,
            viewportWidth = size,
            viewportHeight = size,
            autoMirror = true
        ).apply {
            val pathBuilder = buildStepUp(20.9474f, 7.7895f, 18.3158f, 10.6842f, 5.6842f)
            // Each of these calls takes the same builder, so later segments start where earlier
            // ones stop.
            drawZigzagRight(pathBuilder, 7.7895f, 3.0526f, 9.3684f, 2.0f)
            drawZigzagRight(pathBuilder, 14.6316f, 3.0526f, 16.2105f, 5.6842f)
            drawZigzagRight(pathBuilder, 12.7895f, 18.3158f, 16.2105f, 20.9474f)
            drawZigzagRight(pathBuilder, 14.6316f, 22.0f, 9.3684f, 20.9474f)
            // Non-zero fill paints overlapping regions solid instead of cutting holes in them.
            addPath(
                pathData = closeVerticalLine(pathBuilder, 7.7895f),
                pathFillType = PathFillType.NonZero,
                name = "",
                fill = SolidColor(Color(0xFF000000)),
                fillAlpha = 1f,
                stroke = null,
                strokeAlpha = 1f,
                strokeLineWidth = 0f,
                strokeLineCap = StrokeCap.Butt,
                strokeLineJoin = StrokeJoin.Miter,
                strokeLineMiter = 4f,
            )
        }.build()
        
        // Safe to force-unwrap because the value was assigned just above.
        return strengthBarbell!!
    }
