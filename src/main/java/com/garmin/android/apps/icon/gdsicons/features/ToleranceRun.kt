/*
 * Builds, on first read, a 24 by 24 vector image from one black filled path with six subpaths. The
 * image is cached in a file-private variable, and that same ImageVector is returned on later
 * reads. The getter checks the cache, runs the Builder and path DSL only while it is null, stores
 * the result and returns it. Three subpaths on the left form an angular figure with a small closed
 * loop above it. The three on the right form an outer ring band, an arrow in its upper-right gap,
 * and an inner ring band.
 */
package com.garmin.android.apps.icon.gdsicons.features

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathFillType.Companion.NonZero
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.StrokeCap.Companion.Butt
import androidx.compose.ui.graphics.StrokeJoin.Companion.Miter
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.ImageVector.Builder
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.dp
import com.garmin.android.apps.icon.gdsicons.FeaturesGroup

/**
 * Cache for the built image. It stays null until the first read of the getter below.
 */
private var toleranceRun: ImageVector? = null

public val FeaturesGroup.ToleranceRun: ImageVector
    get() {
        if (toleranceRun != null) {
            return toleranceRun!!
        }
        toleranceRun = Builder(
            name = "ToleranceRun", defaultWidth = 24.0.dp, defaultHeight = 24.0.dp, viewportWidth =
                24.0f, viewportHeight = 24.0f, autoMirror = true
        ).apply {
            // Each ring band is one contour that runs around the outside and back along the
            // inside. Because of this, its hollow centre stays empty under nonzero filling without
            // needing a second, reversed contour.
            path(
                fill = SolidColor(Color(0xFF000000)), stroke = null, strokeLineWidth = 0.0f,
                strokeLineCap = Butt, strokeLineJoin = Miter, strokeLineMiter = 4.0f, pathFillType =
                    NonZero
            ) {
                // A small closed loop of four curves, spanning about x 12.7 to 16.2 and y 3.1 to
                // 6.6.
                moveTo(14.1089f, 6.6386f)
                curveTo(15.3983f, 6.8986f, 16.4877f, 5.7586f, 16.2279f, 4.5186f)
                curveTo(16.068f, 3.7886f, 15.4982f, 3.2286f, 14.8286f, 3.1186f)
                curveTo(13.5392f, 2.8586f, 12.4498f, 3.9986f, 12.7096f, 5.2386f)
                curveTo(12.8696f, 5.9686f, 13.4393f, 6.5286f, 14.1089f, 6.6386f)
                close()
                // An angular outline starting at (15.05,10.99). It turns at (8.01,5.87) and
                // (5.73,8.61), then reaches down to (9.24,19.65) before returning.
                moveTo(15.0485f, 10.9886f)
                lineTo(18.2069f, 8.2486f)
                lineTo(17.5372f, 7.8386f)
                lineTo(15.0485f, 9.1286f)
                lineTo(11.7401f, 6.2786f)
                lineTo(8.012f, 5.8686f)
                lineTo(5.7331f, 8.6086f)
                lineTo(6.1429f, 9.0186f)
                lineTo(8.4718f, 7.1586f)
                lineTo(10.3308f, 7.6286f)
                curveTo(10.3308f, 7.6286f, 8.1019f, 10.3686f, 7.7421f, 10.9986f)
                curveTo(7.4123f, 11.5186f, 7.6922f, 11.7786f, 7.8121f, 11.8986f)
                curveTo(7.8221f, 11.9086f, 7.8321f, 11.9186f, 7.8421f, 11.9286f)
                curveTo(7.942f, 12.0286f, 11.1004f, 14.5686f, 11.1004f, 14.5686f)
                lineTo(9.2414f, 19.6486f)
                lineTo(9.8611f, 20.2686f)
                lineTo(11.7801f, 17.4186f)
                curveTo(11.6802f, 17.0086f, 11.6202f, 16.6386f, 11.6202f, 16.2286f)
                curveTo(11.6202f, 15.1386f, 11.93f, 14.1586f, 12.4498f, 13.2786f)
                lineTo(11.1604f, 11.5686f)
                lineTo(12.6597f, 9.6486f)
                lineTo(15.0385f, 10.9986f)
                lineTo(15.0485f, 10.9886f)
                close()
                // A separate small quadrilateral in the lower left, between (2,17.98) and
                // (8.93,14.31).
                moveTo(2.005f, 17.9786f)
                lineTo(6.1429f, 15.2386f)
                lineTo(7.0725f, 12.8586f)
                lineTo(8.9315f, 14.3086f)
                lineTo(7.5322f, 16.1186f)
                lineTo(2.9245f, 18.4486f)
                lineTo(1.995f, 17.9786f)
                lineTo(2.005f, 17.9786f)
                close()
                // Outer band around (17.39,16.21): the outer arc has a radius of about 4.6 (12.77
                // to 21.995 across) and the inner arc about 3.6 (13.8 to 17.39). The band is left
                // open at the upper right between y 12.3 and 16.4.
                moveTo(12.7696f, 16.2086f)
                curveTo(12.7696f, 13.5886f, 14.8186f, 11.4986f, 17.3773f, 11.4986f)
                curveTo(18.3468f, 11.4986f, 19.2464f, 11.7986f, 19.996f, 12.3186f)
                lineTo(17.3573f, 12.5486f)
                curveTo(17.1674f, 12.5486f, 16.9675f, 12.5686f, 16.7876f, 12.5986f)
                horizontalLineTo(16.7176f)
                verticalLineTo(12.6086f)
                curveTo(15.0385f, 12.9186f, 13.7991f, 14.3986f, 13.7991f, 16.2086f)
                curveTo(13.7991f, 18.2486f, 15.3883f, 19.8686f, 17.3873f, 19.8686f)
                curveTo(19.3863f, 19.8686f, 20.8756f, 18.3486f, 20.9655f, 16.3986f)
                lineTo(21.4453f, 13.9686f)
                curveTo(21.7951f, 14.6286f, 21.995f, 15.3986f, 21.995f, 16.2086f)
                curveTo(21.995f, 18.8286f, 19.946f, 20.9186f, 17.3873f, 20.9186f)
                curveTo(14.8286f, 20.9186f, 12.7796f, 18.8286f, 12.7796f, 16.2086f)
                horizontalLineTo(12.7696f)
                close()
                // An arrow with its head point at (20.85,13.03). Its shaft ends at (17.57,16.51)
                // and (17.05,15.92), pointing back into the ring centre through the bands' gaps.
                moveTo(20.8456f, 13.0286f)
                lineTo(20.3358f, 15.5786f)
                lineTo(19.5762f, 14.7086f)
                lineTo(17.5672f, 16.5086f)
                lineTo(17.0475f, 15.9186f)
                lineTo(19.0765f, 14.1386f)
                lineTo(18.3068f, 13.2586f)
                lineTo(20.8456f, 13.0386f)
                lineTo(20.8456f, 13.0286f)
                close()
                // Inner band about 1.5 to 2.6 units from (17.4,16.17), also open at the upper
                // right, where the arrow shaft crosses.
                moveTo(15.8581f, 16.1686f)
                curveTo(15.8581f, 15.2986f, 16.5377f, 14.5886f, 17.3873f, 14.5686f)
                lineTo(17.977f, 14.0486f)
                lineTo(17.5172f, 13.5286f)
                curveTo(17.5172f, 13.5286f, 17.4473f, 13.5286f, 17.4073f, 13.5286f)
                curveTo(15.978f, 13.5286f, 14.8186f, 14.7086f, 14.8186f, 16.1686f)
                curveTo(14.8186f, 17.6286f, 15.978f, 18.8086f, 17.4073f, 18.8086f)
                curveTo(18.8366f, 18.8086f, 19.886f, 17.7286f, 19.986f, 16.3686f)
                lineTo(19.4962f, 15.8086f)
                lineTo(18.9665f, 16.2886f)
                curveTo(18.9065f, 17.1186f, 18.2369f, 17.7686f, 17.4073f, 17.7686f)
                curveTo(16.5777f, 17.7686f, 15.8481f, 17.0586f, 15.8481f, 16.1686f)
                horizontalLineTo(15.8581f)
                close()
            }
        }.build()
        return toleranceRun!!
    }
