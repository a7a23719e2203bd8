/*
 * Builds a 24 by 24 dp icon from eight opaque black filled paths and exposes it as an extension
 * property on FeaturesGroup. It stores the result in a file-private field on the first read so
 * that later reads skip the build. The shapes form two groups, one centred on y = 11.05 around a
 * bar at the left edge and one centred on y = 13.55 around a bar near the middle. Each group's
 * shapes keep a gap of about 1.5 units from the rounded ends of their bar.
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
 * Null until the getter below first runs, and only that getter assigns it.
 */
private var strengthAnkleWeight: ImageVector? = null

val FeaturesGroup.StrengthAnkleWeight: ImageVector
    get() {
        // Returns the stored vector. The !! is needed because a mutable top-level var can't be
        // smart-cast.
        if (strengthAnkleWeight != null) {
            return strengthAnkleWeight!!
        }
        // With autoMirror = true, the vector is flipped horizontally when drawn in a right-to-left
        // layout. A 24 dp size over a 24-unit viewport makes one unit one dp, or two dp when drawn
        // at 48 dp.
        strengthAnkleWeight = ImageVector.Builder(
            name = "StrengthAnkleWeight",
            defaultWidth = 24.dp,
            defaultHeight = 24.dp,
            viewportWidth = 24f,
            viewportHeight = 24f,
            autoMirror = true
        ).apply {
            // The upper-left shape spans y 5.05 to 8.55. Like every path here it has a null
            // stroke, so only the NonZero fill draws.
            path(
                fill = SolidColor(Color(0xFF000000)),
                fillAlpha = 1f,
                stroke = null,
                strokeAlpha = 1f,
                strokeLineWidth = 0f,
                strokeLineCap = StrokeCap.Butt,
                strokeLineJoin = StrokeJoin.Miter,
                strokeLineMiter = 4f,
                pathFillType = PathFillType.NonZero
            ) {
                moveTo(2.163f, 6.1914f)
                curveTo(2.077f, 5.589f, 2.5444f, 5.05f, 3.153f, 5.05f)
                horizontalLineTo(11.347f)
                curveTo(11.9138f, 5.05f, 12.3582f, 5.5175f, 12.347f, 6.0684f)
                // Curves down to 10.1525,8.55, which is 1.5 units left of the start point of the
                // upper-right shape at 11.6528,8.55.
                curveTo(11.0947f, 6.2204f, 10.1501f, 7.2934f, 10.1525f, 8.55f)
                horizontalLineTo(6.82f)
                // Both ends of this curve, 6.82,8.55 and 5.3198,8.05, lie 2.5 units from
                // 5.3198,10.55. That point is the centre of the left bar's radius-1 corner, so the
                // gap to the bar stays 1.5.
                curveTo(6.4022f, 8.236f, 5.8827f, 8.05f, 5.3198f, 8.05f)
                horizontalLineTo(2.4285f)
                // Ends exactly on the start point, so close() adds no length.
                lineTo(2.163f, 6.1914f)
                close()
            }
            // The lower-right shape reflects the upper-right shape about y = 13.55. Its 16.55,
            // 19.55 and 16.05 match 10.55, 7.55 and 11.05 there.
            path(
                fill = SolidColor(Color(0xFF000000)),
                fillAlpha = 1f,
                stroke = null,
                strokeAlpha = 1f,
                strokeLineWidth = 0f,
                strokeLineCap = StrokeCap.Butt,
                strokeLineJoin = StrokeJoin.Miter,
                strokeLineMiter = 4f,
                pathFillType = PathFillType.NonZero
            ) {
                moveTo(11.9286f, 16.55f)
                lineTo(11.6631f, 18.4086f)
                curveTo(11.577f, 19.011f, 12.0445f, 19.55f, 12.653f, 19.55f)
                horizontalLineTo(20.847f)
                curveTo(21.4556f, 19.55f, 21.9231f, 19.011f, 21.837f, 18.4086f)
                lineTo(21.5f, 16.05f)
                horizontalLineTo(16.3201f)
                // Both ends of this curve lie 2.5 units from 14.8198,14.05, the lower corner
                // centre of the middle bar.
                curveTo(15.9022f, 16.364f, 15.3827f, 16.55f, 14.8198f, 16.55f)
                horizontalLineTo(11.9286f)
                close()
            }
            // The upper-right shape spans y 7.55 to 11.05, above the middle bar.
            path(
                fill = SolidColor(Color(0xFF000000)),
                fillAlpha = 1f,
                stroke = null,
                strokeAlpha = 1f,
                strokeLineWidth = 0f,
                strokeLineCap = StrokeCap.Butt,
                strokeLineJoin = StrokeJoin.Miter,
                strokeLineMiter = 4f,
                pathFillType = PathFillType.NonZero
            ) {
                moveTo(11.6528f, 8.55f)
                curveTo(11.6521f, 8.1977f, 11.8375f, 7.8815f, 12.121f, 7.7029f)
                curveTo(12.2743f, 7.6063f, 12.4563f, 7.55f, 12.653f, 7.55f)
                horizontalLineTo(20.847f)
                curveTo(21.4556f, 7.55f, 21.923f, 8.089f, 21.837f, 8.6914f)
                lineTo(21.5f, 11.05f)
                horizontalLineTo(16.3201f)
                // Both ends lie 2.5 units from 14.8198,13.05, the upper corner centre of the
                // middle bar, which leaves a 1.5-unit gap.
                curveTo(15.9022f, 10.7361f, 15.3827f, 10.55f, 14.8198f, 10.55f)
                horizontalLineTo(11.9286f)
                lineTo(11.663f, 8.6914f)
                // Curves back to the start point 11.6528,8.55, so close() adds no length.
                curveTo(11.6562f, 8.6438f, 11.6529f, 8.5966f, 11.6528f, 8.55f)
                close()
            }
            // A small shape just right of the left bar, spanning y 10.05 to 12.05 and so centred
            // on y = 11.05.
            path(
                fill = SolidColor(Color(0xFF000000)),
                fillAlpha = 1f,
                stroke = null,
                strokeAlpha = 1f,
                strokeLineWidth = 0f,
                strokeLineCap = StrokeCap.Butt,
                strokeLineJoin = StrokeJoin.Miter,
                strokeLineMiter = 4f,
                pathFillType = PathFillType.NonZero
            ) {
                moveTo(7.7698f, 10.05f)
                horizontalLineTo(10f)
                verticalLineTo(12.05f)
                horizontalLineTo(7.7698f)
                // The two curves bow the left edge out to x 7.8198. The points 7.7698,12.05 and
                // 7.8198,11.55 both lie about 2.5 units from the bar's lower corner centre,
                // 5.3198,11.55.
                curveTo(7.8026f, 11.8885f, 7.8198f, 11.7212f, 7.8198f, 11.55f)
                verticalLineTo(10.55f)
                curveTo(7.8198f, 10.3788f, 7.8026f, 10.2116f, 7.7698f, 10.05f)
                close()
            }
            // The lower-left shape mirrors the upper-left one's outer edge about y = 11.05, since
            // its 17.05 and 15.9086 match 5.05 and 6.1914.
            path(
                fill = SolidColor(Color(0xFF000000)),
                fillAlpha = 1f,
                stroke = null,
                strokeAlpha = 1f,
                strokeLineWidth = 0f,
                strokeLineCap = StrokeCap.Butt,
                strokeLineJoin = StrokeJoin.Miter,
                strokeLineMiter = 4f,
                pathFillType = PathFillType.NonZero
            ) {
                moveTo(6.82f, 13.55f)
                horizontalLineTo(10f)
                verticalLineTo(17.05f)
                horizontalLineTo(3.153f)
                curveTo(2.5445f, 17.05f, 2.077f, 16.511f, 2.163f, 15.9086f)
                lineTo(2.4286f, 14.05f)
                horizontalLineTo(5.3198f)
                // Both ends lie 2.5 units from 5.3198,11.55, the left bar's lower corner centre.
                curveTo(5.8827f, 14.05f, 6.4022f, 13.864f, 6.82f, 13.55f)
                close()
            }
            // The middle bar spans x 11.5 to 15.8198 and y 12.05 to 15.05, so it sits 1.5 units
            // right of the x = 10 edges of the left group.
            path(
                fill = SolidColor(Color(0xFF000000)),
                fillAlpha = 1f,
                stroke = null,
                strokeAlpha = 1f,
                strokeLineWidth = 0f,
                strokeLineCap = StrokeCap.Butt,
                strokeLineJoin = StrokeJoin.Miter,
                strokeLineMiter = 4f,
                pathFillType = PathFillType.NonZero
            ) {
                moveTo(11.5f, 12.05f)
                horizontalLineTo(14.8198f)
                curveTo(15.3668f, 12.05f, 15.8112f, 12.4892f, 15.8197f, 13.0342f)
                // This 0.0001-unit step joins the end of the rounding curve to the straight right
                // edge at x 15.8198.
                lineTo(15.8198f, 13.05f)
                verticalLineTo(14.05f)
                lineTo(15.8197f, 14.0658f)
                curveTo(15.8112f, 14.6108f, 15.3668f, 15.05f, 14.8198f, 15.05f)
                horizontalLineTo(11.5f)
                verticalLineTo(12.05f)
                close()
            }
            // The left bar spans x 1.9999 to 6.3198 and y 9.55 to 12.55, with radius-1 corners at
            // its right end.
            path(
                fill = SolidColor(Color(0xFF000000)),
                fillAlpha = 1f,
                stroke = null,
                strokeAlpha = 1f,
                strokeLineWidth = 0f,
                strokeLineCap = StrokeCap.Butt,
                strokeLineJoin = StrokeJoin.Miter,
                strokeLineMiter = 4f,
                pathFillType = PathFillType.NonZero
            ) {
                moveTo(6.3197f, 10.5342f)
                curveTo(6.3112f, 9.9892f, 5.8668f, 9.55f, 5.3198f, 9.55f)
                horizontalLineTo(1.9999f)
                verticalLineTo(12.55f)
                horizontalLineTo(5.3198f)
                curveTo(5.8668f, 12.55f, 6.3112f, 12.1108f, 6.3197f, 11.5658f)
                lineTo(6.3198f, 11.55f)
                verticalLineTo(10.55f)
                lineTo(6.3197f, 10.5342f)
                close()
            }
            // A shape at the right edge spanning y 12.55 to 14.55, starting 1.45 units right of
            // the middle bar. Its left edge bows outward the way the small left shape's does.
            path(
                fill = SolidColor(Color(0xFF000000)),
                fillAlpha = 1f,
                stroke = null,
                strokeAlpha = 1f,
                strokeLineWidth = 0f,
                strokeLineCap = StrokeCap.Butt,
                strokeLineJoin = StrokeJoin.Miter,
                strokeLineMiter = 4f,
                pathFillType = PathFillType.NonZero
            ) {
                moveTo(21.9999f, 14.55f)
                horizontalLineTo(17.2698f)
                curveTo(17.3026f, 14.3885f, 17.3198f, 14.2212f, 17.3198f, 14.05f)
                verticalLineTo(13.05f)
                curveTo(17.3198f, 12.8788f, 17.3026f, 12.7116f, 17.2698f, 12.55f)
                horizontalLineTo(21.9999f)
                verticalLineTo(14.55f)
                close()
            }
        }.build()

        // Holds the vector that was assigned above.
        return strengthAnkleWeight!!
    }
