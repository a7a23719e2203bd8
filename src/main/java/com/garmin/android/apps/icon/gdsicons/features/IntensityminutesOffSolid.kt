/*
 * Builds the crossed-out intensity-minutes vector icon on the first read of
 * FeaturesGroup.IntensityMinutesOffSolid. It keeps the icon in a file-private cache, so later
 * reads return the same ImageVector. On a cache miss the getter runs ImageVector.Builder with two
 * opaque black fill paths over a 24 by 24 viewport, then builds, stores and returns the result.
 * The first path uses even-odd filling so its inner subpath becomes a hole. The second path uses
 * non-zero filling for shapes that do not overlap.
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
 * Extension properties have no backing field, so the cache lives at file level. It is shared by
 * every FeaturesGroup receiver and stays null until the first read.
 */
private var intensityMinutesOffSolidIcon: ImageVector? = null

/**
 * Gets the Intensity Minutes Off Solid icon from GDS.
 *
 * @return [ImageVector] named "IntensityminutesOffSolid"
 */
val FeaturesGroup.IntensityMinutesOffSolid: ImageVector
    get() {
        // Built once, then served from the cache
        intensityMinutesOffSolidIcon?.let { return it }
        val intensityMinutesOffSolid = ImageVector
            .Builder(
                name = "IntensityminutesOffSolid",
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
                    pathFillType = PathFillType.EvenOdd
                ) {
                    // Traced from (21.2, 3.65) to (22, 4.55), the relative steps pass (19.8, 6.4),
                    // (21.7, 8.3), (20.7, 9.3) and (18.8, 7.3). This folds a small tilted bar into
                    // the same outline.
                    moveTo(21.2f, 3.65f)
                    lineToRelative(0.8f, 0.9f)
                    lineToRelative(-2.2f, 1.85f)
                    lineToRelative(1.9f, 1.9f)
                    lineToRelative(-1.0f, 1.0f)
                    lineToRelative(-1.9f, -2.0f)
                    lineToRelative(-0.95f, 0.85f)
                    // These three curves follow the right side of a circle of radius 6.25 around
                    // (14.25, 13.25), reaching (20.5, 13.25), then (14.25, 19.5), then (8.7,
                    // 16.1).
                    curveToRelative(1.6f, 1.15f, 2.65f, 3.0f, 2.65f, 5.1f)
                    curveToRelative(0.0f, 3.45f, -2.8f, 6.25f, -6.25f, 6.25f)
                    curveToRelative(-2.4f, 0.0f, -4.5f, -1.4f, -5.55f, -3.4f)
                    // From (8.7, 16.1) the edge runs to (2.8, 21.25) and (2, 20.35), then straight
                    // to (16.75, 7.5), forming a diagonal band that splits the disc. At x = 8 its
                    // upper edge sits near y 15.1, about 1.5 units below the disc segment in the
                    // second path, leaving a transparent gap.
                    lineToRelative(-5.9f, 5.15f)
                    lineToRelative(-0.8f, -0.9f)
                    lineTo(16.75f, 7.5f)
                    lineToRelative(4.45f, -3.85f)
                    close()
                    // This subpath lies inside the outline above, since at x 14.25 the band edge
                    // is near y 9.7. Under even-odd filling it is therefore cut out as a hole
                    // rather than filled.
                    moveTo(14.25f, 14.5f)
                    lineTo(16.5f, 16.0f)
                    lineToRelative(0.5f, -0.5f)
                    lineToRelative(-1.5f, -2.25f)
                    curveToRelative(0.0f, -0.7f, -0.55f, -1.25f, -1.25f, -1.25f)
                    reflectiveCurveTo(13.0f, 12.55f, 13.0f, 13.25f)
                    reflectiveCurveToRelative(0.55f, 1.25f, 1.25f, 1.25f)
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
                    pathFillType = PathFillType.NonZero
                ) {
                    moveTo(12.5f, 4.5f)
                    lineTo(16.0f, 4.5f)
                    lineTo(16.0f, 6.0f)
                    horizontalLineToRelative(-3.5f)
                    lineTo(12.5f, 4.5f)
                    close()
                    moveTo(3.5f, 9.5f)
                    horizontalLineToRelative(4.55f)
                    curveToRelative(-0.3f, 0.45f, -0.55f, 0.95f, -0.7f, 1.5f)
                    lineTo(3.0f, 11.0f)
                    lineToRelative(0.5f, -1.5f)
                    close()
                    moveTo(7.05f, 12.5f)
                    lineTo(3.0f, 12.5f)
                    lineTo(2.5f, 14.0f)
                    horizontalLineToRelative(4.55f)
                    curveToRelative(-0.05f, -0.5f, -0.05f, -1.0f, 0.0f, -1.5f)
                    close()
                    // This is the upper-left piece of the same radius-6.25 disc: the edge from (8,
                    // 13.55) to (15.4, 7.15) runs nearly parallel to the band edge in the first
                    // path.
                    moveTo(8.0f, 13.55f)
                    lineToRelative(7.4f, -6.4f)
                    curveToRelative(-0.35f, -0.05f, -0.75f, -0.1f, -1.15f, -0.1f)
                    curveTo(10.8f, 7.0f, 8.0f, 9.8f, 8.0f, 13.25f)
                    verticalLineToRelative(0.3f)
                    close()
                    // This bottom bar stops at x 3.25 to 4 so it stays clear of the diagonal band,
                    // which passes through about (2.8, 21.25).
                    moveTo(2.5f, 15.5f)
                    horizontalLineTo(3.25f)
                    lineTo(4.0f, 17.0f)
                    lineTo(2.0f, 17.0f)
                    lineToRelative(0.5f, -1.5f)
                    close()
                }
            }
            .build().also { intensityMinutesOffSolidIcon = it }

        return intensityMinutesOffSolid
    }
