/*
 * Builds a 24 by 24 dp icon of three black rings in a row the first time AppGroup.MoreDefault is
 * read, and caches it in a file-private slot. The outer circles match the dots of MoreActive. Each
 * path adds an inner circle of radius 1.7857 on the same centre, which leaves a band 1.0714 wide
 * (2.8571 − 1.7857). autoMirror is true, and since the row is symmetric about x 12, the flipped
 * icon looks the same.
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
 * Holds the built rings; it stays null until the first read.
 */
private var moreDefaultVector: ImageVector? = null

/**
 * Returns the slot if it is filled; otherwise builds, stores and returns the vector.
 */
public val AppGroup.MoreDefault: ImageVector
    get() {
        if (moreDefaultVector != null) {
            return moreDefaultVector!!
        }
        moreDefaultVector = ImageVector.Builder(
            name = "MoreDefault",
            defaultWidth = 24.0.dp,
            defaultHeight = 24.0.dp,
            viewportWidth = 24.0f,
            viewportHeight = 24.0f,
            autoMirror = true,
        ).apply {
            // Under NonZero filling, the hole appears only because the inner contour is traced the
            // opposite way from the outer one, so their windings cancel inside it.
            path(
                fill = SolidColor(Color(0xFF000000)),
                stroke = null,
                strokeLineWidth = 0.0f,
                strokeLineCap = StrokeCap.Butt,
                strokeLineJoin = StrokeJoin.Miter,
                strokeLineMiter = 4.0f,
                pathFillType = PathFillType.NonZero,
            ) {
                // The outer contour runs from the top (19.1429, 9.0) to the left, bottom, right
                // and back to the top.
                moveTo(19.1429f, 9.0f)
                curveTo(17.5649f, 9.0f, 16.2857f, 10.2792f, 16.2857f, 11.8571f)
                curveTo(16.2857f, 13.4351f, 17.5649f, 14.7143f, 19.1429f, 14.7143f)
                curveTo(20.7208f, 14.7143f, 22.0f, 13.4351f, 22.0f, 11.8571f)
                curveTo(22.0f, 10.2792f, 20.7208f, 9.0f, 19.1429f, 9.0f)
                close()
                // The inner contour starts at the bottom (19.1429, 13.6429) and goes to the left,
                // top and right, the reverse turning direction. If it were traced the same way as
                // the outer contour, its winding would add instead of cancel, and the ring would
                // fill in solid.
                moveTo(19.1429f, 13.6429f)
                curveTo(18.1558f, 13.6429f, 17.3571f, 12.8442f, 17.3571f, 11.8571f)
                curveTo(17.3571f, 10.8701f, 18.1558f, 10.0714f, 19.1429f, 10.0714f)
                curveTo(20.1299f, 10.0714f, 20.9286f, 10.8701f, 20.9286f, 11.8571f)
                curveTo(20.9286f, 12.8442f, 20.1299f, 13.6429f, 19.1429f, 13.6429f)
                close()
            }
            // Left ring, with the same two-contour pattern centred at (4.8571, 11.8571).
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
                // This inner contour again runs bottom, left, top, right, opposite to the outer
                // one, which keeps the hole open.
                moveTo(4.8571f, 13.6429f)
                curveTo(3.8701f, 13.6429f, 3.0714f, 12.8442f, 3.0714f, 11.8571f)
                curveTo(3.0714f, 10.8701f, 3.8701f, 10.0714f, 4.8571f, 10.0714f)
                curveTo(5.8442f, 10.0714f, 6.6429f, 10.8701f, 6.6429f, 11.8571f)
                curveTo(6.6429f, 12.8442f, 5.8442f, 13.6429f, 4.8571f, 13.6429f)
                close()
            }
            // Middle ring centred at (12, 11.8571); its outer circle matches MoreActive's middle
            // dot.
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
                // Inner contour of the middle ring, with radius 1.7857 (13.6429 − 11.8571) and
                // reversed direction like the other two.
                moveTo(12.0f, 13.6429f)
                curveTo(11.013f, 13.6429f, 10.2143f, 12.8442f, 10.2143f, 11.8571f)
                curveTo(10.2143f, 10.8701f, 11.013f, 10.0714f, 12.0f, 10.0714f)
                curveTo(12.987f, 10.0714f, 13.7857f, 10.8701f, 13.7857f, 11.8571f)
                curveTo(13.7857f, 12.8442f, 12.987f, 13.6429f, 12.0f, 13.6429f)
                close()
            }
        }.build()
        // Returns the vector stored just above.
        return moreDefaultVector!!
    }
