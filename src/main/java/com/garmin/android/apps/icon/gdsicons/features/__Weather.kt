/*
 * Builds a fixed set of weather icons as Compose ImageVectors and returns them as one list. Each
 * local getter first checks a nullable property on WeatherGroup. When that property is null, the
 * getter draws the icon's filled paths on a 24×24 viewport, builds it, stores it back in the
 * property and returns it. getWeatherIcons calls these getters and also reads other WeatherGroup
 * members. It keeps the finished list in a file-level variable, so the getters are reached only on
 * the first call, and later calls return that same list.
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

import com.garmin.android.apps.icon.gdsicons.features.weather.cachedAltimeter
import com.garmin.android.apps.icon.gdsicons.features.weather.cachedCold
import com.garmin.android.apps.icon.gdsicons.features.weather.cachedDropletFill
import com.garmin.android.apps.icon.gdsicons.features.weather.clearColor
import com.garmin.android.apps.icon.gdsicons.features.weather.ClearColorDrk
import com.garmin.android.apps.icon.gdsicons.features.weather.cloudyColor
import com.garmin.android.apps.icon.gdsicons.features.weather.cloudyColorDrk
import com.garmin.android.apps.icon.gdsicons.features.weather.getDropletOutline
import com.garmin.android.apps.icon.gdsicons.features.weather.getFogColor
import com.garmin.android.apps.icon.gdsicons.features.weather.getFogColorDrk
import com.garmin.android.apps.icon.gdsicons.features.weather.hailColorIcon
import com.garmin.android.apps.icon.gdsicons.features.weather.hailColorDrkIcon
import com.garmin.android.apps.icon.gdsicons.features.weather.HeavyRainSnowColor
import com.garmin.android.apps.icon.gdsicons.features.weather.HeavyRainSnowColorDrk
import com.garmin.android.apps.icon.gdsicons.features.weather.MostlyPartlyCloudyColor
import com.garmin.android.apps.icon.gdsicons.features.weather.MostlyPartlyCloudyColorDrk
import com.garmin.android.apps.icon.gdsicons.features.weather.RainColor
import com.garmin.android.apps.icon.gdsicons.features.weather.RainColorDrk
import com.garmin.android.apps.icon.gdsicons.features.weather.SnowColor
import com.garmin.android.apps.icon.gdsicons.features.weather.SnowColorDrk
import com.garmin.android.apps.icon.gdsicons.features.weather.SunriseSunset
import com.garmin.android.apps.icon.gdsicons.features.weather.getThunderstormsColor
import com.garmin.android.apps.icon.gdsicons.features.weather.getThunderstormsColorDrk
import com.garmin.android.apps.icon.gdsicons.features.weather.getTornadoColor
import com.garmin.android.apps.icon.gdsicons.features.weather.getTornadoColorDrk
import com.garmin.android.apps.icon.gdsicons.features.weather.weatherTides
import com.garmin.android.apps.icon.gdsicons.features.weather.windyColorDrk
import com.garmin.android.apps.icon.gdsicons.features.weather.gradeAscent
import com.garmin.android.apps.icon.gdsicons.features.weather.gradeDescent
import com.garmin.android.apps.icon.gdsicons.features.weather.humidity
import com.garmin.android.apps.icon.gdsicons.features.weather.seaLevel
import com.garmin.android.apps.icon.gdsicons.features.weather.weatherVector

// Built once on first access, then reused.
private var cachedIcons: List<ImageVector>? = null

/**
 * Returns the stored list when there is one; otherwise it builds a new list and saves it. The
 * elvis operator binds more loosely than the trailing call, so .also applies only to the freshly
 * built listOf result, and cachedIcons is written only on a miss. The list holds 32 entries, and
 * their order here is their index in the result, so inserting or moving an entry shifts the
 * position of every icon after it. Getters that cache in their own WeatherGroup property hand back
 * that stored instance.
 */
internal fun WeatherGroup.getWeatherIcons() = cachedIcons ?: listOf<ImageVector>(
    getWeatherVector(),
    getCachedDropletFill(),
    getHumidity(),
    getSeaLevel(),
    getCachedCold(),
    getDropletOutline(),
    WeatherGroup.weatherTides,
    getGradeAscent(),
    getGradeDescent(),
    getCachedAltimeter(),
    WeatherGroup.windyColorDrk,
    WeatherGroup.SnowColor,
    WeatherGroup.hailColorDrkIcon,
    WeatherGroup.getThunderstormsColorDrk(),
    WeatherGroup.HeavyRainSnowColor,
    WeatherGroup.HeavyRainSnowColorDrk,
    WeatherGroup.getTornadoColorDrk(),
    WeatherGroup.clearColor(),
    WeatherGroup.SnowColorDrk,
    WeatherGroup.cloudyColorDrk(),
    WeatherGroup.cloudyColor(),
    WeatherGroup.hailColorIcon,
    WeatherGroup.MostlyPartlyCloudyColor,
    WeatherGroup.ClearColorDrk,
    WeatherGroup.getThunderstormsColor(),
    WeatherGroup.getTornadoColor(),
    WeatherGroup.RainColorDrk,
    getFogColorDrk(),
    getFogColor(),
    WeatherGroup.RainColor,
    WeatherGroup.MostlyPartlyCloudyColorDrk,
    WeatherGroup.SunriseSunset
).also { cachedIcons = it }

/**
 * Returns weatherVector if it is already set. Otherwise it builds a 24×24 dp icon from seven black
 * filled paths and assigns the result to weatherVector. autoMirror = true lets Compose flip the
 * icon horizontally in right-to-left layouts.
 */
private fun WeatherGroup.getWeatherVector(): ImageVector =
    weatherVector ?: ImageVector.Builder(
        name = "Weather",
        defaultWidth = 24.dp,
        defaultHeight = 24.dp,
        viewportWidth = 24f,
        viewportHeight = 24f,
        autoMirror = true
    ).apply {
        // Draws an upright rectangle from (15.5, 4.5) to (16.5, 6.5), which is 1 unit wide and 2
        // units tall. It sits above the round shape drawn by the third path.
        addPath(
            pathData = (PathBuilder().apply {
                moveTo(15.5f, 4.5f)
                verticalLineTo(6.5f)
                horizontalLineTo(16.5f)
                verticalLineTo(4.5f)
                horizontalLineTo(15.5f)
                close()
            }.nodes),
            fill = SolidColor(Color(0xFF000000)),
            fillAlpha = 1f,
            stroke = null,
            strokeAlpha = 1f,
            strokeLineWidth = 0f,
            strokeLineCap = StrokeCap.Butt,
            strokeLineJoin = StrokeJoin.Miter,
            strokeLineMiter = 4f,
            pathFillType = PathFillType.NonZero
        )
        // Draws a horizontal rectangle from (20, 10) to (22, 11), which is 2 units wide and 1 unit
        // tall. It reaches the right edge of the viewport at x = 22.
        addPath(
            pathData = (PathBuilder().apply {
                moveTo(22f, 10f)
                horizontalLineTo(20f)
                verticalLineTo(11f)
                horizontalLineTo(22f)
                verticalLineTo(10f)
                close()
            }.nodes),
            fill = SolidColor(Color(0xFF000000)),
            fillAlpha = 1f,
            stroke = null,
            strokeAlpha = 1f,
            strokeLineWidth = 0f,
            strokeLineCap = StrokeCap.Butt,
            strokeLineJoin = StrokeJoin.Miter,
            strokeLineMiter = 4f,
            pathFillType = PathFillType.NonZero
        )
        // Draws a crescent. The outer curves trace part of a circle of radius 3 centred near (16,
        // 10.5): they pass (19, 10.5) and (16, 7.5). The inner curves then run from (13.34, 9.12)
        // back to (17.555, 13.066), so the lower-left part of that circle is cut away where the
        // large shape of the last path overlaps it.
        addPath(
            pathData = (PathBuilder().apply {
                moveTo(17.555f, 13.066f)
                curveTo(18.4213f, 12.5399f, 19.0f, 11.5876f, 19.0f, 10.5f)
                curveTo(19.0f, 8.8432f, 17.6568f, 7.5f, 16.0f, 7.5f)
                curveTo(14.8417f, 7.5f, 13.8368f, 8.1564f, 13.3368f, 9.1175f)
                curveTo(13.886f, 9.6344f, 14.3371f, 10.25f, 14.665f, 10.935f)
                curveTo(14.9099f, 10.9575f, 15.1515f, 11.0078f, 15.385f, 11.085f)
                curveTo(15.8802f, 11.2385f, 16.3335f, 11.5036f, 16.71f, 11.86f)
                curveTo(17.0703f, 12.201f, 17.3577f, 12.6113f, 17.555f, 13.066f)
                close()
            }.nodes),
            fill = SolidColor(Color(0xFF000000)),
            fillAlpha = 1f,
            stroke = null,
            strokeAlpha = 1f,
            strokeLineWidth = 0f,
            strokeLineCap = StrokeCap.Butt,
            strokeLineJoin = StrokeJoin.Miter,
            strokeLineMiter = 4f,
            pathFillType = PathFillType.NonZero
        )
        // Draws a bar turned 45°. Its first edge, from (19, 13.7071) to (19.7071, 13), is 1 unit
        // long. Its long edge, from (19.7071, 13) to (21.1213, 14.4142), is 2 units long, since
        // each step of 1.4142 on both axes spans a length of 2.
        addPath(
            pathData = (PathBuilder().apply {
                moveTo(19.0f, 13.7071f)
                lineTo(19.7071f, 13.0f)
                lineTo(21.1213f, 14.4142f)
                lineTo(20.4142f, 15.1213f)
                lineTo(19.0f, 13.7071f)
                close()
            }.nodes),
            fill = SolidColor(Color(0xFF000000)),
            fillAlpha = 1f,
            stroke = null,
            strokeAlpha = 1f,
            strokeLineWidth = 0f,
            strokeLineCap = StrokeCap.Butt,
            strokeLineJoin = StrokeJoin.Miter,
            strokeLineMiter = 4f,
            pathFillType = PathFillType.NonZero
        )
        // Draws the same 1×2 diagonal bar as the previous path, placed at the upper left near
        // (12.2, 5.5) and tilted the opposite way.
        addPath(
            pathData = (PathBuilder().apply {
                moveTo(12.2071f, 5.5f)
                lineTo(11.5f, 6.2071f)
                lineTo(12.9142f, 7.6213f)
                lineTo(13.6213f, 6.9142f)
                lineTo(12.2071f, 5.5f)
                close()
            }.nodes),
            fill = SolidColor(Color(0xFF000000)),
            fillAlpha = 1f,
            stroke = null,
            strokeAlpha = 1f,
            strokeLineWidth = 0f,
            strokeLineCap = StrokeCap.Butt,
            strokeLineJoin = StrokeJoin.Miter,
            strokeLineMiter = 4f,
            pathFillType = PathFillType.NonZero
        )
        // Draws another 1×2 diagonal bar at the upper right, from (18.571, 6.9142) to (20.6924,
        // 6.2071). Its tilt mirrors the bar from the previous path.
        addPath(
            pathData = (PathBuilder().apply {
                moveTo(18.571f, 6.9142f)
                lineTo(19.9853f, 5.5f)
                lineTo(20.6924f, 6.2071f)
                lineTo(19.2782f, 7.6213f)
                lineTo(18.571f, 6.9142f)
                close()
            }.nodes),
            fill = SolidColor(Color(0xFF000000)),
            fillAlpha = 1f,
            stroke = null,
            strokeAlpha = 1f,
            strokeLineWidth = 0f,
            strokeLineCap = StrokeCap.Butt,
            strokeLineJoin = StrokeJoin.Miter,
            strokeLineMiter = 4f,
            pathFillType = PathFillType.NonZero
        )
        // Draws the largest shape, a lumpy outline spanning roughly x 2–18.5 and y 8.5–18.5. Its
        // flat bottom edge runs along y = 18.5 from x 4.895 to 16.705. It is drawn last, so it
        // paints over any part of the earlier paths it covers.
        addPath(
            pathData = (PathBuilder().apply {
                moveTo(16.85f, 14.605f)
                curveTo(16.8618f, 14.2327f, 16.7949f, 13.8621f, 16.6536f, 13.5174f)
                curveTo(16.5123f, 13.1728f, 16.2998f, 12.8618f, 16.03f, 12.605f)
                curveTo(15.7599f, 12.3524f, 15.4372f, 12.1628f, 15.085f, 12.05f)
                curveTo(14.7357f, 11.9345f, 14.3645f, 11.9003f, 14.0f, 11.95f)
                curveTo(13.6471f, 10.9027f, 12.967f, 9.9964f, 12.06f, 9.365f)
                curveTo(11.1665f, 8.7403f, 10.0883f, 8.4355f, 9.0f, 8.5f)
                curveTo(7.9084f, 8.5618f, 6.8685f, 8.9859f, 6.045f, 9.705f)
                curveTo(5.2173f, 10.4404f, 4.6432f, 11.4187f, 4.405f, 12.5f)
                curveTo(3.6845f, 12.6377f, 3.0421f, 13.041f, 2.605f, 13.63f)
                curveTo(2.1619f, 14.2305f, 1.9503f, 14.9707f, 2.0091f, 15.7147f)
                curveTo(2.0679f, 16.4587f, 2.3931f, 17.1565f, 2.925f, 17.68f)
                curveTo(3.4539f, 18.1933f, 4.1581f, 18.4865f, 4.895f, 18.5f)
                horizontalLineTo(16.705f)
                curveTo(17.1826f, 18.4723f, 17.6316f, 18.263f, 17.96f, 17.915f)
                curveTo(18.2939f, 17.563f, 18.4862f, 17.1001f, 18.5f, 16.615f)
                curveTo(18.5155f, 16.1295f, 18.3537f, 15.655f, 18.045f, 15.28f)
                curveTo(17.7452f, 14.9083f, 17.3136f, 14.6665f, 16.84f, 14.605f)
                // The last curve ends at x 16.84, which is 0.01 short of the starting x of 16.85.
                // This step moves the pen back to the start, so close() adds no slanted edge.
                horizontalLineTo(16.85f)
                close()
            }.nodes),
            fill = SolidColor(Color(0xFF000000)),
            fillAlpha = 1f,
            stroke = null,
            strokeAlpha = 1f,
            strokeLineWidth = 0f,
            strokeLineCap = StrokeCap.Butt,
            strokeLineJoin = StrokeJoin.Miter,
            strokeLineMiter = 4f,
            pathFillType = PathFillType.NonZero
        )
    }.build().apply {
        // Stores the built icon in the WeatherGroup property, so the next call takes the early
        // return and does not rebuild the paths.
        weatherVector = this
    }

/**
 * Internal rather than private, so code elsewhere in the module can call it as well as
 * getWeatherIcons. It uses the same read-the-property-or-build-and-store approach as the private
 * getters, written with a block body and return.
 */
internal fun WeatherGroup.getCachedDropletFill(): ImageVector {
    // Builds the icon only when cachedDropletFill is null. The whole builder-and-store chain is
    // the right-hand side of the elvis operator, so a cache hit skips both the build and the
    // assignment.
    return cachedDropletFill ?: ImageVector.Builder(
        name = "DropletFill",
        defaultWidth = 24.dp,
        defaultHeight = 24.dp,
        viewportWidth = 24f,
        viewportHeight = 24f,
        autoMirror = true
    ).apply {
        // Draws one closed drop shape. It has a pointed top at (12.5, 2) and a rounded base that
        // touches y = 22 at x 12.5. Its sides reach x 5 and x 20, making it symmetric about x =
        // 12.5. The path has only one non-crossing outline, so the EvenOdd fill rule fills it the
        // same way NonZero would.
        addPath(
            pathData = (PathBuilder().apply {
                moveTo(10.8992f, 3.9221f)
                curveTo(11.8342f, 2.7547f, 12.5001f, 2.0f, 12.5001f, 2.0f)
                curveTo(12.5001f, 2.0f, 13.166f, 2.7547f, 14.101f, 3.9221f)
                curveTo(16.3038f, 6.6726f, 20.0001f, 11.7142f, 20.0001f, 14.575f)
                curveTo(20.0001f, 16.5442f, 19.2099f, 18.4328f, 17.8034f, 19.8253f)
                curveTo(16.3969f, 21.2177f, 14.4892f, 22.0f, 12.5001f, 22.0f)
                curveTo(10.511f, 22.0f, 8.6033f, 21.2177f, 7.1968f, 19.8253f)
                curveTo(5.7903f, 18.4328f, 5.0001f, 16.5442f, 5.0001f, 14.575f)
                curveTo(5.0001f, 11.7142f, 8.6964f, 6.6726f, 10.8992f, 3.9221f)
                close()
            }.nodes),
            fill = SolidColor(Color(0xFF000000)),
            fillAlpha = 1f,
            stroke = null,
            strokeAlpha = 1f,
            strokeLineWidth = 0f,
            strokeLineCap = StrokeCap.Butt,
            strokeLineJoin = StrokeJoin.Miter,
            strokeLineMiter = 4f,
            pathFillType = PathFillType.EvenOdd
        )
    }.build().apply {
        // Writes cachedDropletFill so later calls return this same instance.
        cachedDropletFill = this
    }
}

/**
 * Returns humidity if it is set; otherwise it builds a 24×24 icon from four filled paths and
 * stores it in humidity.
 */
private fun WeatherGroup.getHumidity(): ImageVector =
    humidity ?: ImageVector.Builder(
        name = "Humidity",
        defaultWidth = 24.dp,
        defaultHeight = 24.dp,
        viewportWidth = 24f,
        viewportHeight = 24f,
        autoMirror = true
    ).apply {
        // Draws the top wavy band. Its left end is the vertical edge at x = 2 from y 4.239 to
        // 6.2908, and its right end is the vertical edge at x = 22 from y 4.5346 to 6.53. The
        // bends around (12.5, 5–7) give it an S-like wave across the full width.
        addPath(
            pathData = (PathBuilder().apply {
                moveTo(13.3209f, 4.8474f)
                curveTo(15.9857f, 3.2485f, 19.2654f, 3.1502f, 22.0f, 4.5346f)
                verticalLineTo(6.53f)
                lineTo(21.8688f, 6.4457f)
                curveTo(19.5459f, 4.9524f, 16.5769f, 4.9065f, 14.2089f, 6.3273f)
                lineTo(12.7095f, 7.227f)
                curveTo(9.7785f, 8.9855f, 6.1035f, 8.9287f, 3.2283f, 7.0804f)
                lineTo(2.0f, 6.2908f)
                verticalLineTo(4.239f)
                lineTo(4.1616f, 5.6286f)
                curveTo(6.4845f, 7.1219f, 9.4536f, 7.1678f, 11.8215f, 5.747f)
                lineTo(13.3209f, 4.8474f)
                close()
            }.nodes),
            fill = SolidColor(Color(0xFF000000)),
            fillAlpha = 1f,
            stroke = null,
            strokeAlpha = 1f,
            strokeLineWidth = 0f,
            strokeLineCap = StrokeCap.Butt,
            strokeLineJoin = StrokeJoin.Miter,
            strokeLineMiter = 4f,
            pathFillType = PathFillType.NonZero
        )
        // Draws the second wave band, using the same left-edge wave as the first band shifted down
        // about 5.08 units. For example, the left edge moves from y 4.239 to y 9.3151. Instead of
        // reaching x = 22, the band stops near x 13.9–15.8, which leaves room for the drop drawn
        // by the last path.
        addPath(
            pathData = (PathBuilder().apply {
                moveTo(13.3209f, 9.9235f)
                curveTo(14.1114f, 9.4492f, 14.956f, 9.1069f, 15.8244f, 8.8963f)
                curveTo(15.2759f, 9.616f, 14.5892f, 10.5575f, 13.9347f, 11.5679f)
                lineTo(12.7095f, 12.3031f)
                curveTo(9.7785f, 14.0616f, 6.1035f, 14.0048f, 3.2283f, 12.1565f)
                lineTo(2.0f, 11.3669f)
                verticalLineTo(9.3151f)
                lineTo(4.1616f, 10.7047f)
                curveTo(6.4845f, 12.198f, 9.4536f, 12.2439f, 11.8215f, 10.8231f)
                lineTo(13.3209f, 9.9235f)
                close()
            }.nodes),
            fill = SolidColor(Color(0xFF000000)),
            fillAlpha = 1f,
            stroke = null,
            strokeAlpha = 1f,
            strokeLineWidth = 0f,
            strokeLineCap = StrokeCap.Butt,
            strokeLineJoin = StrokeJoin.Miter,
            strokeLineMiter = 4f,
            pathFillType = PathFillType.NonZero
        )
        // Draws the third band. It has the same left edge at x = 2 from y 14.3913 to 16.443, but
        // it ends near x 11.7 with a short vertical bulge. That end stays clear of the drop's left
        // side at x 13.728.
        addPath(
            pathData = (PathBuilder().apply {
                moveTo(2.0f, 14.3913f)
                verticalLineTo(16.443f)
                lineTo(3.2283f, 17.2326f)
                curveTo(5.7879f, 18.8781f, 8.9814f, 19.1038f, 11.7195f, 17.8927f)
                curveTo(11.6784f, 17.6f, 11.6575f, 17.303f, 11.6575f, 17.0041f)
                curveTo(11.6575f, 16.649f, 11.7135f, 16.2795f, 11.8063f, 15.9084f)
                curveTo(9.4408f, 17.3199f, 6.4795f, 17.271f, 4.1616f, 15.7809f)
                lineTo(2.0f, 14.3913f)
                close()
            }.nodes),
            fill = SolidColor(Color(0xFF000000)),
            fillAlpha = 1f,
            stroke = null,
            strokeAlpha = 1f,
            strokeLineWidth = 0f,
            strokeLineCap = StrokeCap.Butt,
            strokeLineJoin = StrokeJoin.Miter,
            strokeLineMiter = 4f,
            pathFillType = PathFillType.NonZero
        )
        // Draws a drop in the lower right. Its top is at (17.864, 9.5182), its sides reach x
        // 13.728 and x 22, and its bottom reaches y 20.5474. It is symmetric about x 17.864.
        addPath(
            pathData = (PathBuilder().apply {
                moveTo(17.864f, 9.5182f)
                curveTo(17.7287f, 9.6794f, 17.5741f, 9.8661f, 17.4057f, 10.0737f)
                curveTo(16.6992f, 10.9443f, 15.7629f, 12.1661f, 15.0066f, 13.387f)
                curveTo(14.6284f, 13.9976f, 14.303f, 14.5955f, 14.074f, 15.1402f)
                curveTo(13.8409f, 15.6944f, 13.728f, 16.1464f, 13.728f, 16.479f)
                curveTo(13.728f, 17.5664f, 14.1704f, 18.6042f, 14.9493f, 19.3653f)
                curveTo(15.7273f, 20.1255f, 16.7764f, 20.5474f, 17.864f, 20.5474f)
                curveTo(18.9516f, 20.5474f, 20.0006f, 20.1255f, 20.7786f, 19.3653f)
                curveTo(21.5576f, 18.6042f, 21.9999f, 17.5664f, 21.9999f, 16.479f)
                curveTo(21.9999f, 16.1464f, 21.887f, 15.6944f, 21.654f, 15.1402f)
                curveTo(21.4249f, 14.5955f, 21.0996f, 13.9976f, 20.7214f, 13.387f)
                curveTo(19.9651f, 12.1661f, 19.0287f, 10.9443f, 18.3222f, 10.0737f)
                curveTo(18.1539f, 9.8661f, 17.9992f, 9.6794f, 17.864f, 9.5182f)
                close()
            }.nodes),
            fill = SolidColor(Color(0xFF000000)),
            fillAlpha = 1f,
            stroke = null,
            strokeAlpha = 1f,
            strokeLineWidth = 0f,
            strokeLineCap = StrokeCap.Butt,
            strokeLineJoin = StrokeJoin.Miter,
            strokeLineMiter = 4f,
            pathFillType = PathFillType.NonZero
        )
    }.build().apply {
        // Caches the built icon in humidity for later calls.
        humidity = this
    }

/**
 * Returns seaLevel if it is set; otherwise it builds an icon of three stacked wave bands and
 * stores it in seaLevel.
 */
private fun WeatherGroup.getSeaLevel(): ImageVector =
    seaLevel ?: ImageVector.Builder(
        name = "SeaLevel",
        defaultWidth = 24.dp,
        defaultHeight = 24.dp,
        viewportWidth = 24f,
        viewportHeight = 24f,
        autoMirror = true
    ).apply {
        // Draws the top band. Its upper edge has peaks at x 9 and 15 (y 8.5268) and dips at x 6,
        // 12 and 18 (y 9.5447). Its lower edge rises to y = 7 at x 3, 8.78, 14.78 and 20.78, so
        // the band is about 1.78 units thick. That thickness is the height of the vertical edges,
        // 8.7813 − 7.
        addPath(
            pathData = (PathBuilder().apply {
                moveTo(6.0f, 9.5447f)
                curveTo(7.0511f, 9.4488f, 8.073f, 9.1021f, 9.0f, 8.5268f)
                curveTo(9.927f, 9.1021f, 10.9489f, 9.4488f, 12.0f, 9.5447f)
                curveTo(13.0511f, 9.4488f, 14.073f, 9.1021f, 15.0f, 8.5268f)
                curveTo(15.927f, 9.1021f, 16.9489f, 9.4488f, 18.0f, 9.5447f)
                curveTo(18.9656f, 9.5451f, 19.9175f, 9.2834f, 20.7778f, 8.7813f)
                verticalLineTo(7.0f)
                curveTo(20.7778f, 7.0f, 20.4444f, 8.2723f, 17.7778f, 8.2723f)
                curveTo(16.6862f, 8.218f, 15.6369f, 7.773f, 14.7778f, 7.0f)
                curveTo(13.9224f, 7.7808f, 12.8709f, 8.2268f, 11.7778f, 8.2723f)
                curveTo(10.6846f, 8.2268f, 9.6331f, 7.7808f, 8.7778f, 7.0f)
                curveTo(7.9186f, 7.773f, 6.8694f, 8.218f, 5.7778f, 8.2723f)
                curveTo(3.3333f, 8.2723f, 3.0f, 7.1272f, 3.0f, 7.0f)
                verticalLineTo(8.7813f)
                curveTo(3.9269f, 9.3242f, 4.9595f, 9.587f, 6.0f, 9.5447f)
                close()
            }.nodes),
            fill = SolidColor(Color(0xFF000000)),
            fillAlpha = 1f,
            stroke = null,
            strokeAlpha = 1f,
            strokeLineWidth = 0f,
            strokeLineCap = StrokeCap.Butt,
            strokeLineJoin = StrokeJoin.Miter,
            strokeLineMiter = 4f,
            pathFillType = PathFillType.NonZero
        )
        // Draws the middle band, the top band moved down by 3.817 units. For example, 9.5447
        // becomes 13.3616 and 7.0 becomes 10.817. The x positions are unchanged.
        addPath(
            pathData = (PathBuilder().apply {
                moveTo(6.0f, 13.3616f)
                curveTo(7.0511f, 13.2658f, 8.073f, 12.919f, 9.0f, 12.3438f)
                curveTo(9.927f, 12.919f, 10.9489f, 13.2658f, 12.0f, 13.3616f)
                curveTo(13.0511f, 13.2658f, 14.073f, 12.919f, 15.0f, 12.3438f)
                curveTo(15.927f, 12.919f, 16.9489f, 13.2658f, 18.0f, 13.3616f)
                curveTo(18.9656f, 13.362f, 19.9175f, 13.1004f, 20.7778f, 12.5982f)
                verticalLineTo(10.817f)
                curveTo(20.7778f, 10.817f, 20.4444f, 12.0893f, 17.7778f, 12.0893f)
                curveTo(16.6862f, 12.035f, 15.6369f, 11.59f, 14.7778f, 10.817f)
                curveTo(13.9224f, 11.5978f, 12.8709f, 12.0437f, 11.7778f, 12.0893f)
                curveTo(10.6846f, 12.0437f, 9.6331f, 11.5978f, 8.7778f, 10.817f)
                curveTo(7.9186f, 11.59f, 6.8694f, 12.035f, 5.7778f, 12.0893f)
                curveTo(3.3333f, 12.0893f, 3.0f, 10.9442f, 3.0f, 10.817f)
                verticalLineTo(12.5982f)
                curveTo(3.9269f, 13.1412f, 4.9595f, 13.4039f, 6.0f, 13.3616f)
                close()
            }.nodes),
            fill = SolidColor(Color(0xFF000000)),
            fillAlpha = 1f,
            stroke = null,
            strokeAlpha = 1f,
            strokeLineWidth = 0f,
            strokeLineCap = StrokeCap.Butt,
            strokeLineJoin = StrokeJoin.Miter,
            strokeLineMiter = 4f,
            pathFillType = PathFillType.NonZero
        )
        // Draws the bottom band, moved down another 3.817 units (13.3616 becomes 17.1786). Unlike
        // the two bands above, its right side ends at x 21 instead of 20.7778, and its lower edge
        // points sit at whole x values such as 15, 12 and 9.
        addPath(
            pathData = (PathBuilder().apply {
                moveTo(6.0f, 17.1786f)
                curveTo(7.0511f, 17.0827f, 8.073f, 16.736f, 9.0f, 16.1608f)
                curveTo(9.927f, 16.736f, 10.9489f, 17.0827f, 12.0f, 17.1786f)
                curveTo(13.0511f, 17.0827f, 14.073f, 16.736f, 15.0f, 16.1608f)
                curveTo(15.927f, 16.736f, 16.9489f, 17.0827f, 18.0f, 17.1786f)
                curveTo(19.0405f, 17.2209f, 20.0731f, 16.9582f, 21.0f, 16.4152f)
                verticalLineTo(14.634f)
                curveTo(21.0f, 14.634f, 20.6667f, 15.9063f, 18.0f, 15.9063f)
                curveTo(16.9084f, 15.852f, 15.8591f, 15.407f, 15.0f, 14.634f)
                curveTo(14.1447f, 15.4147f, 13.0931f, 15.8607f, 12.0f, 15.9063f)
                curveTo(10.9069f, 15.8607f, 9.8553f, 15.4147f, 9.0f, 14.634f)
                curveTo(8.1409f, 15.407f, 7.0916f, 15.852f, 6.0f, 15.9063f)
                curveTo(3.3333f, 15.9063f, 3.0f, 14.7612f, 3.0f, 14.634f)
                verticalLineTo(16.4152f)
                curveTo(3.9269f, 16.9582f, 4.9595f, 17.2209f, 6.0f, 17.1786f)
                close()
            }.nodes),
            fill = SolidColor(Color(0xFF000000)),
            fillAlpha = 1f,
            stroke = null,
            strokeAlpha = 1f,
            strokeLineWidth = 0f,
            strokeLineCap = StrokeCap.Butt,
            strokeLineJoin = StrokeJoin.Miter,
            strokeLineMiter = 4f,
            pathFillType = PathFillType.NonZero
        )
    }.build().apply {
        // Caches the built icon in seaLevel for later calls.
        seaLevel = this
    }

/**
 * Internal getter that returns cachedCold if set; otherwise it builds and caches a single-path
 * icon.
 */
internal fun WeatherGroup.getCachedCold(): ImageVector {
    return cachedCold ?: ImageVector.Builder(
        name = "Cold",
        defaultWidth = 24.dp,
        defaultHeight = 24.dp,
        viewportWidth = 24f,
        viewportHeight = 24f,
        autoMirror = true
    ).apply {
        // Traces one closed outline with 45 steps that is symmetric about the centre (12, 12).
        // Four arms 2 units wide run out to the viewport edges: x 11–13 vertically and y 11–13
        // horizontally. Each arm carries a pair of side branches. On the top arm, for example, the
        // branches run from (11, 9) to (6.35, 4.35) and from (13, 9) to (17.65, 4.35).
        addPath(
            pathData = (PathBuilder().apply {
                moveTo(11f, 22f)
                verticalLineTo(17.85f)
                lineTo(7.75f, 21.05f)
                lineTo(6.35f, 19.65f)
                lineTo(11f, 15f)
                verticalLineTo(13f)
                horizontalLineTo(9f)
                lineTo(4.35f, 17.65f)
                lineTo(2.95f, 16.25f)
                lineTo(6.15f, 13f)
                horizontalLineTo(2f)
                verticalLineTo(11f)
                horizontalLineTo(6.15f)
                lineTo(2.95f, 7.75f)
                lineTo(4.35f, 6.35f)
                lineTo(9f, 11f)
                horizontalLineTo(11f)
                verticalLineTo(9f)
                lineTo(6.35f, 4.35f)
                lineTo(7.75f, 2.95f)
                lineTo(11f, 6.15f)
                verticalLineTo(2f)
                horizontalLineTo(13f)
                verticalLineTo(6.15f)
                lineTo(16.25f, 2.95f)
                lineTo(17.65f, 4.35f)
                lineTo(13f, 9f)
                verticalLineTo(11f)
                horizontalLineTo(15f)
                lineTo(19.65f, 6.35f)
                lineTo(21.05f, 7.75f)
                lineTo(17.85f, 11f)
                horizontalLineTo(22f)
                verticalLineTo(13f)
                horizontalLineTo(17.85f)
                lineTo(21.05f, 16.25f)
                lineTo(19.65f, 17.65f)
                lineTo(15f, 13f)
                horizontalLineTo(13f)
                verticalLineTo(15f)
                lineTo(17.65f, 19.65f)
                lineTo(16.25f, 21.05f)
                lineTo(13f, 17.85f)
                verticalLineTo(22f)
                horizontalLineTo(11f)
                close()
            }.nodes),
            fill = SolidColor(Color(0xFF000000)),
            fillAlpha = 1f,
            stroke = null,
            strokeAlpha = 1f,
            strokeLineWidth = 0f,
            strokeLineCap = StrokeCap.Butt,
            strokeLineJoin = StrokeJoin.Miter,
            strokeLineMiter = 4f,
            pathFillType = PathFillType.NonZero
        )
    }.build().apply {
        // Writes cachedCold so later calls reuse this instance.
        cachedCold = this
    }
}

/**
 * Returns gradeAscent if it is set; otherwise it builds a two-path icon and stores it.
 */
private fun WeatherGroup.getGradeAscent(): ImageVector =
    gradeAscent ?: ImageVector.Builder(
        name = "GradeAscent",
        defaultWidth = 24.dp,
        defaultHeight = 24.dp,
        viewportWidth = 24f,
        viewportHeight = 24f,
        autoMirror = true
    ).apply {
        // Draws a right triangle. Its vertical leg runs along x = 22 (21.9999) from y 5.0052 to
        // 22, and its base runs along y = 22 back to x 3.82. The slanted side therefore rises from
        // lower left to upper right.
        addPath(
            pathData = (PathBuilder().apply {
                moveTo(21.9999f, 5.0052f)
                lineTo(3.82f, 22.0f)
                horizontalLineTo(21.9999f)
                verticalLineTo(5.0052f)
                close()
            }.nodes),
            fill = SolidColor(Color(0xFF000000)),
            fillAlpha = 1f,
            stroke = null,
            strokeAlpha = 1f,
            strokeLineWidth = 0f,
            strokeLineCap = StrokeCap.Butt,
            strokeLineJoin = StrokeJoin.Miter,
            strokeLineMiter = 4f,
            pathFillType = PathFillType.NonZero
        )
        // Draws an arrow. Its head is the triangle with corners (13.145, 9.8956), (15.5391, 2) and
        // (7.3739, 3.6247). Its shaft, two diagonal edges joined by a short end, runs from the
        // head down to about (2, 13.27), so it sits above the triangle's slanted side.
        addPath(
            pathData = (PathBuilder().apply {
                moveTo(13.145f, 9.8956f)
                lineTo(15.5391f, 2.0f)
                lineTo(7.3739f, 3.6247f)
                lineTo(9.6182f, 6.0634f)
                lineTo(1.9999f, 13.2681f)
                lineTo(3.2823f, 14.6616f)
                lineTo(10.9007f, 7.457f)
                lineTo(13.145f, 9.8956f)
                close()
            }.nodes),
            fill = SolidColor(Color(0xFF000000)),
            fillAlpha = 1f,
            stroke = null,
            strokeAlpha = 1f,
            strokeLineWidth = 0f,
            strokeLineCap = StrokeCap.Butt,
            strokeLineJoin = StrokeJoin.Miter,
            strokeLineMiter = 4f,
            pathFillType = PathFillType.NonZero
        )
    }.build().apply {
        // Caches the built icon in gradeAscent for later calls.
        gradeAscent = this
    }

/**
 * Returns gradeDescent if it is set; otherwise it builds a two-path icon and stores it.
 */
private fun WeatherGroup.getGradeDescent(): ImageVector =
    gradeDescent ?: ImageVector.Builder(
        name = "GradeDescent",
        defaultWidth = 24.dp,
        defaultHeight = 24.dp,
        viewportWidth = 24f,
        viewportHeight = 24f,
        autoMirror = true
    ).apply {
        // Draws the reverse of the ascent triangle. Its vertical leg is on the left at x = 2 from
        // y 5.0025 to 22.0168, and its slanted side falls to (20.4587, 22.0168).
        addPath(
            pathData = (PathBuilder().apply {
                moveTo(2.0f, 5.0025f)
                lineTo(20.4587f, 22.0168f)
                horizontalLineTo(2.0f)
                verticalLineTo(5.0025f)
                close()
            }.nodes),
            fill = SolidColor(Color(0xFF000000)),
            fillAlpha = 1f,
            stroke = null,
            strokeAlpha = 1f,
            strokeLineWidth = 0f,
            strokeLineCap = StrokeCap.Butt,
            strokeLineJoin = StrokeJoin.Miter,
            strokeLineMiter = 4f,
            pathFillType = PathFillType.NonZero
        )
        // Draws an arrow whose head is the triangle near the right edge, with its tip at (22,
        // 14.8176). Its shaft starts at the top left around (8.4–9.7, 2–3.4) and runs down-right
        // to that head.
        addPath(
            pathData = (PathBuilder().apply {
                moveTo(19.6528f, 6.8888f)
                lineTo(22.0f, 14.8176f)
                lineTo(13.7272f, 13.1077f)
                lineTo(16.0316f, 10.6892f)
                lineTo(8.3731f, 3.3988f)
                lineTo(9.6899f, 2.0168f)
                lineTo(17.3484f, 9.3072f)
                lineTo(19.6528f, 6.8888f)
                close()
            }.nodes),
            fill = SolidColor(Color(0xFF000000)),
            fillAlpha = 1f,
            stroke = null,
            strokeAlpha = 1f,
            strokeLineWidth = 0f,
            strokeLineCap = StrokeCap.Butt,
            strokeLineJoin = StrokeJoin.Miter,
            strokeLineMiter = 4f,
            pathFillType = PathFillType.NonZero
        )
    }.build().apply {
        // Caches the built icon in gradeDescent for later calls.
        gradeDescent = this
    }

/**
 * Internal getter that returns cachedAltimeter if set; otherwise it builds and caches a
 * single-path icon.
 */
internal fun WeatherGroup.getCachedAltimeter(): ImageVector {
    return cachedAltimeter ?: ImageVector.Builder(
        name = "Altimeter",
        defaultWidth = 24.dp,
        defaultHeight = 24.dp,
        viewportWidth = 24f,
        viewportHeight = 24f,
        autoMirror = true
    ).apply {
        // Draws one closed polygon with two peaks: a taller peak at (9.1667, 5.8611) and a lower
        // one at (16.7222, 9.8611), with a notch between them at (14.2222, 12.6389). The flat base
        // runs along y 18.1389 from x 2 to 22. The outline never crosses itself, so the EvenOdd
        // rule fills it the same way NonZero would.
        addPath(
            pathData = (PathBuilder().apply {
                moveTo(16.7222f, 9.8611f)
                lineTo(14.2222f, 12.6389f)
                lineTo(9.1667f, 5.8611f)
                lineTo(2.0f, 18.1389f)
                horizontalLineTo(22.0f)
                lineTo(16.7222f, 9.8611f)
                close()
            }.nodes),
            fill = SolidColor(Color(0xFF000000)),
            fillAlpha = 1f,
            stroke = null,
            strokeAlpha = 1f,
            strokeLineWidth = 0f,
            strokeLineCap = StrokeCap.Butt,
            strokeLineJoin = StrokeJoin.Miter,
            strokeLineMiter = 4f,
            pathFillType = PathFillType.EvenOdd
        )
    }.build().apply {
        // Writes cachedAltimeter so later calls, including from getWeatherIcons, return this
        // instance.
        cachedAltimeter = this
    }
}
