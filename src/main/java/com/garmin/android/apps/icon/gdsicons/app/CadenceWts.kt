/*
 * Builds a 24 by 24 mirrored vector image from two filled paths and caches it behind an extension
 * property on AppGroup. The first read builds the ImageVector and keeps it in a file-private
 * field; later reads return that stored instance.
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

private var cadenceWts: ImageVector? = null

val AppGroup.CadenceWts: ImageVector get() {
    if (cadenceWts != null) return cadenceWts!!
    cadenceWts = ImageVector.Builder(
        name = "CadenceWts",
        defaultWidth = 24.dp,
        defaultHeight = 24.dp,
        viewportWidth = 24f,
        viewportHeight = 24f,
        autoMirror = true
    ).apply {
        path(
            fill = SolidColor(Color(4278190080)),
            stroke = null,
            strokeLineWidth = 0.0f,
            strokeLineCap = StrokeCap.Butt,
            strokeLineJoin = StrokeJoin.Miter,
            strokeLineMiter = 4.0f,
            pathFillType = PathFillType.NonZero
        ) {
            moveTo(17.613f, 3.85f)
            curveToRelative(4.194f, 3.106f, 5.08f, 9.056f, 1.984f, 13.256f)
            arcToRelative(9.52f, 9.52f, 0.0f, false, true, -1.513f, 1.616f)
            lineToRelative(-0.482f, 0.406f)
            // These steps trace a triangle with corners near (19.492, 21.5), (12.389, 22.0) and
            // (14.611, 15.495), before the path returns along inner curves.
            lineToRelative(1.89f, 2.372f)
            lineToRelative(-7.103f, 0.5f)
            lineToRelative(2.222f, -6.505f)
            lineToRelative(1.856f, 2.294f)
            lineToRelative(0.504f, -0.433f)
            arcToRelative(7.631f, 7.631f, 0.0f, false, false, 1.208f, -1.295f)
            curveToRelative(2.52f, -3.422f, 1.795f, -8.255f, -1.613f, -10.783f)
            curveToRelative(-1.645f, -1.222f, -3.673f, -1.806f, -5.706f, -1.5f)
            curveToRelative(-2.033f, 0.305f, -3.823f, 1.462f, -5.041f, 3.117f)
            curveTo(4.683f, 8.434f, 4.085f, 10.223f, 4.218f, 12.0f)
            // horizontalLineTo keeps y at 12.0 and moves x to 2.556, joining the inner curve's end
            // at (4.218, 12.0) to the outer one.
            horizontalLineTo(2.556f)
            curveToRelative(0.0f, -2.222f, 0.51f, -4.35f, 1.844f, -6.155f)
            curveToRelative(3.097f, -4.205f, 9.02f, -5.1f, 13.213f, -1.994f)
            close()
        }
        path(
            fill = SolidColor(Color(4278190080)),
            stroke = null,
            strokeLineWidth = 0.0f,
            strokeLineCap = StrokeCap.Butt,
            strokeLineJoin = StrokeJoin.Miter,
            strokeLineMiter = 4.0f,
            pathFillType = PathFillType.NonZero
        ) {
            // The relative move at the start of a path is taken from the origin, so it lands at
            // (15.004, 9.298).
            moveToRelative(15.004f, 9.298f)
            lineToRelative(-5.788f, 5.788f)
            lineToRelative(0.23f, 1.501f)
            lineToRelative(-4.079f, 4.08f)
            // Both arcs of radius 0.763 span a 1.077 gap, so they round the two corners of the
            // narrow end instead of cutting them square.
            arcToRelative(0.763f, 0.763f, 0.0f, false, true, -1.077f, 0.0f)
            lineToRelative(-1.512f, -1.513f)
            arcToRelative(0.763f, 0.763f, 0.0f, false, true, 0.0f, -1.077f)
            lineToRelative(4.08f, -4.079f)
            lineToRelative(1.494f, 0.23f)
            lineToRelative(5.795f, -5.788f)
            verticalLineTo(7.0f)
            lineToRelative(2.297f, 2.298f)
            // After verticalLineTo and the diagonal the pen is at (16.444, 9.298); moving back
            // 1.44 reaches the start x 15.004, so close adds no length.
            horizontalLineToRelative(-1.44f)
            close()
        }
    }.build()
    return cadenceWts!!
}
