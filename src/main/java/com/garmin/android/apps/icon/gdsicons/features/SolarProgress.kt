/*
 * Builds a 24 by 24 vector icon on first access and caches it in a file-private variable behind
 * the solarProgressIcon extension property on FeaturesGroup. The first read runs an ImageVector
 * Builder with one black, stroke-free path and stores the result; later reads return that same
 * instance. The path is made of many closed subpaths: ten curved band pieces spaced around the
 * centre (12,12), with arc radii between roughly 8.2 and 10.1, plus a pointed star outline and a
 * small zigzag shape inside it.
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
 * Cached icon, null only until solarProgressIcon first builds and assigns it.
 */
private var _solarProgress: ImageVector? = null

val FeaturesGroup.solarProgressIcon: ImageVector
    get() {
        // Once assigned, the cached vector is returned and the geometry below is not rebuilt.
        if (_solarProgress != null) {
            return _solarProgress!!
        }
        // With a 24-unit viewport and 24 dp default size, one unit equals one dp at default size;
        // autoMirror flips the drawing horizontally under a right-to-left layout direction.
        _solarProgress = Builder(
            name = "SolarProgress",
            defaultWidth = 24.0.dp,
            defaultHeight = 24.0.dp,
            viewportWidth = 24.0f,
            viewportHeight = 24.0f,
            autoMirror = true
        ).apply {
            // NonZero fill: a region inside overlapping subpaths stays filled unless their winding
            // directions cancel, so reversing the point order of a subpath can change what shows
            // as a hole.
            path(
                fill = SolidColor(Color(0xFF000000)),
                fillAlpha = 1.0f,
                stroke = null,
                strokeAlpha = 1.0f,
                strokeLineWidth = 0.0f,
                strokeLineCap = Butt,
                strokeLineJoin = Miter,
                strokeLineMiter = 4.0f,
                pathFillType = NonZero
            ) {
                // Right band piece: small steps move 1.567 left and 0.422 down to (19.891,9.828),
                // the inner arc of radius 8.178 drops 4.35 to y 14.178, steps return 1.567 right
                // to (21.458,14.6), and the outer arc of radius 9.81 rises 5.194 back to the
                // start.
                moveTo(21.458f, 9.406f)
                lineToRelative(-0.81f, 0.216f)
                lineToRelative(-0.367f, 0.1f)
                lineToRelative(-0.39f, 0.106f)
                arcToRelative(8.178f, 8.178f, 0.0f, isMoreThanHalf = false, isPositiveArc = true, 0.0f, 4.35f)
                lineToRelative(0.995f, 0.266f)
                lineToRelative(0.178f, 0.05f)
                lineToRelative(0.394f, 0.106f)
                arcToRelative(9.81f, 9.81f, 0.0f, isMoreThanHalf = false, isPositiveArc = false, 0.0f, -5.194f)
                close()
                // Lower-left band piece, bounded by an outer arc of radius 9.962 and an inner arc
                // of radius 8.389.
                moveTo(7.236f, 19.044f)
                lineToRelative(-0.222f, 0.34f)
                lineToRelative(-0.211f, 0.327f)
                lineToRelative(-0.45f, 0.695f)
                arcToRelative(9.962f, 9.962f, 0.0f, isMoreThanHalf = false, isPositiveArc = false, 4.9f, 1.594f)
                lineToRelative(0.039f, -0.783f)
                verticalLineToRelative(-0.839f)
                arcToRelative(8.389f, 8.389f, 0.0f, isMoreThanHalf = false, isPositiveArc = true, -4.056f, -1.334f)
                close()
                // Upper-right band piece; arcTo takes an absolute end point, here (12.319,2.0),
                // while arcToRelative takes an offset from the current point.
                moveTo(16.358f, 4.956f)
                lineTo(16.581f, 4.616f)
                lineTo(16.808f, 4.272f)
                lineTo(17.253f, 3.594f)
                arcTo(9.961f, 9.961f, 0.0f, isMoreThanHalf = false, isPositiveArc = false, 12.319f, 2.0f)
                lineToRelative(-0.039f, 0.783f)
                lineToRelative(-0.027f, 0.434f)
                verticalLineToRelative(0.405f)
                arcToRelative(8.389f, 8.389f, 0.0f, isMoreThanHalf = false, isPositiveArc = true, 4.105f, 1.334f)
                close()
                // Star outline whose left and right tips sit at (5.475,12) and (18.119,12); its
                // straight edges join through small arcs and one cubic curve that round the inner
                // corners.
                moveTo(13.308f, 15.733f)
                arcToRelative(0.854f, 0.854f, 0.0f, isMoreThanHalf = false, isPositiveArc = true, 0.473f, 0.0f)
                lineToRelative(2.472f, 0.711f)
                lineToRelative(-0.784f, -2.488f)
                arcToRelative(0.634f, 0.634f, 0.0f, isMoreThanHalf = false, isPositiveArc = true, 0.0f, -0.406f)
                arcToRelative(0.723f, 0.723f, 0.0f, isMoreThanHalf = false, isPositiveArc = true, 0.306f, -0.361f)
                lineTo(18.119f, 12.0f)
                lineToRelative(-2.322f, -1.211f)
                arcToRelative(0.622f, 0.622f, 0.0f, isMoreThanHalf = false, isPositiveArc = true, -0.278f, -0.306f)
                arcToRelative(0.695f, 0.695f, 0.0f, isMoreThanHalf = false, isPositiveArc = true, 0.0f, -0.45f)
                lineToRelative(0.734f, -2.477f)
                lineToRelative(-2.511f, 0.788f)
                arcToRelative(0.7f, 0.7f, 0.0f, isMoreThanHalf = false, isPositiveArc = true, -0.44f, 0.0f)
                arcToRelative(0.583f, 0.583f, 0.0f, isMoreThanHalf = false, isPositiveArc = true, -0.3f, -0.277f)
                lineToRelative(-1.194f, -2.384f)
                lineToRelative(-1.216f, 2.328f)
                arcToRelative(0.617f, 0.617f, 0.0f, isMoreThanHalf = false, isPositiveArc = true, -0.306f, 0.278f)
                arcToRelative(0.7f, 0.7f, 0.0f, isMoreThanHalf = false, isPositiveArc = true, -0.439f, 0.0f)
                lineToRelative(-2.522f, -0.733f)
                lineToRelative(0.783f, 2.5f)
                arcToRelative(0.662f, 0.662f, 0.0f, isMoreThanHalf = false, isPositiveArc = true, 0.0f, 0.45f)
                arcToRelative(0.595f, 0.595f, 0.0f, isMoreThanHalf = false, isPositiveArc = true, -0.277f, 0.305f)
                lineTo(5.475f, 12.0f)
                lineToRelative(2.317f, 1.211f)
                curveToRelative(0.124f, 0.066f, 0.22f, 0.175f, 0.272f, 0.306f)
                lineToRelative(0.028f, 0.055f)
                arcToRelative(0.634f, 0.634f, 0.0f, isMoreThanHalf = false, isPositiveArc = true, 0.0f, 0.406f)
                lineToRelative(-0.767f, 2.466f)
                lineToRelative(2.489f, -0.777f)
                arcToRelative(0.807f, 0.807f, 0.0f, isMoreThanHalf = false, isPositiveArc = true, 0.472f, 0.0f)
                arcToRelative(0.63f, 0.63f, 0.0f, isMoreThanHalf = false, isPositiveArc = true, 0.306f, 0.277f)
                lineToRelative(1.216f, 2.373f)
                lineToRelative(1.206f, -2.306f)
                arcToRelative(0.594f, 0.594f, 0.0f, isMoreThanHalf = false, isPositiveArc = true, 0.294f, -0.278f)
                close()
                // Zigzag shape inside the star: (9.586,12.556) to (11.808,8.666), right 2.778 to x
                // 14.586, down 2.223, then (-2.223,3.89) and left 2.778 to (9.585,14.779) before
                // returning up to the start.
                moveTo(9.586f, 12.556f)
                lineTo(11.808f, 8.666f)
                horizontalLineToRelative(2.778f)
                verticalLineToRelative(2.223f)
                lineToRelative(-2.223f, 3.89f)
                horizontalLineToRelative(-2.778f)
                lineTo(9.586f, 12.556f)
                close()
                // Upper-right band piece between an outer arc of radius 10.123 and an inner arc of
                // radius 8.394.
                moveTo(19.62f, 8.989f)
                lineToRelative(0.378f, -0.145f)
                lineToRelative(0.761f, -0.294f)
                lineToRelative(0.378f, -0.144f)
                arcToRelative(10.123f, 10.123f, 0.0f, isMoreThanHalf = false, isPositiveArc = false, -3.044f, -4.184f)
                lineToRelative(-0.256f, 0.317f)
                lineToRelative(-0.244f, 0.3f)
                lineToRelative(-0.523f, 0.65f)
                arcToRelative(8.394f, 8.394f, 0.0f, isMoreThanHalf = false, isPositiveArc = true, 2.55f, 3.5f)
                close()
                // Lower-left band piece, built from the same steps and radii in the opposite
                // direction.
                moveTo(3.975f, 15.01f)
                lineToRelative(-0.378f, 0.145f)
                lineToRelative(-0.76f, 0.294f)
                lineToRelative(-0.379f, 0.144f)
                arcToRelative(10.078f, 10.078f, 0.0f, isMoreThanHalf = false, isPositiveArc = false, 3.045f, 4.184f)
                lineToRelative(0.255f, -0.317f)
                lineToRelative(0.256f, -0.317f)
                lineToRelative(0.511f, -0.633f)
                arcToRelative(8.395f, 8.395f, 0.0f, isMoreThanHalf = false, isPositiveArc = true, -2.55f, -3.5f)
                close()
                // Left band piece: after the absolute arcTo reaches (2.19,12), the cubic ends at
                // (2.524,14.489) and the step (0.789,-0.211) lands at (3.313,14.278), 0.001 from
                // the start, a gap that close() seals.
                moveTo(3.314f, 14.277f)
                arcToRelative(8.517f, 8.517f, 0.0f, isMoreThanHalf = false, isPositiveArc = true, 0.0f, -4.561f)
                lineToRelative(-0.783f, -0.211f)
                arcTo(9.522f, 9.522f, 0.0f, isMoreThanHalf = false, isPositiveArc = false, 2.19f, 12.0f)
                curveToRelative(0.003f, 0.84f, 0.115f, 1.677f, 0.334f, 2.489f)
                lineToRelative(0.789f, -0.211f)
                close()
                // Bottom band piece, with an inner arc of radius 8.404 and an outer arc of radius
                // 9.922 ending at the absolute point (12.275,22.0).
                moveTo(16.575f, 19.382f)
                lineTo(16.358f, 19.043f)
                arcToRelative(8.404f, 8.404f, 0.0f, isMoreThanHalf = false, isPositiveArc = true, -4.122f, 1.334f)
                lineToRelative(0.039f, 0.81f)
                lineTo(12.275f, 22.0f)
                arcToRelative(9.922f, 9.922f, 0.0f, isMoreThanHalf = false, isPositiveArc = false, 4.922f, -1.594f)
                lineToRelative(-0.389f, -0.678f)
                lineToRelative(-0.233f, -0.345f)
                close()
                // Lower-right band piece; the closing steps bring the pen back near
                // (20.758,15.449) before close() joins it.
                moveTo(20.758f, 15.449f)
                lineTo(20.414f, 15.332f)
                lineTo(19.619f, 15.022f)
                arcToRelative(8.394f, 8.394f, 0.0f, isMoreThanHalf = false, isPositiveArc = true, -2.55f, 3.516f)
                lineToRelative(0.512f, 0.633f)
                lineToRelative(0.255f, 0.317f)
                lineToRelative(0.256f, 0.317f)
                arcToRelative(10.123f, 10.123f, 0.0f, isMoreThanHalf = false, isPositiveArc = false, 3.044f, -4.2f)
                lineToRelative(-0.383f, -0.145f)
                lineToRelative(0.005f, -0.011f)
                close()
                // Upper-left band piece, whose outer arc ends at the absolute point (2.836,8.55).
                moveTo(6.253f, 5.156f)
                lineToRelative(-0.495f, -0.634f)
                arcTo(9.65f, 9.65f, 0.0f, isMoreThanHalf = false, isPositiveArc = false, 2.836f, 8.55f)
                lineToRelative(0.761f, 0.294f)
                arcToRelative(8.822f, 8.822f, 0.0f, isMoreThanHalf = false, isPositiveArc = true, 2.656f, -3.688f)
                close()
                // Top-left band piece: the inner arc ends at (11.336,3.217), and the final -0.017
                // step brings x back to 11.319 before close().
                moveTo(11.319f, 3.216f)
                lineTo(11.28f, 2.406f)
                arcToRelative(9.589f, 9.589f, 0.0f, isMoreThanHalf = false, isPositiveArc = false, -4.722f, 1.527f)
                lineToRelative(0.44f, 0.684f)
                arcToRelative(8.722f, 8.722f, 0.0f, isMoreThanHalf = false, isPositiveArc = true, 4.338f, -1.4f)
                horizontalLineToRelative(-0.017f)
                close()
            }
        }.build()

        // Non-null because the assignment above has just stored the built vector.
        return _solarProgress!!
    }
