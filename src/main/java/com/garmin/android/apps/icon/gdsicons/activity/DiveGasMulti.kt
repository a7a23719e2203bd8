/*
 * Builds a 24 by 24 icon of two matching rounded bodies, each with a small cap, from four black
 * paths, caching it in a file-level variable so only the first call builds it and every receiver
 * gets the same ImageVector. The right body and cap repeat the left ones, offset 7 units along x.
 */
package com.garmin.android.apps.icon.gdsicons.activity

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.unit.dp
import com.garmin.android.apps.icon.gdsicons.ActivityGroup
import paths.IconPathsPrimary
import paths.IconPathsSecondary
import paths.PathStarter

@Suppress("UNUSED")
fun ActivityGroup.getDiveGasMultiIcon(): ImageVector {
    val current = diveGasMultiIcon

    if (current != null) {
        return current
    }
    val icon = ImageVector.Builder(
            name = "DiveGasMulti",
            defaultWidth = 24.0.dp,
            defaultHeight = 24.0.dp,
            viewportWidth = 24.0f,
            viewportHeight = 24.0f,
            autoMirror = true
        ).apply {
            // Left body: the control offset 1.6568 is 3 × 0.5523, the usual cubic approximation of
            // a circle, so the top is a half circle of radius 3 around (8.5, 7.5); the bottom
            // corners use 1.1046 = 2 × 0.5523, radius 2.
            addPath(IconPathsSecondary.closeVerticalLine(PathStarter.start(5.5f, 7.5f).apply {
                curveTo(5.5f, 5.8432f, 6.8432f, 4.5f, 8.5f, 4.5f)
                curveTo(10.1569f, 4.5f, 11.5f, 5.8432f, 11.5f, 7.5f)
                verticalLineTo(20.0f)
                curveTo(11.5f, 21.1046f, 10.6046f, 22.0f, 9.5f, 22.0f)
                horizontalLineTo(7.5f)
                curveTo(6.3954f, 22.0f, 5.5f, 21.1046f, 5.5f, 20.0f)
            }, 7.5f), fill = SolidColor(Color(0xFF000000)))
            // Left cap: offsets of 0.8284 = 1.5 × 0.5523 give a rounded top of radius 1.5 around
            // (8.5, 3.5), from x 7 to 10.
            addPath(IconPathsPrimary.closeHorizontalSquare(PathStarter.start(7.0f, 3.5f).apply {
                curveTo(7.0f, 2.6716f, 7.6716f, 2.0f, 8.5f, 2.0f)
                curveTo(9.3284f, 2.0f, 10.0f, 2.6716f, 10.0f, 3.5f)
            }, 7.0f), fill = SolidColor(Color(0xFF000000)))
            // Right cap: the same shape around (15.5, 3.5), traced from right to left.
            addPath(IconPathsPrimary.closeHorizontalSquare(PathStarter.start(17.0f, 3.5f).apply {
                curveTo(17.0f, 2.6716f, 16.3284f, 2.0f, 15.5f, 2.0f)
                curveTo(14.6716f, 2.0f, 14.0f, 2.6716f, 14.0f, 3.5f)
            }, 17.0f), fill = SolidColor(Color(0xFF000000)))
            // Right body: the left body shifted 7 along x, spanning 12.5 to 18.5.
            addPath(IconPathsSecondary.closeVerticalLine(PathStarter.start(12.5f, 7.5f).apply {
                curveTo(12.5f, 5.8432f, 13.8431f, 4.5f, 15.5f, 4.5f)
                curveTo(17.1569f, 4.5f, 18.5f, 5.8432f, 18.5f, 7.5f)
                verticalLineTo(20.0f)
                curveTo(18.5f, 21.1046f, 17.6046f, 22.0f, 16.5f, 22.0f)
                horizontalLineTo(14.5f)
                curveTo(13.3954f, 22.0f, 12.5f, 21.1046f, 12.5f, 20.0f)
            }, 7.5f), fill = SolidColor(Color(0xFF000000)))
        }.build()
    diveGasMultiIcon = icon
    return icon
}

private var diveGasMultiIcon: ImageVector? = null
