/*
 * Supplies a 24 by 24 vector icon as an extension property on ActivityGroup. It is built on first
 * read and cached in a file-private variable that later reads return. The drawing is one filled
 * black path made only of straight segments and traced as a single closed outline. That outline is
 * nearly mirror-symmetric about both x = 12 and y = 12. For example, (20.7223, 12.6916) pairs with
 * (3.2727, 12.6916) across x = 12 and with (20.7223, 11.3084) across y = 12.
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
 * Holds the built icon. It is null until the getter first runs, and only that getter assigns it.
 */
private var wintersports: ImageVector? = null

public val ActivityGroup.Wintersports: ImageVector
    get() {
        // Once the cache is filled, the builder below is skipped and the same instance is handed
        // out each time.
        wintersports?.let {
            return it
        }

        // With the viewport equal to the 24dp default size, one path unit maps to one dp.
        // autoMirror flips the drawing in right-to-left layouts.
        return Builder(name = "Wintersports", defaultWidth = 24.dp, defaultHeight = 24.dp, viewportWidth = 24f, viewportHeight = 24f, autoMirror = true).apply {
            // Opaque black fill with a null stroke, so the stroke cap, join, width and miter
            // values have no visible effect.
            path(fill = SolidColor(Color(0xff000000)), stroke = null, fillAlpha = 1f, strokeAlpha = 1f, strokeLineWidth = 0f, strokeLineCap = StrokeCap.Butt, strokeLineJoin = StrokeJoin.Miter, strokeLineMiter = 4f, pathFillType = PathFillType.NonZero) {
                // The trace starts on the right arm and goes round through the upper right, top,
                // left, bottom and lower right before returning here.
                moveTo(20.7223f, 12.6916f)
                lineTo(16.3636f, 13.5868f)
                // Inner vertices such as this one, (12.7438, 10.7684) and (11.2562, 13.2316) sit
                // near the centre. They keep every arm joined as one filled region around (12,
                // 12).
                lineTo(13.4876f, 12.0f)
                lineTo(16.3636f, 10.4132f)
                lineTo(20.7223f, 11.3084f)
                lineTo(21.0f, 10.02f)
                lineTo(18.1488f, 9.4326f)
                lineTo(20.5289f, 8.1158f)
                lineTo(19.7851f, 6.8842f)
                lineTo(17.4f, 8.201f)
                lineTo(18.2975f, 5.5437f)
                lineTo(16.9884f, 5.1268f)
                lineTo(15.6198f, 9.1816f)
                lineTo(12.7438f, 10.7684f)
                // Vertical and horizontal line commands keep the other coordinate of the current
                // point. For example, this one goes from (12.7438, 10.7684) straight up to
                // (12.7438, 7.5947).
                verticalLineTo(7.5947f)
                lineTo(15.7388f, 4.4353f)
                lineTo(14.7025f, 3.5637f)
                lineTo(12.7438f, 5.629f)
                // The top of the outline reaches y = 3, then crosses to x = 11.2562 and drops
                // again. This forms a stem 1.4876 wide centred on x = 12.
                verticalLineTo(3.0f)
                horizontalLineTo(11.2562f)
                verticalLineTo(5.629f)
                lineTo(9.2975f, 3.5637f)
                lineTo(8.2612f, 4.4353f)
                lineTo(11.2562f, 7.5947f)
                verticalLineTo(10.7684f)
                lineTo(8.3802f, 9.1816f)
                lineTo(7.0116f, 5.1268f)
                lineTo(5.7025f, 5.5437f)
                lineTo(6.595f, 8.201f)
                lineTo(4.2149f, 6.8842f)
                lineTo(3.4711f, 8.1158f)
                lineTo(5.8512f, 9.4279f)
                lineTo(3.0f, 10.02f)
                lineTo(3.2727f, 11.3084f)
                lineTo(7.6364f, 10.4132f)
                lineTo(10.5124f, 12.0f)
                lineTo(7.6364f, 13.5868f)
                lineTo(3.2727f, 12.6916f)
                lineTo(3.0f, 13.98f)
                lineTo(5.8512f, 14.5721f)
                lineTo(3.4711f, 15.8842f)
                lineTo(4.2149f, 17.1158f)
                lineTo(6.595f, 15.7989f)
                lineTo(5.7025f, 18.4563f)
                lineTo(7.0116f, 18.8732f)
                lineTo(8.3802f, 14.8184f)
                lineTo(11.2562f, 13.2316f)
                verticalLineTo(16.4053f)
                lineTo(8.2612f, 19.5647f)
                lineTo(9.2975f, 20.4363f)
                lineTo(11.2562f, 18.3711f)
                // The bottom stem mirrors the top one and reaches y = 21. With x also ranging from
                // 3 to 21, the drawing leaves a 3-unit margin inside the 24-unit viewport.
                verticalLineTo(21.0f)
                horizontalLineTo(12.7438f)
                verticalLineTo(18.3711f)
                lineTo(14.7025f, 20.4363f)
                lineTo(15.7388f, 19.5647f)
                lineTo(12.7438f, 16.4053f)
                verticalLineTo(13.2316f)
                lineTo(15.6198f, 14.8184f)
                lineTo(16.9884f, 18.8732f)
                lineTo(18.2975f, 18.4563f)
                lineTo(17.4f, 15.7989f)
                lineTo(19.7851f, 17.1158f)
                lineTo(20.5289f, 15.8842f)
                lineTo(18.1488f, 14.5674f)
                lineTo(21.0f, 13.98f)
                // Returning to the start point before close() makes the closing segment zero
                // length.
                lineTo(20.7223f, 12.6916f)
                close()
            }
        }
            .build().also { wintersports = it }
    }
