/*
 * Supplies the GearSurf icon as a Compose ImageVector on FeaturesGroup, built on the first read
 * and cached in a private variable afterwards. Two black paths are drawn: a curved shape below and
 * to the right of the viewport diagonal, with a notch near its lower-left end, and a shape above
 * and to the left bounded by one straight diagonal and two curves. Their long straight edges all
 * run at slope -1, so the two pieces lie side by side with a gap of roughly 1.9 units between the
 * parallel edges.
 */
package com.garmin.android.apps.icon.gdsicons.features

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathFillType
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.StrokeJoin
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.dp
import com.garmin.android.apps.icon.gdsicons.FeaturesGroup

/**
 * Null until GearSurf is first read; from then on it holds the vector the getter returns.
 */
private var gearSurf: ImageVector? = null

public val FeaturesGroup.GearSurf: ImageVector
    get() = gearSurf ?: ImageVector.Builder(
        name = "GearSurf",
        defaultWidth = 24f.dp,
        defaultHeight = 24f.dp,
        viewportWidth = 24f,
        viewportHeight = 24f,
    ).apply {
        // With a null stroke, only the opaque black fill is drawn, following NonZero.
        path(
            fill = SolidColor(Color(0xFF000000)),
            fillAlpha = 1.0f,
            stroke = null,
            strokeAlpha = 1.0f,
            strokeLineWidth = 0.0f,
            strokeLineCap = StrokeCap.Butt,
            strokeLineJoin = StrokeJoin.Miter,
            strokeLineMiter = 4.0f,
            pathFillType = PathFillType.NonZero
        ) {
            // Starting at (21.6804, 3.6001), the two outer curves swing out through (16.0832,
            // 16.0032) and reach (3.6803, 21.599), the far end of the diagonal edge.
            moveTo(
                x = 21.6804f,
                y = 3.6001f
            )
            curveTo(
                x1 = 22.8864f,
                y1 = 6.2559f,
                x2 = 20.6059f,
                y2 = 11.4807f,
                x3 = 16.0832f,
                y3 = 16.0032f,
            )
            curveTo(
                x1 = 11.5604f,
                y1 = 20.5258f,
                x2 = 6.3359f,
                y2 = 22.8055f,
                x3 = 3.6803f,
                y3 = 21.599f,
            )
            // The first line keeps to the slope -1 diagonal, moving about 3.37 units in each axis.
            // The second turns at a right angle, about 1.97 units each way, into the notch that
            // the four curves then close back at (9.8136, 15.465).
            lineTo(
                x = 7.0515f,
                y = 18.2271f
            )
            lineTo(
                x = 9.022f,
                y = 20.1981f
            )
            curveTo(
                x1 = 9.4051f,
                y1 = 19.8151f,
                x2 = 9.7102f,
                y2 = 19.3611f,
                x3 = 9.9184f,
                y3 = 18.8615f,
            )
            curveTo(
                x1 = 10.1265f,
                y1 = 18.3621f,
                x2 = 10.2337f,
                y2 = 17.8262f,
                x3 = 10.2354f,
                y3 = 17.2863f,
            )
            curveTo(
                x1 = 10.2369f,
                y1 = 16.7465f,
                x2 = 10.1325f,
                y2 = 16.2123f,
                x3 = 9.9275f,
                y3 = 15.7143f,
            )
            curveTo(
                x1 = 9.8927f,
                y1 = 15.6297f,
                x2 = 9.8539f,
                y2 = 15.5468f,
                x3 = 9.8136f,
                y3 = 15.465f,
            )
            // This line ends exactly at the moveTo point, so close() draws nothing extra.
            lineTo(
                x = 21.6804f,
                y = 3.6001f
            )
            close()
        }
        path(
            fill = SolidColor(Color(0xFF000000)),
            fillAlpha = 1.0f,
            stroke = null,
            strokeAlpha = 1.0f,
            strokeLineWidth = 0.0f,
            strokeLineCap = StrokeCap.Butt,
            strokeLineJoin = StrokeJoin.Miter,
            strokeLineMiter = 4.0f,
            pathFillType = PathFillType.NonZero
        ) {
            moveTo(
                x = 7.9174f,
                y = 7.8354f
            )
            curveTo(
                x1 = 12.4396f,
                y1 = 3.3137f,
                x2 = 17.6636f,
                y2 = 1.033f,
                x3 = 20.3196f,
                y3 = 2.2382f,
            )
            // Along this straight edge x + y stays near 22.56, while the first path's diagonal
            // edges have x + y near 25.28. The difference of about 2.72 divided by the square root
            // of two gives the roughly 1.9-unit gap.
            lineTo(
                x = 2.3192f,
                y = 20.2383f
            )
            curveTo(
                x1 = 1.1141f,
                y1 = 17.5821f,
                x2 = 3.3952f,
                y2 = 12.3575f,
                x3 = 7.9174f,
                y3 = 7.8354f,
            )
            close()
        }
    }.build().also { gearSurf = it }
