/*
 * Lazily builds and caches the Discard ImageVector, a tapered body under a lid bar with a raised
 * handle. It is built once into a file-level variable and returned from there on later reads.
 */
@file:JvmName("DiscardKt")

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
 * Holds the built vector after the first read and starts as null.
 */
private var discard: ImageVector? = null

public val AppGroup.Discard: ImageVector
    get() {
        // Returns the cached instance, so the path data below is parsed at most once per cached
        // value.
        discard?.let { return it }
        // autoMirror true mirrors the glyph in right-to-left layouts. The 24-unit viewport matches
        // the 24 dp size.
        return ImageVector.Builder(
            "Discard",
            24.dp,
            24.dp,
            24f,
            24f,
            autoMirror = true
        ).apply {
            // The first subpath is a trapezoid, 10.47 wide at y 22 and 12.942 wide (x 5.529 to
            // 18.471) at y 7.882. The second traces the lid bar from x 3.765 to 20.236, with a
            // raised part reaching up to y 2. The third spans x 9.06 to 14.942 and y 3.765 to
            // 4.941 inside that raised part, so EvenOdd leaves it unfilled as the handle's
            // opening.
            addPath(PathBuilder().moveTo(6.765f, 22.0f).horizontalLineToRelative(10.47f).lineToRelative(1.236f, -14.118f).lineTo(5.529f, 7.882f).lineTo(6.765f, 22.0f).close().moveTo(16.705f, 4.941f).lineTo(16.705f, 3.765f).arcTo(1.765f, 1.765f, 0.0f, false, false, 14.942f, 2.0f).lineTo(9.06f, 2.0f).arcToRelative(1.765f, 1.765f, 0.0f, false, false, -1.765f, 1.765f).lineTo(7.295f, 4.94f).horizontalLineToRelative(-3.53f).verticalLineToRelative(1.765f).horizontalLineToRelative(16.471f).lineTo(20.236f, 4.94f).horizontalLineToRelative(-3.53f)
                .close()
                .moveTo(14.941f, 4.941f).lineTo(9.06f, 4.941f).verticalLineToRelative(-0.588f).arcToRelative(0.588f, 0.588f, 0.0f, false, true, 0.588f, -0.588f).horizontalLineToRelative(4.706f).arcToRelative(0.588f, 0.588f, 0.0f, false, true, 0.588f, 0.588f).verticalLineToRelative(0.588f)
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
        }.build().also { discard = it }
    }
