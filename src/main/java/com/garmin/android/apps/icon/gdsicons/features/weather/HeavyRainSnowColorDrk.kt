/*
 * Supplies the dark variant of the heavy rain and snow icon as a lazily built, cached Compose
 * ImageVector. The shapes, coordinates and blue fills match HeavyRainSnowColor exactly; only the
 * cloud fill differs, the lighter 0xFFA6A6A6 in place of 0xFF6C6C6C. The first read of the
 * property runs the builder and stores the result in a private variable, and later reads return
 * that stored vector. Paths are painted in order, so the blue shapes declared after the cloud draw
 * over it.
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
private var heavyRainSnowColorDrk: ImageVector? = null

/**
 * The getter ignores its WeatherGroup receiver, so one vector is shared by every receiver.
 */
public val WeatherGroup.HeavyRainSnowColorDrk: ImageVector
    get() {
        // Smart casts do not apply to a mutable top-level property, so the cached value is read
        // back with a non-null assertion once this check passes.
        if (heavyRainSnowColorDrk != null) {
            return heavyRainSnowColorDrk!!
        }
        // Viewport and default size are both 24, mapping path units one to one onto dp at default
        // size; with autoMirror true the icon is flipped horizontally when the layout direction is
        // right-to-left.
        heavyRainSnowColorDrk = ImageVector.Builder(
            name = "HeavyRainSnowColorDrk",
            defaultWidth = 24.0.dp,
            defaultHeight = 24.0.dp,
            viewportWidth = 24.0f,
            viewportHeight = 24.0f,
            autoMirror = true
        ).apply {
            // Cloud body with even-odd fill; stroke is null here and in all later paths, so no
            // outline is drawn and the stroke parameters only fill out the call.
            path(
                fill = SolidColor(Color(0xFFA6A6A6)),
                stroke = null,
                strokeLineWidth = 0.0f,
                strokeLineCap = StrokeCap.Butt,
                strokeLineJoin = StrokeJoin.Miter,
                strokeLineMiter = 4.0f,
                pathFillType = PathFillType.EvenOdd
            ) {
                // The straight segments that open this contour form the cloud's stepped
                // lower-right edge; the curves that follow sweep up over the top and down the left
                // side to y 14.8111.
                moveTo(9.6882f, 12.2318f)
                horizontalLineTo(13.1494f)
                lineTo(14.8211f, 9.3141f)
                lineTo(16.3594f, 10.2012f)
                // At y 8.6578 this edge sits 1.0255 units above the top of the large figure's stem
                // (y 9.6833), keeping the two shapes from touching.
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
            // Small six-armed figure. Its x range 9.7138 to 13.775 and y range 13.2728 to 17.375
            // put its centre near (11.74, 15.32).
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
            // Largest slanted bar, about 1.67 times the size of the three that follow: its first
            // leg is (−1.1024, +2.1178) against (−0.6615, +1.2717). The trailing lineTo ends at
            // the start point, so close() draws no extra segment.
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
            // First of three equal smaller bars, starting level with the large bar's lowest corner
            // at y 18.8108.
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
                // A copy of the previous bar moved right by 5.2149 units (13.093 − 7.8781), with
                // no change in y.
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
                // Same shape once more, raised to start at y 18.1596, 0.6512 units higher than the
                // two bars before it.
                moveTo(17.0055f, 18.1596f)
                lineTo(16.3441f, 19.4313f)
                lineTo(17.6414f, 20.1133f)
                lineTo(18.3029f, 18.8416f)
                lineTo(17.0055f, 18.1596f)
                close()
            }
            // Large six-armed figure, painted last over everything else. It spans x 14.3083 to
            // 22.0 and y 9.6833 to 17.375, centred near (18.15, 13.53); its lowest point shares y
            // 17.375 with the small figure.
            path(
                fill = SolidColor(Color(0xFF1976D2)),
                stroke = null,
                strokeLineWidth = 0.0f,
                strokeLineCap = StrokeCap.Butt,
                strokeLineJoin = StrokeJoin.Miter,
                strokeLineMiter = 4.0f,
                pathFillType = PathFillType.NonZero
            ) {
                // The contour starts at the top left of the vertical stem, which is 18.9439 −
                // 17.3594 = 1.5845 units wide.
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
        // The variable was assigned just above and nothing shown resets it, so this assertion does
        // not fail.
        return heavyRainSnowColorDrk!!
    }
