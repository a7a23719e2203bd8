/*
 * Lazily builds and caches the 24 by 24 dp Hydration vector icon from two opaque black paths,
 * returning the stored ImageVector on every read after the first. Unlike HrvOff, the outlines are
 * mostly written with relative commands, each offset from the point where the previous command
 * ended.
 */
package com.garmin.android.apps.icon.gdsicons.features

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathFillType.Companion.EvenOdd
import androidx.compose.ui.graphics.PathFillType.Companion.NonZero
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.ImageVector.Builder
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.dp
import com.garmin.android.apps.icon.gdsicons.FeaturesGroup

private var hydration: ImageVector? = null

public val FeaturesGroup.Hydration: ImageVector
    get() {
        hydration?.let { return it }
        // autoMirror = true lets the icon be flipped horizontally when laid out right-to-left.
        hydration = Builder(
            "Hydration",
            24.0.dp,
            24.0.dp,
            24.0f,
            24.0f,
            autoMirror = true,
        ).apply {
            path(
                fill = SolidColor(Color(0xFF000000)),
                pathFillType = EvenOdd,
            ) {
                moveTo(13.8f, 15.876f)
                // Relative arc from (13.8, 15.876) ending at (13.026, 19.099); the next curve ends
                // at (14.573, 21.999), and horizontalLineTo, being absolute, keeps that y and
                // moves to x 5.419.
                arcToRelative(4.448f, 4.448f, 0f, false, false, -0.774f, 3.223f)
                curveToRelative(0.167f, 1.13f, 0.675f, 2.162f, 1.547f, 2.9f)
                horizontalLineTo(5.419f)
                arcToRelative(0.774f, 0.774f, 0f, false, true, -0.773f, -0.644f)
                lineTo(2.067f, 2.983f)
                arcToRelative(0.774f, 0.774f, 0f, false, true, 0.903f, -0.967f)
                horizontalLineToRelative(14.117f)
                curveToRelative(0.064f, 0f, 1.225f, 0f, 1.096f, 0.967f)
                lineToRelative(-1.225f, 8.38f)
                lineToRelative(-1.418f, 1.999f)
                lineToRelative(-1.74f, 2.514f)
                close()
                // This inner subpath sits inside the outer outline, so even-odd filling leaves it
                // as a hole.
                moveTo(3.807f, 3.95f)
                lineToRelative(0.709f, 5.286f)
                curveToRelative(1.353f, 0f, 4.125f, 0f, 6.188f, 1.032f)
                curveToRelative(2.063f, 1.031f, 3.675f, 0.773f, 4.642f, 0.257f)
                lineToRelative(0.966f, -6.575f)
                // Absolute x 3.808 against the 3.807 start; close() joins the remaining gap back
                // to the subpath start.
                horizontalLineTo(3.808f)
                close()
            }
            path(
                fill = SolidColor(Color(0xFF000000)),
                pathFillType = NonZero,
            ) {
                // At the start of a new path the current point is the origin, so this relative
                // move lands at (18.699, 12.33).
                moveToRelative(18.699f, 12.33f)
                lineToRelative(-0.452f, -0.644f)
                horizontalLineToRelative(-0.064f)
                verticalLineToRelative(0.064f)
                curveToRelative(-0.548f, 0.806f, -1.112f, 1.596f, -1.676f, 2.385f)
                curveToRelative(-0.564f, 0.79f, -1.128f, 1.58f, -1.676f, 2.385f)
                arcToRelative(3.224f, 3.224f, 0f, false, false, -0.58f, 2.321f)
                arcToRelative(3.482f, 3.482f, 0f, false, false, 2.514f, 2.901f)
                arcToRelative(3.933f, 3.933f, 0f, false, false, 3.932f, -0.709f)
                arcToRelative(3.288f, 3.288f, 0f, false, false, 0.645f, -4.513f)
                lineToRelative(-2.643f, -4.19f)
                close()
            }
        }.build()
        // The property was just assigned, so the non-null assertion holds.
        return hydration!!
    }
