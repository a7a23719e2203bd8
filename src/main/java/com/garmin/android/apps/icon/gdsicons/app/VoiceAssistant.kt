/*
 * Builds and caches, on the first read, a 24×24 black image that is close to symmetric about x 12,
 * from three paths. The first path is a capsule. The second is a U-shaped holder on a stem and
 * base, flanked by an inner pair of curved bands. The third is an outer pair of curved bands.
 * Because autoMirror is set, Compose flips the image in right-to-left layouts. The getter checks
 * the cache, then builds and stores the image, like the other icons here.
 */
package com.garmin.android.apps.icon.gdsicons.app

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathFillType
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.StrokeJoin
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.dp
import com.garmin.android.apps.icon.gdsicons.AppGroup

/**
 * Null until the first read; after that it holds the image built below.
 */
private var voiceAssistant: ImageVector? = null

val AppGroup.VoiceAssistant: ImageVector
    get() {
        val cached = voiceAssistant
        if (cached != null) {
            return cached
        }
        
        return ImageVector.Builder(
            name = "VoiceAssistant",
            defaultWidth = 24.dp,
            defaultHeight = 24.dp,
            viewportWidth = 24f,
            viewportHeight = 24f,
            autoMirror = true
        ).apply {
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
                // The capsule spans x 10.15–13.85 and y 5.63–13.95. Each rounded end is a pair of
                // quarter-circle cubics of radius 1.85; the control offset of 1.02 is 1.85×0.551,
                // the usual circle approximation. Each reflective curve mirrors the previous
                // control point, so each end stays smooth at its midpoint.
                moveTo(10.15f, 12.1f)
                curveToRelative(0f, 1.02f, 0.83f, 1.85f, 1.85f, 1.85f)
                reflectiveCurveToRelative(1.85f, -0.83f, 1.85f, -1.85f)
                verticalLineTo(7.48f)
                curveToRelative(0f, -1.02f, -0.83f, -1.85f, -1.85f, -1.85f)
                reflectiveCurveToRelative(-1.85f, 0.83f, -1.85f, 1.85f)
                verticalLineToRelative(4.62f)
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
                // The U's arms are 1.11 thick, at x 8.025–9.135 and 14.865–15.975, and rise to y
                // 10.995. Its outer width of 7.95 gives the outer radius of about 3.973. The outer
                // edge meets a stem at x 11.445–12.555, which drops to a base bar at x 9.32–14.68
                // and y 17.75–19.045.
                moveTo(14.865f, 12.38f)
                verticalLineToRelative(-1.385f)
                horizontalLineToRelative(1.11f)
                verticalLineToRelative(1.385f)
                // The right outer side is a cubic rather than an arc, and it ends at
                // (12.555,16.31), the stem's right edge.
                curveToRelative(0f, 2f, -1.49f, 3.66f, -3.42f, 3.93f)
                verticalLineToRelative(1.44f)
                horizontalLineToRelative(2.125f)
                verticalLineToRelative(1.295f)
                lineTo(9.32f, 19.045f)
                lineTo(9.32f, 17.75f)
                horizontalLineToRelative(2.125f)
                verticalLineToRelative(-1.44f)
                arcToRelative(3.973f, 3.973f, 0f, isMoreThanHalf = false, isPositiveArc = true, -3.42f, -3.93f)
                verticalLineToRelative(-1.385f)
                horizontalLineToRelative(1.11f)
                verticalLineToRelative(1.385f)
                // The inner edge runs through two arcs of radius 2.868 around (12,12.38), from
                // (9.135,12.38) through (12,15.245) to (14.865,12.38). Its lowest point at 15.245
                // sits 1.295 below the capsule's bottom at 13.95.
                arcTo(2.868f, 2.868f, 0f, isMoreThanHalf = false, isPositiveArc = false, 12.0f, 15.245f)
                arcToRelative(2.868f, 2.868f, 0f, isMoreThanHalf = false, isPositiveArc = false, 2.865f, -2.865f)
                close()
                // In the inner left band, the arc from (7.145,15.565) to (7.145,9.11) has radius
                // 4.569. Its chord of 6.455 is about 4.569×√2, so it spans a quarter turn. The
                // (−0.86,−0.86) step moves out about 1.22, which equals 5.791−4.569, to the outer
                // arc with chord 8.18.
                moveTo(7.145f, 15.565f)
                arcToRelative(4.569f, 4.569f, 0f, isMoreThanHalf = false, isPositiveArc = true, 0f, -6.455f)
                lineToRelative(-0.86f, -0.86f)
                arcToRelative(5.791f, 5.791f, 0f, isMoreThanHalf = false, isPositiveArc = false, 0f, 8.18f)
                lineToRelative(0.86f, -0.865f)
                close()
                // The right inner band mirrors the left one. Its outer edge runs from
                // (17.72,8.245) to (17.72,16.415), and its two inner arcs of radius 4.54 meet at
                // (18.195,12.33).
                moveTo(17.72f, 8.245f)
                arcToRelative(5.732f, 5.732f, 0f, isMoreThanHalf = false, isPositiveArc = true, 1.695f, 4.09f)
                curveToRelative(0f, 1.545f, -0.605f, 3.0f, -1.695f, 4.08f)
                lineToRelative(-0.86f, -0.86f)
                arcToRelative(4.54f, 4.54f, 0f, isMoreThanHalf = false, isPositiveArc = false, 1.335f, -3.225f)
                arcToRelative(4.54f, 4.54f, 0f, isMoreThanHalf = false, isPositiveArc = false, -1.335f, -3.225f)
                lineToRelative(0.86f, -0.86f)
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
                // The outer left band's inner arc runs from (5.315,17.39) up to (5.315,7.275) with
                // radius 7.158; its chord of 10.115 is about 7.158×√2. Its outer edge reaches x 2
                // at y 12.335.
                moveTo(5.315f, 17.39f)
                arcToRelative(7.158f, 7.158f, 0f, isMoreThanHalf = false, isPositiveArc = true, 0f, -10.115f)
                lineToRelative(-0.865f, -0.86f)
                arcTo(8.33f, 8.33f, 0f, isMoreThanHalf = false, isPositiveArc = false, 2.0f, 12.335f)
                curveToRelative(0f, 2.235f, 0.87f, 4.34f, 2.45f, 5.92f)
                lineToRelative(0.865f, -0.865f)
                close()
                // The outer right band mirrors the left one: its outer edge reaches x 22 at y
                // 12.335 through arcs of radius 8.32 and 8.3, and its 0.86 steps join the inner
                // arc of radius 7.158.
                moveTo(19.55f, 6.415f)
                arcToRelative(8.32f, 8.32f, 0f, isMoreThanHalf = false, isPositiveArc = true, 2.45f, 5.92f)
                arcToRelative(8.3f, 8.3f, 0f, isMoreThanHalf = false, isPositiveArc = true, -2.45f, 5.915f)
                lineToRelative(-0.86f, -0.86f)
                arcToRelative(7.158f, 7.158f, 0f, isMoreThanHalf = false, isPositiveArc = false, 0f, -10.115f)
                lineToRelative(0.86f, -0.86f)
                close()
            }

        }.build().also {
            // The image is stored before it is returned, so later reads skip the builder and
            // return this same instance.
            voiceAssistant = it
        }
    }
