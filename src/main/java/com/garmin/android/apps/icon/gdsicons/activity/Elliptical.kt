/*
 * Builds a filled black 24 by 24 vector image the first time the Elliptical extension property on
 * ActivityGroup is read. It keeps the result in the private file-level ellipticalIcon and hands
 * back that same ImageVector on every later read. Control runs from the null check into an
 * ImageVector.Builder whose apply block adds two path calls, then through build(), the assignment
 * and the return.
 */
package com.garmin.android.apps.icon.gdsicons.activity

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathFillType.Companion.NonZero
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.StrokeCap.Companion.Butt
import androidx.compose.ui.graphics.StrokeJoin.Companion.Miter
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.ImageVector.Builder
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.dp
import com.garmin.android.apps.icon.gdsicons.ActivityGroup

public val ActivityGroup.Elliptical: ImageVector
    get() {
        if (ellipticalIcon != null) {
            // The !! is needed because Kotlin does not smart-cast a mutable top-level property
            // after a null check, even though the test above has just ruled out null.
            return ellipticalIcon!!
        }
        // Viewport and default size are both 24, so one path unit equals one dp at the default
        // size; drawn at 48 dp, every coordinate below is doubled. autoMirror = true makes Compose
        // flip the image horizontally in a right-to-left layout.
        ellipticalIcon = Builder(name = "Elliptical",
                defaultWidth = 24.0.dp, defaultHeight = 24.0.dp, viewportWidth = 24.0f,
                viewportHeight = 24.0f, autoMirror = true).apply {
            // Stroke is null, so the width, cap, join and miter settings have no visible effect;
            // only the opaque black fill (alpha FF) is painted. This path is one closed loop of
            // four cubic curves whose end points lie between x 8.0299 and 11.4649 and y 2.0298 and
            // 5.4648.
            path(fill = SolidColor(Color(0xFF000000)), stroke = null, strokeLineWidth = 0.0f,
                    strokeLineCap = Butt, strokeLineJoin = Miter, strokeLineMiter = 4.0f,
                    pathFillType = NonZero) {
                moveTo(9.4049f, 5.4648f)
                curveTo(10.6399f, 5.6998f, 11.6999f, 4.6348f, 11.4649f, 3.3998f)
                curveTo(11.3349f, 2.7148f, 10.7749f, 2.1598f, 10.0899f, 2.0298f)
                curveTo(8.8549f, 1.7948f, 7.7949f, 2.8598f, 8.0299f, 4.0948f)
                curveTo(8.1649f, 4.7798f, 8.7249f, 5.3398f, 9.4049f, 5.4648f)
                close()
            }
            path(fill = SolidColor(Color(0xFF000000)), stroke = null, strokeLineWidth = 0.0f,
                    strokeLineCap = Butt, strokeLineJoin = Miter, strokeLineMiter = 4.0f,
                    pathFillType = NonZero) {
                moveTo(7.155f, 15.9048f)
                lineTo(8.025f, 13.7798f)
                lineTo(5.99f, 13.0498f)
                lineTo(5.72f, 15.0948f)
                lineTo(4.0f, 19.4048f)
                lineTo(4.53f, 19.9998f)
                lineTo(3.005f, 19.9998f)
                lineTo(3.0f, 20.9948f)
                horizontalLineTo(14.355f)
                curveTo(15.06f, 21.6198f, 15.985f, 21.9998f, 17.0f, 21.9998f)
                // This curve and the one before it follow a circle of radius 4 centred on (17,
                // 18). Their control points sit 2.21 from the ends, about 0.55 times 4, the usual
                // cubic approximation of a quarter arc.
                curveTo(19.21f, 21.9998f, 21.0f, 20.2098f, 21.0f, 17.9998f)
                curveTo(21.0f, 15.9998f, 19.53f, 14.3448f, 17.61f, 14.0498f)
                lineTo(16.03f, 4.6248f)
                lineTo(15.025f, 4.7898f)
                lineTo(15.115f, 5.3198f)
                lineTo(12.345f, 6.1848f)
                lineTo(7.5f, 6.5298f)
                curveTo(7.5f, 6.5298f, 6.3f, 10.0448f, 6.155f, 10.7498f)
                curveTo(6.1504f, 10.7723f, 6.1459f, 10.7943f, 6.1415f, 10.8158f)
                curveTo(6.0258f, 11.3831f, 5.9765f, 11.6243f, 6.28f, 11.8748f)
                curveTo(6.36f, 11.9398f, 10.21f, 13.5598f, 10.21f, 13.5598f)
                lineTo(10.7f, 17.6848f)
                lineTo(8.47f, 17.4998f)
                lineTo(8.375f, 18.5148f)
                lineTo(13.11f, 18.9148f)
                curveTo(13.2f, 19.2998f, 13.345f, 19.6648f, 13.54f, 19.9998f)
                lineTo(4.53f, 19.9998f)
                lineTo(7.155f, 15.9048f)
                close()
                // NonZero decides holes by winding direction, not by nesting, so this inner
                // subpath stays empty only if it runs opposite to the outline around it. Its arcs
                // follow radius 3 about the same centre (17, 18), since the control offsets are
                // 1.655 (about 0.55 times 3), one unit inside the outer arc.
                moveTo(19.96f, 18.4698f)
                lineTo(14.0f, 17.9698f)
                curveTo(14.015f, 16.3298f, 15.355f, 14.9998f, 17.0f, 14.9998f)
                curveTo(18.655f, 14.9998f, 20.0f, 16.3448f, 20.0f, 17.9998f)
                curveTo(20.0f, 18.1598f, 19.985f, 18.3198f, 19.96f, 18.4698f)
                close()
                moveTo(16.22f, 11.9448f)
                lineTo(14.435f, 7.8748f)
                lineTo(13.5f, 8.2698f)
                lineTo(13.66f, 8.6348f)
                lineTo(11.035f, 8.0648f)
                lineTo(10.565f, 7.9298f)
                lineTo(12.31f, 7.5198f)
                lineTo(15.25f, 6.1348f)
                lineTo(16.22f, 11.9448f)
                close()
                moveTo(9.9f, 9.2998f)
                lineTo(10.97f, 9.4998f)
                horizontalLineTo(14.04f)
                lineTo(15.0525f, 11.8073f)
                lineTo(16.065f, 14.1148f)
                curveTo(14.345f, 14.5298f, 13.06f, 16.0498f, 13.01f, 17.8848f)
                lineTo(11.525f, 17.7598f)
                lineTo(12.0f, 12.5448f)
                lineTo(9.44f, 10.9998f)
                lineTo(9.9f, 9.2998f)
                close()
                moveTo(14.175f, 19.0048f)
                lineTo(19.61f, 19.4648f)
                curveTo(19.1f, 20.3798f, 18.12f, 20.9998f, 17.0f, 20.9998f)
                curveTo(15.7f, 20.9998f, 14.595f, 20.1648f, 14.175f, 19.0048f)
                close()
            }
        }
                .build()
        return ellipticalIcon!!
    }

/**
 * Cache for the built image: null until Elliptical is first read, and assigned only by that
 * getter.
 */
private var ellipticalIcon: ImageVector? = null
