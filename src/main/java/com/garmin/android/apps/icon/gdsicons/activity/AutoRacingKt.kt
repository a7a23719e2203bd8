/*
 * Builds, once, a 24-by-24 filled vector icon for the ActivityGroup namespace and caches it in
 * autoRacingIcon. The getter returns the stored ImageVector when the field is non-null. Otherwise
 * it builds a single opaque black path of three closed subpaths under even-odd fill, stores the
 * result and returns it. Later reads share that one instance until the field is cleared.
 */
package com.garmin.android.apps.icon.gdsicons.activity

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathFillType
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.StrokeJoin
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.dp
import com.garmin.android.apps.icon.gdsicons.ActivityGroup

// Built on first access and reused afterwards.
@JvmField
var autoRacingIcon: ImageVector? = null

/**
 * The receiver is never read; it only places the accessor on ActivityGroup.
 */
@Suppress("UnusedReceiverParameter")
val ActivityGroup.getAutoRacingIcon: ImageVector
    get() {
        autoRacingIcon?.let { return it }

        // Viewport and default size are equal, so one unit is one dp at default size, and
        // autoMirror flips the drawing under right-to-left layout.
        return ImageVector.Builder(
            name = "AutoRacing",
            defaultWidth = 24.dp,
            defaultHeight = 24.dp,
            viewportWidth = 24f,
            viewportHeight = 24f,
            autoMirror = true
        ).apply {
            // Under EvenOdd, a point is painted only when an odd number of subpaths enclose it,
            // whatever their winding. An area inside the outline and one inner subpath is left
            // empty, while an area inside the outline and both inner subpaths is painted again.
            path(
                fill = SolidColor(Color(0xFF000000)),
                fillAlpha = 1f,
                stroke = null,
                strokeAlpha = 1f,
                strokeLineWidth = 0.0f,
                strokeLineCap = StrokeCap.Butt,
                strokeLineJoin = StrokeJoin.Miter,
                strokeLineMiter = 4.0f,
                pathFillType = PathFillType.EvenOdd
            ) {
                // From (7.5643, 4.4623), a straight edge runs down to (2.0, 17.3232) on the left
                // margin. The outline then steps back to (5.2021, 13.5962) and continues along the
                // lower curve.
                moveTo(21.9475f, 10.1316f)
                horizontalLineTo(19.9528f)
                curveTo(17.0656f, 9.3967f, 15.1759f, 5.9846f, 11.7113f, 4.9872f)
                lineTo(10.3465f, 4.7248f)
                horizontalLineTo(8.9816f)
                curveTo(8.9708f, 3.9419f, 7.8547f, 3.7352f, 7.5643f, 4.4623f)
                lineTo(2.0f, 17.3232f)
                lineTo(3.3648f, 17.9006f)
                lineTo(5.2021f, 13.5962f)
                horizontalLineTo(7.2493f)
                lineTo(7.8793f, 13.7537f)
                curveTo(8.819f, 14.0225f, 9.7064f, 14.4485f, 10.5039f, 15.0135f)
                curveTo(11.3438f, 15.5909f, 12.0787f, 16.2733f, 12.8136f, 16.8508f)
                curveTo(14.231f, 18.0581f, 15.5958f, 19.108f, 17.3806f, 19.108f)
                horizontalLineTo(18.2205f)
                lineTo(22.0f, 10.1841f)
                lineTo(21.9475f, 10.1316f)
                close()
                // The second subpath alternates straight edges with curves across the interior,
                // spanning x from about 6.72 to 19.95.
                moveTo(18.7454f, 16.1159f)
                curveTo(17.9833f, 16.1366f, 17.2274f, 15.9746f, 16.5407f, 15.6434f)
                lineTo(15.5958f, 17.9006f)
                curveTo(14.7226f, 17.4459f, 13.9111f, 16.8814f, 13.1811f, 16.2208f)
                lineTo(14.126f, 13.9636f)
                curveTo(13.3898f, 13.31f, 12.6187f, 12.6967f, 11.8163f, 12.1264f)
                lineTo(10.8189f, 14.3836f)
                curveTo(10.0309f, 13.8347f, 9.1635f, 13.4098f, 8.2467f, 13.1237f)
                lineTo(9.1916f, 10.8665f)
                curveTo(8.3893f, 10.6437f, 7.5557f, 10.555f, 6.7244f, 10.604f)
                lineTo(7.9843f, 7.6119f)
                curveTo(8.8155f, 7.5629f, 9.6491f, 7.6516f, 10.4514f, 7.8744f)
                lineTo(11.5538f, 5.2497f)
                curveTo(12.4763f, 5.5212f, 13.346f, 5.9472f, 14.126f, 6.5096f)
                lineTo(13.0236f, 9.1342f)
                curveTo(13.8635f, 9.7117f, 14.5984f, 10.3941f, 15.3333f, 10.9715f)
                lineTo(16.4357f, 8.3993f)
                curveTo(17.1659f, 9.0452f, 17.9777f, 9.5923f, 18.8504f, 10.0266f)
                lineTo(17.748f, 12.6513f)
                curveTo(16.8763f, 12.1942f, 16.0651f, 11.6299f, 15.3333f, 10.9715f)
                lineTo(14.0735f, 13.9111f)
                curveTo(14.8063f, 14.5682f, 15.6173f, 15.1324f, 16.4882f, 15.5909f)
                lineTo(17.748f, 12.6513f)
                curveTo(18.434f, 12.9844f, 19.1905f, 13.1465f, 19.9528f, 13.1237f)
                lineTo(18.7454f, 16.1159f)
                close()
                // The third subpath is a four-sided cell with two straight edges and two curves.
                // It shares the corners (13.0236, 9.1342) and (10.4514, 7.8744) with the second
                // subpath and nearly meets its point (9.1916, 10.8665).
                moveTo(11.7638f, 12.0739f)
                lineTo(13.0236f, 9.1342f)
                curveTo(12.2406f, 8.5769f, 11.3718f, 8.1514f, 10.4514f, 7.8744f)
                lineTo(9.1916f, 10.814f)
                curveTo(10.1126f, 11.0892f, 10.9817f, 11.5149f, 11.7638f, 12.0739f)
                close()
            }
        }.build().also { autoRacingIcon = it }
    }
