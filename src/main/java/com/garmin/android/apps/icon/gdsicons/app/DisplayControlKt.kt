/*
 * Builds and caches the DisplayControl ImageVector from one EvenOdd path: an outer housing outline
 * with two half-disc cut-outs that leave a diagonal bar. The first read builds it and stores it in
 * a file-level variable, and later reads return that object.
 */
@file:JvmName("DisplayControlKt")

package com.garmin.android.apps.icon.gdsicons.app

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathFillType
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.StrokeJoin
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.PathBuilder
import androidx.compose.ui.unit.dp
import com.garmin.android.apps.icon.gdsicons.AppGroup

/**
 * Null until first use, then the single shared built vector.
 */
private var displayControl: ImageVector? = null

public val AppGroup.DisplayControl: ImageVector
    get() {
        // Skips all building once a vector is cached.
        displayControl?.let { return it }
        // autoMirror false keeps this glyph's orientation in right-to-left layouts.
        return ImageVector.Builder(
            "DisplayControl",
            24.dp,
            24.dp,
            24f,
            24f,
            autoMirror = false
        ).apply {
            // The outer outline bows out on both sides with arcs of radius 7.324. Each of the last
            // two subpaths pairs an arc of radius 5.67 with a straight chord of (7.96, -7.96). The
            // first bulges to the lower right of its chord and the second to the upper left. Their
            // starts differ by (0.946, 0.941), about 1.33 units across the chords. Under EvenOdd
            // both half-discs become holes, and a strip about 1.33 wide stays filled between them.
            addPath(PathBuilder().moveTo(15.303f, 3.303f).curveToRelative(0.125f, 0.882f, 0.273f, 1.928f, 0.453f, 2.547f).verticalLineToRelative(-0.075f).arcToRelative(7.324f, 7.324f, 0.0f, false, true, 3.41f, 6.19f).arcToRelative(7.324f, 7.324f, 0.0f, false, true, -3.41f, 6.185f).curveToRelative(-0.186f, 0.656f, -0.342f, 1.75f, -0.47f, 2.644f).curveToRelative(-0.073f, 0.503f, -0.136f, 0.943f, -0.19f, 1.206f).horizontalLineToRelative(-6.59f).curveToRelative(-0.061f, -0.278f, -0.128f, -0.753f, -0.205f, -1.292f).curveToRelative(-0.124f, -0.878f, -0.272f, -1.923f, -0.455f, -2.558f).arcToRelative(7.324f, 7.324f, 0.0f, false, true, 0.0f, -12.3f).curveToRelative(0.193f, -0.672f, 0.355f, -1.804f, 0.484f, -2.71f).curveToRelative(0.067f, -0.476f, 0.126f, -0.889f, 0.176f, -1.14f).horizontalLineToRelative(6.59f)
                .curveToRelative(0.061f, 0.278f, 0.13f, 0.76f, 0.207f, 1.303f)
                .close()
                .moveTo(8.319f, 16.457f).arcToRelative(5.67f, 5.67f, 0.0f, false, false, 7.96f, -7.96f).lineToRelative(-7.96f, 7.96f)
                .close()
                .moveTo(7.373f, 15.516f).arcToRelative(5.67f, 5.67f, 0.0f, false, true, 7.965f, -7.965f).lineToRelative(-7.965f, 7.965f)
                .close()
                .nodes,
                pathFillType = PathFillType.EvenOdd,
                name = "",
                fill = SolidColor(Color(0xFF000000)),
                fillAlpha = 1f,
                stroke = null,
                strokeAlpha = 1f,
                strokeLineWidth = 0f,
                strokeLineCap = StrokeCap.Butt,
                strokeLineJoin = StrokeJoin.Miter,
                strokeLineMiter = 4f
            )
        }.build().also { displayControl = it }
    }
