/*
 * Defines a 24 by 24 dp vector icon as an extension property on FeaturesGroup, building it on
 * first read and caching it in a private top-level variable. The getter checks that cache first;
 * otherwise it runs ImageVector.Builder with five solid black filled paths and stores the result,
 * so every later read returns the same instance. The paths are a horizontal bar near the top, a
 * narrow vertical post below it, and three undulating horizontal bands stacked between y about
 * 12.9 and 20.6. Coordinates are in a 24 by 24 viewport, so one unit equals one dp at the default
 * size.
 */
package com.garmin.android.apps.icon.gdsicons.features

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathFillType
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.StrokeJoin
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.ImageVector.Builder
import androidx.compose.ui.graphics.vector.PathBuilder
import androidx.compose.ui.unit.dp
import com.garmin.android.apps.icon.gdsicons.FeaturesGroup

/**
 * The getter is the only writer of the backing variable, and its result depends on no input, so
 * the first build is simply reused for as long as the variable holds it.
 */
val FeaturesGroup.MapPoiDock: ImageVector
    get() {
        if (_mapPoiDock != null) {
            // The !! is needed because a mutable top-level var cannot be smart-cast to non-null
            // after the check above.
            return _mapPoiDock!!
        }
        // With autoMirror = true, Compose flips the icon horizontally in right-to-left layouts.
        // Viewport and default size are both 24, so path coordinates map one to one onto dp.
        _mapPoiDock = Builder(
            name = "MapPoiDock", defaultWidth = 24.0.dp, defaultHeight = 24.0.dp,
            viewportWidth = 24.0f, viewportHeight = 24.0f, autoMirror = true
        ).apply {
            // Top bar: a rectangle from x 2 to 16.1975 and y 3.4176 to 6.5904, about 14.2 by 3.2
            // units. It is left-aligned with the bands below, which also begin at x 2.
            addPath(
                pathData = PathBuilder().moveTo(16.1975f, 3.4176f)
                    .horizontalLineTo(2.0f)
                    .verticalLineTo(6.5904f)
                    .horizontalLineTo(16.1975f)
                    .verticalLineTo(3.4176f)
                    .close()
                    .nodes,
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

            // Middle band. The lower edge runs right from x 5.3333, rising to y 16.9979 at x
            // 8.6667 and 15.3333 and dropping to 17.9856 at x 12 and 18.6667. It then rises along
            // x 22 from 17.2448 to 15.5164. The upper edge comes back left with the same rhythm,
            // about 1.2 to 1.5 units higher, before closing along x 2.
            addPath(
                pathData = PathBuilder().moveTo(5.3333f, 17.9856f)
                    .curveTo(6.5012f, 17.8925f, 7.6366f, 17.5561f, 8.6667f, 16.9979f)
                    .curveTo(9.6967f, 17.5561f, 10.8321f, 17.8925f, 12.0000f, 17.9856f)
                    .curveTo(13.1679f, 17.8925f, 14.3033f, 17.5561f, 15.3333f, 16.9979f)
                    .curveTo(16.3634f, 17.5561f, 17.4988f, 17.8925f, 18.6667f, 17.9856f)
                    .curveTo(19.8227f, 18.0266f, 20.9701f, 17.7716f, 22.0000f, 17.2448f)
                    .verticalLineTo(15.5164f)
                    .curveTo(22.0000f, 15.5164f, 21.6296f, 16.751f, 18.6667f, 16.751f)
                    .curveTo(17.4538f, 16.6983f, 16.2879f, 16.2665f, 15.3333f, 15.5164f)
                    .curveTo(14.3830f, 16.2740f, 13.2146f, 16.7068f, 12.0000f, 16.751f)
                    .curveTo(10.7854f, 16.7068f, 9.6170f, 16.2740f, 8.6667f, 15.5164f)
                    .curveTo(7.7121f, 16.2665f, 6.5462f, 16.6983f, 5.3333f, 16.751f)
                    .curveTo(2.3704f, 16.751f, 2.0000f, 15.6399f, 2.0000f, 15.5164f)
                    .verticalLineTo(17.2448f)
                    .curveTo(3.0299f, 17.7716f, 4.1773f, 18.0266f, 5.3333f, 17.9856f)
                    .close()
                    .nodes,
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

            // Vertical post from x 11.3827 to 13.6049 and y 7.3682 to 12.9485. Its top sits 7.3682
            // - 6.5904 = 0.7778 units below the bar's lower edge, leaving a visible gap between
            // them.
            addPath(
                pathData = PathBuilder().moveTo(11.3827f, 7.3682f)
                    .horizontalLineTo(13.6049f)
                    .verticalLineTo(12.9485f)
                    .horizontalLineTo(11.3827f)
                    .verticalLineTo(7.3682f)
                    .close()
                    .nodes,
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

            // Upper band: the same outline as the middle band moved up by 2.6544. For example, its
            // start is 17.9856 - 2.6544 = 15.3312, and its right-edge top is 15.5164 - 2.6543 =
            // 12.8621.
            addPath(
                pathData = PathBuilder().moveTo(5.3333f, 15.3312f)
                    .curveTo(6.5012f, 15.2382f, 7.6366f, 14.9018f, 8.6667f, 14.3436f)
                    .curveTo(9.6967f, 14.9018f, 10.8321f, 15.2382f, 12.0000f, 15.3312f)
                    .curveTo(13.1679f, 15.2382f, 14.3033f, 14.9018f, 15.3333f, 14.3436f)
                    .curveTo(16.3634f, 14.9018f, 17.4988f, 15.2382f, 18.6667f, 15.3312f)
                    .curveTo(19.8227f, 15.3723f, 20.9701f, 15.1173f, 22.0000f, 14.5905f)
                    .verticalLineTo(12.8621f)
                    .curveTo(22.0000f, 12.8621f, 21.6296f, 14.0966f, 18.6667f, 14.0966f)
                    .curveTo(17.4538f, 14.0440f, 16.2879f, 13.6122f, 15.3333f, 12.8621f)
                    .curveTo(14.3830f, 13.6197f, 13.2146f, 14.0524f, 12.0000f, 14.0966f)
                    .curveTo(10.7854f, 14.0524f, 9.6170f, 13.6197f, 8.6667f, 12.8621f)
                    .curveTo(7.7121f, 13.6122f, 6.5462f, 14.0440f, 5.3333f, 14.0966f)
                    .curveTo(2.3704f, 14.0966f, 2.0000f, 12.9855f, 2.0000f, 12.8621f)
                    .verticalLineTo(14.5905f)
                    .curveTo(3.0299f, 15.1173f, 4.1773f, 15.3723f, 5.3333f, 15.3312f)
                    .close()
                    .nodes,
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

            // Lower band: the middle band moved down by about 2.5925, e.g. its start is 17.9856 +
            // 2.5925 = 20.5781. At x 22 this leaves a gap of 18.1090 - 17.2448 = 0.8642 under the
            // middle band, slightly less than the 0.9259 above it.
            addPath(
                pathData = PathBuilder().moveTo(5.3333f, 20.5781f)
                    .curveTo(6.5012f, 20.4851f, 7.6366f, 20.1487f, 8.6667f, 19.5905f)
                    .curveTo(9.6967f, 20.1487f, 10.8321f, 20.4851f, 12.0000f, 20.5781f)
                    .curveTo(13.1679f, 20.4851f, 14.3033f, 20.1487f, 15.3333f, 19.5905f)
                    .curveTo(16.3634f, 20.1487f, 17.4988f, 20.4851f, 18.6667f, 20.5781f)
                    .curveTo(19.8227f, 20.6192f, 20.9701f, 20.3642f, 22.0000f, 19.8374f)
                    .verticalLineTo(18.1090f)
                    .curveTo(22.0000f, 18.1090f, 21.6296f, 19.3436f, 18.6667f, 19.3436f)
                    .curveTo(17.4538f, 19.2909f, 16.2879f, 18.8591f, 15.3333f, 18.1090f)
                    .curveTo(14.3830f, 18.8666f, 13.2146f, 19.2993f, 12.0000f, 19.3436f)
                    .curveTo(10.7854f, 19.2993f, 9.6170f, 18.8666f, 8.6667f, 18.1090f)
                    .curveTo(7.7121f, 18.8591f, 6.5462f, 19.2909f, 5.3333f, 19.3436f)
                    .curveTo(2.3704f, 19.3436f, 2.0000f, 18.2324f, 2.0000f, 18.1090f)
                    .verticalLineTo(19.8374f)
                    .curveTo(3.0299f, 20.3642f, 4.1773f, 20.6192f, 5.3333f, 20.5781f)
                    .close()
                    .nodes,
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
        // Reads back the variable just assigned; build() yields a non-null ImageVector, so this !!
        // succeeds.
        return _mapPoiDock!!
    }

/**
 * Cache for the icon. It is null until the getter's first call and private to this file, so only
 * that getter sets it.
 */
private var _mapPoiDock: ImageVector? = null
