/*
 * Builds a two-path 24 by 24 icon on the first read of AppGroup.exteriorLink, caches it in a
 * private field and exposes the same instance as GdsIcons.exteriorLink. The first path comes
 * wholly from helpers and fills EvenOdd. The second is a rounded outline made mostly of direct
 * commands and ended by close(), and its node list is read from the builder's nodes.
 */
package com.garmin.android.apps.icon.gdsicons.app

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathFillType
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.StrokeJoin
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.ImageVector.Builder
import androidx.compose.ui.unit.dp
import com.garmin.android.apps.icon.GdsIcons
import com.garmin.android.apps.icon.gdsicons.AppGroup
import paths.IconPathsPrimary
import paths.PathNodes
import paths.PathShapes
import segments.VectorPaths

val AppGroup.exteriorLink: ImageVector
    get() {
        if (_exteriorLink != null) {
            return _exteriorLink!!
        }
        _exteriorLink = Builder(
            name = "ExteriorLink",
            defaultWidth = 24.0.dp,
            defaultHeight = 24.0.dp,
            viewportWidth = 24.0f,
            viewportHeight = 24.0f,
            autoMirror = true
        ).apply {
            addPath(
                pathData = PathShapes.nodesVerticalHorizontalClosed(
                    VectorPaths.startVertical(11.53f, 13.452f, 3.484f, 6.352f, -5.226f).apply {
                        PathNodes.closeRelativeStep(this, -6.353f, -5.226f, 4.064f, 2.0f)
                    },
                    2.904f,
                    9.53f
                ),
                pathFillType = PathFillType.EvenOdd,
                name = "",
                fill = SolidColor(Color(0xFF000000)),
                fillAlpha = 1.0f,
                stroke = null,
                strokeAlpha = 1.0f,
                strokeLineWidth = 0.0f,
                strokeLineCap = StrokeCap.Butt,
                strokeLineJoin = StrokeJoin.Miter,
                strokeLineMiter = 4.0f
            )

            addPath(
                pathData = IconPathsPrimary.startHorizontalPath(19.92f, 3.0f, 5.844f).apply {
                    curveToRelative(-1.149f, 0.0f, -2.08f, 0.92f, -2.08f, 2.054f)
                    PathShapes.traceVerticalHorizontalEnd(this, 3.752f, 1.764f, 5.054f)
                    curveToRelative(0.0f, -0.172f, 0.142f, -0.312f, 0.316f, -0.312f)
                    horizontalLineTo(19.92f)
                    curveToRelative(0.175f, 0.0f, 0.316f, 0.14f, 0.316f, 0.312f)
                    verticalLineToRelative(13.892f)
                    arcToRelative(0.314f, 0.314f, 0.0f, false, true, -0.316f, 0.312f)
                    horizontalLineTo(5.845f)
                    arcToRelative(0.314f, 0.314f, 0.0f, false, true, -0.316f, -0.312f)
                    VectorPaths.verticalRelStepThree(this, -3.753f, 3.765f, 3.753f)
                    curveToRelative(0.0f, 1.134f, 0.931f, 2.054f, 2.08f, 2.054f)
                    horizontalLineTo(19.92f)
                    curveToRelative(1.15f, 0.0f, 2.08f, -0.92f, 2.08f, -2.054f)
                    verticalLineTo(5.054f)
                    // This curve ends at (19.92, 3.0), the first two numbers given to
                    // startHorizontalPath, and close() then ends the subpath.
                    curveTo(22.0f, 3.919f, 21.069f, 3.0f, 19.92f, 3.0f)
                    close()
                }.nodes,
                pathFillType = PathFillType.NonZero,
                name = "",
                fill = SolidColor(Color(0xFF000000)),
                fillAlpha = 1.0f,
                stroke = null,
                strokeAlpha = 1.0f,
                strokeLineWidth = 0.0f,
                strokeLineCap = StrokeCap.Butt,
                strokeLineJoin = StrokeJoin.Miter,
                strokeLineMiter = 4.0f
            )
        }.build()
        return _exteriorLink!!
    }

private var _exteriorLink: ImageVector? = null

/**
 * Reading this runs the AppGroup getter, so both names share one cached instance.
 */
val GdsIcons.exteriorLink: ImageVector
    get() = AppGroup.exteriorLink
