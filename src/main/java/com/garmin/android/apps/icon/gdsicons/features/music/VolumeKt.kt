/*
 * Builds a 24 by 24 black vector icon from three filled shapes and returns it from the
 * MusicGroup.Volume extension property. The getter checks the file-private _volume slot. Only when
 * the slot is null does it run ImageVector.Builder, store the built result in the slot and return
 * it. Every later read gets that same instance back. Shapes come either from the starter and
 * finisher helpers in the paths and shapes packages or from raw curve and line calls whose nodes
 * are passed straight to addPath.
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
import paths.PathEnds
import paths.PathStarter
import shapes.PathShapes

/**
 * Cache slot for the built icon: null until the first read of Volume, after which it holds the one
 * instance that every later read returns.
 */
private var _volume: ImageVector? = null

val MusicGroup.Volume: ImageVector
    get() {
        // Fast path: once the icon has been built, the getter skips all path construction and
        // returns the cached vector.
        if (_volume != null) {
            return _volume!!
        }

        // A 24-unit viewport at a 24dp default size makes one viewport unit equal one dp, and
        // autoMirror false keeps the drawing unflipped in right-to-left layouts.
        _volume = ImageVector.Builder(
            name = "Volume",
            defaultWidth = 24.0.dp,
            defaultHeight = 24.0.dp,
            viewportWidth = 24.0f,
            viewportHeight = 24.0f,
            autoMirror = false,
        ).apply {
            // First shape: a helper starter takes two points and one straight segment to (14.1993,
            // 3.2552) is appended. PathEnds.finishPath then receives that builder plus four more
            // coordinates and returns the node list used as pathData.
            addPath(
                pathData = PathEnds.finishPath(
                    PathShapes.startPath(2.1506f, 15.8354f, 8.1646f, 6.3422f).apply {
                        lineTo(14.1993f, 3.2552f)
                    },
                    20.7447f, 6.3422f, 15.8354f, 2.1506f,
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
            // Second shape is written out in full and closed with close(). It spans roughly x 17.2
            // to 22.1, which makes it the outer of the two curved bands.
            addPath(
                pathData = PathStarter.moveTo(22.1276f, 11.4685f).apply {
                    curveTo(21.9413f, 8.6632f, 20.6427f, 6.1263f, 18.4675f, 4.3292f)
                    // These short straight steps give the band its width at the upper end, e.g.
                    // from (18.2538, 4.1538) across to (17.158, 5.4798) where the inner edge
                    // begins.
                    lineTo(18.2538f, 4.1538f)
                    lineTo(17.158f, 5.4798f)
                    lineTo(17.3717f, 5.6551f)
                    curveTo(19.1798f, 7.1454f, 20.2592f, 9.2494f, 20.4126f, 11.5835f)
                    curveTo(20.566f, 13.8848f, 19.777f, 16.1093f, 18.1936f, 17.8407f)
                    // The same kind of step crosses the lower end of the band before the last
                    // curve runs back to the starting point (22.1276, 11.4685).
                    lineTo(18.0127f, 18.0434f)
                    lineTo(19.2729f, 19.2105f)
                    lineTo(19.4592f, 19.0133f)
                    lineTo(19.651f, 18.805f)
                    curveTo(21.4208f, 16.7723f, 22.3084f, 14.1697f, 22.1276f, 11.4685f)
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
                strokeLineMiter = 4.0f,
            )
            // Third shape is the inner band, spanning roughly x 15.1 to 18.8. The final coordinate
            // pair handed to IconPathsPrimary.finishPath repeats its starting point (16.2265,
            // 6.5537).
            addPath(
                pathData = IconPathsPrimary.finishPath(
                    PathStarter.moveTo(16.2265f, 6.5537f).apply {
                        curveTo(17.7826f, 7.8413f, 18.7141f, 9.6549f, 18.8456f, 11.6603f)
                        curveTo(18.9716f, 13.5834f, 18.3415f, 15.4463f, 17.0648f, 16.9038f)
                        curveTo(17.021f, 16.9586f, 16.9772f, 17.0079f, 16.9279f, 17.0572f)
                        lineTo(16.7416f, 17.2545f)
                        lineTo(15.4814f, 16.0874f)
                        lineTo(15.6677f, 15.8847f)
                        curveTo(16.7087f, 14.7505f, 17.2292f, 13.293f, 17.1306f, 11.7753f)
                        curveTo(17.032f, 10.2466f, 16.3197f, 8.8659f, 15.1307f, 7.8851f)
                        lineTo(14.917f, 7.7098f)
                    },
                    16.0128f, 6.3839f, 16.2265f, 6.5537f,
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

        // Non-null here because the slot was assigned from build() just above.
        return _volume!!
    }
