/*
 * Supplies a 24 by 24 dp vector icon as a FeaturesGroup extension property, built on first read
 * and then served from the file-private _eventRacePrimary field. It draws two independent
 * black-filled paths. The first is an even-odd outline with three subpaths, which carries the same
 * shapes as the Event icon lowered by about 1.89 units. The second is a ten-vertex nonzero outline
 * in the top-right corner. Each path applies its own fill rule, so the second never changes which
 * parts of the first are holes.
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

public val FeaturesGroup.EventRacePrimary: ImageVector
    get() {
        if (_eventRacePrimary != null) {
            return _eventRacePrimary!!
        }
        // One viewport unit is one dp at the default 24 dp size, and autoMirror flips the drawing
        // horizontally in right-to-left layouts.
        _eventRacePrimary = ImageVector.Builder(
            name = "EventRacePrimary",
            defaultWidth = 24.0.dp,
            defaultHeight = 24.0.dp,
            viewportWidth = 24.0f,
            viewportHeight = 24.0f,
            autoMirror = true,
        ).apply {
            // EvenOdd makes each overlap between this path's subpaths toggle the fill, whatever
            // the winding direction. Stroke is null, so the stroke settings draw nothing.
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
                // This matches the Event icon's first subpath with every y about 1.8924 larger.
                // For example, the start 10.1316 becomes 12.024 and the left corner 17.3232
                // becomes 19.2156, while all x values are unchanged.
                moveTo(21.9475f, 12.024f)
                horizontalLineTo(19.9528f)
                curveTo(17.0656f, 11.2891f, 15.1759f, 7.877f, 11.7113f, 6.8796f)
                // horizontalLineTo keeps y, so the next segment runs from (10.3465, 6.6171) left
                // to (8.9816, 6.6171).
                lineTo(10.3465f, 6.6171f)
                horizontalLineTo(8.9816f)
                curveTo(8.9708f, 5.8343f, 7.8547f, 5.6276f, 7.5643f, 6.3547f)
                lineTo(2.0f, 19.2156f)
                lineTo(3.3648f, 19.793f)
                lineTo(5.2021f, 15.4885f)
                horizontalLineTo(7.2493f)
                lineTo(7.8793f, 15.646f)
                curveTo(8.819f, 15.9149f, 9.7064f, 16.3408f, 10.5039f, 16.9058f)
                curveTo(11.3438f, 17.4833f, 12.0787f, 18.1657f, 12.8136f, 18.7431f)
                curveTo(14.231f, 19.9505f, 15.5958f, 21.0003f, 17.3806f, 21.0003f)
                horizontalLineTo(18.2205f)
                // These two lines return to the start (21.9475, 12.024), so close() adds no
                // visible edge.
                lineTo(22.0f, 12.0765f)
                lineTo(21.9475f, 12.024f)
                close()
                // The inner subpath is shifted by the same amount: 16.1159 in the Event icon
                // becomes 18.0082 here. Its area becomes a hole wherever it lies inside the
                // outline.
                moveTo(18.7454f, 18.0082f)
                curveTo(17.9833f, 18.0289f, 17.2274f, 17.8669f, 16.5407f, 17.5358f)
                lineTo(15.5958f, 19.793f)
                curveTo(14.7226f, 19.3383f, 13.9111f, 18.7738f, 13.1811f, 18.1132f)
                lineTo(14.126f, 15.856f)
                curveTo(13.3898f, 15.2024f, 12.6187f, 14.589f, 11.8163f, 14.0187f)
                lineTo(10.8189f, 16.2759f)
                curveTo(10.0309f, 15.727f, 9.1635f, 15.3021f, 8.2467f, 15.0161f)
                lineTo(9.1916f, 12.7589f)
                curveTo(8.3893f, 12.5361f, 7.5557f, 12.4474f, 6.7244f, 12.4964f)
                lineTo(7.9843f, 9.5043f)
                curveTo(8.8155f, 9.4553f, 9.6491f, 9.544f, 10.4514f, 9.7667f)
                lineTo(11.5538f, 7.1421f)
                curveTo(12.4763f, 7.4136f, 13.346f, 7.8396f, 14.126f, 8.4019f)
                lineTo(13.0236f, 11.0266f)
                curveTo(13.8635f, 11.604f, 14.5984f, 12.2864f, 15.3333f, 12.8639f)
                lineTo(16.4357f, 10.2917f)
                curveTo(17.1659f, 10.9375f, 17.9777f, 11.4846f, 18.8504f, 11.919f)
                lineTo(17.748f, 14.5436f)
                curveTo(16.8763f, 14.0865f, 16.0651f, 13.5222f, 15.3333f, 12.8639f)
                lineTo(14.0735f, 15.8035f)
                curveTo(14.8063f, 16.4606f, 15.6173f, 17.0248f, 16.4882f, 17.4833f)
                lineTo(17.748f, 14.5436f)
                curveTo(18.434f, 14.8768f, 19.1905f, 15.0389f, 19.9528f, 15.0161f)
                lineTo(18.7454f, 18.0082f)
                close()
                // The third subpath, shifted the same way from 12.0739 to 13.9662, shares corners
                // with the second. It toggles the fill of its region once more.
                moveTo(11.7638f, 13.9662f)
                lineTo(13.0236f, 11.0266f)
                curveTo(12.2406f, 10.4693f, 11.3718f, 10.0437f, 10.4514f, 9.7667f)
                lineTo(9.1916f, 12.7064f)
                curveTo(10.1126f, 12.9816f, 10.9817f, 13.4073f, 11.7638f, 13.9662f)
                close()
            }
            // This separate path uses NonZero and is filled on its own, so the even-odd parity
            // above does not reach it.
            path(
                fill = SolidColor(Color(0xFF000000)),
                fillAlpha = 1.0f,
                stroke = null,
                strokeAlpha = 1.0f,
                strokeLineWidth = 1.0f,
                strokeLineCap = StrokeCap.Butt,
                strokeLineJoin = StrokeJoin.Miter,
                strokeLineMiter = 4.0f,
                pathFillType = PathFillType.NonZero,
            ) {
                // Ten vertices, mirror-symmetric about x 18.9438. For example, 19.6653 and 18.2223
                // each lie 0.7215 from it, and 15.8876 and 22 each lie 3.0562 from it. The outline
                // spans y 2.9995 to 8.8128.
                moveTo(19.6653f, 5.22f)
                lineTo(18.9438f, 2.9995f)
                lineTo(18.2223f, 5.22f)
                horizontalLineTo(15.8876f)
                lineTo(17.7764f, 6.5923f)
                lineTo(17.0549f, 8.8128f)
                lineTo(18.9438f, 7.4405f)
                lineTo(20.8326f, 8.8128f)
                lineTo(20.1111f, 6.5923f)
                lineTo(22.0f, 5.22f)
                // horizontalLineTo at y 5.22 returns to the start point (19.6653, 5.22) before
                // close().
                horizontalLineTo(19.6653f)
                close()
            }
        }
            .build()

        // Returns the cached vector, which is identical for every read after the first.
        return _eventRacePrimary!!
    }

/**
 * Null until the first read of EventRacePrimary. The getter only assigns it while it is null, so
 * it is built at most once per assignment.
 */
private var _eventRacePrimary: ImageVector? = null
