/*
 * Builds twelve 24×24 vector icons once and caches them in a list, exposed through the extension
 * property Media on MediaGroup. On the first read, the getter takes each icon from its own
 * top-level nullable property imported from the media package. When that property is null, it
 * draws the icon with ImageVector.Builder path commands and stores the result back there. The
 * icons are then gathered in a fixed order into one list held in the private file-level __Media,
 * which later reads return directly. Every path is filled opaque black with no stroke, so only
 * each path's geometry and fill rule decide what shows.
 */
package com.garmin.android.apps.icon.gdsicons.app

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathFillType
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.StrokeCap.Companion.Butt
import androidx.compose.ui.graphics.StrokeJoin.Companion.Miter
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.ImageVector.Builder
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.dp

import com.garmin.android.apps.icon.gdsicons.app.media.aspectRatio45
import com.garmin.android.apps.icon.gdsicons.app.media.aspectRatio916
import com.garmin.android.apps.icon.gdsicons.app.media.aspectRatio916Landscape
import com.garmin.android.apps.icon.gdsicons.app.media.aspectRatioSquare
import com.garmin.android.apps.icon.gdsicons.app.media.barcode
import com.garmin.android.apps.icon.gdsicons.app.media.frameStepBack
import com.garmin.android.apps.icon.gdsicons.app.media.frameStepForward
import com.garmin.android.apps.icon.gdsicons.app.media.gallery
import com.garmin.android.apps.icon.gdsicons.app.media.photoCropRotate
import com.garmin.android.apps.icon.gdsicons.app.media.photoRotateLeft
import com.garmin.android.apps.icon.gdsicons.app.media.photoRotateRight
import com.garmin.android.apps.icon.gdsicons.app.media.stickers

/**
 * Holds the assembled list after the first read of Media and is null until then. It is private to
 * the file and tied to no receiver, so every MediaGroup instance shares it.
 */
private var __Media: List<ImageVector>? = null

/**
 * The getter never reads its MediaGroup receiver, so each read, whatever the receiver, gets the
 * list object stored in __Media by the first build. Icons already present in their per-icon
 * properties are reused as they are, and only the missing ones are drawn.
 */
public val MediaGroup.Media: List<ImageVector>
    get() {
        // Once a list has been stored it is returned without touching the per-icon properties, so
        // later assignments to those properties do not show up in Media.
        if (__Media != null) {
            // The non-null assertion is needed because __Media is a mutable top-level var, which
            // Kotlin does not smart-cast after a null check.
            return __Media!!
        }
        // Each icon is built once and cached in its own file's field
        val `PhotoRotateRight`: ImageVector = photoRotateRight ?: Builder(name = "PhotoRotateRight",
                defaultWidth = 24.0.dp, defaultHeight = 24.0.dp, viewportWidth = 24.0f,
                viewportHeight = 24.0f).apply {
            // Viewport and default size are both 24, so one path unit is one dp at default size.
            // This path is a single closed outline. A right-pointing triangle with corners (12.89,
            // 2), (16.7514, 5.4401) and (12.89, 8.8939) joins a band about 1.72 thick that bends
            // round a curve and runs down to y 13.9574. The stroke settings have no effect because
            // stroke is null.
            path(fill = SolidColor(Color(0xFF000000)), fillAlpha = 1.0f, stroke = null,
                    strokeAlpha = 1.0f, strokeLineWidth = 0.0f, strokeLineCap = Butt,
                    strokeLineJoin = Miter, strokeLineMiter = 4.0f, pathFillType =
                    PathFillType.EvenOdd) {
                moveTo(16.7514f, 5.4401f)
                lineTo(12.89f, 2.0f)
                verticalLineTo(4.646f)
                horizontalLineTo(8.3067f)
                curveTo(5.9294f, 4.646f, 4.0f, 6.5838f, 4.0f, 8.9713f)
                lineTo(4.0f, 13.9574f)
                horizontalLineTo(5.7227f)
                verticalLineTo(8.9713f)
                curveTo(5.7227f, 7.5411f, 6.8826f, 6.3762f, 8.3067f, 6.3762f)
                horizontalLineTo(12.89f)
                verticalLineTo(8.8939f)
                lineTo(16.7514f, 5.4401f)
                close()
            }
            // Two nested rectangles under EvenOdd. The inner one (10.258–18.3831 by
            // 12.2158–20.3761) lies inside the outer one (8.6411–20 by 10.5919–22), so it is left
            // unfilled. That leaves a frame about 1.62 thick on each side, e.g. 10.258 − 8.6411 =
            // 1.6169 and 22 − 20.3761 = 1.6239.
            path(fill = SolidColor(Color(0xFF000000)), fillAlpha = 1.0f, stroke = null,
                    strokeAlpha = 1.0f, strokeLineWidth = 0.0f, strokeLineCap = Butt,
                    strokeLineJoin = Miter, strokeLineMiter = 4.0f, pathFillType =
                    PathFillType.EvenOdd) {
                moveTo(18.3831f, 12.2158f)
                horizontalLineTo(10.258f)
                verticalLineTo(20.3761f)
                horizontalLineTo(18.3831f)
                verticalLineTo(12.2158f)
                close()
                moveTo(8.6411f, 10.5919f)
                verticalLineTo(22.0f)
                horizontalLineTo(20.0f)
                verticalLineTo(10.5919f)
                horizontalLineTo(8.6411f)
                close()
            }
        }
        .build().also { photoRotateRight = it }

        // This icon mirrors PhotoRotateRight about the line x = 12: every x is 24 minus its
        // counterpart (16.7514 becomes 7.2486, 12.89 becomes 11.11) and y values are unchanged. To
        // keep the pair matching, an edit to one needs the same mirrored edit in the other.
        val `PhotoRotateLeft`: ImageVector = photoRotateLeft ?: Builder(name = "PhotoRotateLeft",
                defaultWidth = 24.0.dp, defaultHeight = 24.0.dp, viewportWidth = 24.0f,
                viewportHeight = 24.0f).apply {
            // The curve control points are mirrored too, so here the band bends round toward x 20
            // and runs down to y 13.9574 on the right, with the triangle pointing left to (7.2486,
            // 5.4401).
            path(fill = SolidColor(Color(0xFF000000)), fillAlpha = 1.0f, stroke = null,
                    strokeAlpha = 1.0f, strokeLineWidth = 0.0f, strokeLineCap = Butt,
                    strokeLineJoin = Miter, strokeLineMiter = 4.0f, pathFillType =
                    PathFillType.EvenOdd) {
                moveTo(7.2486f, 5.4401f)
                lineTo(11.11f, 2.0f)
                verticalLineTo(4.646f)
                horizontalLineTo(15.6933f)
                curveTo(18.0706f, 4.646f, 20.0f, 6.5838f, 20.0f, 8.9713f)
                lineTo(20.0f, 13.9574f)
                horizontalLineTo(18.2773f)
                verticalLineTo(8.9713f)
                curveTo(18.2773f, 7.5411f, 17.1174f, 6.3762f, 15.6933f, 6.3762f)
                horizontalLineTo(11.11f)
                verticalLineTo(8.8939f)
                lineTo(7.2486f, 5.4401f)
                close()
            }
            // The frame's points run in the reverse x order of the right-hand version. That has no
            // effect here, because EvenOdd makes the inner rectangle a hole by nesting alone,
            // whatever the winding direction.
            path(fill = SolidColor(Color(0xFF000000)), fillAlpha = 1.0f, stroke = null,
                    strokeAlpha = 1.0f, strokeLineWidth = 0.0f, strokeLineCap = Butt,
                    strokeLineJoin = Miter, strokeLineMiter = 4.0f, pathFillType =
                    PathFillType.EvenOdd) {
                moveTo(5.6169f, 12.2158f)
                horizontalLineTo(13.742f)
                verticalLineTo(20.3761f)
                horizontalLineTo(5.6169f)
                verticalLineTo(12.2158f)
                close()
                moveTo(15.3589f, 10.5919f)
                verticalLineTo(22.0f)
                horizontalLineTo(4.0f)
                verticalLineTo(10.5919f)
                horizontalLineTo(15.3589f)
                close()
            }
        }
        .build().also { photoRotateLeft = it }

        // This icon is built from three closed paths, all using EvenOdd fill.
        val `PhotoCropRotate`: ImageVector = photoCropRotate ?: Builder(name = "PhotoCropRotate",
                defaultWidth = 24.0.dp, defaultHeight = 24.0.dp, viewportWidth = 24.0f,
                viewportHeight = 24.0f).apply {
            // One outline made of crossing bars whose lines run past the corners, out to x 4.9585
            // and 19.0215. Its second subpath, the square 9.1464–14.8636 by 9.2062–14.9233, about
            // 5.717 per side, is nested inside and becomes a hole under EvenOdd.
            path(fill = SolidColor(Color(0xFF000000)), fillAlpha = 1.0f, stroke = null,
                    strokeAlpha = 1.0f, strokeLineWidth = 0.0f, strokeLineCap = Butt,
                    strokeLineJoin = Miter, strokeLineMiter = 4.0f, pathFillType =
                    PathFillType.EvenOdd) {
                moveTo(14.9235f, 16.4225f)
                lineTo(14.9235f, 19.1312f)
                lineTo(16.4228f, 19.1312f)
                lineTo(16.4228f, 16.5225f)
                lineTo(19.0215f, 16.5225f)
                lineTo(19.0215f, 15.0232f)
                lineTo(16.3528f, 15.0232f)
                lineTo(16.3528f, 7.6969f)
                lineTo(9.0665f, 7.6969f)
                lineTo(9.0665f, 5.0382f)
                lineTo(7.5672f, 5.0382f)
                lineTo(7.5672f, 7.6469f)
                lineTo(4.9585f, 7.6469f)
                lineTo(4.9585f, 9.1462f)
                lineTo(7.6272f, 9.1462f)
                lineTo(7.6272f, 16.4225f)
                lineTo(14.9235f, 16.4225f)
                close()
                moveTo(14.8636f, 9.2062f)
                lineTo(14.8636f, 14.9233f)
                lineTo(9.1464f, 14.9233f)
                lineTo(9.1464f, 9.2062f)
                lineTo(14.8636f, 9.2062f)
                close()
            }
            // A right-pointing head with its tip at (12.5047, 19.551) and its base near x 9.59,
            // from y 17.1122 to 21.9898. A curved tail runs from it to the flat end at y 13.444,
            // between x 3.4293 and 4.9285.
            path(fill = SolidColor(Color(0xFF000000)), fillAlpha = 1.0f, stroke = null,
                    strokeAlpha = 1.0f, strokeLineWidth = 0.0f, strokeLineCap = Butt,
                    strokeLineJoin = Miter, strokeLineMiter = 4.0f, pathFillType =
                    PathFillType.EvenOdd) {
                moveTo(9.5962f, 21.9898f)
                lineTo(12.5047f, 19.551f)
                lineTo(9.5962f, 17.1122f)
                lineTo(9.5962f, 18.7514f)
                curveTo(8.3368f, 18.7914f, 7.2573f, 18.7114f, 6.4577f, 18.1617f)
                curveTo(5.6382f, 17.592f, 4.9085f, 16.3626f, 4.9285f, 13.444f)
                lineTo(3.4293f, 13.444f)
                curveTo(3.3993f, 16.5525f, 4.1789f, 18.4115f, 5.5982f, 19.4011f)
                curveTo(6.7976f, 20.2306f, 8.2968f, 20.3006f, 9.5862f, 20.2706f)
                lineTo(9.5862f, 21.9998f)
                lineTo(9.5962f, 21.9898f)
                close()
            }
            // This path is close to the previous one turned 180° about (12, 12): matching
            // coordinates sum to about 24. For example, the head tips give 12.5047 + 11.5052 ≈
            // 24.01 and the tail ends give 13.444 + 10.5455 ≈ 23.99. So this head points left from
            // (11.5052, 4.4385), and its tail ends at y 10.5455.
            path(fill = SolidColor(Color(0xFF000000)), fillAlpha = 1.0f, stroke = null,
                    strokeAlpha = 1.0f, strokeLineWidth = 0.0f, strokeLineCap = Butt,
                    strokeLineJoin = Miter, strokeLineMiter = 4.0f, pathFillType =
                    PathFillType.EvenOdd) {
                moveTo(14.4138f, 5.2381f)
                curveTo(15.6731f, 5.1982f, 16.7526f, 5.2781f, 17.5522f, 5.8278f)
                curveTo(18.3718f, 6.3976f, 19.1014f, 7.6269f, 19.0814f, 10.5455f)
                lineTo(20.5707f, 10.5455f)
                curveTo(20.6007f, 7.437f, 19.8211f, 5.578f, 18.4018f, 4.5985f)
                curveTo(17.2024f, 3.7689f, 15.7031f, 3.6989f, 14.4138f, 3.7289f)
                lineTo(14.4138f, 1.9998f)
                lineTo(11.5052f, 4.4385f)
                lineTo(14.4138f, 6.8773f)
                lineTo(14.4138f, 5.2381f)
                close()
            }
        }
        .build().also { photoCropRotate = it }

        // Barcode uses eight separate NonZero paths, each a single simple closed polygon, so the
        // fill rule and winding direction make no holes.
        val `Barcode`: ImageVector = barcode ?: Builder(name = "Barcode", defaultWidth = 24.0.dp,
                defaultHeight = 24.0.dp, viewportWidth = 24.0f, viewportHeight = 24.0f).apply {
            // Top-left corner bracket, an L spanning x 3–7.96 and y 3–7.9324. Its top arm is
            // 1.5299 thick (3 to 4.5299) and its left arm 1.536 thick (3 to 4.536).
            path(fill = SolidColor(Color(0xFF000000)), fillAlpha = 1.0f, stroke = null,
                    strokeAlpha = 1.0f, strokeLineWidth = 0.0f, strokeLineCap = Butt,
                    strokeLineJoin = Miter, strokeLineMiter = 4.0f, pathFillType =
                    PathFillType.NonZero) {
                moveTo(7.96f, 3.0f)
                verticalLineTo(4.5299f)
                horizontalLineTo(4.536f)
                verticalLineTo(7.9324f)
                horizontalLineTo(3.0f)
                verticalLineTo(3.0f)
                horizontalLineTo(7.96f)
                close()
            }
            // Bottom-left bracket, the top-left one flipped about y = 12: each y is 24 minus the
            // original, so 4.5299 becomes 19.4701 and 7.9324 becomes 16.0676.
            path(fill = SolidColor(Color(0xFF000000)), fillAlpha = 1.0f, stroke = null,
                    strokeAlpha = 1.0f, strokeLineWidth = 0.0f, strokeLineCap = Butt,
                    strokeLineJoin = Miter, strokeLineMiter = 4.0f, pathFillType =
                    PathFillType.NonZero) {
                moveTo(7.96f, 21.0f)
                lineTo(7.96f, 19.4701f)
                lineTo(4.536f, 19.4701f)
                lineTo(4.536f, 16.0676f)
                horizontalLineTo(3.0f)
                lineTo(3.0f, 21.0f)
                lineTo(7.96f, 21.0f)
                close()
            }
            // Bottom-right bracket, flipped on both axes. The x values become 24 − x (7.96 to
            // 16.04, 4.536 to 19.464), and the y values match the bottom-left bracket.
            path(fill = SolidColor(Color(0xFF000000)), fillAlpha = 1.0f, stroke = null,
                    strokeAlpha = 1.0f, strokeLineWidth = 0.0f, strokeLineCap = Butt,
                    strokeLineJoin = Miter, strokeLineMiter = 4.0f, pathFillType =
                    PathFillType.NonZero) {
                moveTo(16.04f, 21.0f)
                verticalLineTo(19.4701f)
                horizontalLineTo(19.464f)
                verticalLineTo(16.0676f)
                horizontalLineTo(21.0f)
                verticalLineTo(21.0f)
                horizontalLineTo(16.04f)
                close()
            }
            // Top-right bracket, the top-left one flipped about x = 12 only, keeping the original
            // y values 3, 4.5299 and 7.9324.
            path(fill = SolidColor(Color(0xFF000000)), fillAlpha = 1.0f, stroke = null,
                    strokeAlpha = 1.0f, strokeLineWidth = 0.0f, strokeLineCap = Butt,
                    strokeLineJoin = Miter, strokeLineMiter = 4.0f, pathFillType =
                    PathFillType.NonZero) {
                moveTo(16.04f, 3.0f)
                verticalLineTo(4.5299f)
                lineTo(19.464f, 4.5299f)
                verticalLineTo(7.9324f)
                horizontalLineTo(21.0f)
                verticalLineTo(3.0f)
                lineTo(16.04f, 3.0f)
                close()
            }
            // All four bars run from y 7 to 17 but are not listed left to right. Every path has
            // the same solid fill and none overlap, so the drawing order has no visible effect.
            // This bar spans 7.0016–9.0209, about 2.02 wide.
            path(fill = SolidColor(Color(0xFF000000)), fillAlpha = 1.0f, stroke = null,
                    strokeAlpha = 1.0f, strokeLineWidth = 0.0f, strokeLineCap = Butt,
                    strokeLineJoin = Miter, strokeLineMiter = 4.0f, pathFillType =
                    PathFillType.NonZero) {
                moveTo(9.0209f, 7.0f)
                verticalLineTo(17.0f)
                horizontalLineTo(7.0016f)
                verticalLineTo(7.0f)
                horizontalLineTo(9.0209f)
                close()
            }
            // Rightmost bar, 15.9919–17.0016, about 1.01 wide, half the width of the wide bars.
            path(fill = SolidColor(Color(0xFF000000)), fillAlpha = 1.0f, stroke = null,
                    strokeAlpha = 1.0f, strokeLineWidth = 0.0f, strokeLineCap = Butt,
                    strokeLineJoin = Miter, strokeLineMiter = 4.0f, pathFillType =
                    PathFillType.NonZero) {
                moveTo(17.0016f, 7.0f)
                verticalLineTo(17.0f)
                horizontalLineTo(15.9919f)
                verticalLineTo(7.0f)
                horizontalLineTo(17.0016f)
                close()
            }
            // Narrow bar at 10.5973–11.607, about 1.01 wide, with a gap of 10.5973 − 9.0209 ≈ 1.58
            // after the first bar.
            path(fill = SolidColor(Color(0xFF000000)), fillAlpha = 1.0f, stroke = null,
                    strokeAlpha = 1.0f, strokeLineWidth = 0.0f, strokeLineCap = Butt,
                    strokeLineJoin = Miter, strokeLineMiter = 4.0f, pathFillType =
                    PathFillType.NonZero) {
                moveTo(11.607f, 7.0f)
                verticalLineTo(17.0f)
                horizontalLineTo(10.5973f)
                verticalLineTo(7.0f)
                horizontalLineTo(11.607f)
                close()
            }
            // Wide bar at 12.4828–14.5022, about 2.02 wide, starting 12.4828 − 11.607 ≈ 0.88 right
            // of the narrow bar.
            path(fill = SolidColor(Color(0xFF000000)), fillAlpha = 1.0f, stroke = null,
                    strokeAlpha = 1.0f, strokeLineWidth = 0.0f, strokeLineCap = Butt,
                    strokeLineJoin = Miter, strokeLineMiter = 4.0f, pathFillType =
                    PathFillType.NonZero) {
                moveTo(14.5022f, 7.0f)
                verticalLineTo(17.0f)
                horizontalLineTo(12.4828f)
                verticalLineTo(7.0f)
                horizontalLineTo(14.5022f)
                close()
            }
        }
        .build().also { barcode = it }

        // One path draws two rectangles with opposite winding. The outer one runs down the right
        // side, left along the bottom, up the left and back across the top; the inner one runs the
        // other way round. Under NonZero the inner area has winding number zero and stays empty,
        // leaving a 2-unit border. The outer box is 16 by 20, a 4:5 ratio.
        val `AspectRatio45`: ImageVector = aspectRatio45 ?: Builder(name = "AspectRatio45",
                defaultWidth = 24.0.dp, defaultHeight = 24.0.dp, viewportWidth = 24.0f,
                viewportHeight = 24.0f).apply {
            path(fill = SolidColor(Color(0xFF000000)), fillAlpha = 1.0f, stroke = null,
                    strokeAlpha = 1.0f, strokeLineWidth = 0.0f, strokeLineCap = Butt,
                    strokeLineJoin = Miter, strokeLineMiter = 4.0f, pathFillType =
                    PathFillType.NonZero) {
                moveTo(20.0f, 2.0f)
                verticalLineTo(22.0f)
                horizontalLineTo(4.0f)
                verticalLineTo(2.0f)
                horizontalLineTo(20.0f)
                close()
                // Inner rectangle, 6–18 by 4–20. Giving it the same winding as the outer one would
                // make NonZero fill the whole box.
                moveTo(6.0f, 20.0f)
                horizontalLineTo(18.0f)
                verticalLineTo(4.0f)
                horizontalLineTo(6.0f)
                verticalLineTo(20.0f)
                close()
            }
        }
        .build().also { aspectRatio45 = it }

        // Same construction as AspectRatio45 with a narrower box: 17.625 − 6.375 = 11.25 wide by
        // 20 tall, and 11.25 / 20 = 0.5625 = 9 / 16.
        val `AspectRatio916`: ImageVector = aspectRatio916 ?: Builder(name = "AspectRatio916",
                defaultWidth = 24.0.dp, defaultHeight = 24.0.dp, viewportWidth = 24.0f,
                viewportHeight = 24.0f).apply {
            path(fill = SolidColor(Color(0xFF000000)), fillAlpha = 1.0f, stroke = null,
                    strokeAlpha = 1.0f, strokeLineWidth = 0.0f, strokeLineCap = Butt,
                    strokeLineJoin = Miter, strokeLineMiter = 4.0f, pathFillType =
                    PathFillType.NonZero) {
                moveTo(17.625f, 2.0f)
                verticalLineTo(22.0f)
                horizontalLineTo(6.375f)
                verticalLineTo(2.0f)
                horizontalLineTo(17.625f)
                close()
                // Inner rectangle, inset by 2 on every side and wound opposite to the outer one,
                // so NonZero leaves it empty.
                moveTo(8.375f, 20.0f)
                horizontalLineTo(15.625f)
                verticalLineTo(4.0f)
                horizontalLineTo(8.375f)
                verticalLineTo(20.0f)
                close()
            }
        }
        .build().also { aspectRatio916 = it }

        // The 9:16 box turned on its side: 20 wide (2–22) by 11.25 tall (6.375–17.625). The edges
        // use lineTo rather than horizontal and vertical commands, but the result is the same kind
        // of axis-aligned border.
        val `AspectRatio916Landscape`: ImageVector = aspectRatio916Landscape ?: Builder(name =
                "AspectRatio916Landscape", defaultWidth = 24.0.dp, defaultHeight = 24.0.dp,
                viewportWidth = 24.0f, viewportHeight = 24.0f).apply {
            path(fill = SolidColor(Color(0xFF000000)), fillAlpha = 1.0f, stroke = null,
                    strokeAlpha = 1.0f, strokeLineWidth = 0.0f, strokeLineCap = Butt,
                    strokeLineJoin = Miter, strokeLineMiter = 4.0f, pathFillType =
                    PathFillType.NonZero) {
                moveTo(22.0f, 17.625f)
                lineTo(2.0f, 17.625f)
                lineTo(2.0f, 6.375f)
                lineTo(22.0f, 6.375f)
                lineTo(22.0f, 17.625f)
                close()
                // Inner rectangle 4–20 by 8.375–15.625, again wound opposite to the outer one so
                // it stays empty.
                moveTo(4.0f, 8.375f)
                lineTo(4.0f, 15.625f)
                lineTo(20.0f, 15.625f)
                lineTo(20.0f, 8.375f)
                lineTo(4.0f, 8.375f)
                close()
            }
        }
        .build().also { aspectRatio916Landscape = it }

        // Square frame: the outer box is 4–20 on both axes (16 by 16), and the opposite-wound
        // inner rectangle at 6–18 leaves a 12 by 12 hole.
        val `AspectRatioSquare`: ImageVector = aspectRatioSquare ?: Builder(name =
                "AspectRatioSquare", defaultWidth = 24.0.dp, defaultHeight = 24.0.dp,
                viewportWidth = 24.0f, viewportHeight = 24.0f).apply {
            path(fill = SolidColor(Color(0xFF000000)), fillAlpha = 1.0f, stroke = null,
                    strokeAlpha = 1.0f, strokeLineWidth = 0.0f, strokeLineCap = Butt,
                    strokeLineJoin = Miter, strokeLineMiter = 4.0f, pathFillType =
                    PathFillType.NonZero) {
                moveTo(20.0f, 4.0f)
                verticalLineTo(20.0f)
                horizontalLineTo(4.0f)
                verticalLineTo(4.0f)
                horizontalLineTo(20.0f)
                close()
                moveTo(6.0f, 18.0f)
                horizontalLineTo(18.0f)
                verticalLineTo(6.0f)
                horizontalLineTo(6.0f)
                verticalLineTo(18.0f)
                close()
            }
        }
        .build().also { aspectRatioSquare = it }

        // Three of this icon's four paths use NonZero and one uses EvenOdd. Only that EvenOdd
        // frame path has a nested subpath, so it is the only one where the fill rule changes the
        // result.
        val `Gallery`: ImageVector = gallery ?: Builder(name = "Gallery", defaultWidth = 24.0.dp,
                defaultHeight = 24.0.dp, viewportWidth = 24.0f, viewportHeight = 24.0f).apply {
            // A single closed polygon with a flat base at y 17.416, from x 5.334 to 15.3359, and
            // two peaks on top at (8.251, 11.291) and (13.252, 13.4111).
            path(fill = SolidColor(Color(0xFF000000)), fillAlpha = 1.0f, stroke = null,
                    strokeAlpha = 1.0f, strokeLineWidth = 0.0f, strokeLineCap = Butt,
                    strokeLineJoin = Miter, strokeLineMiter = 4.0f, pathFillType =
                    PathFillType.NonZero) {
                moveTo(11.6318f, 14.6875f)
                lineTo(13.252f, 13.4111f)
                lineTo(15.3359f, 15.5967f)
                verticalLineTo(17.416f)
                horizontalLineTo(5.334f)
                verticalLineTo(14.2334f)
                lineTo(8.251f, 11.291f)
                lineTo(11.6318f, 14.6875f)
                close()
            }
            path(fill = SolidColor(Color(0xFF000000)), fillAlpha = 1.0f, stroke = null,
                    strokeAlpha = 1.0f, strokeLineWidth = 0.0f, strokeLineCap = Butt,
                    strokeLineJoin = Miter, strokeLineMiter = 4.0f, pathFillType =
                    PathFillType.NonZero) {
                // Four cubic curves trace a near-ellipse centred near (11.6514, 11.0508), about
                // 2.33 wide (10.4844–12.8184) and 2.27 tall (9.9141–12.1875).
                moveTo(11.6514f, 9.9141f)
                curveTo(12.2958f, 9.9141f, 12.8184f, 10.4231f, 12.8184f, 11.0508f)
                curveTo(12.8183f, 11.6784f, 12.2958f, 12.1875f, 11.6514f, 12.1875f)
                curveTo(11.0071f, 12.1874f, 10.4844f, 11.6784f, 10.4844f, 11.0508f)
                curveTo(10.4844f, 10.4231f, 11.007f, 9.9142f, 11.6514f, 9.9141f)
                close()
            }
            path(fill = SolidColor(Color(0xFF000000)), fillAlpha = 1.0f, stroke = null,
                    strokeAlpha = 1.0f, strokeLineWidth = 0.0f, strokeLineCap = Butt,
                    strokeLineJoin = Miter, strokeLineMiter = 4.0f, pathFillType =
                    PathFillType.EvenOdd) {
                // The rectangle 3.6494–16.9922 by 8.2471–19.083 is nested inside 2–18.6699 by
                // 6.5801–20.75. EvenOdd leaves the inner area empty, giving borders from 1.6494 to
                // 1.6777 thick.
                moveTo(18.6699f, 20.75f)
                horizontalLineTo(2.0f)
                verticalLineTo(6.5801f)
                horizontalLineTo(18.6699f)
                verticalLineTo(20.75f)
                close()
                moveTo(3.6494f, 19.083f)
                horizontalLineTo(16.9922f)
                verticalLineTo(8.2471f)
                horizontalLineTo(3.6494f)
                verticalLineTo(19.083f)
                close()
            }
            path(fill = SolidColor(Color(0xFF000000)), fillAlpha = 1.0f, stroke = null,
                    strokeAlpha = 1.0f, strokeLineWidth = 0.0f, strokeLineCap = Butt,
                    strokeLineJoin = Miter, strokeLineMiter = 4.0f, pathFillType =
                    PathFillType.NonZero) {
                // An L-shaped band outside the frame: a vertical arm at x 20.333–22 down to y
                // 17.416 and a top arm at y 3.25–4.916 reaching left to x 6.167. Both arms are
                // about 1.67 thick, the same as the frame border.
                moveTo(22.0f, 17.416f)
                horizontalLineTo(20.333f)
                verticalLineTo(4.916f)
                horizontalLineTo(6.167f)
                verticalLineTo(3.25f)
                horizontalLineTo(22.0f)
                verticalLineTo(17.416f)
                close()
            }
        }
        .build().also { gallery = it }

        // One NonZero path with two separate, non-overlapping subpaths. The first is a triangle
        // pointing to (2, 11.9951), with its base on x 15 from y 2.71 to 21.2803. The second is a
        // bar from x 18.4297 to 22, 3.5703 wide, leaving a gap of 3.4297.
        val `FrameStepBack`: ImageVector = frameStepBack ?: Builder(name = "FrameStepBack",
                defaultWidth = 24.0.dp, defaultHeight = 24.0.dp, viewportWidth = 24.0f,
                viewportHeight = 24.0f).apply {
            path(fill = SolidColor(Color(0xFF000000)), fillAlpha = 1.0f, stroke = null,
                    strokeAlpha = 1.0f, strokeLineWidth = 0.0f, strokeLineCap = Butt,
                    strokeLineJoin = Miter, strokeLineMiter = 4.0f, pathFillType =
                    PathFillType.NonZero) {
                moveTo(15.0f, 21.2803f)
                lineTo(2.0f, 11.9951f)
                lineTo(15.0f, 2.71f)
                verticalLineTo(21.2803f)
                close()
                moveTo(22.0f, 2.71f)
                verticalLineTo(21.2803f)
                horizontalLineTo(18.4297f)
                verticalLineTo(2.71f)
                horizontalLineTo(22.0f)
                close()
            }
        }
        .build().also { frameStepBack = it }

        // Mirror of FrameStepBack about x = 12: the pairs 15/9, 2/22 and 18.4297/5.5703 each sum
        // to 24. So the triangle points right to (22, 11.9951) and the bar sits on the left.
        val `FrameStepForward`: ImageVector = frameStepForward ?: Builder(name = "FrameStepForward",
                defaultWidth = 24.0.dp, defaultHeight = 24.0.dp, viewportWidth = 24.0f,
                viewportHeight = 24.0f).apply {
            path(fill = SolidColor(Color(0xFF000000)), fillAlpha = 1.0f, stroke = null,
                    strokeAlpha = 1.0f, strokeLineWidth = 0.0f, strokeLineCap = Butt,
                    strokeLineJoin = Miter, strokeLineMiter = 4.0f, pathFillType =
                    PathFillType.NonZero) {
                moveTo(9.0f, 21.2803f)
                lineTo(22.0f, 11.9951f)
                lineTo(9.0f, 2.71f)
                verticalLineTo(21.2803f)
                close()
                moveTo(2.0f, 2.71f)
                verticalLineTo(21.2803f)
                horizontalLineTo(5.5703f)
                verticalLineTo(2.71f)
                horizontalLineTo(2.0f)
                close()
            }
        }
        .build().also { frameStepForward = it }

        // Built from two paths: an EvenOdd outline with holes, and a separate NonZero piece in the
        // bottom-right corner.
        val `Stickers`: ImageVector = stickers ?: Builder(name = "Stickers", defaultWidth = 24.0.dp,
                defaultHeight = 24.0.dp, viewportWidth = 24.0f, viewportHeight = 24.0f).apply {
            // The first subpath is a rounded square over 3–21 with its bottom-right quarter
            // removed along y 12 and x 11.4111. A curved notch between those edges dips left to
            // about x 6.95. The next two subpaths are near-circles about 3.46 across, centred near
            // (7.9, 8.8) and (16.1, 8.8). They lie inside the first subpath, so EvenOdd leaves
            // them empty.
            path(fill = SolidColor(Color(0xFF000000)), fillAlpha = 1.0f, stroke = null,
                    strokeAlpha = 1.0f, strokeLineWidth = 0.0f, strokeLineCap = Butt,
                    strokeLineJoin = Miter, strokeLineMiter = 4.0f, pathFillType =
                    PathFillType.EvenOdd) {
                moveTo(17.4f, 3.0f)
                curveTo(19.3882f, 3.0f, 21.0f, 4.6118f, 21.0f, 6.6f)
                verticalLineTo(12.0f)
                horizontalLineTo(15.0111f)
                curveTo(13.0792f, 12.0f, 11.5023f, 13.5218f, 11.4146f, 15.4321f)
                curveTo(10.3473f, 15.3125f, 9.3364f, 14.8722f, 8.5213f, 14.1604f)
                lineTo(8.5204f, 14.1595f)
                lineTo(8.4519f, 14.105f)
                curveTo(8.2881f, 13.9872f, 8.0907f, 13.9245f, 7.8876f, 13.9248f)
                horizontalLineTo(7.8858f)
                curveTo(7.6903f, 13.9252f, 7.4991f, 13.9839f, 7.3383f, 14.0953f)
                curveTo(7.1772f, 14.2069f, 7.0539f, 14.3654f, 6.985f, 14.5488f)
                curveTo(6.9161f, 14.7322f, 6.9047f, 14.9327f, 6.9524f, 15.1228f)
                curveTo(7.0002f, 15.3127f, 7.1049f, 15.4841f, 7.2522f, 15.6132f)
                lineTo(7.253f, 15.6141f)
                curveTo(8.4188f, 16.6317f, 9.8776f, 17.2432f, 11.4111f, 17.3692f)
                verticalLineTo(21.0f)
                horizontalLineTo(6.6f)
                curveTo(4.6118f, 21.0f, 3.0001f, 19.3882f, 3.0f, 17.4f)
                verticalLineTo(6.6f)
                curveTo(3.0f, 4.6118f, 4.6118f, 3.0f, 6.6f, 3.0f)
                horizontalLineTo(17.4f)
                close()
                moveTo(7.928f, 7.0544f)
                curveTo(7.5892f, 7.0544f, 7.2579f, 7.1546f, 6.9762f, 7.3427f)
                curveTo(6.6943f, 7.5309f, 6.474f, 7.7987f, 6.3442f, 8.1117f)
                curveTo(6.2145f, 8.4248f, 6.1806f, 8.7699f, 6.2467f, 9.1023f)
                curveTo(6.3128f, 9.4346f, 6.4764f, 9.7398f, 6.716f, 9.9794f)
                curveTo(6.9556f, 10.2189f, 7.2609f, 10.3817f, 7.5932f, 10.4479f)
                curveTo(7.9256f, 10.514f, 8.2706f, 10.4808f, 8.5837f, 10.3512f)
                curveTo(8.8967f, 10.2215f, 9.1644f, 10.0017f, 9.3527f, 9.7201f)
                curveTo(9.541f, 9.4383f, 9.6419f, 9.1063f, 9.6419f, 8.7674f)
                curveTo(9.6413f, 8.3133f, 9.4602f, 7.8782f, 9.1392f, 7.5571f)
                curveTo(8.8179f, 7.2359f, 8.3824f, 7.055f, 7.928f, 7.0544f)
                close()
                moveTo(16.0711f, 7.0544f)
                curveTo(15.7322f, 7.0544f, 15.401f, 7.1553f, 15.1192f, 7.3436f)
                curveTo(14.8376f, 7.5317f, 14.6179f, 7.7989f, 14.4882f, 8.1117f)
                curveTo(14.3585f, 8.4248f, 14.3245f, 8.7699f, 14.3906f, 9.1023f)
                curveTo(14.4568f, 9.4345f, 14.6195f, 9.7398f, 14.8591f, 9.9794f)
                curveTo(15.0988f, 10.219f, 15.4047f, 10.3826f, 15.7371f, 10.4487f)
                curveTo(16.0693f, 10.5147f, 16.4138f, 10.4807f, 16.7268f, 10.3512f)
                curveTo(17.0397f, 10.2216f, 17.3075f, 10.0017f, 17.4958f, 9.7201f)
                curveTo(17.6841f, 9.4383f, 17.785f, 9.1063f, 17.785f, 8.7674f)
                curveTo(17.7843f, 8.3133f, 17.6034f, 7.8782f, 17.2822f, 7.5571f)
                curveTo(16.9609f, 7.2359f, 16.5255f, 7.0549f, 16.0711f, 7.0544f)
                close()
            }
            path(fill = SolidColor(Color(0xFF000000)), fillAlpha = 1.0f, stroke = null,
                    strokeAlpha = 1.0f, strokeLineWidth = 0.0f, strokeLineCap = Butt,
                    strokeLineJoin = Miter, strokeLineMiter = 4.0f, pathFillType =
                    PathFillType.NonZero) {
                // The separate piece rises from (13.2111, 20.5122) to a corner of radius 1.8
                // ending at (15.0111, 13.8), then closes along the diagonal from (20.1562, 13.8).
                // It stays 1.8 clear of the main outline on both sides: 13.2111 − 11.4111 = 1.8
                // and 13.8 − 12 = 1.8.
                moveTo(13.2111f, 20.5122f)
                verticalLineTo(15.6f)
                curveTo(13.2111f, 14.6059f, 14.017f, 13.8f, 15.0111f, 13.8f)
                horizontalLineTo(20.1562f)
                lineTo(13.2111f, 20.5122f)
                close()
            }
        }
        .build().also { stickers = it }

        // This list, not the import order, sets each icon's position. The list is stored in
        // __Media before it is returned, so the next read takes the fast path above. Adding an
        // icon takes a per-icon property, a build block above and an entry here.
        return listOf(
        `PhotoRotateRight`,
        `PhotoRotateLeft`,
        `PhotoCropRotate`,
        `Barcode`,
        `AspectRatio45`,
        `AspectRatio916`,
        `AspectRatio916Landscape`,
        `AspectRatioSquare`,
        `Gallery`,
        `FrameStepBack`,
        `FrameStepForward`,
        `Stickers`
    )
    .also { __Media = it }
    }
