/*
 * Builds the intensity-minutes vector icon once, caches it in a file-private variable and returns
 * that same ImageVector on every later read of FeaturesGroup.IntensityMinutesSolid. The first path
 * fills separate, non-overlapping shapes with non-zero filling. The second path fills a disc with
 * even-odd filling, so the shape drawn inside it shows as a hole.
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

private var intensityMinutesSolidIcon: ImageVector? = null

/**
 * Gets the Intensity Minutes Solid icon from GDS.
 *
 * @return [ImageVector] named "IntensityminutesSolid"
 */
val FeaturesGroup.IntensityMinutesSolid: ImageVector
    get() {
        // Built once, then served from the cache
        intensityMinutesSolidIcon?.let { return it }
        // A 24-unit viewport on a 24 dp default size makes one path unit equal one dp. autoMirror
        // false keeps the icon unflipped in right-to-left layouts.
        val intensityMinutesSolid = ImageVector
            .Builder(
                name = "IntensityminutesSolid",
                defaultWidth = 24.0.dp,
                defaultHeight = 24.0.dp,
                viewportWidth = 24f,
                viewportHeight = 24f,
                autoMirror = false
            )
            .apply {
                path(
                    fill = SolidColor(value = Color(color = 0xFF000000)),
                    fillAlpha = 1f,
                    stroke = null,
                    strokeAlpha = 1f,
                    strokeLineWidth = 0.0f,
                    strokeLineCap = StrokeCap.Butt,
                    strokeLineJoin = StrokeJoin.Miter,
                    strokeLineMiter = 4f,
                    pathFillType = PathFillType.NonZero
                ) {
                    // This traces a 3.5 by 1.5 rectangle: right to x 16, down to y 6, then back
                    // 3.5 units to x 12.5. The closing lineTo only repeats the start point.
                    moveTo(12.5f, 4.5f)
                    lineTo(16.0f, 4.5f)
                    lineTo(16.0f, 6.0f)
                    horizontalLineToRelative(-3.5f)
                    lineTo(12.5f, 4.5f)
                    close()
                    moveTo(18.85f, 7.35f)
                    lineTo(19.85f, 6.35f)
                    lineTo(21.7f, 8.35f)
                    lineTo(20.75f, 9.3f)
                    lineTo(18.85f, 7.35f)
                    close()
                    // These are three horizontal bars at y 9.5 to 11, 12.5 to 14 and 15.5 to 17.
                    // Each has its left end slanted by 0.5 units and its right end curved, ending
                    // between x 7.05 and 8.05, left of the disc.
                    moveTo(8.05f, 9.5f)
                    lineTo(3.5f, 9.5f)
                    lineTo(3.0f, 11.0f)
                    horizontalLineToRelative(4.35f)
                    curveToRelative(0.15f, -0.55f, 0.4f, -1.05f, 0.7f, -1.5f)
                    close()
                    moveTo(3.0f, 12.5f)
                    horizontalLineToRelative(4.05f)
                    curveToRelative(-0.05f, 0.5f, -0.05f, 1.0f, 0.0f, 1.5f)
                    lineTo(2.5f, 14.0f)
                    lineToRelative(0.5f, -1.5f)
                    close()
                    moveTo(2.5f, 15.5f)
                    lineTo(2.0f, 17.0f)
                    horizontalLineToRelative(6.05f)
                    curveToRelative(-0.3f, -0.45f, -0.5f, -0.95f, -0.7f, -1.5f)
                    lineTo(2.5f, 15.5f)
                    close()
                }
                path(
                    fill = SolidColor(value = Color(color = 0xFF000000)),
                    fillAlpha = 1f,
                    stroke = null,
                    strokeAlpha = 1f,
                    strokeLineWidth = 0.0f,
                    strokeLineCap = StrokeCap.Butt,
                    strokeLineJoin = StrokeJoin.Miter,
                    strokeLineMiter = 4f,
                    pathFillType = PathFillType.EvenOdd
                ) {
                    // The curveTo runs a quarter circle from (8, 13.25) to (14.25, 7). Each
                    // reflective curve mirrors the previous second control point about the current
                    // point, so three more quarters close a circle of radius 6.25 around (14.25,
                    // 13.25).
                    moveTo(8.0f, 13.25f)
                    curveTo(8.0f, 9.8f, 10.8f, 7.0f, 14.25f, 7.0f)
                    reflectiveCurveToRelative(6.25f, 2.8f, 6.25f, 6.25f)
                    reflectiveCurveToRelative(-2.8f, 6.25f, -6.25f, 6.25f)
                    reflectiveCurveTo(8.0f, 16.7f, 8.0f, 13.25f)
                    close()
                    // This shape lies wholly inside the disc, so each of its points is crossed
                    // twice under even-odd filling and stays unfilled.
                    moveTo(14.25f, 14.5f)
                    lineTo(16.5f, 16.0f)
                    lineToRelative(0.5f, -0.5f)
                    lineToRelative(-1.5f, -2.25f)
                    curveToRelative(0.0f, -0.7f, -0.55f, -1.25f, -1.25f, -1.25f)
                    reflectiveCurveTo(13.0f, 12.55f, 13.0f, 13.25f)
                    reflectiveCurveToRelative(0.55f, 1.25f, 1.25f, 1.25f)
                    close()
                }
            }
            .build().also { intensityMinutesSolidIcon = it }
        return intensityMinutesSolid
    }
