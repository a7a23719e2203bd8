/*
 * Lazily builds and caches the AirplaneMode icon, a 24 by 24 black fill under the non-zero rule
 * that Compose mirrors in right-to-left layouts. The private path function chains one outline onto
 * a single builder and returns the node list from its closing helper.
 */
package com.garmin.android.apps.icon.gdsicons.app

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathFillType
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.StrokeJoin
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.PathNode
import androidx.compose.ui.unit.dp
import com.garmin.android.apps.icon.gdsicons.AppGroup
import paths.IconPathsSecondary
import paths.PathNodes

private var airplaneModeIcon: ImageVector? = null

val AppGroup.airplaneMode: ImageVector
    get() {
        if (airplaneModeIcon != null) return airplaneModeIcon!!

        airplaneModeIcon = ImageVector.Builder(
            name = "AirplaneMode",
            defaultWidth = 24f.dp,
            defaultHeight = 24f.dp,
            viewportWidth = 24f,
            viewportHeight = 24f,
            autoMirror = true
        ).apply {
            val color = SolidColor(Color(0xFF000000))
            val cap = StrokeCap.Butt
            val join = StrokeJoin.Miter
            val miter = 4F
            addPath(
                pathData = path(),
                fill = color,
                stroke = null,
                strokeLineWidth = 0F,
                strokeLineCap = cap,
                strokeLineJoin = join,
                strokeLineMiter = miter,
                pathFillType = PathFillType.NonZero
            )
        }.build()

        return airplaneModeIcon!!
    }

private fun path(): List<PathNode> {
    val builder = PathNodes.startPath(10.889f, 8.667f, 8.333f, 2f, 9.89f)
    builder.lineToRelative(5f, 6.944f)
    builder.lineToRelative(1f, 1.39f)
    // The curve goes 6.111 right and 1.666 down, and the reflective curve comes back 6.111 left
    // and 1.667 further down, making a rounded tip 3.333 tall; the mirrored control point keeps
    // the join between the two curves smooth.
    builder.curveToRelative(1.055f, 0f, 6.111f, 0.444f, 6.111f, 1.666f)
    builder.reflectiveCurveToRelative(-5.056f, 1.667f, -6.111f, 1.667f)
    builder.lineToRelative(-1f, 1.5f)
    builder.lineToRelative(-5f, 6.833f)
    builder.horizontalLineTo(8.333f)
    builder.lineToRelative(2.556f, -6.667f)
    builder.verticalLineToRelative(-1.666f)
    builder.lineToRelative(-5.556f, -0.556f)
    builder.lineToRelative(-1.666f, 2.222f)
    builder.horizontalLineTo(2f)
    // The short notch at x 3.056 runs from y 12.5 up to 11.5, between the two segments that touch
    // x 2.
    builder.lineTo(3.056f, 12.5f)
    builder.verticalLineToRelative(-1f)
    builder.lineTo(2f, 8.667f)
    builder.horizontalLineToRelative(1.667f)
    builder.lineToRelative(1.666f, 2.222f)
    // The closing helper gets 5.556 and -0.556, the same magnitudes as the earlier (-5.556,-0.556)
    // step, and the top y of 8.667.
    return IconPathsSecondary.closeVerticalPath(builder, 5.556f, -0.556f, 8.667f)
}
