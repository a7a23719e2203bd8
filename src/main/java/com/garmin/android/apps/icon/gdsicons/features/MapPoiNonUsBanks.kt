/*
 * Builds a 24 by 24 vector icon from two separately filled paths the first time the FeaturesGroup
 * extension property is read, and caches it in a private file-level variable. The getter checks
 * the cache and returns it when set. Otherwise it runs ImageVector.Builder, where each path call
 * adds one closed outline with the non-zero fill rule. The two paths are drawn in the order they
 * are added, both in opaque black, and the finished vector is stored before it is returned.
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
 * Holds the built icon after the first read; until then it is null and the getter builds it.
 */
private var mapPoiNonUsBanks: ImageVector? = null

public val FeaturesGroup.MapPoiNonUsBanks: ImageVector
    get() {
        val cached = mapPoiNonUsBanks
        // Returning here skips the builder, so repeat reads cost only a null check.
        if (cached != null) return cached
        // autoMirror is false, so this icon keeps the same orientation in right-to-left layouts
        // instead of being flipped horizontally.
        val built = ImageVector.Builder(
            name = "MapPoiNonUsBanks",
            defaultWidth = 24.dp,
            defaultHeight = 24.dp,
            viewportWidth = 24f,
            viewportHeight = 24f,
            autoMirror = false,
        ).apply {
            // NonZero fills every region the outline winds around; this outline is a single closed
            // subpath, so no part of it is cut out by the fill rule.
            path(
                fill = SolidColor(Color(0xFF000000)),
                fillAlpha = 1.0f,
                stroke = null,
                strokeAlpha = 1.0f,
                strokeLineWidth = 0.0f,
                strokeLineCap = StrokeCap.Butt,
                strokeLineJoin = StrokeJoin.Miter,
                strokeLineMiter = 4.0f,
                pathFillType = PathFillType.NonZero,
            ) {
                // Starts at (2, 13.6871); the following horizontalLineTo(3.5) keeps y and moves
                // only x, giving a 1.5-unit edge.
                moveTo(2f, 13.6871f)
                horizontalLineTo(3.5f)
                curveTo(3.8251f, 14.708f, 4.4859f, 15.5891f, 5.375f, 16.1871f)
                curveTo(6.305f, 16.7864f, 7.394f, 17.0914f, 8.5f, 17.0621f)
                lineTo(10.125f, 16.9371f)
                lineTo(11.5f, 16.4371f)
                verticalLineTo(14.3121f)
                curveTo(10.7809f, 14.962f, 9.8443f, 15.3188f, 8.875f, 15.3121f)
                curveTo(8.339f, 15.3457f, 7.8065f, 15.2057f, 7.3562f, 14.9131f)
                curveTo(6.906f, 14.6204f, 6.5619f, 14.1905f, 6.375f, 13.6871f)
                horizontalLineTo(8.625f)
                lineTo(9.25f, 12.4371f)
                horizontalLineTo(6.125f)
                verticalLineTo(11.4371f)
                horizontalLineTo(9.625f)
                lineTo(10.25f, 10.1871f)
                horizontalLineTo(6.375f)
                curveTo(6.5623f, 9.6721f, 6.9137f, 9.2329f, 7.375f, 8.9371f)
                curveTo(7.8677f, 8.6543f, 8.4332f, 8.5238f, 9f, 8.5621f)
                curveTo(9.9715f, 8.5427f, 10.9126f, 8.9012f, 11.625f, 9.5621f)
                verticalLineTo(7.4371f)
                lineTo(10.125f, 6.9371f)
                horizontalLineTo(8.625f)
                curveTo(7.52f, 6.9154f, 6.4331f, 7.2197f, 5.5f, 7.8121f)
                curveTo(4.6109f, 8.4101f, 3.9501f, 9.2911f, 3.625f, 10.3121f)
                horizontalLineTo(2.625f)
                lineTo(2f, 11.4371f)
                horizontalLineTo(3.375f)
                verticalLineTo(12.4371f)
                horizontalLineTo(2.625f)
                lineTo(2f, 13.6871f)
                close()
            }
            // A separate path call gives this outline its own fill pass, so its fill rule applies
            // only within it and its winding does not combine with the first outline's.
            path(
                fill = SolidColor(Color(0xFF000000)),
                fillAlpha = 1.0f,
                stroke = null,
                strokeAlpha = 1.0f,
                strokeLineWidth = 0.0f,
                strokeLineCap = StrokeCap.Butt,
                strokeLineJoin = StrokeJoin.Miter,
                strokeLineMiter = 4.0f,
                pathFillType = PathFillType.NonZero,
            ) {
                // Traced from (21.75, 13.9371): horizontalLineTo(19) reaches (19, 13.9371), then
                // verticalLineTo(16.5621) moves to (19, 16.5621); close at the end returns to this
                // start point.
                moveTo(21.75f, 13.9371f)
                horizontalLineTo(19f)
                verticalLineTo(16.5621f)
                horizontalLineTo(16.75f)
                verticalLineTo(13.9371f)
                horizontalLineTo(14f)
                verticalLineTo(12.8121f)
                horizontalLineTo(16.75f)
                verticalLineTo(12.3121f)
                lineTo(16.375f, 11.8121f)
                horizontalLineTo(14f)
                verticalLineTo(10.6871f)
                horizontalLineTo(15.75f)
                lineTo(13.75f, 7.3121f)
                horizontalLineTo(16.125f)
                lineTo(17.875f, 10.1871f)
                lineTo(19.625f, 7.3121f)
                horizontalLineTo(22f)
                lineTo(20f, 10.6871f)
                horizontalLineTo(21.75f)
                verticalLineTo(11.8121f)
                horizontalLineTo(19.375f)
                lineTo(19f, 12.3121f)
                verticalLineTo(12.8121f)
                horizontalLineTo(21.75f)
                verticalLineTo(13.9371f)
                close()
            }
        }.build()
        // Caches the built vector and returns it, so every later read gets this same instance.
        return built.also { mapPoiNonUsBanks = it }
    }
