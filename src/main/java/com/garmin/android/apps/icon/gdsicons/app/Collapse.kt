/*
 * Builds the Collapse icon once, stores it in a file-private variable and returns the stored
 * ImageVector afterwards. It is two even-odd black paths: a ring made from two concentric circles,
 * and an upward-pointing chevron whose first and closing segments come from IconPathsPrimary
 * helpers.
 */
package com.garmin.android.apps.icon.gdsicons.app

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathFillType
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.StrokeJoin
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.unit.dp
import com.garmin.android.apps.icon.gdsicons.AppGroup
import paths.IconPathsPrimary
import paths.PathStarter

/**
 * Null until getCollapse first runs, then reused.
 */
private var collapse: ImageVector? = null

fun AppGroup.getCollapse(): ImageVector =
    collapse ?: ImageVector.Builder(
        name = "Collapse",
        defaultWidth = 24.dp,
        defaultHeight = 24.dp,
        viewportWidth = 24F,
        viewportHeight = 24F,
        autoMirror = true,
    ).apply {
        addPath(
            pathData = PathStarter.startAt(12F, 20F).apply {
                // The four cubics use a control offset of 4.4183 ≈ 0.5523 × 8, which approximates
                // a circle of radius 8 around (12, 12).
                curveTo(16.4183F, 20F, 20F, 16.4183F, 20F, 12F)
                curveTo(20F, 7.5817F, 16.4183F, 4F, 12F, 4F)
                curveTo(7.5817F, 4F, 4F, 7.5817F, 4F, 12F)
                curveTo(4F, 16.4183F, 7.5817F, 20F, 12F, 20F)
                close()
                // A second circle of radius 10 (5.5228 ≈ 0.5523 × 10). Under EvenOdd the inner
                // disc cancels, leaving a ring 2 units wide.
                moveTo(12F, 22F)
                curveTo(17.5228F, 22F, 22F, 17.5228F, 22F, 12F)
                curveTo(22F, 6.4771F, 17.5228F, 2F, 12F, 2F)
                curveTo(6.4771F, 2F, 2F, 6.4771F, 2F, 12F)
                curveTo(2F, 17.5228F, 6.4771F, 22F, 12F, 22F)
                close()
            }.nodes,
            pathFillType = PathFillType.EvenOdd,
            fill = SolidColor(Color(0xFF000000)),
            stroke = null,
            strokeLineCap = StrokeCap.Butt,
            strokeLineJoin = StrokeJoin.Miter,
        )

        addPath(
            pathData = IconPathsPrimary.closeTriangle(
                IconPathsPrimary.startDiagonalPath(12.0481F, 11.4142F, 15.3891F, 14.7552F).apply {
                    // The apex (12.0481, 8.5858) is 4.7552 from each outer end in both x and y, so
                    // the arms run at 45°. The pair 12.0481, 11.4142 lies 2.8284 = 2√2 below the
                    // apex, which makes each arm 2 units thick measured across it.
                    lineTo(16.8033F, 13.341F)
                    lineTo(12.0481F, 8.5858F)
                    lineTo(7.2929F, 13.341F)
                },
                8.7071F,
                14.7552F,
                12.0481F,
                11.4142F,
            ),
            pathFillType = PathFillType.EvenOdd,
            fill = SolidColor(Color(0xFF000000)),
            stroke = null,
            strokeLineCap = StrokeCap.Butt,
            strokeLineJoin = StrokeJoin.Miter,
        )
    }.build().also { collapse = it }
