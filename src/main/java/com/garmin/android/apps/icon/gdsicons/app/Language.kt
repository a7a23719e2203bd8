/*
 * Supplies a 24 by 24 dp vector icon as a lazily built extension property on AppGroup. The getter
 * builds the ImageVector on first access, stores it in a file-private variable and returns that
 * stored instance on later accesses. The AppGroup receiver is never read, so all receivers share
 * one cached icon. The drawing is one filled path of sixteen closed subpaths, and it is marked to
 * mirror in right-to-left layouts.
 */
package com.garmin.android.apps.icon.gdsicons.app

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathFillType.Companion.NonZero
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.StrokeCap.Companion.Butt
import androidx.compose.ui.graphics.StrokeJoin.Companion.Miter
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.ImageVector.Builder
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.dp
import com.garmin.android.apps.icon.gdsicons.AppGroup

public val AppGroup.Language: ImageVector
    get() {
        // Once the cache is filled, the whole build below is skipped.
        if (_language != null) {
            return _language!!
        }
        // Viewport and default size are both 24, so one path unit equals one dp at the default
        // size. autoMirror makes Compose flip the drawing horizontally when the layout direction
        // is right-to-left.
        _language = Builder(name = "Language", defaultWidth = 24.0.dp, defaultHeight =
                24.0.dp, viewportWidth = 24.0f, viewportHeight = 24.0f, autoMirror = true).apply {
            // Fill only: stroke is null and its width is 0, so the cap, join and miter values have
            // no visible effect. The colour is opaque black (alpha FF). With NonZero, each
            // separate subpath is filled as its own piece.
            path(fill = SolidColor(Color(0xFF000000)), stroke = null, strokeLineWidth = 0.0f,
                    strokeLineCap = Butt, strokeLineJoin = Miter, strokeLineMiter = 4.0f,
                    pathFillType = NonZero) {
                // The subpaths tile a disc whose rim touches 3 and 21 on both axes, split by
                // narrow gaps. Pieces right of centre start at x 12.532 while their left
                // neighbours stop near 11.468, a gap of about 1.06. Upper pieces end at y 11.47
                // and lower ones begin at 12.524, a gap of about 1.05.
                moveTo(13.797f, 3.154f)
                lineToRelative(0.09f, 0.127f)
                curveToRelative(0.847f, 1.164f, 1.498f, 2.641f, 1.963f, 3.949f)
                lineToRelative(-3.318f, 0.005f)
                lineTo(12.532f, 3.0f)
                curveToRelative(0.44f, 0.021f, 0.847f, 0.069f, 1.265f, 0.154f)
                close()
                moveTo(12.532f, 8.294f)
                horizontalLineToRelative(3.636f)
                curveToRelative(0.323f, 1.16f, 0.497f, 1.985f, 0.53f, 3.177f)
                horizontalLineToRelative(-4.171f)
                lineToRelative(0.005f, -3.177f)
                close()
                moveTo(8.298f, 8.294f)
                curveToRelative(-0.323f, 1.16f, -0.503f, 1.985f, -0.535f, 3.177f)
                horizontalLineToRelative(3.705f)
                lineToRelative(0.005f, -3.177f)
                lineTo(8.298f, 8.294f)
                close()
                moveTo(10.553f, 3.28f)
                lineTo(10.695f, 3.08f)
                // Short rim arc of radius 9.31 from (10.695, 3.08), ending at (11.468, 3.0), the
                // left edge of the vertical gap.
                arcToRelative(9.31f, 9.31f, 0.0f, false, true, 0.773f, -0.08f)
                lineToRelative(0.005f, 4.235f)
                lineTo(8.59f, 7.23f)
                curveToRelative(0.466f, -1.308f, 1.117f, -2.78f, 1.963f, -3.95f)
                close()
                moveTo(17.708f, 11.47f)
                lineTo(21.0f, 11.47f)
                curveToRelative(-0.069f, -1.265f, -0.323f, -2.101f, -0.863f, -3.176f)
                horizontalLineToRelative(-2.921f)
                curveToRelative(0.301f, 1.165f, 0.46f, 1.985f, 0.492f, 3.177f)
                close()
                moveTo(3.863f, 8.294f)
                horizontalLineToRelative(3.376f)
                curveToRelative(-0.301f, 1.16f, -0.502f, 1.99f, -0.534f, 3.177f)
                lineTo(3.0f, 11.471f)
                curveToRelative(0.069f, -1.266f, 0.328f, -2.102f, 0.863f, -3.177f)
                close()
                moveTo(9.256f, 3.397f)
                curveToRelative(-1.99f, 0.63f, -3.678f, 2.134f, -4.816f, 3.833f)
                horizontalLineToRelative(3.07f)
                curveToRelative(0.418f, -1.26f, 1.005f, -2.684f, 1.746f, -3.833f)
                close()
                moveTo(15.321f, 3.609f)
                curveToRelative(1.741f, 0.683f, 3.218f, 2.091f, 4.245f, 3.621f)
                horizontalLineToRelative(-2.641f)
                curveToRelative(-0.392f, -1.18f, -0.926f, -2.536f, -1.604f, -3.621f)
                close()
                // The lower pieces reflect the upper ones across the horizontal gap. This one
                // spans y 12.524 to 15.7, matching the upper piece from (12.532, 8.294) that spans
                // 8.294 to 11.471, each 3.177 tall.
                moveTo(16.168f, 15.7f)
                curveToRelative(0.323f, -1.159f, 0.497f, -1.985f, 0.53f, -3.176f)
                horizontalLineToRelative(-4.171f)
                lineToRelative(0.005f, 3.177f)
                horizontalLineToRelative(3.636f)
                close()
                moveTo(12.532f, 21.0f)
                verticalLineToRelative(-4.235f)
                lineToRelative(3.318f, 0.005f)
                curveToRelative(-0.465f, 1.308f, -1.116f, 2.78f, -1.963f, 3.95f)
                lineToRelative(-0.09f, 0.127f)
                // Rim arc of radius 9.825 that brings this bottom piece back to its start at
                // (12.532, 21.0).
                arcToRelative(9.825f, 9.825f, 0.0f, false, true, -1.265f, 0.153f)
                close()
                moveTo(7.758f, 12.524f)
                curveToRelative(0.032f, 1.191f, 0.217f, 2.017f, 0.535f, 3.177f)
                horizontalLineToRelative(3.175f)
                lineToRelative(-0.005f, -3.177f)
                lineTo(7.758f, 12.524f)
                close()
                moveTo(10.695f, 20.92f)
                lineTo(10.552f, 20.72f)
                curveToRelative(-0.852f, -1.17f, -1.497f, -2.642f, -1.963f, -3.95f)
                lineToRelative(2.884f, -0.005f)
                lineTo(11.468f, 21.0f)
                arcToRelative(9.345f, 9.345f, 0.0f, false, true, -0.773f, -0.08f)
                close()
                moveTo(17.216f, 15.7f)
                horizontalLineToRelative(2.921f)
                curveToRelative(0.535f, -1.074f, 0.794f, -1.91f, 0.863f, -3.176f)
                horizontalLineToRelative(-3.292f)
                curveToRelative(-0.032f, 1.191f, -0.19f, 2.017f, -0.492f, 3.177f)
                close()
                moveTo(3.0f, 12.524f)
                horizontalLineToRelative(3.705f)
                curveToRelative(0.032f, 1.191f, 0.233f, 2.017f, 0.534f, 3.177f)
                lineTo(3.863f, 15.701f)
                curveToRelative(-0.54f, -1.075f, -0.794f, -1.912f, -0.863f, -3.177f)
                close()
                // Bottom corner pieces reflect the top ones starting at (9.256, 3.397) and
                // (15.321, 3.609) about y ≈ 12. For example, the top piece's edge at y 7.23
                // appears here at 16.765.
                moveTo(4.44f, 16.765f)
                curveToRelative(1.138f, 1.7f, 2.826f, 3.203f, 4.816f, 3.833f)
                curveToRelative(-0.74f, -1.15f, -1.328f, -2.573f, -1.746f, -3.833f)
                lineTo(4.44f, 16.765f)
                close()
                moveTo(19.566f, 16.765f)
                curveToRelative(-1.027f, 1.53f, -2.504f, 2.938f, -4.245f, 3.62f)
                curveToRelative(0.678f, -1.084f, 1.212f, -2.44f, 1.604f, -3.62f)
                horizontalLineToRelative(2.64f)
                close()
            }
        }
        .build()
        return _language!!
    }

/**
 * File-private cache for the built icon. It is null until the first getter call fills it and is
 * not reset anywhere in this file.
 */
private var _language: ImageVector? = null
