/*
 * Builds a 24 by 24 vector icon on first read and caches it, returning the stored ImageVector on
 * every later read. The icon is made of five opaque black NonZero paths with no stroke. The first,
 * third and fourth come from shared path helpers. The second and fifth are written with direct
 * line and cubic curve commands around one common centre, (10.3333, 13.3889). Later paths paint
 * over earlier ones, so the addPath order fixes what shows where they overlap.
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
import app.icons.paths.VectorPathShapes
import paths.IconPathsPrimary
import paths.IconPathsSecondary
import paths.PathStarter
import shapes.PathShapes

public val FeaturesGroup.SleepCoach: ImageVector
    get() {
        if (sleepCoachIcon != null) {
            return sleepCoachIcon!!
        }
        sleepCoachIcon = ImageVector.Builder(name = "SleepCoach", defaultWidth = 24.0.dp, defaultHeight =
                24.0.dp, viewportWidth = 24.0f, viewportHeight = 24.0f).apply {
            // A single nested helper call produces this whole path. The closing value 2.2778
            // repeats the second value passed to buildStepUp.
            addPath(pathData = IconPathsSecondary.closeVerticalLine(
                    PathShapes.buildStepUp(13.6667f, 2.2778f, 7.0f, 3.9444f, 13.6667f), 2.2778f),
                    pathFillType = PathFillType.NonZero, name = "", fill = SolidColor(Color(0xFF000000)),
                    fillAlpha = 1.0f, stroke = null, strokeAlpha = 1.0f, strokeLineWidth = 0.0f,
                    strokeLineCap = StrokeCap.Butt, strokeLineJoin = StrokeJoin.Miter,
                    strokeLineMiter = 4.0f)
            // The curves below end at (10.3333, 7.8333), the first pair passed to
            // startDiagonalPath. close() then ends this subpath before its nodes go to addPath.
            val secondPath = IconPathsPrimary.startDiagonalPath(10.3333f, 7.8333f, 10.3334f, 13.3888f)
            secondPath.lineTo(5.6511f, 16.3803f)
            // These two cubics follow a circle of radius about 5.5556 around (10.3333, 13.3889),
            // since 10.3333 − 4.7778 = 5.5555 and 13.3889 − 7.8333 = 5.5556. The control offset
            // 10.3333 − 7.2651 = 3.0682 is about 0.5523 times the radius, the usual factor for
            // approximating a quarter circle with one cubic.
            secondPath.curveTo(5.0983f, 15.5168f, 4.7778f, 14.4903f, 4.7778f, 13.3889f)
            secondPath.curveTo(4.7778f, 10.3206f, 7.2651f, 7.8333f, 10.3333f, 7.8333f)
            secondPath.close()
            addPath(pathData = secondPath.nodes, pathFillType = PathFillType.NonZero, name = "",
                    fill = SolidColor(Color(0xFF000000)), fillAlpha = 1.0f, stroke = null,
                    strokeAlpha = 1.0f, strokeLineWidth = 0.0f, strokeLineCap = StrokeCap.Butt,
                    strokeLineJoin = StrokeJoin.Miter, strokeLineMiter = 4.0f)
            // One path object runs through three helpers in order before finishPath yields its
            // data. The fourth path repeats this pattern with its own numbers.
            val thirdPath = VectorPathShapes.newPathMoveVLine(17.1613f, 11.7222f, 13.0555f, 13.9355f, 17.0555f)
            VectorPathShapes.traceHVHV(thirdPath, 17.1613f, 18.3889f, 12.0f, 17.3889f)
            IconPathsSecondary.addDiagonalStep(thirdPath, 15.5484f, 13.0555f, 12.0f, 11.7222f)
            addPath(pathData = IconPathsPrimary.finishPath(thirdPath, 17.1613f),
                    pathFillType = PathFillType.NonZero, name = "", fill = SolidColor(Color(0xFF000000)),
                    fillAlpha = 1.0f, stroke = null, strokeAlpha = 1.0f, strokeLineWidth = 0.0f,
                    strokeLineCap = StrokeCap.Butt, strokeLineJoin = StrokeJoin.Miter,
                    strokeLineMiter = 4.0f)
            val fourthPath = VectorPathShapes.newPathMoveVLine(22.0f, 14.3889f, 15.7222f, 19.4194f, 18.7222f)
            VectorPathShapes.traceHVHV(fourthPath, 22.0f, 20.0555f, 17.8065f, 18.7222f)
            IconPathsSecondary.addDiagonalStep(fourthPath, 20.3871f, 15.7222f, 17.8065f, 14.3889f)
            addPath(pathData = IconPathsPrimary.finishPath(fourthPath, 22.0f),
                    pathFillType = PathFillType.NonZero, name = "", fill = SolidColor(Color(0xFF000000)),
                    fillAlpha = 1.0f, stroke = null, strokeAlpha = 1.0f, strokeLineWidth = 0.0f,
                    strokeLineCap = StrokeCap.Butt, strokeLineJoin = StrokeJoin.Miter,
                    strokeLineMiter = 4.0f)
            // The fifth path is a band between two circles about (10.3333, 13.3889). The outer
            // curves sit 8.3333 from the centre (21.7222 − 13.3889 and 10.3333 − 2.0), and the
            // inner ones sit 6.6667 from it (20.0555 − 13.3889 and 10.3333 − 3.6667).
            val fifthPath = PathStarter.startAt(10.3333f, 20.0555f)
            fifthPath.curveTo(11.2822f, 20.0555f, 12.1848f, 19.8573f, 13.0019f, 19.5f)
            // This horizontal edge and the later horizontalLineTo(16.3955) join the inner and
            // outer edges. Together they leave the band open on the right between y = 10.6111 and
            // y = 19.5.
            fifthPath.horizontalLineTo(15.999f)
            fifthPath.curveTo(14.5121f, 20.8791f, 12.5212f, 21.7222f, 10.3333f, 21.7222f)
            // Each quarter uses a control offset of about 0.5523 times its radius. For the outer
            // radius 8.3333 that is 17.9913 − 13.3889 = 4.6024; for the inner radius 6.6667 it is
            // 13.3889 − 9.707 = 3.6819.
            fifthPath.curveTo(5.731f, 21.7222f, 2.0f, 17.9913f, 2.0f, 13.3889f)
            fifthPath.curveTo(2.0f, 8.7865f, 5.731f, 5.0556f, 10.3333f, 5.0556f)
            fifthPath.curveTo(13.9617f, 5.0556f, 17.0485f, 7.3745f, 18.1925f, 10.6111f)
            fifthPath.horizontalLineTo(16.3955f)
            fifthPath.curveTo(15.3422f, 8.3161f, 13.0239f, 6.7222f, 10.3333f, 6.7222f)
            fifthPath.curveTo(6.6514f, 6.7222f, 3.6667f, 9.707f, 3.6667f, 13.3889f)
            fifthPath.curveTo(3.6667f, 17.0708f, 6.6514f, 20.0555f, 10.3333f, 20.0555f)
            // close() joins the last inner curve, which ends at (10.3333, 20.0555), back to the
            // start point, completing the band outline.
            fifthPath.close()
            addPath(pathData = fifthPath.nodes, pathFillType = PathFillType.NonZero, name = "",
                    fill = SolidColor(Color(0xFF000000)), fillAlpha = 1.0f, stroke = null,
                    strokeAlpha = 1.0f, strokeLineWidth = 0.0f, strokeLineCap = StrokeCap.Butt,
                    strokeLineJoin = StrokeJoin.Miter, strokeLineMiter = 4.0f)
        }.build()
        return sleepCoachIcon!!
    }

/**
 * Holds the built icon. It is null until the SleepCoach getter first runs.
 */
private var sleepCoachIcon: ImageVector? = null
