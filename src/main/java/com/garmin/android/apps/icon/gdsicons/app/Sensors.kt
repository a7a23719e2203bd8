/*
 * Builds a 24 by 24 vector icon from three filled, closed bands and exposes it as an extension
 * property on AppGroup. Each band is symmetric about y 12.36, and they shrink from right to left.
 * The first read builds the ImageVector and stores it in a file-private variable, and later reads
 * reuse it. Because autoMirror is set, the bands face the other way in right-to-left layouts.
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

/**
 * Stores the icon once it is built. It is null before the first read and shared by every AppGroup
 * receiver.
 */
private var sensorsImageVector: ImageVector? = null

public val AppGroup.Sensors: ImageVector
    get() {
        // A non-null cache short-circuits the build, so repeated reads cost only this check.
        if (sensorsImageVector != null) {
            return sensorsImageVector!!
        }
        // autoMirror = true asks Compose to flip the drawing horizontally when the layout
        // direction is right to left.
        sensorsImageVector = ImageVector.Builder(
            name = "Sensors",
            defaultWidth = (24f).dp,
            defaultHeight = (24f).dp,
            viewportWidth = (24f),
            viewportHeight = (24f),
            autoMirror = true,
        ).apply {
            addPath(
                pathData = PathBuilder().apply {
                    // Relative commands add their offsets to the current point. Starting at
                    // (17.363, 12.36), the first curve ends at (13.011, 2.36) and the step reaches
                    // (11.844, 3.605). The inner curves then pass (15.651, 12.36) and end at
                    // (11.844, 21.115), and the last step and curve return to (13.011, 22.36) and
                    // then the start.
                    moveTo(17.363f, 12.36f)
                    curveToRelative(0f, -3.942f, -1.675f, -7.495f, -4.352f, -10f)
                    lineToRelative(-1.167f, 1.245f)
                    curveToRelative(2.34f, 2.194f, 3.807f, 5.3f, 3.807f, 8.755f)
                    curveToRelative(0f, 3.454f, -1.468f, 6.561f, -3.807f, 8.755f)
                    lineToRelative(1.167f, 1.245f)
                    curveToRelative(2.671f, -2.505f, 4.352f, -6.058f, 4.352f, -10f)
                    close()
                }.nodes,
                fill = SolidColor(Color(0xFF000000)),
                strokeAlpha = 1.0f,
                fillAlpha = 1.0f,
                strokeLineWidth = 0.0f,
                strokeLineCap = StrokeCap.Butt,
                strokeLineJoin = StrokeJoin.Miter,
                strokeLineMiter = 4.0f,
                pathFillType = PathFillType.NonZero,
            )
            addPath(
                pathData = PathBuilder().apply {
                    // This band mixes absolute and relative commands. The curve ends at (10.568,
                    // 4.969), the line goes to (9.401, 6.214), and the relative arc ends at
                    // (12.078, 12.36). The absolute arc reaches (9.4, 18.506), and the step lands
                    // at (10.567, 19.751). The final arc ends at (13.783, 12.36), 0.001 short of
                    // the start, so close() joins them.
                    moveTo(13.784f, 12.36f)
                    curveToRelative(0f, -2.915f, -1.24f, -5.545f, -3.216f, -7.391f)
                    lineTo(9.401f, 6.214f)
                    arcToRelative(8.402f, 8.402f, 0f, isMoreThanHalf = false, isPositiveArc = true, 2.677f, 6.146f)
                    arcTo(8.402f, 8.402f, 0f, isMoreThanHalf = false, isPositiveArc = true, 9.4f, 18.506f)
                    lineToRelative(1.167f, 1.245f)
                    arcToRelative(10.092f, 10.092f, 0f, isMoreThanHalf = false, isPositiveArc = false, 3.216f, -7.391f)
                    close()
                }.nodes,
                fill = SolidColor(Color(0xFF000000)),
                strokeAlpha = 1.0f,
                fillAlpha = 1.0f,
                strokeLineWidth = 0.0f,
                strokeLineCap = StrokeCap.Butt,
                strokeLineJoin = StrokeJoin.Miter,
                strokeLineMiter = 4.0f,
                pathFillType = PathFillType.NonZero,
            )
            addPath(
                pathData = PathBuilder().apply {
                    // The smallest band traces outer arcs through (10.288, 12.36) to (8.172,
                    // 17.2), steps to (7.005, 15.954), and returns by inner arcs through (8.577,
                    // 12.36) to (7.005, 8.765). The last step ends at (8.172, 7.521).
                    moveTo(8.172f, 7.52f)
                    arcToRelative(6.614f, 6.614f, 0f, isMoreThanHalf = false, isPositiveArc = true, 2.116f, 4.84f)
                    arcToRelative(6.595f, 6.595f, 0f, isMoreThanHalf = false, isPositiveArc = true, -2.116f, 4.84f)
                    lineToRelative(-1.167f, -1.246f)
                    arcToRelative(4.902f, 4.902f, 0f, isMoreThanHalf = false, isPositiveArc = false, 1.572f, -3.594f)
                    arcToRelative(4.922f, 4.922f, 0f, isMoreThanHalf = false, isPositiveArc = false, -1.572f, -3.595f)
                    lineToRelative(1.167f, -1.244f)
                    close()
                }.nodes,
                fill = SolidColor(Color(0xFF000000)),
                strokeAlpha = 1.0f,
                fillAlpha = 1.0f,
                strokeLineWidth = 0.0f,
                strokeLineCap = StrokeCap.Butt,
                strokeLineJoin = StrokeJoin.Miter,
                strokeLineMiter = 4.0f,
                pathFillType = PathFillType.NonZero,
            )
        }
            .build()
        return sensorsImageVector!!
    }
