/*
 * Supplies a weather icon as a Compose ImageVector that is built on first access and then cached
 * in a private top-level variable. The getter returns the cached vector if one exists; otherwise
 * it runs the builder, stores the result and returns it. The vector holds seven filled paths with
 * no strokes, painted in declaration order so later shapes sit on top: a gray cloud, then blue
 * shapes (a small six-armed figure, four slanted bars and a large six-armed figure).
 */
package com.garmin.android.apps.icon.gdsicons.features.weather

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathFillType
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.StrokeJoin
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.dp
import com.garmin.android.apps.icon.gdsicons.features.WeatherGroup

// Built on first access and reused afterwards
private var heavyRainSnowColor: ImageVector? = null

/**
 * The getter never reads its WeatherGroup receiver, so every receiver gets the same cached
 * instance.
 */
public val WeatherGroup.HeavyRainSnowColor: ImageVector
    get() {
        // A mutable top-level property cannot be smart-cast after a null check, hence the non-null
        // assertion; this check skips the rebuild on every access after the first.
        if (heavyRainSnowColor != null) {
            return heavyRainSnowColor!!
        }
        // The 24 by 24 viewport matches the 24 dp default size, so one path unit draws as one dp
        // at that size; autoMirror makes Compose flip the icon horizontally in right-to-left
        // layouts.
        heavyRainSnowColor = ImageVector.Builder(
            name = "HeavyRainSnowColor",
            defaultWidth = 24.0.dp,
            defaultHeight = 24.0.dp,
            viewportWidth = 24.0f,
            viewportHeight = 24.0f,
            autoMirror = true
        ).apply {
            // Cloud body. In this path and every one after it, stroke is null and the line width
            // is zero, so the cap, join and miter settings have no visible effect.
            path(
                fill = SolidColor(Color(0xFF6C6C6C)),
                stroke = null,
                strokeLineWidth = 0.0f,
                strokeLineCap = StrokeCap.Butt,
                strokeLineJoin = StrokeJoin.Miter,
                strokeLineMiter = 4.0f,
                pathFillType = PathFillType.EvenOdd
            ) {
                moveTo(9.6882f, 12.2318f)
                horizontalLineTo(13.1494f)
                lineTo(14.8211f, 9.3141f)
                lineTo(16.3594f, 10.2012f)
                // This corner at y 8.6578 lies above the large figure's top at y 9.6833 and spans
                // its stem (x 17.3594 to 18.9439), leaving about 1.03 units of clear space between
                // cloud and figure.
                verticalLineTo(8.6578f)
                horizontalLineTo(19.4361f)
                curveTo(19.2977f, 8.4424f, 19.1336f, 8.0116f, 18.9438f, 7.8373f)
                curveTo(18.6157f, 7.5399f, 18.2259f, 7.3143f, 17.8003f, 7.1861f)
                curveTo(17.3747f, 7.0528f, 16.9286f, 7.022f, 16.4876f, 7.0835f)
                curveTo(16.0518f, 5.8426f, 15.2313f, 4.776f, 14.1391f, 4.0427f)
                curveTo(13.052f, 3.3095f, 11.7547f, 2.9556f, 10.4471f, 3.0326f)
                curveTo(9.1395f, 3.1043f, 7.8934f, 3.6069f, 6.8935f, 4.453f)
                curveTo(5.8936f, 5.3042f, 5.1911f, 6.4528f, 4.8988f, 7.7399f)
                curveTo(4.0373f, 7.8988f, 3.263f, 8.3757f, 2.7297f, 9.0782f)
                curveTo(2.1965f, 9.7807f, 1.9401f, 10.6576f, 2.0119f, 11.5396f)
                curveTo(2.0836f, 12.4216f, 2.4785f, 13.242f, 3.1195f, 13.8471f)
                curveTo(3.7604f, 14.4522f, 4.6014f, 14.7957f, 5.4782f, 14.8111f)
                horizontalLineTo(8.2062f)
                lineTo(9.6882f, 12.2318f)
                close()
            }
            // Small six-armed figure centred at about (11.74, 15.32), the midpoints of its x range
            // 9.7138 to 13.775 and y range 13.2728 to 17.375.
            path(
                fill = SolidColor(Color(0xFF1976D2)),
                stroke = null,
                strokeLineWidth = 0.0f,
                strokeLineCap = StrokeCap.Butt,
                strokeLineJoin = StrokeJoin.Miter,
                strokeLineMiter = 4.0f,
                pathFillType = PathFillType.NonZero
            ) {
                moveTo(13.775f, 14.7445f)
                lineTo(13.2674f, 13.8522f)
                lineTo(12.2572f, 14.4368f)
                verticalLineTo(13.2728f)
                horizontalLineTo(11.2316f)
                verticalLineTo(14.4368f)
                lineTo(10.2266f, 13.8522f)
                lineTo(9.7138f, 14.7445f)
                lineTo(10.7189f, 15.3239f)
                lineTo(9.7138f, 15.9034f)
                lineTo(10.2266f, 16.7956f)
                lineTo(11.2316f, 16.211f)
                verticalLineTo(17.375f)
                horizontalLineTo(12.2572f)
                verticalLineTo(16.211f)
                lineTo(13.2674f, 16.7956f)
                lineTo(13.775f, 15.9034f)
                lineTo(12.77f, 15.3239f)
                lineTo(13.775f, 14.7445f)
                close()
            }
            // Largest slanted bar. Its first leg moves −1.1024 in x and +2.1178 in y, against
            // −0.6615 and +1.2717 for the three smaller bars, so it is about 1.67 times their size
            // in both directions. The last lineTo returns to the start point, so close() adds no
            // further segment.
            path(
                fill = SolidColor(Color(0xFF1976D2)),
                stroke = null,
                strokeLineWidth = 0.0f,
                strokeLineCap = StrokeCap.Butt,
                strokeLineJoin = StrokeJoin.Miter,
                strokeLineMiter = 4.0f,
                pathFillType = PathFillType.NonZero
            ) {
                moveTo(4.4065f, 15.5495f)
                lineTo(3.3041f, 17.6673f)
                lineTo(5.4629f, 18.8108f)
                lineTo(6.5654f, 16.693f)
                lineTo(4.4065f, 15.5495f)
                close()
            }
            // The three smaller bars begin here, at the same y (18.8108) as this icon's largest
            // bar's lowest corner.
            path(
                fill = SolidColor(Color(0xFF1976D2)),
                stroke = null,
                strokeLineWidth = 0.0f,
                strokeLineCap = StrokeCap.Butt,
                strokeLineJoin = StrokeJoin.Miter,
                strokeLineMiter = 4.0f,
                pathFillType = PathFillType.NonZero
            ) {
                moveTo(7.8781f, 18.8108f)
                lineTo(7.2166f, 20.0825f)
                lineTo(8.5139f, 20.7645f)
                lineTo(9.1754f, 19.498f)
                lineTo(7.8781f, 18.8108f)
                close()
            }
            path(
                fill = SolidColor(Color(0xFF1976D2)),
                stroke = null,
                strokeLineWidth = 0.0f,
                strokeLineCap = StrokeCap.Butt,
                strokeLineJoin = StrokeJoin.Miter,
                strokeLineMiter = 4.0f,
                pathFillType = PathFillType.NonZero
            ) {
                // Same shape as the previous bar shifted right by 13.093 − 7.8781 = 5.2149 units,
                // with identical y values.
                moveTo(13.093f, 18.8108f)
                lineTo(12.4315f, 20.0825f)
                lineTo(13.7289f, 20.7645f)
                lineTo(14.3904f, 19.498f)
                lineTo(13.093f, 18.8108f)
                close()
            }
            path(
                fill = SolidColor(Color(0xFF1976D2)),
                stroke = null,
                strokeLineWidth = 0.0f,
                strokeLineCap = StrokeCap.Butt,
                strokeLineJoin = StrokeJoin.Miter,
                strokeLineMiter = 4.0f,
                pathFillType = PathFillType.NonZero
            ) {
                // Same leg offsets again, but starting at y 18.1596, which is 0.6512 units above
                // the other two small bars.
                moveTo(17.0055f, 18.1596f)
                lineTo(16.3441f, 19.4313f)
                lineTo(17.6414f, 20.1133f)
                lineTo(18.3029f, 18.8416f)
                lineTo(17.0055f, 18.1596f)
                close()
            }
            // Large six-armed figure, drawn last so it covers anything beneath it. Its centre is
            // about (18.15, 13.53), from x 14.3083 to 22.0 and y 9.6833 to 17.375; its bottom at
            // 17.375 matches the small figure's, putting both on one baseline.
            path(
                fill = SolidColor(Color(0xFF1976D2)),
                stroke = null,
                strokeLineWidth = 0.0f,
                strokeLineCap = StrokeCap.Butt,
                strokeLineJoin = StrokeJoin.Miter,
                strokeLineMiter = 4.0f,
                pathFillType = PathFillType.NonZero
            ) {
                moveTo(17.3594f, 9.6833f)
                verticalLineTo(12.078f)
                lineTo(15.1185f, 10.6935f)
                lineTo(14.3083f, 12.1088f)
                lineTo(16.6056f, 13.5292f)
                lineTo(14.3083f, 14.9496f)
                lineTo(15.1185f, 16.3649f)
                lineTo(17.3594f, 14.9804f)
                verticalLineTo(17.375f)
                horizontalLineTo(18.9439f)
                verticalLineTo(14.9804f)
                lineTo(21.1898f, 16.3649f)
                lineTo(22.0f, 14.9496f)
                lineTo(19.7028f, 13.5292f)
                lineTo(22.0f, 12.1088f)
                lineTo(21.1898f, 10.6935f)
                lineTo(18.9439f, 12.078f)
                verticalLineTo(9.6833f)
                horizontalLineTo(17.3594f)
                close()
            }
        }.build()
        // Nothing shown sets the variable back to null, so after the assignment above this
        // assertion holds.
        return heavyRainSnowColor!!
    }
