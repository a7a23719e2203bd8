/*
 * Supplies the ChargingOutline icon as an ImageVector that is built once on first read of this
 * AppGroup extension and then returned from chargingOutlineIcon. One path holds several subpaths:
 * a closed outer rounded rectangle, then two inner contours started by moveTo. The path is left
 * open in the block and finished by IconPathsSecondary.closeVerticalPath before addPath. The
 * EvenOdd fill rule leaves areas enclosed by both the outer and an inner contour unfilled.
 */
package com.garmin.android.apps.icon.gdsicons.app

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathFillType
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.StrokeJoin
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.unit.dp
import com.garmin.android.apps.icon.gdsicons.AppGroup
import paths.ArcPathFinisher
import paths.IconPathsPrimary
import paths.IconPathsSecondary
import paths.PathNodes

public val AppGroup.ChargingOutline: ImageVector
    get() {
        if (chargingOutlineIcon != null) {
            return chargingOutlineIcon!!
        }
        chargingOutlineIcon = ImageVector.Builder(name = "ChargingOutline", defaultWidth = 24.0.dp, defaultHeight
                = 24.0.dp, viewportWidth = 24.0f, viewportHeight = 24.0f, autoMirror = true).apply {
            val chargingOutlinePath = IconPathsPrimary.startDiagonalPath(20.5f, 14.5f, 22.0f, 14.5f).apply {
                IconPathsSecondary.addDiagonalStepDown(this, 22.0f, 9.0f, -1.5f, 5.5f)
                moveTo(18.5f, 6.0f)
                lineTo(3.0f, 6.0f)
                arcToRelative(1.0f, 1.0f, 0.0f, false, false, -1.0f, 1.0f)
                verticalLineToRelative(9.5f)
                arcToRelative(1.0f, 1.0f, 0.0f, false, false, 1.0f, 1.0f)
                horizontalLineToRelative(15.5f)
                arcToRelative(1.0f, 1.0f, 0.0f, false, false, 1.0f, -1.0f)
                lineTo(19.5f, 7.0f)
                arcToRelative(1.0f, 1.0f, 0.0f, false, false, -1.0f, -1.0f)
                // close() ends the outer rounded rectangle, which spans x 2 to 19.5 and y 6 to
                // 17.5. The moveTo that follows then starts the first inner contour at (4, 16).
                close()
                moveTo(4.0f, 16.0f)
                // A radius-0.5 arc goes from (4, 16) to (3.5, 15.5), then the line runs up to
                // (3.5, 8) and rounds to (4, 7.5). This forms the inner left edge, 1.5 units
                // inside the outer one.
                arcToRelative(0.5f, 0.5f, 0.0f, false, true, -0.5f, -0.5f)
                lineTo(3.5f, 8.0f)
                arcToRelative(0.5f, 0.5f, 0.0f, false, true, 0.5f, -0.5f)
                ArcPathFinisher.cutArc(this, 5.5f, -2.0f, 4.5f, 3.0f)
                PathNodes.addRelativeArc(this, -1.2f, 4.0f, 4.0f, 16.0f)
                // The second inner contour runs from (18, 15.5) round to (17.5, 16), then left to
                // (9.65, 16). A step of (3.85, -6) reaches (13.5, 10), then it goes back to (11,
                // 10). A step of (1.5, -2.5) reaches (12.5, 7.5), then it runs right 5 units to
                // (17.5, 7.5) and rounds to (18, 8).
                moveTo(18.0f, 15.5f)
                arcToRelative(0.5f, 0.5f, 0.0f, false, true, -0.5f, 0.5f)
                lineTo(9.65f, 16.0f)
                lineToRelative(3.85f, -6.0f)
                lineTo(11.0f, 10.0f)
                lineToRelative(1.5f, -2.5f)
                horizontalLineToRelative(5.0f)
                arcToRelative(0.5f, 0.5f, 0.0f, false, true, 0.5f, 0.5f)
            }
            // The path is passed to closeVerticalPath with 7.5 rather than being closed inside the
            // block. Because stroke is null, only the black fill is drawn.
            addPath(pathData = IconPathsSecondary.closeVerticalPath(chargingOutlinePath, 7.5f),
                    pathFillType = PathFillType.EvenOdd, name = "",
                    fill = SolidColor(Color(0xFF000000)), fillAlpha = 1.0f, stroke = null,
                    strokeAlpha = 1.0f, strokeLineWidth = 0.0f, strokeLineCap = StrokeCap.Butt,
                    strokeLineJoin = StrokeJoin.Miter, strokeLineMiter = 4.0f)
        }.build()
        return chargingOutlineIcon!!
    }

/**
 * Null until the first read; written only by the getter above.
 */
private var chargingOutlineIcon: ImageVector? = null
