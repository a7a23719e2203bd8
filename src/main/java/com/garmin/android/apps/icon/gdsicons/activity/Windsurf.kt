/*
 * Supplies a 24 by 24 vector icon as an extension property on ActivityGroup. The icon is built on
 * first read and cached in a file-private variable. That first read turns one filled black path of
 * four subpaths into an ImageVector, and later reads return the stored instance.
 */
package com.garmin.android.apps.icon.gdsicons.activity

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathFillType
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.StrokeJoin
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.ImageVector.Builder
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.dp
import com.garmin.android.apps.icon.gdsicons.ActivityGroup

/**
 * Holds the built icon. It is null until the getter first runs, and only that getter writes it.
 */
private var windsurf: ImageVector? = null

public val ActivityGroup.Windsurf: ImageVector
    get() {
        // Cache hit: the stored vector is returned, so the path commands are turned into nodes
        // only once.
        windsurf?.let {
            return it
        }

        // The viewport equals the default size, so one path unit is one dp at 24dp. autoMirror
        // flips the drawing horizontally in right-to-left layouts.
        return Builder(name = "Windsurf", defaultWidth = 24.dp, defaultHeight = 24.dp, viewportWidth = 24f, viewportHeight = 24f, autoMirror = true).apply {
            // Opaque black fill with a null stroke, so the stroke cap, join, width and miter
            // arguments have no visible effect.
            path(fill = SolidColor(Color(0xff000000)), stroke = null, fillAlpha = 1f, strokeAlpha = 1f, strokeLineWidth = 0f, strokeLineCap = StrokeCap.Butt, strokeLineJoin = StrokeJoin.Miter, strokeLineMiter = 4f, pathFillType = PathFillType.NonZero) {
                // Each of the first three subpaths ends with a lineTo back to its start point
                // rather than close(). A fill treats each one as closed either way.
                moveTo(13.1449f, 19.955f)
                lineTo(11.1959f, 15.7656f)
                lineTo(7.6477f, 13.97f)
                lineTo(6.948f, 11.5262f)
                lineTo(8.997f, 10.1294f)
                lineTo(10.2464f, 7.4863f)
                lineTo(9.8965f, 6.4868f)
                lineTo(7.9475f, 9.1299f)
                lineTo(3.5497f, 10.6282f)
                curveTo(3.5497f, 10.6282f, 5.049f, 15.3163f, 5.1489f, 15.8651f)
                lineTo(9.8965f, 17.0645f)
                curveTo(9.8965f, 17.0645f, 11.5957f, 19.5082f, 12.1454f, 20.4558f)
                lineTo(13.1449f, 19.955f)
                moveTo(21.4907f, 14.5687f)
                curveTo(21.4907f, 14.5687f, 18.7921f, 3.945f, 9.0969f, 2f)
                lineTo(15.3438f, 18.9575f)
                lineTo(21.4907f, 14.5687f)
                moveTo(11.046f, 22f)
                lineTo(15.5437f, 16.4932f)
                lineTo(20.5037f, 14.5442f)
                lineTo(11.046f, 22f)
                // Four cubic curves form a small rounded shape whose end points span x 3.1 to 5.7
                // and y 6.1 to 9.0. close() ends only this last subpath.
                moveTo(5.7473f, 6.7025f)
                curveTo(5.4185f, 6.2086f, 4.7906f, 5.9474f, 4.2086f, 6.0624f)
                curveTo(3.9176f, 6.1199f, 3.6502f, 6.2625f, 3.4402f, 6.472f)
                curveTo(3.0202f, 6.8911f, 2.8871f, 7.558f, 3.1138f, 8.1063f)
                curveTo(3.3406f, 8.6545f, 3.9059f, 9.0325f, 4.4992f, 9.0325f)
                curveTo(4.8963f, 9.0325f, 5.2772f, 8.8749f, 5.5583f, 8.5944f)
                curveTo(6.0586f, 8.0951f, 6.1379f, 7.2894f, 5.7473f, 6.7025f)
                close()
            }
        }
            .build().also { windsurf = it }
    }
