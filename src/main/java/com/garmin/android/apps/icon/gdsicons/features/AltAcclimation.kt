/*
 * Builds a 24 by 24 vector icon as one filled black path and caches it in _altAcclimation on the
 * first read of the FeaturesGroup property, so later reads skip the builder.
 */
package com.garmin.android.apps.icon.gdsicons.features

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathFillType
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.StrokeJoin
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.unit.dp
import androidx.documentfile.provider.a_2
import com.garmin.android.apps.icon.gdsicons.FeaturesGroup
import paths.IconPathsPrimary
import paths.PathStarter

public val FeaturesGroup.altAcclimation: ImageVector
    get() {
        if (_altAcclimation != null) {
            return _altAcclimation!!
        }
        val builder = ImageVector.Builder(
            name = "AltAcclimation",
            defaultWidth = 24.dp,
            defaultHeight = 24.dp,
            viewportWidth = 24f,
            viewportHeight = 24f,
            autoMirror = true
        )
        val path = a_2.c(17.425f, 10.509f, -0.87f, 1.675f)
        path.lineToRelative(-3.59f, -9.131f)
        path.lineToRelative(-3.56f, 8.54f)
        path.lineToRelative(-1.685f, -2.61f)
        // This absolute lineTo pins the lower-left corner at 2, 20.948, whatever the relative
        // steps before it add up to.
        path.lineTo(2f, 20.948f)
        PathStarter.appendSegment(path, 20f, -4.575f, -10.44f)
        // moveTo starts a second contour inside the first. With NonZero fill it leaves a hole only
        // if it winds opposite to the outer contour, so reversing these points would fill it in.
        path.moveTo(7.85f, 11.006f)
        path.lineTo(8.56f, 12.104f)
        path.lineTo(9.595f, 13.705f)
        path.lineTo(10.325f, 11.95f)
        // These points are absolute, so they stay put even if the outer contour's start point
        // changes.
        path.lineTo(12.935f, 5.712f)
        path.lineTo(15.935f, 13.357f)
        path.lineTo(14.4f, 16.305f)
        path.lineTo(11.9f, 13.218f)
        builder.addPath(
            pathData = IconPathsPrimary.finishWithTwoPoints(path, 3.765f, 19.566f, 7.85f, 11.006f),
            pathFillType = PathFillType.NonZero,
            name = "",
            fill = SolidColor(Color(0xFF000000)),
            fillAlpha = 1f,
            stroke = null,
            strokeAlpha = 1f,
            strokeLineWidth = 0f,
            strokeLineCap = StrokeCap.Butt,
            strokeLineJoin = StrokeJoin.Miter,
            strokeLineMiter = 4f
        )
        _altAcclimation = builder.build()
        return _altAcclimation!!
    }

// Built once on first access and reused.
@JvmField
public var _altAcclimation: ImageVector? = null
