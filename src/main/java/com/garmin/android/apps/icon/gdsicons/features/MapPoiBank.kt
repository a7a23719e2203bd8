/*
 * Lazily builds a 24-by-24 black, fill-only vector icon on the first read of
 * FeaturesGroup.MapPoiBank and stores it in mapPoiBank, returning that stored instance on later
 * reads. The shape is five separate path nodes with identical fill settings: three upright
 * rectangles, a full-width base bar, and a triangular top with a band under it. The icon mirrors
 * in right-to-left layouts.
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
 * The FeaturesGroup receiver is unused in the body and serves only as a namespace for the
 * property.
 */
@Suppress("UnusedReceiverParameter")
val FeaturesGroup.MapPoiBank: ImageVector
    get() {
        // Returning the stored vector skips the builder on every read after the first store.
        val current = mapPoiBank
        if (current != null) {
            return current
        }
        return ImageVector.Builder(
            name = "MapPoiBank",
            defaultWidth = 24.dp,
            defaultHeight = 24.dp,
            viewportWidth = 24f,
            viewportHeight = 24f,
            autoMirror = true,
        ).path(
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
            // Rectangle from x 4 to 7 and y 10.6313 to 17.2938, so it is 3 units wide and about
            // 6.66 tall; the next two rectangles use the same y range.
            moveTo(7.0f, 10.6313f)
            horizontalLineTo(4.0f)
            verticalLineTo(17.2938f)
            horizontalLineTo(7.0f)
            verticalLineTo(10.6313f)
            close()
        }.path(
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
            // Same size as the first rectangle but shifted to x 10.5 to 13.5, so its center sits
            // at x 12, the middle of the viewport.
            moveTo(13.5f, 10.6313f)
            horizontalLineTo(10.5f)
            verticalLineTo(17.2938f)
            horizontalLineTo(13.5f)
            verticalLineTo(10.6313f)
            close()
        }.path(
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
            // Base bar spanning the full 20-unit width from x 2 to 22 and about 2.86 tall (19.1313
            // to 21.9938), sitting below the rectangles' bottom edge at 17.2938.
            moveTo(22.0f, 19.1313f)
            horizontalLineTo(2.0f)
            verticalLineTo(21.9938f)
            horizontalLineTo(22.0f)
            verticalLineTo(19.1313f)
            close()
        }.path(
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
            // This third rectangle at x 17 to 20 mirrors the first about x 12, since 24 minus 7 is
            // 17 and 24 minus 4 is 20.
            moveTo(20.0f, 10.6313f)
            horizontalLineTo(17.0f)
            verticalLineTo(17.2938f)
            horizontalLineTo(20.0f)
            verticalLineTo(10.6313f)
            close()
        }.path(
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
            // From the apex (12, 2.0063) the outline slopes out to the 2-to-22 width at y 6.7563,
            // then drops to y 8.6313, adding a band under the triangle.
            moveTo(12.0f, 2.0063f)
            lineTo(2.0f, 6.7563f)
            verticalLineTo(8.6313f)
            horizontalLineTo(22.0f)
            verticalLineTo(6.7563f)
            lineTo(12.0f, 2.0063f)
            close()
        }.build().also { mapPoiBank = it }
    }

/**
 * Holds the built bank icon and stays null until the getter is first read.
 */
private var mapPoiBank: ImageVector? = null
