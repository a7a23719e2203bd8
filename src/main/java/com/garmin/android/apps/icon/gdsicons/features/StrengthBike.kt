/*
 * Builds a 24 by 24 dp black vector image from a single path and exposes it as a read-only
 * extension property on FeaturesGroup, backed by a file-private cache. The getter returns the
 * cached value when there is one; otherwise it runs the Builder, adds the path, calls build(),
 * stores the result and returns it, so later reads get the same instance. The path holds several
 * closed subpaths, and its EvenOdd fill turns any subpath nested inside another into a hole.
 */
package com.garmin.android.apps.icon.gdsicons.features

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathFillType.Companion.EvenOdd
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.StrokeCap.Companion.Butt
import androidx.compose.ui.graphics.StrokeJoin.Companion.Miter
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.ImageVector.Builder
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.dp
import com.garmin.android.apps.icon.gdsicons.FeaturesGroup

/**
 * Null until the first read of StrengthBike; only that getter assigns it, and nothing here clears
 * it.
 */
private var strengthBike: ImageVector? = null

val FeaturesGroup.StrengthBike: ImageVector
    get() {
        if (strengthBike != null) {
            return strengthBike!!
        }
        // The viewport equals the default size, so one viewport unit is one dp at default size;
        // autoMirror lets the image flip horizontally under a right-to-left layout.
        strengthBike = Builder(
            name = "StrengthBike",
            defaultWidth = 24.dp,
            defaultHeight = 24.dp,
            viewportWidth = 24f,
            viewportHeight = 24f,
            autoMirror = true
        ).apply {
            // Only the fill paints, since stroke is null and its width is 0. Under EvenOdd a point
            // covered by an even number of subpaths stays empty, whatever the winding direction of
            // each subpath.
            path(
                fill = SolidColor(Color(0xFF000000)),
                stroke = null,
                fillAlpha = 1f,
                strokeAlpha = 1f,
                strokeLineWidth = 0f,
                strokeLineCap = Butt,
                strokeLineJoin = Miter,
                strokeLineMiter = 4f,
                pathFillType = EvenOdd
            ) {
                moveTo(21.1708f, 4.2531f)
                lineTo(20.1708f, 6.2531f)
                curveTo(20.0438f, 6.5072f, 19.7841f, 6.6677f, 19.5f, 6.6677f)
                horizontalLineTo(15.25f)
                verticalLineTo(5.1677f)
                horizontalLineTo(19.0365f)
                lineTo(19.8292f, 3.5823f)
                lineTo(21.1708f, 4.2531f)
                close()
                // This lens and the next subpath both sit inside the outline that starts at x 10,
                // so they become holes, and only the thin strips between them stay filled.
                moveTo(6.0f, 17.6677f)
                curveTo(6.3589f, 17.6677f, 6.7001f, 17.5921f, 7.0086f, 17.4559f)
                lineTo(6.0f, 16.4573f)
                lineTo(4.9914f, 17.4559f)
                curveTo(5.2999f, 17.5921f, 5.6411f, 17.6677f, 6.0f, 17.6677f)
                close()
                moveTo(6.0f, 14.8781f)
                lineTo(7.9153f, 16.7745f)
                curveTo(8.2802f, 16.34f, 8.5f, 15.7795f, 8.5f, 15.1677f)
                curveTo(8.5f, 13.787f, 7.3807f, 12.6677f, 6.0f, 12.6677f)
                curveTo(4.6193f, 12.6677f, 3.5f, 13.787f, 3.5f, 15.1677f)
                curveTo(3.5f, 15.7795f, 3.7198f, 16.34f, 4.0847f, 16.7745f)
                lineTo(6.0f, 14.8781f)
                close()
                // Circle of radius 4 around (6, 15.1677), built from quarter arcs whose control
                // points lie 2.2091 from each end, about 0.5523 of the radius, with two legs
                // reaching y 20.4177 at x 2 and x 10.
                moveTo(10.0f, 15.1677f)
                curveTo(10.0f, 16.1911f, 9.6157f, 17.1247f, 8.9835f, 17.8321f)
                lineTo(10.0f, 18.8385f)
                verticalLineTo(20.4177f)
                lineTo(8.1225f, 18.5588f)
                curveTo(7.5073f, 18.9446f, 6.7797f, 19.1677f, 6.0f, 19.1677f)
                curveTo(5.2203f, 19.1677f, 4.4927f, 18.9446f, 3.8775f, 18.5588f)
                lineTo(2.0f, 20.4177f)
                verticalLineTo(18.8385f)
                lineTo(3.0165f, 17.8321f)
                curveTo(2.3843f, 17.1247f, 2.0f, 16.1911f, 2.0f, 15.1677f)
                curveTo(2.0f, 12.9585f, 3.7909f, 11.1677f, 6.0f, 11.1677f)
                curveTo(8.2091f, 11.1677f, 10.0f, 12.9585f, 10.0f, 15.1677f)
                close()
                moveTo(18.0f, 19.1677f)
                horizontalLineTo(21.5f)
                lineTo(22.0f, 20.1677f)
                horizontalLineTo(14.0f)
                lineTo(14.5f, 19.1677f)
                horizontalLineTo(18.0f)
                close()
                // Radius-4 rim around (18, 15.1677) that leaves the circle at (16.8073, 11.3485)
                // for an arm up to y 7.6677 and across to x 7.4394, then rejoins it at (18.3192,
                // 11.1802).
                moveTo(22.0f, 15.1677f)
                curveTo(22.0f, 17.3768f, 20.2091f, 19.1677f, 18.0f, 19.1677f)
                curveTo(15.7909f, 19.1677f, 14.0f, 17.3768f, 14.0f, 15.1677f)
                curveTo(14.0f, 13.374f, 15.1807f, 11.856f, 16.8073f, 11.3485f)
                lineTo(16.1842f, 9.1677f)
                horizontalLineTo(16.1359f)
                lineTo(12.6102f, 14.1036f)
                curveTo(12.4736f, 14.2949f, 12.2553f, 14.411f, 12.0203f, 14.4174f)
                curveTo(11.7854f, 14.4238f, 11.5611f, 14.3197f, 11.4143f, 14.1362f)
                lineTo(7.4394f, 9.1677f)
                horizontalLineTo(9.3604f)
                lineTo(11.966f, 12.4248f)
                lineTo(15.1396f, 7.9818f)
                curveTo(15.2804f, 7.7847f, 15.5077f, 7.6677f, 15.7499f, 7.6677f)
                horizontalLineTo(16.7499f)
                curveTo(17.0848f, 7.6677f, 17.3791f, 7.8897f, 17.471f, 8.2116f)
                lineTo(18.3192f, 11.1802f)
                curveTo(20.3791f, 11.3429f, 22.0f, 13.066f, 22.0f, 15.1677f)
                close()
                // Same center, radius 2.5, with a control offset of 1.3807; as a hole it leaves a
                // ring 1.5 units thick.
                moveTo(20.5f, 15.1677f)
                curveTo(20.5f, 16.5484f, 19.3807f, 17.6677f, 18.0f, 17.6677f)
                curveTo(16.6193f, 17.6677f, 15.5f, 16.5484f, 15.5f, 15.1677f)
                curveTo(15.5f, 13.787f, 16.6193f, 12.6677f, 18.0f, 12.6677f)
                curveTo(19.3807f, 12.6677f, 20.5f, 13.787f, 20.5f, 15.1677f)
                close()
                moveTo(6.0f, 6.1677f)
                lineTo(10.5f, 7.1677f)
                lineTo(11.0f, 7.6677f)
                lineTo(10.5f, 8.1677f)
                horizontalLineTo(6.0f)
                lineTo(5.0f, 7.1677f)
                lineTo(6.0f, 6.1677f)
                close()
            }
        }.build()
        return strengthBike!!
    }
