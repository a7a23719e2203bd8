/*
 * Builds the CommentOutline icon once and returns the stored ImageVector afterwards. Its single
 * black path starts from a zigzag helper, adds contours through three more shared helpers, and
 * ends with four absolute lines tracing a rectangle from x 5 to 19 and y 6 to 15.
 */
package com.garmin.android.apps.icon.gdsicons.app

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.StrokeJoin
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.unit.dp
import com.garmin.android.apps.icon.gdsicons.AppGroup
import paths.PathStarter
import segments.VectorPaths
import shapes.ZigzagPaths
import shapes.ZigzagShapes

/**
 * Null until the first getCommentOutline call, then reused.
 */
private var commentOutline: ImageVector? = null

fun AppGroup.getCommentOutline(): ImageVector =
    commentOutline ?: ImageVector.Builder(
        name = "CommentOutline",
        defaultWidth = 24.dp,
        defaultHeight = 24.dp,
        viewportWidth = 24F,
        viewportHeight = 24F,
        autoMirror = true,
    ).apply {
        // Filled with opaque black.
        addPath(
            pathData = ZigzagShapes.buildZigzagPath(6.0F, 21.0F, 17.0F, 3.0F, 4.0F).apply {
                ZigzagPaths.horizontalZigzagAbs(this, 21.0F, 17.0F, 12.0F)
                PathStarter.startTopRightPath(this, 6.0F, 21.0F, 5.0F, 15.0F)
                VectorPaths.lineRectHalf(this, 8.0F, 17.5F, 11.0F, 15.0F)
                // From the current point the lines go to x 19, up to y 6, left to x 5 and down to
                // y 15, and close() joins back to the current subpath's start. With the NonZero
                // default fill, this rectangle cuts a hole only if it winds opposite to the
                // contour around it.
                horizontalLineTo(19.0F)
                verticalLineTo(6.0F)
                horizontalLineTo(5.0F)
                verticalLineTo(15.0F)
                close()
            }.nodes,
            fill = SolidColor(Color(0xFF000000)),
            stroke = null,
            strokeLineCap = StrokeCap.Butt,
            strokeLineJoin = StrokeJoin.Miter,
        )
    }.build().also { commentOutline = it }
