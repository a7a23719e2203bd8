/*
 * Builds a 24 by 24 vector image of four filled wavy horizontal bands stacked down the viewport,
 * and caches it in a top-level variable. The getter returns the cached instance when there is one.
 * Otherwise it adds the four band paths in order, builds the image, stores it and returns it.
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

/**
 * Stays null until the getter first runs. Setting it back to null makes the next call rebuild the
 * image.
 */
var mapPoiWaterSource: ImageVector? = null

fun FeaturesGroup.getMapPoiWaterSource(): ImageVector {
    // Copying the mutable top-level var into a local val lets the null check smart-cast it, which
    // a var cannot get.
    val existing = mapPoiWaterSource
    if (existing != null) return existing

    // The default size equals the viewport, so one viewport unit draws as one dp. autoMirror flips
    // the image horizontally in right-to-left layouts.
    return ImageVector.Builder(
        name = "MapPoiWaterSource",
        defaultWidth = 24.dp,
        defaultHeight = 24.dp,
        viewportWidth = 24f,
        viewportHeight = 24f,
        autoMirror = true,
    ).apply {
        // Every band is filled opaque black with no stroke, so the stroke settings have no visible
        // effect. Each band is one contour whose edges never cross, so NonZero fills it like
        // EvenOdd would.
        path(
            fill = SolidColor(Color(0xFF000000)),
            stroke = null,
            strokeLineWidth = 0.0f,
            strokeLineCap = StrokeCap.Butt,
            strokeLineJoin = StrokeJoin.Miter,
            strokeLineMiter = 4.0f,
            pathFillType = PathFillType.NonZero,
        ) {
            // The lower edge runs right as a wave, rising to y 6.6892 at x 8.6667 and 15.3333 and
            // dropping back to 7.6769 at x 12.0 and 18.6667. The upper edge then returns left as a
            // second wave to x 2.
            moveTo(5.3333f, 7.6769f)
            curveTo(6.5012f, 7.5838f, 7.6366f, 7.2474f, 8.6667f, 6.6892f)
            curveTo(9.6967f, 7.2474f, 10.8321f, 7.5838f, 12.0f, 7.6769f)
            curveTo(13.1679f, 7.5838f, 14.3033f, 7.2474f, 15.3333f, 6.6892f)
            curveTo(16.3634f, 7.2474f, 17.4988f, 7.5838f, 18.6667f, 7.6769f)
            curveTo(19.7395f, 7.6773f, 20.7972f, 7.4234f, 21.7531f, 6.9361f)
            // The band's end thickness is 6.9361 − 5.2077 = 1.7284 units, and the left end uses
            // the same span.
            verticalLineTo(5.2077f)
            curveTo(21.7531f, 5.2077f, 21.3827f, 6.4423f, 18.4198f, 6.4423f)
            curveTo(17.2068f, 6.3896f, 16.041f, 5.9578f, 15.0864f, 5.2077f)
            curveTo(14.136f, 5.9654f, 12.9677f, 6.3981f, 11.7531f, 6.4423f)
            curveTo(10.5385f, 6.3981f, 9.3701f, 5.9654f, 8.4198f, 5.2077f)
            curveTo(7.4652f, 5.9578f, 6.2993f, 6.3896f, 5.0864f, 6.4423f)
            curveTo(2.3704f, 6.4423f, 2.0f, 5.3312f, 2.0f, 5.2077f)
            verticalLineTo(6.9361f)
            curveTo(3.0299f, 7.463f, 4.1773f, 7.7179f, 5.3333f, 7.6769f)
            // The last curve already ends on the start point, so close() adds no visible segment.
            close()
        }
        path(
            fill = SolidColor(Color(0xFF000000)),
            stroke = null,
            strokeLineWidth = 0.0f,
            strokeLineCap = StrokeCap.Butt,
            strokeLineJoin = StrokeJoin.Miter,
            strokeLineMiter = 4.0f,
            pathFillType = PathFillType.NonZero,
        ) {
            // This is the first band shifted down by 3.7037 units, for example 7.6769 + 3.7037 =
            // 11.3806. Reshaping one band without the others makes them differ.
            moveTo(5.3333f, 11.3806f)
            curveTo(6.5012f, 11.2876f, 7.6366f, 10.9511f, 8.6667f, 10.3929f)
            curveTo(9.6967f, 10.9511f, 10.8321f, 11.2876f, 12.0f, 11.3806f)
            curveTo(13.1679f, 11.2876f, 14.3033f, 10.9511f, 15.3333f, 10.3929f)
            curveTo(16.3634f, 10.9511f, 17.4988f, 11.2876f, 18.6667f, 11.3806f)
            curveTo(19.7395f, 11.381f, 20.7972f, 11.1271f, 21.7531f, 10.6398f)
            verticalLineTo(8.9114f)
            curveTo(21.7531f, 8.9114f, 21.3827f, 10.146f, 18.4198f, 10.146f)
            curveTo(17.2068f, 10.0933f, 16.041f, 9.6615f, 15.0864f, 8.9114f)
            curveTo(14.136f, 9.6691f, 12.9677f, 10.1018f, 11.7531f, 10.146f)
            curveTo(10.5385f, 10.1018f, 9.3701f, 9.6691f, 8.4198f, 8.9114f)
            curveTo(7.4652f, 9.6615f, 6.2993f, 10.0933f, 5.0864f, 10.146f)
            curveTo(2.3704f, 10.146f, 2.0f, 9.0349f, 2.0f, 8.9114f)
            verticalLineTo(10.6398f)
            curveTo(3.0299f, 11.1667f, 4.1773f, 11.4216f, 5.3333f, 11.3806f)
            close()
        }
        path(
            fill = SolidColor(Color(0xFF000000)),
            stroke = null,
            strokeLineWidth = 0.0f,
            strokeLineCap = StrokeCap.Butt,
            strokeLineJoin = StrokeJoin.Miter,
            strokeLineMiter = 4.0f,
            pathFillType = PathFillType.NonZero,
        ) {
            // This band continues the same step (11.3806 + 3.7037 = 15.0843). Its right end sits
            // at x 22.0 rather than 21.7531.
            moveTo(5.3333f, 15.0843f)
            curveTo(6.5012f, 14.9913f, 7.6366f, 14.6548f, 8.6667f, 14.0966f)
            curveTo(9.6967f, 14.6548f, 10.8321f, 14.9913f, 12.0f, 15.0843f)
            curveTo(13.1679f, 14.9913f, 14.3033f, 14.6548f, 15.3333f, 14.0966f)
            curveTo(16.3634f, 14.6548f, 17.4988f, 14.9913f, 18.6667f, 15.0843f)
            curveTo(19.8227f, 15.1253f, 20.9701f, 14.8704f, 22.0f, 14.3435f)
            verticalLineTo(12.6151f)
            curveTo(22.0f, 12.6151f, 21.6296f, 13.8497f, 18.6667f, 13.8497f)
            curveTo(17.4538f, 13.797f, 16.2879f, 13.3652f, 15.3333f, 12.6151f)
            curveTo(14.383f, 13.3728f, 13.2146f, 13.8055f, 12.0f, 13.8497f)
            curveTo(10.7854f, 13.8055f, 9.617f, 13.3728f, 8.6667f, 12.6151f)
            curveTo(7.7121f, 13.3652f, 6.5462f, 13.797f, 5.3333f, 13.8497f)
            curveTo(2.3704f, 13.8497f, 2.0f, 12.7386f, 2.0f, 12.6151f)
            verticalLineTo(14.3435f)
            curveTo(3.0299f, 14.8704f, 4.1773f, 15.1253f, 5.3333f, 15.0843f)
            close()
        }
        path(
            fill = SolidColor(Color(0xFF000000)),
            stroke = null,
            strokeLineWidth = 0.0f,
            strokeLineCap = StrokeCap.Butt,
            strokeLineJoin = StrokeJoin.Miter,
            strokeLineMiter = 4.0f,
            pathFillType = PathFillType.NonZero,
        ) {
            moveTo(5.3333f, 18.788f)
            curveTo(6.5012f, 18.695f, 7.6366f, 18.3585f, 8.6667f, 17.8003f)
            curveTo(9.6967f, 18.3585f, 10.8321f, 18.695f, 12.0f, 18.788f)
            curveTo(13.1679f, 18.695f, 14.3033f, 18.3585f, 15.3333f, 17.8003f)
            curveTo(16.3634f, 18.3585f, 17.4988f, 18.695f, 18.6667f, 18.788f)
            curveTo(19.8227f, 18.829f, 20.9701f, 18.5741f, 22.0f, 18.0472f)
            verticalLineTo(16.3188f)
            curveTo(22.0f, 16.3188f, 21.6296f, 17.5534f, 18.6667f, 17.5534f)
            curveTo(17.4538f, 17.5007f, 16.2879f, 17.069f, 15.3333f, 16.3188f)
            curveTo(14.383f, 17.0765f, 13.2146f, 17.5092f, 12.0f, 17.5534f)
            curveTo(10.7854f, 17.5092f, 9.617f, 17.0765f, 8.6667f, 16.3188f)
            curveTo(7.7121f, 17.069f, 6.5462f, 17.5007f, 5.3333f, 17.5534f)
            curveTo(2.3704f, 17.5534f, 2.0f, 16.4423f, 2.0f, 16.3188f)
            verticalLineTo(18.0472f)
            curveTo(3.0299f, 18.5741f, 4.1773f, 18.829f, 5.3333f, 18.788f)
            close()
        }
    }.build().also {
        // Storing the result here means the next call takes the early return and gets this same
        // instance.
        mapPoiWaterSource = it
    }
}
