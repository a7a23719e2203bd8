/*
 * Builds the 24 by 24 dp HydrationMeals vector icon on first access from two opaque black paths
 * and caches it in a file-private variable, so each later read returns the same instance without
 * rerunning the geometry. The first path uses even-odd filling over two closed subpaths, the
 * second non-zero filling over one outline, and both mix relative commands with a few absolute
 * ones.
 */
package com.garmin.android.apps.icon.gdsicons.features

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathFillType.Companion.EvenOdd
import androidx.compose.ui.graphics.PathFillType.Companion.NonZero
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.ImageVector.Builder
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.dp
import com.garmin.android.apps.icon.gdsicons.FeaturesGroup

/**
 * Null until the getter first assigns it; no code here resets it.
 */
private var hydrationMeals: ImageVector? = null

public val FeaturesGroup.HydrationMeals: ImageVector
    get() {
        hydrationMeals?.let { return it }
        // autoMirror = true, as for Hydration, so right-to-left layouts get a horizontally flipped
        // icon.
        hydrationMeals = Builder(
            "HydrationMeals",
            24.0.dp,
            24.0.dp,
            24.0f,
            24.0f,
            autoMirror = true,
        ).apply {
            path(
                fill = SolidColor(Color(0xFF000000)),
                pathFillType = EvenOdd,
            ) {
                // Each curveToRelative point is offset from where the previous segment ended, so
                // this first curve from (16.125, 8.089) ends at (17.526, 6.558).
                moveTo(16.125f, 8.089f)
                curveToRelative(0.322f, -0.667f, 0.83f, -1.225f, 1.401f, -1.531f)
                curveToRelative(0.803f, -0.43f, 1.58f, -0.54f, 2.713f, -0.557f)
                curveToRelative(-0.115f, 0.842f, -0.647f, 1.775f, -1.345f, 2.187f)
                curveToRelative(-0.695f, 0.41f, -1.421f, 0.612f, -2.518f, 0.712f)
                curveToRelative(0.02f, 0.093f, 0.037f, 0.188f, 0.05f, 0.285f)
                curveToRelative(0.085f, 0.593f, -0.16f, 0.593f, -0.16f, 0.593f)
                horizontalLineToRelative(-1.074f)
                curveToRelative(0.015f, -0.061f, 0.043f, -0.136f, 0.075f, -0.222f)
                curveToRelative(0.077f, -0.208f, 0.182f, -0.49f, 0.202f, -0.842f)
                curveToRelative(0.024f, -0.443f, -0.435f, -1.541f, -0.63f, -2.009f)
                lineToRelative(-0.061f, -0.146f)
                lineToRelative(0.563f, -0.114f)
                curveToRelative(0.08f, 0.167f, 0.167f, 0.338f, 0.256f, 0.513f)
                curveToRelative(0.181f, 0.357f, 0.372f, 0.733f, 0.528f, 1.13f)
                close()
                // A second closed outline starting at (10.254, 17.182), sharing the even-odd rule
                // of this path.
                moveTo(10.254f, 17.182f)
                curveToRelative(-0.592f, -1.471f, -0.677f, -4.3f, 0f, -5.718f)
                curveToRelative(0.867f, -1.817f, 2.393f, -1.799f, 3.033f, -1.592f)
                curveToRelative(0.223f, 0.072f, 0.447f, 0.203f, 0.687f, 0.343f)
                curveToRelative(0.446f, 0.26f, 0.945f, 0.553f, 1.594f, 0.553f)
                curveToRelative(0.309f, 0f, 0.722f, -0.153f, 1.2f, -0.33f)
                curveToRelative(0.86f, -0.317f, 1.93f, -0.713f, 2.99f, -0.448f)
                curveToRelative(1.651f, 0.413f, 2.352f, 2.583f, 2.228f, 4.772f)
                curveToRelative(-0.176f, 3.11f, -1.766f, 4.577f, -2.362f, 5.127f)
                lineToRelative(-0.044f, 0.04f)
                curveToRelative(-0.058f, 0.054f, -0.117f, 0.112f, -0.18f, 0.172f)
                curveToRelative(-0.537f, 0.524f, -1.25f, 1.216f, -2.25f, 0.441f)
                curveToRelative(-0.761f, -0.59f, -1.837f, -1.164f, -2.908f, -0.288f)
                // With a radius of 8.905 over a span of only 0.196 by 0.166, this arc is nearly
                // flat.
                arcToRelative(8.905f, 8.905f, 0f, false, false, -0.196f, 0.166f)
                curveToRelative(-0.361f, 0.315f, -0.647f, 0.563f, -1.264f, 0.418f)
                curveToRelative(-0.99f, -0.23f, -2.063f, -2.499f, -2.528f, -3.656f)
                close()
            }
            path(
                fill = SolidColor(Color(0xFF000000)),
                pathFillType = NonZero,
            ) {
                moveTo(13.366f, 8.551f)
                lineToRelative(0.85f, -4.755f)
                curveToRelative(0.097f, -0.673f, -0.781f, -0.673f, -0.83f, -0.673f)
                horizontalLineTo(2.705f)
                // Four small relative arcs, radii 0.634 down to 0.497, round the corner from the
                // top edge into the long 1.95 by 13.866 line.
                arcToRelative(0.634f, 0.634f, 0f, false, false, -0.297f, 0.014f)
                arcToRelative(0.594f, 0.594f, 0f, false, false, -0.25f, 0.145f)
                arcToRelative(0.527f, 0.527f, 0f, false, false, -0.141f, 0.24f)
                arcToRelative(0.497f, 0.497f, 0f, false, false, 0.005f, 0.274f)
                lineToRelative(1.95f, 13.866f)
                arcToRelative(0.53f, 0.53f, 0f, false, false, 0.203f, 0.325f)
                arcToRelative(0.617f, 0.617f, 0f, false, false, 0.383f, 0.124f)
                lineToRelative(4.901f, -0.038f)
                // This arc, radius 17.706 with sweep set, bends only gently over its 0.474 by
                // 0.997 span.
                arcToRelative(17.706f, 17.706f, 0f, false, true, -0.474f, -0.997f)
                curveToRelative(-0.382f, -0.875f, -0.57f, -2.055f, -0.582f, -3.164f)
                curveToRelative(-0.012f, -1.095f, 0.145f, -2.31f, 0.611f, -3.208f)
                // arcTo is absolute, so this arc ends exactly at (10.11, 9.33) whatever the
                // preceding relative steps added up to; the next relative arc starts from there.
                arcTo(4.295f, 4.295f, 0f, false, true, 10.11f, 9.33f)
                arcToRelative(5.298f, 5.298f, 0f, false, true, -1.552f, -0.46f)
                curveToRelative(-1.561f, -0.72f, -3.658f, -0.72f, -4.683f, -0.72f)
                // Absolute lineTo to (3.34, 4.5), after which the relative horizontal line of 9.46
                // reaches x 12.8.
                lineTo(3.34f, 4.5f)
                horizontalLineToRelative(9.46f)
                lineToRelative(-0.642f, 3.989f)
                curveToRelative(0.451f, -0.046f, 0.867f, -0.01f, 1.207f, 0.062f)
                close()
            }
        }.build()
        // Non-null because it was assigned just above.
        return hydrationMeals!!
    }
