/*
 * Builds a 24 by 24 mirrored vector image from one filled path with two closed subpaths and caches
 * it behind an extension property on AppGroup. The first read builds the ImageVector and stores it
 * in a file-private field; every later read returns that stored instance.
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

/**
 * Null until the first read of CadenceBike; afterwards it keeps the built image.
 */
private var cadenceBike: ImageVector? = null

val AppGroup.CadenceBike: ImageVector get() {
    if (cadenceBike != null) return cadenceBike!!
    // autoMirror = true makes Compose flip the image horizontally when the layout direction is
    // right to left.
    cadenceBike = ImageVector.Builder(
        name = "CadenceBike",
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
            // A path starts at the origin, so this relative move lands on the absolute point
            // (21.703, 17.384).
            moveToRelative(21.703f, 17.384f)
            lineToRelative(-2.8f, 0.497f)
            lineToRelative(-2.418f, -2.765f)
            arcToRelative(5.6f, 5.6f, 0.0f, false, false, 1.383f, -3.687f)
            arcTo(5.63f, 5.63f, 0.0f, false, false, 8.63f, 7.103f)
            lineTo(7.284f, 5.746f)
            lineToRelative(1.705f, -0.297f)
            lineToRelative(-0.297f, -1.654f)
            lineTo(2.0f, 4.952f)
            lineToRelative(0.41f, 1.654f)
            lineToRelative(2.852f, -0.502f)
            lineTo(7.52f, 8.367f)
            arcToRelative(5.59f, 5.59f, 0.0f, false, false, -0.912f, 3.062f)
            arcToRelative(5.63f, 5.63f, 0.0f, false, false, 5.633f, 5.632f)
            arcToRelative(5.602f, 5.602f, 0.0f, false, false, 2.949f, -0.84f)
            lineToRelative(1.756f, 2.013f)
            lineToRelative(-1.879f, 0.317f)
            lineToRelative(0.42f, 1.654f)
            lineTo(22.0f, 19.053f)
            lineToRelative(-0.297f, -1.67f)
            close()
            // Three arcs of radius 4.095 pass (8.144, 11.429) and (12.241, 7.333) around (12.241,
            // 11.429), inside the outer arcs of radius about 5.63; this subpath winds the other
            // way, so NonZero leaves most of its inside unfilled.
            moveTo(12.241f, 15.525f)
            arcToRelative(4.095f, 4.095f, 0.0f, false, true, -4.097f, -4.096f)
            arcToRelative(4.095f, 4.095f, 0.0f, false, true, 4.097f, -4.096f)
            arcToRelative(4.095f, 4.095f, 0.0f, false, true, 3.226f, 6.615f)
            lineToRelative(-2.663f, -3.046f)
            curveToRelative(-0.45f, 0.415f, -0.784f, 0.66f, -1.265f, 1.142f)
            lineToRelative(2.622f, 3.0f)
            arcToRelative(4.03f, 4.03f, 0.0f, false, true, -1.92f, 0.481f)
            close()
        }
    }.build()
    return cadenceBike!!
}
