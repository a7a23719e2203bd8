/*
 * Builds a 24 by 24 vector icon from two black-filled paths once, then returns that same
 * ImageVector on every later read of the property. The getter checks the file-private cachedIcon
 * first. Only on a miss does it run ImageVector.Builder, add the paths in order, call build() and
 * store the result. Because cachedIcon is private to this file, the same-named variables in the
 * sibling icon files are separate and never collide.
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
 * Cache for the built [RunningDynamicsVerticalOscillation] icon.
 */
private var cachedIcon: ImageVector? = null

val FeaturesGroup.RunningDynamicsVerticalOscillation: ImageVector
    get() {
        // Fast path: once a build has stored a value, each later read skips all path construction
        // and returns that instance.
        if (cachedIcon != null) return cachedIcon!!

        // The viewport is 24 units across a 24.dp default size, so one path unit is 1.dp; drawn at
        // 48.dp, a point at x = 12 lands at 24.dp. autoMirror = true lets Compose flip the icon
        // horizontally in right-to-left layouts.
        val icon = ImageVector.Builder(
            name = "RunningDynamicsVerticalOscillation",
            defaultWidth = 24.dp,
            defaultHeight = 24.dp,
            viewportWidth = 24f,
            viewportHeight = 24f,
            autoMirror = true
        ).apply {
            // Opaque black fill with stroke = null and width 0, so the cap, join and miter values
            // have no visible effect; this path holds three closed contours.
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
                moveTo(17.9189f, 8.1021f)
                curveTo(18.21f, 8.1523f, 18.5111f, 8.1322f, 18.7922f, 8.042f)
                curveTo(19.0732f, 7.9517f, 19.3342f, 7.7912f, 19.545f, 7.5805f)
                curveTo(19.8361f, 7.2796f, 20.0268f, 6.8984f, 20.077f, 6.4771f)
                curveTo(20.1272f, 6.0557f, 20.0368f, 5.6344f, 19.816f, 5.2833f)
                curveTo(19.5952f, 4.9222f, 19.264f, 4.6514f, 18.8725f, 4.5009f)
                curveTo(18.481f, 4.3504f, 18.0494f, 4.3404f, 17.658f, 4.4708f)
                curveTo(17.2565f, 4.6012f, 16.9152f, 4.852f, 16.6843f, 5.2031f)
                curveTo(16.4535f, 5.5542f, 16.343f, 5.9655f, 16.3732f, 6.3868f)
                curveTo(16.4336f, 7.2327f, 17.0701f, 7.978f, 17.9189f, 8.1021f)
                close()
                // Second contour: a thin polygon running from (12.78, 15.59) down to (5.94,
                // 19.21), returning to its start coordinates before close().
                moveTo(12.7797f, 15.5855f)
                lineTo(10.973f, 14.1109f)
                lineTo(10.0094f, 16.4883f)
                lineTo(5.9442f, 19.2068f)
                lineTo(6.8475f, 19.6582f)
                lineTo(11.3644f, 17.3309f)
                lineTo(12.7697f, 15.5755f)
                lineTo(12.7797f, 15.5855f)
                close()
                moveTo(18.752f, 10.4796f)
                lineTo(21.1811f, 9.1755f)
                lineTo(21.8536f, 9.6269f)
                lineTo(18.752f, 12.2952f)
                lineTo(16.4434f, 10.931f)
                lineTo(14.9779f, 12.7968f)
                lineTo(17.3468f, 15.9165f)
                lineTo(13.6831f, 21.4137f)
                lineTo(13.2314f, 21.0124f)
                lineTo(15.0382f, 16.0269f)
                lineTo(11.6555f, 13.2482f)
                curveTo(11.5451f, 13.188f, 11.2038f, 12.9071f, 11.5451f, 12.3454f)
                // The second control point equals the end point (14.0846, 9.005), so the curve
                // reaches that corner heading along the line from the first control point.
                curveTo(11.8864f, 11.7736f, 14.0846f, 9.005f, 14.0846f, 9.005f)
                lineTo(12.2778f, 8.5535f)
                lineTo(10.0194f, 10.3692f)
                lineTo(9.5677f, 9.9178f)
                lineTo(11.8262f, 7.1993f)
                lineTo(15.4899f, 7.6006f)
                lineTo(18.7621f, 10.4896f)
                lineTo(18.752f, 10.4796f)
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
                // A double-ended shape: upward triangle with tip (4.63, 2.66) and base at y 7.47,
                // a shaft from x 3.52 to 5.75 (about 2.23 wide), then a downward triangle with tip
                // (4.63, 16.02).
                moveTo(5.7424f, 7.4677f)
                horizontalLineTo(7.4105f)
                lineTo(4.6321f, 2.6565f)
                lineTo(1.8537f, 7.4677f)
                horizontalLineTo(3.5164f)
                verticalLineTo(11.1955f)
                lineTo(3.5217f, 11.1902f)
                verticalLineTo(11.2115f)
                horizontalLineTo(1.8536f)
                lineTo(4.632f, 16.0228f)
                lineTo(7.4104f, 11.2115f)
                horizontalLineTo(5.7477f)
                verticalLineTo(7.4838f)
                lineTo(5.7424f, 7.4891f)
                verticalLineTo(7.4677f)
                close()
            }
        }.build()

        // Stored only after build() returns, so a build that throws leaves the cache empty and the
        // next read tries again.
        cachedIcon = icon
        return icon
    }
