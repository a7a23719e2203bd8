/*
 * Builds the CommentReply icon once as a 24 by 24 dp vector and caches it in a file-level field
 * for later calls. The viewport is also 24 units, so one path unit equals one dp. The single black
 * path mixes direct line commands with segments that two helper objects append to the same
 * builder.
 */
package com.garmin.android.apps.icon.gdsicons.app

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.PathBuilder
import androidx.compose.ui.unit.Dp
import com.garmin.android.apps.icon.gdsicons.AppGroup
import paths.IconPathsSecondary
import shapes.PathShapes

private var commentReply: ImageVector? = null

public fun AppGroup.getCommentReply(): ImageVector {
    val existing = commentReply
    if (existing != null) return existing
    
    // autoMirror = true makes Compose flip the icon horizontally in right-to-left layouts.
    return ImageVector.Builder("CommentReply", Dp(24F), Dp(24F), 24F, 24F, autoMirror = true).apply {
        addPath(
            pathData = PathBuilder().moveTo(14.1F, 21.5F).lineTo(20.0F, 15.91F).lineTo(14.22F, 10.18F)
                .apply { IconPathsSecondary.addDiagonalVerticalCut(this, 14.17F, 14.4F, 14.72F, 6.27F) }
                .apply { PathShapes.drawZigzagRight(this, 3.5F, 4.0F, 16.96F, 14.15F) }
                .lineTo(14.14F, 17.31F).lineTo(14.1F, 21.5F).close()
                .nodes,
            fill = SolidColor(Color(0xFF000000)),
            strokeLineMiter = 4.0F
        )
    }.build().also { commentReply = it }
}
