/*
 * Supplies the GearSup icon as a cached Compose ImageVector on FeaturesGroup: the getter builds it
 * once from a single black-filled path and keeps it in a private variable for later reads. That
 * path holds four closed subpaths, each begun by moveTo and ended by close(). None of them
 * overlap, so the NonZero rule fills each as a separate shape. Neighbouring shapes are kept
 * exactly 1.5 units apart, both across and down.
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
 * Null until GearSup is first read; after that it holds the built vector that every later read
 * returns.
 */
private var gearSup: ImageVector? = null

public val FeaturesGroup.GearSup: ImageVector
    get() = gearSup ?: ImageVector.Builder(
        name = "GearSup",
        defaultWidth = 24f.dp,
        defaultHeight = 24f.dp,
        viewportWidth = 24f,
        viewportHeight = 24f,
    ).apply {
        path(
            fill = SolidColor(Color(0xFF000000)),
            fillAlpha = 1.0f,
            stroke = null,
            strokeAlpha = 1.0f,
            strokeLineWidth = 0.0f,
            strokeLineCap = StrokeCap.Butt,
            strokeLineJoin = StrokeJoin.Miter,
            strokeLineMiter = 4.0f,
            pathFillType = PathFillType.NonZero
        ) {
            // Draws the lowest shape, which runs from (9.3286, 14.259) down to y 20.6389, curves
            // twice round to (3.2876, 14.259), then returns to the start along a horizontal line.
            moveTo(
                x = 9.3286f,
                y = 14.259f
            )
            verticalLineTo(20.6389f)
            curveTo(
                x1 = 6.7098f,
                y1 = 21.9429f,
                x2 = 4.2639f,
                y2 = 22.4761f,
                x3 = 2.9507f,
                y3 = 21.1536f,
            )
            curveTo(
                x1 = 1.3936f,
                y1 = 19.5854f,
                x2 = 1.9249f,
                y2 = 16.9725f,
                x3 = 3.2876f,
                y3 = 14.259f,
            )
            horizontalLineTo(9.3286f)
            close()
            // Starts an L-shaped band spanning y 10.3557 to 12.759. Its inner vertical edge at x
            // 10.8286 sits 1.5 units right of the previous shape's edge at 9.3286. Its bottom at
            // 12.759 sits 1.5 units above that shape's top at 14.259.
            moveTo(
                x = 13.7358f,
                y = 10.3557f
            )
            verticalLineTo(17.9026f)
            curveTo(
                x1 = 12.8012f,
                y1 = 18.5834f,
                x2 = 11.8153f,
                y2 = 19.2407f,
                x3 = 10.8286f,
                y3 = 19.8206f,
            )
            verticalLineTo(12.759f)
            horizontalLineTo(4.1128f)
            curveTo(
                x1 = 4.6015f,
                y1 = 11.9425f,
                x2 = 5.1456f,
                y2 = 11.1332f,
                x3 = 5.7095f,
                y3 = 10.3557f,
            )
            horizontalLineTo(13.7358f)
            close()
            // Builds the same kind of band one step further up and right, spanning y 6.2083 to
            // 8.8557. Its inner edge at x 15.2358 is 1.5 units past the previous band's right edge
            // at 13.7358.
            moveTo(
                x = 17.5835f,
                y = 6.2083f
            )
            verticalLineTo(14.7336f)
            curveTo(
                x1 = 16.9178f,
                y1 = 15.3596f,
                x2 = 16.1178f,
                y2 = 16.0545f,
                x3 = 15.2358f,
                y3 = 16.7581f,
            )
            verticalLineTo(8.8557f)
            horizontalLineTo(6.8501f)
            curveTo(
                x1 = 7.6468f,
                y1 = 7.8559f,
                x2 = 8.4405f,
                y2 = 6.9514f,
                x3 = 9.1401f,
                y3 = 6.2083f,
            )
            horizontalLineTo(17.5835f)
            close()
            // Draws the last shape, where two curves carry the outline from (10.7085, 4.7083) to
            // (19.0835, 13.1594). Straight lines then return along x 19.0835 and y 4.7083, which
            // are 1.5 units beyond the previous band's edges at 17.5835 and 6.2083.
            moveTo(
                x = 10.7085f,
                y = 4.7083f
            )
            curveTo(
                x1 = 14.0984f,
                y1 = 1.932f,
                x2 = 18.7717f,
                y2 = 0.934f,
                x3 = 20.8999f,
                y3 = 3.0774f,
            )
            curveTo(
                x1 = 23.0295f,
                y1 = 5.2228f,
                x2 = 21.8744f,
                y2 = 9.7739f,
                x3 = 19.0835f,
                y3 = 13.1594f,
            )
            verticalLineTo(4.7083f)
            horizontalLineTo(10.7085f)
            close()
        }
    }.build().also { gearSup = it }
