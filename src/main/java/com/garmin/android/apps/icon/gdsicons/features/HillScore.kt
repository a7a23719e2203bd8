/*
 * Builds and caches the HillScore ImageVector from one path written in absolute coordinates,
 * filled opaque black on a 24-unit viewport. The path draws a rounded triangle in the lower right,
 * a near-circular dot, a thin polyline figure and a larger polygon. The getter returns the cached
 * value when present; otherwise it builds the icon, stores it through also, and returns the same
 * instance.
 */
package com.garmin.android.apps.icon.gdsicons.features

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathFillType
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.StrokeJoin
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.unit.dp
import com.garmin.android.apps.icon.gdsicons.FeaturesGroup
import paths.PathNodes
import paths.PathShapes
import paths.PathStarter

/**
 * Assigned only inside the also block after build(), so a failed build leaves it null.
 */
private var cachedHillScore: ImageVector? = null

public val FeaturesGroup.HillScore: ImageVector
    get() {
        cachedHillScore?.let {
            return it
        }
        
        // This is a rounded triangle: a sloping edge runs from (19.79, 13.31) to (14.22, 18.89),
        // the bottom sits at y 20.5851, and the right side is at x about 21.5. The helper's last
        // pair repeats this starting point.
        val path1 = PathStarter.startAt(21.4899f, 14.0226f)
        path1.curveTo(21.4899f, 13.1327f, 20.4180f, 12.6878f, 19.7911f, 13.3148f)
        path1.lineTo(14.2195f, 18.8863f)
        path1.curveTo(13.5926f, 19.5133f, 14.0375f, 20.5851f, 14.9274f, 20.5851f)
        path1.horizontalLineTo(20.4989f)
        path1.curveTo(21.0450f, 20.5851f, 21.5000f, 20.1402f, 21.5000f, 19.5840f)
        
        PathStarter.verticalLineThenClose(path1, 14.0125f, 21.4899f, 14.0226f)
        
        // A dot made of eight absolute cubics spanning x 13.0061 to 16.7374, about 3.7 across. It
        // ends at (13.4915, 6.5702), very close to its start.
        path1.moveTo(13.4814f, 6.5803f)
        path1.curveTo(13.7645f, 6.8938f, 14.1487f, 7.1061f, 14.5633f, 7.1668f)
        path1.curveTo(14.8566f, 7.2174f, 15.1599f, 7.1971f, 15.4431f, 7.1061f)
        path1.curveTo(15.7262f, 7.0151f, 15.9891f, 6.8533f, 16.2014f, 6.641f)
        path1.curveTo(16.4947f, 6.3376f, 16.6868f, 5.9534f, 16.7374f, 5.5287f)
        path1.curveTo(16.7879f, 5.104f, 16.6969f, 4.6793f, 16.4745f, 4.3254f)
        path1.curveTo(16.252f, 3.9614f, 15.9183f, 3.6883f, 15.5239f, 3.5367f)
        path1.curveTo(15.1296f, 3.385f, 14.6948f, 3.3749f, 14.3004f, 3.5063f)
        path1.curveTo(13.896f, 3.6378f, 13.5522f, 3.8906f, 13.3196f, 4.2445f)
        path1.curveTo(13.087f, 4.5984f, 12.9758f, 5.013f, 13.0061f, 5.4377f)
        path1.curveTo(13.0365f, 5.8624f, 13.2084f, 6.2567f, 13.4915f, 6.5702f)
        
        // The middle pair here is the dot's start point. The last pair, (9.3861, 14.7001),
        // reappears as the final pair given to traceLineSquareClosed, where the polyline ends.
        PathStarter.lineCloseAndMove(path1, 13.4814f, 6.5803f, 9.3861f, 14.7001f)
        path1.lineTo(7.566f, 13.2136f)
        path1.lineTo(6.5953f, 15.6101f)
        path1.lineTo(2.5f, 18.3504f)
        path1.lineTo(3.4101f, 18.8054f)
        path1.lineTo(7.9604f, 16.4595f)
        
        PathShapes.traceLineSquareClosed(path1, 9.376f, 14.6899f, 9.3861f, 14.7001f)
        
        // A larger polygon starting at (15.4026, 9.5633). The final pair passed to
        // finishWithTwoLines is this same point, and that call's result becomes the path data.
        path1.moveTo(15.4026f, 9.5633f)
        path1.lineTo(17.8497f, 8.2488f)
        path1.lineTo(18.5271f, 8.7038f)
        path1.lineTo(15.4026f, 11.3935f)
        path1.lineTo(13.0769f, 10.0183f)
        path1.lineTo(11.6006f, 11.8991f)
        path1.lineTo(13.987f, 15.0439f)
        path1.lineTo(10.2962f, 20.5851f)
        path1.lineTo(9.8411f, 20.1806f)
        path1.lineTo(11.6613f, 15.1551f)
        path1.lineTo(8.2536f, 12.3541f)
        // These two curves round one corner near (8.1, 11.4) instead of meeting at a sharp vertex.
        path1.curveTo(8.1424f, 12.2935f, 7.7986f, 12.0103f, 8.1424f, 11.4441f)
        path1.curveTo(8.4862f, 10.8677f, 10.7006f, 8.0769f, 10.7006f, 8.0769f)
        path1.lineTo(8.8805f, 7.6218f)
        path1.lineTo(6.6054f, 9.4521f)
        path1.lineTo(6.1504f, 8.997f)
        path1.lineTo(8.4255f, 6.2567f)
        path1.lineTo(12.1163f, 6.6612f)
        
        return ImageVector.Builder(
            name = "HillScore",
            defaultWidth = 24.dp,
            defaultHeight = 24.dp,
            viewportWidth = 24f,
            viewportHeight = 24f,
            autoMirror = true
        ).addPath(
            pathData = PathNodes.finishWithTwoLines(path1, 15.4127f, 9.5734f, 15.4026f, 9.5633f),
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
        ).build().also {
            cachedHillScore = it
        }
    }
