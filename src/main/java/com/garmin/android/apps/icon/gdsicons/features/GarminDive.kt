/*
 * Supplies the GarminDive icon, built on the first read of the FeaturesGroup extension and cached
 * in a file-private field. It draws two black even-odd paths. The first is a vertical stem with a
 * rounded top that bends at the bottom into a short horizontal run ending in a round knob. The
 * second is a wide shape of two round lobes, joined by a straight top edge and a bridge that dips
 * at the middle. Because the stem lies in one path and the lobes in another, the area where the
 * stem crosses the left lobe stays filled; even-odd within a single path would cut it out.
 */
package com.garmin.android.apps.icon.gdsicons.features

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathFillType.Companion.EvenOdd
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.StrokeCap.Companion.Butt
import androidx.compose.ui.graphics.StrokeJoin.Companion.Miter
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.ImageVector.Builder
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.dp
import com.garmin.android.apps.icon.gdsicons.FeaturesGroup

public val FeaturesGroup.GarminDive: ImageVector
    get() {
        // A stored vector means an earlier read already built both paths.
        if (_garminDive != null) {
            return _garminDive!!
        }
        // autoMirror true flips the drawing horizontally in right-to-left layouts.
        _garminDive = Builder(name = "GarminDive", defaultWidth = 24.0.dp, defaultHeight = 24.0.dp,
                viewportWidth = 24.0f, viewportHeight = 24.0f, autoMirror = true).apply {
            path(fill = SolidColor(Color(0xFF000000)), stroke = null, strokeLineWidth = 0.0f,
                    strokeLineCap = Butt, strokeLineJoin = Miter, strokeLineMiter = 4.0f,
                    pathFillType = EvenOdd) {
                // Starts on the bend at the stem's lower left. The stem's edges sit at x 6.1921
                // and 7.8946, and the two cubics of the top cap meet at (7.0434,2.9553), about
                // halfway between them.
                moveTo(x = 7.0725f, y = 19.0177f)
                curveTo(x1 = 6.2664f, y1 = 18.0086f, x2 = 6.1783f, y2 = 17.1753f, x3 = 6.1921f,
                        y3 = 17.1753f)
                verticalLineTo(y = 3.8259f)
                lineTo(x = 6.1987f, y = 3.7167f)
                curveTo(x1 = 6.2512f, y1 = 3.2875f, x2 = 6.6094f, y2 = 2.9553f, x3 = 7.0434f,
                        y3 = 2.9553f)
                curveTo(x1 = 7.5135f, y1 = 2.9553f, x2 = 7.8946f, y2 = 3.3451f, x3 = 7.8946f,
                        y3 = 3.8259f)
                lineTo(x = 7.8947f, y = 16.5141f)
                lineTo(x = 7.8989f, y = 16.5125f)
                lineTo(x = 7.8946f, y = 16.6668f)
                lineTo(x = 7.8941f, y = 16.7383f)
                curveTo(x1 = 7.9004f, y1 = 17.3175f, x2 = 8.0567f, y2 = 17.741f, x3 = 8.363f,
                        y3 = 18.0086f)
                curveTo(x1 = 8.6611f, y1 = 18.269f, x2 = 9.0038f, y2 = 18.4427f, x3 = 9.3912f,
                        y3 = 18.5297f)
                // The run's upper edge at about y 18.53 leads into the knob. Four cubics trace a
                // near-circle centred near (12.009,19.255), reaching x 13.7588, so its horizontal
                // radius is about 1.75 (13.7588 - 12.009).
                lineTo(x = 10.4093f, y = 18.5288f)
                curveTo(x1 = 10.6816f, y1 = 17.9023f, x2 = 11.2954f, y2 = 17.4655f, x3 = 12.009f,
                        y3 = 17.4655f)
                curveTo(x1 = 12.9754f, y1 = 17.4655f, x2 = 13.7588f, y2 = 18.2667f, x3 = 13.7588f,
                        y3 = 19.2551f)
                curveTo(x1 = 13.7588f, y1 = 20.2434f, x2 = 12.9754f, y2 = 21.0446f, x3 = 12.009f,
                        y3 = 21.0446f)
                curveTo(x1 = 11.4117f, y1 = 21.0446f, x2 = 10.8842f, y2 = 20.7385f, x3 = 10.5685f,
                        y3 = 20.2712f)
                // Lower edge of the run at about y 20.27; the final cubic curves back up to the
                // start to close the bend.
                lineTo(x = 9.0296f, y = 20.2708f)
                curveTo(x1 = 8.2623f, y1 = 20.1081f, x2 = 7.6099f, y2 = 19.6904f,
                        x3 = 7.0725f, y3 = 19.0177f)
                close()
            }
            path(fill = SolidColor(Color(0xFF000000)), stroke = null, strokeLineWidth = 0.0f,
                    strokeLineCap = Butt, strokeLineJoin = Miter, strokeLineMiter = 4.0f,
                    pathFillType = EvenOdd) {
                // Right lobe: from its top at (16.4531,8.5659), cubics reach x 20.0001 at y
                // 12.1934 and then the bottom at y 15.821. That gives a half-width of 3.547 and a
                // half-height of 3.6276 around the centre (16.4531,12.1934).
                moveTo(x = 16.4531f, y = 8.5659f)
                curveTo(x1 = 18.4121f, y1 = 8.5659f, x2 = 20.0001f, y2 = 10.19f, x3 = 20.0001f,
                        y3 = 12.1934f)
                curveTo(x1 = 20.0001f, y1 = 14.1969f, x2 = 18.4121f, y2 = 15.821f,
                        x3 = 16.4531f, y3 = 15.821f)
                curveTo(x1 = 14.9123f, y1 = 15.821f, x2 = 13.601f, y2 = 14.8161f, x3 = 13.1114f,
                        y3 = 13.4123f)
                // The bridge leaves the right lobe at (13.1114,13.4123) and dips through
                // (12.0781,13.0487) toward the left lobe, so the underside between the lobes is
                // curved while the top stays straight.
                curveTo(x1 = 12.707f, y1 = 13.169f, x2 = 12.3628f, y2 = 13.0487f, x3 = 12.0781f,
                        y3 = 13.0487f)
                curveTo(x1 = 11.5609f, y1 = 13.0487f, x2 = 11.1703f, y2 = 13.3805f, x3 = 10.8517f,
                        y3 = 13.7658f)
                curveTo(x1 = 10.2805f, y1 = 14.9823f, x2 = 9.0644f, y2 = 15.821f, x3 = 7.6568f,
                        y3 = 15.821f)
                // The left lobe mirrors the right one about x 12.055: its centre x of 7.6568 and
                // leftmost x of 4.1099 give the same 3.547 half-width.
                curveTo(x1 = 5.6979f, y1 = 15.821f, x2 = 4.1099f, y2 = 14.1969f, x3 = 4.1099f,
                        y3 = 12.1934f)
                curveTo(x1 = 4.1099f, y1 = 10.19f, x2 = 5.6979f, y2 = 8.5659f, x3 = 7.6568f,
                        y3 = 8.5659f)
                // A straight top edge at y 8.5659 joins the tops of the two lobes.
                horizontalLineTo(x = 16.4531f)
                close()
            }
        }
        .build()

        return _garminDive!!
    }

/**
 * Cache for the built vector; null until the getter first runs.
 */
private var _garminDive: ImageVector? = null
