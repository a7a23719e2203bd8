/*
 * Supplies a 24 by 24 vector image as an extension property on FeaturesGroup, built on first read
 * and kept in a file-private field. The getter returns the stored image when there is one.
 * Otherwise it builds one black path of five subpaths with ImageVector.Builder, stores the result,
 * and returns it, so later reads get the same instance.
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

val FeaturesGroup.ScorecardSelected: ImageVector
    get() {
        if (_scorecardSelected != null) {
            return _scorecardSelected!!
        }
        // The 24-unit viewport matches the 24 dp default size, so one path unit is one dp at that
        // size. autoMirror makes Compose flip the image horizontally in right-to-left layouts.
        _scorecardSelected =
            ImageVector.Builder(
                name = "ScorecardSelected",
                defaultWidth = 24.0.dp,
                defaultHeight = 24.0.dp,
                viewportWidth = 24.0f,
                viewportHeight = 24.0f,
                autoMirror = true
            ).apply {
                // With EvenOdd, any region where two subpaths overlap is left unfilled. The
                // subpaths below do not overlap, so every one of them is filled solid.
                path(
                    fill = SolidColor(Color(0xFF000000)),
                    fillAlpha = 1.0f,
                    stroke = null,
                    strokeAlpha = 1.0f,
                    strokeLineWidth = 0.0f,
                    strokeLineCap = StrokeCap.Butt,
                    strokeLineJoin = StrokeJoin.Miter,
                    strokeLineMiter = 4.0f,
                    pathFillType = PathFillType.EvenOdd
                ) {
                    // This single outline traces both the outer and inner edges of a frame. The
                    // left, right and bottom bands are about 1.29 wide (3.0 to 4.2877 on the
                    // left), the top band is 3.434 (4.0 to 7.434), and the right band is open
                    // between y 5.8631 and 12.2562.
                    moveTo(18.4803f, 5.8631f)
                    lineTo(16.9003f, 7.434f)
                    horizontalLineTo(4.2877f)
                    verticalLineTo(18.1835f)
                    horizontalLineTo(17.1835f)
                    verticalLineTo(13.5531f)
                    lineTo(18.4803f, 12.2562f)
                    verticalLineTo(19.4712f)
                    horizontalLineTo(3.0f)
                    verticalLineTo(4.0f)
                    horizontalLineTo(18.4803f)
                    verticalLineTo(5.8631f)
                    close()
                    // Two bars sit in the frame's empty interior, 4.2742 and 2.1371 wide and both
                    // 1.6074 tall.
                    moveTo(9.7858f, 9.8365f)
                    horizontalLineTo(5.5116f)
                    verticalLineTo(11.4439f)
                    horizontalLineTo(9.7858f)
                    verticalLineTo(9.8365f)
                    close()
                    moveTo(7.6487f, 12.5033f)
                    horizontalLineTo(5.5116f)
                    verticalLineTo(14.1107f)
                    horizontalLineTo(7.6487f)
                    verticalLineTo(12.5033f)
                    close()
                    // This strip is slanted at 45 degrees. At x = 18.4803 it spans y of about 6.7
                    // to 11.5, which lies inside the frame's right-side opening, so it crosses the
                    // frame without overlapping it.
                    moveTo(20.0281f, 5.147f)
                    lineTo(14.001f, 11.1758f)
                    lineTo(16.423f, 13.5972f)
                    lineTo(22.4501f, 7.5683f)
                    lineTo(20.0281f, 5.147f)
                    close()
                    // A six-point wedge whose edge runs parallel to the strip's lower-left end,
                    // leaving a gap.
                    moveTo(12.0964f, 14.3017f)
                    lineTo(11.0096f, 16.5941f)
                    lineTo(13.3111f, 15.5073f)
                    lineTo(15.6035f, 14.4205f)
                    lineTo(14.3979f, 13.2058f)
                    lineTo(13.1832f, 12.0002f)
                    lineTo(12.0964f, 14.3017f)
                    close()
                }
            }.build()
        return _scorecardSelected!!
    }

/**
 * Cache for the getter, null until the first read.
 */
private var _scorecardSelected: ImageVector? = null
