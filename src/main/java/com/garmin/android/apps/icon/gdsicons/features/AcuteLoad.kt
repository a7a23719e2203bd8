/*
 * Builds a 24 by 24 vector icon from three filled black paths the first time the FeaturesGroup
 * property is read, then serves the cached result. The getter checks the _acuteLoad field, creates
 * an ImageVector.Builder, adds each path in order, builds once and stores the result back in the
 * field. Later paths draw over earlier ones, so the order of the addPath calls sets the stacking.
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

public val FeaturesGroup.acuteLoad: ImageVector
    get() {
        if (_acuteLoad != null) {
            return _acuteLoad!!
        }
        // autoMirror = true makes Compose flip the icon horizontally in right-to-left layouts, and
        // since viewport and default size match, one path unit equals one dp.
        val builder = ImageVector.Builder(
            name = "AcuteLoad",
            defaultWidth = 24.dp,
            defaultHeight = 24.dp,
            viewportWidth = 24f,
            viewportHeight = 24f,
            autoMirror = true
        )
        val firstPath = a_2.c(2.38f, 8.65f, 8.252f, 2.08f)
        firstPath.lineToRelative(-1.205f, -8.437f)
        firstPath.curveToRelative(-3.449f, 0.78f, -6.04f, 3.258f, -7.046f, 6.356f)
        firstPath.close()
        builder.addPath(
            pathData = firstPath.nodes,
            pathFillType = PathFillType.NonZero,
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
        val secondPath = PathStarter.startAt(7.967f, 11.303f)
        // Large-arc flag true with sweep flag false sends the 3.923-radius arc the long way round,
        // giving most of a circle rather than a short cap.
        secondPath.arcToRelative(3.923f, 3.923f, 0f, true, false, 3.499f, -3.27f)
        builder.addPath(
            pathData = IconPathsSecondary.finishWithTwoPoints(secondPath, 0.615f, 4.308f, -4.114f, -1.038f),
            pathFillType = PathFillType.NonZero,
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
        val thirdPath = PathStarter.startAt(2.232f, 9.857f)
        // The radius-10 arc ends at 2.232 + 8.386 = 10.618 and 9.857 - 7.761 = 2.096, and the
        // 0.256, 1.792 step lands at 10.874, 3.888. From there the absolute 8.19-radius arc sweeps
        // the opposite way, so the fill is the band between the two arcs.
        thirdPath.arcToRelative(10f, 10f, 0f, true, false, 8.386f, -7.761f)
        thirdPath.lineToRelative(0.256f, 1.792f)
        thirdPath.arcTo(8.19f, 8.19f, 0f, true, true, 3.989f, 10.3f)
        builder.addPath(
            pathData = IconPathsSecondary.finishWithPoint(thirdPath, -1.757f, -0.443f),
            pathFillType = PathFillType.NonZero,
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
        // The result is stored before returning, so later reads take the early return and share
        // this one instance.
        _acuteLoad = builder.build()
        return _acuteLoad!!
    }

// Built once on first access and reused.
@JvmField
public var _acuteLoad: ImageVector? = null
