/*
 * Builds a 24-by-24 black vector icon from one closed contour the first time
 * FeaturesGroup.MapPoiBankPound is read, then keeps it in mapPoiBankPound so that later reads skip
 * the builder. autoMirror is left at its default, so the icon is not flipped in right-to-left
 * layouts.
 */
package com.garmin.android.apps.icon.gdsicons.features

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathFillType
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.StrokeJoin
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.dp
import com.garmin.android.apps.icon.gdsicons.FeaturesGroup

@Suppress("UnusedReceiverParameter")
val FeaturesGroup.MapPoiBankPound: ImageVector
    get() {
        val current = mapPoiBankPound
        if (current != null) {
            return current
        }
        return ImageVector.Builder(
            name = "MapPoiBankPound",
            defaultWidth = 24.dp,
            defaultHeight = 24.dp,
            viewportWidth = 24f,
            viewportHeight = 24f,
        ).path(
            fill = SolidColor(Color(0xFF000000)),
            fillAlpha = 1.0f,
            stroke = null,
            strokeAlpha = 1.0f,
            strokeLineWidth = 0.0f,
            strokeLineCap = StrokeCap.Butt,
            strokeLineJoin = StrokeJoin.Miter,
            strokeLineMiter = 4.0f,
            pathFillType = PathFillType.NonZero,
        ) {
            // The contour starts on the base's top edge at (12.4994, 18.3793), and the final
            // horizontalLineTo returns to this point before close().
            moveTo(12.4994f, 18.3793f)
            verticalLineTo(14.7586f)
            horizontalLineTo(16.6195f)
            verticalLineTo(11.013f)
            horizontalLineTo(12.4994f)
            verticalLineTo(8.6408f)
            // Five cubics round the stem's top-right corner from (12.4994, 8.6408) to (15.371,
            // 6.1438), then the outline swings out to (18.4923, 7.1426).
            curveTo(12.4953f, 8.2789f, 12.57f, 7.9204f, 12.7182f, 7.5901f)
            curveTo(12.8664f, 7.2599f, 13.0847f, 6.9658f, 13.3578f, 6.7283f)
            curveTo(13.631f, 6.4908f, 13.9525f, 6.3155f, 14.3001f, 6.2145f)
            curveTo(14.6477f, 6.1136f, 15.0131f, 6.0895f, 15.371f, 6.1438f)
            curveTo(16.5001f, 6.0721f, 17.6147f, 6.4287f, 18.4923f, 7.1426f)
            verticalLineTo(3.1474f)
            curveTo(17.2039f, 2.2913f, 15.6641f, 1.8953f, 14.1225f, 2.0237f)
            curveTo(10.7515f, 2.0237f, 7.6302f, 3.0225f, 7.6302f, 9.1403f)
            verticalLineTo(11.013f)
            // The crossbar reaches 2.87 units left of the stem (7.6302 to 4.7586), but 4.12 units
            // right of it (12.4994 to 16.6195).
            horizontalLineTo(4.7586f)
            verticalLineTo(14.6337f)
            horizontalLineTo(7.6302f)
            verticalLineTo(18.2544f)
            horizontalLineTo(4.7586f)
            // The base runs from x 4.7586 to 19.2414, so it is 14.4828 wide, centered on x 12,
            // with its bottom at y 22.
            verticalLineTo(22.0f)
            horizontalLineTo(19.2414f)
            verticalLineTo(18.3793f)
            horizontalLineTo(12.4994f)
            close()
        }.build().also { mapPoiBankPound = it }
    }

/**
 * Cache that stays null until the getter first builds the icon.
 */
private var mapPoiBankPound: ImageVector? = null
