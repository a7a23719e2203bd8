/*
 * Lazily builds and caches a 24 by 24 dp ImageVector exposed as an AppGroup extension property.
 * The first read runs the builder and stores the result in the file-private variable, and later
 * reads return that same instance. Its one path is a single outline of arcs and cubic curves,
 * filled black under the nonzero rule. autoMirror is true, so the drawing is flipped horizontally
 * when the layout direction is right-to-left.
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

private var footpodCache: ImageVector? = null

public val AppGroup.Footpod: ImageVector
    get() {
        footpodCache?.also {
            return it
        }

        val newFootpodIcon = ImageVector.Builder(
                name = "Footpod",
                defaultWidth = 24.dp,
                defaultHeight = 24.dp,
                viewportWidth = 24f,
                viewportHeight = 24f,
                autoMirror = true,
        ).apply {
            path(
                fill = SolidColor(Color(0xFF000000)),
                fillAlpha = 1f,
                strokeAlpha = 1f,
                strokeLineCap = StrokeCap.Butt,
                strokeLineJoin = StrokeJoin.Miter,
                strokeLineMiter = 4f,
                pathFillType = PathFillType.NonZero
            ) {
                // The outline opens with four arcs that step from (21.696, 9.465) to (21.276,
                // 9.252), (20.622, 8.934), (20.383, 8.24) and (18.283, 5.684). The last arc uses a
                // radius of 9.558, far larger than the 0.475 to 0.963 of the first three.
                moveTo(21.696f, 9.465f)
                arcToRelative(0.475f, 0.475f, 0.0f, false, false, -0.42f, -0.213f)
                arcToRelative(0.936f, 0.936f, 0.0f, false, true, -0.654f, -0.318f)
                arcToRelative(0.963f, 0.963f, 0.0f, false, true, -0.239f, -0.694f)
                arcToRelative(9.558f, 9.558f, 0.0f, false, false, -2.1f, -2.556f)
                curveToRelative(-2.942f, -2.184f, -1.524f, 0.799f, -2.417f, 1.331f)
                arcToRelative(3.894f, 3.894f, 0.0f, false, true, -2.889f, 0.267f)
                curveToRelative(-0.945f, -0.213f, -0.262f, -0.586f, -0.42f, -0.852f)
                curveToRelative(-0.157f, -0.267f, -0.525f, -0.267f, -0.998f, -0.32f)
                curveToRelative(-0.473f, -0.053f, -0.84f, -0.107f, -1.155f, 0.266f)
                curveToRelative(-0.315f, 0.373f, -0.105f, 0.746f, -0.105f, 1.119f)
                // In this relative curve, both control points and the end (-5.148, 6.657) are
                // measured from where the previous segment ended. Changing any earlier segment
                // therefore shifts every point after it.
                curveToRelative(-1.734f, 1.704f, -3.047f, 5.06f, -5.148f, 6.657f)
                curveToRelative(-0.945f, 0.692f, -2.993f, 2.024f, -3.151f, 3.196f)
                verticalLineToRelative(0.585f)
                curveToRelative(0.6f, 0.47f, 1.275f, 0.83f, 1.996f, 1.066f)
                lineToRelative(0.945f, 0.106f)
                curveToRelative(1.891f, 0.0f, 4.097f, -1.278f, 5.935f, -2.29f)
                lineToRelative(1.629f, -0.852f)
                arcToRelative(2.8f, 2.8f, 0.0f, false, false, 1.05f, -1.012f)
                curveToRelative(0.145f, -0.27f, 0.364f, -0.492f, 0.63f, -0.64f)
                horizontalLineToRelative(0.42f)
                curveToRelative(0.341f, 0.119f, 0.71f, 0.119f, 1.051f, 0.0f)
                lineToRelative(0.158f, -0.106f)
                lineToRelative(1.838f, -0.745f)
                curveToRelative(2.573f, -1.012f, 4.044f, -2.024f, 4.307f, -2.983f)
                // The outline ends here without close(). Filling still treats it as closed,
                // joining the last point straight back to (21.696, 9.465).
                arcToRelative(1.241f, 1.241f, 0.0f, false, false, -0.21f, -1.065f)
            }
        }.build()

        footpodCache = newFootpodIcon
        return newFootpodIcon
    }
