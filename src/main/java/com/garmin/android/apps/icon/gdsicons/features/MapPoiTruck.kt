/*
 * Builds a 24 by 24 black filled vector icon of a truck on the first read, returns it from an
 * extension property on FeaturesGroup, and keeps it in a file-private variable for later reads.
 * Three NonZero paths are added: the left wheel, the right wheel, then the body. The wheels share
 * one outline moved about 12.5 units sideways, and the body's lower edge cuts wider arches above
 * them so a gap remains around each wheel. The wheels are direct curves, while parts of the body
 * come from helper objects.
 */
package com.garmin.android.apps.icon.gdsicons.features

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathFillType
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.StrokeJoin
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.unit.dp
import com.garmin.android.apps.icon.gdsicons.FeaturesGroup
import iconpaths.MoveRuns
import iconpaths.OutlinePaths
import iconpathsegments.SubpathRuns
import iconpathsteps.StepRuns

/**
 * Null until the first read builds the icon; afterwards it holds the instance returned on every
 * later read.
 */
private var mapPoiTruckCache: ImageVector? = null

val FeaturesGroup.MapPoiTruck: ImageVector
    get() {
        // Fast path after the first read; the `!!` holds because the null check has just passed.
        if (mapPoiTruckCache != null) return mapPoiTruckCache!!

        // The 24-unit viewport matches the 24 dp default size, so one unit draws as 1 dp;
        // autoMirror = true lets Compose flip the truck in right-to-left layouts.
        mapPoiTruckCache = ImageVector.Builder(
            name = "MapPoiTruck",
            defaultWidth = 24.dp,
            defaultHeight = 24.dp,
            viewportWidth = 24.0f,
            viewportHeight = 24.0f,
            autoMirror = true
        ).apply {
            // Left wheel
            val leftWheel = MoveRuns.startAt(3.8749f, 15.9913f)
            // Ten cubic segments go from the leftmost point (3.8749, 15.9913) round to the same
            // point, reaching y 14.11 at the top and 17.8333 at the bottom. That makes the wheel
            // about 3.75 units across and tall, centred near (5.75, 15.99).
            leftWheel.curveTo(3.8749f, 15.627f, 3.9848f, 15.2709f, 4.1908f, 14.968f)
            leftWheel.curveTo(4.3969f, 14.6651f, 4.6897f, 14.429f, 5.0323f, 14.2896f)
            leftWheel.curveTo(5.3749f, 14.1501f, 5.7518f, 14.1137f, 6.1155f, 14.1847f)
            leftWheel.curveTo(6.4792f, 14.2558f, 6.8133f, 14.4312f, 7.0755f, 14.6889f)
            leftWheel.curveTo(7.3377f, 14.9465f, 7.5163f, 15.2747f, 7.5886f, 15.632f)
            leftWheel.curveTo(7.661f, 15.9893f, 7.6238f, 16.3597f, 7.4819f, 16.6962f)
            leftWheel.curveTo(7.34f, 17.0328f, 7.0997f, 17.3205f, 6.7914f, 17.5229f)
            leftWheel.curveTo(6.4831f, 17.7253f, 6.1206f, 17.8333f, 5.7498f, 17.8333f)
            leftWheel.curveTo(5.2525f, 17.8333f, 4.7756f, 17.6393f, 4.424f, 17.2938f)
            leftWheel.curveTo(4.0724f, 16.9484f, 3.8749f, 16.4799f, 3.8749f, 15.9913f)
            leftWheel.close()
            addPath(
                pathData = leftWheel.nodes,
                name = "",
                fill = SolidColor(Color(0xFF000000)),
                fillAlpha = 1.0f,
                stroke = null,
                strokeAlpha = 1.0f,
                strokeLineWidth = 0.0f,
                strokeLineCap = StrokeCap.Butt,
                strokeLineJoin = StrokeJoin.Miter,
                strokeLineMiter = 4.0f,
                pathFillType = PathFillType.NonZero
            )

            // Right wheel
            val rightWheel = MoveRuns.startAt(16.3741f, 15.9913f)
            // The same ten segments as the left wheel, with every x moved by 12.4992 (16.3741 −
            // 3.8749) and every y unchanged; the shift matches the 12.4991 between the body's two
            // arch centres.
            rightWheel.curveTo(16.3741f, 15.627f, 16.484f, 15.2709f, 16.69f, 14.968f)
            rightWheel.curveTo(16.896f, 14.6651f, 17.1889f, 14.429f, 17.5315f, 14.2896f)
            rightWheel.curveTo(17.874f, 14.1501f, 18.251f, 14.1137f, 18.6147f, 14.1847f)
            rightWheel.curveTo(18.9784f, 14.2558f, 19.3125f, 14.4312f, 19.5747f, 14.6889f)
            rightWheel.curveTo(19.8369f, 14.9465f, 20.0154f, 15.2747f, 20.0878f, 15.632f)
            rightWheel.curveTo(20.1601f, 15.9893f, 20.123f, 16.3597f, 19.9811f, 16.6962f)
            rightWheel.curveTo(19.8392f, 17.0328f, 19.5989f, 17.3205f, 19.2906f, 17.5229f)
            rightWheel.curveTo(18.9822f, 17.7253f, 18.6198f, 17.8333f, 18.2489f, 17.8333f)
            rightWheel.curveTo(17.7517f, 17.8333f, 17.2748f, 17.6393f, 16.9232f, 17.2938f)
            rightWheel.curveTo(16.5716f, 16.9484f, 16.3741f, 16.4799f, 16.3741f, 15.9913f)
            rightWheel.close()
            addPath(
                pathData = rightWheel.nodes,
                name = "",
                fill = SolidColor(Color(0xFF000000)),
                fillAlpha = 1.0f,
                stroke = null,
                strokeAlpha = 1.0f,
                strokeLineWidth = 0.0f,
                strokeLineCap = StrokeCap.Butt,
                strokeLineJoin = StrokeJoin.Miter,
                strokeLineMiter = 4.0f,
                pathFillType = PathFillType.NonZero
            )

            // Body
            val body = OutlinePaths.startWithLine(17.874f, 9.8513f, 16.1241f, 6.7814f)
            // Cab front: a straight slope from (17.874, 9.8513) up to (16.1241, 6.7814), then two
            // curves round onto the roof at (14.9991, 6.1674).
            body.curveTo(16.0109f, 6.5884f, 15.8464f, 6.4293f, 15.6482f, 6.3212f)
            body.curveTo(15.4501f, 6.213f, 15.2257f, 6.1599f, 14.9991f, 6.1674f)
            // The last two arguments are x 2.0 and y 15.9913, the wheels' centre line, where the
            // lower edge continues.
            StepRuns.horizontalVerticalPairs(body, 10.7494f, 9.8513f, 2.0f, 15.9913f)
            body.horizontalLineTo(3.2499f)
            // Wheel arch: four curves rise from (3.2499, 15.9913) to (5.7498, 13.5353) and fall to
            // (8.2496, 15.9913). The wheel tops out at 14.11 and spans x 3.87 to 7.66, so a band
            // of about 0.6 units stays empty between body and wheel.
            body.curveTo(3.2499f, 15.34f, 3.5133f, 14.7153f, 3.9821f, 14.2547f)
            body.curveTo(4.4509f, 13.7941f, 5.0868f, 13.5353f, 5.7498f, 13.5353f)
            body.curveTo(6.4127f, 13.5353f, 7.0486f, 13.7941f, 7.5174f, 14.2547f)
            body.curveTo(7.9862f, 14.7153f, 8.2496f, 15.34f, 8.2496f, 15.9913f)
            // Flat underside between the arches, from x 8.2496 to 15.7491.
            body.horizontalLineTo(15.7491f)
            // Right arch with the same shape, centred at x 18.2489.
            body.curveTo(15.7491f, 15.34f, 16.0125f, 14.7153f, 16.4813f, 14.2547f)
            body.curveTo(16.9501f, 13.7941f, 17.5859f, 13.5353f, 18.2489f, 13.5353f)
            body.curveTo(18.9119f, 13.5353f, 19.5478f, 13.7941f, 20.0166f, 14.2547f)
            body.curveTo(20.4854f, 14.7153f, 20.7488f, 15.34f, 20.7488f, 15.9913f)
            // The front edge at x 21.9987 rises from the wheel line to y 11.9389.
            body.horizontalLineTo(21.9987f)
            body.verticalLineTo(11.9389f)
            // Two curves round the upper front corner into (21.1237, 10.711).
            body.curveTo(22.0113f, 11.6681f, 21.9323f, 11.4007f, 21.7741f, 11.1786f)
            body.curveTo(21.6158f, 10.9564f, 21.3871f, 10.792f, 21.1237f, 10.711f)
            // The arguments begin with (17.874, 9.8513), the point where this outline started,
            // then give (11.9993, 9.8513) on the same level.
            MoveRuns.lineCloseMove(body, 17.874f, 9.8513f, 11.9993f, 9.8513f)
            SubpathRuns.verticalHorizontalLine(body, 7.3954f, 15.2491f, 16.4991f, 9.8513f)
            // Receives x 11.9993, the same value passed to lineCloseMove above; its result is the
            // node list drawn for the body.
            addPath(
                pathData = OutlinePaths.horizontalCloseNodes(body, 11.9993f),
                name = "",
                fill = SolidColor(Color(0xFF000000)),
                fillAlpha = 1.0f,
                stroke = null,
                strokeAlpha = 1.0f,
                strokeLineWidth = 0.0f,
                strokeLineCap = StrokeCap.Butt,
                strokeLineJoin = StrokeJoin.Miter,
                strokeLineMiter = 4.0f,
                pathFillType = PathFillType.NonZero
            )

        }.build()

        // Returns the instance just stored; the assignment above is never null.
        return mapPoiTruckCache!!
    }
