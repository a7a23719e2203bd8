/*
 * Creates and caches a 24 by 24 vector icon from six black-filled paths: two round loops, a thick
 * curved band and three vertical bars. On first read the getter feeds each path to an
 * ImageVector.Builder in order and builds it, then keeps the result in the file-private
 * cachedIcon. Later reads return that same instance. The band alone uses the EvenOdd fill rule,
 * while every other path uses NonZero. All paths share one opaque black color, so overlapping
 * areas look the same either way.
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
 * Cache for the built [RunningMetricsLactateThreshold] icon.
 */
private var cachedIcon: ImageVector? = null

val FeaturesGroup.RunningMetricsLactateThreshold: ImageVector
    get() {
        // Reuses the stored icon; all path construction below runs only while the cache is still
        // null.
        if (cachedIcon != null) return cachedIcon!!

        // One viewport unit equals 1.dp at the default 24.dp size; autoMirror = true mirrors the
        // drawing in right-to-left layouts.
        val icon = ImageVector.Builder(
            name = "RunningMetricsLactateThreshold",
            defaultWidth = 24.dp,
            defaultHeight = 24.dp,
            viewportWidth = 24f,
            viewportHeight = 24f,
            autoMirror = true
        ).apply {
            path(
                fill = SolidColor(Color(0xFF000000)),
                fillAlpha = 1f,
                stroke = null,
                strokeAlpha = 1f,
                strokeLineCap = StrokeCap.Butt,
                strokeLineJoin = StrokeJoin.Miter,
                strokeLineWidth = 0f,
                strokeLineMiter = 4f,
                pathFillType = PathFillType.NonZero
            ) {
                // Closed loop of cubic curves spanning x 1.8 to 5.49 and y 16.67 to 20.4, centred
                // near (3.65, 18.52), with a 0.05-unit straight segment across its lowest point.
                moveTo(2.3269f, 19.8393f)
                curveTo(2.668f, 20.1906f, 3.133f, 20.3918f, 3.6207f, 20.3989f)
                horizontalLineTo(3.6742f)
                curveTo(4.1618f, 20.3918f, 4.6269f, 20.1906f, 4.9679f, 19.8393f)
                curveTo(5.309f, 19.4879f, 5.4984f, 19.0149f, 5.4949f, 18.5233f)
                curveTo(5.4914f, 18.0317f, 5.2951f, 17.5615f, 4.9491f, 17.2152f)
                curveTo(4.603f, 16.8688f, 4.1351f, 16.6745f, 3.6474f, 16.6745f)
                curveTo(3.1598f, 16.6745f, 2.6919f, 16.8688f, 2.3458f, 17.2152f)
                curveTo(1.9997f, 17.5615f, 1.8035f, 18.0317f, 1.8f, 18.5233f)
                curveTo(1.7964f, 19.0149f, 1.9859f, 19.4879f, 2.3269f, 19.8393f)
                close()
            }
            path(
                fill = SolidColor(Color(0xFF000000)),
                fillAlpha = 1f,
                stroke = null,
                strokeAlpha = 1f,
                strokeLineCap = StrokeCap.Butt,
                strokeLineJoin = StrokeJoin.Miter,
                strokeLineWidth = 0f,
                strokeLineMiter = 4f,
                pathFillType = PathFillType.NonZero
            ) {
                // The same loop shape as the first path, shifted to sit near (19.95, 5.25).
                moveTo(18.6319f, 6.5637f)
                curveTo(18.973f, 6.9151f, 19.438f, 7.1163f, 19.9257f, 7.1234f)
                horizontalLineTo(19.9792f)
                curveTo(20.4668f, 7.1163f, 20.9319f, 6.9151f, 21.2729f, 6.5637f)
                curveTo(21.614f, 6.2124f, 21.8034f, 5.7393f, 21.7999f, 5.2477f)
                curveTo(21.7963f, 4.7562f, 21.6001f, 4.286f, 21.2541f, 3.9396f)
                curveTo(20.908f, 3.5933f, 20.4401f, 3.3989f, 19.9524f, 3.3989f)
                curveTo(19.4648f, 3.3989f, 18.9969f, 3.5933f, 18.6508f, 3.9396f)
                curveTo(18.3047f, 4.286f, 18.1085f, 4.7562f, 18.105f, 5.2477f)
                curveTo(18.1014f, 5.7393f, 18.2909f, 6.2124f, 18.6319f, 6.5637f)
                close()
            }
            // EvenOdd fills only regions crossed an odd number of times, which differs from
            // NonZero only where the contour overlaps itself.
            path(
                fill = SolidColor(Color(0xFF000000)),
                fillAlpha = 1f,
                stroke = null,
                strokeAlpha = 1f,
                strokeLineCap = StrokeCap.Butt,
                strokeLineJoin = StrokeJoin.Miter,
                strokeLineWidth = 0f,
                strokeLineMiter = 4f,
                pathFillType = PathFillType.EvenOdd
            ) {
                // A band about 1.6 units thick: at the top 20.7557 minus 19.1491 gives 1.6066, and
                // at the bottom 19.3464 minus 17.727 gives 1.6194. The outer curve sweeps from
                // (20.76, 8.22) down to (9.71, 19.35), and the inner curve runs back to (19.15,
                // 8.22).
                moveTo(20.7557f, 8.215f)
                curveTo(20.7557f, 14.3627f, 15.8116f, 19.3464f, 9.7129f, 19.3464f)
                horizontalLineTo(6.5647f)
                verticalLineTo(17.727f)
                horizontalLineTo(9.7129f)
                curveTo(14.9244f, 17.727f, 19.1491f, 13.4683f, 19.1491f, 8.215f)
                horizontalLineTo(20.7557f)
                close()
            }
            path(
                fill = SolidColor(Color(0xFF000000)),
                fillAlpha = 1f,
                stroke = null,
                strokeAlpha = 1f,
                strokeLineCap = StrokeCap.Butt,
                strokeLineJoin = StrokeJoin.Miter,
                strokeLineWidth = 0f,
                strokeLineMiter = 4f,
                pathFillType = PathFillType.NonZero
            ) {
                // Tallest bar, x 14.73 to 17.02 (width 2.2883), top at y 5.12. Its lower edge is a
                // curve from (17.02, 12.11) to (14.73, 14.83) rather than a flat line.
                moveTo(14.7289f, 5.1191f)
                horizontalLineTo(17.0172f)
                verticalLineTo(12.1058f)
                curveTo(16.4568f, 13.1726f, 15.6731f, 14.1019f, 14.7289f, 14.8305f)
                verticalLineTo(5.1191f)
                close()
            }
            path(
                fill = SolidColor(Color(0xFF000000)),
                fillAlpha = 1f,
                stroke = null,
                strokeAlpha = 1f,
                strokeLineCap = StrokeCap.Butt,
                strokeLineJoin = StrokeJoin.Miter,
                strokeLineWidth = 0f,
                strokeLineMiter = 4f,
                pathFillType = PathFillType.NonZero
            ) {
                // Middle bar, same 2.2883 width from x 10.72 to 13.01, top at y 9.73, with a
                // curved lower edge.
                moveTo(13.0127f, 15.8501f)
                verticalLineTo(9.7324f)
                horizontalLineTo(10.7244f)
                verticalLineTo(16.4793f)
                curveTo(11.5286f, 16.3803f, 12.2971f, 16.1648f, 13.0127f, 15.8501f)
                close()
            }
            path(
                fill = SolidColor(Color(0xFF000000)),
                fillAlpha = 1f,
                stroke = null,
                strokeAlpha = 1f,
                strokeLineCap = StrokeCap.Butt,
                strokeLineJoin = StrokeJoin.Miter,
                strokeLineWidth = 0f,
                strokeLineMiter = 4f,
                pathFillType = PathFillType.NonZero
            ) {
                // Shortest bar, a plain rectangle x 6.72 to 9.01 and y 13.19 to 16.54; the bar
                // tops step down 5.12, 9.73, 13.19 from right to left.
                moveTo(9.0082f, 16.5411f)
                verticalLineTo(13.1923f)
                horizontalLineTo(6.72f)
                verticalLineTo(16.5411f)
                horizontalLineTo(9.0082f)
                close()
            }
        }.build()

        // Set only after build() completes, so every later read returns this exact instance.
        cachedIcon = icon
        return icon
    }
