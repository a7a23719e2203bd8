/*
 * Provides a 24 by 24 vector image as an extension property on ActivityGroup, built lazily with
 * Compose's ImageVector.Builder and kept in a file-private cache. When the cache already holds an
 * image, the getter returns it. Otherwise it adds four filled black paths in order, builds the
 * image, and stores it before returning it, so every later read gets the same object. Paths are
 * written in viewport units and drawn in the order they are added.
 */
package com.garmin.android.apps.icon.gdsicons.activity

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathFillType
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.StrokeJoin
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.PathBuilder
import androidx.compose.ui.unit.dp
import com.garmin.android.apps.icon.gdsicons.ActivityGroup

// Built on first access and reused afterwards.
private var cachedTennisPara: ImageVector? = null

/**
 * The getter is the only writer of the file-private cache. Callers share one ImageVector instance
 * across all reads after the first.
 */
public val ActivityGroup.TennisPara: ImageVector
    get() {
        // A non-null cache means the image was already built, so the whole builder below is
        // skipped.
        cachedTennisPara?.let { return it }
        // A 24f by 24f viewport at a 24.dp default size makes one path unit equal one dp at the
        // default size. autoMirror makes Compose flip the image horizontally in right-to-left
        // layouts. At the end, build() produces the immutable image and also() stores it in the
        // cache before it is returned.
        return ImageVector.Builder(
            name = "TennisPara",
            defaultWidth = 24.dp,
            defaultHeight = 24.dp,
            viewportWidth = 24f,
            viewportHeight = 24f,
            autoMirror = true,
        ).apply {
            // Four cubic curves pass through (12.109, 3.4936), (11.3622, 2.7468) and (12.109, 2.0)
            // and then return to the start. Together they approximate a circle centred at (12.109,
            // 2.7468) with radius 0.7468. The stroke is null, so the stroke width, cap, join and
            // miter arguments here and in the later paths have no visible effect.
            addPath(
                pathData = PathBuilder().apply {
                    moveTo(12.8558f, 2.7468f)
                    curveTo(12.8558f, 3.1592f, 12.5214f, 3.4936f, 12.109f, 3.4936f)
                    curveTo(11.6965f, 3.4936f, 11.3622f, 3.1592f, 11.3622f, 2.7468f)
                    curveTo(11.3622f, 2.3344f, 11.6965f, 2.0f, 12.109f, 2.0f)
                    curveTo(12.5214f, 2.0f, 12.8558f, 2.3344f, 12.8558f, 2.7468f)
                    close()

                }.nodes,
                fill = SolidColor(Color(0xFF000000)),
                fillAlpha = 1f,
                stroke = null,
                strokeAlpha = 1f,
                strokeLineWidth = 0f,
                strokeLineCap = StrokeCap.Butt,
                strokeLineJoin = StrokeJoin.Miter,
                strokeLineMiter = 4f,
                pathFillType = PathFillType.NonZero,
            )
            // This is a single closed outline of straight and curved segments. The last lineTo
            // already lands back on the start point (10.7282, 11.4868), so close() adds no visible
            // edge and only ends the subpath.
            addPath(
                pathData = PathBuilder().moveTo(10.7282f, 11.4868f).apply {
                    lineTo(11.7139f, 13.6093f)
                    curveTo(11.7153f, 13.7072f, 11.716f, 13.8114f, 11.716f, 13.9221f)
                    curveTo(13.3197f, 13.977f, 14.7092f, 14.8785f, 15.4544f, 16.1952f)
                    lineTo(16.8881f, 16.222f)
                    lineTo(16.2254f, 21.0035f)
                    // horizontalLineTo keeps the current y, so this edge runs from (16.2254,
                    // 21.0035) to (17.0576, 21.0035).
                    horizontalLineTo(17.0576f)
                    lineTo(18.6123f, 15.4226f)
                    lineTo(15.1739f, 14.2428f)
                    lineTo(14.6442f, 13.0136f)
                    lineTo(13.7785f, 10.6377f)
                    lineTo(13.9565f, 2.9957f)
                    // The y stays at 2.9957, giving a short horizontal edge from x 13.9565 back to
                    // x 13.382.
                    horizontalLineTo(13.382f)
                    lineTo(12.3652f, 8.7905f)
                    lineTo(8.4503f, 10.9921f)
                    lineTo(6.6002f, 9.9972f)
                    lineTo(6.7934f, 8.6416f)
                    curveTo(6.8148f, 8.4853f, 6.8763f, 8.3368f, 6.9723f, 8.21f)
                    curveTo(7.0683f, 8.0833f, 7.1957f, 7.9823f, 7.3424f, 7.9166f)
                    curveTo(7.6571f, 7.7405f, 7.9235f, 7.4928f, 8.1191f, 7.1945f)
                    curveTo(8.3147f, 6.8963f, 8.4337f, 6.5563f, 8.466f, 6.2035f)
                    curveTo(8.6236f, 5.0813f, 8.0745f, 4.0782f, 7.2357f, 3.964f)
                    curveTo(6.3969f, 3.8498f, 5.5885f, 4.684f, 5.4258f, 5.8112f)
                    curveTo(5.3597f, 6.1585f, 5.3801f, 6.5162f, 5.4854f, 6.8542f)
                    curveTo(5.5907f, 7.1921f, 5.7778f, 7.5003f, 6.0308f, 7.7527f)
                    curveTo(6.1535f, 7.8555f, 6.2479f, 7.9865f, 6.3056f, 8.1339f)
                    curveTo(6.3633f, 8.2813f, 6.3824f, 8.4404f, 6.3613f, 8.5969f)
                    lineTo(6.0969f, 10.4639f)
                    lineTo(8.1863f, 12.0678f)
                    lineTo(10.7282f, 11.4868f)
                    close()
                }.nodes,
                fill = SolidColor(Color(0xFF000000)),
                fillAlpha = 1f,
                stroke = null,
                strokeAlpha = 1f,
                strokeLineWidth = 0f,
                strokeLineCap = StrokeCap.Butt,
                strokeLineJoin = StrokeJoin.Miter,
                strokeLineMiter = 4f,
                pathFillType = PathFillType.NonZero,
            )
            // This path has two subpaths: an outer loop starting at (11.5692, 14.8173) and an
            // inner loop starting at (11.5692, 15.8278). EvenOdd fill leaves the inner region
            // unpainted whichever way each loop winds. At the top this gives a band 1.0105 units
            // thick (15.8278 minus 14.8173). With NonZero, the hole could fill in if both loops
            // wind the same way.
            addPath(
                pathData = PathBuilder().moveTo(11.5692f, 14.8173f).apply {
                    curveTo(10.8612f, 14.8173f, 10.1691f, 15.0279f, 9.5805f, 15.4226f)
                    curveTo(8.9918f, 15.8172f, 8.533f, 16.3781f, 8.2621f, 17.0343f)
                    curveTo(7.9912f, 17.6905f, 7.9203f, 18.4126f, 8.0584f, 19.1093f)
                    curveTo(8.1965f, 19.8059f, 8.5374f, 20.4459f, 9.0381f, 20.9481f)
                    curveTo(9.5387f, 21.4504f, 10.1765f, 21.7924f, 10.8708f, 21.931f)
                    curveTo(11.5652f, 22.0696f, 12.2849f, 21.9984f, 12.939f, 21.7266f)
                    curveTo(13.593f, 21.4548f, 14.1521f, 20.9945f, 14.5454f, 20.4039f)
                    curveTo(14.9387f, 19.8133f, 15.1487f, 19.119f, 15.1487f, 18.4087f)
                    curveTo(15.1493f, 17.9369f, 15.0571f, 17.4696f, 14.8774f, 17.0336f)
                    curveTo(14.6977f, 16.5976f, 14.4341f, 16.2015f, 14.1016f, 15.8679f)
                    curveTo(13.7691f, 15.5343f, 13.3742f, 15.2697f, 12.9397f, 15.0895f)
                    curveTo(12.5051f, 14.9092f, 12.0394f, 14.8167f, 11.5692f, 14.8173f)
                    close()

                    // moveTo begins a new subpath with no connecting edge, so the inner loop stays
                    // separate from the outer one that close() just ended.
                    moveTo(11.5692f, 15.8278f)
                    curveTo(12.0781f, 15.8269f, 12.5759f, 15.9775f, 12.9995f, 16.2605f)
                    curveTo(13.4231f, 16.5436f, 13.7535f, 16.9463f, 13.9489f, 17.4178f)
                    curveTo(14.1443f, 17.8894f, 14.1959f, 18.4084f, 14.0972f, 18.9094f)
                    curveTo(13.9984f, 19.4103f, 13.7538f, 19.8706f, 13.3942f, 20.232f)
                    curveTo(13.0347f, 20.5934f, 12.5763f, 20.8396f, 12.0772f, 20.9396f)
                    curveTo(11.5781f, 21.0395f, 11.0606f, 20.9887f, 10.5903f, 20.7935f)
                    curveTo(10.12f, 20.5983f, 9.718f, 20.2675f, 9.4352f, 19.843f)
                    curveTo(9.1523f, 19.4185f, 9.0013f, 18.9193f, 9.0013f, 18.4087f)
                    curveTo(9.0013f, 17.725f, 9.2717f, 17.0692f, 9.7532f, 16.5853f)
                    curveTo(10.2346f, 16.1014f, 10.8877f, 15.829f, 11.5692f, 15.8278f)
                    close()

                }.nodes,
                fill = SolidColor(Color(0xFF000000)),
                fillAlpha = 1f,
                stroke = null,
                strokeAlpha = 1f,
                strokeLineWidth = 0f,
                strokeLineCap = StrokeCap.Butt,
                strokeLineJoin = StrokeJoin.Miter,
                strokeLineMiter = 4f,
                pathFillType = PathFillType.EvenOdd,
            )
            // A closed four-curve loop around (10.3664, 7.4765) with radius about 1.4936. For
            // example, the horizontal radius is 11.86 minus 10.3664, and the vertical radius is
            // 8.97 minus 7.4765.
            addPath(
                pathData = PathBuilder().moveTo(10.3664f, 8.97f).apply {
                    curveTo(11.1913f, 8.97f, 11.86f, 8.3013f, 11.86f, 7.4765f)
                    curveTo(11.86f, 6.6516f, 11.1913f, 5.9829f, 10.3664f, 5.9829f)
                    curveTo(9.5416f, 5.9829f, 8.8729f, 6.6516f, 8.8729f, 7.4765f)
                    curveTo(8.8729f, 8.3013f, 9.5416f, 8.97f, 10.3664f, 8.97f)
                    close()

                }.nodes,
                fill = SolidColor(Color(0xFF000000)),
                fillAlpha = 1f,
                stroke = null,
                strokeAlpha = 1f,
                strokeLineWidth = 0f,
                strokeLineCap = StrokeCap.Butt,
                strokeLineJoin = StrokeJoin.Miter,
                strokeLineMiter = 4f,
                pathFillType = PathFillType.NonZero,
            )
        }.build().also { cachedTennisPara = it }
    }
