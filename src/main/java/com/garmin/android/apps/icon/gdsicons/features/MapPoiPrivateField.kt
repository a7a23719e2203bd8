/*
 * Builds a 24 by 24 vector icon from three paths filled with one opaque ARGB color, and caches it
 * in a file-private variable so each later read of the FeaturesGroup extension property returns
 * the same ImageVector. The getter checks the cache, builds on a miss, stores the result and
 * returns it. The outermost path draws a thin ring, the next a disc with a shape cut out of it,
 * and the first fills a small piece inside that cut-out.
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
 * Holds the built icon and stays null until the getter's first call. Because it is private at top
 * level, only code in this file can see it, so each icon file keeps its own cache under the same
 * name.
 */
private var cachedIcon: ImageVector? = null

public val FeaturesGroup.MapPoiPrivateField: ImageVector
    get() {
        // On a hit the whole build is skipped and the stored instance is returned.
        if (cachedIcon != null) {
            // The not-null assertion is needed because Kotlin does not smart-cast a mutable
            // top-level var after a null check.
            return cachedIcon!!
        }
        // The 24-unit viewport maps onto a 24 dp default size, so one path unit is 1 dp at default
        // size and 2 dp when drawn at 48 dp. With autoMirror off, the shape is not flipped in
        // right-to-left layouts.
        cachedIcon = ImageVector.Builder(
            name = "MapPoiPrivateField",
            defaultWidth = 24.dp,
            defaultHeight = 24.dp,
            viewportWidth = 24f,
            viewportHeight = 24f,
            autoMirror = false,
        ).apply {
            // Fills a small region from x 10.125 to 14 and y 9 to 11.25 that has a curved right
            // edge. It lies inside the contour the second path cuts out of its disc, so it shows
            // as a filled piece within that opening.
            path(
                fill = SolidColor(Color(0xFFF33030)),
                fillAlpha = 1.0f,
                stroke = null,
                strokeAlpha = 1.0f,
                strokeLineWidth = 0.0f,
                strokeLineCap = StrokeCap.Butt,
                strokeLineJoin = StrokeJoin.Miter,
                strokeLineMiter = 4.0f,
                pathFillType = PathFillType.NonZero,
            ) {
                moveTo(13.25f, 11.25f)
                horizontalLineTo(10.125f)
                verticalLineTo(9f)
                horizontalLineTo(13f)
                lineTo(13.75f, 9.375f)
                curveTo(13.9213f, 9.5865f, 14.0101f, 9.853f, 14f, 10.125f)
                curveTo(14f, 10.3955f, 13.9123f, 10.6586f, 13.75f, 10.875f)
                lineTo(13.25f, 11.25f)
                close()
            }
            // Even-odd filling makes the second subpath a hole, because points inside both
            // contours are crossed twice and stay unpainted.
            path(
                fill = SolidColor(Color(0xFFF33030)),
                fillAlpha = 1.0f,
                stroke = null,
                strokeAlpha = 1.0f,
                strokeLineWidth = 0.0f,
                strokeLineCap = StrokeCap.Butt,
                strokeLineJoin = StrokeJoin.Miter,
                strokeLineMiter = 4.0f,
                pathFillType = PathFillType.EvenOdd,
            ) {
                // Ten cubic segments approximate a circle of radius 7 around (12, 12), running
                // from 5 to 19 on each axis.
                moveTo(8.111f, 17.8203f)
                curveTo(9.2622f, 18.5895f, 10.6155f, 19f, 12f, 19f)
                curveTo(13.8565f, 19f, 15.637f, 18.2625f, 16.9497f, 16.9497f)
                curveTo(18.2625f, 15.637f, 19f, 13.8565f, 19f, 12f)
                curveTo(19f, 10.6155f, 18.5895f, 9.2621f, 17.8203f, 8.111f)
                curveTo(17.0511f, 6.9599f, 15.9579f, 6.0627f, 14.6788f, 5.5328f)
                curveTo(13.3997f, 5.003f, 11.9922f, 4.8644f, 10.6344f, 5.1345f)
                curveTo(9.2765f, 5.4046f, 8.0292f, 6.0713f, 7.0503f, 7.0503f)
                curveTo(6.0713f, 8.0292f, 5.4046f, 9.2765f, 5.1345f, 10.6344f)
                curveTo(4.8644f, 11.9922f, 5.003f, 13.3997f, 5.5328f, 14.6788f)
                curveTo(6.0627f, 15.9579f, 6.9599f, 17.0511f, 8.111f, 17.8203f)
                close()
                // Outlines the cut-out from x 8.25 to 16.75 and y 7.25 to 16.875. Its farthest
                // corner, (16.75, 16.625), is about 6.6 from the centre, so the hole stays inside
                // the radius-7 edge.
                moveTo(8.25f, 7.25f)
                verticalLineTo(16.75f)
                lineTo(10.125f, 16.875f)
                verticalLineTo(12.875f)
                horizontalLineTo(11.375f)
                lineTo(12f, 13.25f)
                lineTo(13.125f, 14.5f)
                lineTo(14.5f, 16.625f)
                horizontalLineTo(16.75f)
                lineTo(15.625f, 14.75f)
                lineTo(14.5f, 13.25f)
                lineTo(13.5f, 12.5f)
                curveTo(14.209f, 12.4399f, 14.8735f, 12.1298f, 15.375f, 11.625f)
                curveTo(15.8004f, 11.1437f, 16.0242f, 10.517f, 16f, 9.875f)
                curveTo(16.021f, 9.3494f, 15.8909f, 8.8289f, 15.625f, 8.375f)
                curveTo(15.3619f, 7.9625f, 14.9645f, 7.6535f, 14.5f, 7.5f)
                horizontalLineTo(13.25f)
                verticalLineTo(7.25f)
                horizontalLineTo(8.25f)
                close()
            }
            // Paints a ring: with even-odd filling, only the band between the two concentric
            // circles is filled.
            path(
                fill = SolidColor(Color(0xFFF33030)),
                fillAlpha = 1.0f,
                stroke = null,
                strokeAlpha = 1.0f,
                strokeLineWidth = 0.0f,
                strokeLineCap = StrokeCap.Butt,
                strokeLineJoin = StrokeJoin.Miter,
                strokeLineMiter = 4.0f,
                pathFillType = PathFillType.EvenOdd,
            ) {
                // The outer circle has radius 10 around (12, 12) and touches the viewport bounds
                // at 2 and 22.
                moveTo(6.4443f, 3.6853f)
                curveTo(8.0888f, 2.5865f, 10.0222f, 2f, 12f, 2f)
                curveTo(14.6522f, 2f, 17.1957f, 3.0536f, 19.0711f, 4.9289f)
                curveTo(20.9464f, 6.8043f, 22f, 9.3478f, 22f, 12f)
                curveTo(22f, 13.9778f, 21.4135f, 15.9112f, 20.3147f, 17.5557f)
                curveTo(19.2159f, 19.2002f, 17.6541f, 20.4819f, 15.8268f, 21.2388f)
                curveTo(13.9996f, 21.9957f, 11.9889f, 22.1937f, 10.0491f, 21.8078f)
                curveTo(8.1093f, 21.422f, 6.3275f, 20.4696f, 4.9289f, 19.0711f)
                curveTo(3.5304f, 17.6725f, 2.578f, 15.8907f, 2.1922f, 13.9509f)
                curveTo(1.8063f, 12.0111f, 2.0043f, 10.0004f, 2.7612f, 8.1732f)
                curveTo(3.5181f, 6.3459f, 4.7998f, 4.7841f, 6.4443f, 3.6853f)
                close()
                // The inner circle has radius 8.75, reaching from 3.25 to 20.75, which leaves a
                // ring 1.25 units thick and a 1.75-unit unpainted gap before the radius-7 disc.
                moveTo(16.8612f, 4.7246f)
                curveTo(15.4223f, 3.7632f, 13.7306f, 3.25f, 12f, 3.25f)
                curveTo(9.6794f, 3.25f, 7.4538f, 4.1719f, 5.8128f, 5.8128f)
                curveTo(4.1719f, 7.4538f, 3.25f, 9.6793f, 3.25f, 12f)
                curveTo(3.25f, 13.7306f, 3.7632f, 15.4223f, 4.7246f, 16.8612f)
                curveTo(5.6861f, 18.3002f, 7.0527f, 19.4217f, 8.6515f, 20.0839f)
                curveTo(10.2504f, 20.7462f, 12.0097f, 20.9195f, 13.707f, 20.5819f)
                curveTo(15.4044f, 20.2442f, 16.9635f, 19.4109f, 18.1872f, 18.1872f)
                curveTo(19.4109f, 16.9635f, 20.2443f, 15.4044f, 20.5819f, 13.707f)
                curveTo(20.9195f, 12.0097f, 20.7462f, 10.2504f, 20.0839f, 8.6515f)
                curveTo(19.4217f, 7.0527f, 18.3002f, 5.6861f, 16.8612f, 4.7246f)
                close()
            }
        }.build()

        // Returns the value just stored; build() produces a non-null ImageVector, so the assertion
        // holds here.
        return cachedIcon!!
    }
