/*
 * Builds the 24 by 24 dp WhAfterMeal icon on first read, caches it in _whAfterMeal, and returns
 * that instance afterwards. Two black paths with no stroke are added, and autoMirror is set. The
 * first is an even-odd outline with an inner loop, and the second is a non-zero shape beneath it.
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
import paths.IconPathsPrimary
import paths.PathStarter
import app.icons.paths.VectorPathShapes

val FeaturesGroup.whAfterMeal: ImageVector
    get() {
        if (_whAfterMeal != null) {
            return _whAfterMeal!!
        }
        _whAfterMeal = ImageVector.Builder(name = "WhAfterMeal", defaultWidth = 24.0.dp, defaultHeight =
                24.0.dp, viewportWidth = 24f, viewportHeight = 24f, autoMirror = true).apply {
            // Even-odd fill: wherever the second subpath overlaps the first loop, the overlapping
            // area is left unfilled.
            addPath(
                pathData = VectorPathShapes.beginOutline(18.3683f, 5.7913f, 2.0f, 7.4845f).apply {
                    curveTo(2.0f, 11.8487f, 5.5378f, 15.3865f, 9.9019f, 15.3865f)
                    horizontalLineTo(10.4664f)
                    curveTo(13.0686f, 15.3865f, 15.377f, 14.1286f, 16.8168f, 12.1878f)
                    curveTo(18.2346f, 12.2576f, 19.2548f, 12.1691f, 20.0243f, 11.7843f)
                    curveTo(20.9821f, 11.3054f, 21.4174f, 10.4393f, 21.8389f, 9.4557f)
                    curveTo(22.159f, 8.7088f, 21.9671f, 8.0088f, 21.5702f, 7.5268f)
                    curveTo(21.2018f, 7.0792f, 20.6262f, 6.779f, 20.0616f, 6.779f)
                    // Receives the builder itself as this. The values 18.3683 and 5.7913 repeat
                    // the first two numbers given to beginOutline, and (19.3933, 10.5222) is where
                    // the next subpath's last curve ends before close.
                    PathStarter.closeAndMoveTo(this, 18.3683f, 5.7913f, 19.3933f, 10.5222f)
                    curveTo(19.0442f, 10.6968f, 18.5257f, 10.7971f, 17.6423f, 10.7977f)
                    curveTo(18.0146f, 9.9926f, 18.2555f, 9.1142f, 18.3372f, 8.1901f)
                    horizontalLineTo(20.0616f)
                    curveTo(20.1555f, 8.1901f, 20.3477f, 8.2618f, 20.4808f, 8.4235f)
                    curveTo(20.5391f, 8.4944f, 20.5715f, 8.566f, 20.5832f, 8.6335f)
                    curveTo(20.5941f, 8.6965f, 20.5921f, 8.7828f, 20.5419f, 8.8999f)
                    curveTo(20.1168f, 9.8918f, 19.8466f, 10.2956f, 19.3933f, 10.5222f)
                    close()
                }.nodes,
                pathFillType = PathFillType.EvenOdd, name = "", fill = SolidColor(Color(0xFF000000)),
                fillAlpha = 1.0f, stroke = null, strokeAlpha = 1.0f, strokeLineWidth = 0.0f,
                strokeLineCap = StrokeCap.Butt, strokeLineJoin = StrokeJoin.Miter, strokeLineMiter = 4.0f
            )
            addPath(
                pathData = IconPathsPrimary.finishWithHorizontalLine(PathStarter.start(18.9327f, 16.5153f).apply {
                    curveTo(18.9327f, 16.5153f, 17.8039f, 18.2086f, 16.2009f,
                            18.2086f)
                    horizontalLineTo(4.7318f)
                    // Ends at y 16.5153, the start's y, and the 18.9327 passed to the helper is
                    // the start's x.
                    curveTo(3.1288f, 18.2086f, 2.0f, 16.5153f, 2.0f, 16.5153f)
                }, 18.9327f),
                pathFillType = PathFillType.NonZero, name = "", fill = SolidColor(Color(0xFF000000)),
                fillAlpha = 1.0f, stroke = null, strokeAlpha = 1.0f, strokeLineWidth = 0.0f,
                strokeLineCap = StrokeCap.Butt, strokeLineJoin = StrokeJoin.Miter, strokeLineMiter = 4.0f
            )
        }
                .build()
        return _whAfterMeal!!
    }

/**
 * Cache behind whAfterMeal; a null value makes the next read rebuild the icon.
 */
@JvmField
var _whAfterMeal: ImageVector? = null
