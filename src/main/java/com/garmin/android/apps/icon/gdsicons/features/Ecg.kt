/*
 * Lazily builds and caches one 24 by 24 dp black vector image, returned by an extension property
 * on FeaturesGroup. The first read builds it with ImageVector.Builder and stores it in a private
 * file-level variable, and later reads return that same instance. A single path uses EvenOdd
 * filling, so the closed outline drawn inside the outer one becomes a transparent cut-out.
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
 * Null until the property is first read; after that it holds the one built image.
 */
private var ecgIcon: ImageVector? = null

val FeaturesGroup.Ecg: ImageVector
    get() {
        if (ecgIcon != null) {
            return ecgIcon!!
        }
        ecgIcon = ImageVector.Builder(
            name = "Ecg",
            defaultWidth = 24.0.dp,
            defaultHeight = 24.0.dp,
            viewportWidth = 24.0f,
            viewportHeight = 24.0f
        ).apply {
            // EvenOdd matters here: points inside both contours count two crossings and are left
            // unfilled, so the second contour shows as a gap in the first. Switching to NonZero
            // could fill that gap in.
            path(
                fill = SolidColor(Color(0xFF000000)),
                fillAlpha = 1.0f,
                strokeAlpha = 1.0f,
                strokeLineWidth = 0.0f,
                strokeLineCap = StrokeCap.Butt,
                strokeLineJoin = StrokeJoin.Miter,
                strokeLineMiter = 4.0f,
                pathFillType = PathFillType.EvenOdd
            ) {
                // The outer contour is a nearly mirror-image pair of cubic curves about x = 12
                // (3.431 and 20.569 both lie 8.569 away). They meet at a top notch at (12.0,
                // 7.3572) and a bottom point at (12.0, 20.7114).
                moveTo(20.569f, 5.5766f)
                curveTo(20.1408f, 5.0911f, 19.6142f, 4.7023f, 19.0242f, 4.4359f)
                curveTo(18.4342f, 4.1696f, 17.7943f, 4.0318f, 17.147f, 4.0318f)
                curveTo(16.4996f, 4.0318f, 15.8597f, 4.1696f, 15.2697f, 4.4359f)
                curveTo(14.6797f, 4.7023f, 14.1531f, 5.0911f, 13.7249f, 5.5766f)
                lineTo(12.0f, 7.3572f)
                lineTo(10.3307f, 5.5766f)
                curveTo(9.9024f, 5.0818f, 9.3726f, 4.6849f, 8.7774f, 4.4128f)
                curveTo(8.1821f, 4.1408f, 7.5353f, 4.0f, 6.8809f, 4.0f)
                curveTo(6.2264f, 4.0f, 5.5796f, 4.1408f, 4.9844f, 4.4128f)
                curveTo(4.3891f, 4.6849f, 3.8593f, 5.0818f, 3.431f, 5.5766f)
                curveTo(2.5117f, 6.5565f, 2.0f, 7.8497f, 2.0f, 9.1934f)
                curveTo(2.0f, 10.537f, 2.5117f, 11.8303f, 3.431f, 12.8102f)
                lineTo(12.0f, 20.7114f)
                lineTo(20.569f, 12.8102f)
                curveTo(21.4883f, 11.8303f, 22.0f, 10.537f, 22.0f, 9.1934f)
                curveTo(22.0f, 7.8497f, 21.4883f, 6.5565f, 20.569f, 5.5766f)
                // The contour is already back at its start, so this verticalLineTo to the current
                // y is zero-length, and close() adds no visible edge.
                verticalLineTo(5.5766f)
                close()
                // The inner contour traces a zigzag band in absolute coordinates, spanning x from
                // 4.7664 to 19.2336. Because it lies inside the outer contour, EvenOdd turns it
                // into the cut-out.
                moveTo(18.1763f, 13.4779f)
                horizontalLineTo(16.0619f)
                lineTo(14.2257f, 16.8164f)
                lineTo(12.5008f, 11.6973f)
                lineTo(10.7759f, 14.9246f)
                lineTo(9.2179f, 12.1981f)
                lineTo(8.2163f, 13.4779f)
                horizontalLineTo(5.8793f)
                lineTo(4.7664f, 12.365f)
                horizontalLineTo(7.5486f)
                lineTo(9.2179f, 10.1949f)
                lineTo(10.6089f, 12.5876f)
                lineTo(12.7234f, 8.47f)
                lineTo(14.5039f, 13.923f)
                lineTo(15.3386f, 12.365f)
                horizontalLineTo(19.2336f)
                lineTo(18.1763f, 13.4779f)
                close()
            }
        }.build()
        // The assertion holds because ecgIcon was assigned above, in this same call.
        return ecgIcon!!
    }
