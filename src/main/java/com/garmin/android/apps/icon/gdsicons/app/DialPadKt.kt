/*
 * Builds a dial-pad glyph as a Compose ImageVector the first time AppGroup.DialPad is read, then
 * keeps it in a file-level variable so later reads get the same object. The JvmName gives Java
 * callers the class DialPadKt, where the getter becomes a static method that takes the AppGroup
 * receiver.
 */
@file:JvmName("DialPadKt")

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
 * Null until the getter first runs, then holds the built vector for the life of the process. The
 * getter never reads its receiver, so every AppGroup value shares this one instance.
 */
private var dialPad: ImageVector? = null

public val AppGroup.DialPad: ImageVector
    get() {
        // Once the vector is cached, the getter does no PathBuilder or Builder work.
        dialPad?.let { return it }
        // A 24 by 24 viewport over a 24 dp default size draws one path unit as one dp. autoMirror
        // true lets Compose flip the glyph horizontally in right-to-left layouts.
        return ImageVector.Builder(
            "DialPad",
            24.dp,
            24.dp,
            24f,
            24f,
            autoMirror = true
        ).apply {
            // Draws nine closed circles of radius about 2.32, centred in columns at x 4.318, 12
            // and 19.682 and rows near y 4.35, 11.97 and 19.6. Some circles use a large-arc
            // segment: from (17.364, 4.351), a relative (4.636, 0) arc of radius 2.318 spans
            // exactly one diameter. Centres are 7.68 apart, more than two radii, so no circles
            // overlap and NonZero fills each one whole.
            addPath(PathBuilder().moveTo(6.636f, 4.351f).arcTo(2.346f, 2.346f, 0.0f, false, true, 4.318f, 6.67f).arcTo(2.346f, 2.346f, 0.0f, false, true, 2.0f, 4.351f).arcToRelative(2.346f, 2.346f, 0.0f, false, true, 2.318f, -2.318f).arcToRelative(2.346f, 2.346f, 0.0f, false, true, 2.318f, 2.318f)
                .close()
                .moveTo(19.682f, 2.033f).arcToRelative(2.346f, 2.346f, 0.0f, false, false, -2.318f, 2.318f).arcToRelative(2.318f, 2.318f, 0.0f, true, false, 4.636f, 0.0f).arcToRelative(2.346f, 2.346f, 0.0f, false, false, -2.318f, -2.318f)
                .close()
                .moveTo(12.0f, 2.033f).arcToRelative(2.346f, 2.346f, 0.0f, false, false, -2.318f, 2.318f).arcToRelative(2.318f, 2.318f, 0.0f, true, false, 4.636f, 0.0f).arcTo(2.346f, 2.346f, 0.0f, false, false, 12.0f, 2.033f)
                .close()
                .moveTo(4.318f, 9.65f).arcToRelative(2.318f, 2.318f, 0.0f, true, false, 0.0f, 4.636f).arcToRelative(2.318f, 2.318f, 0.0f, false, false, 0.0f, -4.636f)
                .close()
                .moveTo(19.682f, 9.65f).arcTo(2.318f, 2.318f, 0.0f, true, false, 22.0f, 11.967f).arcToRelative(2.346f, 2.346f, 0.0f, false, false, -2.318f, -2.318f)
                .close()
                .moveTo(12.0f, 9.65f).arcToRelative(2.318f, 2.318f, 0.0f, true, false, 2.318f, 2.318f).arcTo(2.346f, 2.346f, 0.0f, false, false, 12.0f, 9.649f)
                .close()
                .moveTo(4.318f, 17.332f).arcTo(2.346f, 2.346f, 0.0f, false, false, 2.0f, 19.65f).arcToRelative(2.29f, 2.29f, 0.0f, false, false, 2.318f, 2.252f).arcToRelative(2.346f, 2.346f, 0.0f, false, false, 2.318f, -2.318f).arcToRelative(2.29f, 2.29f, 0.0f, false, false, -2.318f, -2.252f)
                .close()
                .moveTo(19.682f, 17.332f).arcTo(2.318f, 2.318f, 0.0f, true, false, 22.0f, 19.65f).arcToRelative(2.346f, 2.346f, 0.0f, false, false, -2.318f, -2.318f)
                .close()
                .moveTo(12.0f, 17.332f).arcToRelative(2.346f, 2.346f, 0.0f, false, false, -2.318f, 2.318f).arcTo(2.29f, 2.29f, 0.0f, false, false, 12.0f, 21.901f).arcToRelative(2.346f, 2.346f, 0.0f, false, false, 2.318f, -2.318f).arcTo(2.29f, 2.29f, 0.0f, false, false, 12.0f, 17.33f)
                .close()
                .nodes,
                pathFillType = PathFillType.NonZero,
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
        }.build().also { dialPad = it }
    }
