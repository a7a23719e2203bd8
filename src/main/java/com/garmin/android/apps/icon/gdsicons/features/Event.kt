/*
 * Supplies a 24 by 24 dp vector icon as a FeaturesGroup extension property. It is built once, on
 * the first read, and then served from the file-private _event field. All shapes sit in one opaque
 * black path with three closed subpaths under the even-odd rule, so where subpaths overlap, the
 * fill alternates between painted and empty.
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

public val FeaturesGroup.Event: ImageVector
    get() {
        if (_event != null) {
            return _event!!
        }
        _event = ImageVector.Builder(
            name = "Event",
            defaultWidth = 24.0.dp,
            defaultHeight = 24.0.dp,
            viewportWidth = 24.0f,
            viewportHeight = 24.0f,
            autoMirror = true,
        ).apply {
            // EvenOdd fills a point only when a ray from it crosses an odd number of edges, so
            // overlap decides the holes, not winding direction. An area inside two subpaths stays
            // empty and one inside three is filled again. The stroke settings have no effect
            // because stroke is null.
            path(
                fill = SolidColor(Color(0xFF000000)),
                fillAlpha = 1.0f,
                stroke = null,
                strokeAlpha = 1.0f,
                strokeLineWidth = 1.0f,
                strokeLineCap = StrokeCap.Butt,
                strokeLineJoin = StrokeJoin.Miter,
                strokeLineMiter = 4.0f,
                pathFillType = PathFillType.EvenOdd,
            ) {
                // The outer outline starts near the right edge and runs up and left to x 8.9816.
                // It then drops to the left viewport margin at (2, 17.3232) and returns along the
                // lower curves.
                moveTo(21.9475f, 10.1316f)
                // horizontalLineTo keeps the current y, so this segment goes from (21.9475,
                // 10.1316) to (19.9528, 10.1316).
                horizontalLineTo(19.9528f)
                curveTo(17.0656f, 9.3967f, 15.1759f, 5.9847f, 11.7113f, 4.9873f)
                lineTo(10.3465f, 4.7248f)
                horizontalLineTo(8.9816f)
                curveTo(8.9708f, 3.942f, 7.8547f, 3.7353f, 7.5643f, 4.4623f)
                // The lineTo calls that follow trace a short step along the bottom: (3.3648,
                // 17.9007), then (5.2021, 13.5962), then a flat segment to x 7.2493.
                lineTo(2.0f, 17.3232f)
                lineTo(3.3648f, 17.9007f)
                lineTo(5.2021f, 13.5962f)
                horizontalLineTo(7.2493f)
                lineTo(7.8793f, 13.7537f)
                curveTo(8.819f, 14.0225f, 9.7064f, 14.4485f, 10.5039f, 15.0135f)
                curveTo(11.3438f, 15.591f, 12.0787f, 16.2734f, 12.8136f, 16.8508f)
                curveTo(14.231f, 18.0581f, 15.5958f, 19.108f, 17.3806f, 19.108f)
                horizontalLineTo(18.2205f)
                // These two lines end exactly at the starting point (21.9475, 10.1316), so the
                // close() that follows adds no visible edge.
                lineTo(22.0f, 10.1841f)
                lineTo(21.9475f, 10.1316f)
                close()
                // The second subpath alternates short straight segments with curves across the
                // interior. Under even-odd, its area is subtracted wherever it lies inside the
                // outline.
                moveTo(18.7454f, 16.1159f)
                curveTo(17.9833f, 16.1366f, 17.2274f, 15.9746f, 16.5407f, 15.6434f)
                lineTo(15.5958f, 17.9007f)
                curveTo(14.7226f, 17.446f, 13.9111f, 16.8814f, 13.1811f, 16.2209f)
                lineTo(14.126f, 13.9637f)
                curveTo(13.3898f, 13.31f, 12.6187f, 12.6967f, 11.8163f, 12.1264f)
                lineTo(10.8189f, 14.3836f)
                curveTo(10.0309f, 13.8347f, 9.1635f, 13.4098f, 8.2467f, 13.1238f)
                lineTo(9.1916f, 10.8665f)
                curveTo(8.3893f, 10.6438f, 7.5557f, 10.5551f, 6.7244f, 10.6041f)
                lineTo(7.9843f, 7.6119f)
                curveTo(8.8155f, 7.563f, 9.6491f, 7.6516f, 10.4514f, 7.8744f)
                lineTo(11.5538f, 5.2498f)
                curveTo(12.4763f, 5.5212f, 13.346f, 5.9472f, 14.126f, 6.5096f)
                lineTo(13.0236f, 9.1343f)
                curveTo(13.8635f, 9.7117f, 14.5984f, 10.3941f, 15.3333f, 10.9715f)
                lineTo(16.4357f, 8.3994f)
                curveTo(17.1659f, 9.0452f, 17.9777f, 9.5923f, 18.8504f, 10.0266f)
                lineTo(17.748f, 12.6513f)
                curveTo(16.8763f, 12.1942f, 16.0651f, 11.6299f, 15.3333f, 10.9715f)
                lineTo(14.0735f, 13.9112f)
                curveTo(14.8063f, 14.5683f, 15.6173f, 15.1324f, 16.4882f, 15.591f)
                lineTo(17.748f, 12.6513f)
                curveTo(18.434f, 12.9844f, 19.1905f, 13.1465f, 19.9528f, 13.1238f)
                lineTo(18.7454f, 16.1159f)
                close()
                // The third subpath shares the corners (13.0236, 9.1343) and (10.4514, 7.8744)
                // with the second one. It adds one more layer of overlap there, toggling the fill
                // of that region once more.
                moveTo(11.7638f, 12.0739f)
                lineTo(13.0236f, 9.1343f)
                curveTo(12.2406f, 8.577f, 11.3718f, 8.1514f, 10.4514f, 7.8744f)
                lineTo(9.1916f, 10.8141f)
                curveTo(10.1126f, 11.0893f, 10.9817f, 11.515f, 11.7638f, 12.0739f)
                close()
            }
        }
            .build()

        // Returns the vector just stored, so the first read and every later read yield the same
        // instance.
        return _event!!
    }

private var _event: ImageVector? = null
