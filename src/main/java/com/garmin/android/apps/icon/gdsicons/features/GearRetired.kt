/*
 * Lazily builds a 24-by-24 black vector from one filled path and returns the stored instance on
 * every later read of getGearRetired. The outer contour's walls pinch toward a narrow waist near y
 * 12.567, and a second contour inside it follows the same profile further in.
 */
package com.garmin.android.apps.icon.gdsicons.features

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathFillType
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.StrokeJoin
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.unit.Dp
import com.garmin.android.apps.icon.gdsicons.FeaturesGroup
import paths.PathStarter
import shapes.PathShapes
import app.icons.paths.VectorPathShapes

val FeaturesGroup.getGearRetired: ImageVector
    get() {
        if (cachedImage != null) {
            return cachedImage!!
        }

        // The viewport matches the 24 dp default size, so one path unit is one dp. Drawn at 48 dp,
        // the point (11.65, 12.567) lands near (23.3, 25.1).
        cachedImage = ImageVector.Builder(
            name = "GearRetired",
            defaultWidth = Dp(24.0f),
            defaultHeight = Dp(24.0f),
            viewportWidth = 24f,
            viewportHeight = 24f
        ).apply {
            addPath(
                pathData = PathShapes.buildStepUp(19.3f, 3.0f, 4.0f, 5.412f, 5.332f).apply {
                    // The left-wall curves and the right-wall curves below mirror each other about
                    // x = 11.65. The pairs 5.962 and 17.338, 8.941 and 14.359, and the outer
                    // bounds 4.0 and 19.3 each sum to 23.3.
                    curveTo(5.242f, 6.294f, 5.215f, 7.968f, 5.962f, 9.516f)
                    curveTo(6.574f, 10.785f, 7.924f, 11.874f, 8.941f, 12.567f)
                    curveTo(7.924f, 13.269f, 6.574f, 14.358f, 5.962f, 15.618f)
                    curveTo(5.467f, 16.644f, 5.314f, 17.724f, 5.296f, 18.588f)
                    // The value 18.588 repeats the y where the previous curve ended.
                    VectorPathShapes.traceHVHV(this, 4.0f, 21.0f, 19.3f, 18.588f)
                    horizontalLineTo(18.004f)
                    curveTo(17.986f, 17.715f, 17.833f, 16.635f, 17.338f, 15.618f)
                    curveTo(16.726f, 14.349f, 15.376f, 13.26f, 14.359f, 12.567f)
                    curveTo(15.376f, 11.865f, 16.726f, 10.776f, 17.338f, 9.516f)
                    curveTo(18.085f, 7.968f, 18.058f, 6.294f, 17.968f, 5.412f)
                    // The pair (16.105, 8.868) is also where the inner contour's last curve ends,
                    // just before close().
                    PathStarter.continueFrom(this, 19.3f, 3.0f, 16.105f, 8.868f)
                    curveTo(15.646f, 9.813f, 14.251f, 11.217f, 12.406f, 12.351f)
                    // This vertical step and the one at x 10.903 leave a 1.503-unit gap between
                    // the inner walls at the waist.
                    verticalLineTo(12.765f)
                    curveTo(14.26f, 13.899f, 15.655f, 15.312f, 16.105f, 16.248f)
                    curveTo(16.474f, 17.004f, 16.6f, 17.85f, 16.627f, 18.579f)
                    horizontalLineTo(15.484f)
                    // These two curves rise from (15.484, 18.579) to (11.5, 14.5785) and fall back
                    // to (7.762, 18.579). They make a mound along the inner bottom edge.
                    curveTo(15.3649f, 15.8527f, 13.4124f, 14.519f, 11.5f, 14.5785f)
                    curveTo(9.6696f, 14.6355f, 7.876f, 15.9688f, 7.762f, 18.579f)
                    horizontalLineTo(6.682f)
                    curveTo(6.709f, 17.841f, 6.835f, 17.004f, 7.204f, 16.248f)
                    curveTo(7.663f, 15.303f, 9.058f, 13.899f, 10.903f, 12.765f)
                    verticalLineTo(12.351f)
                    curveTo(9.049f, 11.217f, 7.654f, 9.804f, 7.204f, 8.868f)
                    curveTo(6.628f, 7.671f, 6.619f, 6.249f, 6.727f, 5.403f)
                    horizontalLineTo(16.582f)
                    curveTo(16.69f, 6.249f, 16.681f, 7.671f, 16.105f, 8.868f)
                    close()
                }.nodes,
                pathFillType = PathFillType.NonZero,
                name = "",
                fill = SolidColor(Color(0xFF000000)),
                fillAlpha = 1.0f,
                stroke = null,
                strokeAlpha = 1.0f,
                strokeLineWidth = 0.0f,
                strokeLineCap = StrokeCap.Butt,
                strokeLineJoin = StrokeJoin.Miter,
                strokeLineMiter = 4.0f
            )
        }.build()

        return cachedImage!!
    }

private var cachedImage: ImageVector? = null
