/*
 * Builds the CommentFlag icon on the first call and stores it in a file-private variable for
 * reuse. It is a single even-odd black path: absolute cubic curves and lines trace a waving flag
 * on a slanted pole. IconPathsPrimary.closeTriangle receives the builder plus a final coordinate
 * pair that matches the path's start point.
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
 * Null until getCommentFlag first builds the icon.
 */
private var commentFlag: ImageVector? = null

fun AppGroup.getCommentFlag(): ImageVector =
    commentFlag ?: ImageVector.Builder(
        name = "CommentFlag",
        defaultWidth = 24.dp,
        defaultHeight = 24.dp,
        viewportWidth = 24F,
        viewportHeight = 24F,
        autoMirror = true,
    ).apply {
        addPath(
            pathData = IconPathsPrimary.closeTriangle(
                PathStarter.startAt(20.964F, 10.7653F).apply {
                    // The control points and the endpoint share y 10.7653, so this curve is a flat
                    // horizontal edge running left from the start to x 19.6673.
                    curveTo(20.919F, 10.7223F, 19.9465F, 10.7653F, 19.6673F, 10.7653F)
                    curveTo(18.911F, 10.7653F, 18.3167F, 10.5072F, 17.6773F, 10.1286F)
                    curveTo(16.6868F, 9.5436F, 15.8404F, 8.7606F, 14.94F, 8.0637F)
                    curveTo(14.0395F, 7.3668F, 12.923F, 6.5495F, 11.7524F, 6.3344F)
                    lineTo(10.5278F, 6.1107F)
                    horizontalLineTo(9.3032F)
                    // The controls rise to y 5.2589, above both endpoints, rounding the top of the
                    // pole between x 9.3032 and 8.0245.
                    curveTo(9.2942F, 5.4396F, 8.2856F, 5.2589F, 8.0245F, 5.887F)
                    // The pole runs down and left to (3, 16.9513). The step to (4.2246, 17.4504)
                    // forms its foot before the return edge climbs to (5.8814, 13.7508).
                    lineTo(3F, 16.9513F)
                    lineTo(4.2246F, 17.4504F)
                    lineTo(5.8814F, 13.7508F)
                    curveTo(5.8994F, 13.7077F, 6.5658F, 13.7508F, 6.6198F, 13.7508F)
                    curveTo(7.2051F, 13.7508F, 7.7274F, 13.7336F, 8.2856F, 13.8884F)
                    curveTo(9.1321F, 14.1207F, 9.9335F, 14.4821F, 10.6448F, 14.9725F)
                    curveTo(11.4012F, 15.4715F, 12.0585F, 16.0566F, 12.7249F, 16.5556F)
                    curveTo(14.0035F, 17.5966F, 15.2281F, 18.5F, 16.8399F, 18.5F)
                    horizontalLineTo(17.5963F)
                    // Ends 0.036 to the right of the start and 0.0602 below it. The closing pair
                    // 20.964, 10.7653 handed to closeTriangle is the start point itself.
                    lineTo(21.0F, 10.8255F)
                },
                20.955F,
                10.7825F,
                20.964F,
                10.7653F,
            ),
            pathFillType = PathFillType.EvenOdd,
            fill = SolidColor(Color(0xFF000000)),
            stroke = null,
            strokeLineCap = StrokeCap.Butt,
            strokeLineJoin = StrokeJoin.Miter,
        )
    }.build().also { commentFlag = it }
