/*
 * Lazily builds a 24-by-24 black vector from one filled path and caches it, so only the first read
 * of getGearRacket does the work. The outline is a rounded head toward the upper right, joined to
 * a thin diagonal strip that ends near the lower-left corner, with a small second contour inside.
 */
package com.garmin.android.apps.icon.gdsicons.features

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathFillType
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.StrokeJoin
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.unit.Dp
import com.garmin.android.apps.icon.gdsicons.FeaturesGroup
import paths.PathNodes
import paths.PathRestarts
import paths.PathStarter

val FeaturesGroup.getGearRacket: ImageVector
    get() {
        if (cachedImage != null) {
            // A mutable top-level var cannot be smart-cast, so the value is asserted non-null even
            // right after the check.
            return cachedImage!!
        }

        cachedImage = ImageVector.Builder(
            name = "GearRacket",
            defaultWidth = Dp(24.0f),
            defaultHeight = Dp(24.0f),
            viewportWidth = 24f,
            viewportHeight = 24f
        ).apply {
            addPath(
                pathData = PathNodes.closeWithLine(
                    PathStarter.start(20.4312f, 3.6647f).apply {
                        curveTo(18.3468f, 1.5911f, 15.1253f, 1.224f, 12.4324f, 3.8929f)
                        curveTo(11.5547f, 4.766f, 10.7269f, 6.1551f, 10.2382f, 7.2961f)
                        curveTo(9.8991f, 8.0898f, 9.7595f, 8.9431f, 9.6199f, 9.7963f)
                        curveTo(9.4902f, 10.6198f, 9.2708f, 11.4136f, 8.9915f, 12.2073f)
                        curveTo(8.423f, 13.8146f, 7.6151f, 15.3525f, 6.6178f, 16.7415f)
                        // These five lines form the strip's end. They step about 0.17 units
                        // inward, run roughly 4.4 units down to (2.0, 21.0078), cross one unit to
                        // (2.9974, 22.0), then climb back out.
                        lineTo(6.4482f, 16.5728f)
                        lineTo(2.0f, 21.0078f)
                        lineTo(2.9974f, 22.0f)
                        lineTo(7.4556f, 17.565f)
                        lineTo(7.286f, 17.3963f)
                        curveTo(9.1311f, 16.0867f, 11.6944f, 14.8365f, 14.0781f, 14.4496f)
                        curveTo(16.3022f, 14.0726f, 18.3767f, 13.001f, 19.9824f, 11.4036f)
                        curveTo(22.6753f, 8.7248f, 22.5157f, 5.7384f, 20.4312f, 3.6548f)
                        // The pair 8.6225, 15.412 here is the same pair passed to closeWithLine
                        // below. The curves that follow end at (8.6125, 15.4021), 0.01 from it in
                        // each axis.
                        PathRestarts.restartVerticalClose(this, 3.6647f, 8.6225f, 15.412f)
                        curveTo(9.2508f, 14.4794f, 9.8293f, 13.3384f, 10.1784f, 12.1875f)
                        curveTo(10.2981f, 12.5943f, 10.4975f, 12.9614f, 10.7868f, 13.2491f)
                        curveTo(11.086f, 13.5467f, 11.445f, 13.7452f, 11.8539f, 13.8543f)
                        curveTo(10.697f, 14.2016f, 9.56f, 14.777f, 8.6125f, 15.4021f)
                    },
                    8.6225f,
                    15.412f
                ),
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

        return cachedImage!!
    }

/**
 * Being private at top level, this cache is visible only in this file, so each icon file keeps its
 * own vector under the same name.
 */
private var cachedImage: ImageVector? = null
