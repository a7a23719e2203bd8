/*
 * Supplies the ChargedSolid icon as an ImageVector that is built on first read of this AppGroup
 * extension and cached in chargedSolidIcon. The builder block appends commands to one path. Its
 * nodes are not passed straight to addPath: they go through PathNodes.finishNodes first, so
 * whatever that call returns is what gets drawn, using the EvenOdd fill rule.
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
import paths.PathShapes

public val AppGroup.ChargedSolid: ImageVector
    get() {
        if (chargedSolidIcon != null) {
            return chargedSolidIcon!!
        }
        chargedSolidIcon = ImageVector.Builder(name = "ChargedSolid", defaultWidth = 24.0.dp, defaultHeight =
                24.0.dp, viewportWidth = 24.0f, viewportHeight = 24.0f, autoMirror = true).apply {
            val chargedSolidPath = IconPathsPrimary.startDiagonalPath(18.5f, 6.0f, 3.0f, 6.0f).apply {
                arcToRelative(1.0f, 1.0f, 0.0f, false, false, -1.0f, 1.0f)
                IconPathsSecondary.verticalRun(this, 4.0f, 5.0f, -0.5f)
                IconPathsSecondary.addDiagonalStepDown(this, 8.0f, 9.0f, 5.0f, 1.0f)
                IconPathsPrimary.addZigzagStep(this, 2.0f, 1.0f, -2.0f, 1.5f)
                IconPathsPrimary.addZigzagStep(this, 2.0f, 1.0f, -2.0f, 1.0f)
                // The absolute targets (8, 14.5) and then (7, 13) fix these two points wherever
                // the preceding helper calls left the current position.
                lineTo(8.0f, 14.5f)
                lineTo(7.0f, 13.0f)
                PathNodes.arcSegment(this, -0.5f, 2.0f, 12.5f, 4.0f)
                // These steps match the outer outline of the other charge icons: a radius-1 arc, a
                // 15.5-unit horizontal run, another arc, a line to (19.5, 7) and a final arc by
                // (-1, -1).
                arcToRelative(1.0f, 1.0f, 0.0f, false, false, 1.0f, 1.0f)
                horizontalLineToRelative(15.5f)
                arcToRelative(1.0f, 1.0f, 0.0f, false, false, 1.0f, -1.0f)
                lineTo(19.5f, 7.0f)
                arcToRelative(1.0f, 1.0f, 0.0f, false, false, -1.0f, -1.0f)
                PathShapes.addClosedStepLeft(this, 20.5f, 14.5f, 22.0f, 14.5f)
                IconPathsSecondary.addDiagonalStepDown(this, 22.0f, 9.0f, -1.5f, 5.5f)
                // The block ends with a move to (2, 11), which starts a new, still empty subpath.
                // The same coordinates are passed to finishNodes below.
                moveTo(2.0f, 11.0f)
            }
            addPath(pathData = PathNodes.finishNodes(chargedSolidPath, 1.5f, 2.0f, 11.0f),
                    pathFillType = PathFillType.EvenOdd, name = "",
                    fill = SolidColor(Color(0xFF000000)), fillAlpha = 1.0f, stroke = null,
                    strokeAlpha = 1.0f, strokeLineWidth = 0.0f, strokeLineCap = StrokeCap.Butt,
                    strokeLineJoin = StrokeJoin.Miter, strokeLineMiter = 4.0f)
        }.build()
        return chargedSolidIcon!!
    }

/**
 * Null until the first read; after that the getter returns this instance.
 */
private var chargedSolidIcon: ImageVector? = null
