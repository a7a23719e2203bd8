/*
 * Supplies a cached 24 by 24 dp vector icon on AppGroup: the first read builds it and stores it in
 * a file-private variable, and later reads return the stored instance. Its one black, unstroked
 * path has two separate subpaths, an open-topped tray outline and an upward arrow. They do not
 * overlap, so the NonZero fill paints both completely.
 */
package com.garmin.android.apps.icon.gdsicons.app

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathFillType
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.StrokeJoin
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.dp
import com.garmin.android.apps.icon.gdsicons.AppGroup

// Built on first access, then reused.
private var shareIosIcon: ImageVector? = null

val AppGroup.ShareIos: ImageVector
    get() {
        // A local copy lets the null check smart-cast the cached value.
        val current = shareIosIcon
        if (current != null) {
            return current
        } else {
            return ImageVector.Builder(name = "ShareIos",
                defaultWidth = 24.0.dp,
                defaultHeight = 24.0.dp,
                viewportWidth = 24.0f,
                viewportHeight = 24.0f,
                autoMirror = true).apply {
                path(fill = SolidColor(Color(0xFF000000)),
                    stroke = null,
                    strokeLineWidth = 0.0f,
                    strokeLineCap = StrokeCap.Butt,
                    strokeLineJoin = StrokeJoin.Miter,
                    strokeLineMiter = 4.0f,
                    pathFillType = PathFillType.NonZero) {
                // Tray outline, 2 units thick. The outer edge runs from (6, 23) up the left side
                // to (6, 8), then across to (9, 8) and down to (9, 10). The inner edge spans x 6
                // to 18 and y 10 to 21, and the outer edge resumes at (15, 8). The top is open
                // between x 9 and 15, and the arrow rises through that gap.
                moveTo(6.0f, 23.0f)
                curveToRelative(-0.55f, 0.0f, -1.02f, -0.196f, -1.412f, -0.587f)
                arcTo(1.926f,
                    1.926f,
                    0.0f,
                    false,
                    true,
                    4.0f,
                    21.0f)
                lineTo(4.0f, 10.0f)
                curveToRelative(0.0f, -0.55f, 0.196f, -1.02f, 0.588f, -1.412f)
                arcTo(1.926f,
                    1.926f,
                    0.0f,
                    false,
                    true,
                    6.0f,
                    8.0f)
                horizontalLineToRelative(3f)
                verticalLineToRelative(2f)
                lineTo(6.0f, 10.0f)
                verticalLineToRelative(11f)
                horizontalLineToRelative(12f)
                lineTo(18.0f, 10.0f)
                horizontalLineToRelative(-3f)
                lineTo(15.0f, 8.0f)
                horizontalLineToRelative(3f)
                curveToRelative(0.55f, 0.0f, 1.02f, 0.196f, 1.413f, 0.588f)
                curveToRelative(0.391f, 0.391f, 0.587f, 0.862f, 0.587f, 1.412f)
                verticalLineToRelative(11f)
                curveToRelative(0.0f, 0.55f, -0.196f, 1.02f, -0.587f, 1.413f)
                arcTo(1.926f,
                    1.926f,
                    0.0f,
                    false,
                    true,
                    18.0f,
                    23.0f)
                lineTo(6.0f, 23.0f)
                close()
                // Arrow: the shaft spans x 11 to 13 and rises from y 16 to 4.825. The head's inner
                // corners are at (9.4, 6.425) and (14.6, 6.425), its outer corners at (8, 5) and
                // (16, 5), and its tip at (12, 1), the icon's highest point. The last horizontal
                // step returns to (11, 16).
                moveTo(11.0f, 16.0f)
                lineTo(11.0f, 4.825f)
                lineToRelative(-1.6f, 1.6f)
                lineTo(8.0f, 5.0f)
                lineToRelative(4.0f, -4.0f)
                lineToRelative(4.0f, 4.0f)
                lineToRelative(-1.4f, 1.425f)
                lineToRelative(-1.6f, -1.6f)
                lineTo(13.0f, 16.0f)
                horizontalLineToRelative(-2.0f)
                close()
            }
            }.build()
                .also { shareIosIcon = it }
        }
    }
