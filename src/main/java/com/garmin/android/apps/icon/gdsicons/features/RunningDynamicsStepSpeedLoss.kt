/*
 * Builds a 24 by 24 vector icon from six filled black paths and caches it the first time the
 * FeaturesGroup extension property is read. The first read runs ImageVector.Builder, stores the
 * result in a file-private nullable var and returns it; later reads return the stored instance.
 * Every path uses NonZero fill and opaque black, so overlapping parts stay filled. Each block
 * mixes absolute lineTo and curveTo calls with imported helpers from the outlines, paths and
 * shapes packages, so the order of calls inside a block fixes that outline.
 */
package com.garmin.android.apps.icon.gdsicons.features

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathFillType.Companion.NonZero
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.StrokeCap.Companion.Butt
import androidx.compose.ui.graphics.StrokeJoin.Companion.Miter
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.ImageVector.Builder
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.dp
import com.garmin.android.apps.icon.gdsicons.FeaturesGroup
import outlines.newPathMoveHLineTo
import paths.closeTriangle
import paths.closeVerticalLine
import paths.finishArcPath
import paths.startDiagonalPath
import paths.startPath
import paths.toPathNodes
import shapes.buildStepUp
import shapes.drawZigzagDown

public val FeaturesGroup.RunningDynamicsStepSpeedLoss: ImageVector
    get() {
        // A non-null cache means the vector was already built. Only this getter writes it, and
        // nothing in this file clears it.
        if (runningDynamicsStepSpeedLoss != null) {
            return runningDynamicsStepSpeedLoss!!
        }
        // Coordinates below are in the 0 to 24 viewport units. autoMirror = true lets Compose flip
        // the figure horizontally in right-to-left layouts.
        runningDynamicsStepSpeedLoss = Builder(name = "RunningDynamicsStepSpeedLoss", defaultWidth = 24.0.dp,
                defaultHeight = 24.0.dp, viewportWidth = 24.0f, viewportHeight = 24.0f, autoMirror = true).apply {
            // This is the largest shape: one outline spanning x 5.7183 to 17.4283 and y 6.2588 to
            // 20.4888, opened and finished by helpers.
            path(fill = SolidColor(Color(0xFF000000)), stroke = null, strokeLineWidth = 0.0f, strokeLineCap =
                    Butt, strokeLineJoin = Miter, strokeLineMiter = 4.0f, pathFillType = NonZero) {
                newPathMoveHLineTo(14.9483f, 11.3388f, 14.9583f, 18.0883f, 8.6188f)
                lineTo(17.4283f, 8.2088f)
                lineTo(14.9583f, 9.4888f)
                lineTo(11.6783f, 6.6688f)
                lineTo(7.9783f, 6.2588f)
                lineTo(5.7183f, 8.9688f)
                lineTo(6.1283f, 9.3788f)
                lineTo(8.4383f, 7.5388f)
                lineTo(10.2883f, 7.9988f)
                // The first control point equals the current point 10.2883,7.9988, so the curve
                // leaves that corner with no tangent handle. The same pattern repeats at
                // 7.7883,12.2188 and 11.0483,14.8588.
                curveTo(10.2883f, 7.9988f, 8.0783f, 10.7088f, 7.7183f, 11.3288f)
                curveTo(7.3883f, 11.8388f, 7.6683f, 12.0988f, 7.7883f, 12.2188f)
                curveTo(7.7883f, 12.2188f, 7.8083f, 12.2388f, 7.8183f, 12.2488f)
                curveTo(7.9183f, 12.3488f, 11.0483f, 14.8588f, 11.0483f, 14.8588f)
                lineTo(9.1983f, 19.8788f)
                lineTo(9.8183f, 20.4888f)
                lineTo(11.7183f, 17.6688f)
                curveTo(11.6183f, 17.2588f, 11.5583f, 16.8988f, 11.5583f, 16.4888f)
                curveTo(11.5583f, 15.4088f, 11.8683f, 14.4388f, 12.3783f, 13.5688f)
                lineTo(11.0983f, 11.8788f)
                lineTo(12.5883f, 9.9788f)
                finishArcPath(14.9483f, 11.3188f, 11.3388f)
            }
            path(fill = SolidColor(Color(0xFF000000)), stroke = null, strokeLineWidth = 0.0f, strokeLineCap =
                    Butt, strokeLineJoin = Miter, strokeLineMiter = 4.0f, pathFillType = NonZero) {
                // This is a separate small shape between x 1.9983 and 8.8783. closeTriangle
                // receives 6.1183,15.5288, the same point that was passed to startDiagonalPath.
                startDiagonalPath(6.1183f, 15.5288f, 1.9983f, 18.2388f)
                lineTo(2.9183f, 18.7088f)
                lineTo(7.4983f, 16.4088f)
                lineTo(8.8783f, 14.6188f)
                closeTriangle(7.0383f, 13.1788f, 6.1183f, 15.5288f)
            }
            path(fill = SolidColor(Color(0xFF000000)), stroke = null, strokeLineWidth = 0.0f, strokeLineCap =
                    Butt, strokeLineJoin = Miter, strokeLineMiter = 4.0f, pathFillType = NonZero) {
                // This is a closed round shape of four curves, spanning x about 12.6 to 16.1 and y
                // 3.55 to 7.03. The last curve ends on the start point before close().
                startPath(14.0183f, 7.0288f)
                curveTo(15.2983f, 7.2888f, 16.3783f, 6.1588f, 16.1183f, 4.9288f)
                curveTo(15.9583f, 4.2088f, 15.3983f, 3.6488f, 14.7283f, 3.5488f)
                curveTo(13.4483f, 3.2888f, 12.3683f, 4.4188f, 12.6283f, 5.6488f)
                curveTo(12.7883f, 6.3688f, 13.3483f, 6.9288f, 14.0183f, 7.0288f)
                close()
            }
            path(fill = SolidColor(Color(0xFF000000)), stroke = null, strokeLineWidth = 0.0f, strokeLineCap =
                    Butt, strokeLineJoin = Miter, strokeLineMiter = 4.0f, pathFillType = NonZero) {
                // This is an arc shape. Its outer edge curves from 19.6083,12.4088 over the top to
                // 12.6883,16.0488 and down to 13.0483,18.2988. Short lineTo runs between the
                // curves cut small notches into it; for example, on the left end it goes from
                // 14.6883,17.3688 to 13.7883,17.8888.
                startPath(19.6083f, 12.4088f)
                curveTo(18.2383f, 11.6388f, 16.5183f, 11.6288f, 15.1283f, 12.3688f)
                curveTo(13.7583f, 13.0988f, 12.8283f, 14.5088f, 12.6883f, 16.0488f)
                curveTo(12.6183f, 16.8188f, 12.7383f, 17.5888f, 13.0483f, 18.2988f)
                lineTo(13.4283f, 19.0388f)
                lineTo(15.0983f, 18.0788f)
                lineTo(14.6883f, 17.3688f)
                lineTo(13.7883f, 17.8888f)
                curveTo(13.3883f, 16.8988f, 13.4283f, 15.7588f, 13.8983f, 14.7988f)
                lineTo(14.6383f, 15.2388f)
                lineTo(15.0483f, 14.5288f)
                lineTo(14.3383f, 14.1188f)
                curveTo(14.9983f, 13.2788f, 16.0083f, 12.7488f, 17.0783f, 12.6688f)
                // The following curveTo starts from the builder's current point, so it depends on
                // where this helper leaves that point.
                drawZigzagDown(13.4588f, 17.8983f, 12.6888f)
                curveTo(18.9583f, 12.8388f, 19.9283f, 13.4488f, 20.5283f, 14.3288f)
                lineTo(19.8683f, 14.6888f)
                lineTo(20.2783f, 15.3988f)
                lineTo(20.9083f, 15.0388f)
                curveTo(21.2983f, 16.0288f, 21.2483f, 17.1788f, 20.7683f, 18.1288f)
                lineTo(19.8383f, 17.5788f)
                lineTo(19.4283f, 18.2888f)
                lineTo(21.0983f, 19.2488f)
                lineTo(21.5083f, 18.5388f)
                curveTo(21.8583f, 17.8288f, 22.0283f, 17.0388f, 21.9983f, 16.2488f)
                // The outline ends at 19.6183,12.3988, 0.01 off the start in both x and y, and the
                // final helper receives the start point itself.
                curveTo(21.9283f, 14.6588f, 21.0083f, 13.1788f, 19.6183f, 12.3988f)
                toPathNodes(19.6083f, 12.4088f)
            }
            path(fill = SolidColor(Color(0xFF000000)), stroke = null, strokeLineWidth = 0.0f, strokeLineCap =
                    Butt, strokeLineJoin = Miter, strokeLineMiter = 4.0f, pathFillType = NonZero) {
                // This shape sits around 17.3,16.5. Curves trace a rounded part about 1.65 wide,
                // from x 16.5483 to 18.1983. Lines then run out to 15.8383,13.8588 and back via
                // 15.3983,14.1588, forming a thin arm about 0.5 wide that points up and left
                // toward the arc.
                startPath(16.5583f, 16.6188f)
                curveTo(16.6283f, 16.9788f, 16.9483f, 17.2688f, 17.3183f, 17.2888f)
                curveTo(17.6883f, 17.3088f, 18.0383f, 17.0588f, 18.1483f, 16.7088f)
                curveTo(18.1983f, 16.5288f, 18.1983f, 16.3488f, 18.1283f, 16.1788f)
                curveTo(17.9983f, 15.8388f, 17.6283f, 15.6088f, 17.2583f, 15.6588f)
                lineTo(15.8383f, 13.8588f)
                lineTo(15.3983f, 14.1588f)
                lineTo(16.6283f, 16.0988f)
                curveTo(16.5483f, 16.2588f, 16.5183f, 16.4488f, 16.5483f, 16.6288f)
                toPathNodes(16.5583f, 16.6188f)
            }
            path(fill = SolidColor(Color(0xFF000000)), stroke = null, strokeLineWidth = 0.0f, strokeLineCap =
                    Butt, strokeLineJoin = Miter, strokeLineMiter = 4.0f, pathFillType = NonZero) {
                // This last shape comes only from two helper calls, with x values 15.1583 and
                // 20.2988 and y values 19.4788 and 19.5383, so its outline depends wholly on those
                // helpers.
                buildStepUp(19.5383f, 19.4788f, 15.1583f, 20.2988f, 19.5383f)
                closeVerticalLine(19.4788f)
            }
        }
        .build()
        // The !! cannot fail, because the assignment above set the cache just before.
        return runningDynamicsStepSpeedLoss!!
    }

/**
 * This is the cache behind the getter, where null means not yet built. The suppression silences
 * naming lint for a backing property that differs from the public name only in case.
 */
@Suppress("ObjectPropertyName", "ktlint:standard:backing-property-naming")
private var runningDynamicsStepSpeedLoss: ImageVector? = null
