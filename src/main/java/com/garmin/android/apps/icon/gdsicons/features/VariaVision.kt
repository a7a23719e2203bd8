/*
 * Builds the Varia Vision icon as a black Compose ImageVector on a 24 by 24 viewport and caches it
 * in a file-private variable on the first read of the getter. One NonZero path holds a wide outer
 * outline and a small rounded rectangle inside it. The two are wound in opposite directions, so
 * the rectangle shows as a hole.
 */
package com.garmin.android.apps.icon.gdsicons.features

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathFillType
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.StrokeJoin
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.PathBuilder
import androidx.compose.ui.unit.dp
import com.garmin.android.apps.icon.gdsicons.FeaturesGroup

private var variaVisionImage: ImageVector? = null

/**
 * Gets a Varia Vision feature icon, built on first use and cached afterwards.
 *
 * @return An image vector of the icon.
 */
public val FeaturesGroup.variaVision: ImageVector
    get() {
        return variaVisionImage ?: ImageVector.Builder(
            name = "VariaVision",
            defaultWidth = 24.dp,
            defaultHeight = 24.dp,
            viewportWidth = 24f,
            viewportHeight = 24f
        ).apply {
            // Tracing the relative offsets, the outer outline starts at (21.642, 9.236) and runs
            // left along the top to about (2.35, 9.235), near y 8 at its high points. It reaches
            // its leftmost x 2.007 and rightmost x 21.997, nearly mirrored about x 12, with a
            // notch at (12.003, 11.015). The arcToRelative arguments are the two radii, rotation,
            // large-arc flag, sweep flag and end offset. The inner rectangle spans x 16.5 to 20.5
            // and y 10 to 12, inside the outer outline, whose bottom there lies between y 12.96
            // and 15.9. On screen the outer top edge heads left while the inner top edge heads
            // right, so their windings cancel to zero and NonZero leaves the rectangle unfilled.
            addPath(
            pathData = PathBuilder().moveTo(21.642f, 9.236f)
            .curveToRelative(-0.04f, -0.015f, -0.075f, -0.036f, -0.110f, -0.050f)
            .arcToRelative(0.147f, 0.147f, 0.0f, false, true, -0.060f, -0.051f)
            .curveToRelative(-0.640f, -0.353f, -2.380f, -1.110f, -3.385f, -1.135f)
            .curveToRelative(-1.060f, -0.025f, -4.964f, 1.105f, -6.090f, 1.226f)
            .curveToRelative(-1.124f, -0.121f, -5.030f, -1.250f, -6.090f, -1.226f)
            .curveToRelative(-1.005f, 0.026f, -2.745f, 0.782f, -3.385f, 1.135f)
            .arcToRelative(0.19f, 0.19f, 0.0f, false, true, -0.060f, 0.050f)
            .arcToRelative(1.95f, 1.95f, 0.0f, false, false, -0.110f, 0.050f)
            .curveToRelative(-0.185f, 0.086f, -0.395f, 0.218f, -0.345f, 0.772f)
            .curveToRelative(0.065f, 0.666f, 0.235f, 1.467f, 0.335f, 1.750f)
            .curveToRelative(0.100f, 0.282f, 0.135f, 0.832f, 0.775f, 1.200f)
            .reflectiveCurveToRelative(3.375f, 2.289f, 5.380f, 2.950f)
            .curveToRelative(2.005f, 0.665f, 2.430f, -2.416f, 2.556f, -2.810f)
            .curveToRelative(0.120f, -0.367f, 0.234f, -1.880f, 0.950f, -2.082f)
            .curveToRelative(0.71f, 0.202f, 0.830f, 1.715f, 0.950f, 2.083f)
            .curveToRelative(0.125f, 0.393f, 0.550f, 3.474f, 2.555f, 2.808f)
            .curveToRelative(2.005f, -0.665f, 4.740f, -2.581f, 5.380f, -2.950f)
            .curveToRelative(0.640f, -0.367f, 0.674f, -0.917f, 0.774f, -1.200f)
            .curveToRelative(0.10f, -0.282f, 0.27f, -1.088f, 0.335f, -1.749f)
            .curveToRelative(0.04f, -0.554f, -0.170f, -0.686f, -0.355f, -0.771f)
            .close()
            .moveTo(20.5f, 11.5f)
            .curveToRelative(0.0f, 0.313f, -0.270f, 0.499f, -0.5f, 0.499f)
            .horizontalLineToRelative(-3.0f)
            .curveToRelative(-0.23f, 0.0f, -0.5f, -0.186f, -0.5f, -0.499f)
            .verticalLineToRelative(-1.0f)
            .curveToRelative(0.0f, -0.313f, 0.262f, -0.5f, 0.492f, -0.5f)
            .horizontalLineTo(20.0f)
            .curveToRelative(0.23f, 0.0f, 0.5f, 0.187f, 0.5f, 0.5f)
            .verticalLineToRelative(1f)
            .close()
            .nodes,
            fill = SolidColor(Color(0xFF000000)),
            pathFillType = PathFillType.NonZero,
            strokeLineMiter = 4.0f,
            strokeLineCap = StrokeCap.Butt,
            strokeLineJoin = StrokeJoin.Miter,
        )
        }.build().also {
            // Stores the built vector so later reads skip the builder entirely.
            variaVisionImage = it
        }
    }
