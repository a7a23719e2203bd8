/*
 * Builds a 24 by 24 glyph for AppGroup on first read from two paths stacked in one ImageVector,
 * then caches it in a file-private variable. The first path is a closed outline filled with the
 * non-zero rule. The second uses the even-odd rule, so its inner circle becomes a hole; that
 * circle sits around (15.6141, 15.2439) with a radius of about 3.4. Paths are drawn in the order
 * they are added, and both use opaque black with no stroke.
 */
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
 * The default image used to represent this glyph.
 */
val AppGroup.deviceCompatible: ImageVector
    get() {
        // Takes one snapshot of the cache so the check and the return agree.
        val backing = deviceCompatibleCache
        // A non-null cache means both paths were already built, so neither is rebuilt here.
        if (backing != null) return backing
        // The first path chains several commands per line. verticalLineTo and horizontalLineTo
        // keep the other coordinate unchanged: verticalLineTo(20.4057) from (7.622, 3.5785) ends
        // at (7.622, 20.4057). The second path's outline and circle must stay in one addPath,
        // because the even-odd rule only cuts holes between subpaths of the same path.
        val newGlyph = ImageVector.Builder(
            name = "DeviceCompatible",
            defaultWidth = 24f.dp,
            defaultHeight = 24f.dp,
            viewportWidth = 24f,
            viewportHeight = 24f,
            autoMirror = true
        ).addPath(
            pathData = PathBuilder().moveTo(7.622f, 3.5785f).verticalLineTo(20.4057f).lineTo(7.6063f, 20.4214f).lineTo(11.5088f, 20.5319f)
                .curveTo(11.5868f, 21.1476f, 11.6649f, 21.7158f, 11.7117f, 22f).horizontalLineTo(7.5283f).curveTo(6.7166f, 22f, 6.061f, 21.337f, 6.061f, 20.5162f)
                .verticalLineTo(10.1452f).horizontalLineTo(5.2337f).curveTo(4.8278f, 10.1452f, 4.5f, 9.8137f, 4.5f, 9.4033f)
                .verticalLineTo(5.7095f).curveTo(4.5f, 5.2991f, 4.8278f, 4.9676f, 5.2337f, 4.9676f).horizontalLineTo(6.061f)
                .verticalLineTo(3.4838f).curveTo(6.061f, 2.663f, 6.7166f, 2f, 7.5283f, 2f).horizontalLineTo(16.5507f).curveTo(17.3624f, 2f, 18.018f, 2.663f, 18.018f, 3.4838f)
                .verticalLineTo(7.1618f).horizontalLineTo(16.4571f).verticalLineTo(3.5785f).horizontalLineTo(7.622f)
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
            strokeLineMiter = 4f,
            trimPathStart = 0f,
            trimPathEnd = 1f,
            trimPathOffset = 0f
        ).addPath(
            pathData = PathBuilder().moveTo(18.6893f, 11.4396f)
                .curveTo(19.782f, 12.3394f, 20.4844f, 13.7127f, 20.4844f, 15.2597f)
                .horizontalLineTo(20.5f).curveTo(20.5f, 16.7908f, 19.782f, 18.1799f, 18.6893f, 19.0797f)
                .curveTo(18.5945f, 19.6198f, 18.5093f, 20.2993f, 18.4361f, 20.8821f)
                .curveTo(18.3768f, 21.3554f, 18.3254f, 21.7649f, 18.2834f, 21.9842f)
                .horizontalLineTo(13.0541f).curveTo(13.0083f, 21.7523f, 12.9549f, 21.3122f, 12.8941f, 20.8104f)
                .curveTo(12.8307f, 20.2874f, 12.7592f, 19.6974f, 12.6795f, 19.206f).curveTo(11.4932f, 18.3062f, 10.7283f, 16.8698f, 10.7283f, 15.2597f)
                .curveTo(10.7283f, 13.6496f, 11.4932f, 12.2131f, 12.6795f, 11.3133f).curveTo(12.7572f, 10.8341f, 12.831f, 10.261f, 12.8971f, 9.7479f)
                .curveTo(12.9638f, 9.2299f, 13.0227f, 8.773f, 13.0698f, 8.5351f).horizontalLineTo(18.299f)
                .curveTo(18.3437f, 8.776f, 18.399f, 9.2286f, 18.4616f, 9.7407f).curveTo(18.5302f, 10.3025f, 18.6076f, 10.9359f, 18.6893f, 11.4396f)
                .close()
                .moveTo(12.2112f, 15.2439f)
                .curveTo(12.2112f, 17.1381f, 13.741f, 18.6851f, 15.6141f, 18.6851f).curveTo(17.4873f, 18.6851f, 19.0171f, 17.1381f, 19.0171f, 15.2439f)
                .curveTo(19.0171f, 13.3496f, 17.4873f, 11.8027f, 15.6141f, 11.8027f).curveTo(13.741f, 11.8027f, 12.2112f, 13.3496f, 12.2112f, 15.2439f)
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
            strokeLineMiter = 4f,
            trimPathStart = 0f,
            trimPathEnd = 1f,
            trimPathOffset = 0f
        ).build()
        // Stored after build() returns, so a partly built vector is never cached.
        deviceCompatibleCache = newGlyph

        // Callers get the same instance that later reads will return from the cache.
        return newGlyph
    }

/**
 * Private to this file and written only by the deviceCompatible getter.
 */
private var deviceCompatibleCache: ImageVector? = null
