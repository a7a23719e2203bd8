/*
 * Produces a cached 24×24 dp vector icon through an extension property on ActivityGroup. The first
 * read builds two filled black paths and saves the result in a file-private field; later reads
 * reuse it. The first path uses the EvenOdd fill rule with two subpaths, so its inner outline can
 * leave an unpainted area. The second path is a small circle drawn with NonZero filling.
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

/**
 * Cache for the built icon; it stays null until the first getter call and is never cleared.
 */
private var mobilityIcon: ImageVector? = null

val ActivityGroup.Mobility: ImageVector
    get() {
        // The builder only runs when the cache is null; also() stores the built vector before it
        // is returned.
        return mobilityIcon ?: ImageVector.Builder(
            name = "Mobility",
            defaultWidth = 24.dp,
            defaultHeight = 24.dp,
            viewportWidth = 24f,
            viewportHeight = 24f,
            autoMirror = true
        ).apply {
            // EvenOdd is set on this path only, because it holds two subpaths: where the second
            // subpath lies inside the first, that area is crossed twice and is left unfilled.
            path(
                fillAlpha = 1f,
                strokeAlpha = 1f,
                stroke = null,
                fill = SolidColor(Color(0xFF000000)),
                strokeLineWidth = 0f,
                strokeLineCap = StrokeCap.Butt,
                strokeLineJoin = StrokeJoin.Miter,
                strokeLineMiter = 4f,
                pathFillType = PathFillType.EvenOdd
            ) {
                // The outer outline is mostly straight segments, with one cubic curve from
                // (11.7575, 8.5979) to (9.8247, 11.4644), and it closes back at (14.4805, 6.1544).
                moveTo(14.4805f, 6.1544f)
                lineTo(18.0801f, 2.7344f)
                lineTo(17.7205f, 2.1999f)
                lineTo(13.9058f, 4.8357f)
                lineTo(11.9767f, 8.1469f)
                lineTo(11.7575f, 8.5979f)
                curveTo(10.9909f, 9.4639f, 10.3409f, 10.4275f, 9.8247f, 11.4644f)
                lineTo(9.8394f, 11.4716f)
                lineTo(9.4823f, 12.0667f)
                lineTo(6.8783f, 17.1664f)
                lineTo(5.3f, 21.1759f)
                lineTo(6.5964f, 21.4547f)
                lineTo(8.5692f, 17.7382f)
                lineTo(10.8237f, 14.3075f)
                lineTo(12.7965f, 17.4523f)
                lineTo(15.3329f, 21.4547f)
                lineTo(16.4602f, 21.1688f)
                lineTo(14.4874f, 16.5946f)
                lineTo(13.8805f, 14.5134f)
                lineTo(17.18f, 13.8945f)
                lineTo(16.6401f, 10.1145f)
                lineTo(15.3797f, 8.6742f)
                lineTo(14.773f, 8.1089f)
                lineTo(14.2643f, 7.4591f)
                lineTo(14.4805f, 6.1544f)
                close()
                // A second subpath starts here without lifting the fill rule, so under EvenOdd it
                // cuts a hole where it overlaps the outer outline.
                moveTo(13.5801f, 12.8146f)
                // Moves straight up from y 12.8146 to 11.9731 while staying at x 13.5801.
                verticalLineTo(11.9731f)
                lineTo(13.6258f, 11.9145f)
                lineTo(15.3797f, 11.0145f)
                lineTo(16.0747f, 12.94f)
                lineTo(13.6764f, 13.8135f)
                lineTo(13.6738f, 13.8046f)
                lineTo(13.5801f, 12.8146f)
                close()
            }
            // This path has its own NonZero rule, so it paints solid regardless of the EvenOdd
            // setting above.
            path(
                fillAlpha = 1f,
                strokeAlpha = 1f,
                stroke = null,
                fill = SolidColor(Color(0xFF000000)),
                strokeLineWidth = 0f,
                strokeLineCap = StrokeCap.Butt,
                strokeLineJoin = StrokeJoin.Miter,
                strokeLineMiter = 4f,
                pathFillType = PathFillType.NonZero
            ) {
                // The four curves trace a rotated circle centred at about (17.0929, 7.0855), the
                // midpoint of both pairs of opposite points. Its radius is about 1.56: from the
                // centre to (17.4277, 8.6093), dx = 0.3348 and dy = 1.5238.
                moveTo(17.4277f, 8.6093f)
                curveTo(18.2692f, 8.4244f, 18.8016f, 7.5923f, 18.6167f, 6.7507f)
                curveTo(18.4318f, 5.9092f, 17.5997f, 5.3768f, 16.7581f, 5.5617f)
                curveTo(15.9165f, 5.7466f, 15.3842f, 6.5787f, 15.5691f, 7.4203f)
                curveTo(15.754f, 8.2618f, 16.5861f, 8.7942f, 17.4277f, 8.6093f)
                close()
            }
        }.build().also { mobilityIcon = it }
    }
