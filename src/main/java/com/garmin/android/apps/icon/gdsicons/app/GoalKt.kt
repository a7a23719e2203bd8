/*
 * Builds a 24 by 24 black icon of a ring with a central dot, drawn as one path of three circles
 * with four cubic curves each. It caches the result in a file-private variable, so the curves run
 * only on the first read and later reads return the same instance.
 */
package com.garmin.android.apps.icon.gdsicons.app

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.dp
import com.garmin.android.apps.icon.gdsicons.AppGroup

private var goalIcon: ImageVector? = null

val AppGroup.getGoalIcon: ImageVector
    get() {
        goalIcon?.let {
            return it
        }

        val imageVector = ImageVector.Builder(
            name = "Goal",
            defaultWidth = 24.dp,
            defaultHeight = 24.dp,
            viewportWidth = 24f,
            viewportHeight = 24f,
            autoMirror = true,
        ).apply {
            // This path uses the default non-zero fill. The outer and inner circles run top, left,
            // bottom, right, while the middle circle runs top, right, bottom, left. Points between
            // the middle and inner circles get winding 1 - 1 = 0 and stay clear, while points
            // inside the inner circle get 1 - 1 + 1 = 1 and fill.
            path(
                fill = SolidColor(Color(0xFF000000)),
            ) {
                // The outer circle has a radius of about 9, centred near (12,12), spanning 3 to 21
                // in both axes.
                moveTo(x = 11.9987f, y = 3.0f)
                curveTo(x1 = 7.0288f, y1 = 3.0f, x2 = 3.0f, y2 = 7.0294f, x3 = 3.0f, y3 = 12.0f)
                curveTo(x1 = 3.0f, y1 = 16.9712f, x2 = 7.0294f, y2 = 21.0f, x3 = 11.9987f, y3 = 21.0f)
                curveTo(x1 = 16.9719f, y1 = 21.0f, x2 = 21.0006f, y2 = 16.9712f, x3 = 21.0006f, y3 = 12.0f)
                curveTo(x1 = 21.0006f, y1 = 7.0294f, x2 = 16.9712f, y2 = 3.0f, x3 = 11.9987f, y3 = 3.0f)
                close()
                // The middle circle has a radius of about 6.3, with 18.2981 - 12 = 6.2981.
                moveTo(x = 11.9987f, y = 5.7026f)
                curveTo(x1 = 15.4785f, y1 = 5.7026f, x2 = 18.2981f, y2 = 8.5221f, x3 = 18.2981f, y3 = 12.0f)
                curveTo(x1 = 18.2981f, y1 = 15.4779f, x2 = 15.4785f, y2 = 18.2981f, x3 = 11.9987f, y3 = 18.2981f)
                curveTo(x1 = 8.5215f, y1 = 18.2981f, x2 = 5.7019f, y2 = 15.4785f, x3 = 5.7019f, y3 = 12.0f)
                curveTo(x1 = 5.7019f, y1 = 8.5215f, x2 = 8.5215f, y2 = 5.7026f, x3 = 11.9987f, y3 = 5.7026f)
                close()
                // The inner dot has a radius of about 2.64, spanning x 9.3572 to 14.6434, with its
                // centre near (12,11.91).
                moveTo(x = 11.9987f, y = 9.2711f)
                curveTo(x1 = 10.5401f, y1 = 9.2711f, x2 = 9.3572f, y2 = 10.4546f, x3 = 9.3572f, y3 = 11.9132f)
                curveTo(x1 = 9.3572f, y1 = 13.3738f, x2 = 10.5401f, y2 = 14.556f, x3 = 11.9987f, y3 = 14.556f)
                curveTo(x1 = 13.4599f, y1 = 14.556f, x2 = 14.6434f, y2 = 13.3738f, x3 = 14.6434f, y3 = 11.9132f)
                curveTo(x1 = 14.6434f, y1 = 10.4539f, x2 = 13.4606f, y2 = 9.2711f, x3 = 11.9987f, y3 = 9.2711f)
                close()
            }
        }.build()

        goalIcon = imageVector
        return imageVector
    }
