/*
 * Supplies a 24 by 24 dp black vector icon as an extension property on AppGroup, built from three
 * filled paths and kept in a file-private cache. The first get assembles the ImageVector, stores
 * it in powerManager and returns it. Every later get returns that same instance without rebuilding
 * it. Paths paint in addPath order, so later ones cover earlier ones where they overlap.
 */
package com.garmin.android.apps.icon.gdsicons.app

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathFillType
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.StrokeJoin
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.PathBuilder
import androidx.compose.ui.unit.dp
import com.garmin.android.apps.icon.gdsicons.AppGroup

/** Power manager icon, built once and cached. */
private var powerManager: ImageVector? = null
/**
 * All AppGroup receivers share the one top-level cache, and the receiver itself is never read.
 */
val AppGroup.PowerManager: ImageVector
    get() {
        // The !! is needed because Kotlin cannot smart-cast a mutable top-level var after a null
        // check.
        if (powerManager != null) return powerManager!!
        // Viewport and default size are both 24, so one path unit is one dp at default size.
        // autoMirror false keeps the icon unflipped in right-to-left layouts.
        powerManager = ImageVector.Builder("PowerManager",24.dp,24.dp,24f,24f, autoMirror = false).apply{
            // A rectangle from x 2 to 19.5 and y 6 to 17.5 with radius 1 corners, whose lower
            // right corner is cut by a stepped edge. From (13, 15.705) the steps climb to y 12.5
            // near x 16.2, then reach x 19.5 at y 13.07. The final rise of 1.795 from (13, 17.5)
            // lands exactly on the start point.
            addPath(pathData = PathBuilder().moveTo(13f,15.705f)
                .lineToRelative(0.85f,-0.225f).lineToRelative(-0.44f,-0.76f).lineToRelative(1.825f,-1.82f).lineToRelative(0.76f,0.445f).lineToRelative(0.22f,-0.845f).horizontalLineToRelative(2.575f)
                .lineToRelative(0.225f,0.85f).lineToRelative(0.485f,-0.28f).verticalLineTo(7f).curveToRelative(0f, -0.55f,-0.45f,-1f,-1f,-1f).horizontalLineTo(3f).curveToRelative(-0.55f,0f, -1f,0.45f, -1f,1f).verticalLineToRelative(9.5f)
                .curveToRelative(0f,0.55f,0.45f,1f,1f,1f).horizontalLineToRelative(10f).verticalLineToRelative(-1.795f).close()
                .nodes,
                pathFillType = PathFillType.NonZero,
                name = "",
                fill = SolidColor(Color.Black),
                fillAlpha = 1.0f,
                stroke = null,
                strokeAlpha = 1.0f,
                strokeLineWidth = 0.0f,
                strokeLineCap = StrokeCap.Butt,
                strokeLineJoin = StrokeJoin.Miter,
                strokeLineMiter = 4.0f
            )
            // An outline around (17.5, 17) whose edge alternates short straight and curved
            // segments, plus a circle of radius 1.5 about that centre, begun at its bottom point
            // (17.5, 18.5). EvenOdd fill leaves the circle empty whichever way each subpath runs.
            addPath(pathData = PathBuilder().moveTo(21f,17.52f)
                .verticalLineToRelative(-1.035f).lineToRelative(-1.045f,-0.28f).arcToRelative(2.34f,2.34f,0.0f,false,false,-0.16f,-0.38f).lineToRelative(0.545f,-0.935f)
                .lineToRelative(-0.73f,-0.73f).lineToRelative( -0.935f,0.54f)
                .curveToRelative(-0.12f,-0.06f,-0.25f,-0.115f,-0.38f,-0.155f).lineTo(18.02f,13.5f).horizontalLineToRelative(-1.035f).lineToRelative(-0.28f,1.05f)
                .curveToRelative(-0.13f,0.04f,-0.255f,0.095f,-0.375f,0.155f).lineToRelative(-0.94f,-0.55f).lineToRelative(-0.735f,0.735f)
                .lineToRelative(0.55f,0.945f).curveToRelative(-0.06f,0.115f,-0.11f,0.24f,-0.15f,0.365f).lineTo(14f,16.48f)
                .verticalLineToRelative(1.035f).lineToRelative(1.06f,0.28f).curveToRelative(0.04f,0.125f,0.09f,0.245f,0.15f,0.36f)
                .lineToRelative(-0.555f,0.945f)
                .lineToRelative(0.735f,0.735f).lineToRelative(0.945f,-0.55f).curveToRelative(0.115f,0.06f,0.24f,0.11f,0.365f,0.15f)
                .lineToRelative(0.28f,1.065f)
                .horizontalLineToRelative(1.035f)
                .lineToRelative(0.28f, -1.05f)
                .curveToRelative(0.13f,-0.04f,0.255f,-0.095f,0.37f,-0.155f)
                .lineToRelative(0.94f,0.545f)
                .lineToRelative(0.73f, -0.73f)
                .lineToRelative(-0.545f, -0.94f)
                .curveToRelative(0.06f,-0.12f,0.115f,-0.245f,0.16f,-0.38f)
                .lineToRelative(1.05f,-0.27f)
                .close()
                .moveTo(17.5f,18.5f)
                .curveToRelative(-0.83f,0f,-1.5f,-0.67f, -1.5f, -1.5f)
                .reflectiveCurveToRelative(0.67f,-1.5f,1.5f,-1.5f)
                .reflectiveCurveToRelative(1.5f,0.67f,1.5f,1.5f)
                .reflectiveCurveToRelative(-0.67f,1.5f,-1.5f,1.5f)
                .close()
                .nodes,
                pathFillType = PathFillType.EvenOdd,
                name = "",
                fill = SolidColor(Color.Black),
                fillAlpha = 1.0f,
                stroke = null,
                strokeAlpha = 1.0f,
                strokeLineWidth = 0.0f,
                strokeLineCap = StrokeCap.Butt,
                strokeLineJoin = StrokeJoin.Miter,
                strokeLineMiter = 4.0f
            )
            // A bar from x 20.5 to 22 and y 9 to 14.5 with its lower left corner cut diagonally.
            // From (22, 14.5) the path moves by (-0.635, -0.865) to (21.365, 13.635), then goes
            // left 0.865 back to the start.
            addPath(pathData = PathBuilder().moveTo(20.5f,13.635f).verticalLineTo(9f).horizontalLineTo(22f).verticalLineToRelative(5.5f)
                .lineToRelative(-0.635f,-0.865f)
                .horizontalLineToRelative(-0.865f)
                .close()
                .nodes,
                pathFillType = PathFillType.NonZero,
                name = "",
                fill = SolidColor(Color.Black),
                fillAlpha = 1.0f,
                stroke = null,
                strokeAlpha = 1.0f,
                strokeLineWidth = 0.0f,
                strokeLineCap = StrokeCap.Butt,
                strokeLineJoin = StrokeJoin.Miter,
                strokeLineMiter = 4.0f
            )
        }.build()
        return powerManager!!
    }
