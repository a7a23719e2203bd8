/*
 * Builds a 24 by 24 icon from nine filled shapes in one opaque colour and caches it in the
 * file-private _clearColorDrk slot on the first read of WeatherGroup.ClearColorDrk. Every later
 * read returns that same instance. A central circle is added first, then four axis-aligned strips
 * above, below, left and right of it, then four diagonal strips in the corners between them. The
 * straight strips start with PathShapes.startBox and end with IconPathsSecondary.finishPath, while
 * the diagonal ones use IconPathsPrimary for both steps.
 */
package com.garmin.android.apps.icon.gdsicons.features.weather

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathFillType
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.StrokeJoin
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.unit.dp
import com.garmin.android.apps.icon.gdsicons.features.WeatherGroup
import paths.IconPathsPrimary
import paths.IconPathsSecondary
import paths.PathStarter
import shapes.PathShapes

/**
 * Null until the first read, then it holds the single built icon.
 */
private var _clearColorDrk: ImageVector? = null

val WeatherGroup.ClearColorDrk: ImageVector
    get() {
        // Returns the cached vector without rebuilding the nine paths.
        if (_clearColorDrk != null) {
            return _clearColorDrk!!
        }

        // autoMirror true lets Compose flip this drawing horizontally in right-to-left layouts,
        // unlike the music icons.
        _clearColorDrk = ImageVector.Builder(
            name = "ClearColorDrk",
            defaultWidth = 24.0.dp,
            defaultHeight = 24.0.dp,
            viewportWidth = 24.0f,
            viewportHeight = 24.0f,
            autoMirror = true,
        ).apply {
            // Circle made of four cubic curves, centred near (11.9996, 12.0005) with radius about
            // 4.7368 (16.7364 - 11.9996). Each control point sits 2.6161 from its end point, about
            // 0.5523 of the radius, the usual factor for approximating a quarter circle with one
            // cubic. Every path here repeats the fill 0xFFF27716, so a colour change must be made
            // in all nine.
            addPath(
                pathData = PathStarter.moveTo(11.9996f, 16.7373f).apply {
                    curveTo(14.6157f, 16.7373f, 16.7364f, 14.6165f, 16.7364f, 12.0005f)
                    curveTo(16.7364f, 9.3844f, 14.6157f, 7.2636f, 11.9996f, 7.2636f)
                    curveTo(9.3835f, 7.2636f, 7.2627f, 9.3844f, 7.2627f, 12.0005f)
                    curveTo(7.2627f, 14.6165f, 9.3835f, 16.7373f, 11.9996f, 16.7373f)
                    close()
                }.nodes,
                pathFillType = PathFillType.NonZero,
                name = "",
                fill = SolidColor(Color(0xFFF27716)),
                fillAlpha = 1.0f,
                stroke = null,
                strokeAlpha = 1.0f,
                strokeLineWidth = 0.0f,
                strokeLineCap = StrokeCap.Butt,
                strokeLineJoin = StrokeJoin.Miter,
                strokeLineMiter = 4.0f,
            )
            // Top strip: its coordinates span x 11.4727 to 12.5253 (thickness 1.0526) and y 2.001
            // to 5.1589. That leaves a gap of about 2.1047 above the circle's top at y 7.2636, and
            // the trailing 2.001 repeats the starting y.
            addPath(
                pathData = IconPathsSecondary.finishPath(
                    PathShapes.startBox(12.5253f, 2.001f, 11.4727f, 5.1589f, 12.5253f),
                    2.001f,
                ),
                pathFillType = PathFillType.NonZero,
                name = "",
                fill = SolidColor(Color(0xFFF27716)),
                fillAlpha = 1.0f,
                stroke = null,
                strokeAlpha = 1.0f,
                strokeLineWidth = 0.0f,
                strokeLineCap = StrokeCap.Butt,
                strokeLineJoin = StrokeJoin.Miter,
                strokeLineMiter = 4.0f,
            )
            // Bottom strip mirrors the top one about the centre: it spans y 18.8431 to 22.001 and
            // ends 6.8431 from y 12, where the top strip ends 6.8411 away.
            addPath(
                pathData = IconPathsSecondary.finishPath(
                    PathShapes.startBox(12.5253f, 18.8431f, 11.4727f, 22.001f, 12.5253f),
                    18.8431f,
                ),
                pathFillType = PathFillType.NonZero,
                name = "",
                fill = SolidColor(Color(0xFFF27716)),
                fillAlpha = 1.0f,
                stroke = null,
                strokeAlpha = 1.0f,
                strokeLineWidth = 0.0f,
                strokeLineCap = StrokeCap.Butt,
                strokeLineJoin = StrokeJoin.Miter,
                strokeLineMiter = 4.0f,
            )
            // Left strip swaps the axes: x 1.999 to 5.1569 and y 11.4747 to 12.5273, keeping the
            // same 1.0526 thickness.
            addPath(
                pathData = IconPathsSecondary.finishPath(
                    PathShapes.startBox(5.1569f, 11.4747f, 1.999f, 12.5273f, 5.1569f),
                    11.4747f,
                ),
                pathFillType = PathFillType.NonZero,
                name = "",
                fill = SolidColor(Color(0xFFF27716)),
                fillAlpha = 1.0f,
                stroke = null,
                strokeAlpha = 1.0f,
                strokeLineWidth = 0.0f,
                strokeLineCap = StrokeCap.Butt,
                strokeLineJoin = StrokeJoin.Miter,
                strokeLineMiter = 4.0f,
            )
            // Right strip spans x 18.8411 to 21.999 at the same height as the left one.
            addPath(
                pathData = IconPathsSecondary.finishPath(
                    PathShapes.startBox(21.999f, 11.4747f, 18.8411f, 12.5273f, 21.999f),
                    11.4747f,
                ),
                pathFillType = PathFillType.NonZero,
                name = "",
                fill = SolidColor(Color(0xFFF27716)),
                fillAlpha = 1.0f,
                stroke = null,
                strokeAlpha = 1.0f,
                strokeLineWidth = 0.0f,
                strokeLineCap = StrokeCap.Butt,
                strokeLineJoin = StrokeJoin.Miter,
                strokeLineMiter = 4.0f,
            )
            // Upper-left diagonal strip, given as corners (5.3008, 4.5571), (4.5565, 5.3014),
            // (6.7895, 7.5343) and (7.5338, 6.79), with the start repeated to finishPath. Its
            // short side has dx -0.7443 and dy 0.7443, about 1.0526 long, matching the straight
            // strips' thickness.
            addPath(
                pathData = IconPathsPrimary.finishPath(
                    IconPathsPrimary.startPath(5.3008f, 4.5571f, 4.5565f, 5.3014f).apply {
                        lineTo(6.7895f, 7.5343f)
                    },
                    7.5338f, 6.79f, 5.3008f, 4.5571f,
                ),
                pathFillType = PathFillType.NonZero,
                name = "",
                fill = SolidColor(Color(0xFFF27716)),
                fillAlpha = 1.0f,
                stroke = null,
                strokeAlpha = 1.0f,
                strokeLineWidth = 0.0f,
                strokeLineCap = StrokeCap.Butt,
                strokeLineJoin = StrokeJoin.Miter,
                strokeLineMiter = 4.0f,
            )
            // Lower-right strip, roughly the upper-left one reflected through the centre: (17.21,
            // 16.4667) is about 24 minus each coordinate of (6.79, 7.5338).
            addPath(
                pathData = IconPathsPrimary.finishPath(
                    IconPathsPrimary.startPath(17.21f, 16.4667f, 16.4657f, 17.2111f).apply {
                        lineTo(18.6986f, 19.444f)
                    },
                    19.443f, 18.6997f, 17.21f, 16.4667f,
                ),
                pathFillType = PathFillType.NonZero,
                name = "",
                fill = SolidColor(Color(0xFFF27716)),
                fillAlpha = 1.0f,
                stroke = null,
                strokeAlpha = 1.0f,
                strokeLineWidth = 0.0f,
                strokeLineCap = StrokeCap.Butt,
                strokeLineJoin = StrokeJoin.Miter,
                strokeLineMiter = 4.0f,
            )
            // Lower-left strip runs from (6.7898, 16.4671) and (7.5341, 17.2114) near the circle
            // out to (4.5568, 18.7001) and (5.3012, 19.4444).
            addPath(
                pathData = IconPathsPrimary.finishPath(
                    IconPathsPrimary.startPath(6.7898f, 16.4671f, 4.5568f, 18.7001f).apply {
                        lineTo(5.3012f, 19.4444f)
                    },
                    7.5341f, 17.2114f, 6.7898f, 16.4671f,
                ),
                pathFillType = PathFillType.NonZero,
                name = "",
                fill = SolidColor(Color(0xFFF27716)),
                fillAlpha = 1.0f,
                stroke = null,
                strokeAlpha = 1.0f,
                strokeLineWidth = 0.0f,
                strokeLineCap = StrokeCap.Butt,
                strokeLineJoin = StrokeJoin.Miter,
                strokeLineMiter = 4.0f,
            )
            // Upper-right strip completes the set. Its corners (18.6983, 4.5568) and (19.4426,
            // 5.3011) again form a short side about 1.0526 long.
            addPath(
                pathData = IconPathsPrimary.finishPath(
                    IconPathsPrimary.startPath(18.6983f, 4.5568f, 16.4654f, 6.7897f).apply {
                        lineTo(17.2097f, 7.534f)
                    },
                    19.4426f, 5.3011f, 18.6983f, 4.5568f,
                ),
                pathFillType = PathFillType.NonZero,
                name = "",
                fill = SolidColor(Color(0xFFF27716)),
                fillAlpha = 1.0f,
                stroke = null,
                strokeAlpha = 1.0f,
                strokeLineWidth = 0.0f,
                strokeLineCap = StrokeCap.Butt,
                strokeLineJoin = StrokeJoin.Miter,
                strokeLineMiter = 4.0f,
            )
        }.build()

        // Non-null because the slot was assigned from build() just above.
        return _clearColorDrk!!
    }
