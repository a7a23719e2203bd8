/*
 * Builds a 24 by 24 icon from one black, even-odd-filled path on first access and caches it in a
 * file-private field, so later reads return the same ImageVector. The path mixes direct builder
 * calls with helper calls from the paths package. Each relative step starts from wherever the
 * previous call left the pen, so the calls must stay in this order.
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
import com.google.firebase.c
import paths.IconPathsPrimary
import paths.PathCorners
import paths.PathNodes
import paths.PathShapes
import paths.PathStarter

/**
 * Cache for the built icon. It stays null until the getter below first runs, and that getter is
 * its only writer.
 */
private var _healthSnapshot: ImageVector? = null

val FeaturesGroup.healthSnapshot: ImageVector
    get() {
        // Because the cache is a mutable top-level var and cannot be smart-cast, requireNotNull
        // supplies the non-null type.
        if (_healthSnapshot != null) return requireNotNull(_healthSnapshot)
        val imageVector = ImageVector.Builder(
            name = "HealthSnapshot",
            defaultWidth = 24.dp,
            defaultHeight = 24.dp,
            viewportWidth = 24f,
            viewportHeight = 24f,
            autoMirror = true,
        ).apply {
            val path = c.c(6f, 16.857f, 5.143f)
            path.curveToRelative(.061f, -.592f, .215f, -1.17f, .457f, -1.714f)
            PathStarter.addArcCorner(path, 6f, 15.143f, 1.714f)
            // Goes up the left edge from (3.714, 19.143) to (3.714, 4.857), then right to (6,
            // 4.857), then down to (6, 6).
            path.moveTo(3.714f, 19.143f)
            path.lineTo(3.714f, 4.857f)
            path.lineTo(6f, 4.857f)
            path.lineTo(6f, 6.0f)
            PathCorners.cornerStepTo(path, 7.429f, 13.429f, 4.857f, 2.285f)
            PathShapes.appendStep(path, 6.972f, 1.143f, -.115f, .572f)
            path.lineTo(17.429f, 3.143f)
            path.horizontalLineToRelative(-4.0f)
            path.lineTo(13.429f, 2.0f)
            path.lineTo(6f, 2.0f)
            PathNodes.arcSegment(path, 1.143f, 2f, 3.143f, 17.714f)
            path.horizontalLineToRelative(10.286f)
            path.arcToRelative(5.711f, 5.711f, 0f, false, true, -.857f, -1.714f)
            PathStarter.closeAndMoveTo(path, 3.714f, 19.143f, 13.429f, 12.857f)
            PathNodes.arcSegment(path, -1.143f, 6f, 11.714f, 1.715f)
            PathStarter.appendArc(path, 6.8f, .629f, -.572f)
            path.moveTo(13.429f, 8.286f)
            path.lineTo(6f, 8.286f)
            path.lineTo(6f, 10.0f)
            PathNodes.addArcSegment(path, 7.429f, 13.429f, 8.286f)
            // These three arcs go from (16.857, 12.857) to (13.657, 14.171) and (13.657, 20.686).
            // The last one, with its large-arc flag set, comes back to (16.857, 12.857) and closes
            // a near-circular loop.
            path.moveTo(16.857f, 12.857f)
            path.arcToRelative(4.686f, 4.686f, 0f, false, false, -3.2f, 1.314f)
            path.arcToRelative(4.513f, 4.513f, 0f, false, false, 0f, 6.515f)
            path.arcToRelative(4.572f, 4.572f, 0f, true, false, 3.2f, -7.829f)
            IconPathsPrimary.addClosedSegment(path, 19.314f, 17.886f, 16.857f, 20.286f)
            // From (14.457, 17.886), the steps pass (14.457, 15.829), (16.4, 15.829), (16.857,
            // 16.286), (17.371, 15.829) and (19.314, 15.829). They end at (19.314, 17.886), the
            // first point pair given to addClosedSegment above.
            path.lineTo(14.457f, 17.886f)
            path.arcToRelative(1.543f, 1.543f, 0f, false, true, 0f, -2.057f)
            path.arcToRelative(1.314f, 1.314f, 0f, false, true, 1.943f, 0f)
            path.lineToRelative(.457f, .457f)
            path.lineToRelative(.514f, -.457f)
            path.arcToRelative(1.314f, 1.314f, 0f, false, true, 1.943f, 0f)
            path.arcToRelative(1.543f, 1.543f, 0f, false, true, 0f, 2.057f)
            path.close()

            // Even-odd filling means the outline traced inside the loop at (16.857, 12.857) is
            // left unfilled. Without it, nested shapes could be painted solid, depending on their
            // winding.
            addPath(
                pathData = path.nodes,
                pathFillType = PathFillType.EvenOdd,
                name = "",
                fill = SolidColor(Color(0xFF000000)),
                fillAlpha = 1f,
                stroke = null,
                strokeAlpha = 1f,
                strokeLineWidth = 0f,
                strokeLineCap = StrokeCap.Butt,
                strokeLineJoin = StrokeJoin.Miter,
                strokeLineMiter = 4f,
            )
        }.build()

        // Stored once. Later reads take the early return at the top of the getter.
        _healthSnapshot = imageVector

        return requireNotNull(_healthSnapshot)
    }
