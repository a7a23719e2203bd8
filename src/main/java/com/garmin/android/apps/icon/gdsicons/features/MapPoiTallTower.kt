/*
 * Builds a 24 by 24 vector image from eleven solid black shapes and caches it in a file-private
 * variable, so the FeaturesGroup extension getter creates the ImageVector only on its first read
 * and returns that same object afterwards. The drawing is close to mirror-symmetric about x = 12:
 * a small circle near the top, a vertical bar below it, two slanted strips, a crossbar, an X, and
 * two pairs of curved bands beside the circle. Stroke is null on every path, so only fills are
 * drawn.
 */
package com.garmin.android.apps.icon.gdsicons.features

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathFillType
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.StrokeJoin
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.PathBuilder
import androidx.compose.ui.unit.dp

import com.garmin.android.apps.icon.gdsicons.FeaturesGroup

/**
 * Holds the built icon; it stays null until the getter first runs, and is then set once and reused
 * for every later read.
 */
private var mapPoiTallTowerIcon: ImageVector? = null

/**
 * These suppress warnings for the PascalCase property name and for the FeaturesGroup receiver,
 * which the getter never reads; the receiver only puts the icon under FeaturesGroup at call sites.
 */
@Suppress("ObjectPropertyName", "UnusedReceiverParameter")
val FeaturesGroup.MapPoiTallTower: ImageVector
    get() {
        // When the cache is filled, this returns from the getter at once, so the path building
        // below runs only while mapPoiTallTowerIcon is null.
        mapPoiTallTowerIcon?.let { return it }
        // The default size and the viewport are both 24, so one path unit equals 1 dp at the
        // default size; autoMirror makes Compose flip the image horizontally under a right-to-left
        // layout.
        val icon = ImageVector.Builder(
            name = "MapPoiTallTower",
            defaultWidth = 24.0.dp,
            defaultHeight = 24.0.dp,
            viewportWidth = 24f,
            viewportHeight = 24f,
            autoMirror = true,
        ).apply {
            // Circle centred at (12, 6.0237) with a radius of about 1.775, made of four cubic
            // quarter arcs; each control point sits 0.9804 from its end point, about 0.552 of the
            // radius (0.9804 / 1.7751), the usual factor for fitting a quarter circle with one
            // Bézier curve.
            addPath(
                pathData = PathBuilder().moveTo(12f, 7.7988f)
                    .curveTo(12.9804f, 7.7988f, 13.7751f, 7.0041f, 13.7751f, 6.0237f)
                    .curveTo(13.7751f, 5.0433f, 12.9804f, 4.2485f, 12f, 4.2485f)
                    .curveTo(11.0196f, 4.2485f, 10.2248f, 5.0433f, 10.2248f, 6.0237f)
                    .curveTo(10.2248f, 7.0041f, 11.0196f, 7.7988f, 12f, 7.7988f)
                    .close()
                    .nodes,
                pathFillType = PathFillType.NonZero,
                fill = SolidColor(Color(0xFF000000)),
                stroke = null,
                strokeLineWidth = 0f,
                strokeLineMiter = 4f,
                strokeLineCap = StrokeCap.Butt,
                strokeLineJoin = StrokeJoin.Miter,
                fillAlpha = 1f,
                strokeAlpha = 1f,
            )
            // Upright rectangle 2.2485 wide (x 10.8757 to 13.1242), running from y 7.2071, just
            // below the circle's centre, down to the viewport's bottom edge at 22.
            addPath(
                pathData = PathBuilder().moveTo(13.1242f, 7.2071f)
                    .horizontalLineTo(10.8757f)
                    .verticalLineTo(22f)
                    .horizontalLineTo(13.1242f)
                    .verticalLineTo(7.2071f)
                    .close()
                    .nodes,
                pathFillType = PathFillType.NonZero,
                fill = SolidColor(Color(0xFF000000)),
                stroke = null,
                strokeLineWidth = 0f,
                strokeLineMiter = 4f,
                strokeLineCap = StrokeCap.Butt,
                strokeLineJoin = StrokeJoin.Miter,
                fillAlpha = 1f,
                strokeAlpha = 1f,
            )
            // Strip slanting from beside the circle at (13.16, 6.60) down and right to about
            // (17.7, 21.4); its two long edges are parallel, each moving 5.368 in x and 14.48 in
            // y.
            addPath(
                pathData = PathBuilder().moveTo(13.1645f, 6.6034f)
                    .lineTo(x = 11.5001f, y = 7.2204f)
                    .lineTo(x = 16.8684f, y = 21.7005f)
                    .lineTo(x = 18.5327f, y = 21.0834f)
                    .lineTo(x = 13.1645f, y = 6.6034f)
                    .close()
                    .nodes,
                pathFillType = PathFillType.NonZero,
                fill = SolidColor(Color(0xFF000000)),
                stroke = null,
                strokeLineWidth = 0f,
                strokeLineMiter = 4f,
                strokeLineCap = StrokeCap.Butt,
                strokeLineJoin = StrokeJoin.Miter,
                fillAlpha = 1f,
                strokeAlpha = 1f,
            )
            // Near-mirror of the previous strip, leaning left from (10.83, 6.59) down to about
            // (6.3, 21.4), again with parallel long edges (−5.37 in x, 14.48 in y).
            addPath(
                pathData = PathBuilder().moveTo(10.8349f, 6.5923f)
                    .lineTo(x = 5.4651f, y = 21.0724f)
                    .lineTo(x = 7.1295f, y = 21.6896f)
                    .lineTo(x = 12.4993f, y = 7.2095f)
                    .lineTo(x = 10.8349f, y = 6.5923f)
                    .close()
                    .nodes,
                pathFillType = PathFillType.NonZero,
                fill = SolidColor(Color(0xFF000000)),
                stroke = null,
                strokeLineWidth = 0f,
                strokeLineMiter = 4f,
                strokeLineCap = StrokeCap.Butt,
                strokeLineJoin = StrokeJoin.Miter,
                fillAlpha = 1f,
                strokeAlpha = 1f,
            )
            // Horizontal bar 1.1834 tall spanning x 7.2663 to 16.6154 at y 18.75 to 19.93, so it
            // overlaps the vertical bar and both slanted strips.
            addPath(
                pathData = PathBuilder().moveTo(16.6154f, 18.7456f)
                    .horizontalLineTo(7.2663f)
                    .verticalLineTo(19.929f)
                    .horizontalLineTo(16.6154f)
                    .verticalLineTo(18.7456f)
                    .close()
                    .nodes,
                pathFillType = PathFillType.NonZero,
                fill = SolidColor(Color(0xFF000000)),
                stroke = null,
                strokeLineWidth = 0f,
                strokeLineMiter = 4f,
                strokeLineCap = StrokeCap.Butt,
                strokeLineJoin = StrokeJoin.Miter,
                fillAlpha = 1f,
                strokeAlpha = 1f,
            )
            // Strip rising from the lower left at (8.51, 19.04) to the upper right at (15.08,
            // 14.37); the next path mirrors it about x = 12 (8.5089 + 15.4911 = 24), so together
            // they form an X whose lower ends reach the crossbar.
            addPath(
                pathData = PathBuilder().moveTo(8.5089f, 19.0414f)
                    .lineTo(x = 7.7988f, y = 18.0355f)
                    .lineTo(x = 14.3669f, y = 13.3018f)
                    .lineTo(x = 15.0769f, y = 14.3669f)
                    .lineTo(x = 8.5089f, y = 19.0414f)
                    .close()
                    .nodes,
                pathFillType = PathFillType.NonZero,
                fill = SolidColor(Color(0xFF000000)),
                stroke = null,
                strokeLineWidth = 0f,
                strokeLineMiter = 4f,
                strokeLineCap = StrokeCap.Butt,
                strokeLineJoin = StrokeJoin.Miter,
                fillAlpha = 1f,
                strokeAlpha = 1f,
            )
            // Mirror of the previous strip, running from the lower right to the upper left, so the
            // two cross near x = 12.
            addPath(
                pathData = PathBuilder().moveTo(15.4911f, 19.0414f)
                    .lineTo(x = 16.2012f, y = 18.0355f)
                    .lineTo(x = 9.6331f, y = 13.3018f)
                    .lineTo(x = 8.9231f, y = 14.3669f)
                    .lineTo(x = 15.4911f, y = 19.0414f)
                    .close()
                    .nodes,
                pathFillType = PathFillType.NonZero,
                fill = SolidColor(Color(0xFF000000)),
                stroke = null,
                strokeLineWidth = 0f,
                strokeLineMiter = 4f,
                strokeLineCap = StrokeCap.Butt,
                strokeLineJoin = StrokeJoin.Miter,
                fillAlpha = 1f,
                strokeAlpha = 1f,
            )
            // Outer left band: an arc from (8.45, 3.18) around through x 4.3077 on the circle's
            // centre line y 6.0237 to (8.33, 10.17), with straight short ends. Its inner edge
            // returns through x 5.7278, so the band is about 1.42 thick there.
            addPath(
                pathData = PathBuilder().moveTo(5.7278f, 6.0237f)
                    .curveTo(5.7278f, 4.8994f, 6.7929f, 3.8343f, 8.4497f, 3.1834f)
                    .lineTo(x = 7.9763f, y = 2f)
                    .curveTo(5.787f, 2.8284f, 4.3077f, 4.3077f, 4.3077f, 6.0237f)
                    .curveTo(4.3077f, 7.7988f, 5.9645f, 9.3965f, 8.3314f, 10.1657f)
                    .lineTo(x = 8.8047f, y = 8.9823f)
                    .curveTo(6.9704f, 8.3905f, 5.7278f, 7.2663f, 5.7278f, 6.0237f)
                    .close()
                    .nodes,
                pathFillType = PathFillType.NonZero,
                fill = SolidColor(Color(0xFF000000)),
                stroke = null,
                strokeLineWidth = 0f,
                strokeLineMiter = 4f,
                strokeLineCap = StrokeCap.Butt,
                strokeLineJoin = StrokeJoin.Miter,
                fillAlpha = 1f,
                strokeAlpha = 1f,
            )
            // Outer right band, drawn in the opposite direction, from (16.02, 2) around through x
            // 19.6923 at y 6.0237 to (15.67, 10.17). It is roughly the mirror of the left band.
            addPath(
                pathData = PathBuilder().moveTo(16.0237f, 2f)
                    .lineTo(x = 15.5503f, y = 3.1834f)
                    .curveTo(17.1479f, 3.8343f, 18.2722f, 4.8402f, 18.2722f, 6.0237f)
                    .curveTo(18.2722f, 7.2663f, 17.0296f, 8.3905f, 15.1953f, 8.9823f)
                    .lineTo(x = 15.6686f, y = 10.1657f)
                    .curveTo(18.0947f, 9.3373f, 19.6923f, 7.7988f, 19.6923f, 6.0237f)
                    .curveTo(19.6923f, 4.3077f, 18.213f, 2.8284f, 16.0237f, 2f)
                    .close()
                    .nodes,
                pathFillType = PathFillType.NonZero,
                fill = SolidColor(Color(0xFF000000)),
                stroke = null,
                strokeLineWidth = 0f,
                strokeLineMiter = 4f,
                strokeLineCap = StrokeCap.Butt,
                strokeLineJoin = StrokeJoin.Miter,
                fillAlpha = 1f,
                strokeAlpha = 1f,
            )
            // Inner right band nested inside the outer one, spanning about y 3.95 to 8.27; its
            // edges cross y 6.0237 at x 15.4911 and 16.9112.
            addPath(
                pathData = PathBuilder().moveTo(15.3136f, 3.9527f)
                    .lineTo(x = 14.8402f, y = 5.1953f)
                    .curveTo(15.2544f, 5.4911f, 15.4911f, 5.787f, 15.4911f, 6.0237f)
                    .curveTo(15.4911f, 6.3787f, 15.1361f, 6.7337f, 14.4852f, 7.0888f)
                    .lineTo(x = 14.9586f, y = 8.2722f)
                    .curveTo(16.142f, 7.7396f, 16.9112f, 6.9112f, 16.9112f, 6.0237f)
                    .curveTo(16.9112f, 5.1953f, 16.2603f, 4.4852f, 15.3136f, 3.9527f)
                    .close()
                    .nodes,
                pathFillType = PathFillType.NonZero,
                fill = SolidColor(Color(0xFF000000)),
                stroke = null,
                strokeLineWidth = 0f,
                strokeLineMiter = 4f,
                strokeLineCap = StrokeCap.Butt,
                strokeLineJoin = StrokeJoin.Miter,
                fillAlpha = 1f,
                strokeAlpha = 1f,
            )
            // Inner left band, the counterpart of the previous path, with edges at x 8.5089 and
            // 7.0887 on the centre line; 8.5089 + 15.4911 and 7.0887 + 16.9112 both come to about
            // 24, so the pair is mirrored about x = 12.
            addPath(
                pathData = PathBuilder().moveTo(8.5089f, 6.0237f)
                    .curveTo(8.5089f, 5.787f, 8.7456f, 5.432f, 9.1597f, 5.1953f)
                    .lineTo(x = 8.6864f, y = 3.9527f)
                    .curveTo(7.7396f, 4.4852f, 7.0887f, 5.1953f, 7.0887f, 6.0237f)
                    .curveTo(7.0887f, 6.9704f, 7.858f, 7.7396f, 9.0414f, 8.2722f)
                    .lineTo(x = 9.5148f, y = 7.0888f)
                    .curveTo(8.8639f, 6.7337f, 8.5089f, 6.3787f, 8.5089f, 6.0237f)
                    .close()
                    .nodes,
                pathFillType = PathFillType.NonZero,
                fill = SolidColor(Color(0xFF000000)),
                stroke = null,
                strokeLineWidth = 0f,
                strokeLineMiter = 4f,
                strokeLineCap = StrokeCap.Butt,
                strokeLineJoin = StrokeJoin.Miter,
                fillAlpha = 1f,
                strokeAlpha = 1f,
            )

        }.build()

        // Storing the result makes the next read take the early return instead of rebuilding all
        // eleven paths.
        mapPoiTallTowerIcon = icon

        return icon
    }
