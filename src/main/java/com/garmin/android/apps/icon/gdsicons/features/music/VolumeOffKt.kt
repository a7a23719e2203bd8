/*
 * Builds a 24 by 24 black vector icon from two filled shapes, caches it in the file-private
 * _volumeOff slot on the first read of MusicGroup.VolumeOff and returns that same instance on
 * every later read. The first shape traces two curved bands and a long diagonal strip as one
 * outline. The second starts from a vertical-line helper and gets zigzag segments appended to the
 * same builder. Both shapes end in finish helpers that take the builder plus trailing coordinates.
 */
package com.garmin.android.apps.icon.gdsicons.features.music

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathFillType
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.StrokeJoin
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.unit.dp
import com.garmin.android.apps.icon.gdsicons.features.MusicGroup
import paths.IconPathsPrimary
import paths.PathNodes
import app.icons.paths.VectorPathShapes
import segments.VectorPaths
import shapes.ZigzagShapes

/**
 * Null until the first read; afterwards it holds the only built instance.
 */
private var _volumeOff: ImageVector? = null

val MusicGroup.VolumeOff: ImageVector
    get() {
        // Returns the cached vector without rebuilding any paths.
        if (_volumeOff != null) {
            return _volumeOff!!
        }

        // Same 24-unit viewport at 24dp as the other music icons, with no right-to-left mirroring.
        _volumeOff = ImageVector.Builder(
            name = "VolumeOff",
            defaultWidth = 24.0.dp,
            defaultHeight = 24.0.dp,
            viewportWidth = 24.0f,
            viewportHeight = 24.0f,
            autoMirror = false,
        ).apply {
            // This single path carries the inner band (about x 15.4 to 18.7), the outer band
            // (about x 17.9 to 22.0) and the diagonal strip, so they are all drawn with one fill.
            addPath(
                pathData = IconPathsPrimary.finishPath(
                    VectorPaths.startLinePath(7.8709f, 16.713f, 14.1033f, 20.6072f, 11.2915f).apply {
                        lineTo(16.3135f, 9.3689f)
                        curveTo(16.7171f, 10.0756f, 16.9575f, 10.8695f, 17.0116f, 11.7083f)
                        curveTo(17.1094f, 13.2141f, 16.593f, 14.6601f, 15.5602f, 15.7854f)
                        lineTo(15.3753f, 15.9865f)
                        lineTo(16.6256f, 17.1444f)
                        lineTo(16.8105f, 16.9487f)
                        curveTo(16.8594f, 16.8998f, 16.9029f, 16.8509f, 16.9464f, 16.7965f)
                        curveTo(18.213f, 15.3505f, 18.8381f, 13.5023f, 18.7131f, 11.5942f)
                        curveTo(18.6332f, 10.3765f, 18.2561f, 9.2301f, 17.6216f, 8.231f)
                        // This straight step from (17.6216, 8.231) to (18.755, 7.245) crosses from
                        // the inner band's end to the outer band's start, so both bands are traced
                        // as one continuous outline.
                        lineTo(18.755f, 7.245f)
                        curveTo(19.6402f, 8.4858f, 20.1647f, 9.9496f, 20.2678f, 11.5181f)
                        curveTo(20.42f, 13.8012f, 19.6372f, 16.0083f, 18.0662f, 17.7261f)
                        lineTo(17.8868f, 17.9272f)
                        lineTo(19.1371f, 19.0851f)
                        lineTo(19.3219f, 18.8894f)
                        lineTo(19.5122f, 18.6828f)
                        curveTo(21.2681f, 16.666f, 22.1487f, 14.0839f, 21.9693f, 11.4039f)
                        curveTo(21.8402f, 9.46f, 21.1728f, 7.6461f, 20.0468f, 6.1213f)
                        // The last three segments trace the diagonal strip: up to (21.8428,
                        // 4.559), across its short end to (21.0465, 3.6437), then the long run to
                        // (1.9922, 20.2188). finishPath receives the far corner (2.7885, 21.1342)
                        // and the starting point (7.8709, 16.713).
                        lineTo(21.8428f, 4.559f)
                        lineTo(21.0465f, 3.6437f)
                        lineTo(1.9922f, 20.2188f)
                    },
                    2.7885f, 21.1342f, 7.8709f, 16.713f,
                ),
                pathFillType = PathFillType.NonZero,
                name = "",
                fill = SolidColor(Color(0xFF000000)),
                fillAlpha = 1.0f,
                stroke = null,
                strokeAlpha = 1.0f,
                strokeLineWidth = 0.0f,
                strokeLineCap = StrokeCap.Butt,
                strokeLineJoin = StrokeJoin.Miter,
                strokeLineMiter = 4.0f,
            )
            // ZigzagShapes.horizontalZigzagAbs is handed the builder as this, so its segments land
            // in the same path. The final pair given to PathNodes.finishPath repeats the start
            // (14.1033, 3.2552).
            addPath(
                pathData = PathNodes.finishPath(
                    VectorPathShapes.newPathMoveVLine(14.1033f, 3.2552f, 8.0755f, 5.2965f, 15.7365f).apply {
                        ZigzagShapes.horizontalZigzagAbs(this, 2.1494f, 8.126f, 6.308f)
                    },
                    14.1033f, 3.2552f,
                ),
                pathFillType = PathFillType.NonZero,
                name = "",
                fill = SolidColor(Color(0xFF000000)),
                fillAlpha = 1.0f,
                stroke = null,
                strokeAlpha = 1.0f,
                strokeLineWidth = 0.0f,
                strokeLineCap = StrokeCap.Butt,
                strokeLineJoin = StrokeJoin.Miter,
                strokeLineMiter = 4.0f,
            )
        }.build()

        // Non-null because the slot was assigned just above.
        return _volumeOff!!
    }
