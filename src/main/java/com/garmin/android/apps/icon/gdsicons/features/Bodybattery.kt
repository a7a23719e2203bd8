/*
 * Provides FeaturesGroup.Bodybattery as a 24 × 24 dp ImageVector that is built once and then
 * returned from bodybatteryIconCache. It adds three separate opaque-black paths, each started with
 * PathStarter.startAt and drawn mostly with relative commands, so each point depends on the one
 * before it. The second path's builder is finished by IconPathsSecondary.addRelativeClosedSegment;
 * the first and third pass their nodes directly.
 */
package com.garmin.android.apps.icon.gdsicons.features

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathFillType
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.StrokeJoin
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.unit.dp
import com.garmin.android.apps.icon.gdsicons.FeaturesGroup
import paths.IconPathsSecondary
import paths.PathStarter

// Built on first access, then reused.
private var bodybatteryIconCache: ImageVector? = null
val FeaturesGroup.Bodybattery: ImageVector
    get() {
        val icon = bodybatteryIconCache
        if (icon != null) {
            return icon
        }
        val imageVector = ImageVector.Builder(
            name = "Bodybattery",
            defaultWidth = 24.dp,
            defaultHeight = 24.dp,
            viewportWidth = 24.0f,
            viewportHeight = 24.0f,
        ).apply {
            addPath(
                pathData = PathStarter.startAt(14.803f, 12.332f).apply {
                    // These relative arcs and curves trace a circle around (12.691, 12.332). This
                    // arc ends at (12.691, 14.427) and the next at (10.578, 12.332), then the two
                    // cubics climb to (12.691, 10.237) and back to the start.
                    arcToRelative(2.104f, 2.104f, 0.0f, false, true, -2.112f, 2.095f)
                    arcToRelative(2.104f, 2.104f, 0.0f, false, true, -2.113f, -2.095f)
                    curveToRelative(0.0f, -1.157f, 0.946f, -2.095f, 2.113f, -2.095f)
                    curveToRelative(1.166f, 0.0f, 2.112f, 0.938f, 2.112f, 2.095f)
                    close()
                }.nodes,
                fill = SolidColor(Color(0xFF000000)),
                stroke = null,
                fillAlpha = 1.0f,
                strokeAlpha = 1.0f,
                strokeLineWidth = 0.0f,
                strokeLineCap = StrokeCap.Butt,
                strokeLineJoin = StrokeJoin.Miter,
                strokeLineMiter = 4.0f,
                pathFillType = PathFillType.NonZero,
            )
            addPath(
                pathData = PathStarter.startAt(10.036f, 16.76f).apply {
                    curveToRelative(0.181f, 0.249f, 0.437f, 0.757f, 0.593f, 1.455f)
                    lineToRelative(-0.145f, 3.43f)
                    horizontalLineToRelative(3.94f)
                    lineToRelative(0.034f, -0.341f)
                    lineToRelative(0.788f, 0.168f)
                    curveToRelative(-0.206f, -1.443f, -0.09f, -4.068f, 0.212f, -4.712f)
                    // Tracing the offsets from (10.036, 16.76): the bottom edge runs from (10.484,
                    // 21.645) to (14.424, 21.645). The outline then rises to (19.331, 12.12) and
                    // comes back through (14.038, 15.729) and (11.327, 15.729) to (6.937, 11.477).
                    lineToRelative(3.873f, -4.64f)
                    lineToRelative(-0.775f, -0.643f)
                    lineToRelative(-4.518f, 4.252f)
                    horizontalLineToRelative(-2.711f)
                    lineToRelative(-4.39f, -4.252f)
                    // Starting from (6.937, 11.477), the two offset pairs passed here add up to
                    // (10.036, 16.76), which is this subpath's start point.
                    IconPathsSecondary.addRelativeTriangleEdge(this, -0.516f, 0.644f, 3.615f, 4.639f)
                    // This absolute moveTo begins an independent subpath, so edits to the offsets
                    // above do not shift it.
                    moveTo(8.481f, 5.795f)
                    curveToRelative(-2.158f, 0.968f, -3.812f, 2.8f, -4.448f, 5.055f)
                    lineToRelative(-1.932f, -0.097f)
                    curveToRelative(0.414f, -2.876f, 2.086f, -5.557f, 4.848f, -7.23f)
                    curveToRelative(0.22f, -0.132f, 0.443f, -0.255f, 0.669f, -0.37f)
                    IconPathsSecondary.addRelativeClosedMove(this, 0.863f, 2.642f, 2.005f, 11.86f)
                    lineToRelative(1.804f, 0.09f)
                    // The flags false, false select the smaller arc drawn in the negative-angle
                    // direction. Flipping sweepFlag would bow the same chord the other way.
                    arcToRelative(7.713f, 7.713f, 0.0f, false, false, 1.482f, 5.578f)
                    lineToRelative(-1.095f, 0.834f)
                    curveToRelative(-0.193f, -0.222f, -0.38f, -0.453f, -0.556f, -0.694f)
                    arcToRelative(10.088f, 10.088f, 0.0f, false, true, -1.635f, -5.809f)
                    close()
                    moveTo(4.987f, 19.176f)
                    arcToRelative(10.656f, 10.656f, 0.0f, false, false, 4.13f, 2.37f)
                    lineToRelative(0.14f, -1.1f)
                    arcToRelative(8.533f, 8.533f, 0.0f, false, true, -3.234f, -2.06f)
                }.let { IconPathsSecondary.addRelativeClosedSegment(it, -1.036f, 0.79f) },
                fill = SolidColor(Color(0xFF000000)),
                stroke = null,
                fillAlpha = 1.0f,
                strokeAlpha = 1.0f,
                strokeLineWidth = 0.0f,
                strokeLineCap = StrokeCap.Butt,
                strokeLineJoin = StrokeJoin.Miter,
                strokeLineMiter = 4.0f,
                pathFillType = PathFillType.NonZero,
            )
            addPath(
                pathData = PathStarter.startAt(15.258f, 21.507f).apply {
                    // In the third path, this arc of radius 10.11 ends at (10.408, 21.852), which
                    // is 4.85 left of the start and 0.345 lower.
                    arcToRelative(10.11f, 10.11f, 0.0f, false, true, -4.85f, 0.345f)
                    lineToRelative(0.135f, -1.056f)
                    curveToRelative(0.14f, 0.027f, 0.28f, 0.05f, 0.42f, 0.07f)
                    curveToRelative(1.31f, 0.315f, 2.69f, 0.347f, 4.023f, 0.069f)
                    IconPathsSecondary.addRelativeClosedMove(this, 0.272f, 0.572f, 8.887f, 2.612f)
                    lineToRelative(0.89f, 2.724f)
                    arcToRelative(8.738f, 8.738f, 0.0f, false, true, 2.701f, -0.278f)
                    curveToRelative(2.941f, 0.154f, 5.461f, 1.731f, 6.852f, 3.99f)
                    // This lineTo is absolute among relative commands, so the point stays at
                    // (22.0, 7.317) even if earlier offsets change. The relative line after it is
                    // measured from here.
                    lineTo(22.0f, 7.317f)
                    lineToRelative(-0.355f, -0.566f)
                    curveToRelative(-2.801f, -4.126f, -8.182f, -5.747f, -12.758f, -4.139f)
                    close()
                }.nodes,
                fill = SolidColor(Color(0xFF000000)),
                stroke = null,
                fillAlpha = 1.0f,
                strokeAlpha = 1.0f,
                strokeLineWidth = 0.0f,
                strokeLineCap = StrokeCap.Butt,
                strokeLineJoin = StrokeJoin.Miter,
                strokeLineMiter = 4.0f,
                pathFillType = PathFillType.NonZero,
            )
        }.build().also { bodybatteryIconCache = it }
        // This returns the instance just stored in bodybatteryIconCache, so the first read and all
        // later reads return the same object.
        return imageVector
    }
