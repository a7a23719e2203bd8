/*
 * Builds a 24 by 24 vector icon from five filled black paths and caches it in a file-private
 * field, so this FeaturesGroup extension property builds the ImageVector once and then returns
 * that stored instance. autoMirror is true, so Compose flips the icon horizontally in
 * right-to-left layouts.
 */
package com.garmin.android.apps.icon.gdsicons.features

import androidx.compose.ui.graphics.BlendMode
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
 * Holds the built icon and is null until the getter's first build. Nothing resets it afterward.
 */
private var runningMetricsRunningEconomyImage: ImageVector? = null

val FeaturesGroup.RunningMetricsRunningEconomy: ImageVector
    get() {
        // Once a build has been stored, this early return skips all the path data below.
        runningMetricsRunningEconomyImage?.let { return it }

        return ImageVector.Builder(
            name = "RunningMetricsRunningEconomy",
            viewportWidth = 24f,
            viewportHeight = 24f,
            defaultWidth = 24.dp,
            defaultHeight = 24.dp,
            tintColor = Color.Unspecified,
            tintBlendMode = BlendMode.SrcIn,
            autoMirror = true
        ).apply {
            // All five paths fill opaque black with stroke = null, so the stroke settings do
            // nothing visible. This path is a six-sided patch whose last lineTo already returns to
            // (6.53, 15.3103), which leaves close() a zero-length edge.
            path(
                fill = SolidColor(Color(0xFF000000)),
                fillAlpha = 1f,
                pathFillType = PathFillType.NonZero,
                strokeAlpha = 1F,
                strokeLineCap = StrokeCap.Butt,
                strokeLineJoin = StrokeJoin.Miter,
                strokeLineWidth = 0F,
                stroke = null,
                strokeLineMiter = 4F
            ) {
                moveTo(6.53F, 15.3103F)
                lineTo(2.5F, 18.0203F)
                lineTo(3.4F, 18.4703F)
                lineTo(7.87F, 16.1503F)
                lineTo(9.26F, 14.4103F)
                lineTo(7.48F, 12.9503F)
                lineTo(6.53F, 15.3103F)
                close()
            }
            path(
                fill = SolidColor(Color(0xFF000000)),
                fillAlpha = 1f,
                pathFillType = PathFillType.NonZero,
                strokeAlpha = 1F,
                strokeLineCap = StrokeCap.Butt,
                strokeLineJoin = StrokeJoin.Miter,
                strokeLineWidth = 0F,
                stroke = null,
                strokeLineMiter = 4F
            ) {
                // This is a closed blob of six cubic curves, spanning about x 12.84 to 16.6 and y
                // 3.21 to 7.06.
                moveTo(14.36F, 6.9603F)
                curveTo(14.94F, 7.0603F, 15.55F, 6.8603F, 15.97F, 6.4403F)
                curveTo(16.26F, 6.1403F, 16.45F, 5.7603F, 16.5F, 5.3403F)
                curveTo(16.6F, 4.4903F, 16.1F, 3.6803F, 15.31F, 3.3703F)
                curveTo(14.92F, 3.2203F, 14.49F, 3.2103F, 14.11F, 3.3403F)
                curveTo(13.3F, 3.6003F, 12.78F, 4.4003F, 12.84F, 5.2503F)
                curveTo(12.8997F, 6.0855F, 13.5184F, 6.8341F, 14.36F, 6.9603F)
                close()
            }
            path(
                fill = SolidColor(Color(0xFF000000)),
                fillAlpha = 1f,
                pathFillType = PathFillType.NonZero,
                strokeAlpha = 1F,
                strokeLineCap = StrokeCap.Butt,
                strokeLineJoin = StrokeJoin.Miter,
                strokeLineWidth = 0F,
                stroke = null,
                strokeLineMiter = 4F
            ) {
                // This sliver triangle is 0.01 wide and 0.02 tall. One of its corners is (9.26,
                // 14.4103), the same point as a corner of the first path, and at the 24 dp default
                // size it covers well under a tenth of a dp.
                moveTo(9.26F, 14.4003F)
                verticalLineTo(14.4103F)
                lineTo(9.27F, 14.4203F)
                lineTo(9.26F, 14.4003F)
                close()
            }
            path(
                fill = SolidColor(Color(0xFF000000)),
                fillAlpha = 1f,
                pathFillType = PathFillType.NonZero,
                strokeAlpha = 1F,
                strokeLineCap = StrokeCap.Butt,
                strokeLineJoin = StrokeJoin.Miter,
                strokeLineWidth = 0F,
                stroke = null,
                strokeLineMiter = 4F
            ) {
                // This is the largest outline, made of sixteen straight segments and two curves.
                // The first curve's opening control point equals its start (10.55, 7.8503), so its
                // starting direction comes from the second control point (8.37, 10.6103).
                moveTo(13.8F, 14.7403F)
                lineTo(11.45F, 11.6303F)
                lineTo(12.9F, 9.7703F)
                lineTo(15.19F, 11.1303F)
                lineTo(18.26F, 8.4703F)
                lineTo(17.59F, 8.0203F)
                lineTo(15.18F, 9.3203F)
                lineTo(11.94F, 6.4503F)
                lineTo(8.31F, 6.0503F)
                lineTo(6.07F, 8.7603F)
                lineTo(6.52F, 9.2103F)
                lineTo(8.76F, 7.4003F)
                lineTo(10.55F, 7.8503F)
                curveTo(10.55F, 7.8503F, 8.37F, 10.6103F, 8.03F, 11.1803F)
                curveTo(7.69F, 11.7403F, 8.03F, 12.0203F, 8.14F, 12.0803F)
                lineTo(11.49F, 14.8503F)
                lineTo(10.27F, 18.1003F)
                lineTo(13.77F, 14.7403F)
                horizontalLineTo(13.8F)
                close()
            }
            path(
                fill = SolidColor(Color(0xFF000000)),
                fillAlpha = 1f,
                pathFillType = PathFillType.NonZero,
                strokeAlpha = 1F,
                strokeLineCap = StrokeCap.Butt,
                strokeLineJoin = StrokeJoin.Miter,
                strokeLineWidth = 0F,
                stroke = null,
                strokeLineMiter = 4F
            ) {
                // This is a zig-zag band with a right-angled head. The outline runs down-left to
                // (10.49, 20.0203), crosses 0.73 right and down to (11.22, 20.7503), and returns
                // along a parallel edge about 1.03 away. The legs of the head at (21.5, 14.1803)
                // run 2.64 left and 2.65 down.
                moveTo(18.86F, 14.1803F)
                lineTo(19.82F, 15.1403F)
                lineTo(16.73F, 18.2503F)
                lineTo(14.49F, 16.0103F)
                lineTo(10.49F, 20.0203F)
                lineTo(11.22F, 20.7503F)
                lineTo(14.49F, 17.4603F)
                lineTo(16.73F, 19.7103F)
                lineTo(20.54F, 15.8703F)
                lineTo(21.5F, 16.8303F)
                verticalLineTo(14.1803F)
                horizontalLineTo(18.86F)
                close()
            }
        }.build().also {
            // Storing the result here lets the early return above serve every later read.
            runningMetricsRunningEconomyImage = it
        }
    }
