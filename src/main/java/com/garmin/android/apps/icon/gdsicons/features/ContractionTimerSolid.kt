/*
 * Supplies a 24 by 24 dp icon as an extension property on FeaturesGroup. The getter builds it once
 * with two opaque black filled paths, stores it in a private file-level variable and returns that
 * cached value on every later call. The second path fills even-odd, so any area enclosed by both
 * of its subpaths stays empty.
 */
package com.garmin.android.apps.icon.gdsicons.features

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathFillType.Companion.EvenOdd
import androidx.compose.ui.graphics.PathFillType.Companion.NonZero
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.StrokeCap.Companion.Butt
import androidx.compose.ui.graphics.StrokeJoin
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.ImageVector.Builder
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.dp
import com.garmin.android.apps.icon.gdsicons.FeaturesGroup

public val FeaturesGroup.ContractionTimerSolid: ImageVector
    get() {
        // The !! is needed because a mutable top-level var cannot be smart-cast after this null
        // check.
        if (contractionTimerSolid != null) {
            return contractionTimerSolid!!
        }
        contractionTimerSolid = Builder(name = "ContractionTimerSolid", defaultWidth = 24.0.dp,
                defaultHeight = 24.0.dp, viewportWidth = 24.0f, viewportHeight = 24.0f).apply {
            path(fill = SolidColor(Color(0xFF000000)), stroke = null, strokeAlpha = 1.0f,
                    strokeLineCap = Butt, strokeLineJoin = StrokeJoin.Miter, strokeLineMiter = 4.0f,
                    pathFillType = NonZero) {
                // Traced: from (13.623, 2) left to x 8.218, down 1.62, right 5.405, then up to the
                // start, closing a 5.405 by 1.62 rectangle.
                moveTo(13.623f, 2.0f)
                lineTo(8.218f, 2.0f)
                verticalLineToRelative(1.62f)
                horizontalLineToRelative(5.405f)
                lineTo(13.623f, 2.0f)
                close()
                // Traced: to (21.731, 12.803), left to x 17.947, up to y 9.023, by (-3.783, 6.481)
                // to (14.164, 15.504), right to x 17.947, then down 4.322 to the start.
                moveTo(17.947f, 19.826f)
                lineTo(21.731f, 12.803f)
                horizontalLineToRelative(-3.784f)
                verticalLineToRelative(-3.78f)
                lineToRelative(-3.783f, 6.481f)
                horizontalLineToRelative(3.783f)
                verticalLineToRelative(4.322f)
                close()
            }
            path(fill = SolidColor(Color(0xFF000000)), stroke = null, strokeAlpha = 1.0f,
                    strokeLineCap = Butt, strokeLineJoin = StrokeJoin.Miter, strokeLineMiter = 4.0f,
                    pathFillType = EvenOdd) {
                // Relative steps reach (13.082, 14.726), then (14.164, 16.584), (16.866, 19.631),
                // and three large arcs land back on (17.326, 7.553).
                moveTo(17.326f, 7.553f)
                lineToRelative(-4.244f, 7.173f)
                arcToRelative(1.231f, 1.231f, 0.0f, isMoreThanHalf = false, isPositiveArc = false, 1.082f,
                        1.858f)
                horizontalLineToRelative(2.702f)
                verticalLineToRelative(3.047f)
                arcToRelative(8.65f, 8.65f, 0.0f, isMoreThanHalf = false, isPositiveArc = true, -14.59f,
                        -6.602f)
                arcToRelative(8.639f, 8.639f, 0.0f, isMoreThanHalf = false, isPositiveArc = true, 5.683f,
                        -7.793f)
                arcToRelative(8.654f, 8.654f, 0.0f, isMoreThanHalf = false, isPositiveArc = true, 9.367f,
                        2.317f)
                close()
                // Goes to (10.92, 13.344), straight up to y 5.78, then arcs back to the start.
                moveTo(5.104f, 8.676f)
                lineToRelative(5.816f, 4.668f)
                verticalLineTo(5.78f)
                arcToRelative(7.182f, 7.182f, 0.0f, isMoreThanHalf = false, isPositiveArc = false, -5.816f,
                        2.895f)
                close()
            }
        }.build()
        return contractionTimerSolid!!
    }

/**
 * Stays null until the getter first assigns it.
 */
private var contractionTimerSolid: ImageVector? = null
