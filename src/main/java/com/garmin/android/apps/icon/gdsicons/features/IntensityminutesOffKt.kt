/*
 * Builds a 24 by 24 dp black vector icon and caches it behind an extension property on
 * FeaturesGroup. The getter builds it on the first read, keeps it in a private lateinit field and
 * returns that field afterwards. The even-odd path traces a diagonal bar together with a side tab
 * and the right part of a ring in one outline, and cuts the ring's inside out as a second subpath.
 * The non-zero path adds the top bar, the ring's left part and three stripes, whose pieces near
 * the bar end at slanted edges that stay clear of it.
 */
package com.garmin.android.apps.icon.gdsicons.features

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathFillType
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.StrokeCap.Companion.Butt
import androidx.compose.ui.graphics.StrokeJoin.Companion.Miter
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.ImageVector.Builder
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.dp

import com.garmin.android.apps.icon.gdsicons.FeaturesGroup

/**
 * Unset until the getter's first call.
 */
private lateinit var _intensityMinutesOff: ImageVector

val FeaturesGroup.IntensityMinutesOff: ImageVector
    get() {
        if (::_intensityMinutesOff.isInitialized) {
            return _intensityMinutesOff
        }
        _intensityMinutesOff =
            Builder(
                name = "IntensityminutesOff",
                defaultWidth = 24f.dp,
                defaultHeight = 24f.dp,
                viewportWidth = 24f,
                viewportHeight = 24f
            )
                .apply {
                    // The subpath starting at (14.25, 18.0) lies inside this outline, so even-odd
                    // filling draws it as a hole. The pointer is traced as a notch in that hole's
                    // outline, so the pointer stays filled.
                    path(
                        fill = SolidColor(Color(0xFF000000)),
                        fillAlpha = 1f,
                        stroke = null,
                        strokeAlpha = 1f,
                        strokeLineWidth = 1f,
                        strokeLineCap = Butt,
                        strokeLineJoin = Miter,
                        strokeLineMiter = 4f,
                        pathFillType = PathFillType.EvenOdd
                    ) {
                        // From (21.2, 4.2) the outline steps to (22.0, 5.1) and detours through
                        // the side tab to (18.2, 8.4). It follows the radius 6.252 arc to (14.25,
                        // 19.5) and curves to (8.9, 16.5). It then runs (-6.1, 5.3) to (2.8,
                        // 21.8), steps to (2.0, 20.9), and climbs in five segments summing to
                        // (19.2, -16.7) back to (21.2, 4.2), tracing the bar's upper edge.
                        moveTo(21.2f, 4.2f)
                        lineToRelative(0.8f, 0.9f)
                        lineToRelative(-1.8f, 1.55f)
                        lineToRelative(1.55f, 1.65f)
                        lineToRelative(-1.0f, 1.0f)
                        lineToRelative(-1.65f, -1.7f)
                        lineToRelative(-0.9f, 0.8f)
                        arcToRelative(6.252f, 6.252f, 0f, isMoreThanHalf = false, isPositiveArc = true, -3.95f, 11.1f)
                        curveToRelative(-2.3f, 0f, -4.25f, -1.2f, -5.35f, -3.0f)
                        lineToRelative(-6.1f, 5.3f)
                        lineToRelative(-0.8f, -0.9f)
                        lineToRelative(6.35f, -5.5f)
                        lineToRelative(1.25f, -1.1f)
                        lineToRelative(6.3f, -5.5f)
                        lineToRelative(1.25f, -1.1f)
                        lineToRelative(4.05f, -3.5f)
                        close()
                        // The hole runs from (14.25, 18.0) around the right side to (17.05, 9.4)
                        // and cuts in along two (-3.0, 2.6) edges parallel to the bar. Near
                        // (14.25, 13.25) it detours out to (17.0, 15.5) and (16.5, 16.0), which
                        // leaves the pointer filled.
                        moveTo(14.25f, 18.0f)
                        curveToRelative(2.6f, 0f, 4.75f, -2.15f, 4.75f, -4.75f)
                        curveToRelative(0f, -1.6f, -0.8f, -2.95f, -1.95f, -3.85f)
                        lineToRelative(-3.0f, 2.6f)
                        horizontalLineToRelative(0.2f)
                        curveToRelative(0.7f, 0f, 1.25f, 0.55f, 1.25f, 1.25f)
                        lineTo(17.0f, 15.5f)
                        lineToRelative(-0.5f, 0.5f)
                        lineToRelative(-2.25f, -1.5f)
                        curveToRelative(-0.7f, 0f, -1.25f, -0.55f, -1.25f, -1.25f)
                        curveToRelative(0f, -0.082f, 0.015f, -0.15f, 0.029f, -0.21f)
                        curveToRelative(0.01f, -0.05f, 0.021f, -0.095f, 0.021f, -0.14f)
                        lineToRelative(-3.0f, 2.6f)
                        curveToRelative(0.8f, 1.5f, 2.4f, 2.5f, 4.2f, 2.5f)
                        close()
                    }
                    path(
                        fill = SolidColor(Color(0xFF000000)),
                        fillAlpha = 1f,
                        stroke = null,
                        strokeAlpha = 1f,
                        strokeLineWidth = 1f,
                        strokeLineCap = Butt,
                        strokeLineJoin = Miter,
                        strokeLineMiter = 4f,
                        pathFillType = PathFillType.NonZero
                    ) {
                        // The top bar is 3.5 wide and 1.5 tall, spanning (12.5, 4.5) to (16.0,
                        // 6.0).
                        moveTo(16.0f, 4.5f)
                        horizontalLineToRelative(-3.5f)
                        lineTo(12.5f, 6.0f)
                        lineTo(16.0f, 6.0f)
                        lineTo(16.0f, 4.5f)
                        close()
                        // The ring's left part has slanted ends (-1.45, 1.3) and (-1.5, 1.3), with
                        // its outer curve passing through (14.25, 6.95). Its lower corner (8.05,
                        // 14.05) sits about 1.6 above the bar's upper edge, which is near y =
                        // 15.64 at that x.
                        moveTo(9.5f, 12.75f)
                        lineTo(8.05f, 14.05f)
                        curveTo(8.0f, 13.8f, 8.0f, 13.5f, 8.0f, 13.25f)
                        curveTo(8.0f, 9.8f, 10.8f, 7.0f, 14.25f, 6.95f)
                        curveToRelative(0.55f, 0f, 1.1f, 0.1f, 1.65f, 0.25f)
                        lineToRelative(-1.5f, 1.3f)
                        horizontalLineToRelative(-0.15f)
                        curveToRelative(-2.5f, 0f, -4.5f, 1.85f, -4.75f, 4.25f)
                        close()
                        // The stripes are 1.5 tall with tops at 9.5, 12.5 and 15.5, and their left
                        // edges shift 0.5 per stripe.
                        moveTo(3.5f, 9.5f)
                        horizontalLineToRelative(4.55f)
                        curveToRelative(-0.3f, 0.45f, -0.55f, 0.95f, -0.7f, 1.5f)
                        lineTo(3.0f, 11.0f)
                        lineToRelative(0.5f, -1.5f)
                        close()
                        moveTo(3.0f, 12.5f)
                        horizontalLineToRelative(4.05f)
                        curveToRelative(-0.05f, 0.5f, -0.05f, 1.0f, 0.0f, 1.5f)
                        lineTo(2.5f, 14.0f)
                        lineToRelative(0.5f, -1.5f)
                        close()
                        // The third stripe ends by climbing (1.75, -1.5) from (4.65, 17.0) to
                        // (6.4, 15.5). Both corners stay about 1.6 above the bar's upper edge,
                        // which lies near y = 18.6 and 17.07 at those x values.
                        moveTo(6.4f, 15.5f)
                        lineTo(2.5f, 15.5f)
                        lineTo(2.0f, 17.0f)
                        horizontalLineToRelative(2.65f)
                        lineToRelative(1.75f, -1.5f)
                        close()
                    }
                }
                .build()
        return _intensityMinutesOff
    }
