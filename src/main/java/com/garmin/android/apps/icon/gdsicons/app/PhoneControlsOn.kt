/*
 * Builds a 24 by 24 dp Compose vector icon from two opaque black filled paths and exposes it as an
 * internal extension property on AppGroup. The getter builds the ImageVector on its first read and
 * stores it in a file-level variable, so later reads return that same instance without rebuilding.
 * The first path uses non-zero filling, while the second uses even-odd filling so that its two
 * small inner subpaths are cut out of its outer outline.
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
 * Holds the built vector after the first read and is null until then; being file-level, one
 * instance is shared by every access through any AppGroup receiver.
 */
private var _PhoneControlsOn: ImageVector? = null

internal val AppGroup.PhoneControlsOn: ImageVector
    get() {
        // This early return limits the builder below to a single run once the cache is set.
        if (_PhoneControlsOn != null) return _PhoneControlsOn!!

        // The viewport units match the default size, so one path unit draws as one dp at default
        // size; autoMirror is not set here, so this icon is not flipped in right-to-left layouts.
        _PhoneControlsOn = ImageVector.Builder(
            name = "PhoneControlsOn",
            defaultWidth = 24.dp,
            defaultHeight = 24.dp,
            viewportWidth = 24f,
            viewportHeight = 24f,
        ).apply {
            // Color 0xFF000000 is opaque black, and with stroke set to null the width, cap, join
            // and miter values have no visible effect, so only the fill draws.
            path(
                fill = SolidColor(Color(0xFF000000)),
                fillAlpha = 1f,
                stroke = null,
                strokeAlpha = 1f,
                strokeLineWidth = 0f,
                strokeLineCap = StrokeCap.Butt,
                strokeLineJoin = StrokeJoin.Miter,
                strokeLineMiter = 4f,
                pathFillType = PathFillType.NonZero,
            ) {
                // This path mixes absolute and relative commands, and each relative one offsets
                // from the end of the previous command: the curve ending at (7, 4.5) is followed
                // by a horizontal step of -0.15, leaving the pen at (6.85, 4.5).
                moveTo(9.2f, 8.05f);
                curveTo(8.55f, 6.8f, 7.9f, 5.6f, 7f, 4.5f);
                horizontalLineToRelative(-0.15f);
                curveToRelative(-1.1f, 1f, -2.75f, 3.05f, -2.8f, 3.25f);
                curveToRelative(-0.05f, 0.1f, -0.05f, 0.3f, -0.05f, 0.65f);
                curveToRelative(0.2f, 1.15f, 0.6f, 2.05f, 1.2f, 3.1f);
                curveToRelative(1.85f, 3.2f, 4.3f, 5.8f, 7.45f, 7.6f);
                curveToRelative(0.85f, 0.45f, 1.95f, 0.7f, 2.85f, 0.85f);
                lineToRelative(0.082f, 0.004f);
                curveToRelative(0.134f, 0.01f, 0.358f, 0.026f, 0.518f, -0.054f);
                curveToRelative(0.66f, -0.395f, 1.123f, -0.79f, 1.62f, -1.215f);
                curveToRelative(0.257f, -0.22f, 0.523f, -0.446f, 0.83f, -0.685f);
                curveToRelative(0.2f, -0.15f, 0.8f, -0.6f, 0.95f, -0.75f);
                verticalLineToRelative(-0.05f);
                curveToRelative(-1.2f, -0.9f, -2.25f, -1.55f, -3.55f, -2.15f);
                curveToRelative(-0.15f, -0.05f, -0.35f, -0.05f, -0.45f, 0.05f);
                curveToRelative(-0.136f, 0.136f, -0.389f, 0.315f, -0.648f, 0.5f);
                // The arc arguments are both radii, the rotation, the large-arc flag, the sweep
                // flag, then the relative end offset; a false large-arc flag picks the smaller of
                // the two possible arcs.
                arcToRelative(8.98f, 8.98f, 0f, false, false, -0.602f, 0.45f);
                curveToRelative(-0.5f, 0.4f, -0.8f, 0.35f, -1.15f, 0.2f);
                arcToRelative(7.622f, 7.622f, 0f, false, true, -0.375f, -0.15f);
                curveToRelative(-0.15f, -0.063f, -0.3f, -0.125f, -0.375f, -0.15f);
                curveTo(9.95f, 14.8f, 8.5f, 12.8f, 7.7f, 10.3f);
                curveToRelative(-0.05f, -0.25f, 0f, -0.45f, 0.2f, -0.6f);
                curveToRelative(0.13f, -0.113f, 0.253f, -0.226f, 0.375f, -0.337f);
                curveToRelative(0.256f, -0.234f, 0.504f, -0.46f, 0.775f, -0.663f);
                curveToRelative(0.25f, -0.2f, 0.3f, -0.4f, 0.15f, -0.65f);
                close();
            }
            // EvenOdd leaves any area covered twice unfilled, so the two closed subpaths below,
            // which lie inside this outer outline, show as holes.
            path(
                fill = SolidColor(Color(0xFF000000)),
                fillAlpha = 1f,
                stroke = null,
                strokeAlpha = 1f,
                strokeLineWidth = 0f,
                strokeLineCap = StrokeCap.Butt,
                strokeLineJoin = StrokeJoin.Miter,
                strokeLineMiter = 4f,
                pathFillType = PathFillType.EvenOdd,
            ) {
                // The outer outline is traced with relative steps: from (16.2, 9) the step (2.25,
                // -2) reaches (18.45, 7), then (-3.05, -2.5) reaches (15.4, 4.5).
                moveTo(16.2f, 9f);
                lineToRelative(2.25f, -2f);
                lineToRelative(-3.05f, -2.5f);
                horizontalLineToRelative(-0.45f);
                verticalLineToRelative(3.4f);
                lineToRelative(-1.9f, -1.65f);
                lineToRelative(-0.6f, 0.7f);
                lineTo(14.75f, 9f);
                lineToRelative(-2.3f, 2.05f);
                lineToRelative(0.65f, 0.65f);
                lineToRelative(1.85f, -1.6f);
                verticalLineToRelative(3.4f);
                horizontalLineToRelative(0.5f);
                lineTo(18.5f, 11f);
                lineToRelative(-2.3f, -2f);
                close();
                // The first inner triangle runs from (15.95, 10) to (17.05, 11) to (15.95, 11.9),
                // where the outer outline spans x from 14.95 to 18.5, so even-odd turns it into a
                // hole.
                moveTo(15.95f, 10f);
                lineTo(17.05f, 11f);
                lineTo(15.95f, 11.9f);
                lineTo(15.95f, 10f);
                close();
                // The second inner triangle goes up 1.8 to (15.95, 6.15), then to (17.05, 7), then
                // back by (-1.1, 0.95) to its start at (15.95, 7.95).
                moveTo(15.95f, 7.95f);
                verticalLineToRelative(-1.8f);
                lineToRelative(1.1f, 0.85f);
                lineToRelative(-1.1f, 0.95f);
                close();
            }
        }.build()

        // The value is non-null here because the assignment above has just run.
        return _PhoneControlsOn!!
    }
