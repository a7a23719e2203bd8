/*
 * Provides a 24 by 24 dp vector icon as an extension property on FeaturesGroup, built lazily and
 * kept in a private file-level variable. On first read the getter assembles five solid black
 * filled paths with ImageVector.Builder and stores the result; every later read returns that
 * stored instance. Most edges are straight segments, and only the first path, in the upper right,
 * uses curves. One large polygon covers most of the area, and four smaller paths add separate
 * pieces around it.
 */
package com.garmin.android.apps.icon.gdsicons.features

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathFillType
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.StrokeJoin
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.ImageVector.Builder
import androidx.compose.ui.graphics.vector.PathBuilder
import androidx.compose.ui.unit.dp
import com.garmin.android.apps.icon.gdsicons.FeaturesGroup

/**
 * The getter has no inputs, so caching after the first build is enough; once set, the cached
 * vector is never replaced.
 */
val FeaturesGroup.MapPoiDogPointing: ImageVector
    get() {
        // Fast path for every call after the first. The !! is required because a mutable var
        // cannot be smart-cast after the null check.
        if (_mapPoiDogPointing != null) {
            return _mapPoiDogPointing!!
        }
        // With autoMirror = true, the icon is flipped horizontally under right-to-left layout
        // direction. The 24-unit viewport matches the 24 dp default size.
        _mapPoiDogPointing = Builder(
            name = "MapPoiDogPointing", defaultWidth = 24.0.dp, defaultHeight = 24.0.dp,
            viewportWidth = 24.0f, viewportHeight = 24.0f, autoMirror = true
        ).apply {
            // Upper-right shape spanning x 13.3146 to 22 and y 4.1878 to 9.8626. The two short
            // curves near x 22 round the corner between (21.7693, 7.7377) and (20.8643, 9.8626),
            // and the final lineTo returns to the start point before close.
            addPath(
                pathData = PathBuilder().moveTo(16.1045f, 4.1878f)
                    .lineTo(17.6545f, 4.5278f)
                    .lineTo(17.6253f, 4.5981f)
                    .curveTo(18.7558f, 4.7728f, 19.7245f, 5.7475f, 19.9094f, 6.8627f)
                    .lineTo(21.7693f, 7.7377f)
                    .curveTo(21.8678f, 7.8044f, 21.9407f, 7.9025f, 21.9762f, 8.0161f)
                    .curveTo(22.0116f, 8.1296f, 22.0074f, 8.2518f, 21.9643f, 8.3627f)
                    .lineTo(20.8643f, 9.8626f)
                    .horizontalLineTo(17.3645f)
                    .curveTo(16.5563f, 9.8626f, 15.7915f, 9.4525f, 15.2824f, 8.8391f)
                    .lineTo(13.8496f, 7.8877f)
                    .lineTo(13.3146f, 6.9027f)
                    .lineTo(16.1045f, 4.1878f)
                    .close()
                    .nodes,
                pathFillType = PathFillType.NonZero,
                name = "",
                fill = SolidColor(Color(0xFF000000)),
                fillAlpha = 1.0f,
                stroke = null,
                strokeAlpha = 1.0f,
                strokeLineWidth = 0.0f,
                strokeLineCap = StrokeCap.Butt,
                strokeLineJoin = StrokeJoin.Miter,
                strokeLineMiter = 4.0f
            )

            // Small quadrilateral spanning x 14.6696 to 15.8395 and y 18.0423 to 19.8122. It lies
            // just below the big polygon's vertex at (14.5996, 17.8823).
            addPath(
                pathData = PathBuilder().moveTo(14.8246f, 19.8122f)
                    .lineTo(14.6696f, 18.4723f)
                    .lineTo(15.8395f, 18.0423f)
                    .lineTo(15.7095f, 19.5873f)
                    .lineTo(14.8246f, 19.8122f)
                    .close()
                    .nodes,
                pathFillType = PathFillType.NonZero,
                name = "",
                fill = SolidColor(Color(0xFF000000)),
                fillAlpha = 1.0f,
                stroke = null,
                strokeAlpha = 1.0f,
                strokeLineWidth = 0.0f,
                strokeLineCap = StrokeCap.Butt,
                strokeLineJoin = StrokeJoin.Miter,
                strokeLineMiter = 4.0f
            )

            // Small quadrilateral of about 1.41 by 0.87 units, at x 14.2846 to 15.6945 and y
            // 15.1324 to 15.9974. It sits between the big polygon's vertices (15.7695, 14.7424)
            // and (14.8646, 16.4174).
            addPath(
                pathData = PathBuilder().moveTo(15.5395f, 15.2974f)
                    .lineTo(14.2846f, 15.1324f)
                    .lineTo(14.3846f, 15.9974f)
                    .lineTo(15.6945f, 15.4274f)
                    .lineTo(15.5395f, 15.2974f)
                    .close()
                    .nodes,
                pathFillType = PathFillType.NonZero,
                name = "",
                fill = SolidColor(Color(0xFF000000)),
                fillAlpha = 1.0f,
                stroke = null,
                strokeAlpha = 1.0f,
                strokeLineWidth = 0.0f,
                strokeLineCap = StrokeCap.Butt,
                strokeLineJoin = StrokeJoin.Miter,
                strokeLineMiter = 4.0f
            )

            // Seven-vertex polygon between x 7.0698 and 10.3347 and y 14.5075 and 19.4473. Like
            // the other straight-edged pieces, it is closed explicitly back at its start point.
            addPath(
                pathData = PathBuilder().moveTo(7.0698f, 16.8524f)
                    .lineTo(7.9048f, 15.6024f)
                    .lineTo(9.5497f, 14.5075f)
                    .lineTo(10.3347f, 14.6125f)
                    .lineTo(8.9548f, 16.6124f)
                    .lineTo(10.3347f, 19.3123f)
                    .lineTo(8.9548f, 19.4473f)
                    .lineTo(7.0698f, 16.8524f)
                    .close()
                    .nodes,
                pathFillType = PathFillType.NonZero,
                name = "",
                fill = SolidColor(Color(0xFF000000)),
                fillAlpha = 1.0f,
                stroke = null,
                strokeAlpha = 1.0f,
                strokeLineWidth = 0.0f,
                strokeLineCap = StrokeCap.Butt,
                strokeLineJoin = StrokeJoin.Miter,
                strokeLineMiter = 4.0f
            )

            // Largest path: 19 straight-edged vertices spanning x 2 to 19.4994 and y 5.8577 to
            // 19.8122. Every path uses the same opaque black fill, so drawing this one last
            // changes nothing where shapes overlap.
            addPath(
                pathData = PathBuilder().moveTo(17.5545f, 11.0426f)
                    .lineTo(15.3945f, 9.6176f)
                    .lineTo(13.8046f, 9.1576f)
                    .lineTo(6.3699f, 9.9276f)
                    .lineTo(2.37f, 5.8577f)
                    .lineTo(2.0f, 6.7877f)
                    .lineTo(5.1299f, 11.0426f)
                    .lineTo(4.9799f, 14.3024f)
                    .lineTo(2.55f, 16.8424f)
                    .lineTo(3.09f, 19.6373f)
                    .lineTo(4.1449f, 19.8122f)
                    .lineTo(4.3099f, 17.3023f)
                    .lineTo(9.4148f, 13.9075f)
                    .lineTo(15.7695f, 14.7424f)
                    .lineTo(16.7845f, 15.5874f)
                    .lineTo(14.8646f, 16.4174f)
                    .lineTo(14.5996f, 17.8823f)
                    .lineTo(19.4994f, 15.6874f)
                    .lineTo(17.4795f, 13.4275f)
                    .lineTo(17.5545f, 11.0426f)
                    .close()
                    .nodes,
                pathFillType = PathFillType.NonZero,
                name = "",
                fill = SolidColor(Color(0xFF000000)),
                fillAlpha = 1.0f,
                stroke = null,
                strokeAlpha = 1.0f,
                strokeLineWidth = 0.0f,
                strokeLineCap = StrokeCap.Butt,
                strokeLineJoin = StrokeJoin.Miter,
                strokeLineMiter = 4.0f
            )
        }.build()
        // Returns the instance stored above; build() produces a non-null ImageVector, so this !!
        // succeeds.
        return _mapPoiDogPointing!!
    }

/**
 * Holds the built icon. It starts null and is written only by the getter in this file.
 */
private var _mapPoiDogPointing: ImageVector? = null
