/*
 * Builds a 24 by 24 dp icon of three solid black dots in a row the first time AppGroup.MoreActive
 * is read, and caches it in a file-private slot. Each dot is its own filled path of four cubic
 * curves, with radius 2.8571 and centred on y 11.8571. The centres are at x 4.8571, 12 and
 * 19.1429. Because autoMirror is true, Compose flips the icon in right-to-left layouts. The outer
 * centres sit 7.1429 either side of x 12, so the flipped picture matches the original.
 */
package com.garmin.android.apps.icon.gdsicons.app

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathFillType
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.StrokeJoin
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.dp
import com.garmin.android.apps.icon.gdsicons.AppGroup

/**
 * Set once by the getter below and returned unchanged on every later read.
 */
private var moreActiveVector: ImageVector? = null

/**
 * On a miss, the getter builds the vector with the same name string as the property, stores it,
 * then reads the slot back.
 */
public val AppGroup.MoreActive: ImageVector
    get() {
        if (moreActiveVector != null) {
            return moreActiveVector!!
        }
        moreActiveVector = ImageVector.Builder(
            name = "MoreActive",
            defaultWidth = 24.0.dp,
            defaultHeight = 24.0.dp,
            viewportWidth = 24.0f,
            viewportHeight = 24.0f,
            autoMirror = true,
        ).apply {
            // Right dot: each control point sits 1.578 from its quarter point (19.1429 − 17.5649).
            // That is about 0.5523 of the radius 2.8571, the usual offset for drawing a quarter
            // circle with one cubic curve.
            path(
                fill = SolidColor(Color(0xFF000000)),
                stroke = null,
                strokeLineWidth = 0.0f,
                strokeLineCap = StrokeCap.Butt,
                strokeLineJoin = StrokeJoin.Miter,
                strokeLineMiter = 4.0f,
                pathFillType = PathFillType.NonZero,
            ) {
                // The contour starts at the top (19.1429, 9.0) and passes the left (16.2857),
                // bottom (14.7143) and right (22.0) points before closing.
                moveTo(19.1429f, 9.0f)
                curveTo(17.5649f, 9.0f, 16.2857f, 10.2792f, 16.2857f, 11.8571f)
                curveTo(16.2857f, 13.4351f, 17.5649f, 14.7143f, 19.1429f, 14.7143f)
                curveTo(20.7208f, 14.7143f, 22.0f, 13.4351f, 22.0f, 11.8571f)
                curveTo(22.0f, 10.2792f, 20.7208f, 9.0f, 19.1429f, 9.0f)
                close()
            }
            // Left dot: the right dot moved 14.2858 to the left, so its left edge lands on x 2.0,
            // the same margin the right dot keeps from x 22.0.
            path(
                fill = SolidColor(Color(0xFF000000)),
                stroke = null,
                strokeLineWidth = 0.0f,
                strokeLineCap = StrokeCap.Butt,
                strokeLineJoin = StrokeJoin.Miter,
                strokeLineMiter = 4.0f,
                pathFillType = PathFillType.NonZero,
            ) {
                moveTo(4.8571f, 9.0f)
                curveTo(3.2792f, 9.0f, 2.0f, 10.2792f, 2.0f, 11.8571f)
                curveTo(2.0f, 13.4351f, 3.2792f, 14.7143f, 4.8571f, 14.7143f)
                curveTo(6.4351f, 14.7143f, 7.7143f, 13.4351f, 7.7143f, 11.8571f)
                curveTo(7.7143f, 10.2792f, 6.4351f, 9.0f, 4.8571f, 9.0f)
                close()
            }
            // Middle dot, centred at (12, 11.8571) with the same radius, so the three dots are
            // spaced 7.1429 apart.
            path(
                fill = SolidColor(Color(0xFF000000)),
                stroke = null,
                strokeLineWidth = 0.0f,
                strokeLineCap = StrokeCap.Butt,
                strokeLineJoin = StrokeJoin.Miter,
                strokeLineMiter = 4.0f,
                pathFillType = PathFillType.NonZero,
            ) {
                moveTo(12.0f, 9.0f)
                curveTo(10.4221f, 9.0f, 9.1429f, 10.2792f, 9.1429f, 11.8571f)
                curveTo(9.1429f, 13.4351f, 10.4221f, 14.7143f, 12.0f, 14.7143f)
                curveTo(13.5779f, 14.7143f, 14.8506f, 13.4351f, 14.8571f, 11.8571f)
                curveTo(14.8571f, 10.2792f, 13.5779f, 9.0f, 12.0f, 9.0f)
                close()
            }
        }.build()
        return moreActiveVector!!
    }
