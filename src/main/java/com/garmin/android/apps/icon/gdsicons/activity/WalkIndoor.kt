/*
 * Builds a 24 by 24 vector icon from three solid black filled outlines, one of which also runs
 * along the bottom of the viewport, and exposes it as an extension property on ActivityGroup. The
 * first read builds the ImageVector and stores it in a private file-level variable, and every
 * later read returns that same object.
 */
package com.garmin.android.apps.icon.gdsicons.activity

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathFillType.Companion.NonZero
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.StrokeCap.Companion.Butt
import androidx.compose.ui.graphics.StrokeJoin.Companion.Miter
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.dp
import com.garmin.android.apps.icon.gdsicons.ActivityGroup

/**
 * Null until WalkIndoor is first read, then keeps the single built instance.
 */
private var walkIndoorIcon: ImageVector? = null

public val ActivityGroup.WalkIndoor: ImageVector
    get() {
        // The receiver is not read, so the icon is the same for any ActivityGroup value. The
        // builder runs only while the cache is null and also stores its result before returning
        // it. autoMirror flips the drawing in right-to-left layouts.
        return walkIndoorIcon ?: (ImageVector.Builder(name = "WalkIndoor", defaultWidth = 24.dp,
                defaultHeight = 24.dp, viewportWidth = 24.0f, viewportHeight = 24.0f, autoMirror =
                true).apply {
            path(fill = SolidColor(Color(0xFF000000)), stroke = null, strokeLineWidth = 0.0f,
                    strokeLineCap = Butt, strokeLineJoin = Miter, strokeLineMiter = 4.0f, pathFillType
                    = NonZero) {
                moveTo(13.2949f, 4.8655f)
                curveTo(13.7764f, 4.1448f, 13.6802f, 3.154f, 13.0658f, 2.5395f)
                curveTo(12.7203f, 2.1941f, 12.2518f, 2.0f, 11.7632f, 2.0f)
                curveTo(11.0345f, 2.0f, 10.3402f, 2.464f, 10.0613f, 3.1372f)
                curveTo(9.7825f, 3.8104f, 9.9454f, 4.6294f, 10.4606f, 5.1447f)
                curveTo(11.2694f, 5.9535f, 12.6594f, 5.8166f, 13.2949f, 4.8655f)
                close()
            }
            path(fill = SolidColor(Color(0xFF000000)), stroke = null, strokeLineWidth = 0.0f,
                    strokeLineCap = Butt, strokeLineJoin = Miter, strokeLineMiter = 4.0f,
                    pathFillType = NonZero) {
                // verticalLineTo and horizontalLineTo take absolute coordinates. This outline
                // therefore opens along the bottom edge y 22.0, from x 20.4474 to 2.0264, and the
                // strip and the shapes traced next form one filled outline.
                moveTo(20.4474f, 19.3684f)
                verticalLineTo(22.0f)
                horizontalLineTo(2.0264f)
                verticalLineTo(20.9474f)
                lineTo(15.7162f, 20.0918f)
                lineTo(15.1843f, 19.8947f)
                lineTo(12.9212f, 16.0526f)
                lineTo(9.1843f, 12.7895f)
                // This curve ends 0.026 above the next point, so the following lineTo is only a
                // tiny straight step.
                curveTo(8.9239f, 12.529f, 8.9727f, 12.2686f, 9.1268f, 11.4471f)
                lineTo(9.1317f, 11.4211f)
                curveTo(9.2896f, 10.5789f, 9.4475f, 8.6842f, 9.4475f, 8.6842f)
                lineTo(8.4475f, 9.6316f)
                lineTo(6.7106f, 12.4211f)
                lineTo(6.0264f, 12.1579f)
                lineTo(7.2896f, 8.5263f)
                lineTo(9.9212f, 6.2105f)
                lineTo(12.7633f, 6.9474f)
                lineTo(14.5527f, 10.1579f)
                lineTo(17.2369f, 11.7368f)
                lineTo(16.7633f, 12.2105f)
                lineTo(13.9212f, 11.3684f)
                lineTo(12.3422f, 10.2632f)
                lineTo(12.1843f, 12.2632f)
                lineTo(13.8685f, 14.6316f)
                lineTo(16.4286f, 20.0472f)
                lineTo(18.8685f, 19.8947f)
                // From here the outline climbs to y 6.2105 at x 20.4474, runs 1.5263 right to x
                // 21.9737, and slants back down to the starting point, closing a tall narrow wedge
                // on the right.
                lineTo(20.4474f, 6.2105f)
                horizontalLineTo(21.9737f)
                lineTo(20.4474f, 19.3684f)
                close()
            }
            path(fill = SolidColor(Color(0xFF000000)), stroke = null, strokeLineWidth = 0.0f,
                    strokeLineCap = Butt, strokeLineJoin = Miter, strokeLineMiter = 4.0f,
                    pathFillType = NonZero) {
                // A separate polygon of six segments. Its last lineTo already returns to (10.5001,
                // 15.579), so close() adds no visible edge.
                moveTo(10.5001f, 15.579f)
                lineTo(8.5001f, 13.9474f)
                lineTo(7.8685f, 16.5263f)
                lineTo(4.9738f, 19.6316f)
                lineTo(5.7106f, 19.8947f)
                lineTo(9.3948f, 17.2105f)
                lineTo(10.5001f, 15.579f)
                close()
            }
        }.build().also { walkIndoorIcon = it })
    }
