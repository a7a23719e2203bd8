/*
 * Builds a 24 by 24 dp black vector icon and exposes it as an extension property on FeaturesGroup,
 * cached in a private file-level field. The first read runs the Builder chain and stores the
 * result, and later reads return the stored ImageVector. The first path traces a diagonal bar and
 * the main outline as one subpath and uses even-odd filling to cut a hole in it. The second path
 * adds a round dot and two blocks whose slanted corners stop short of the bar.
 */
package com.garmin.android.apps.icon.gdsicons.features

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathFillType
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.StrokeCap.Companion.Butt
import androidx.compose.ui.graphics.StrokeJoin.Companion.Miter
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.ImageVector.Builder
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.dp

import com.garmin.android.apps.icon.gdsicons.FeaturesGroup

/**
 * Stays uninitialized until the getter first assigns it, so it is read only after the
 * isInitialized check.
 */
private lateinit var _inreachOff: ImageVector

val FeaturesGroup.InreachOff: ImageVector
    get() {
        // Reading a lateinit var before assignment throws, so this check must come first.
        if (::_inreachOff.isInitialized) {
            return _inreachOff
        }
        // apply adds both paths in the order written, so the second draws over the first where
        // they overlap.
        _inreachOff =
            Builder(
                name = "InreachOff",
                defaultWidth = 24f.dp,
                defaultHeight = 24f.dp,
                viewportWidth = 24f,
                viewportHeight = 24f
            )
                .apply {
                    // EvenOdd makes the second subpath, which lies inside the first outline,
                    // render as a hole.
                    path(
                        fill = SolidColor(Color(0xFF000000)),
                        fillAlpha = 1f,
                        stroke = null,
                        strokeAlpha = 1f,
                        strokeLineWidth = 1f,
                        strokeLineCap = Butt,
                        strokeLineJoin = Miter,
                        strokeLineMiter = 4f,
                        pathFillType = PathFillType.EvenOdd
                    ) {
                        moveTo(18.95f, 6.75f)
                        curveToRelative(0.4f, 0.75f, 0.55f, 1.7f, 0.55f, 2.75f)
                        curveToRelative(0f, 1.8f, -0.55f, 2.75f, -2.0f, 3.5f)
                        lineToRelative(2.5f, 6.0f)
                        horizontalLineToRelative(-3.5f)
                        lineToRelative(-2.0f, -5.0f)
                        horizontalLineTo(13f)
                        verticalLineToRelative(5.0f)
                        horizontalLineToRelative(-3.0f)
                        verticalLineToRelative(-4.45f)
                        lineTo(7.5f, 16.7f)
                        verticalLineTo(19.0f)
                        horizontalLineTo(4.85f)
                        // From (4.85, 19) the outline goes to (2.8, 20.8), steps to (2.0, 19.9),
                        // runs to (21.2, 3.2), steps to (22.0, 4.1), then goes (-3.05, 2.65) back
                        // to the start (18.95, 6.75), so the diagonal bar belongs to the same
                        // outline.
                        lineTo(2.8f, 20.8f)
                        lineToRelative(-0.8f, -0.9f)
                        lineTo(21.2f, 3.2f)
                        lineToRelative(0.8f, 0.9f)
                        lineToRelative(-3.05f, 2.65f)
                        close()
                        // The hole runs from (13.5, 11.5) to (14.5, 11.5), curves to (16.5, 9.5)
                        // and (16.45, 8.95), then returns along a straight edge.
                        moveTo(13.5f, 11.5f)
                        horizontalLineToRelative(1.0f)
                        curveToRelative(1.3f, 0f, 2.0f, -0.65f, 2.0f, -2.0f)
                        curveToRelative(0f, -0.2f, 0f, -0.4f, -0.05f, -0.55f)
                        lineTo(13.5f, 11.5f)
                        close()
                    }
                    path(
                        fill = SolidColor(Color(0xFF000000)),
                        fillAlpha = 1f,
                        stroke = null,
                        strokeAlpha = 1f,
                        strokeLineWidth = 1f,
                        strokeLineCap = Butt,
                        strokeLineJoin = Miter,
                        strokeLineMiter = 4f,
                        pathFillType = PathFillType.NonZero
                    ) {
                        // The curve and three reflective curves, each mirroring the previous
                        // control point, pass through (6, 7.5), (4.5, 6) and (6, 4.5). They close
                        // a dot of radius 1.5 around (6, 6).
                        moveTo(7.5f, 6f)
                        curveToRelative(0f, 0.85f, -0.65f, 1.5f, -1.5f, 1.5f)
                        reflectiveCurveTo(4.5f, 6.85f, 4.5f, 6f)
                        reflectiveCurveTo(5.15f, 4.5f, 6f, 4.5f)
                        reflectiveCurveToRelative(1.5f, 0.65f, 1.5f, 1.5f)
                        close()
                        moveTo(14.45f, 7.5f)
                        lineTo(13.0f, 7.5f)
                        verticalLineToRelative(1.25f)
                        lineToRelative(-3.0f, 2.6f)
                        lineTo(10.0f, 5.0f)
                        horizontalLineToRelative(5.0f)
                        curveToRelative(0.75f, 0f, 1.4f, 0.1f, 2.0f, 0.3f)
                        lineToRelative(-2.55f, 2.2f)
                        close()
                        // The block's right side slants from (4.5, 16.15) up to (7.5, 13.5). At x
                        // = 4.5 this leaves about 1.6 units above the bar's edge, which is near y
                        // = 17.73.
                        moveTo(4.5f, 8.5f)
                        verticalLineToRelative(7.65f)
                        lineToRelative(3.0f, -2.65f)
                        verticalLineToRelative(-5.0f)
                        horizontalLineToRelative(-3.0f)
                        close()
                    }
                }
                .build()
        return _inreachOff
    }
