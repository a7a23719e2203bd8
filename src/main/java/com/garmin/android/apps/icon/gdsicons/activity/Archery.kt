/*
 * Lazily builds a 24 by 24 archery ImageVector from three black filled paths and caches it in
 * archeryIcon, using the same check, build, store and return sequence as adventureRacing. The
 * first read draws a small circle, a closed body outline and a curved band, all with NonZero fill.
 * Later reads return the stored instance until the field is set back to null.
 */
package com.garmin.android.apps.icon.gdsicons.activity

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathFillType
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.unit.dp
import com.garmin.android.apps.icon.gdsicons.ActivityGroup
import paths.ArcPathFinisher
import paths.PathNodes
import paths.PathStarter

public val ActivityGroup.archery: ImageVector
    get() {
        val existing = archeryIcon
        if (existing != null) {
            return existing
        }

        val builder = ImageVector.Builder(
            name = "Archery",
            defaultWidth = 24.dp,
            defaultHeight = 24.dp,
            viewportWidth = 24f,
            viewportHeight = 24f,
            autoMirror = true,
        )

        // A circle made of four quarter curves. Its left edge is 8.1882 and its right edge
        // 11.7608, giving a centre x of 9.9745 and a radius of (11.7608 - 8.1882) / 2 = 1.7863.
        var headPath = PathStarter.startPath(9.9745f, 7.6919f)
        headPath = headPath.curveTo(8.9879f, 7.6919f, 8.1882f, 6.8911f, 8.1882f, 5.9033f)
        headPath = headPath.curveTo(8.1882f, 4.9156f, 8.9879f, 4.1148f, 9.9745f, 4.1148f)
        headPath = headPath.curveTo(10.961f, 4.1148f, 11.7608f, 4.9156f, 11.7608f, 5.9033f)
        headPath = headPath.curveTo(11.7608f, 6.8911f, 10.961f, 7.6919f, 9.9745f, 7.6919f)
        headPath = headPath.close()
        // NonZero fill is used throughout this icon, so overlapping turns of one outline stay
        // filled rather than cancelling.
        builder.addPath(
            pathData = headPath.nodes,
            pathFillType = PathFillType.NonZero,
            name = "",
            fill = SolidColor(Color(0xFF000000)),
        )

        // A single fluent chain draws the body. It begins at (4.1053, 9.0483), reaches its widest
        // point at x 18.6507 on y 8.2029 and drops to its lowest points at y 22. The final curve
        // returns to 4.1053, 9.0483 before close.
        val pathNodes = ArcPathFinisher.startArc(4.1053f, 9.0483f, 8.7144f)
            .curveTo(4.1053f, 8.5537f, 4.1827f, 8.4029f, 4.3131f, 8.3093f)
            .lineTo(7.4545f, 6.0566f)
            .lineTo(7.6778f, 7.0531f)
            .lineTo(6.7081f, 8.2029f)
            .horizontalLineTo(18.6507f)
            .lineTo(18.4019f, 9.046f)
            .lineTo(14.9187f, 9.5443f)
            .lineTo(11.5056f, 9.9914f)
            .verticalLineTo(13.3129f)
            .lineTo(13.0367f, 17.6565f)
            .lineTo(14.823f, 21.7445f)
            .lineTo(13.8022f, 22f)
            .lineTo(11.5056f, 18.423f)
            .lineTo(9.7193f, 15.6124f)
            .lineTo(7.6778f, 18.6785f)
            .lineTo(5.8915f, 22f)
            .lineTo(4.7177f, 21.7509f)
            .lineTo(6.1467f, 18.1675f)
            .lineTo(7.933f, 13.3129f)
            .lineTo(7.6778f, 9.9914f)
            .lineTo(4.5325f, 9.5415f)
            .curveTo(4.2873f, 9.5064f, 4.1053f, 9.2962f, 4.1053f, 9.0483f)
            .close()
        builder.addPath(
            pathData = pathNodes.nodes,
            pathFillType = PathFillType.NonZero,
            name = "",
            fill = SolidColor(Color(0xFF000000)),
        )

        // A band between two arcs over the vertical span y 2 to 16.0921. The outer arc bulges to x
        // 19.8947 at y 9.046, the midpoint of 2 and 16.0921. After the short step to (16.4702,
        // 2.6907), the inner arc bulges to 18.968, leaving the band about 0.93 wide at its middle.
        var arrowPath = PathStarter.startPath(17.1256f, 16.0921f)
        arrowPath = arrowPath.curveTo(18.0035f, 15.1668f, 18.6999f, 14.0683f, 19.175f, 12.8593f)
        arrowPath = arrowPath.curveTo(19.6502f, 11.6504f, 19.8947f, 10.3546f, 19.8947f, 9.046f)
        arrowPath = arrowPath.curveTo(19.8947f, 7.7375f, 19.6502f, 6.4417f, 19.175f, 5.2327f)
        arrowPath = arrowPath.curveTo(18.6999f, 4.0238f, 18.0035f, 2.9253f, 17.1256f, 2f)
        arrowPath = arrowPath.lineTo(16.4702f, 2.6907f)
        arrowPath = arrowPath.curveTo(17.2621f, 3.5253f, 17.8903f, 4.5161f, 18.3188f, 5.6065f)
        arrowPath = arrowPath.curveTo(18.7474f, 6.697f, 18.968f, 7.8657f, 18.968f, 9.046f)
        arrowPath = arrowPath.curveTo(18.968f, 10.2263f, 18.7474f, 11.3951f, 18.3188f, 12.4855f)
        arrowPath = arrowPath.curveTo(17.8903f, 13.576f, 17.2621f, 14.5668f, 16.4702f, 15.4014f)
        // The finishing call receives the start point again, (17.1256, 16.0921), while the inner
        // arc stops at (16.4702, 15.4014).
        builder.addPath(
            pathData = PathNodes.finishArcNodes(arrowPath, 17.1256f, 16.0921f),
            pathFillType = PathFillType.NonZero,
            name = "",
            fill = SolidColor(Color(0xFF000000)),
        )

        val icon = builder.build()
        archeryIcon = icon
        return icon
    }

/**
 * Cache read by the archery getter; null makes the next access rebuild the icon.
 */
public var archeryIcon: ImageVector? = null
