/*
 * Supplies the ChargedOutline icon as an ImageVector that is built on first read of this AppGroup
 * extension and then cached. It uses the same check, build, store and return order as the other
 * icons. Its single path mixes helper calls with direct commands and is filled with the EvenOdd
 * rule. Under that rule, areas enclosed by two contours, such as the space inside both the outer
 * and the inner rectangle, stay empty.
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
import paths.PathCorners
import paths.PathShapes
import shapes.diagonalHorizontalUp

public val AppGroup.ChargedOutline: ImageVector
    get() {
        // Reuses the cached vector, so repeated reads return the same instance without rebuilding
        // the path.
        if (chargedOutlineIcon != null) {
            return chargedOutlineIcon!!
        }
        chargedOutlineIcon = ImageVector.Builder(name = "ChargedOutline", defaultWidth = 24.0.dp, defaultHeight
                = 24.0.dp, viewportWidth = 24.0f, viewportHeight = 24.0f, autoMirror = true).apply {
            val chargedOutlinePath = IconPathsPrimary.startDiagonalPath(20.5f, 14.5f, 22.0f, 14.5f).apply {
                IconPathsSecondary.addDiagonalStepDown(this, 22.0f, 9.0f, -1.5f, 5.5f)
                // moveTo opens a new subpath. The commands up to the arc ending back at (18.5, 6)
                // trace a rounded rectangle spanning x 2 to 19.5 and y 6 to 17.5, with corner
                // radius 1.
                moveTo(18.5f, 6.0f)
                lineTo(3.0f, 6.0f)
                arcToRelative(1.0f, 1.0f, 0.0f, false, false, -1.0f, 1.0f)
                verticalLineToRelative(9.5f)
                arcToRelative(1.0f, 1.0f, 0.0f, false, false, 1.0f, 1.0f)
                horizontalLineToRelative(15.5f)
                arcToRelative(1.0f, 1.0f, 0.0f, false, false, 1.0f, -1.0f)
                lineTo(19.5f, 7.0f)
                arcToRelative(1.0f, 1.0f, 0.0f, false, false, -1.0f, -1.0f)
                PathShapes.addClosedStepLeft(this, 17.5f, 16.0f, 4.0f, 16.0f)
                arcToRelative(0.5f, 0.5f, 0.0f, false, true, -0.5f, -0.5f)
                IconPathsSecondary.verticalRun(this, -3.0f, 3.0f, 0.5f)
                diagonalHorizontalUp(1.0f, 1.5f, 5.0f, -1.0f)
                IconPathsSecondary.horizontalRun(this, 2.0f, -1.0f, -2.0f)
                IconPathsSecondary.addDiagonalStepDown(this, 12.5f, 11.0f, 2.0f, -1.0f)
                PathCorners.cornerStepTo(this, -2.0f, 12.5f, 9.0f, -5.0f)
                IconPathsSecondary.addRelativeZigzag(this, -1.0f, 1.5f, 0.5f, -3.0f)
                // From (3.5, 8) the outline passes (4, 7.5), (17.5, 7.5), (18, 8), (18, 15.5) and
                // (17.5, 16), with 0.5-radius corners. This contour sits 1.5 units inside the
                // outer rectangle on the left, top and right.
                lineTo(3.5f, 8.0f)
                arcToRelative(0.5f, 0.5f, 0.0f, false, true, 0.5f, -0.5f)
                horizontalLineToRelative(13.5f)
                arcToRelative(0.5f, 0.5f, 0.0f, false, true, 0.5f, 0.5f)
                verticalLineToRelative(7.5f)
                arcToRelative(0.5f, 0.5f, 0.0f, false, true, -0.5f, 0.5f)
                close()
            }
            // Because stroke is null, the shape is fill only, and the stroke width, cap, join and
            // miter settings have no visible effect.
            addPath(pathData = chargedOutlinePath.nodes, pathFillType = PathFillType.EvenOdd, name = "",
                    fill = SolidColor(Color(0xFF000000)), fillAlpha = 1.0f, stroke = null,
                    strokeAlpha = 1.0f, strokeLineWidth = 0.0f, strokeLineCap = StrokeCap.Butt,
                    strokeLineJoin = StrokeJoin.Miter, strokeLineMiter = 4.0f)
        }.build()
        return chargedOutlineIcon!!
    }

/**
 * Null until the first read, then holding the built vector. Only the getter above writes it.
 */
private var chargedOutlineIcon: ImageVector? = null
